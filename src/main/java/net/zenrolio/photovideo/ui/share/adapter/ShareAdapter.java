/*
 * Feeds a RecyclerView grid of share targets, each cell showing an icon and a name, with every
 * cell forced to one third of the screen width. A caller passes the list with setShares and a
 * listener with setItemClickListener. A tap reports the adapter position, which the caller can
 * turn back into a target with getShare.
 */
package net.zenrolio.photovideo.ui.share.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.data.model.share.ShareTarget;
import net.zenrolio.photovideo.util.ScreenSize;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareHolder> {

  private Context context;
  private LayoutInflater inflater;
  private List<ShareTarget> shareList;
  private ShareItemListener itemClickListener;
  private int itemWidth;

  public ShareAdapter(Context context) {
    this.context = context;
    inflater = LayoutInflater.from(this.context);
    // Computed once here, so three cells span the screen; e.g. a 1080-pixel-wide screen gives
    // 360-pixel cells.
    itemWidth = ScreenSize.getScreenWidth(context) / 3;
  }

  @Override
  public ShareHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.share_list_item, parent, false);
    return new ShareHolder(view);
  }

  @Override
  public void onBindViewHolder(final ShareHolder holder, final int position) {
    ShareTarget share = getShare(position);
    // A new listener is set on every bind and captures that bind's position, so a reused holder
    // reports the position it was last bound to.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The field is read at click time, so a listener set after binding still receives taps.
        if (itemClickListener != null) {
          itemClickListener.onItemClick(v, position);
        }
      }
    });
    holder.icon.setImageResource(share.getIconResId());
    holder.name.setText(share.getName());
  }

  @Override
  public int getItemCount() {
    // A null list, before setShares is first called, shows an empty grid.
    return shareList != null ? shareList.size() : 0;
  }

  public void setShares(List<ShareTarget> shares) {
    shareList = shares;
    // Redraws every cell because no finer change information is tracked.
    notifyDataSetChanged();
  }

  public ShareTarget getShare(int pos) {
    // Returns null for a null list or for a position at or past the end.
    return shareList != null && shareList.size() > pos ? shareList.get(pos) : null;
  }

  public void setItemClickListener(ShareItemListener listener) {
    itemClickListener = listener;
  }

  class ShareHolder extends RecyclerView.ViewHolder {
    ImageView icon;
    TextView name;

    public ShareHolder(View itemView) {
      super(itemView);
      // The cast holds only under a GridLayoutManager, whose params the item view receives from
      // being inflated against the RecyclerView parent.
      GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
      params.width = itemWidth;
      itemView.setLayoutParams(params);
      icon = (ImageView) itemView.findViewById(R.id.icon);
      name = (TextView) itemView.findViewById(R.id.name);
    }
  }

  public interface ShareItemListener {
    void onItemClick(View view, int pos);
  }
}
