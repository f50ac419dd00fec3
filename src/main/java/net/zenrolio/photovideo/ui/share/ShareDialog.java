/*
 * Full-screen dialog that lists share targets for one video file in a three-column grid. A
 * SharePresenter loads the targets and pushes them back through showShares into the adapter.
 * Tapping an item shares the video through that target, records in preferences that a video has
 * been shared, and posts a ShareEvent. Tapping the background container dismisses the dialog.
 */
package net.zenrolio.photovideo.ui.share;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.util.List;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.data.model.share.ShareTarget;
import net.zenrolio.photovideo.ui.events.ShareEvent;
import net.zenrolio.photovideo.ui.share.adapter.ShareAdapter;
import net.zenrolio.photovideo.ui.share.presenter.SharePresenter;
import net.zenrolio.photovideo.ui.share.view.ShareView;
import net.zenrolio.photovideo.util.ErrorReporter;
import net.zenrolio.photovideo.util.PhotoVideoPreferences;
import net.zenrolio.photovideo.util.ScreenSize;

public class ShareDialog extends Dialog implements ShareView {
    private Activity activity;
    private String videoPath;
    private RecyclerView listView;
    private ShareAdapter adapter;
    private SharePresenter presenter;
    private RelativeLayout container;

    public ShareDialog(Activity activity, String videoPath) {
        super(activity, R.style.CommonDialogStyle);
        this.activity = activity;
        this.videoPath = videoPath;
        // Builds the layout and the list during construction, so the dialog is ready before
        // show().
        setup();
    }

    private void setup() {
        // The layout must come first, because initList attaches the adapter to the RecyclerView
        // found there.
        initLayout();
        initList();
    }

    private void initLayout() {
        setContentView(R.layout.dialog_share);

        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // The window is sized to the full screen, and the change takes effect only once it is
        // written back with setAttributes.
        p.width = ScreenSize.getScreenWidth(activity);
        p.height= ScreenSize.getScreenHeight(activity);
        getWindow().setAttributes(p);     //设置生效

        container = (RelativeLayout)findViewById(R.id.share_container);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only while showing; any exception from dismiss is logged rather than
                // propagated.
                if (isShowing()){
                    try {
                        dismiss();
                    } catch (Exception e) {
                        ErrorReporter.logError(e);
                    }
                }
            }
        });

        listView = (RecyclerView)findViewById(R.id.share_list);
        listView.setLayoutManager(new GridLayoutManager(activity, 3));
    }

    private void initList() {
        adapter = new ShareAdapter(activity);
        adapter.setItemClickListener(new ShareAdapter.ShareItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The target receives the path both through setVideoPath and as the argument to
                // shareVideo.
                ShareTarget share = ShareDialog.this.adapter.getShare(position);
                share.setVideoPath(videoPath);
                share.shareVideo(videoPath);
                PhotoVideoPreferences preference = new PhotoVideoPreferences(activity);
                // The shared flag is written only the first time, while it is still false.
                if (!preference.getVideoShared().get()) {
                    preference.getVideoShared().put(true);
                }
                ShareEvent.postShare();
            }
        });

        listView.setAdapter(adapter);
        // The presenter calls back into showShares, so the adapter must already be set on the
        // list.
        presenter = new SharePresenter();
        presenter.setView(this);
        presenter.loadShares(activity);
    }

    @Override
    public void showShares(List<ShareTarget> shareList) {
        adapter.setShares(shareList);
    }
}
