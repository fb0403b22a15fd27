/*
 * Records a voice clip capped at 15 seconds and lets the user audition, delete or confirm it.
 * Tapping the record area requests storage and audio permissions, then toggles recording;
 * timerHandler ticks every second with message 2 while recording and message 1 while auditioning,
 * and these ticks drive the progress bar. Each recording start writes a new segment file and sets
 * hasUnmergedRecording, and the next audition or confirm merges the segments into recordFile.
 * Confirm hands the file and total seconds to the VoiceInfoListener and resets the view; dismiss
 * releases the player, recorder and handler.
 */
package com.qualerel.main.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.media.util.FileUtil;
import app.media.util.PermissionHelper2;
import app.media.util.ResultCallback;
import app.media.util.ToastUtils;

import com.hjq.permissions.XXPermissions;
import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.common.utils.AudioRecorderEx;
import com.qualerel.dynamic.R;
import app.media.util.ResourceUtil;

import app.chat.VoicePlayer;

import java.io.File;

public class VoiceRecordView extends LinearLayout implements View.OnClickListener {

    /**
     * Set while the player is auditioning; together with recording, it is what isRecording
     * reports.
     */
    private boolean auditioning;
    private boolean recording;

    private View recordPanel;
    private TextView timeText;
    private VoicePlayer audioPlayer;
    private ProgressBar progressBar;
    private View playLayout;
    private AudioRecorderEx audioRecorder;
    private ImageView recordButton;
    private LinearLayout recordLayout;
    private TextView recordTip;
    private DrawableTextView playButton;
    private View confirmButton;
    private View deleteButton;

    /**
     * Total seconds recorded across all segments since the last reset. Stopping a segment does not
     * clear it, so the 15-second cap and the 3-second minimum both apply to the running total.
     */
    private int recordSeconds;
    /**
     * Audition position in seconds; it is zeroed on each recording toggle and when playback ends.
     */
    private int playSeconds;

    private String recordHint;
    private String pauseHint;
    private Drawable playIcon;
    private Drawable pauseIcon;
    private File recordFile;
    private AnimationDrawable recordAnimation;

    /**
     * True from the start of a recording segment until mergeAudioFile is called.
     */
    private boolean hasUnmergedRecording;

    private VoiceInfoListener voiceInfoListener;

    /**
     * Each tick posts the same message again one second later, so removing that message is what
     * stops a timer.
     */
    private Handler timerHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                recordSeconds++;
                progressBar.setProgress(recordSeconds);
                timeText.setText(recordSeconds + "s");
                // At the cap, the view switches to the playback controls and calls
                // toggleRecording, which stops the recorder because recording is still true and 15
                // passes the 3-second check; no further tick is posted.
                if (recordSeconds == 15) {
                    if (playLayout != null) {
                        playLayout.setVisibility(View.VISIBLE);
                    }
                    if (recordLayout != null) {
                        recordLayout.setVisibility(View.INVISIBLE);
                    }
                    if (recordTip != null) {
                        recordTip.setVisibility(View.INVISIBLE);
                    }
                    if (deleteButton != null) {
                        deleteButton.setVisibility(View.VISIBLE);
                    }
                    if (confirmButton != null) {
                        confirmButton.setVisibility(View.VISIBLE);
                    }
                    toggleRecording();
                } else {
                    timerHandler.sendEmptyMessageDelayed(2, 1000);
                }
            } else if(msg.what == 1) {
                playSeconds++;
                // The bar never passes the recorded length; with recordSeconds at 5, it holds at 5
                // until playback ends or is paused.
                if (playSeconds > recordSeconds){
                    playSeconds = recordSeconds;
                }
                progressBar.setProgress(playSeconds);
                timerHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    public VoiceRecordView(Context context) {
        super(context);
    }

    /**
     * The only constructor that inflates dialog_voice_record and calls initView; the one- and
     * three-argument constructors leave every view and the recorder null.
     */
    public VoiceRecordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dialog_voice_record, this, true);
        initView();
    }

    public VoiceRecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void confirmRecord() {
        // Merging here covers a confirm made without auditioning the latest segment.
        if (hasUnmergedRecording) {
            recordFile = audioRecorder.mergeAudioFile();
            hasUnmergedRecording = false;
        }

        if (voiceInfoListener != null) {
            voiceInfoListener.addVoiceInfo(recordFile, recordSeconds);
        }
        recordFile = null;
        resetRecord();
    }

    /**
     * Shared by delete and confirm: zeroes the count, clears recorder state and restores the
     * record controls, with play, delete and confirm hidden.
     */
    private void resetRecord() {
        recordSeconds = 0;
        audioRecorder.reset();
        audioRecorder.clearData();
        // Also deletes recordFile; confirmRecord clears it first, so the file handed to the
        // listener is kept.
        audioRecorder.deleteMixRecorderFile(recordFile);
        progressBar.setProgress(0);
        recordAnimation.stop();
        recordTip.setText(recordHint);
        timeText.setText(recordSeconds + "s");

        if (playLayout != null) {
            playLayout.setVisibility(View.INVISIBLE);
        }
        if (confirmButton != null) {
            confirmButton.setVisibility(View.GONE);
        }
        if (deleteButton != null) {
            deleteButton.setVisibility(View.INVISIBLE);
        }
        if (recordLayout != null) {
            recordLayout.setVisibility(View.VISIBLE);
        }
        if (recordTip != null) {
            recordTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set as the player's action listener in toggleAudition; unlike the pause branch, it also
     * zeroes playSeconds, so the next audition counts from 0.
     */
    private void stopAudition() {
        auditioning = false;
        if (recordPanel != null) {
            recordPanel.setVisibility(View.VISIBLE);
        }

        if (deleteButton != null) {
            deleteButton.setVisibility(View.VISIBLE);
        }

        playButton.setLeftDrawable(playIcon);
        playButton.setText(ResourceUtil.getString(R.string.voice_audition));
        timerHandler.removeMessages(1);
        playSeconds = 0;
    }

    private void toggleAudition() {
        if (auditioning) {
            auditioning = false;
            if (recordPanel != null) {
                recordPanel.setVisibility(View.VISIBLE);
            }
            if (deleteButton != null) {
                deleteButton.setVisibility(View.VISIBLE);
            }
            if (audioPlayer != null) {
                audioPlayer.pausePlay();
            }
            playButton.setLeftDrawable(playIcon);
            playButton.setText(ResourceUtil.getString(R.string.voice_audition));
            timerHandler.removeMessages(1);
        } else {
            // Captured before the flag is cleared, because when a fresh segment was just merged, a
            // paused player must start over on the new file rather than resume the old one.
            // Example: record 5 s, audition and pause, record 3 s more, then audition again;
            // merged is true, so startPlay runs on the 8-second file.
            boolean merged = hasUnmergedRecording;
            if (hasUnmergedRecording) {
                recordFile = audioRecorder.mergeAudioFile();
                hasUnmergedRecording = false;
            }
            playButton.setLeftDrawable(pauseIcon);
            playButton.setText(ResourceUtil.getString(R.string.voice_pause));

            if (recordPanel != null) {
                recordPanel.setVisibility(View.INVISIBLE);
            }
            if (deleteButton != null) {
                deleteButton.setVisibility(View.INVISIBLE);
            }
            // The player is created on the first audition and reused afterwards.
            if (audioPlayer == null) {
                audioPlayer = new VoicePlayer(getContext());
                audioPlayer.setActionListener(this::stopAudition);
            }
            auditioning = true;
            if (audioPlayer.isPaused() && !merged) {
                audioPlayer.resumePlay();
            } else {
                audioPlayer.startPlay(recordFile.getAbsolutePath());
            }
            // Resuming keeps playSeconds, so the bar continues from where it paused.
            timerHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    private void toggleRecording() {
        // Zeroed on both start and stop, so the next audition counts from zero.
        playSeconds = 0;
        if (!recording) {
            // audioRecorder is null until storage and audio permissions have been granted.
            if (audioRecorder == null) {
                return;
            }
            // Each start gets a new file, named by the current time in milliseconds under
            // audioRecorderEx, so earlier segments are kept for merging.
            audioRecorder.setOutputFile(FileUtil.makeFilePath(getContext(), "audioRecorderEx", System.currentTimeMillis() + ".mp3"));
            audioRecorder.prepare();
            audioRecorder.start();
            recording = true;
            hasUnmergedRecording = true;
            if (timerHandler != null) {
                timerHandler.sendEmptyMessageDelayed(2, 1000);
            }

            if (recordButton != null) {
                recordAnimation.start();
                recordTip.setText(pauseHint);
            }

            if (playLayout != null) {
                playLayout.setVisibility(View.INVISIBLE);
            }
            if (deleteButton != null) {
                deleteButton.setVisibility(View.INVISIBLE);
            }
            if (confirmButton != null) {
                confirmButton.setVisibility(View.GONE);
            }
        } else {
            // Stopping is refused with a toast while the total is under 3 seconds, and recording
            // continues. Because the total counts earlier segments, after a 5-second segment a
            // resumed recording can be stopped at once.
            if (recordSeconds < 3) {
                ToastUtils.show(ResourceUtil.getString(R.string.im_record_audio_too_short));
                return;
            }
            if (timerHandler != null) {
                timerHandler.removeMessages(2);
            }
            // stop and reset end this segment; its file stays for the next merge.
            audioRecorder.stop();
            audioRecorder.reset();
            recordAnimation.stop();
            recordTip.setText(recordHint);

            if (playLayout != null) {
                playLayout.setVisibility(View.VISIBLE);
            }
            if (deleteButton != null) {
                deleteButton.setVisibility(View.VISIBLE);
            }
            if (confirmButton != null) {
                confirmButton.setVisibility(View.VISIBLE);
            }
            recording = false;
        }
    }

    /**
     * Call when the host goes away; timerHandler is null afterwards, so the view should not be
     * used again.
     */
    public void dismiss() {
        if (audioPlayer != null) {
            audioPlayer.destroy();
        }
        if (audioRecorder != null) {
            audioRecorder.stop();
            audioRecorder.release();
        }
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        timerHandler = null;
    }

    public void initView() {
        confirmButton = findViewById(R.id.btn_confirm);
        playButton = findViewById(R.id.btn_play);
        playLayout = findViewById(R.id.ll_play);
        timeText = findViewById(R.id.time);
        progressBar = findViewById(R.id.progress);
        recordButton = findViewById(R.id.btn_record);
        recordLayout = findViewById(R.id.btn_record_view);
        recordTip = findViewById(R.id.record_tip);
        recordPanel = findViewById(R.id.rl_record);
        deleteButton = findViewById(R.id.btn_del);

        confirmButton.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        playLayout.setOnClickListener(this);

        View cancelButton = findViewById(R.id.btn_cancel);
        cancelButton.setVisibility(View.GONE);

        TextView endTime = findViewById(R.id.end_time);
        // This 15 and the one passed to setMax must match the cap checked in the timer.
        endTime.setText(15 + "s");
        progressBar.setMax(15);

        recordHint = ResourceUtil.getString(R.string.click_record);
        pauseHint = ResourceUtil.getString(R.string.click_pause);
        playIcon = getContext().getDrawable(R.mipmap.voice_play);
        pauseIcon = getContext().getDrawable(R.mipmap.voice_pause);

        // If permission is already granted, the recorder is obtained now; otherwise it is obtained
        // after the first successful permission request from the record tap.
        if (XXPermissions.isGranted(getContext(), PermissionHelper2.STORAGE_AUDIO_PERMISSIONS)) {
            audioRecorder = AudioRecorderEx.getInstance(getContext());
        }

        // The record button's drawable in the layout must be an AnimationDrawable, or this cast
        // fails.
        recordAnimation = (AnimationDrawable) recordButton.getDrawable();
    }

    /**
     * As a side effect, shows a toast for each active state; returns true while either recording
     * or auditioning.
     */
    public boolean isRecording() {
        if (recording) {
            ToastUtils.show("正在录制...");
        }
        if (auditioning) {
            ToastUtils.show("正在试听...");
        }
        return recording || auditioning;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.btn_confirm) {
            confirmRecord();
        } else if (id == R.id.ll_play) {
            toggleAudition();
        } else if (id == R.id.btn_record_view) {
            // Permissions are requested on every tap; recording toggles only in the success
            // callback.
            new PermissionHelper2().getPermissions(getContext(), PermissionHelper2.STORAGE_AUDIO_PERMISSIONS, new ResultCallback() {
                @Override
                public void succeed() {
                    if(audioRecorder == null){
                        audioRecorder = AudioRecorderEx.getInstance(getContext());
                    }
                    toggleRecording();
                }
            });
        } else if (id == R.id.btn_del) {
            resetRecord();
        }
    }

    public void setActionListener(VoiceInfoListener listener) {
        voiceInfoListener = listener;
    }

    /**
     * Called once per confirm with the clip file and its total recorded seconds.
     */
    public interface VoiceInfoListener {
        void addVoiceInfo(File file, int seconds);
    }
}
