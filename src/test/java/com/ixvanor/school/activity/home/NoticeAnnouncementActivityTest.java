/*
 * Robolectric tests of the notice list screen, run against the in-process `SchoolServer` that
 * `AppCase` provides. Each test first seeds items on the server through the same blocking Api the
 * app uses, then logs in as a parent or teacher, opens the screen and reads its rows back. The
 * static `check*` methods take the list class and type 1 or 2, so one body covers notices and
 * homework, and they lean on helpers imported from `NoticeAnnouncementReleaseActivityTest`.
 * Seeding must happen before a screen starts, because each list loads once when it opens and again
 * only on refresh or a returned result.
 */
package com.ixvanor.school.activity.home;

import static com.ixvanor.school.activity.home.NoticeAnnouncementReleaseActivityTest.png;
import static com.ixvanor.school.activity.home.NoticeAnnouncementReleaseActivityTest.publish;
import static com.ixvanor.school.activity.home.NoticeAnnouncementReleaseActivityTest.listed;
import static com.ixvanor.school.activity.home.NoticeAnnouncementReleaseActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.school.AppCase;
import com.ixvanor.school.MainActivity;
import com.ixvanor.school.R;
import com.ixvanor.school.activity.common.PicturePreviewActivity;
import com.ixvanor.school.common.Api;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.server.SchoolServer;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** The notices list of parents and teachers, its pictures, publishing and deleting. */
public class NoticeAnnouncementActivityTest extends AppCase {

    /** The teacher publishes type 1 (notice) or 2 (homework) through the Api, with that many pictures. */
    static void seed(int type, String title, String classId, int pictures) {
        // Every call below blocks with `toBlocking().single()`, so the item is on the server
        // before the test opens any screen.
        Api api = HttpUtils.getApi();
        // With no pictures the plain-field overloads are used; type 1 goes to
        // `releaseNoticeAnnouncement` and any other type to `releaseClassAssignment`.
        if (pictures == 0) {
            (type == 1 ? api.releaseNoticeAnnouncement("2", title, classId) : api.releaseClassAssignment("2", title, classId))
                    .toBlocking().single();
            return;
        }
        // The multipart form repeats the plain call's fields: user id "2", title and class id,
        // where an empty class id means no single class.
        Map<String, String> fields = new HashMap<>();
        fields.put("user_id", "2");
        fields.put("title", title);
        fields.put("class_id", classId);
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < pictures; i++) {
            // Each picture gets its own green level (i=0 gives rgb(0,0,0), i=1 gives rgb(0,40,0)),
            // and `png` names its file by colour, so the pictures are distinct files.
            File file = new File(png(Color.rgb(0, 40 * i, 0)).getPath());
            // Parts are named img0, img1 and so on in loop order, each sent as image/png.
            parts.add(MultipartBody.Part.createFormData("img" + i, file.getName(),
                    RequestBody.create(MediaType.parse("image/png"), file)));
        }
        (type == 1 ? api.releaseNoticeAnnouncement(fields, parts) : api.releaseClassAssignment(fields, parts))
                .toBlocking().single();
    }

    /** The row views of a list once it shows `rows` rows. */
    static List<View> rows(Activity list, int rows) {
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Waits until the adapter holds enough items and the last wanted position has been laid
        // out; without the second check `findViewHolderForAdapterPosition` could return null
        // below.
        idleUntil(() -> rv.getAdapter().getItemCount() >= rows && rv.findViewHolderForAdapterPosition(rows - 1) != null);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            views.add(rv.findViewHolderForAdapterPosition(i).itemView);
        }
        return views;
    }

    /**
     * Reads the text of a child found by id; the child must be a `TextView`.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The picture count comes from the row's own nested `rv_picture` adapter, not from the outer
     * list.
     */
    static int pictures(View row) {
        return ((RecyclerView) row.findViewById(R.id.rv_picture)).getAdapter().getItemCount();
    }

    /** The message of the support AlertDialog shown last. */
    static String dialogMessage() {
        // Waits until the latest dialog is a support `AlertDialog`, then reads the standard
        // message view from its window.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message);
    }

    /** The data of a list screen's adapter. */
    static List<?> data(Activity list) {
        // `getData` holds only the loaded items, so footer rows such as 没有更多了 are not counted,
        // unlike `getItemCount`.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    /** A parent opens 通知公告 from home: notices of their classes, newest first, teacher, time, text, pictures. */
    @Test
    public void aParentSeesTheNoticesOfTheirClasses() {
        checkParentList(NoticeAnnouncementActivity.class, 1, R.id.ll_notice_announcement);
    }

    /** A tap on a row's second picture opens the preview of that notice's pictures on the second. */
    @Test
    public void aPictureOpensThePreviewOnIt() {
        checkPreview(NoticeAnnouncementActivity.class, 1);
    }

    /** The teacher's 发布公告 opens the release for result; on RESULT_OK the list reloads. */
    @Test
    public void aTeacherPublishesAndTheListReloads() {
        checkPublishReloads(NoticeAnnouncementActivity.class, "发布公告", NoticeAnnouncementReleaseActivity.class, 1);
    }

    /** The teacher deletes a row after confirming; it leaves the list and the server. */
    @Test
    public void aTeacherDeletesANotice() {
        checkDelete(NoticeAnnouncementActivity.class, 1, "是否删除这条通告?");
    }

    /**
     * Three items are seeded: one of this type for class 1, one of the other type (3 - type turns
     * 1 into 2 and 2 into 1), and one of this type for class 2 with two pictures; the parent must
     * get exactly the two of this type.
     */
    static void checkParentList(Class<? extends Activity> cls, int type, int tile) {
        seed(type, "春游", "1", 0);
        seed(3 - type, "别的类型", "", 0);
        seed(type, "运动会", "2", 2);
        // The list is reached through the home tile rather than started directly, so the tile's
        // navigation is checked too.
        login(PARENT);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(tile));
        Activity list = next(main, cls);

        List<View> rows = rows(list, 2);
        assertEquals(2, data(list).size());
        // 运动会 was seeded last, so newest-first puts it in row 0.
        assertEquals("运动会", text(rows.get(0), R.id.tv_content));
        // The hint is the teacher's name, two tabs, then a time down to the minute.
        assertTrue(text(rows.get(0), R.id.tv_hint).matches("李老师\t\t\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals(2, pictures(rows.get(0)));
        assertEquals("春游", text(rows.get(1), R.id.tv_content));
        assertEquals(0, pictures(rows.get(1)));
        // Parents get no delete button and no title action; `assertNotEquals` accepts either GONE
        // or INVISIBLE for the action.
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.tv_delete).getVisibility());
        assertNotEquals(View.VISIBLE, list.findViewById(R.id.tv_common_right).getVisibility());
    }

    static void checkPreview(Class<? extends Activity> cls, int type) {
        // Three pictures with an empty class id, which the parent still sees.
        seed(type, "运动会", "", 3);
        login(PARENT);
        Activity list = start(cls);
        RecyclerView grid = rows(list, 1).get(0).findViewById(R.id.rv_picture);
        // Position 1 in the picture grid is the second picture.
        tapInRow(grid, 1, R.id.iv_content);

        PicturePreviewActivity preview = next(list, PicturePreviewActivity.class);
        ViewPager pager = preview.findViewById(R.id.previewViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        List<String> shown = new ArrayList<>();
        // The paths in the "content" extra must equal the server's image URLs for that item, in
        // the same order.
        for (LocalMedia media : preview.getIntent().<LocalMedia>getParcelableArrayListExtra("content")) {
            shown.add(media.getPath());
        }
        assertEquals(listed(type).get(0).getImageArr(), shown);
    }

    static void checkPublishReloads(Class<? extends Activity> cls, String action, Class<? extends Activity> releaseCls,
                                    int type) {
        // No seeding: a teacher sees the title action on an empty list.
        login(TEACHER);
        Activity list = start(cls);
        TextView right = list.findViewById(R.id.tv_common_right);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals(action, right.getText().toString());
        click(right);
        // Robolectric only records the for-result start, so the release screen is built from the
        // recorded intent below.
        IntentForResult sent = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(1, sent.requestCode);
        assertEquals(releaseCls.getName(), sent.intent.getComponent().getClassName());
        Activity release = Robolectric.buildActivity(releaseCls, sent.intent).setup().get();
        // `publish` waits until the release screen finishes.
        publish(release, "明天放假");
        assertToast("发布成功");
        // `titles` asks the server as the logged-in teacher, so this checks what was stored, not
        // what the list shows.
        assertEquals(Arrays.asList("明天放假"), titles(type));

        // Handing the release's result code and data back to the list is what makes it reload; row
        // 0 must then be the new item.
        shadowOf(list).receiveResult(sent.intent, shadowOf(release).getResultCode(), shadowOf(release).getResultIntent());
        assertEquals("明天放假", text(rows(list, 1).get(0), R.id.tv_content));
    }

    static void checkDelete(Class<? extends Activity> cls, int type, String confirm) {
        // 新的 is seeded second, so it is row 0 and is the one deleted.
        seed(type, "旧的", "", 0);
        seed(type, "新的", "", 0);
        login(TEACHER);
        Activity list = start(cls);
        rows(list, 2);
        tapInRow(list.findViewById(R.id.recyclerView), 0, R.id.tv_delete);
        assertEquals(confirm, dialogMessage());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        // The row leaves only after the server answers, so the test waits for the data to shrink.
        idleUntil(() -> data(list).size() == 1);
        assertEquals("旧的", text(rows(list, 1).get(0), R.id.tv_content));
        // The server must keep only 旧的.
        assertEquals(Arrays.asList("旧的"), titles(type));
    }

    /** Delete rules: 取消 keeps the row; a delete the server refuses (already gone) shows its message, the row stays. */
    @Test
    public void aCancelledOrRefusedDeleteKeepsTheRow() {
        seed(1, "旧通知", "", 0);
        seed(1, "新通知", "", 0);
        login(TEACHER);
        NoticeAnnouncementActivity list = start(NoticeAnnouncementActivity.class);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        rows(list, 2);
        tapInRow(rv, 0, R.id.tv_delete);
        // The negative button must delete nothing, neither on screen nor on the server.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, list.adapter.getData().size());
        assertEquals(2, titles(1).size());

        // Removes the newest item on the server directly while the screen still shows it, so the
        // screen's own delete of that id is refused.
        HttpUtils.getApi().deleteClassAssignment("2", list.adapter.getItem(0).getId()).toBlocking().single();
        tapInRow(rv, 0, R.id.tv_delete);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The toast carries the server's refusal message.
        assertToast("通知不存在");
        assertEquals(2, list.adapter.getData().size());
    }

    /** Paging: the 11th notice comes as page 2 at the list's end, then 没有更多了; a pull reloads page 1. */
    @Test
    public void theListPagesByTenAndAPullReloadsPageOne() {
        // Seeds 通知1 to 通知11; newest first, page 1 holds 通知11 down to 通知2.
        for (int i = 1; i <= 11; i++) {
            seed(1, "通知" + i, "", 0);
        }
        login(PARENT);
        NoticeAnnouncementActivity list = start(NoticeAnnouncementActivity.class);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        idleUntil(() -> list.adapter.getData().size() == 10);
        assertEquals(10, list.adapter.getData().size());

        // Scrolling to position 10, just past the first page, triggers loading page 2.
        rv.scrollToPosition(10);
        idleUntil(() -> list.adapter.getData().size() == 11);
        // Page 2 brings only the oldest item, 通知1, at index 10.
        assertEquals("通知1", list.adapter.getItem(10).getTitle());
        // Position 11 is now the footer row, which reads 没有更多了 after the last page.
        rv.scrollToPosition(11);
        idleUntil(() -> rv.findViewHolderForAdapterPosition(11) != null);
        assertEquals("没有更多了", ((TextView) rv.findViewHolderForAdapterPosition(11).itemView).getText().toString());

        // After a new item, a refresh loads page 1 again: ten items with 通知12 first, and the
        // earlier page 2 item is dropped.
        seed(1, "通知12", "", 0);
        list.onRefresh();
        idleUntil(() -> "通知12".equals(list.adapter.getItem(0).getTitle()));
        assertEquals(10, list.adapter.getData().size());
    }

    /** Failed loads: a failed refresh toasts and stops the spinner; a failed page 2 shows 加载失败,点击重试 and a tap retries. */
    @Test
    public void failedLoadsAreShownAndRetried() {
        login(PARENT);
        // The port is kept so the server can come back on the same URL the Api is already pointed
        // at.
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();
        NoticeAnnouncementActivity list = start(NoticeAnnouncementActivity.class);
        SwipeRefreshLayout spinner = list.findViewById(R.id.srhLayout);
        // Only the presence of a toast is checked, since its text comes from the failed
        // connection.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(spinner.isRefreshing());

        restartWithElevenNotices(port);
        list.onRefresh();
        idleUntil(() -> data(list).size() == 10);
        // The server is stopped again after page 1, so only the page 2 request fails.
        server.stop();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        rv.scrollToPosition(10);
        // The failure shows in the footer row at position 10, not as a toast.
        idleUntil(() -> rv.findViewHolderForAdapterPosition(10) != null
                && "加载失败,点击重试".equals(((TextView) rv.findViewHolderForAdapterPosition(10).itemView).getText().toString()));
        assertEquals("加载失败,点击重试", ((TextView) rv.findViewHolderForAdapterPosition(10).itemView).getText().toString());

        restartWithElevenNotices(port);
        // Tapping the footer retries page 2 against the restarted server.
        click(rv.findViewHolderForAdapterPosition(10).itemView);
        idleUntil(() -> data(list).size() == 11);
        assertEquals(11, data(list).size());
    }

    private void restartWithElevenNotices(int port) {
        // Reassigns the shared `server` field, so the later `stop()` in the test hits the
        // restarted instance, then seeds the 11 notices the paging checks expect.
        server = SchoolServer.start(port);
        for (int i = 1; i <= 11; i++) {
            seed(1, "通知" + i, "", 0);
        }
    }
}
