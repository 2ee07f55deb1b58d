/*
 * Plays one video, given by id, in a chromeless YouTube player inside a secure, fullscreen,
 * landscape window, and drives it with its own buttons and seek bar. onCreate starts player
 * initialization and wires the views. onInitializationSuccess stores the player and cues the
 * video. The state listener's onLoaded then reads the duration, formats the total label, shows the
 * controls and starts playback. Each play, seek or resume calls get_time, which replaces the
 * shared CountDownTimer so the elapsed label and seek bar advance once a second; pause, buffering,
 * loading, ads, errors and the back key cancel it.
 */
package zenririx.simptionsmartclass.video_lecture;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.OnInitializedListener;
import com.google.android.youtube.player.YouTubePlayer.PlaybackEventListener;
import com.google.android.youtube.player.YouTubePlayer.PlayerStateChangeListener;
import com.google.android.youtube.player.YouTubePlayer.PlayerStyle;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerView;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.StudentApp.VedioLacture.VideoLacture_Vedio_list;

public class YoutubePlayerActivity extends YouTubeBaseActivity implements
		OnInitializedListener {

	/**
	 * Request code handed to the library's error dialog; onActivityResult matches it to retry
	 * initialization.
	 */
	private static final int RECOVERY_REQUEST = 1;
	private YouTubePlayerView youTubeView;
	String videoid;
	private MyPlayerStateChangeListener playerStateChangeListener;
	private MyPlaybackEventListener playbackEventListener;
	/**
	 * Assigned only in onInitializationSuccess; the button and seek-bar handlers all call it
	 * directly.
	 */
	private YouTubePlayer player;
	LinearLayout video_control, my_layout;
	Button play_button, pause_button, forward_button, fast_forward_button,
			backward_button, fast_backward_button, fullscreen_button;
	SeekBar seekBar;
	String total_time_hms, subject_name;
	/**
	 * Video length taken in onLoaded; get_time subtracts the position from it, and onTick turns it
	 * back into elapsed time and a percentage.
	 */
	int total_time_millisec;
	int current_time_millisec, remaining_time_millisec;
	String current_time_hms;
	/**
	 * At most one timer runs, because get_time cancels the previous one before starting another.
	 */
	CountDownTimer mCountDownTimer;
	/**
	 * True while the fullscreen button keeps the control bar hidden. Both a tap on my_layout and
	 * the back key clear it.
	 */
	private Boolean full_screen = false;
	int video_duration;
	TextView timer;
	/**
	 * Seek target in milliseconds, computed while the bar is dragged and applied when the touch
	 * ends.
	 */
	int new_milisecond, play_pause = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, otherwise the framework
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.video_lecture_youtube_view);
		youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
		youTubeView

		.initialize("YOUR_YOUTUBE_API_KEY",
				this);
		// "id" is the video cued after initialization; subject_name may be absent, which
		// onBackPressed checks.
		Bundle extras = getIntent().getExtras();
		videoid = extras.getString("id");
		subject_name = extras.getString("subject_name");
		playerStateChangeListener = new MyPlayerStateChangeListener();
		playbackEventListener = new MyPlaybackEventListener();
		my_layout = (LinearLayout) findViewById(R.id.my_layout);
		timer = (TextView) findViewById(R.id.timer);
		play_button = (Button) findViewById(R.id.play_button);
		pause_button = (Button) findViewById(R.id.pause_button);
		forward_button = (Button) findViewById(R.id.forward_button);
		fast_forward_button = (Button) findViewById(R.id.fast_forward_button);
		backward_button = (Button) findViewById(R.id.backward_button);
		fast_backward_button = (Button) findViewById(R.id.fast_backward_button);
		fullscreen_button = (Button) findViewById(R.id.fullscreen_button);
		video_control = (LinearLayout) findViewById(R.id.video_control);

		my_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only controls the fullscreen button hid come back; before the video has loaded
				// there is no player for them to drive.
				if (full_screen) {
					video_control.setVisibility(View.VISIBLE);
					full_screen = false;
				}
			}
		});
		// Locks the screen to landscape whatever the device orientation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		seekBar = (SeekBar) findViewById(R.id.seekBar);
		seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
				Log.e("seek", "1");
				// Seeks to the target from the last progress change, then get_time restarts the
				// counter from the new position.
				player.seekToMillis(new_milisecond);
				get_time();
			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {

			}

			@Override
			public void onProgressChanged(SeekBar arg0, int progress,
					boolean arg2) {
				video_duration = player.getDurationMillis();
				// Progress is read as a percentage of the duration, so a 600000 ms video at
				// progress 25 gives a target of 150000 ms.
				new_milisecond = (video_duration * progress) / 100;
				Log.e("seek", "seek");

			}
		});
		forward_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Jumps 10 seconds ahead; get_time then reads the new position so the counter
				// matches it.
				player.seekRelativeMillis(10000);
				get_time();
				play_button.setVisibility(View.GONE);
				pause_button.setVisibility(View.VISIBLE);
			}
		});
		fast_forward_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same as the forward button but one minute.
				player.seekRelativeMillis(60000);
				play_button.setVisibility(View.GONE);
				pause_button.setVisibility(View.VISIBLE);
				get_time();
			}
		});
		fullscreen_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hides the control bar; a tap on my_layout or the back key brings it back.
				video_control.setVisibility(View.GONE);
				full_screen = true;
			}
		});
		backward_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				player.seekRelativeMillis(-10000);
				get_time();
				play_button.setVisibility(View.GONE);
				pause_button.setVisibility(View.VISIBLE);
			}
		});
		fast_backward_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				player.seekRelativeMillis(-60000);
				get_time();
				play_button.setVisibility(View.GONE);
				pause_button.setVisibility(View.VISIBLE);
			}
		});
		play_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				player.play();
				get_time();
				play_button.setVisibility(View.GONE);
				pause_button.setVisibility(View.VISIBLE);
			}
		});

		pause_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stopping the timer freezes the label and seek bar at the paused position.
				if (mCountDownTimer != null) {
					mCountDownTimer.cancel();
				}
				player.pause();

				pause_button.setVisibility(View.GONE);
				play_button.setVisibility(View.VISIBLE);
			}
		});
	}

	private void get_time() {
		current_time_millisec = player.getCurrentTimeMillis();
		// For a 600000 ms video at 150000 ms this gives a 450000 ms countdown.
		remaining_time_millisec = total_time_millisec - current_time_millisec;
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}

		// Ticks once a second over the remaining time to update the elapsed-time label and seek bar
		mCountDownTimer = new CountDownTimer(remaining_time_millisec, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Elapsed time is recovered from the countdown: 450000 ms left of 600000 gives
				// 150000 ms, which is 2 minutes 30 seconds and shows as "02:30".
				int time = (int) (total_time_millisec - millisUntilFinished);
				int total_seconds = time / 1000;
				int minutes = total_seconds / 60;
				int seconds = total_seconds % 60;
				// A local, so the field of the same name is left unchanged.
				String current_time_hms = "";
				// Minutes are padded to two digits and there is no hour field, so 75 minutes shows
				// as "75:".
				if (minutes > 0) {
					if (minutes > 9) {
						current_time_hms = current_time_hms + String.valueOf(minutes)
								+ ":";

					} else {
						current_time_hms = current_time_hms + "0"
								+ String.valueOf(minutes) + ":";
					}
				} else {
					current_time_hms = current_time_hms + "00:";
				}
				if (seconds > 9) {
					current_time_hms = current_time_hms + seconds;
				} else {
					current_time_hms = current_time_hms + "0" + seconds;
				}

				timer.setText(current_time_hms + "/" + total_time_hms);

				current_time_millisec = time;
				// Same position as a percentage for the seek bar: 150000 * 100 / 600000 = 25.
				int pr = (current_time_millisec * 100) / total_time_millisec;
				seekBar.setProgress(pr);

			}

			@Override
			public void onFinish() {

			}
		}.start();

	}

	@Override
	public void onInitializationSuccess(Provider provider,
			YouTubePlayer player, boolean wasRestored) {
		// Kept so the control handlers and listeners can drive the player.
		this.player = player;
		player.setPlayerStateChangeListener(playerStateChangeListener);
		player.setPlaybackEventListener(playbackEventListener);
		Log.e("num", "1");
		// cueVideo only loads the video without playing it; playback starts in onLoaded.
		if (!wasRestored) {
			player.cueVideo(videoid);
			// CHROMELESS removes the player's own controls, leaving this activity's buttons and
			// seek bar as the only ones.
			player.setPlayerStyle(PlayerStyle.CHROMELESS);

		}
	}

	@Override
	public void onInitializationFailure(Provider provider,
			YouTubeInitializationResult errorReason) {
		// Recoverable errors show the library's dialog, whose result returns to onActivityResult
		// under RECOVERY_REQUEST.
		if (errorReason.isUserRecoverableError()) {
			errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
		} else {
			// The player_error resource is used as a format string with the error reason filled
			// in.
			String errorMessage = String.format(
					getString(R.string.player_error), errorReason.toString());
			Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (requestCode == RECOVERY_REQUEST) {
			// Retry initialization if user performed a recovery action
			getYouTubePlayerProvider().initialize("", this);
			Log.e("num", "2");
		}
	}

	/**
	 * The YouTubePlayerView serves as the provider that initialization is retried on.
	 */
	protected Provider getYouTubePlayerProvider() {
		return youTubeView;
	}

	private final class MyPlaybackEventListener implements PlaybackEventListener {

		@Override
		public void onBuffering(boolean arg0) {
			// Buffering stops the counter; onPlaying restarts it from the real position once
			// playback resumes.
			if (mCountDownTimer != null) {
				mCountDownTimer.cancel();
			}
			Log.e("num", "24");

		}

		@Override
		public void onPaused() {
			// Also covers pauses that come from the player rather than the pause button.
			pause_button.setVisibility(View.GONE);
			play_button.setVisibility(View.VISIBLE);
			Log.e("num", "22");

		}

		@Override
		public void onPlaying() {
			// Restarts the timer from the player's actual position after buffering, seeking or
			// resuming.
			get_time();
			play_button.setVisibility(View.GONE);
			pause_button.setVisibility(View.VISIBLE);
			Log.e("num", "21");

		}

		@Override
		public void onSeekTo(int arg0) {
			Log.e("num", "25");

		}

		@Override
		public void onStopped() {
			showMessage("Stopped");
			Log.e("num", "23");

		}

	}

	private final class MyPlayerStateChangeListener implements
			PlayerStateChangeListener {

		@Override
		public void onAdStarted() {
			// Ad playback is not counted in the lecture's elapsed time.
			if (mCountDownTimer != null) {
				mCountDownTimer.cancel();
			}
			Log.e("num", "28");

		}

		@Override
		public void onError(YouTubePlayer.ErrorReason reason) {
			if (mCountDownTimer != null) {
				mCountDownTimer.cancel();
			}
			Log.e("num", "29");

		}

		@Override
		public void onLoaded(String videoId) {
			Log.e("num", "27");
			// The duration is read here because the video is loaded at this point. For example,
			// 754000 ms is 754 seconds, 12 minutes 34 seconds, "12:34".
			video_duration = player.getDurationMillis();
			total_time_millisec = video_duration;
			int total_seconds = video_duration / 1000;
			int minutes = total_seconds / 60;
			int seconds = total_seconds % 60;
			String total_time_hms = "";
			if (minutes > 0) {
				if (minutes > 9) {
					total_time_hms = total_time_hms + String.valueOf(minutes) + ":";

				} else {
					total_time_hms = total_time_hms + "0" + String.valueOf(minutes)
							+ ":";
				}
			} else {
				total_time_hms = total_time_hms + "00:";
			}

			if (seconds > 9) {
				total_time_hms = total_time_hms + seconds;
			} else {
				total_time_hms = total_time_hms + "0" + seconds;
			}

			// Written through the outer instance because the local of the same name hides the
			// field.
			YoutubePlayerActivity.this.total_time_hms = total_time_hms;
			Log.e("total_time", total_time_hms);
				// The controls are shown only once a duration exists for the counter and seek bar.
				video_control.setVisibility(View.VISIBLE);
			// Starts playback of the cued video; get_time then starts the counter from its current
			// position.
			player.play();
			get_time();

		}

		@Override
		public void onLoading() {
			// No position is available while a video loads, so the counter is stopped until
			// onLoaded.
			if (mCountDownTimer != null) {
				mCountDownTimer.cancel();
			}
			Log.e("num", "26");
		}

		@Override
		public void onVideoEnded() {
			// Closes the activity when the video ends, without starting the video list as the back
			// key does.
			finish();

		}

		@Override
		public void onVideoStarted() {
			
		}

	}

	private void showMessage(String message) {

	}

	@Override
	public void onBackPressed() {

		// The first back press only brings the controls back. The next one stops the timer and
		// returns to the video list with subject_name, or, opened without one, to the screen below.
		if (full_screen) {
			video_control.setVisibility(View.VISIBLE);
			full_screen = false;
		} else {
			if (mCountDownTimer != null) {
				mCountDownTimer.cancel();
			}
			if (subject_name != null) {
				Intent intent = new Intent(getApplicationContext(),
						VideoLacture_Vedio_list.class);
				intent.putExtra("subject_name", subject_name);
				startActivity(intent);
			}
			finish();
		}

	}
}
