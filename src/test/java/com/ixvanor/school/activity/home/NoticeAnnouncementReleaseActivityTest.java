/*
 * Robolectric tests of the screen where a teacher writes a notice, picks a class and attaches
 * pictures, plus the static helpers that `NoticeAnnouncementActivityTest` imports. A test opens
 * the release screen with `openRelease`, fills it with `chooseClass`, `pick` and `publish`, then
 * checks the server through `listed` and `titles`, which query as the current login. The `check*`
 * methods take the release opener or screen and a type, so one body can cover more than one kind
 * of item. Because Robolectric records started activities without launching them, each helper
 * builds the next screen from the recorded intent and feeds results back by hand.
 */
package com.ixvanor.school.activity.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvanor.school.AppCase;
import com.ixvanor.school.R;
import com.ixvanor.school.adapter.SelectPictureAdapter;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.common.SysInfo;
import com.ixvanor.school.model.NoticeAnnouncementModel;
import com.ixvanor.school.model.TeacherClassModel;
import com.ixvanor.school.server.SchoolServer;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A teacher publishes a notice to a class, with or without pictures. */
public class NoticeAnnouncementReleaseActivityTest extends AppCase {

    /** Taps the list's title action: the release screen must be started for result 1; returns it created. */
    static <T extends Activity> T openRelease(Activity list, Class<T> cls) {
        // The list's title action must start the release screen for result with request code 1;
        // the screen is then built and set up from that intent.
        click(list.findViewById(R.id.tv_common_right));
        IntentForResult sent = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(cls.getName(), sent.intent.getComponent().getClassName());
        assertEquals(1, sent.requestCode);
        return Robolectric.buildActivity(cls, sent.intent).setup().get();
    }

    /** A small PNG of one colour in the cache dir, as a file Uri. */
    static Uri png(int colour) {
        // The file is named after the colour, so equal colours reuse one file and different
        // colours give different files.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "src_" + colour + ".png");
        // Fills an 8×8 bitmap with the one colour and writes it as PNG.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // The IOException is wrapped unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
        return Uri.fromFile(file);
    }

    /** Taps the add tile (tv_add) and answers the picker with these pictures. */
    static void pick(Activity release, Uri... pictures) {
        RecyclerView grid = release.findViewById(R.id.rv_picture);
        // The add tile sits right after the picked pictures (with four picked it is at position
        // 4), so this needs fewer than nine picked, since at nine the tile is gone.
        tapInRow(grid, picked(release).size(), R.id.tv_add);
        IntentForResult sent = shadowOf(release).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, sent.intent.getAction());
        // The first Uri starts the ClipData and the rest are appended in order; at least one
        // picture must be given.
        ClipData clip = ClipData.newRawUri("", pictures[0]);
        for (int i = 1; i < pictures.length; i++) {
            clip.addItem(new ClipData.Item(pictures[i]));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        // Returns the pictures as the picker's result, then runs the main looper so the grid
        // updates before the caller reads it.
        shadowOf(release).receiveResult(sent.intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<LocalMedia> picked(Activity release) {
        // `getData` holds only the picked pictures; the add tile is not part of it.
        return ((SelectPictureAdapter) ((RecyclerView) release.findViewById(R.id.rv_picture)).getAdapter()).getData();
    }

    /** Opens the class row, returns the dialog's entries and taps entry `which`. */
    static List<String> chooseClass(Activity release, int which) {
        click(release.findViewById(R.id.ll_class_assignment));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // The dialog's entries are `TeacherClassModel`s, read in their shown order.
            names.add(((TeacherClassModel) rows.getAdapter().getItem(i)).getClass_name());
        }
        // Clicks entry `which` as if tapped, then idles so the chosen name reaches
        // `tv_class_assignment`.
        rows.performItemClick(null, which, which);
        shadowOf(Looper.getMainLooper()).idle();
        return names;
    }

    /** Types the text, taps 发表 and waits for the answer. */
    static void publish(Activity release, String text) {
        ((EditText) release.findViewById(R.id.et_content)).setText(text);
        // Waits for the screen to finish, so it only suits sends the server accepts; the
        // empty-text test clicks 发表 itself instead.
        click(release.findViewById(R.id.tv_common_right));
        idleUntil(release::isFinishing);
    }

    /** Titles of type 1 (notices) or 2 (homework) that the logged-in user is given, newest first. */
    static List<String> titles(int type) {
        List<String> titles = new ArrayList<>();
        for (NoticeAnnouncementModel n : listed(type)) {
            titles.add(n.getTitle());
        }
        return titles;
    }

    static List<NoticeAnnouncementModel> listed(int type) {
        // Asks for page 1 with up to 20 items as the logged-in user, so results depend on who is
        // logged in and cover only the newest 20.
        return HttpUtils.getApi().lookNoticeAnnouncement(SysInfo.getId(), type, 1, 20).toBlocking().single().getData();
    }

    /** Registers and logs in a parent whose only child (S1005) is in class 2. */
    static void loginClassTwoParent(SchoolServer server) {
        String mobile = "13800000009";
        // The verification code is read back from the server's record of the last SMS sent to that
        // number, then used to register a parent with student S1005.
        HttpUtils.getApi().sendVerificationCode("security_sms", mobile, 1).toBlocking().single();
        HttpUtils.getApi().registerParent(mobile, server.lastSmsCode(mobile, 1), "S1005", "刘洋洋", PASSWORD, PASSWORD)
                .toBlocking().single();
        assertNull(server.lastQuery("user/app_parentRegist.action"));
        login(mobile);
    }

    /** The body of an image URL, which must answer 200 over HTTP. */
    static byte[] fetch(String url) throws IOException {
        // Uses a new OkHttpClient for each fetch, and try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            return response.body().bytes();
        }
    }

    /**
     * Logs in as the teacher, opens the list and then the release screen from its title action.
     */
    private Activity open() {
        login(TEACHER);
        return openRelease(start(NoticeAnnouncementActivity.class), NoticeAnnouncementReleaseActivity.class);
    }

    /** The class row offers 全部班级 then the teacher's classes; the choice decides which parents see it. */
    @Test
    public void theChosenClassDecidesWhichParentsSeeTheNotice() {
        // Passes `open` as a Supplier because the check opens a fresh release screen twice.
        checkClassChoice(this::open, 1, server);
    }

    /** Pictures are added through the picker up to 9 in all, removed with their ×, previewed on a tap. */
    @Test
    public void picturesAreAddedUpToNineRemovedAndPreviewed() {
        checkPictures(open());
    }

    /** 发表 with pictures sends them in their order; parents of the class see them and their URLs answer. */
    @Test
    public void aNoticeWithPicturesReachesTheParentWithItsPictures() throws IOException {
        checkPublishWithPictures(open(), 1);
    }

    /** Error path: an empty text is refused by the server; its message shows and the screen stays open. */
    @Test
    public void anEmptyNoticeIsRefusedAndTheScreenStays() {
        Activity release = open();
        ((EditText) release.findViewById(R.id.et_content)).setText("");
        click(release.findViewById(R.id.tv_common_right));

        assertToast("内容不能为空");
        assertFalse(release.isFinishing());
        // Nothing must have been stored on the server.
        assertTrue(titles(1).isEmpty());
    }

    static void checkClassChoice(Supplier<Activity> open, int type, SchoolServer server) {
        Activity toOne = open.get();
        assertEquals("全部班级", ((TextView) toOne.findViewById(R.id.tv_class_assignment)).getText().toString());
        // Entry 0 is 全部班级 and the teacher's classes follow, so index 1 picks 一年级一班.
        assertEquals(Arrays.asList("全部班级", "一年级一班", "一年级二班"), chooseClass(toOne, 1));
        assertEquals("一年级一班", ((TextView) toOne.findViewById(R.id.tv_class_assignment)).getText().toString());
        publish(toOne, "一班");
        // A second, fresh screen keeps the default 全部班级.
        publish(open.get(), "全部");

        // Newest first: 全部 was published after 一班.
        assertEquals(Arrays.asList("全部", "一班"), titles(type));
        login(PARENT);
        assertEquals(Arrays.asList("全部", "一班"), titles(type));
        // A parent whose child is in class 2 sees only the item sent to all classes.
        loginClassTwoParent(server);
        assertEquals(Arrays.asList("全部"), titles(type));
    }

    static void checkPictures(Activity release) {
        RecyclerView grid = release.findViewById(R.id.rv_picture);
        // Four pictures give five grid items, the fifth being the add tile.
        pick(release, png(Color.RED), png(Color.GREEN), png(Color.BLUE), png(Color.BLACK));
        assertEquals(4, picked(release).size());
        assertEquals(5, grid.getAdapter().getItemCount());

        Uri[] seven = new Uri[7];
        for (int i = 0; i < 7; i++) {
            seven[i] = png(Color.rgb(10 * i, 0, 0));
        }
        // Seven more would make 11, but only 9 are kept, and at 9 the grid shows no add tile.
        pick(release, seven);
        assertEquals(9, picked(release).size());
        assertEquals(9, grid.getAdapter().getItemCount());

        String second = picked(release).get(1).getPath();
        // Removing picture 0 shifts the former second picture to the front, and the add tile
        // returns (8 pictures + 1 tile).
        tapInRow(grid, 0, R.id.tv_delete);
        assertEquals(8, picked(release).size());
        assertEquals(second, picked(release).get(0).getPath());
        assertEquals(9, grid.getAdapter().getItemCount());

        // Tapping picture 2 opens the external preview on page 2 of all 8 pictures.
        tapInRow(grid, 2, R.id.iv_picture);
        Intent sent = shadowOf(release).getNextStartedActivity();
        assertEquals(PictureExternalPreviewActivity.class.getName(), sent.getComponent().getClassName());
        Activity preview = Robolectric.buildActivity(PictureExternalPreviewActivity.class, sent).setup().get();
        ViewPager pager = (ViewPager) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(8, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
    }

    static void checkPublishWithPictures(Activity release, int type) throws IOException {
        chooseClass(release, 1);
        pick(release, png(Color.RED), png(Color.GREEN), png(Color.BLUE));
        // The picked list is copied before publishing, because the screen finishes and its adapter
        // may change.
        List<LocalMedia> pictures = new ArrayList<>(picked(release));
        publish(release, "请带画笔");

        assertToast("发布成功");
        assertEquals(Activity.RESULT_OK, shadowOf(release).getResultCode());
        login(PARENT);
        NoticeAnnouncementModel item = listed(type).get(0);
        assertEquals("请带画笔", item.getTitle());
        assertEquals(3, item.getImageArr().size());
        for (int i = 0; i < 3; i++) {
            // Each fetched picture must match the bytes of the compressed file, not the original,
            // in the order picked.
            assertArrayEquals(Files.readAllBytes(new File(pictures.get(i).getCompressPath()).toPath()),
                    fetch(item.getImageArr().get(i)));
        }
    }
}
