// Stand-in for YouTubePlayerView of the YouTube Android Player API, not the real library.
// It plays no video: its player keeps the cued id, a play/pause state and a position that
// advances with the clock while playing, gives every cued video the same length, and
// reports through the listeners. The view draws the cued id on a dark background.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {

    /** Length of every cued video, as there is no real video to ask. */
    static final int VIDEO_DURATION_MILLIS = 5 * 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Player player = new Player();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
    }

    /** Always succeeds, reported on the main thread after this call returns. */
    @Override
    public void initialize(String apiKey, final YouTubePlayer.OnInitializedListener listener) {
        // apiKey is never read here; the library sends the key to the YouTube service, which can
        // reject it with a failure such as DEVELOPER_KEY_INVALID.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        player.freeze();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFF212121);
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        String title = player.videoId == null ? "No video" : player.videoId;
        canvas.drawText(title, x, y, textPaint);
        if (player.style != YouTubePlayer.PlayerStyle.CHROMELESS && player.loaded) {
            String state = player.playing ? "Playing " : "Paused ";
            canvas.drawText(state + clock(player.getCurrentTimeMillis()) + " / "
                    + clock(player.getDurationMillis()), x, y + textPaint.getTextSize() * 1.5f,
                    textPaint);
        }
    }

    private static String clock(int millis) {
        int seconds = millis / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    private final class Player implements YouTubePlayer {
        String videoId;
        boolean loaded;
        boolean playing;
        boolean started;
        PlayerStyle style = PlayerStyle.DEFAULT;
        /** Position when playback last started, paused or seeked, and the clock at that time. */
        private int position;
        private long since;
        private PlayerStateChangeListener stateListener;
        private PlaybackEventListener playbackListener;

        private final Runnable loadedTask = new Runnable() {
            @Override
            public void run() {
                if (videoId == null || videoId.trim().isEmpty()) {
                    if (stateListener != null) {
                        stateListener.onError(ErrorReason.NOT_PLAYABLE);
                    }
                    return;
                }
                loaded = true;
                invalidate();
                if (stateListener != null) {
                    stateListener.onLoaded(videoId);
                }
            }
        };

        /** Redraws once a second while playing and ends the video when its time is up. */
        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                invalidate();
                if (!playing) {
                    return;
                }
                if (getCurrentTimeMillis() < getDurationMillis()) {
                    scheduleTick();
                    return;
                }
                position = getDurationMillis();
                playing = false;
                started = false;
                if (stateListener != null) {
                    stateListener.onVideoEnded();
                }
            }
        };

        @Override
        public void cueVideo(String id) {
            handler.removeCallbacks(tick);
            handler.removeCallbacks(loadedTask);
            videoId = id;
            loaded = false;
            playing = false;
            started = false;
            position = 0;
            invalidate();
            if (stateListener != null) {
                stateListener.onLoading();
            }
            handler.post(loadedTask);
        }

        @Override
        public void play() {
            if (!loaded || playing) {
                return;
            }
            if (position >= getDurationMillis()) {
                position = 0;
            }
            playing = true;
            since = SystemClock.uptimeMillis();
            scheduleTick();
            invalidate();
            if (playbackListener != null) {
                playbackListener.onPlaying();
            }
            if (!started) {
                started = true;
                if (stateListener != null) {
                    stateListener.onVideoStarted();
                }
            }
        }

        @Override
        public void pause() {
            if (!playing) {
                return;
            }
            position = getCurrentTimeMillis();
            playing = false;
            handler.removeCallbacks(tick);
            invalidate();
            if (playbackListener != null) {
                playbackListener.onPaused();
            }
        }

        @Override
        public void seekToMillis(int milliseconds) {
            seek(milliseconds);
        }

        @Override
        public void seekRelativeMillis(int milliseconds) {
            seek((long) getCurrentTimeMillis() + milliseconds);
        }

        private void seek(long target) {
            if (!loaded) {
                return;
            }
            position = (int) Math.max(0, Math.min(getDurationMillis(), target));
            since = SystemClock.uptimeMillis();
            if (playing) {
                scheduleTick();
            }
            invalidate();
            if (playbackListener != null) {
                playbackListener.onSeekTo(position);
            }
        }

        @Override
        public int getCurrentTimeMillis() {
            if (!playing) {
                return position;
            }
            long elapsed = SystemClock.uptimeMillis() - since;
            return (int) Math.min(getDurationMillis(), position + elapsed);
        }

        @Override
        public int getDurationMillis() {
            return loaded ? VIDEO_DURATION_MILLIS : 0;
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
            this.style = style;
            invalidate();
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackListener = listener;
        }

        private void scheduleTick() {
            handler.removeCallbacks(tick);
            long remaining = getDurationMillis() - getCurrentTimeMillis();
            handler.postDelayed(tick, Math.max(0, Math.min(1000, remaining)));
        }

        /** Stops the clock without callbacks, once the view has left its window. */
        void freeze() {
            if (playing) {
                position = getCurrentTimeMillis();
                playing = false;
            }
            handler.removeCallbacks(tick);
        }
    }
}
