/*
 * Wraps one MediaPlayer in a lazily created singleton that plays a single url or a queue of urls
 * and remembers the last resource across restarts. Queued urls pass through addData or addDatas
 * into playControl, which picks an entry and calls prepareAsync. paly() then requests a start,
 * which preparePaly carries out at once or from onPrepared. play(url, resId) prepares
 * synchronously and restores a position that pause() saved in SharePreferenceUtil, and create()
 * reads those keys back. Every path updates the shared status field, which several callbacks
 * report to the PlayListener.
 */
package com.pridatra.talkypen.manager;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import com.pridatra.talkypen.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class PenbookPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    private static PenbookPlayer penbookPlayer;
    public MediaPlayer mediaPlayer;
    private PlayListener mPlayListener;
    private final String TAG = "PlayerManager";

    /**
     * create() sets 1 or 6, prepareAsync sets 2, onPrepared sets 3 and a start sets 4. pause sets
     * 5, while stop, reset, completion, error or a failed prepare set 6, and destroy() returns the
     * status to 0.
     */
    public static final int STATUS_NOT_CREATE = 0;
    public static final int STATUS_ALREADY_CREATE = 1;
    public static final int STATUS_PREPARING = 2;
    public static final int STATUS_PREPARED = 3;
    public static final int STATUS_PLAY = 4;
    public static final int STATUS_PAUSE = 5;
    public static final int STATUS_STOP = 6;

    private int status = STATUS_NOT_CREATE;
    private String playResId;

    private List<String> audioBeans = new ArrayList<>();
    private int playIndex = 0;
    private String adjunctWord;
    /**
     * Set by paly() to request a start. preparePaly clears it only after start() succeeds, so a
     * request made while preparing is carried out by onPrepared.
     */
    private boolean isPlay = false;
    private int seekTo;
    private int duration;

    private PenbookPlayer() {
        create();
    }

    public static PenbookPlayer getInstance() {
        if (penbookPlayer == null) {
            synchronized (PenbookPlayer.class) {
                if (penbookPlayer == null) {
                    penbookPlayer = new PenbookPlayer();
                }
            }
        }
        return penbookPlayer;
    }

    /**
     * Any previous player is released first, so only one MediaPlayer is held at a time. A saved
     * playResId makes status start as STATUS_STOP instead of STATUS_ALREADY_CREATE: the new player
     * holds no media, so that resource is played again with play(url, resId), from seekTo.
     */
    public void create() {
        if (mediaPlayer != null) {
            destroy();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        status = STATUS_ALREADY_CREATE;

        playResId = SharePreferenceUtil.getString("playResId","");
        // -1 marks that nothing was saved; play(url, resId) seeks only when seekTo is above 0 and
        // the resource is the saved one.
        seekTo = SharePreferenceUtil.getInt("seekTo", -1);
        duration = SharePreferenceUtil.getInt("duration", -1);
        if(!TextUtils.isEmpty(playResId)){
            status = STATUS_STOP;
        }
    }

    /**
     * Stops and resets without releasing the player. If stop() throws in its current state, the
     * exception is only printed and status still becomes STATUS_STOP.
     */
    public void reset() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
            status = STATUS_STOP;
        }
    }

    /**
     * index is used twice: as the insert position, so it must lie between 0 and the queue size,
     * and as the offset given to playControl. Example: with playIndex 0, addData(u, 0, true)
     * leaves [u] and prepares u.
     */
    public boolean addData(String url, int index, boolean deleteAll) {
        if (deleteAll) {
            audioBeans.clear();
            adjunctWord = null;
        }
        audioBeans.add(index, url);
        return playControl(index);
    }

    public void setAdjunctWord(String adjunctWord) {
        this.adjunctWord = adjunctWord;
    }

    /**
     * The queue is replaced and playIndex reset either way. deleteAll only decides whether the
     * first url is prepared now, and the result is false when it is not.
     */
    public boolean addDatas(List<String> urls, boolean deleteAll) {
        if (urls == null || urls.size() < 1) return false;
        playIndex = 0;
        audioBeans.clear();
        audioBeans.addAll(urls);
        boolean playResult = deleteAll;
        if (deleteAll) {
            playResult = playControl(0);
        }
        return playResult;
    }

    // Moves playIndex by the given offset (wrapping around) and prepares the first non-empty url from there
    public boolean playControl(int index) {
        Log.d(TAG, "playControl :" + playIndex + " " + index);
        // Example with 3 urls and playIndex 0: an offset of -1 gives -1, then 2 after adding the
        // size. An offset of -5 gives -2 even after adding 3, so it is clamped to 0.
        playIndex += index;
        if (playIndex < 0) {
            playIndex = playIndex + audioBeans.size();
        }
        if (playIndex < 0) {
            playIndex = 0;
        }
        // Empty entries are removed and the index is wrapped against the shorter list. Example:
        // [a, "", b] at index 1 becomes [a, b], and 1 % 2 = 1 prepares b. If every entry is empty,
        // the list ends empty and the method returns false.
        while (audioBeans.size() >= 1) {
            playIndex = playIndex % audioBeans.size();
            String url = audioBeans.get(playIndex);
            if (TextUtils.isEmpty(url)) {
                audioBeans.remove(url);
            } else {
                prepareAsync(url);
                return true;
            }
        }
        return false;
    }

    /**
     * Accepted only while preparing or prepared. If the source is prepared, playback starts now;
     * otherwise onPrepared starts it once the source is ready.
     */
    public boolean paly() {
        if (mediaPlayer == null) {
            return false;
        } else if (!(status == STATUS_PREPARING || status == STATUS_PREPARED)) {
            return false;
        }
        isPlay = true;
        preparePaly();
        return true;
    }

    /**
     * Synchronized because both paly() and the onPrepared callback reach it. The check starts
     * playback only when a request and a prepared source both exist.
     */
    private synchronized void preparePaly() {
        if (!isPlay || status != STATUS_PREPARED) {
            return;
        }
        try {
            mediaPlayer.start();
            isPlay = false;
            status = STATUS_PLAY;
        } catch (Exception e) {
            Log.d(TAG, "" + e.getMessage());
        }
    }

    public boolean play(String url, String resId) {
        // Compared before setPlayResId overwrites the field, since afterwards playResId would
        // already equal resId.
        boolean savedRes = TextUtils.equals(resId, playResId);
        boolean result = play(url);
        setPlayResId(result ? resId : null);

        // On failure an empty string is saved, so the next create() starts in
        // STATUS_ALREADY_CREATE rather than STATUS_STOP.
        SharePreferenceUtil.put("playResId", result ? resId : "");
        if (!savedRes) {
            // The saved position belongs to the resource paused before, not to this one.
            SharePreferenceUtil.put("seekTo", -1);
        }
        // seekTo is loaded only in create() and is used once, then reset to -1 whether or not the
        // resource matched. Example: seekTo 42000 with the same resId seeks to 42 s right after
        // start.
        if(seekTo >0){
            if (savedRes) {
                mediaPlayer.seekTo(seekTo);
            }
            seekTo = -1;
        }
        return result;
    }

    /**
     * prepare() is synchronous, so this blocks the calling thread until the source is ready. A
     * failure sets STATUS_STOP, since the player has been reset.
     */
    public boolean play(String url) {
        if (mediaPlayer == null) {
            return false;
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            mediaPlayer.start();
            status = STATUS_PLAY;
            return true;
        } catch (Exception e) {
            status = STATUS_STOP;
            Log.d(TAG, "" + e.getMessage());
        }
        return false;
    }

    public boolean paly(AssetFileDescriptor afd) {
        if (mediaPlayer == null) {
            return false;
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
            status = STATUS_PLAY;
            return true;
        } catch (Exception e) {
            status = STATUS_STOP;
            Log.d(TAG, "" + e.getMessage());
        }
        return false;
    }

    /**
     * Returns as soon as preparation begins, and status stays STATUS_PREPARING until onPrepared.
     * Playback starts only if paly() asks for it, and a later load failure arrives through
     * onError.
     */
    public boolean prepareAsync(String url) {
        if (mediaPlayer == null) {
            return false;
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            status = STATUS_PREPARING;
            return true;
        } catch (Exception e) {
            status = STATUS_STOP;
            Log.d(TAG, "" + e.getMessage());
        }
        return false;
    }

    public boolean prepareAsync(AssetFileDescriptor afd) {
        if (mediaPlayer == null) {
            return false;
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.prepareAsync();
            status = STATUS_PREPARING;
            return true;
        } catch (Exception e) {
            status = STATUS_STOP;
            Log.d(TAG, "" + e.getMessage());
        }
        return false;
    }

    /**
     * Works only from STATUS_PAUSE and continues from where pause() left the player.
     */
    public boolean resume() {
        Log.d(TAG, "resume status=" + status);
        if (status != STATUS_PAUSE) {
            return false;
        }
        try {
            if (mediaPlayer != null) {
                mediaPlayer.start();
                status = STATUS_PLAY;
                if (mPlayListener != null) {
                    mPlayListener.onPlayStatus(status);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void pause() {
        Log.d(TAG, "pause status=" + status);
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                status = STATUS_PAUSE;
                if (mPlayListener != null) {
                    mPlayListener.onPlayStatus(status);
                }
                // Millisecond values are stored for the next create() to reload. play(url, resId)
                // applies the position only to the same playResId.
                SharePreferenceUtil.put("seekTo", mediaPlayer.getCurrentPosition());
                SharePreferenceUtil.put("duration", mediaPlayer.getDuration());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isPause() {
        return status == STATUS_PAUSE;
    }

    public boolean isReady() {
        return status == STATUS_PREPARED;
    }

    public void stop() {
        stop(true);
    }

    public void stop(boolean flag) {
        Log.d(TAG, "stop status=" + status);
        audioBeans.clear();
        playIndex = 0;
        try {
            if (mediaPlayer != null) {
                // Status is set before stop(), so it reads STATUS_STOP even if stop() throws. The
                // in-memory playResId is cleared afterwards, while the preferences copy keeps its
                // value.
                status = STATUS_STOP;
                mediaPlayer.stop();
                setPlayResId(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopExit() {
        stop();
    }

    public void destroy() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        status = STATUS_NOT_CREATE;
    }

    public int getStatus() {
        return status;
    }

    public boolean isPlaying() {
        return mediaPlayer == null ? false : (status == STATUS_PLAY || (mediaPlayer != null && mediaPlayer.isPlaying()));
    }

    public boolean isPlayingRes(String playResId) {
        return mediaPlayer == null ? false : playResId.equals(this.playResId);
    }

    public boolean isStart() {
        if (isPlaying()) {
            return true;
        }
        return getInstance().getStatus() == PenbookPlayer.STATUS_PREPARED || getInstance().getStatus() == PenbookPlayer.STATUS_PREPARING;
    }

    public boolean isEmptyMediaPlayer() {
        return mediaPlayer == null;
    }

    public void setPlayListener(PlayListener playListener) {
        this.mPlayListener = playListener;
    }

    public PlayListener getPlayListener() {
        return mPlayListener;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.d(TAG, "onCompletion ");
        status = STATUS_STOP;
        if (mPlayListener != null) {
            mPlayListener.onPlayStatus(status);
        }
    }

    /**
     * Returning false marks the error as unhandled. By the Android MediaPlayer contract
     * onCompletion follows, so the listener receives STATUS_STOP twice.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.d(TAG, "onError ");
        status = STATUS_STOP;
        if (mPlayListener != null) {
            mPlayListener.onPlayStatus(status);
        }
        return false;
    }

    /**
     * The listener hears STATUS_PREPARED before preparePaly runs. A start made there is not
     * reported as STATUS_PLAY.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        status = STATUS_PREPARED;
        if (mPlayListener != null) {
            mPlayListener.onPlayStatus(status);
        }
        preparePaly();
    }

    public String getPlayResId() {
        return playResId;
    }

    public void setPlayResId(String playResId) {
        this.playResId = playResId;
    }

    public interface PlayListener {
        void onPlayStatus(int status);
    }
}
