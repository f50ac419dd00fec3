/*
 * WhatsApp share target: it passes its icon, label and package name to ShareTarget, then posts a
 * WhatsApp event after the inherited shareVideo returns.
 */
package net.zenrolio.photovideo.data.model.share;

import android.app.Activity;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.ui.events.ShareToEvents;

public class WhatsAppShare extends ShareTarget {
    public WhatsAppShare(Activity activity) {
        super(activity,
                R.mipmap.share_whats_app,
                R.string.share_whats_app,
                "com.whatsapp");
    }

    @Override
    public void shareVideo(String videoPath) {
        super.shareVideo(videoPath);
        ShareToEvents.postShareToWhatsApp();
    }
}
