/*
 * Initializes the YouTube player view in onCreate. The success callback keeps the player, attaches
 * two listeners and cues the video, and onLoaded then reads the duration and starts playback. The
 * buttons and the seek bar call the stored player directly. get_time keeps the timer text and the
 * seek bar in step through one CountDownTimer, restarted on each play, seek or skip and cancelled
 * on pause and Back. total_time_millisec and total_time_hms are set only in onLoaded, so get_time
 * relies on the video having loaded.
 */
package zenririx.simptionsmartclass.important_videos;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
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

/**
 * Plays the important video whose YouTube id comes in the "id" extra, with its title from
 * "videotext", driving the player as video_lecture.YoutubePlayerActivity does: cue, play on load,
 * play/pause/seek buttons, a timer and seek bar, and the screen closes when the video ends.
 */
public class ImportantVideosYoutubePlayerActivity extends YouTubeBaseActivity implements OnInitializedListener {

	private YouTubePlayerView youTubeView;
	private YouTubePlayer player;
	String videoid, videotext, total_time_hms;
	TextView video_title, timer;
	Button play_button, pause_button, forward_button, backward_button;
	SeekBar seekBar;
	/**
	 * new_milisecond is the seek target taken from the bar while it is dragged.
	 * total_time_millisec is the video's duration in milliseconds.
	 */
	int total_time_millisec, new_milisecond;
	CountDownTimer mCountDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.important_videos_youtube_view);
		Bundle extras = getIntent().getExtras();
		videoid = extras.getString("id");
		videotext = extras.getString("videotext");
		video_title = (TextView) findViewById(R.id.video_title);
		video_title.setText(videotext);
		timer = (TextView) findViewById(R.id.timer);
		play_button = (Button) findViewById(R.id.play_button);
		pause_button = (Button) findViewById(R.id.pause_button);
		forward_button = (Button) findViewById(R.id.forward_button);
		backward_button = (Button) findViewById(R.id.backward_button);
		seekBar = (SeekBar) findViewById(R.id.seekBar);
		youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
		// The result arrives through onInitializationSuccess or onInitializationFailure below.
		youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);

		seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
				// The seek is applied only when the finger lifts, using the last target computed
				// while dragging.
				player.seekToMillis(new_milisecond);
				get_time();
			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
				// Progress is taken as a percentage of the duration: 40 on a 300000 ms video gives
				// 120000 ms.
				new_milisecond = (player.getDurationMillis() * progress) / 100;
			}
		});
		play_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				player.play();
			}
		});
		pause_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				player.pause();
			}
		});
		forward_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Jumps 10 seconds ahead, then refreshes the display at once instead of waiting
				// for the next tick.
				player.seekRelativeMillis(10000);
				get_time();
			}
		});
		backward_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Jumps 10 seconds back, with the same immediate refresh.
				player.seekRelativeMillis(-10000);
				get_time();
			}
		});
	}

	/** "mm:ss" of a time in milliseconds. */
	private String hms(int millis) {
		int seconds = millis / 1000;
		// Minutes and seconds below 10 get a leading zero: 125000 ms is 125 s, which gives
		// "02:05". Minutes are not capped, so 6000000 ms gives "100:00".
		return (seconds / 60 > 9 ? "" : "0") + (seconds / 60) + ":" + (seconds % 60 > 9 ? "" : "0") + (seconds % 60);
	}

	/** Shows the player's time now and, while it plays, once a second until the end. */
	private void get_time() {
		// Cancelling first keeps only one timer ticking.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		int current = player.getCurrentTimeMillis();
		timer.setText(hms(current) + "/" + total_time_hms);
		// Integer percentage of elapsed time: 120000 of 300000 ms gives 40.
		seekBar.setProgress((current * 100) / total_time_millisec);
		// The timer lasts for the remaining time and ticks every second. Each tick reads the
		// player's actual position rather than counting on its own.
		mCountDownTimer = new CountDownTimer(total_time_millisec - current, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				int time = player.getCurrentTimeMillis();
				timer.setText(hms(time) + "/" + total_time_hms);
				seekBar.setProgress((time * 100) / total_time_millisec);
			}

			@Override
			public void onFinish() {
			}
		}.start();
	}

	@Override
	public void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored) {
		this.player = player;
		player.setPlayerStateChangeListener(new MyPlayerStateChangeListener());
		player.setPlaybackEventListener(new MyPlaybackEventListener());
		// A restored player keeps its video, so cueing is skipped. cueVideo loads the video
		// without playing it, and playback starts in onLoaded.
		if (!wasRestored) {
			player.cueVideo(videoid);
			// The chromeless style hides the player's own controls, leaving this screen's buttons
			// as the only controls.
			player.setPlayerStyle(PlayerStyle.CHROMELESS);
		}
	}

	@Override
	public void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason) {
		Toast.makeText(this, String.format(getString(R.string.player_error), errorReason.toString()), Toast.LENGTH_LONG).show();
	}

	private final class MyPlaybackEventListener implements PlaybackEventListener {
		@Override
		public void onBuffering(boolean arg0) {
		}

		@Override
		public void onPaused() {
			// Stops the ticking while paused. onPlaying then starts a fresh timer from the current
			// position.
			if (mCountDownTimer != null) {
				mCountDownTimer.cancel();
			}
			pause_button.setVisibility(View.GONE);
			play_button.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPlaying() {
			get_time();
			play_button.setVisibility(View.GONE);
			pause_button.setVisibility(View.VISIBLE);
		}

		@Override
		public void onSeekTo(int arg0) {
		}

		@Override
		public void onStopped() {
		}
	}

	private final class MyPlayerStateChangeListener implements PlayerStateChangeListener {
		@Override
		public void onAdStarted() {
		}

		@Override
		public void onError(YouTubePlayer.ErrorReason reason) {
			Log.e("player", String.valueOf(reason));
		}

		@Override
		public void onLoaded(String videoId) {
			// The duration is known only once the video has loaded, which is why it is read here.
			total_time_millisec = player.getDurationMillis();
			total_time_hms = hms(total_time_millisec);
			player.play();
		}

		@Override
		public void onLoading() {
		}

		@Override
		public void onVideoEnded() {
			// The screen closes as soon as playback reaches the end.
			finish();
		}

		@Override
		public void onVideoStarted() {
		}
	}

	@Override
	public void onBackPressed() {
		// Cancels the timer so no tick runs against a finished screen.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		finish();
	}
}
