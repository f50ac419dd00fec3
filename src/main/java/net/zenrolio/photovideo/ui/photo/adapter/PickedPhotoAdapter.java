/*
 * Keeps an ordered list of picked photos and shows each one as a thumbnail with a delete control.
 * togglePhoto adds or removes a photo according to its selected flag, so it is meant to run after
 * that flag has been flipped, as PhotoAdapter.toggleSelected does. removePhoto and clear drop
 * entries directly. A tap on a delete control only reports its position to
 * OnDeleteItemClickListener, which is left to do the removal.
 */
package net.zenrolio.photovideo.ui.photo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.data.model.photo.Photo;

/**
 * 选图页的选择的图列表
 * Strip of photos picked on the photo-choosing page, each with a delete button.
 */
public class PickedPhotoAdapter extends RecyclerView.Adapter<PickedPhotoAdapter.PickedPhotoHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Created empty in the constructor, so it is non-null unless setPickedPhotos passes null.
     */
    private ArrayList<Photo> pickedPhotos;
    private OnDeleteItemClickListener itemClickListener;

    public PickedPhotoAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.pickedPhotos = new ArrayList<>();
    }

    @Override
    public PickedPhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.picked_photo_list_item, parent, false);
        return new PickedPhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(PickedPhotoHolder holder, final int position) {
        final Photo photo = getPhoto(position);

        // The position is captured at bind time. Every mutator rebinds all rows, which keeps the
        // position aligned with pickedPhotos.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onDeleteItemClick(view, position);
                }
            }
        });

        Glide.with(context)
                .load(photo.getPath())
                .into(holder.imageView);
    }

    public class PickedPhotoHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        View deleteView;

        public PickedPhotoHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            deleteView = itemView.findViewById(R.id.delete);
        }
    }

    @Override
    public int getItemCount() {
        return (pickedPhotos != null) ? pickedPhotos.size() : 0;
    }

    public Photo getPhoto(int position) {
        return (pickedPhotos != null && pickedPhotos.size() > position) ? pickedPhotos.get(position) : null;
    }

    /**
     * Reads the flag as already updated. A photo that is now selected is appended to the end;
     * otherwise its first equal entry is removed. Calling this twice while the photo is selected
     * appends it twice.
     */
    public void togglePhoto(Photo photo) {
        if (photo.getSelected()) {
            pickedPhotos.add(photo);
        } else {
            pickedPhotos.remove(photo);
        }
        notifyDataSetChanged();
    }

    public void removePhoto(Photo photo) {
        // ArrayList.remove(Object) removes the first equal element and does nothing if none
        // matches.
        pickedPhotos.remove(photo);
        notifyDataSetChanged();
    }

    public void clear() {
        pickedPhotos.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so changes the caller makes appear here after the next
     * rebind.
     */
    public ArrayList<Photo> getPickedPhotos() {
        return pickedPhotos;
    }

    public void setPickedPhotos(ArrayList<Photo> pickedPhotos) {
        // Adopts the given list as the backing list, so later add, remove and clear calls change
        // the caller's list.
        this.pickedPhotos = pickedPhotos;
        notifyDataSetChanged();
    }

    public void setOnDeleteItemClickListener(OnDeleteItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnDeleteItemClickListener {
        void onDeleteItemClick(View view, int position);
    }

}
