/*
 * Builds a centered dialog that shows an invite QR code with close and save-picture buttons.
 * setMatchUserBean must be called to render the QR code from the bean's link. Close dismisses the
 * dialog and reports onCancel. Save checks storage permission, then dismisses, saves a shot of the
 * background layout and reports onConfirm. Every click enters onClick, which hands a join point to
 * SingleClickAspect's around advice; when that advice proceeds, ClickAdviceRunner calls
 * handleClick, where the button logic lives.
 */
package pelroren;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.dialog.BaseDialog;
import app.media.util.GalleryImageSaver;
import app.media.util.PermissionHelper2;
import app.media.util.QrCodeUtil;
import app.media.util.ResultCallback;

import org.aspectj.runtime.reflect.Factory;

import com.hjq.permissions.XXPermissions;
import com.qualerel.common.action.AnimAction;
import com.qualerel.common.action.SingleClick;
import com.qualerel.common.action.SingleClickAspect;
import com.qualerel.common.views.RatioFrameLayout;
import com.qualerel.main.R;
import com.qualerel.main.bean.InviteFriendsBean;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

public final class InviteFriendsDialog extends BaseDialog.BaseDialogBuilder<InviteFriendsDialog> {

    @Nullable
    private InviteActionListener listener;
    private ImageView qrCodeView;
    private ImageView closeButton;
    private RatioFrameLayout bgLayout;
    private TextView savePictureView;
    private InviteFriendsBean inviteBean;


    static {
        // Runs before any instance exists, so clickJoinPointSignature is set before the first
        // onClick builds a join point.
        initJoinPointSignature();
    }

    public InviteFriendsDialog(Context context) {
        super(context);
        setContentView(R.layout.invite_friends_dialogs);
        setAnimStyle(AnimAction.ANIM_IOS);
        setGravity(Gravity.CENTER);
        bgLayout = findViewById(R.id.bg_invite_friends);;
        qrCodeView = findViewById(R.id.qrCode);
        savePictureView = findViewById(R.id.save_picture);
        closeButton = findViewById(R.id.btn_close);
        // Both views report to this class's onClick.
        setOnClickListener(closeButton,savePictureView);

    }

    private void saveWithPermission() {
        // If permission is already granted, the shot is saved at once. Otherwise it is saved only
        // from succeed, and a refusal leaves the dialog open with nothing saved.
        if (XXPermissions.isGranted(getContext(), PermissionHelper2.STORAGE_PERMISSIONS)) {
            saveShotAndConfirm();
        } else {
            PermissionHelper2 permissionHelper = new PermissionHelper2();
            permissionHelper.getPermissions(getContext(), PermissionHelper2.STORAGE_PERMISSIONS, new ResultCallback() {
                @Override
                public void succeed() {
                    saveShotAndConfirm();
                }
            });
        }
    }

    private void refreshQrCode() {
        // Requires a non-null inviteBean, or this throws NullPointerException; getLinkUrls is
        // passed to QrCodeUtil.createQRImage.
        qrCodeView.setImageBitmap(QrCodeUtil.createQRImage(inviteBean.getLinkUrls()));
    }

    static final void handleClick(InviteFriendsDialog dialog, View view, JoinPoint joinPoint) {
        int id = view.getId();
        // Dismisses first, then calls onCancel with getDialog() if a listener is set; with no
        // listener the click only dismisses.
        if (id == R.id.btn_close) {
            dialog.dismiss();
            InviteActionListener listener = dialog.listener;
            if (listener == null) return;
            listener.onCancel(dialog.getDialog());
        } else if (id == R.id.save_picture) {
            dialog.saveWithPermission();
        }
    }

    private void saveShotAndConfirm() {
        // The order is dismiss, save the shot of bgLayout, then onConfirm; the listener is
        // optional.
        dismiss();
        GalleryImageSaver.saveShotView(getContext(), bgLayout);
        if (listener == null) return;
        listener.onConfirm(getDialog());
    }

    /**
     * {@link View.OnClickListener}
     */
    @SingleClick
    @Override
    public void onClick(View v) {
        // 点击逻辑经 SingleClickAspect 包装后在 handleClick 中执行
        try {
            // makeJP records this as both the executing and the target object, with the view as
            // the only argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPointSignature, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = new Object[]{this, v, joinPoint};
            // Links the closure to the join point, so the aspect's proceed call reaches
            // ClickAdviceRunner.run and from there handleClick.
            ProceedingJoinPoint proceedingJoinPoint = new ClickAdviceRunner(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            // The SingleClick annotation is looked up by reflection on the first click and cached
            // in a static field for later clicks.
            if (annotation == null) {
                annotation = InviteFriendsDialog.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Rethrows whatever the advice threw, checked or not, unchanged.
            throw rethrow(throwable);
        }
    }

    private static void initJoinPointSignature() {
        Factory factory = new Factory("InviteFriendsDialog.java",InviteFriendsDialog.class);
        // Builds the static method-execution signature for onClick taking one View and returning
        // void.
        clickJoinPointSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "j9.d", "android.view.View", "view", "", "void"), 68);
    }

    private static Annotation singleClickAnnotation;

    /**
     * Must have no initializer: static initializers run in text order, so one here would overwrite
     * the value the static block already set.
     */
    private static JoinPoint.StaticPart clickJoinPointSignature;

    /**
     * Erasure makes the cast to T unchecked, so the original throwable propagates without
     * wrapping; the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * 设置监听
     */
    public InviteFriendsDialog setListener(InviteActionListener listener) {
        // Returns this for chaining; passing null clears the listener, which every call site
        // checks for.
        this.listener = listener;
        return this;
    }

    public interface InviteActionListener {

        void onCancel(BaseDialog dialog);

        void onConfirm(BaseDialog dialog);

    }

    /**
     * 设置邀请信息并刷新二维码
     */
    public InviteFriendsDialog setMatchUserBean(InviteFriendsBean inviteBean) {
        this.inviteBean = inviteBean;
        // Redraws the QR code at once; the constructor has already bound qrCodeView.
        refreshQrCode();
        return this;
    }
}
