/*
 * Starts whatever activity the package's launch intent names, under a 360x640 dp configuration,
 * and checks its transition list: six rows, the first in the primary colour and labelled with the
 * shuffle string, the other five in white.
 */
package net.zenrolio.photovideo.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import net.zenrolio.photovideo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The launcher screen lists the six transitions with shuffle, the first, selected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TransitionListTest {

    @Test
    public void showsSixTransitionsWithShuffleSelected() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // so a missing launcher fails on the next line with a NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // Runs work posted to the main looper during setup, so the list has bound its rows before
        // they are counted.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.transition_list);
        assertEquals(6, list.getChildCount());
        int primary = ContextCompat.getColor(context, R.color.primary_color);
        int white = ContextCompat.getColor(context, R.color.white_color);
        // Row 0 must carry the primary colour and rows 1 to 5 white; a second highlighted row
        // fails at its own index.
        for (int i = 0; i < 6; i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.name);
            assertEquals(i == 0 ? primary : white, name.getCurrentTextColor());
        }
        assertEquals(context.getString(R.string.transition_shuffle), 
                ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }
}
