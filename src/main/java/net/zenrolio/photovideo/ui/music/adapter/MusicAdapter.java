/*
 * RecyclerView adapter for the music list. It binds each track's cover, title and author and
 * remembers which row is previewing. playingPosition is the shared state: the play button toggles
 * it and then tells the ItemListener, and MusicActivity refreshes the adapter in onStopPlay so the
 * icons redraw. setMusicList replaces the list and refreshes all rows.
 */
package net.zenrolio.photovideo.ui.music.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.data.model.music.Music;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.ViewHolder> {

    private List<Music> musicList;
    private ItemListener listener;

    private Context context;
    private LayoutInflater inflater;

    /**
     * Position of the row whose preview is playing, or -1 when none is.
     */
    private int playingPosition;

    public MusicAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        playingPosition = -1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;
        TextView title;
        TextView author;
        ImageView playButton;

        public ViewHolder(View itemView) {
            super(itemView);

            cover = (ImageView) itemView.findViewById(R.id.cover);
            title = (TextView) itemView.findViewById(R.id.title);
            author = (TextView) itemView.findViewById(R.id.author);

            playButton = (ImageView) itemView.findViewById(R.id.play_and_pause_view);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.music_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Music music = getMusic(position);

        // Glide loads the album cover, showing the default music image while loading and when
        // loading fails.
        Glide.with(context)
                .load(music.getAlbumUri())
                .placeholder(R.mipmap.music_default)
                .error(R.mipmap.music_default)
                .into(holder.cover);

        // Only the playing row shows the pause icon, and every other row shows play.
        if (playingPosition == position) {
            holder.playButton.setImageResource(R.mipmap.music_pause);
        } else {
            holder.playButton.setImageResource(R.mipmap.music_play);
        }

        // position is captured as final, so both listeners report the position the row had when it
        // was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });

        // Tapping the playing item stops it, any other item starts playing
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping row 2 while row 0 plays sets playingPosition to 2 and calls onPlay(2).
                // The activity's refresh then redraws row 0 with play and row 2 with pause.
                // Tapping row 2 again resets the position to -1 and calls onStopPlay.
                if (playingPosition == position) {
                    playingPosition = -1;

                    if (listener != null) {
                        listener.onStopPlay();
                    }
                } else {
                    playingPosition = position;

                    if (listener != null) {
                        listener.onPlay(position);
                    }
                }
            }
        });

        holder.title.setText(music.getTitle());
        // TextUtils.isEmpty covers both null and an empty author, and either case hides the author
        // view.
        if (!TextUtils.isEmpty(music.getAuthor())) {
            holder.author.setVisibility(View.VISIBLE);
            holder.author.setText(music.getAuthor());
        } else {
            holder.author.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A list that has not been set yet counts as zero rows.
        return musicList != null ? musicList.size() : 0;
    }

    public void setMusicList(List<Music> musicList) {
        this.musicList = musicList;
        notifyDataSetChanged();
    }

    public Music getMusic(int position) {
        // Returns null when no list is set or when the position is at or past the list's size.
        return (musicList != null && musicList.size() > position) ? musicList.get(position) : null;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * Does not refresh any rows, so the caller must notify the adapter afterwards, as
     * MusicActivity does through onStopPlay.
     */
    public void setPlayingPosition(int position) {
        this.playingPosition = position;
    }

    /**
     * Callbacks for row taps and play-button toggles. playingPosition is already updated by the
     * time onPlay or onStopPlay runs.
     */
    public interface ItemListener {

        void onItemClick(View view, int position);

        void onPlay(int position);

        void onStopPlay();

    }

}
