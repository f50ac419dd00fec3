/*
 * Title bar widget made of a left image, a title text and a right image, each set up from XML
 * attributes. Image taps go through inner click handlers that read the listener fields at click
 * time, so a screen can set its listeners after inflation. The title can also be changed later
 * from a string or a string resource.
 */
package net.zenrolio.photovideo.ui.widgets.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.zenrolio.photovideo.R;

public class TitleBar extends RelativeLayout {

  private ImageView leftImage;
  private ImageView rightImage;
  private TextView title;
  private OnImageClickListener leftClickListener;
  private OnImageClickListener rightClickListener;

  /**
   * Skips init, so no children are inflated and the view fields stay null; only the
   * attribute-taking constructors give a usable bar.
   */
  public TitleBar(Context context) {
    super(context);
  }

  public TitleBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public TitleBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs);
  }

  private void init(AttributeSet attrs) {
    // Inflates the layout into this view as parent, so the child ids below are found inside it.
    inflate(getContext(), R.layout.widget_title_bar, this);
    leftImage = (ImageView) findViewById(R.id.leftImage);
    title = (TextView) findViewById(R.id.title);
    rightImage = (ImageView) findViewById(R.id.rightImage);
    TypedArray a = getContext()
        .obtainStyledAttributes(attrs, R.styleable.TitleBar);

    // A missing image attribute yields resource id 0, which leaves the image empty.
    leftImage.setImageResource(a.getResourceId(R.styleable.TitleBar_leftImage, 0));
    // Each image stays visible unless its visibility attribute is set to false.
    if (a.getBoolean(R.styleable.TitleBar_leftVisible, true)) {
      leftImage.setVisibility(View.VISIBLE);
    } else {
      leftImage.setVisibility(View.GONE);
    }
    leftImage.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        if (leftClickListener != null) {
          leftClickListener.onClick(v);
        }
      }
    });

    // A missing titleText attribute gives null, which shows as empty text.
    title.setText(a.getString(R.styleable.TitleBar_titleText));

    rightImage.setImageResource(a.getResourceId(R.styleable.TitleBar_rightImage, 0));
    if (a.getBoolean(R.styleable.TitleBar_rightVisible, true)) {
      rightImage.setVisibility(View.VISIBLE);
    } else {
      rightImage.setVisibility(View.GONE);
    }
    rightImage.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        if (rightClickListener != null) {
          rightClickListener.onClick(v);
        }
      }
    });

    // Returns the typed array to the framework; it must not be read after this.
    a.recycle();
  }

  public void setLeftImageClickListener(OnImageClickListener leftClickListener) {
    this.leftClickListener = leftClickListener;
  }

  public void setRightImageClickListener(OnImageClickListener rightClickListener) {
    this.rightClickListener = rightClickListener;
  }

  public void setTitle(String title) {
    this.title.setText(title);
  }

  /**
   * Takes a string resource id, not a number to display.
   */
  public void setTitle(int title) {
    this.title.setText(title);
  }

  public interface OnImageClickListener {
    void onClick(View image);
  }
}
