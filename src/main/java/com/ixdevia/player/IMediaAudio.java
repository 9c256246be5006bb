package com.ixdevia.player;

/**
 * One audio player: plays a url or a local path, and reports to one listener.
 */
public interface IMediaAudio {

    long getDuration();

    String getUrl();

    boolean isPlaying();

    void pause();

    void release();

    void seekTo(long time);

    void start();

    void stop();

    void setListener(IMediaAudioListener listener);

    void play(String url);

    void playUrl(String url, boolean autoPlay);

    long getCurrentPosition();
}
