/*
 * Runs a one-to-one chat. initView reads the peer and flags from the intent, builds a
 * ChatRoomHolder inside root and becomes its action listener, so the holder's buttons call back
 * here for pictures, the camera, voice recording, gifts, calls and closing. Back presses go to the
 * holder, which can leave through superBackPressed. A global-layout listener on root infers the
 * soft keyboard from the visible frame. Pause and resume are passed to the holder, and the
 * listener and holder are let go in onDestroy.
 */
package com.qualerel.im.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualerel.common.action.SingleClick;
import com.qualerel.common.action.SingleClickAspect;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.bean.ChatReceiveGiftBean;
import com.qualerel.common.bean.UserBean;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.common.interfaces.KeyBoardHeightChangeListener;
import com.qualerel.dynamic.activity.ChooseImageActivity;
import com.qualerel.im.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;

import app.chat.ChatHelper;
import app.chat.ChatRoomActionListener;
import app.chat.ChatRoomHolder;
import gift.GiftDialogFragment;

/**
 * The private chat with one user: hosts a ChatRoomHolder and does what its buttons ask (pictures
 * chosen in ChooseImageActivity or from the camera, voice recording, gifts, calls), and tracks
 * the soft keyboard.
 */
public class ChatRoomActivity extends AbsActivity implements ChatRoomActionListener, KeyBoardHeightChangeListener,
        GiftDialogFragment.GiftActionListener {
    /**
     * Request codes matched in onActivityResult and onRequestPermissionsResult below.
     */
    private static final int REQUEST_CAMERA = 102;
    private static final int REQUEST_RECORD_PERMISSION = 103;
    /** A keyboard is taken as shown when it covers more than this share of the screen. */
    private static final float KEYBOARD_MIN_SHARE = 0.15f;

    /**
     * Built on the first close click and shared by every instance, as is the cached SingleClick
     * annotation.
     */
    private static JoinPoint.StaticPart closeJoinPoint;
    private static Annotation singleClickAnnotation;

    private ChatRoomHolder chatRoomHolder;
    private UserBean toUser;
    private boolean sayHello;
    /**
     * The keyboard state last seen by the layout watcher; it changes only on a flip, so each open
     * and each close is reported once.
     */
    private boolean softInputShowed;
    private ViewGroup root;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher;

    /**
     * @param sayHello opened from the user's page to greet them
     */
    public static void forward(Context context, UserBean toUser, boolean isFollowing, boolean isBlack, boolean sayHello) {
        // The peer is parceled into the intent and read back in initView, which finishes at once
        // if it is missing.
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra("toUser", toUser);
        intent.putExtra("isFollowing", isFollowing);
        intent.putExtra("isBlack", isBlack);
        intent.putExtra("sayHello", sayHello);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_room;
    }

    @Override
    protected void initView() {
        toUser = getParcelable("toUser");
        sayHello = getBoolean("sayHello");
        // Without a peer there is nothing to show: finish and skip the rest, leaving
        // chatRoomHolder and root null, which the back, lifecycle and gift paths check.
        if (toUser == null) {
            finish();
            return;
        }
        root = findViewById(R.id.root);
        chatRoomHolder = new ChatRoomHolder(mContext, root, toUser, getBoolean("isFollowing"), getBoolean("isBlack"));
        chatRoomHolder.setActionListener(this);
        chatRoomHolder.addToParent();
        chatRoomHolder.loadData();
        // The keyboard watcher is added last, once the holder's views are in root.
        watchKeyboard();
    }

    private void watchKeyboard() {
        keyboardWatcher = () -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int screenHeight = root.getRootView().getHeight();
            // The keyboard covers the bottom of the window, so the gap between the root view's
            // height and the visible bottom is taken as its height; e.g. height 2000 and visible
            // bottom 1200 give 800, above 2000 × 0.15 = 300, so shown, while a bottom of 1900
            // leaves 100 and counts as hidden.
            int keyboardHeight = screenHeight - visible.bottom;
            // Before layout the root height is 0, and nothing counts as shown.
            boolean shown = screenHeight > 0 && keyboardHeight > screenHeight * KEYBOARD_MIN_SHARE;
            if (shown != softInputShowed) {
                softInputShowed = shown;
                // Reported only on a change; a hidden keyboard is passed as height 0.
                onKeyBoardHeightChanged(visible.height(), shown ? keyboardHeight : 0);
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
    }

    @Override
    public void onKeyBoardHeightChanged(int visibleHeight, int keyboardHeight) {
        // Only an opened keyboard matters: the holder scrolls to the newest message.
        if (keyboardHeight > 0 && chatRoomHolder != null) {
            chatRoomHolder.scrollToBottom();
        }
    }

    @Override
    public boolean isSoftInputShowed() {
        // The watcher's last state, asked for through the holder's listener interface.
        return softInputShowed;
    }

    /** Opened from the user's page (to greet them): leaving goes straight back there. */
    public boolean isFromUserHome() {
        return sayHello;
    }

    /** Leaves the screen past onBackPressed's panel handling. */
    public void superBackPressed() {
        // Calls the parent's back directly; calling onBackPressed here would hand the press to the
        // holder again.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The holder gets the press first; the activity goes back by itself only when there is no
        // holder.
        if (chatRoomHolder != null) {
            chatRoomHolder.back();
        } else {
            super.onBackPressed();
        }
    }

    /** Shows a received gift over the chat for a moment. */
    public void showGift(ChatReceiveGiftBean bean) {
        if (bean == null || root == null) {
            return;
        }
        final ImageView giftView = new ImageView(mContext);
        // 160 density-independent pixels turned into pixels, e.g. 480 at density 3.
        int size = (int) (160 * getResources().getDisplayMetrics().density);
        // FrameLayout params with CENTER gravity place the icon in the middle of root.
        root.addView(giftView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        ImgLoader.display(mContext, bean.getGiftIcon(), giftView);
        // Shown for 1.5 s, then faded over 0.5 s; the end action removes the view so repeated
        // gifts do not pile up in root.
        giftView.animate().alpha(0f).setStartDelay(1500).setDuration(500)
                .withEndAction(() -> root.removeView(giftView)).start();
    }

    @SingleClick
    @Override
    public void onCloseClick() {
        // Routes the click through SingleClickAspect's around advice. The aspect gets a
        // ProceedingJoinPoint from ChatRoomJoinPointClosure together with this method's
        // SingleClick annotation, and the body in invokeAdvisedMethod runs only if the advice
        // proceeds.
        try {
            if (closeJoinPoint == null) {
                Factory factory = new Factory("ChatRoomActivity.java", ChatRoomActivity.class);
                closeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCloseClick",
                        "com.qualerel.im.activity.ChatRoomActivity", "", "", "", "void"), 0);
            }
            JoinPoint joinPoint = Factory.makeJP(closeJoinPoint, this, this);
            ProceedingJoinPoint proceedingJoinPoint = new ChatRoomJoinPointClosure(new Object[]{this, joinPoint})
                    .linkClosureAndJoinPoint(69648);
            // Read once by reflection and cached in a static field for later clicks.
            if (singleClickAnnotation == null) {
                singleClickAnnotation = ChatRoomActivity.class.getDeclaredMethod("onCloseClick").getAnnotation(SingleClick.class);
            }
            SingleClickAspect.aspectOf().aroundJoinPoint(proceedingJoinPoint, (SingleClick) singleClickAnnotation);
        } catch (Throwable throwable) {
            // Any throwable from the lookup or the advice, checked ones included, is rethrown
            // unchecked, since onCloseClick declares none.
            throw new IllegalStateException(throwable);
        }
    }

    /** Body of onCloseClick, run by the click aspect (ChatRoomJoinPointClosure): leaves the chat. */
    static void invokeAdvisedMethod(ChatRoomActivity activity, JoinPoint joinPoint) {
        // Leaves straight through superBackPressed; the join point is not used.
        activity.superBackPressed();
    }

    @Override
    public void onChooseImageClick() {
        // onActivityResult below handles only the camera request, not pictures picked here.
        ChooseImageActivity.forward(mContext, 0);
    }

    @Override
    public void onCameraClick() {
        // Without EXTRA_OUTPUT the camera returns only a small Bitmap in the data extra, which
        // onActivityResult saves to a file.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    public void onVoiceClick() {
        // Without the microphone permission, ask and stop; recording then starts from
        // onRequestPermissionsResult if the permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_PERMISSION);
            return;
        }
        chatRoomHolder.clickVoiceRecord();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, as only RECORD_AUDIO was asked for; a denial does
        // nothing.
        if (requestCode == REQUEST_RECORD_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && chatRoomHolder != null) {
            chatRoomHolder.clickVoiceRecord();
        }
    }

    /** Opens the call's gift window for the peer; the picked gift is bought and sent to them. */
    @Override
    public void onGiftClick() {
        GiftDialogFragment giftDialogFragment = new GiftDialogFragment();
        Bundle bundle = new Bundle();
        // The peer's id is passed under the argument name liveUid, and this activity listens for
        // the window's actions, such as onChargeClick.
        bundle.putString("liveUid", toUser.getId());
        giftDialogFragment.setArguments(bundle);
        giftDialogFragment.setActionListener(this);
        giftDialogFragment.show(getSupportFragmentManager(), "ChatGiftDialogFragment");
    }

    /** The gift window's recharge: the coin screen. */
    @Override
    public void onChargeClick() {
        ARouter.getInstance().build("/main/MyCoinActivity").navigation();
    }

    @Override
    public void onVideoChatClick() {
        // Both call buttons go through ChatHelper.checkChatStatus with the peer; 1 is passed here
        // for video and 2 below for voice.
        new ChatHelper(mContext).checkChatStatus(toUser.getId(), 1, toUser);
    }

    @Override
    public void onVoiceChatClick() {
        new ChatHelper(mContext).checkChatStatus(toUser.getId(), 2, toUser);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, a missing intent or a chat without a holder are ignored.
        if (resultCode != RESULT_OK || data == null || chatRoomHolder == null) {
            return;
        }
        File file = null;
        // Only a camera result carrying a Bitmap in its data extra gives a file; other request
        // codes fall through with nothing sent.
        if (requestCode == REQUEST_CAMERA && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            file = saveToCache((Bitmap) data.getExtras().get("data"));
        }
        if (file != null) {
            chatRoomHolder.sendImage(file.getAbsolutePath());
        }
    }

    private File saveToCache(Bitmap bitmap) {
        // Each capture gets a new name from the current time in milliseconds, in the app cache.
        File file = new File(getCacheDir(), "chat_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; try-with-resources closes the stream on both paths, and a write
            // error returns null so nothing is sent.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (chatRoomHolder != null) {
            // The holder follows the activity's pause and resume, after the superclass has run.
            chatRoomHolder.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (chatRoomHolder != null) {
            chatRoomHolder.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // The layout listener is removed so the view tree stops calling into a destroyed activity;
        // the holder is released and nulled so later calls that check it do nothing.
        if (root != null && keyboardWatcher != null) {
            root.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
        }
        if (chatRoomHolder != null) {
            chatRoomHolder.release();
            chatRoomHolder = null;
        }
        super.onDestroy();
    }
}
