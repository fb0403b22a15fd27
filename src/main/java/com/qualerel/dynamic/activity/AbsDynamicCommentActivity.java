/*
 * Gives post screens their comment and playback handling. A text dialog or a voice recorder
 * collects a comment; a voice clip is first uploaded through ImageUploader, and the file name it
 * returns is what gets sent. DynamicApi.setComment stores the comment, and on success the post's
 * new comment count is broadcast on EventBus as a DynamicCommentBean. All comment clips share one
 * lazily made VoicePlayer, whose paused or started state decides what resume and stop do, and each
 * play change is reported to voicePlayCallback when one is set.
 */
package com.qualerel.dynamic.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.entity.LocalMedia;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.dynamic.R;
import com.qualerel.dynamic.bean.CommentBean;
import com.qualerel.dynamic.bean.DynamicBean;
import com.qualerel.main.views.VoiceRecordView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.api.DynamicApi;
import app.bean.DynamicCommentBean;
import app.bean.DynamicIdBean;
import app.chat.VoicePlayer;
import app.media.upload.ImageUploader;
import app.media.util.ToastUtils;
import callback.VoicePlayCallback;
import views.DynamicDetailView;

/**
 * Base of the screens that show a post with its comments: writing a text or voice comment (or
 * an answer to one), playing comments' voice clips one at a time, and deleting the post.
 */
public abstract class AbsDynamicCommentActivity extends AbsDynamicActivity {
    /** The post and its comments, once the screen has made it. */
    protected DynamicDetailView dynamicDetailView;
    /** Told how comment voice clips play. */
    protected VoicePlayCallback voicePlayCallback;
    /**
     * Made on the first playVoice and shared by every comment clip, so starting one clip replaces
     * the one playing; until then it is null, which the pause, resume, stop and destroy paths
     * check.
     */
    private VoicePlayer commentVoicePlayer;

    /**
     * Lets the user write a comment on the post dynamicId (by toUid), or an answer to replyTo.
     * openFace starts with the emoji keyboard in the original; here the text box opens either way.
     */
    public void openCommentInputWindow(boolean openFace, String dynamicId, String toUid, CommentBean replyTo) {
        EditText input = new EditText(this);
        input.setHint(R.string.comment_hint);
        new AlertDialog.Builder(this)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.send, (dialog, which) -> {
                    // Trimmed so a comment of only spaces counts as empty and is dropped without a
                    // request; an empty voice, length 0 and type 0 mark it as a text comment.
                    String text = input.getText().toString().trim();
                    if (!text.isEmpty()) {
                        sendComment(dynamicId, toUid, replyTo, text, "", 0, 0);
                    }
                })
                .show();
    }

    /** Lets the user record a voice comment on the post dynamicId (or an answer to replyTo). */
    public void showVoiceViewHolder(String dynamicId, String toUid, CommentBean replyTo) {
        VoiceRecordView recordView = new VoiceRecordView(this, null);
        Dialog dialog = new AlertDialog.Builder(this).setView(recordView).create();
        // Receives the recorded file and its seconds: the dialog closes first, then the clip goes
        // to upload.
        recordView.setActionListener((file, seconds) -> {
            dialog.dismiss();
            uploadVoiceComment(dynamicId, toUid, replyTo, file, seconds);
        });
        // Any dismissal, by finishing or by cancelling, also tells the record view to dismiss
        // itself.
        dialog.setOnDismissListener(d -> recordView.dismiss());
        dialog.show();
    }

    private void uploadVoiceComment(String dynamicId, String toUid, CommentBean replyTo, File file, int seconds) {
        // A null or vanished file ends here silently, with no upload and no toast.
        if (file == null || !file.exists()) {
            return;
        }
        LocalMedia media = new LocalMedia();
        // The uploader takes a list, so the clip goes in as its only item, and the first result's
        // file name becomes the comment's voice field.
        media.setMimeType("audio");
        media.setRealPath(file.getAbsolutePath());
        List<LocalMedia> list = new ArrayList<>();
        list.add(media);
        new ImageUploader(this).upload(list, false, (uploaded, success) -> {
            if (success) {
                // Voice comment: empty text, the uploaded name, the recorded seconds and type 1.
                sendComment(dynamicId, toUid, replyTo, "", uploaded.get(0).getFileName(), seconds, 1);
            } else {
                ToastUtils.show(R.string.upload_fail);
            }
        });
    }

    private void sendComment(String dynamicId, String toUid, CommentBean replyTo, String content, String voice,
                             int length, int type) {
        // A top-level comment sends an empty reply id; an answer sends the id of the comment it
        // answers.
        DynamicApi.setComment(toUid, dynamicId, replyTo == null ? "" : replyTo.getId(), content, voice, length,
                type, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // Success needs code 0 and at least one info entry, whose comments field
                        // is the post's new count; e.g. {"comments":"12"} posts
                        // DynamicCommentBean(dynamicId, "12"). Anything else shows the server's
                        // message instead.
                        if (code == 0 && info.length > 0) {
                            String count = JSON.parseObject(info[0]).getString("comments");
                            EventBus.getDefault().post(new DynamicCommentBean(dynamicId, count));
                        } else {
                            ToastUtils.show(msg);
                        }
                    }
                });
    }

    /** Plays a comment's voice clip from its start, stopping any other. */
    public void playVoice(String voicePath) {
        if (commentVoicePlayer == null) {
            commentVoicePlayer = new VoicePlayer(this);
        }
        // The end listener is set anew on every play, so the automatic end is reported to whatever
        // voicePlayCallback is set at that time.
        commentVoicePlayer.setActionListener(() -> {
            if (voicePlayCallback != null) {
                voicePlayCallback.onPlayAutoEnd();
            }
        });
        commentVoicePlayer.startPlay(voicePath);
        // onPlayStart is reported as soon as startPlay returns.
        if (voicePlayCallback != null) {
            voicePlayCallback.onPlayStart();
        }
    }

    /**
     * Pauses the clip when a player exists, but reports onPlayPause to the callback even when
     * nothing was made or playing.
     */
    public void pauseVoice() {
        if (commentVoicePlayer != null) {
            commentVoicePlayer.pausePlay();
        }
        if (voicePlayCallback != null) {
            voicePlayCallback.onPlayPause();
        }
    }

    /** Goes on with the paused clip, or plays voicePath when none is paused. */
    public void resumeVoice(String voicePath) {
        // Continues only when the shared player is paused; if it is missing, stopped or playing,
        // voicePath starts over through playVoice, which reports onPlayStart rather than
        // onPlayResume.
        if (commentVoicePlayer != null && commentVoicePlayer.isPaused()) {
            commentVoicePlayer.resumePlay();
            if (voicePlayCallback != null) {
                voicePlayCallback.onPlayResume();
            }
        } else {
            playVoice(voicePath);
        }
    }

    /** Stops any comment voice clip. */
    public void stopVoice() {
        // onPlayEnd is reported only when a clip had started; the detail view's voice animation is
        // stopped either way.
        if (commentVoicePlayer != null && commentVoicePlayer.isStarted()) {
            commentVoicePlayer.stopPlay();
            if (voicePlayCallback != null) {
                voicePlayCallback.onPlayEnd();
            }
        }
        if (dynamicDetailView != null) {
            dynamicDetailView.stopVoiceAnim();
        }
    }

    /** Deletes the user's own post; everyone showing it hears of it, and the screen closes. */
    public void delDynamic(DynamicBean bean) {
        // On code 0 a DynamicIdBean with the post id goes out on EventBus and the screen finishes;
        // the server's message is shown whether or not it worked.
        DynamicApi.delDynamic(bean.getId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    EventBus.getDefault().post(new DynamicIdBean(bean.getId()));
                    finish();
                }
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Frees the shared player before the superclass teardown; a screen that never played a
        // clip has nothing to free.
        if (commentVoicePlayer != null) {
            commentVoicePlayer.destroy();
        }
        super.onDestroy();
    }
}
