/*
 * SoundPool load listener that forwards the load result, with the volume ratio captured when play
 * was called, to AlarmSoundPlayer.onSoundLoaded.
 */
package com.sybetor.electrombile.media;

import android.media.SoundPool;

/**
 * desc : 声音加载监听器
 */
final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

    /**
     * 播放器
     */
    private final AlarmSoundPlayer player;

    /**
     * 音量大小
     */
    private final float volume;

    private SoundLoadListener(AlarmSoundPlayer player, float volume) {
        this.player = player;
        this.volume = volume;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        player.onSoundLoaded(volume, soundPool, sampleId, status);
    }

    /**
     * The volume is fixed when the listener is built, so later stream-volume changes do not affect
     * it.
     */
    public static SoundPool.OnLoadCompleteListener create(AlarmSoundPlayer player, float volume) {
        return new SoundLoadListener(player, volume);
    }
}
