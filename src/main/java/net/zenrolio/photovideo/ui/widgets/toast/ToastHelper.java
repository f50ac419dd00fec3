/*
 * Shows long-duration toasts whose view is a white 16sp text on a drawable background, padded from
 * dimension resources. Both overloads use the application context, so callers need no activity.
 * The resource-id form resolves the string and delegates to the text form.
 */
package net.zenrolio.photovideo.ui.widgets.toast;

import android.content.res.Resources;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

import net.zenrolio.photovideo.PhotoVideoApplication;
import net.zenrolio.photovideo.R;

public class ToastHelper {

  public static void showToast(int resId) {
    showToast(PhotoVideoApplication.getAppContext().getString(resId));
  }

  public static void showToast(String msg) {
    Resources res = PhotoVideoApplication.getAppContext().getResources();
    int padding = res.getDimensionPixelOffset(R.dimen.widget_toast_margin_left_right);
    int paddingTopBottom = res.getDimensionPixelOffset(R.dimen.widget_toast_margin_top_bottom);
    TextView textView = new TextView(PhotoVideoApplication.getAppContext());
    textView.setBackgroundResource(R.drawable.widget_toast_bg);
    textView.setPadding(padding, paddingTopBottom, padding, paddingTopBottom);
    textView.setTextColor(Color.WHITE);
    // The single-argument setTextSize uses scaled pixels, so the size follows the user's font
    // scale.
    textView.setTextSize(16.0f);
    textView.setText(msg);

    Toast toast = new Toast(PhotoVideoApplication.getAppContext());
    toast.setDuration(Toast.LENGTH_LONG);
    toast.setView(textView);
    toast.show();
  }
}
