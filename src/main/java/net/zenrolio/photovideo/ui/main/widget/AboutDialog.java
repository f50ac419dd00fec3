/*
 * Shows the about dialog in the shared dialog style, with its text built from a string resource,
 * and closes it when the close button is tapped.
 */
package net.zenrolio.photovideo.ui.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.util.ErrorReporter;

public class AboutDialog extends Dialog {

    private TextView aboutText;

    public AboutDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        // initView runs inside the constructor, so the layout, the text and the close listener all
        // exist before the dialog is first shown.
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_about);

        aboutText = (TextView) findViewById(R.id.text_about);
        // About text followed by the app version
        aboutText.setText(getContext().getText(R.string.about_text) + "1.3.0");

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed only while it is showing, and any exception from dismiss
                // is logged through ErrorReporter instead of leaving the click handler.
                if (isShowing()) {
                    try {
                        dismiss();
                    } catch (Exception e) {
                        ErrorReporter.logError(e);
                    }
                }
            }
        });
    }

}
