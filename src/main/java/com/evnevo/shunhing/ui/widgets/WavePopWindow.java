package com.evnevo.shunhing.ui.widgets;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.czt.mp3recorder.MP3Recorder;
import com.evnevo.shunhing.R;
import com.piterwilson.audio.MP3RadioStreamPlayer;
import com.shuyu.waveview.AudioWaveView;

import java.io.File;
import java.io.IOException;

/**
 * The voice-note recorder of the service request. record starts a new recording (up to
 * MAX_RECORD_SECONDS, counted down in tvCountdown), recordPause pauses and resumes it, stop ends
 * it. play plays the recording, wavePlay plays it through the wave view, reset throws it away. The
 * popup is not focusable, so the back key still reaches the screen that opened it.
 */
public class WavePopWindow extends PopupWindow {
    private static final int MAX_RECORD_SECONDS = 60;

    AudioWaveView audioWave;
    Button record;
    Button stop;
    Button play;
    Button reset;
    Button wavePlay;
    TextView playText;
    ImageView colorImg;
    Button recordPause;
    RelativeLayout rootView;
    Button btnClose;
    TextView tvCountdown;

    private Context context;
    private MP3Recorder mp3Recorder;
    private MediaPlayer mediaPlayer;
    private MP3RadioStreamPlayer radioPlayer;
    private boolean isRecording = false;
    private boolean isPaused = false;
    private int secondsLeft = MAX_RECORD_SECONDS;
    private String filePath = "";
    private String recordedFilePath = "";
    private final Handler handler = new Handler(Looper.getMainLooper());

    // Ticks once a second while recording; at 0 the recording ends by itself.
    private final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (!isPaused) {
                secondsLeft--;
                tvCountdown.setText(secondsLeft + "s");
            }
            if (secondsLeft <= 0) {
                stopRecording();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public WavePopWindow(Context context, View contentView, int width, int height) {
        super(contentView, width, height);
        this.context = context;
        ButterKnife.bind(this, contentView);
        showButtons();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.record:
                startRecording();
                break;
            case R.id.recordPause:
                pauseOrResumeRecording();
                break;
            case R.id.stop:
                stopRecording();
                break;
            case R.id.play:
                playRecording();
                break;
            case R.id.wavePlay:
                wavePlayRecording();
                break;
            case R.id.reset:
                stopPlaying();
                new File(recordedFilePath).delete();
                recordedFilePath = "";
                playText.setText("");
                showButtons();
                break;
            case R.id.btnClose:
                getRecordedFilePath();
                dismiss();
                break;
        }
    }

    /**
     * The finished recording's file, or "" when there is none. A recording still running is
     * ended first, so the file is complete.
     */
    public String getRecordedFilePath() {
        if (isRecording) {
            stopRecording();
        }
        return recordedFilePath;
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(countdownTask);
        if (mp3Recorder != null) {
            mp3Recorder.stop();
            mp3Recorder = null;
            audioWave.stopView();
        }
        isRecording = false;
        stopPlaying();
        super.dismiss();
    }

    private void startRecording() {
        stopPlaying();
        // A new recording replaces the previous one.
        if (recordedFilePath.length() > 0) {
            new File(recordedFilePath).delete();
            recordedFilePath = "";
        }
        filePath = new File(context.getFilesDir(), "record_" + System.currentTimeMillis() + ".mp3").getAbsolutePath();
        mp3Recorder = new MP3Recorder(new File(filePath));
        try {
            mp3Recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            mp3Recorder = null;
            return;
        }
        isRecording = true;
        isPaused = false;
        secondsLeft = MAX_RECORD_SECONDS;
        tvCountdown.setText(secondsLeft + "s");
        playText.setText("");
        // The wave view follows the microphone's loudness.
        audioWave.setBaseRecorder(mp3Recorder);
        audioWave.startView();
        handler.postDelayed(countdownTask, 1000);
        showButtons();
    }

    private void pauseOrResumeRecording() {
        isPaused = !isPaused;
        mp3Recorder.setPause(isPaused);
        showButtons();
    }

    private void stopRecording() {
        handler.removeCallbacks(countdownTask);
        mp3Recorder.stop();
        mp3Recorder = null;
        audioWave.stopView();
        recordedFilePath = filePath;
        playText.setText((MAX_RECORD_SECONDS - secondsLeft) + "s");
        isRecording = false;
        isPaused = false;
        showButtons();
    }

    private void playRecording() {
        stopPlaying();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(recordedFilePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            stopPlaying();
        }
    }

    /**
     * Plays the recording the way the service screen plays an audio attachment: through the
     * stream player, with the wave view showing it.
     */
    private void wavePlayRecording() {
        stopPlaying();
        radioPlayer = new MP3RadioStreamPlayer();
        radioPlayer.setUrlString(recordedFilePath);
        radioPlayer.setDataList(audioWave.getRecList(), audioWave.getWidth());
        audioWave.setBaseRecorder(radioPlayer);
        audioWave.startView();
        try {
            radioPlayer.play();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void stopPlaying() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (radioPlayer != null) {
            radioPlayer.stop();
            radioPlayer.release();
            radioPlayer = null;
            audioWave.stopView();
        }
    }

    /**
     * Enables the buttons that fit the state: recording, paused, a finished recording, or none.
     */
    private void showButtons() {
        boolean hasRecording = recordedFilePath.length() > 0;
        record.setEnabled(!isRecording);
        recordPause.setEnabled(isRecording);
        stop.setEnabled(isRecording);
        play.setEnabled(hasRecording);
        wavePlay.setEnabled(hasRecording);
        reset.setEnabled(hasRecording);
        // The dot shows while sound is being taken.
        colorImg.setVisibility(isRecording && !isPaused ? View.VISIBLE : View.INVISIBLE);
        if (!isRecording) {
            tvCountdown.setText(MAX_RECORD_SECONDS + "s");
        }
    }
}
