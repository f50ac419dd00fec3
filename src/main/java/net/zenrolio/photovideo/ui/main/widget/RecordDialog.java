/*
 * Full-screen progress dialog. Its window is sized to the screen, and setProgress updates a
 * percent label and a progress bar together.
 */
package net.zenrolio.photovideo.ui.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.util.ScreenSize;

public class RecordDialog extends Dialog {

    private TextView progressText;
    private ProgressBar progressBar;

    public RecordDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_record);

        // The window attributes are changed after setContentView, so the window takes its width
        // and height from ScreenSize.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenSize.getScreenWidth(getContext());
        lp.height = ScreenSize.getScreenHeight(getContext());
        getWindow().setAttributes(lp);

        progressText = (TextView) findViewById(R.id.progress_value);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // setProgress needs both views found above, so it can only run after them. This call
        // starts the display at 0%.
        setProgress(0);
    }

    /**
     * For 42, the label reads "42%" and the bar is set to 42.
     */
    public void setProgress(int progress) {
        progressText.setText(String.valueOf(progress) + "%");
        progressBar.setProgress(progress);
    }

}
