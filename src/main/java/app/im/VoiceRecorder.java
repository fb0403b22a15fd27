package app.im;

import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.IOException;

/**
 * Records one voice clip at a time (AAC in an MPEG-4 file) from the microphone.
 */
public class VoiceRecorder {
    private MediaRecorder recorder;
    private long startTime;

    /** Starts recording into path; a recording still running is dropped first. */
    public void startRecord(String path) {
        release();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
        } catch (IOException | RuntimeException e) {
            release();
        }
    }

    /** Stops the recording; returns its length in milliseconds (0 when none ran). */
    public long stopRecord() {
        if (recorder == null) {
            return 0;
        }
        long duration = SystemClock.elapsedRealtime() - startTime;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            duration = 0;
        }
        release();
        return duration;
    }

    /** Frees the microphone. */
    public void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
