/*
 * Shows Photo items in a RecyclerView and loads each photo's path into the row's ImageView with
 * Glide. The list starts empty, with a count of 0, until setPhotos supplies one; setPhotos
 * replaces the held reference and redraws every row.
 */
package net.zenrolio.photovideo.ui.main.adapter;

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

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference rather than copied, so changes made through getPhotos reach the adapter
     * but only appear after a notify call.
     */
    private ArrayList<Photo> photos;

    public PhotoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.main_photo_list_item, parent, false);
        return new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoHolder photoHolder, int position) {
        Photo photo = getPhoto(position);
        // Glide loads the file path asynchronously into the recycled ImageView and replaces
        // whatever image it held before.
        Glide.with(context).load(photo.getPath()).into(photoHolder.imageView);
    }

    @Override
    public int getItemCount() {
        return photos != null ? photos.size() : 0;
    }

    public Photo getPhoto(int position) {
        // Returns null when no list has been set or the position is past its end.
        return photos != null && photos.size() > position ? photos.get(position) : null;
    }

    public void setPhotos(ArrayList<Photo> photoList) {
        this.photos = photoList;
        notifyDataSetChanged();
    }

    public ArrayList<Photo> getPhotos() {
        return photos;
    }

    public class PhotoHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public PhotoHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
