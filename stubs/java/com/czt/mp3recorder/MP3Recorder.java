// Stands in for the waveview library's MP3Recorder (audio device: microphone and MP3 encoder; no
// registry serves it). Plain stand-in, own code: start creates the file it is given; it takes no
// sound, so the file stays empty, pause and stop have nothing to hold or end, and the volume is 0.
package com.czt.mp3recorder;

import com.BaseRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder extends BaseRecorder {

    private final File recordFile;

    public MP3Recorder(File recordFile) {
        this.recordFile = recordFile;
    }

    public void start() throws IOException {
        new FileOutputStream(recordFile).close();
    }

    public void setPause(boolean pause) {
    }

    public void stop() {
    }

    @Override
    public int getRealVolume() {
        return 0;
    }
}
