/*
 * Plays one looping alarm sound on the music stream, first raising that stream's volume to a
 * minimum level. play builds a new SoundPool and starts loading the sound. When loading ends,
 * SoundLoadListener calls onSoundLoaded, which starts playback only if the player is still marked
 * playing, so a stop or release in the meantime cancels it.
 */
package com.sybetor.electrombile.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.support.annotation.NonNull;
import android.support.annotation.RawRes;

/**
 * desc : 报警音播放器
 */
public class AlarmSoundPlayer {
    private SoundPool soundPool;
    private boolean playing;
    private int soundResId;
    private int streamId;

    public void play(@NonNull Context context, @RawRes int soundResId, float leastVolume) {
        // A second call for the same resource while it plays does nothing; any other call first
        // tears down the current pool.
        if (playing && soundResId == this.soundResId) {
            //播放同种声音不作处理
            return;
        } else {
            release();
        }

        this.soundResId = soundResId;

        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        soundPool.load(context, soundResId, 1);

        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int audioMaxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Example: max 15 and current 3 give 0.2, so with leastVolume 0.6 the ratio is 0.6 and the
        // stream is set to (int)(15 × 0.6) = 9; a louder current level is kept.
        float volumeRatio = currentVolume / audioMaxVolume;
        float playRatio = Math.max(leastVolume, volumeRatio);
        int defaultVolume = (int) (audioMaxVolume * playRatio);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, defaultVolume, AudioManager.FLAG_SHOW_UI);

        soundPool.setOnLoadCompleteListener(SoundLoadListener.create(this, playRatio));
        // Set before loading finishes so that onSoundLoaded's guard lets playback start.
        playing = true;
    }

    final void onSoundLoaded(float playRatio, SoundPool soundPool, int sampleId, int status) {
        if (!playing || this.soundPool == null) {
            return;
        }
        // Loop -1 repeats until stopped; streamId is kept for stop and release.
        streamId = this.soundPool.play(1, playRatio, playRatio, 1, -1, 1f);
    }

    public void stop() {
        if (soundPool != null) {
            soundPool.stop(streamId);
        }
        playing = false;
    }

    /**
     * The finally block clears the pool and playing even if stopping or releasing throws.
     */
    public void release() {
        try {
            if (soundPool != null) {
                soundPool.stop(streamId);
                soundPool.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            soundPool = null;
            playing = false;
        }
    }
}
