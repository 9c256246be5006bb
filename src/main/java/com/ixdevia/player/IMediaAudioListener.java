package com.ixdevia.player;

/**
 * What an IMediaAudio tells about its playback.
 */
public interface IMediaAudioListener {

    void onPreparing();

    /**
     * autoPlay: whether playback starts by itself next.
     */
    void onPrepared(boolean autoPlay);

    void onBufferingUpdate(int percent);

    void onBufferingStart();

    void onBufferingEnd();

    void onCompletion();

    void onError();

    void onPause();

    void onRelease();

    void onStart();

    void onStop();
}
