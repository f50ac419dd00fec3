/*
 * Checks ShareOptionLoader's list of share targets before and after one package is installed and a
 * content provider is registered that answers its version query. It then checks the send intent
 * that the first target starts for a video path. Robolectric's shadow package manager and content
 * resolver supply the installed package and the provider.
 */
package net.zenrolio.photovideo.data.model.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import net.zenrolio.photovideo.data.loader.ShareOptionLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareTargetTest {

    /** Messenger is offered once installed, and its share sends the video to it. */
    @Test
    public void messengerWhenInstalled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ShareTarget> targets = new ShareOptionLoader(activity).loadShareOptions();
        // Before anything is installed, only MoreShare is offered, so the list has exactly one
        // entry.
        assertEquals(1, targets.size());
        assertTrue(targets.get(0) instanceof MoreShare);

        // The host's part: Messenger installed, answering the SDK's protocol version query.
        PackageInfo messenger = new PackageInfo();
        messenger.packageName = "com.facebook.orca";
        // Only the package name is set on the PackageInfo. The provider registered next is also in
        // place before the list is loaded again.
        shadowOf(activity.getPackageManager()).installPackage(messenger);
        // The authority passed here is the one the query is routed to. The provider answers every
        // query with a cursor holding one "version" column and one row, whatever URI, projection
        // or selection it receives.
        ShadowContentResolver.registerProviderInternal("com.facebook.orca.provider.MessengerPlatformProvider",
                new ContentProvider() {
                    @Override
                    public boolean onCreate() {
                        return true;
                    }

                    @Override
                    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                        MatrixCursor cursor = new MatrixCursor(new String[]{"version"});
                        cursor.addRow(new Object[]{20150314});
                        return cursor;
                    }

                    // Only query is used. The other provider methods return null or 0 and do
                    // nothing.
                    @Override
                    public String getType(Uri uri) {
                        return null;
                    }

                    @Override
                    public Uri insert(Uri uri, ContentValues values) {
                        return null;
                    }

                    @Override
                    public int delete(Uri uri, String selection, String[] args) {
                        return 0;
                    }

                    @Override
                    public int update(Uri uri, ContentValues values, String selection, String[] args) {
                        return 0;
                    }
                });
        // A new loader is built after the package and provider are set up, so the list reflects
        // the new state.
        targets = new ShareOptionLoader(activity).loadShareOptions();
        assertEquals(2, targets.size());
        // With both in place there are two targets, and MessengerShare comes first, ahead of
        // MoreShare.
        assertTrue(targets.get(0) instanceof MessengerShare);

        targets.get(0).shareVideo("/sdcard/video.mp4");
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // would return null.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.facebook.orca", sent.getPackage());
        assertEquals(Uri.parse("file:///sdcard/video.mp4"), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
