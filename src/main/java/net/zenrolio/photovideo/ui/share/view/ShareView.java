/*
 * Contract through which the share presenter hands the loaded share targets to the screen that
 * shows them.
 */
package net.zenrolio.photovideo.ui.share.view;

import java.util.List;

import net.zenrolio.photovideo.data.model.share.ShareTarget;
import net.zenrolio.photovideo.ui.base.MvpView;

public interface ShareView extends MvpView {

  void showShares(List<ShareTarget> shareTargets);
}
