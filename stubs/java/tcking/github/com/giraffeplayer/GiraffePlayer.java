// Stand-in for GiraffePlayer (tcking.github.com.giraffeplayer), the ijkplayer-based video player:
// not the library's code. It draws no player views; it plays the address with the platform's
// android.media.MediaPlayer, keeps the address, title and position, and calls the listeners the
// app sets. getim()/gettime() are the app's names for the position in seconds.
package tcking.github.com.giraffeplayer;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;

/**
 * Plays one address at a time through a MediaPlayer created per play call: the old player is
 * released first, preparation is asynchronous, and seeks asked before it finishes wait in
 * pendingSeek. Callbacks compare their player with mediaPlayer so a released one is ignored, and
 * onResume restarts only playback that onPause stopped; showControlPanel is ignored and fullScreen
 * only records orientation, as no views exist.
 */
public class GiraffePlayer {

    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    private final Activity activity;
    private MediaPlayer mediaPlayer;
    private String url;
    private CharSequence title;
    /** 毫秒；播放器释放后仍保留最后的位置 */
    private int position;
    private int pendingSeek = -1;
    private boolean prepared;
    private boolean playing;
    private boolean pausedByActivity;
    private boolean fullScreen;
    private Runnable completeListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;

    public GiraffePlayer(Activity activity) {
        this.activity = activity;
    }

    public GiraffePlayer onComplete(Runnable callback) {
        completeListener = callback;
        return this;
    }

    public GiraffePlayer onError(OnErrorListener listener) {
        errorListener = listener;
        return this;
    }

    public GiraffePlayer onInfo(OnInfoListener listener) {
        infoListener = listener;
        return this;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    /** 从头播放这个地址 */
    public void play(String url) {
        release();
        this.url = url;
        position = 0;
        pendingSeek = -1;
        playing = true;
        final MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        Callbacks callbacks = new Callbacks();
        mp.setOnPreparedListener(callbacks);
        mp.setOnCompletionListener(callbacks);
        mp.setOnErrorListener(callbacks);
        mp.setOnInfoListener(callbacks);
        try {
            mp.setDataSource(url);
            mp.prepareAsync();
        } catch (Exception e) {
            fail(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /** 毫秒；还没准备好时，准备好后再跳 */
    public void seekTo(int msec, boolean showControlPanel) {
        position = msec;
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(msec);
        } else {
            pendingSeek = msec;
        }
    }

    /** 当前位置（秒） */
    public int getim() {
        if (mediaPlayer != null && prepared) {
            position = mediaPlayer.getCurrentPosition();
        }
        return position / 1000;
    }

    /** 同 getim()，onDestroy 之后返回最后的位置 */
    public int gettime() {
        return getim();
    }

    public void onPause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            position = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
            pausedByActivity = true;
        }
    }

    public void onResume() {
        if (mediaPlayer != null && prepared && pausedByActivity) {
            mediaPlayer.start();
        }
        pausedByActivity = false;
    }

    public void onDestroy() {
        getim();
        release();
    }

    /** 横屏即全屏 */
    public void onConfigurationChanged(Configuration newConfig) {
        fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** 全屏时返回键先回到竖屏，返回 true；否则 false */
    public boolean onBackPressed() {
        if (fullScreen) {
            fullScreen = false;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        playing = false;
        pausedByActivity = false;
    }

    private void fail(int what, int extra) {
        release();
        if (errorListener != null) {
            errorListener.onError(what, extra);
        }
    }

    private class Callbacks implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

        @Override
        public void onPrepared(MediaPlayer mp) {
            if (mp != mediaPlayer) {
                return;
            }
            prepared = true;
            if (pendingSeek >= 0) {
                mp.seekTo(pendingSeek);
                pendingSeek = -1;
            }
            if (playing) {
                mp.start();
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            if (mp != mediaPlayer) {
                return;
            }
            position = mp.getCurrentPosition();
            playing = false;
            if (completeListener != null) {
                completeListener.run();
            }
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if (mp == mediaPlayer) {
                fail(what, extra);
            }
            return true;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (mp == mediaPlayer && infoListener != null) {
                infoListener.onInfo(what, extra);
            }
            return true;
        }
    }
}
