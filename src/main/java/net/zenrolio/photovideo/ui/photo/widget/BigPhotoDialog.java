/*
 * A full-screen dialog that shows a single photo at large size. The constructor sets the layout,
 * stretches the window to the screen's size and makes a tap on the image dismiss the dialog.
 * showPhoto then loads a photo's file into that image, and the caller shows the dialog separately.
 */
package net.zenrolio.photovideo.ui.photo.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.util.ErrorReporter;
import net.zenrolio.photovideo.util.ScreenSize;
import net.zenrolio.photovideo.data.model.photo.Photo;

public class BigPhotoDialog extends Dialog {

    private ImageView photoView;

    public BigPhotoDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        initView();
    }

    private void initView() {
        setContentView(R.layout.photo_big);

        // The window attributes are changed after setContentView and take the screen's pixel width
        // and height.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenSize.getScreenWidth(getContext());
        params.height = ScreenSize.getScreenHeight(getContext());
        getWindow().setAttributes(params);

        photoView = (ImageView) findViewById(R.id.photo_view);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs only while the dialog is showing. Any exception it throws is logged
                // instead of propagated.
                if (isShowing()) {
                    try {
                        dismiss();
                    }catch (Exception e){
                        ErrorReporter.logError(e);
                    }
                }
            }
        });
    }

    public void showPhoto(Photo photo) {
        // Can be called before or after show, since photoView is assigned in the constructor.
        Glide.with(getContext())
                .load(photo.getPath())
                .into(photoView);
    }
}
