/*
 * Wraps one MediaPlayer, switching between its first and second audio tracks and setting its
 * volume. The audio track indexes are looked up afresh from getTrackInfo on each call, and nothing
 * is cached. Every method does nothing, or reports a single track, while the player is null or not
 * yet prepared.
 */
package h.a.d.audio;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放器的音轨和音量：多音轨时第一条音频为原唱、第二条为伴奏，setOriginal 在两者间切换
 */
public class VolumeManager {
    private MediaPlayer mediaPlayer;
    private boolean original = true;
    private int audioMode;

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public boolean isOriginal() {
        return original;
    }

    public void setOriginal(boolean original) {
        this.original = original;
        // The flag is stored even when there is no second track to switch to.
        List<Integer> tracks = getAudioTracks();
        if (tracks.size() > 1) {
            // With tracks [video, audio, audio], the audio indexes are [1, 2]: original selects 1
            // and the accompaniment selects 2. A size above 1 also means the player is not null.
            mediaPlayer.selectTrack(tracks.get(original ? 0 : 1));
        }
    }

    public boolean isMultiTrack() {
        return getAudioTracks().size() > 1;
    }

    /**
     * The stored int is returned widened to a double.
     */
    public double getAudioMode() {
        return audioMode;
    }

    public void setAudioMode(int audioMode) {
        this.audioMode = audioMode;
    }

    public void setVolumeProcess(float left, float right) {
        setVolume2(left, right);
    }

    public void setVolume2(float left, float right) {
        // With no player set, the call is ignored.
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(left, right);
        }
    }

    private List<Integer> getAudioTracks() {
        List<Integer> tracks = new ArrayList<>();
        if (mediaPlayer == null) {
            return tracks;
        }
        try {
            // getTrackInfo throws IllegalStateException before the player is prepared; the empty
            // list that results makes isMultiTrack false.
            MediaPlayer.TrackInfo[] infos = mediaPlayer.getTrackInfo();
            for (int i = 0; i < infos.length; i++) {
                if (infos[i].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                    tracks.add(i);
                }
            }
        } catch (IllegalStateException e) {
            // 未准备好的播放器没有音轨信息
        }
        return tracks;
    }
}
