/*
 * Two-button dialog in which cancel and ok both close it. Ok first calls the optional OkListener,
 * so the caller can act on the choice. The dialog handles both buttons itself through one onClick
 * that switches on the view id.
 */
package net.zenrolio.photovideo.ui.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.util.ErrorReporter;

public class InspireUsDialog extends Dialog implements View.OnClickListener {

    private OkListener okListener;

    public InspireUsDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        initView();
    }

    private void initView() {
        super.setContentView(R.layout.dialog_inspire_us);

        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                try {
                    dismiss();
                } catch (Exception e) {
                    ErrorReporter.logError(e);
                }
                break;
            // The listener runs before dismiss, so it is notified even if dismissing then fails. A
            // null listener just closes the dialog.
            case R.id.ok:
                if (okListener != null) {
                    okListener.onOk();
                }
                try {
                    dismiss();
                } catch (Exception e) {
                    ErrorReporter.logError(e);
                }
                break;
        }
    }

    /**
     * Set this before the user can tap ok, because a listener set later misses any earlier tap.
     */
    public void setOkListener(OkListener listener) {
        this.okListener = listener;
    }

    public interface OkListener {
        void onOk();
    }

}
