/*
 * Loads the share targets available to the given activity through ShareOptionLoader and hands the
 * whole list to the attached ShareView in one synchronous call.
 */
package net.zenrolio.photovideo.ui.share.presenter;

import android.app.Activity;

import java.util.List;

import net.zenrolio.photovideo.data.loader.ShareOptionLoader;
import net.zenrolio.photovideo.data.model.share.ShareTarget;
import net.zenrolio.photovideo.ui.base.ViewReference;
import net.zenrolio.photovideo.ui.share.view.ShareView;

public class SharePresenter extends ViewReference<ShareView> {

  public void loadShares(Activity activity) {
    ShareOptionLoader optionLoader = new ShareOptionLoader(activity);
    List<ShareTarget> shareTargets = optionLoader.loadShareOptions();
    // Needs a view attached when this runs; the load finishes on the calling thread before the
    // view is called.
    getView().showShares(shareTargets);
  }
}
