// Stands in for the waveview library's MP3RadioStreamPlayer (audio device; no registry serves it).
// Plain stand-in, own code: it hands playback of the URL to android.media.MediaPlayer and reports
// buffering, start, stop (also at the end of the sound) and errors to its delegate on the main
// thread. It decodes nothing itself, so it feeds no samples to the wave view and reports volume 0.
package com.piterwilson.audio;

import android.media.MediaPlayer;

import com.BaseRecorder;

import java.io.IOException;
import java.util.ArrayList;

public class MP3RadioStreamPlayer extends BaseRecorder {

    private String urlString;
    private MP3RadioStreamDelegate delegate;
    private ArrayList<Short> dataList;
    private int maxSize;
    private MediaPlayer mediaPlayer;
    private boolean playing;

    public void setUrlString(String urlString) {
        this.urlString = urlString;
    }

    public void setDelegate(MP3RadioStreamDelegate delegate) {
        this.delegate = delegate;
    }

    public void setDataList(ArrayList<Short> dataList, int maxSize) {
        this.dataList = dataList;
        this.maxSize = maxSize;
    }

    public void play() throws IOException {
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                playing = true;
                if (delegate != null) {
                    delegate.onRadioPlayerPlaybackStarted(MP3RadioStreamPlayer.this);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playing = false;
                if (delegate != null) {
                    delegate.onRadioPlayerStopped(MP3RadioStreamPlayer.this);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playing = false;
                if (delegate != null) {
                    delegate.onRadioPlayerError(MP3RadioStreamPlayer.this);
                }
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(urlString);
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException | IllegalStateException | SecurityException e) {
            // A source the player cannot take is an error of this stream, reported like the others.
            if (delegate != null) {
                delegate.onRadioPlayerError(this);
            }
            return;
        }
        if (delegate != null) {
            delegate.onRadioPlayerBuffering(this);
        }
    }

    public void stop() {
        if (mediaPlayer != null && playing) {
            mediaPlayer.stop();
            playing = false;
            if (delegate != null) {
                delegate.onRadioPlayerStopped(this);
            }
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playing = false;
    }

    @Override
    public int getRealVolume() {
        return 0;
    }
}
