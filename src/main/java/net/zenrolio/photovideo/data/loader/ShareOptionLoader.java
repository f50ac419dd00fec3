/*
 * Builds the list of share targets in a fixed order: Facebook, Messenger, YouTube, Google+,
 * WhatsApp, Twitter, Instagram, then More. Each of the first seven is created with the activity
 * and kept only if its isAvailable check passes. More is appended without a check, so the list is
 * never empty and More is the last entry. Each call makes fresh instances, so a target's
 * availability is checked again every time.
 */
package net.zenrolio.photovideo.data.loader;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import net.zenrolio.photovideo.data.model.share.FacebookShare;
import net.zenrolio.photovideo.data.model.share.GooglePlusShare;
import net.zenrolio.photovideo.data.model.share.InstagramShare;
import net.zenrolio.photovideo.data.model.share.MessengerShare;
import net.zenrolio.photovideo.data.model.share.MoreShare;
import net.zenrolio.photovideo.data.model.share.ShareTarget;
import net.zenrolio.photovideo.data.model.share.TwitterShare;
import net.zenrolio.photovideo.data.model.share.WhatsAppShare;
import net.zenrolio.photovideo.data.model.share.YouTubeShare;

public class ShareOptionLoader extends BaseLoader<ShareTarget> {
    /**
     * Passed to every target's constructor.
     */
    private Activity activity;

    public ShareOptionLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * Lists each share target that passes its availability check.
     * The "More" target is always listed.
     */
    public List<ShareTarget> loadShareOptions() {
        List<ShareTarget> shareList = new ArrayList<>();

        // A target that fails its check is dropped, and its instance is not kept anywhere.
        FacebookShare facebookShare = new FacebookShare(activity);
        if (facebookShare.isAvailable()) {
            shareList.add(facebookShare);
        }

        MessengerShare messengerShare = new MessengerShare(activity);
        if (messengerShare.isAvailable()) {
            shareList.add(messengerShare);
        }

        YouTubeShare youtubeShare = new YouTubeShare(activity);
        if (youtubeShare.isAvailable()) {
            shareList.add(youtubeShare);
        }

        GooglePlusShare googlePlusShare = new GooglePlusShare(activity);
        if (googlePlusShare.isAvailable()) {
            shareList.add(googlePlusShare);
        }

        WhatsAppShare whatsAppShare = new WhatsAppShare(activity);
        if (whatsAppShare.isAvailable()) {
            shareList.add(whatsAppShare);
        }

        TwitterShare twitterShare = new TwitterShare(activity);
        if (twitterShare.isAvailable()) {
            shareList.add(twitterShare);
        }

        InstagramShare instagramShare = new InstagramShare(activity);
        if (instagramShare.isAvailable()) {
            shareList.add(instagramShare);
        }

        // Added after all the checks so that More always comes last.
        shareList.add(new MoreShare(activity));

        return shareList;
    }
}
