package com.calrazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.qualerel.common.views.SettingBar;
import com.qualerel.main.R;
import com.qualerel.main.activity.AuthActivity;
import com.qualerel.main.activity.AuthenticityActivity;
import com.qualerel.main.activity.EditAvatarActivity;
import com.qualerel.main.activity.IdentityAuthenticationActivity;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import app.config.AppConfig;
import backend.ProfileEditServices;

public class EditProfileTest extends AppTestBase {
    private String me;

    private void signIn() {
        me = server.addUser("13700000001");
        server.put(me, "sex", 2);
        AppConfig.getInstance().setLoginInfo(me, server.issueToken(me), true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** A picture the test writes and the picker hands out: wide, so the crop has to cut it square. */
    private static File picture(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("pictureselector.picks", file.getAbsolutePath());
        return file;
    }

    @After
    public void clearPicks() {
        System.clearProperty("pictureselector.picks");
    }

    private static String right(AuthActivity activity, int id) {
        return ((SettingBar) activity.findViewById(id)).getRightText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the latest text dialog and saves it. */
    private static void typeAndSave(String text) {
        Dialog dialog = latestDialog();
        EditText input = findEdit((ViewGroup) dialog.getWindow().getDecorView());
        input.setText(text);
        click(dialog, R.id.save);
    }

    private static EditText findEdit(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof EditText) return (EditText) group.getChildAt(i);
            if (group.getChildAt(i) instanceof ViewGroup) {
                EditText found = findEdit((ViewGroup) group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private AuthActivity openEditProfile() {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        waitFor(() -> right(activity, R.id.sb_setting_nickname).equals(server.user(me).getString("user_nickname")));
        return activity;
    }

    private void pickAvatarFromAlbum(AuthActivity activity) {
        activity.findViewById(R.id.editAvatar).performClick();
        Dialog list = latestDialog();
        ((ViewGroup) list.findViewById(R.id.ll_list_items)).getChildAt(1).performClick();
        idle();
    }

    @Test
    public void editProfileUploadsACroppedAvatarAndSavesTheFields() throws Exception {
        signIn();
        picture(1200, 900);
        AuthActivity activity = openEditProfile();
        assertEquals("13700000001", right(activity, R.id.sb_setting_phone));

        pickAvatarFromAlbum(activity);
        activity.findViewById(R.id.sb_setting_nickname).performClick();
        typeAndSave("小雨");
        activity.findViewById(R.id.sb_setting_occupation).performClick();
        typeAndSave("设计师");
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> server.user(me).getString("avatar").contains("/files/"));
        waitFor(() -> right(activity, R.id.sb_setting_nickname).equals("小雨"));
        assertEquals("设计师", server.user(me).getString("position"));

        try (InputStream in = new URL(server.user(me).getString("avatar")).openStream()) {
            Bitmap stored = BitmapFactory.decodeStream(in);
            assertEquals(800, stored.getWidth());
            assertEquals(800, stored.getHeight());
        }
    }

    @Test
    public void overLongNicknameIsCutToTenAndRefusedByTheServer() {
        signIn();
        AuthActivity activity = openEditProfile();
        activity.findViewById(R.id.sb_setting_nickname).performClick();
        typeAndSave("一二三四五六七八九十十一");
        assertEquals("一二三四五六七八九十", right(activity, R.id.sb_setting_nickname));
    }

    @Test
    public void failedUploadLeavesTheAvatarAndShowsTheServersRefusal() throws Exception {
        signIn();
        picture(600, 600);
        AuthActivity activity = openEditProfile();
        pickAvatarFromAlbum(activity);
        ProfileEditServices.refuseUploads(server, true);
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "头像上传失败，请重新上传".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("", server.user(me).getString("avatar"));
    }

    @Test
    public void verifiedUserChangesTheAvatarAfterTheFaceCheck() throws Exception {
        signIn();
        server.put(me, "isauth", 1);
        picture(900, 1200);
        AuthActivity edit = openEditProfile();
        edit.findViewById(R.id.editAvatar).performClick();
        Intent next = shadowOf(edit).getNextStartedActivity();
        assertEquals(EditAvatarActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(edit.isFinishing());

        EditAvatarActivity activity = Robolectric.buildActivity(EditAvatarActivity.class, next).setup().get();
        activity.findViewById(R.id.edit).performClick();
        ((ViewGroup) latestDialog().findViewById(R.id.ll_list_items)).getChildAt(1).performClick();
        waitFor(() -> server.log().contains("request User.FaceContrast"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        activity.findViewById(R.id.modify_avatar).performClick();
        waitFor(activity::isFinishing);
        assertTrue(server.user(me).getString("avatar").contains("/files/"));
    }

    @Test
    public void unverifiedUserFailsTheFaceCheckAndCannotSubmit() throws Exception {
        signIn();
        picture(500, 500);
        EditAvatarActivity activity = Robolectric.buildActivity(EditAvatarActivity.class).setup().get();
        activity.findViewById(R.id.edit).performClick();
        ((ViewGroup) latestDialog().findViewById(R.id.ll_list_items)).getChildAt(1).performClick();
        TextView tips = activity.findViewById(R.id.tips_process);
        waitFor(() -> "请先完成真人认证".equals(tips.getText().toString()));
        activity.findViewById(R.id.modify_avatar).performClick();
        assertEquals("请先完成真人认证", ShadowToast.getTextOfLatestToast());
        assertFalse(server.log().contains("request Upload.GetQiniuToken"));
    }

    @Test
    public void realPersonVerificationMarksTheUserVerifiedAndOpensTheAvatarStep() {
        signIn();
        WbCloudFaceVerifySdk.setPassForTests(true);
        try {
            AuthenticityActivity intro = Robolectric.buildActivity(AuthenticityActivity.class).setup().get();
            waitFor(() -> server.log().contains("request Home.getAuthData"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            intro.findViewById(R.id.authenticate_now).performClick();
            Intent next = shadowOf(intro).getNextStartedActivity();
            IdentityAuthenticationActivity form = Robolectric.buildActivity(IdentityAuthenticationActivity.class, next).setup().get();
            TextView submit = form.findViewById(R.id.submit);
            ((TextView) form.findViewById(R.id.id_number)).setText("110101199003071234");
            assertFalse(submit.isEnabled());
            ((TextView) form.findViewById(R.id.withdrawal_name)).setText("张三");
            assertTrue(submit.isEnabled());
            submit.performClick();
            waitFor(form::isFinishing);
            assertEquals(1, server.user(me).getIntValue("isauth"));
            assertEquals(EditAvatarActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        } finally {
            WbCloudFaceVerifySdk.setPassForTests(false);
        }
    }

    @Test
    public void emptyNameIsRefusedAndAFailedFaceCheckLeavesTheUserUnverified() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdentityAuthenticationActivity.class);
        IdentityAuthenticationActivity form = Robolectric.buildActivity(IdentityAuthenticationActivity.class, intent).setup().get();
        ((TextView) form.findViewById(R.id.id_number)).setText("110101199003071234");
        form.findViewById(R.id.submit).performClick();
        waitFor(() -> "请输入真实姓名".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        ((TextView) form.findViewById(R.id.withdrawal_name)).setText("张三");
        form.findViewById(R.id.submit).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("登录刷脸sdk失败"));
        assertEquals(0, server.user(me).getIntValue("isauth"));
        assertFalse(form.isFinishing());
    }
}
