/*
 * Records microphone audio into an AAC-encoded MPEG-4 file through one MediaRecorder. startRecord
 * stores the path and queues the setup on a single background thread. stopRecord first drains that
 * thread's queue, then stops the recorder and reports the elapsed time. The recording flag and
 * startTime carry state between the two threads. release frees the recorder and shuts the thread
 * down, so it belongs last.
 */
package app.media.util;

import android.media.MediaRecorder;
import android.os.SystemClock;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AudioRecorder {

    private MediaRecorder recorder;
    private ExecutorService mExecutorService;
    /**
     * Written by the background start task and read by stopRecord on the caller's thread, hence
     * volatile.
     */
    private volatile boolean recording;
    /**
     * Set from SystemClock.elapsedRealtime only after a successful start, so it stays 0 until the
     * first recording begins.
     */
    private long startTime;
    private String outputPath;


    public AudioRecorder() {
        recorder = new MediaRecorder();
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    private Runnable startTask = new Runnable() {
        @Override
        public void run() {
            // Cleared first so stopRecord made after a failed setup returns 0 instead of stopping
            // an unstarted recorder.
            recording = false;
            try {
                // 再次录制前先重置
                if (startTime > 0) {
                    // A startTime above 0 means an earlier start succeeded, so the recorder is
                    // returned to its initial state before it is configured again; the first run
                    // skips this.
                    recorder.reset();
                }
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                recorder.setAudioSamplingRate(44100);
                recorder.setAudioEncodingBitRate(192000);
                recorder.setOutputFile(outputPath);
                recorder.prepare();
                recorder.start();
                startTime = SystemClock.elapsedRealtime();
                recording = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void release() {
        if (recorder != null) {
            try {
                recorder.setOnErrorListener(null);
                recorder.setOnInfoListener(null);
                recorder.setPreviewDisplay(null);
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                recorder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mExecutorService != null) {
            mExecutorService.shutdownNow();
        }
    }

    public void startRecord(String outputPath) {
        // Stored before submit, so the queued task reads this path when it runs.
        this.outputPath = outputPath;
        mExecutorService.submit(startTask);
    }

    public void pauseRecord() {
    }

    public void resumeRecord() {
    }

    /**
     * @return 录制时长（毫秒）
     */
    public long stopRecord() {
        // Waits for a pending background start task to finish before checking the state.
        try {
            mExecutorService.submit(new Runnable() {
                @Override
                public void run() {
                }
            }).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (recording) {
            recording = false;
            try {
                recorder.setOnErrorListener(null);
                recorder.setOnInfoListener(null);
                recorder.setPreviewDisplay(null);
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // For example, a start at elapsed time 10,000 ms and a stop at 13,500 ms returns
            // 3,500; a stop that threw above still returns this value.
            return SystemClock.elapsedRealtime() - startTime;
        } else {
            return 0;
        }


    }


}
