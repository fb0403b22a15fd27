/*
 * Keeps one MediaRecorder and a list of finished-piece paths that last across a recording session.
 * For each piece the calls go setOutputFile, prepare, start, then stop, and start adds the current
 * path to the list. mergeAudioFile copies the pieces' bytes in order into a new file beside the
 * first piece. clearData deletes the pieces, and release frees the recorder without touching any
 * file.
 */
package com.qualerel.common.utils;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A voice recorder that can stop and go on: each start..stop writes one piece (AAC in ADTS
 * frames, so pieces join by plain appending), and mergeAudioFile joins the pieces into one file.
 */
public class AudioRecorderEx {
    private static AudioRecorderEx instance;
    private MediaRecorder recorder;
    private String outputFile;
    private boolean recording;
    /**
     * Paths in recording order. start adds a path, and stop removes it again when the piece
     * failed, so mergeAudioFile can rely on the order.
     */
    private final List<String> pieces = new ArrayList<>();

    private AudioRecorderEx() {
    }

    public static synchronized AudioRecorderEx getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRecorderEx();
        }
        return instance;
    }

    /** The file the next piece is written to. */
    public void setOutputFile(String path) {
        outputFile = path;
    }

    /**
     * Builds the MediaRecorder on first use and sets source, then output format, then encoder, in
     * the order MediaRecorder requires. Every piece gets the same AAC settings (44100 Hz, 64000
     * bit/s), so their ADTS frames can simply be appended.
     */
    public void prepare() {
        if (recorder == null) {
            recorder = new MediaRecorder();
        }
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioSamplingRate(44100);
        recorder.setAudioEncodingBitRate(64000);
        recorder.setOutputFile(outputFile);
        try {
            recorder.prepare();
        } catch (IOException e) {
            throw new IllegalStateException("recorder could not prepare " + outputFile, e);
        }
    }

    public void start() {
        if (recorder != null) {
            recorder.start();
            recording = true;
            pieces.add(outputFile);
        }
    }

    /** Ends the current piece; does nothing when not recording. */
    public void stop() {
        if (recorder != null && recording) {
            // Cleared first, so a stop that throws still leaves the recorder marked idle and a
            // second stop does nothing.
            recording = false;
            try {
                // start added this piece last, so removing the last entry drops exactly the failed
                // piece.
                recorder.stop();
            } catch (RuntimeException e) {
                // A piece too short to hold any audio: drop it.
                if (!pieces.isEmpty()) {
                    new File(pieces.remove(pieces.size() - 1)).delete();
                }
            }
        }
    }

    public void reset() {
        if (recorder != null) {
            recorder.reset();
        }
    }

    public void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        recording = false;
    }

    /** Joins the pieces recorded so far into one file (next to them) and returns it. */
    public File mergeAudioFile() {
        if (pieces.isEmpty()) {
            return null;
        }
        File first = new File(pieces.get(0));
        File merged = new File(first.getParentFile(), "mix_" + System.currentTimeMillis() + ".mp3");
        try (OutputStream out = new FileOutputStream(merged)) {
            byte[] buffer = new byte[8192];
            for (String piece : pieces) {
                File file = new File(piece);
                // A piece deleted meanwhile is skipped rather than failing the whole merge.
                if (!file.exists()) {
                    continue;
                }
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            // A read or write failure removes the partial output and returns null, the same result
            // as having no pieces.
            merged.delete();
            return null;
        }
        return merged;
    }

    /** Deletes the recorded pieces and forgets them. */
    public void clearData() {
        // Deletes every listed file and then empties the list. A merged file is not on the list
        // and must be deleted through deleteMixRecorderFile.
        for (String piece : pieces) {
            new File(piece).delete();
        }
        pieces.clear();
    }

    /** Deletes a merged file. */
    public void deleteMixRecorderFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }
}
