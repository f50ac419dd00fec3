/*
 * Drives MainActivity's navigation drawer. Choosing a language row saves it in
 * PhotoVideoPreferences, switches the configuration locale and recreates the activity. The about
 * entry shows AboutDialog. The rate entry shows InspireUsDialog, and its OK button starts a view
 * intent. That intent goes to the store web page, or, when an activity resolves the market URI, to
 * that activity.
 */
package net.zenrolio.photovideo.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.ui.main.widget.AboutDialog;
import net.zenrolio.photovideo.ui.main.widget.InspireUsDialog;
import net.zenrolio.photovideo.util.PhotoVideoPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/**
 * The drawer's language list, about entry and rating entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DrawerTest {

    /**
     * Built in a field initialiser, so each test method gets its own activity that is already set
     * up. The controller is kept so the recreation check can see whether the instance was
     * replaced.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    private void openDrawer() {
        // The title bar's left image opens the drawer. Idling runs the work posted by the click
        // before the drawer's views are read.
        activity.findViewById(R.id.leftImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void choosingLanguageSavesAppliesAndRecreates() {
        openDrawer();
        RecyclerView languages = (RecyclerView) activity.findViewById(R.id.language_list);
        // Row index 3 is the fourth language row. The assertions below expect it to be French.
        languages.getChildAt(3).findViewById(R.id.container).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String french = activity.getString(R.string.main_drawer_language_fr);
        // The saved value is the language's display string from resources, not a locale code.
        assertEquals(french, new PhotoVideoPreferences(activity).getLocale().get());
        assertEquals(Locale.FRANCE, activity.getResources().getConfiguration().locale);
        // After recreation, the controller holds a new activity instance.
        assertNotSame(activity, controller.get());
    }

    private Intent rateAndConfirm() {
        activity.findViewById(R.id.rate).performClick();
        // getLatestDialog returns the most recently shown dialog, which must be the rating dialog.
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof InspireUsDialog);
        rate.findViewById(R.id.ok).performClick();
        // Pressing OK dismisses the dialog as well as starting the store intent.
        assertFalse(rate.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aboutAndRateDialogs() {
        openDrawer();
        activity.findViewById(R.id.about).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AboutDialog);

        Intent store = rateAndConfirm();
        // Nothing resolves the market URI here, so the intent is a VIEW of the web page for this
        // app's package id.
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=net.zenrolio.photovideo"), store.getData());
    }

    @Test
    public void rateOpensStoreAppWhenInstalled() {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=net.zenrolio.photovideo"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        // Registering a ResolveInfo for the market intent makes it resolvable, so the rate action
        // targets that activity.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);

        Intent started = rateAndConfirm();
        assertEquals(market.getData(), started.getData());
        // The started intent names the resolving activity explicitly, by its package and class
        // name.
        assertEquals(new ComponentName("com.android.vending", "StoreActivity"), started.getComponent());
    }
}
