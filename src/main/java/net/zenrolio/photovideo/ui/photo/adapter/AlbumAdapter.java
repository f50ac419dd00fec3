/*
 * Shows albums as a RecyclerView list. setAlbums stores the list and triggers a rebind, and
 * onCreateViewHolder inflates one row for each visible slot. onBindViewHolder fills each row with
 * a Glide-loaded thumbnail and a label made of the album name and count. A tap on a row reaches
 * the registered OnItemClickListener with the row's position, which the caller maps back to an
 * album through getAlbum.
 */
package net.zenrolio.photovideo.ui.photo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.data.model.photo.Album;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * This is null until setAlbums is first called. Until then, getItemCount and getAlbum treat it
     * as an empty list.
     */
    private List<Album> albums;
    private OnItemClickListener itemClickListener;

    public AlbumAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.photo_album_list_item, parent, false);
        return new AlbumHolder(view);
    }

    @Override
    public void onBindViewHolder(AlbumHolder holder, final int position) {
        final Album album = getAlbum(position);

        // The position is captured when the row is bound. setAlbums rebinds every row through
        // notifyDataSetChanged, so the reported position follows the current list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        });

        // Resets a recycled row to the default image before the new thumbnail request starts.
        holder.imageView.setImageResource(R.mipmap.photo_album_default);
        Glide.with(context)
                .load(album.getThumbnailPath())
                .into(holder.imageView);

        // For an album named "Camera" with a count of 42, this gives "Camera ( 42 ) ".
        String albumText = album.getName() + " ( " + album.getCount() + " ) ";
        holder.nameView.setText(albumText);
    }

    @Override
    public int getItemCount() {
        return albums != null ? albums.size() : 0;
    }

    public Album getAlbum(int position) {
        // Returns null instead of throwing when no list is set or the position is past the end,
        // for example position 5 in a list of 5.
        return (albums != null && albums.size() > position) ? albums.get(position) : null;
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class AlbumHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameView;

        public AlbumHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            nameView = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
