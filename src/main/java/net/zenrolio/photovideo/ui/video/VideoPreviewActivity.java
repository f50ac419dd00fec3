/*
 * Screen that loops playback of one video file in a square area as wide as the screen, with a back
 * button and a share button in its title bar. The file path arrives as an intent extra written by
 * start and read in initData. onResume creates the player on first entry and resumes it otherwise,
 * and onPause pauses it. onDestroy and the player's stop callback release it. The play/pause
 * overlay's visibility serves as the paused flag that taps on the video toggle.
 */
package net.zenrolio.photovideo.ui.video;

import android.content.Context;
import android.content.Intent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import net.zenrolio.photovideo.R;
import net.zenrolio.photovideo.ui.base.BaseActivity;
import net.zenrolio.photovideo.ui.player.VideoPlayer;
import net.zenrolio.photovideo.ui.player.base.PlaybackControl;
import net.zenrolio.photovideo.ui.player.callback.EmptyPlayerCallback;
import net.zenrolio.photovideo.ui.share.ShareDialog;
import net.zenrolio.photovideo.ui.widgets.titlebar.TitleBar;
import net.zenrolio.photovideo.util.ScreenSize;

public class VideoPreviewActivity extends BaseActivity {

  private TitleBar titleBar;
  private RelativeLayout playContainer;
  private TextureView playView;
  private ImageView playAndPauseView;
  private PlaybackControl player;
  private String videoPath;

  @Override
  protected void initViews() {
    setContentView(R.layout.activity_video_preview);

    titleBar = (TitleBar) findViewById(R.id.title_bar);
    titleBar.setLeftImageClickListener(new TitleBar.OnImageClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    titleBar.setRightImageClickListener(new TitleBar.OnImageClickListener() {
      @Override
      public void onClick(View v) {
        // Skips opening the dialog while the activity is finishing.
        if (!isFinishing()) {
          new ShareDialog(VideoPreviewActivity.this, videoPath).show();
        }
      }
    });

    playContainer = (RelativeLayout) findViewById(R.id.play_container);
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playContainer.getLayoutParams();
    // Setting the height to the screen width makes the area square, e.g. 1080 by 1080 pixels on a
    // 1080-wide screen. The cast needs a LinearLayout parent.
    params.height = ScreenSize.getScreenWidth(this);
    playContainer.setLayoutParams(params);

    playView = (TextureView) findViewById(R.id.play_view);
    playView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Overlay visibility is the only record of paused state: visible means paused, so a tap
        // resumes; hidden means playing, so a tap pauses.
        if (playAndPauseView.getVisibility() == View.VISIBLE) {
          playVideo();
        } else {
          pauseVideo();
        }
      }
    });

    playAndPauseView = (ImageView) findViewById(R.id.play_and_pause_view);
  }

  @Override
  protected void initData() {
    Intent intent = getIntent();
    // Closes the screen when it was launched without an intent.
    if (intent == null) {
      finish();
    } else {
      // The key must match the one start writes.
      videoPath = intent.getStringExtra("/PHOTO_VIDEO/");
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The first resume builds and starts the player. Later resumes, after onPause, only resume the
    // existing one.
    if (!startPlayer()) {
      playVideo();
    }
  }

  /**
   * Returns true only when it created a new player. False means one already existed and nothing
   * changed.
   */
  private boolean startPlayer() {
    if (player != null) {
      return false;
    }

    playAndPauseView.setVisibility(View.GONE);

    player = new VideoPlayer(playView, videoPath);
    player.setCallback(new EmptyPlayerCallback() {
      public void onProgress(int value) {
      }

      @Override
      public void onStop() {
        // Releasing and nulling the player here lets the next onResume build a fresh one.
        stopPlayer();
      }

      @Override
      public void onCompletion() {
        // play video repeatedly
        player.play();
      }
    });
    player.play();
    return true;
  }

  private void stopPlayer() {
    playAndPauseView.setVisibility(View.VISIBLE);
    // The null check makes repeated calls harmless, e.g. onDestroy running after the stop callback
    // has already released the player.
    if (player != null) {
      player.release();
      player = null;
    }
  }

  private void playVideo() {
    playAndPauseView.setVisibility(View.GONE);
    if (player != null) {
      player.resume();
    }
  }

  private void pauseVideo() {
    playAndPauseView.setVisibility(View.VISIBLE);
    if (player != null) {
      player.pause();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Showing the overlay marks the paused state, so a tap on the video resumes playback.
    pauseVideo();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    stopPlayer();
  }

  public static void start(Context context, String videoPath) {
    Intent intent = new Intent(context, VideoPreviewActivity.class);
    intent.putExtra("/PHOTO_VIDEO/", videoPath);
    context.startActivity(intent);
  }
}
