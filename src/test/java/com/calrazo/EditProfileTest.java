/*
 * Drives the profile-editing, real-person verification, album and photo-wall screens under
 * Robolectric, then reads the server's stored user record to confirm what each screen sent. Every
 * test starts with signIn, which creates the user, logs the app in with a token the server issued
 * and grants storage and camera permissions. Tests that pick an image call picture first, which
 * publishes a file path through a system property that clearPicks removes after each test. Network
 * replies arrive asynchronously, so checks on server or screen state go through waitFor instead of
 * asserting at once. The wall tests keep a running album count in albumPhotos, so their helper
 * calls must run in order within one test.
 */
package com.calrazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.qualerel.common.bean.PhotoBean;
import com.qualerel.common.views.SettingBar;
import com.qualerel.main.R;
import com.qualerel.main.activity.AuthActivity;
import com.qualerel.main.activity.AuthenticityActivity;
import com.qualerel.main.activity.EditAvatarActivity;
import com.qualerel.main.activity.IdentityAuthenticationActivity;
import com.qualerel.main.activity.MainActivity;
import com.qualerel.main.activity.MyPhotoActivity;
import com.qualerel.main.activity.MyPhotoPubActivity;
import com.qualerel.main.activity.MyWallChooseImageActivity;
import com.qualerel.main.activity.MyWallDetailActivity;
import com.qualerel.main.bean.WallBean;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import adapters.PhotoWallAdapter;
import app.config.AppConfig;
import backend.ProfileEditServices;

/** Edit profile, avatar, real-person verification, album and wall against the backend stand-in. */
public class EditProfileTest extends AppTestBase {
    /**
     * Server id of the signed-in user, set by signIn; every helper that reads the server record
     * needs signIn to have run first.
     */
    private String me;

    private void signIn() {
        me = server.addUser("13700000001");
        // Written on the server before the app logs in, so every screen loads a record that
        // already carries this value.
        server.put(me, "sex", 2);
        AppConfig.getInstance().setLoginInfo(me, server.issueToken(me), true);
        // Granted up front so the album and camera paths proceed without stopping at a runtime
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** A picture the test writes and the picker hands out: wide, so the crop has to cut it square. */
    private static File picture(int width, int height) throws Exception {
        // A solid-colour bitmap of the requested size; the tests only care about its dimensions,
        // never its pixels.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path is published under this property rather than returned to the screen; callers
        // ignore the returned file.
        System.setProperty("pictureselector.picks", file.getAbsolutePath());
        return file;
    }

    @After
    public void clearPicks() {
        // Runs after every test, even a failed one, so one test's pick never leaks into the next
        // test's picker.
        System.clearProperty("pictureselector.picks");
    }

    private static String right(AuthActivity activity, int id) {
        // Reads the value shown on the right of a SettingBar; an id that is not a SettingBar
        // throws a ClassCastException.
        return ((SettingBar) activity.findViewById(id)).getRightText().toString();
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted UI work such as the picker result
        // finishes before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the latest text dialog and saves it. */
    private static void typeAndSave(String text) {
        // Relies on the click just before it having opened the text dialog, since it always takes
        // the latest one.
        Dialog dialog = latestDialog();
        // Searches the whole dialog view tree because the input field's id is not used; a dialog
        // without one ends in a NullPointerException.
        EditText input = findEdit((ViewGroup) dialog.getWindow().getDecorView());
        input.setText(text);
        click(dialog, R.id.save);
    }

    /**
     * Depth-first search that returns the first EditText in child order, descending into nested
     * groups, and null when the tree holds none.
     */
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
        // Waits until the nickname bar matches the server record, so the screen has finished
        // loading before a test edits or submits it.
        waitFor(() -> right(activity, R.id.sb_setting_nickname).equals(server.user(me).getString("user_nickname")));
        return activity;
    }

    private void pickAvatarFromAlbum(AuthActivity activity) {
        activity.findViewById(R.id.editAvatar).performClick();
        Dialog list = latestDialog();
        ((ViewGroup) list.findViewById(R.id.ll_list_items)).getChildAt(1).performClick();
        // Drains the looper so the picked avatar is in place before the caller continues.
        idle();
    }

    @Test
    public void editProfileUploadsACroppedAvatarAndSavesTheFields() throws Exception {
        signIn();
        // A 1200 by 900 picture, which the assertions below expect to be stored as 800 by 800.
        picture(1200, 900);
        AuthActivity activity = openEditProfile();
        assertEquals("13700000001", right(activity, R.id.sb_setting_phone));

        // All edits below stay on the screen until the single submit sends them together.
        pickAvatarFromAlbum(activity);
        activity.findViewById(R.id.sb_setting_nickname).performClick();
        typeAndSave("小雨");
        activity.findViewById(R.id.sb_setting_occupation).performClick();
        typeAndSave("设计师");
        activity.findViewById(R.id.btn_submit).performClick();
        // The avatar field only contains the files path once the upload has finished and the new
        // address was saved.
        waitFor(() -> server.user(me).getString("avatar").contains("/files/"));
        waitFor(() -> right(activity, R.id.sb_setting_nickname).equals("小雨"));
        assertEquals("设计师", server.user(me).getString("position"));

        // Downloads the avatar from the address the server stored and decodes it to check the
        // crop's result.
        try (InputStream in = new URL(server.user(me).getString("avatar")).openStream()) {
            Bitmap stored = BitmapFactory.decodeStream(in);
            assertEquals(800, stored.getWidth());
            assertEquals(800, stored.getHeight());
        }

        // A separate main screen must show the new nickname on its me tab, proving the change
        // reaches other screens through the server.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab", 0)).setup().get();
        main.findViewById(R.id.tab_me).performClick();
        TextView name = main.findViewById(R.id.name);
        waitFor(() -> "小雨".equals(name.getText().toString()));
    }

    private void saveLatest(AuthActivity activity, int bar) {
        activity.findViewById(bar).performClick();
        // Waits for a dialog that is both showing and has a save button, since the click may open
        // it only after a posted step.
        waitFor(() -> latestDialog() != null && latestDialog().isShowing() && latestDialog().findViewById(R.id.save) != null);
        if (latestDialog().findViewById(R.id.rv_date) != null) {
            sleepPastSingleClick(); // a list picker's save ignores a second tap within a second
        }
        click(latestDialog(), R.id.save);
    }

    private static void sleepPastSingleClick() {
        try {
            // One millisecond over a full second, so the gap after the previous save is strictly
            // longer than the picker's one-second window.
            Thread.sleep(1001);
        } catch (InterruptedException e) {
            // Turns the checked interrupt into an unchecked one so the helper and its callers need
            // not declare it.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void pickersFillEveryFieldAndTheSaveKeepsThem() {
        signIn();
        AuthActivity activity = openEditProfile();
        // Each picker is saved with its default selection, so the assertions below compare
        // displayed text with stored values rather than fixed numbers.
        saveLatest(activity, R.id.sb_setting_date_of_birth);
        saveLatest(activity, R.id.sb_setting_location);
        saveLatest(activity, R.id.sb_setting_height);
        saveLatest(activity, R.id.sb_setting_weight);
        saveLatest(activity, R.id.sb_setting_monthly_income);
        saveLatest(activity, R.id.sb_setting_degree);
        saveLatest(activity, R.id.sb_setting_emotional_condition);
        activity.findViewById(R.id.sb_setting_dating_declaration).performClick();
        typeAndSave("认真交友");
        activity.findViewById(R.id.sb_setting_hobbies).performClick();
        // The hobby dialog has its own input and add button, so typeAndSave cannot be used here.
        Dialog hobbies = latestDialog();
        ((EditText) hobbies.findViewById(R.id.et_hobby_input)).setText("爬山");
        // Adding turns the typed text into a hobby entry; saving without adding would keep none.
        click(hobbies, R.id.tv_hobby_add);
        click(hobbies, R.id.save);
        // Captured before submit so the stored parts can be compared with exactly what the screen
        // showed.
        String address = right(activity, R.id.sb_setting_location);
        assertFalse(address.isEmpty());
        activity.findViewById(R.id.btn_submit).performClick();
        // The dating declaration is stored in the signature field; once it appears the submit has
        // landed, and the record is then read once.
        waitFor(() -> "认真交友".equals(server.user(me).getString("signature")));
        com.alibaba.fastjson.JSONObject saved = server.user(me);
        assertEquals("爬山", saved.getString("hobby"));
        // The screen shows province, city and district joined by hyphens, e.g. three stored parts
        // A, B and C must match a displayed A-B-C.
        assertEquals(address, saved.getString("province") + "-" + saved.getString("city") + "-" + saved.getString("district"));
        // The stored height is the bare number, and the screen adds cm, e.g. a stored 170 is shown
        // as 170cm.
        assertEquals(right(activity, R.id.sb_setting_height), saved.getString("height") + "cm");
        assertEquals(right(activity, R.id.sb_setting_monthly_income), saved.getString("yueshouru"));
        assertFalse(saved.getString("birthday").isEmpty());
        assertFalse(saved.getString("weight").isEmpty());
        assertFalse(saved.getString("xueli").isEmpty());
        assertFalse(saved.getString("ganqinggaikuang").isEmpty());
    }

    @Test
    public void overLongNicknameIsCutToTenAndSubmitWithoutChangesIsRefused() {
        signIn();
        AuthActivity activity = openEditProfile();
        // With no field changed, submit is refused with a toast instead of saving.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("您没有修改内容", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.sb_setting_nickname).performClick();
        // Twelve characters are typed; the screen keeps only the first ten, and those ten are what
        // the server ends up with.
        typeAndSave("一二三四五六七八九十十一");
        assertEquals("一二三四五六七八九十", right(activity, R.id.sb_setting_nickname));
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "一二三四五六七八九十".equals(server.user(me).getString("user_nickname")));
    }

    @Test
    public void failedUploadLeavesTheAvatarAndSaysTheUploadFailed() throws Exception {
        signIn();
        // A square 600 by 600 picture, so the crop has nothing to cut.
        picture(600, 600);
        AuthActivity activity = openEditProfile();
        pickAvatarFromAlbum(activity);
        // Uploads are refused only after the pick, so picking succeeds and just the upload during
        // submit fails.
        ProfileEditServices.refuseUploads(server, true);
        activity.findViewById(R.id.btn_submit).performClick();
        // String.valueOf turns a missing toast into the text null, so the comparison never throws
        // while the toast is still pending.
        waitFor(() -> activity.getString(com.qualerel.dynamic.R.string.upload_fail).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The stored avatar still has its initial value, so the failed upload wrote nothing.
        assertEquals("", server.user(me).getString("avatar"));
    }

    @Test
    public void verifiedUserChangesTheAvatarAfterTheFaceCheck() throws Exception {
        signIn();
        // Marked verified before the screen opens, which sends the avatar click to a separate
        // screen instead of the album dialog.
        server.put(me, "isauth", 1);
        picture(900, 1200);
        AuthActivity edit = openEditProfile();
        edit.findViewById(R.id.editAvatar).performClick();
        Intent next = shadowOf(edit).getNextStartedActivity();
        assertEquals(EditAvatarActivity.class.getName(), next.getComponent().getClassName());
        // The edit screen finishes itself as it hands over to the avatar screen.
        assertTrue(edit.isFinishing());

        // Built from the captured intent so the avatar screen gets exactly the extras the edit
        // screen sent.
        EditAvatarActivity activity = Robolectric.buildActivity(EditAvatarActivity.class, next).setup().get();
        activity.findViewById(R.id.edit).performClick();
        ((ViewGroup) latestDialog().findViewById(R.id.ll_list_items)).getChildAt(1).performClick();
        // The tips line is hidden once the pick passes the face check, which must happen before
        // submitting.
        waitFor(() -> activity.findViewById(R.id.tips_process).getVisibility() == android.view.View.GONE);
        activity.findViewById(R.id.modify_avatar).performClick();
        // The avatar screen finishes after the upload and save, so the stored address can be
        // checked at once.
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
        // A user never marked verified gets the verification prompt in the tips line instead of a
        // passed check.
        waitFor(() -> "请先完成真人认证".equals(tips.getText().toString()));
        activity.findViewById(R.id.modify_avatar).performClick();
        assertEquals("请先完成真人认证", ShadowToast.getTextOfLatestToast());
        // No upload token was ever requested, so the refusal happened before any upload began.
        assertFalse(server.log().contains("request Upload.GetQiniuToken"));
    }

    @Test
    public void realPersonVerificationMarksTheUserVerifiedAndOpensTheAvatarStep() {
        signIn();
        // Forces the face SDK to pass; the finally block resets it because the next test depends
        // on the failing path.
        WbCloudFaceVerifySdk.setPassForTests(true);
        try {
            AuthenticityActivity intro = Robolectric.buildActivity(AuthenticityActivity.class).setup().get();
            RecyclerView texts = intro.findViewById(R.id.textRecyclerView);
            // Waits for the introduction texts to load before moving on, since the list fills
            // asynchronously.
            waitFor(() -> texts.getAdapter().getItemCount() > 0);
            intro.findViewById(R.id.authenticate_now).performClick();
            Intent next = shadowOf(intro).getNextStartedActivity();
            IdentityAuthenticationActivity form = Robolectric.buildActivity(IdentityAuthenticationActivity.class, next).setup().get();
            TextView submit = form.findViewById(R.id.submit);
            ((TextView) form.findViewById(R.id.id_number)).setText("110101199003071234");
            // With only the id number filled, submit stays disabled; it enables once the name is
            // filled too.
            assertFalse(submit.isEnabled());
            ((TextView) form.findViewById(R.id.withdrawal_name)).setText("张三");
            assertTrue(submit.isEnabled());
            submit.performClick();
            waitFor(form::isFinishing);
            // The server now marks the user verified, and the form then opens the avatar step.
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
        // performClick runs the click listener even on a disabled view, so the empty-name check is
        // reached although the button is not enabled.
        form.findViewById(R.id.submit).performClick();
        waitFor(() -> "请输入真实姓名".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        ((TextView) form.findViewById(R.id.withdrawal_name)).setText("张三");
        form.findViewById(R.id.submit).performClick();
        // With the SDK left in its failing mode, the face check fails and the toast reports the
        // SDK login failure.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("登录刷脸sdk失败"));
        assertEquals(0, server.user(me).getIntValue("isauth"));
        // The form stays open after the failure so the user can retry.
        assertFalse(form.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked picture's preview is decoded by ImageView.setImageURI
    public void albumAddsAPickedPrivatePhotoThroughThePublishScreen() throws Exception {
        signIn();
        ActivityController<MyPhotoActivity> albumScreen = Robolectric.buildActivity(MyPhotoActivity.class).setup();
        RecyclerView list = albumScreen.get().findViewById(R.id.refreshView);
        // The album starts with one item, and tapping it opens the publish screen, so position 0
        // acts as the add entry.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyPhotoPubActivity.class.getName(), next.getComponent().getClassName());
        MyPhotoPubActivity pub = Robolectric.buildActivity(MyPhotoPubActivity.class, next).setup().get();
        pub.findViewById(R.id.btn_publish).performClick();
        // Publishing before any picture is chosen is refused with the choose prompt.
        assertEquals(pub.getString(R.string.photo_pub_choose), ShadowToast.getTextOfLatestToast());

        // Set only now, so the earlier publish attempt had no picture.
        picture(400, 300);
        pub.findViewById(R.id.img).performClick();
        pub.findViewById(R.id.btn_visibility).performClick();
        ((ViewGroup) latestDialog().findViewById(R.id.ll_list_items)).getChildAt(1).performClick();
        pub.findViewById(R.id.btn_publish).performClick();
        waitFor(pub::isFinishing);
        // Pausing and resuming the album screen makes it reload, after which it lists the add
        // entry plus the new photo.
        albumScreen.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        PhotoBean photo = ((PhotoWallAdapter) list.getAdapter()).getList().get(1);
        assertEquals(1, photo.getIsprivate());
        try (InputStream in = new URL(photo.getThumb()).openStream()) {
            // At least one byte from the thumbnail address proves the uploaded file can be
            // fetched.
            assertTrue(in.read() >= 0);
        }
    }

    /**
     * Photos this test has added to the album, used to find the newest one in the choose grid;
     * JUnit creates a new instance per test, so it starts at zero in each test.
     */
    private int albumPhotos;

    /** A new album photo goes on the wall through the choose screen: action 0 adds it, 1 replaces oldId. */
    private void addWallPicture(int action, String oldId) throws Exception {
        // nanoTime keeps the key distinct across calls, so each added photo is its own file and
        // the wall check can find it.
        String key = "album" + System.nanoTime() + ".png";
        ProfileEditServices.storeFile(server, key, new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Adds the stored file to the album as a public photo straight over HTTP, without going
        // through any screen.
        URL setPhoto = new URL(AppConfig.baseUrl + "/appapi/?service=Photo.SetPhoto&isprivate=0&thumb=" + key
                + "&uid=" + me + "&token=" + server.issueToken(me));
        assertEquals(200, ((java.net.HttpURLConnection) setPhoto.openConnection()).getResponseCode());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWallChooseImageActivity.class)
                .putExtra("wallAction", action).putExtra("wallOldId", oldId);
        MyWallChooseImageActivity choose = Robolectric.buildActivity(MyWallChooseImageActivity.class, intent).setup().get();
        choose.findViewById(R.id.btn_confirm).performClick();
        // Confirming before any photo is selected shows the tip and does not finish.
        assertEquals(choose.getString(R.string.wall_img_tip), ShadowToast.getTextOfLatestToast());
        RecyclerView grid = choose.findViewById(R.id.recyclerView);
        // The photo just added is expected as the last grid item, e.g. the third call waits for
        // three items and taps position 2.
        int photos = ++albumPhotos;
        waitFor(() -> grid.getAdapter().getItemCount() == photos);
        // Measuring and laying out the grid makes the RecyclerView bind its rows; without it
        // findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(photos - 1).itemView.performClick();
        choose.findViewById(R.id.btn_confirm).performClick();
        waitFor(choose::isFinishing);
        // The wall entry now refers to the new file key, whether it was added or replaced.
        assertTrue(ProfileEditServices.walls(server, me).toJSONString().contains(key));
    }

    private MyWallDetailActivity openWall(int index) {
        // Reads the wall from the server so the opened screen gets the same id, thumbnail and
        // count the server holds.
        JSONArray wall = ProfileEditServices.walls(server, me);
        WallBean bean = new WallBean();
        bean.setId(wall.getJSONObject(index).getString("id"));
        bean.setThumb(wall.getJSONObject(index).getString("thumb"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWallDetailActivity.class)
                .putExtra("wallBean", bean).putExtra("wallImageSize", wall.size()).putExtra("wallIsVideo", false);
        MyWallDetailActivity detail = Robolectric.buildActivity(MyWallDetailActivity.class, intent).setup().get();
        // Opens the more menu, so callers read it right after this returns.
        detail.findViewById(R.id.btn_more).performClick();
        return detail;
    }

    @Test
    public void wallPictureIsDeletedWhileOthersRemainAndTheLastIsOnlyReplaced() throws Exception {
        signIn();
        addWallPicture(0, null);
        addWallPicture(0, null);
        assertEquals(2, ProfileEditServices.walls(server, me).size());

        MyWallDetailActivity detail = openWall(0);
        AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(2, menu.getListView().getAdapter().getCount());
        // The second item, followed by confirming the alert, deletes this picture and finishes the
        // screen.
        shadowOf(menu).clickOnItem(1);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);
        JSONArray wall = ProfileEditServices.walls(server, me);
        assertEquals(1, wall.size());

        MyWallDetailActivity last = openWall(0);
        menu = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // With a single picture left, the delete item is gone and only the replace item remains.
        assertEquals(1, menu.getListView().getAdapter().getCount());
        shadowOf(menu).clickOnItem(0);
        Intent replace = shadowOf(last).getNextStartedActivity();
        // getIntExtra defaults to 0, so a missing extra would read as add rather than replace.
        assertEquals(1, replace.getIntExtra("wallAction", 0));
        // Replaces through the choose screen with the old id it was given; albumPhotos is now at 3
        // for this test.
        addWallPicture(1, replace.getStringExtra("wallOldId"));
        JSONArray replaced = ProfileEditServices.walls(server, me);
        assertEquals(1, replaced.size());
        // Still one picture, but under a new id, so the old entry was replaced rather than kept.
        assertFalse(replaced.getJSONObject(0).getString("id").equals(wall.getJSONObject(0).getString("id")));
    }
}
