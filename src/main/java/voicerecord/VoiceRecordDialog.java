/*
 * Records a voice clip of up to 60 seconds in a bottom dialog, lets the user audition it, and
 * hands the file and its length to the hosting publish screen. Tapping the record area toggles
 * between recording and stopped, and each start writes a new segment file. One handler drives a
 * one-second ticker that counts recorded seconds or advances playback progress on the shared
 * progress bar. Segments are merged into voiceFile lazily, only before playback or confirmation
 * and only when needMerge is set. Dismissing the dialog tears down the player, the recorder and
 * the ticker.
 */
package voicerecord;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.common.utils.AudioRecorderEx;
import com.qualerel.dynamic.R;
import com.qualerel.dynamic.activity.DynamicPublishActivity;

import app.dialog.BaseDialogFragment;
import app.media.util.FileUtil;
import app.media.util.ResourceUtil;
import app.media.util.ToastUtils;

import app.chat.VoicePlayer;

import java.io.File;

public class VoiceRecordDialog extends BaseDialogFragment implements View.OnClickListener {

    private View confirmBtn;
    private DrawableTextView recordPlayBtn;
    private View playLayout;
    private TextView timeTv;
    private ProgressBar progress;
    private ImageView recordBtn;
    private LinearLayout startRecordLayout;
    private TextView recordPlayTv;
    private View recordLayout;
    private View deleteBtn;
    private AudioRecorderEx audioRecorder;
    private VoicePlayer voicePlayer;

    //recording status
    private boolean isRecording;
    /**
     * True while audition playback is running or being resumed; togglePlay and the play-end
     * listener keep it in step with the button state.
     */
    private boolean isPlaying;

    /**
     * Total recorded seconds across every segment since the last reset, not just the current
     * segment; it is also the length reported on confirm.
     */
    private int seconds = 0;
    /**
     * Seconds of playback shown on the progress bar; it is kept across pause and resume and
     * cleared when a new recording starts or playback ends.
     */
    private int playedTime = 0;
    private static final int MSG_RECORD_TIME = 2;
    private static final int MSG_PLAY_TIME = 1;
    private static final int MAX_RECORD_SECONDS = 60;


    private Drawable pauseDrawable;
    private Drawable playDrawable;
    private AnimationDrawable recordAnimation;
    /**
     * Set whenever a new segment starts, so the next playback or confirm first rebuilds voiceFile
     * by merging.
     */
    private boolean needMerge;
    private String startRecord;
    private String clickToPause;
    private File voiceFile;


    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_voice_record;
    }

    @Override
    protected void initWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width, content height and bottom gravity make the dialog sit as a bottom panel.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        confirmBtn = this.findViewById(R.id.btn_confirm);
        recordPlayBtn = (DrawableTextView) this.findViewById(R.id.btn_play);
        playLayout = this.findViewById(R.id.ll_play);
        timeTv = (TextView) this.findViewById(R.id.time);
        progress = (ProgressBar) this.findViewById(R.id.progress);
        recordBtn = (ImageView) this.findViewById(R.id.btn_record);
        startRecordLayout = (LinearLayout) this.findViewById(R.id.btn_record_view);
        recordPlayTv = (TextView) this.findViewById(R.id.record_tip);
        recordLayout = this.findViewById(R.id.rl_record);
        deleteBtn = this.findViewById(R.id.btn_del);

        confirmBtn.setOnClickListener(this);
        startRecordLayout.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        playLayout.setOnClickListener(this);
        this.findViewById(R.id.btn_cancel).setOnClickListener(this);

        // With a maximum of 60, one progress step equals one second, both while recording and
        // during playback.
        progress.setMax(MAX_RECORD_SECONDS);
        startRecord = ResourceUtil.getString(R.string.click_record);
        clickToPause = ResourceUtil.getString(R.string.click_pause);
        playDrawable = context.getDrawable(R.mipmap.voice_play);
        pauseDrawable = context.getDrawable(R.mipmap.voice_pause);
        audioRecorder = AudioRecorderEx.getInstance(context);
        // The record button's drawable in the layout must be an AnimationDrawable, or this cast
        // fails.
        recordAnimation = (AnimationDrawable) recordBtn.getDrawable();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.btn_cancel) {
            dismiss();
        } else if (vid == R.id.btn_confirm) {
            confirm();
        } else if (vid == R.id.ll_play) {
            togglePlay();
        } else if (vid == R.id.btn_record_view) {
            record();
        } else if (vid == R.id.btn_del) {
            resetRecording();
        }
    }

    @Override
    public void dismiss() {
        // Cleanup runs after the base dismiss; the handler is cleared of pending ticks and then
        // nulled, and the null checks in record() depend on that.
        super.dismiss();
        if (voicePlayer != null) {
            voicePlayer.destroy();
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

    /**
     * @des 确认
     */
    private void confirm() {
        if (needMerge) {
            voiceFile = audioRecorder.mergeAudioFile();
            needMerge = false;
        }
        ((DynamicPublishActivity) context).addVoiceInfo(voiceFile, seconds);
        dismiss();
    }

    /**
     * Returns to the initial state: zero seconds, recorder data cleared, merged file deleted, and
     * only the record control visible.
     */
    private void resetRecording() {
        seconds = 0;
        audioRecorder.reset();
        audioRecorder.clearData();
        audioRecorder.deleteMixRecorderFile(voiceFile);
        progress.setProgress(0);
        recordAnimation.stop();
        recordPlayTv.setText(startRecord);
        recordPlayTv.setVisibility(View.VISIBLE);
        if (startRecordLayout != null) {
            startRecordLayout.setVisibility(View.VISIBLE);
        }
        timeTv.setText(seconds + "s");
        if (playLayout != null) {
            playLayout.setVisibility(View.INVISIBLE);
        }
        if (confirmBtn != null) {
            confirmBtn.setVisibility(View.GONE);
        }
    }

    /**
     * @des 播放录音
     */
    private void togglePlay() {
        // Pause branch: restores the record and delete controls and stops the play ticker without
        // clearing playedTime, so a resume keeps counting from where it was.
        if (isPlaying) {
            isPlaying = false;
            if (recordLayout != null) {
                recordLayout.setVisibility(View.VISIBLE);
            }
            if (deleteBtn != null) {
                deleteBtn.setVisibility(View.VISIBLE);
            }

            if (voicePlayer != null) {
                voicePlayer.pausePlay();
            }

            recordPlayBtn.setLeftDrawable(playDrawable);
            recordPlayBtn.setText(ResourceUtil.getString(R.string.voice_audition));
            timerHandler.removeMessages(MSG_PLAY_TIME);
        } else {
            // Merge first so that segments recorded since the last audition are included in the
            // played file.
            if (needMerge) {
                voiceFile = audioRecorder.mergeAudioFile();
                needMerge = false;
            }

            recordPlayBtn.setLeftDrawable(pauseDrawable);
            recordPlayBtn.setText(ResourceUtil.getString(R.string.voice_pause));
            if (recordLayout != null) {
                recordLayout.setVisibility(View.INVISIBLE);
            }
            if (deleteBtn != null) {
                deleteBtn.setVisibility(View.INVISIBLE);
            }

            if (voicePlayer == null) {
                voicePlayer = new VoicePlayer(context);
                // The listener is attached once per player instance; record() discards the player
                // so a fresh one, with a fresh listener, is built after new audio.
                voicePlayer.setActionListener(new VoicePlayer.PlayEndListener() {
                    @Override
                    public void onPlayEnd() {
                        isPlaying = false;
                        if (recordLayout != null) {
                            recordLayout.setVisibility(View.VISIBLE);
                        }
                        if (deleteBtn != null) {
                            deleteBtn.setVisibility(View.VISIBLE);
                        }
                        recordPlayBtn.setLeftDrawable(playDrawable);
                        recordPlayBtn.setText(ResourceUtil.getString(R.string.voice_audition));
                        timerHandler.removeMessages(MSG_PLAY_TIME);
                        playedTime = 0;
                    }
                });
            }
            isPlaying = true;
            // A paused player resumes in place; otherwise playback starts from the merged file's
            // path.
            if (voicePlayer.isPaused()) {
                voicePlayer.resumePlay();
            } else {
                voicePlayer.startPlay(voiceFile.getAbsolutePath());
            }

            // The first playback tick comes one second later and then reposts itself until pause
            // or play end removes it.
            timerHandler.sendEmptyMessageDelayed(MSG_PLAY_TIME, 1000);
        }
    }

    /**
     * @des 点击开始录制或者暂停录制
     */
    private void record() {
        // Starting or stopping a recording makes any earlier audition progress invalid, so the
        // counter restarts from zero.
        playedTime = 0;
        if (!isRecording) { // stopped
            // Each start writes to a new file named with the current time in milliseconds, so
            // earlier segments are not overwritten before they are merged.
            audioRecorder.setOutputFile(FileUtil.makeFilePath(context, "audioRecorderEx", System.currentTimeMillis() + ".mp3"));
            audioRecorder.prepare();
            audioRecorder.start(); // Recording is now started

            isRecording = true;

            needMerge = true;
            // The old player may be paused on the previous merge; dropping it forces the next
            // audition to build a new player and play the newly merged file.
            if (voicePlayer != null) {
                voicePlayer.destroy();
                voicePlayer = null;
            }

            if (timerHandler != null) {
                timerHandler.sendEmptyMessageDelayed(MSG_RECORD_TIME, 1000);
            }

            if (recordBtn != null) {
                recordAnimation.start();
                recordPlayTv.setText(clickToPause);
            }
            if (playLayout != null) {
                playLayout.setVisibility(View.INVISIBLE);
            }
            if (deleteBtn != null) {
                deleteBtn.setVisibility(View.INVISIBLE);
            }
            if (confirmBtn != null) {
                confirmBtn.setVisibility(View.GONE);
            }
        } else {
            // The minimum checks total seconds, not the current segment: with 2 s recorded the tap
            // is refused and recording continues, but after a first 5 s segment a later one can be
            // stopped at once.
            if (seconds < 3) {
                ToastUtils.show(ResourceUtil.getString(R.string.im_record_audio_too_short));
                return;
            }

            if (timerHandler != null) {
                timerHandler.removeMessages(MSG_RECORD_TIME);
            }
            // The recorder is stopped and reset but not released, so the next start can prepare it
            // again; release happens only in dismiss.
            audioRecorder.stop();
            audioRecorder.reset();
            recordAnimation.stop();
            recordPlayTv.setText(startRecord);
            if (playLayout != null) {
                playLayout.setVisibility(View.VISIBLE);
            }
            if (deleteBtn != null) {
                deleteBtn.setVisibility(View.VISIBLE);
            }
            if (confirmBtn != null) {
                confirmBtn.setVisibility(View.VISIBLE);
            }
            isRecording = false;
        }
    }

    /**
     * The ticker handles both message kinds on the thread that constructs the dialog; each tick
     * reposts itself, so removing the message is what stops it.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_RECORD_TIME:
                    seconds += 1;
                    progress.setProgress(seconds);
                    timeTv.setText(seconds + "s");
                    // At 60 ticks the record control is hidden and record() is called while
                    // isRecording is still true, so it takes the stop branch (60 is at least 3);
                    // no tick is reposted, and recording can only resume after resetRecording
                    // shows the control again.
                    if (seconds == MAX_RECORD_SECONDS) { // reach max recording time
                        if (playLayout != null) {
                            playLayout.setVisibility(View.VISIBLE);
                        }
                        if (startRecordLayout != null) {
                            startRecordLayout.setVisibility(View.INVISIBLE);
                        }
                        if (recordPlayTv != null) {
                            recordPlayTv.setVisibility(View.INVISIBLE);
                        }
                        if (deleteBtn != null) {
                            deleteBtn.setVisibility(View.VISIBLE);
                        }
                        if (confirmBtn != null) {
                            confirmBtn.setVisibility(View.VISIBLE);
                        }
                        record();
                    } else {
                        timerHandler.sendEmptyMessageDelayed(MSG_RECORD_TIME, 1000);
                    }
                    break;

                case MSG_PLAY_TIME:
                    playedTime += 1;

                    // Clamping keeps the bar at the recorded length if playback runs longer than
                    // the counted seconds, for example a 5 s clip stays at 5 after 7 ticks.
                    if (playedTime > seconds) {
                        playedTime = seconds;
                    }
                    progress.setProgress(playedTime);
                    timerHandler.sendEmptyMessageDelayed(MSG_PLAY_TIME, 1000);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected boolean isDialogCancelable() {
        // The dialog reports itself as not cancelable, so it is closed through the cancel and
        // confirm buttons, both of which end in dismiss.
        return false;
    }
}
