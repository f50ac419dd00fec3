/*
 * Shows photos as a three-column grid and tracks selection through each Photo's own selected flag.
 * The constructor derives one cell height from the screen width, and each PhotoHolder applies that
 * height to its container when it is created. Binding shows or hides the selection mark from the
 * flag and loads the image with Glide. Tapping the image calls OnItemClickListener and tapping the
 * review icon calls OnReviewClickListener, each with the bound position. toggleSelected,
 * deselectPhoto and clearSelection change the flags on the shared Photo objects and then rebind
 * the whole grid.
 */
package net.zenrolio.photovideo.ui.photo.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.util.List;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.util.ScreenSize;
import net.zenrolio.photovideo.data.model.photo.Photo;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<Photo> photos;
    private OnItemClickListener itemClickListener;
    private OnReviewClickListener reviewClickListener;

    /**
     * The pixel height of every cell, fixed once at construction.
     */
    private int itemHeight;

    public PhotoAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        int screenWidth = ScreenSize.getScreenWidth(context);
        // Integer division truncates. With a 1080-pixel screen and 12-pixel margins, the result is
        // (1080 - 48) / 3 = 344 pixels per cell.
        int itemMargin = context.getResources().getDimensionPixelSize(R.dimen.photo_list_item_margin);
        // Three columns separated by four margins
        itemHeight = (screenWidth - itemMargin * 4) / 3;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.photo_list_item, parent, false);
        return new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, final int position) {
        final Photo photo = getPhoto(position);

        // The image and the review icon report the same bound position to different callbacks, and
        // neither fires while its listener is unset.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        });

        // The mark is set from the Photo's flag on every bind, because a recycled holder may still
        // show the mark from the photo it held before.
        if (photo.getSelected()) {
            holder.selectedView.setVisibility(View.VISIBLE);
        } else {
            holder.selectedView.setVisibility(View.GONE);
        }

        holder.reviewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reviewClickListener != null) {
                    reviewClickListener.onReviewClick(view, position);
                }
            }
        });

        // The placeholder shows while the file at the photo's path loads.
        Glide.with(context)
                .load(photo.getPath())
                .placeholder(R.mipmap.photo_default)
                .into(holder.imageView);
    }

    public class PhotoHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView imageView;
        ImageView selectedView;
        ImageView reviewView;

        public PhotoHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.container);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            selectedView = (ImageView) itemView.findViewById(R.id.selected);
            reviewView = (ImageView) itemView.findViewById(R.id.review);

            // The cast requires the container's layout params to be
            // GridLayoutManager.LayoutParams; otherwise it throws ClassCastException.
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) container.getLayoutParams();
            params.height = itemHeight;
            container.setLayoutParams(params);
        }
    }

    @Override
    public int getItemCount() {
        return photos != null ? photos.size() : 0;
    }

    public Photo getPhoto(int position) {
        return (photos != null && photos.size() > position) ? photos.get(position) : null;
    }

    /**
     * Flips the flag on the Photo object itself, so any other list holding that same object, such
     * as the picked-photo list, sees the change.
     */
    public void toggleSelected(int adaptorPosition) {
        Photo photo = photos.get(adaptorPosition);
        if (photo.getSelected()) {
            photo.setSelected(false);
        } else {
            photo.setSelected(true);
        }
        notifyDataSetChanged();
    }

    public void deselectPhoto(Photo photo) {
        // List.indexOf matches by equals, so a different Photo instance that compares equal is
        // also found. Nothing changes if no photo matches.
        int index = photos.indexOf(photo);
        if (index >= 0) {
            photos.get(index).setSelected(false);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the flag on every photo, then redraws all rows once instead of once per photo.
     */
    public void clearSelection() {
        for (Photo photo : photos) {
            photo.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself, so later selection changes mutate the Photo objects inside
     * it.
     */
    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnReviewClickListener(OnReviewClickListener reviewClickListener) {
        this.reviewClickListener = reviewClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnReviewClickListener {
        void onReviewClick(View view, int position);
    }
}
