/*
 * Wraps one Android MediaPlayer at a time to stream audio from a URL, and passes its callbacks on
 * to a single IMediaAudioListener. playUrl throws away any earlier player, builds a new one wired
 * to the five listener fields, and prepares it asynchronously. When preparation finishes,
 * preparedListener starts playback if autoPlay was requested. The control methods act on the
 * player only when one exists, but pause, start, stop and release notify the listener either way.
 * After release the field is null, so the queries return 0 or false until playUrl runs again.
 */
package com.ixdevia.player;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class MediaAudio implements IMediaAudio{

    /**
     * Set before the player is built, so getUrl returns the new URL even if setDataSource then
     * fails.
     */
    public String url;
    public boolean autoPlay;
    public MediaPlayer mediaPlayer;
    public IMediaAudioListener mediaAudioListener;

    /**
     * Fires once per prepareAsync. The listener gets onPrepared before start() adds onStart, so
     * with autoPlay true it sees onPrepared(true) and then onStart.
     */
    public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            if(null != mediaAudioListener){
                mediaAudioListener.onPrepared(autoPlay);
            }
            if (autoPlay) {
                start();
            }
        }
    };

    public MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if(null != mediaAudioListener){
                mediaAudioListener.onBufferingUpdate(percent);
            }
        }
    };

    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if(null != mediaAudioListener){
                mediaAudioListener.onCompletion();
            }
        }
    };

    /**
     * Only the buffering start and end codes are passed on; every other info code is ignored.
     */
    public MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    if(null != mediaAudioListener){
                        mediaAudioListener.onBufferingStart();
                    }
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    if(null != mediaAudioListener){
                        mediaAudioListener.onBufferingEnd();
                    }
                    break;
            }
            return false;
        }
    };

    /**
     * Returning false tells MediaPlayer the error was not handled, so the player also calls
     * completionListener and the listener receives onError followed by onCompletion.
     */
    public MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if(null != mediaAudioListener){
                mediaAudioListener.onError();
            }
            return false;
        }
    };

    @Override
    public long getDuration() {
        // MediaPlayer reports milliseconds as an int, widened here; 0 means no player exists.
        if(null != mediaPlayer){
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean isPlaying() {
        if(null != mediaPlayer){
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public void pause() {
        if(null != mediaPlayer){
            mediaPlayer.pause();
        }
        if(null != mediaAudioListener){
            mediaAudioListener.onPause();
        }
    }

    @Override
    public void release() {
        if(null != mediaPlayer){
            mediaPlayer.release();
            // Clearing the field sends the other methods into their no-player branches instead of
            // touching a released player.
            mediaPlayer = null;
        }
        if(null != mediaAudioListener){
            mediaAudioListener.onRelease();
        }
    }

    @Override
    public void seekTo(long time) {
        if(null != mediaPlayer){
            // MediaPlayer.seekTo takes int milliseconds, so the long is narrowed; values above
            // Integer.MAX_VALUE wrap around.
            mediaPlayer.seekTo((int)time);
        }
    }

    @Override
    public void start() {
        if(null != mediaPlayer){
            mediaPlayer.start();
        }
        if(null != mediaAudioListener){
            mediaAudioListener.onStart();
        }
    }

    @Override
    public void stop() {
        if(null != mediaPlayer){
            mediaPlayer.stop();
        }
        if(null != mediaAudioListener){
            mediaAudioListener.onStop();
        }
    }

    @Override
    public void setListener(IMediaAudioListener listener) {
        this.mediaAudioListener = listener;
    }

    @Override
    public void play(String url) {
        playUrl(url,false);
    }

    @Override
    public void playUrl(String url, boolean autoPlay) {
        this.autoPlay = autoPlay;
        this.url = url;
        // Sent before teardown, so when a playing track is replaced the listener sees onPreparing,
        // then onStop and onRelease from the old player, then onPrepared from the new one.
        if(null != mediaAudioListener){
            mediaAudioListener.onPreparing();
        }
        if(null != mediaPlayer){
            if(isPlaying()){
                stop();
            }
            release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnInfoListener(infoListener);
        mediaPlayer.setOnErrorListener(errorListener);
        // Only IOException is caught; if setDataSource throws it, prepareAsync is skipped, no
        // prepared callback arrives, and onPreparing is the last event the listener gets.
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getCurrentPosition() {
        if(null != mediaPlayer){
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }
}
