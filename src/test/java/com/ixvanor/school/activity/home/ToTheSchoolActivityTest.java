package com.ixvanor.school.activity.home;

import static com.ixvanor.school.fragment.SignInTeacherFragmentTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixvanor.school.AppCase;
import com.ixvanor.school.MainActivity;
import com.ixvanor.school.R;
import com.ixvanor.school.fragment.SignInParentFragment;
import com.ixvanor.school.fragment.SignInTeacherOldFragment;
import com.ixvanor.school.widget.SideBar;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The 到校报 tile: the sign-in pages in their own screen, closed by the back arrow. */
public class ToTheSchoolActivityTest extends AppCase {

    private static final List<String> BY_PINYIN = Arrays.asList("陈思思", "李小红", "刘洋洋", "王小刚", "张小丽", "张小明");

    private ToTheSchoolActivity open(String account) {
        login(account);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.cl_to_the_school));
        return next(main, ToTheSchoolActivity.class);
    }

    private static Fragment page(ToTheSchoolActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    /** Touches the side bar at a letter (down, and up when release). */
    private static void touch(SideBar bar, String letter, boolean release) {
        float y = (Arrays.asList(SideBar.LETTERS).indexOf(letter) + 0.5f) * bar.getHeight() / SideBar.LETTERS.length;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, release ? MotionEvent.ACTION_UP : MotionEvent.ACTION_DOWN,
                bar.getWidth() / 2f, y, 0));
        idleUntil(() -> true);
    }

    /** J12 到校报 (teacher): the students sorted by pinyin, a row opens its details, the back arrow closes the screen. */
    @Test
    public void teacherSeesStudentsByPinyinAndBackClosesTheScreen() {
        ToTheSchoolActivity screen = open(TEACHER);
        assertTrue(page(screen) instanceof SignInTeacherOldFragment);
        View page = page(screen).getView();
        RecyclerView list = page.findViewById(R.id.rv_list);
        idleUntil(() -> BY_PINYIN.equals(names(list)));
        assertEquals(BY_PINYIN, names(list));

        tapRow(list, 4);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && "张小丽".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name)).getText().toString()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        View back = page.findViewById(R.id.iv_common_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        click(back);
        assertTrue(screen.isFinishing());
    }

    /** J12 到校报 (parent): the children's page with a back arrow that closes the screen. */
    @Test
    public void parentSeesTheChildrenAndBackClosesTheScreen() {
        ToTheSchoolActivity screen = open(PARENT);
        assertTrue(page(screen) instanceof SignInParentFragment);
        View back = page(screen).getView().findViewById(R.id.iv_common_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        click(back);
        assertTrue(screen.isFinishing());
    }

    /** The side bar jumps to the first student of a letter, shows the letter while touched, and ignores letters without students. */
    @Test
    @Config(qualifiers = "w360dp-h330dp-xhdpi")
    public void sideBarJumpsToTheFirstStudentOfALetter() {
        View page = page(open(TEACHER)).getView();
        RecyclerView list = page.findViewById(R.id.rv_list);
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        idleUntil(() -> list.getAdapter().getItemCount() == 6 && rows.findFirstCompletelyVisibleItemPosition() == 0);
        assertTrue("the screen must not show all rows", rows.findLastCompletelyVisibleItemPosition() < 4);
        SideBar bar = page.findViewById(R.id.sideBar);
        TextView hint = page.findViewById(R.id.tv_hint);

        touch(bar, "Z", false);
        assertEquals("Z", hint.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertTrue(rows.findFirstVisibleItemPosition() > 0 && rows.findLastCompletelyVisibleItemPosition() >= 4);
        touch(bar, "Z", true);
        assertEquals(View.GONE, hint.getVisibility());

        touch(bar, "A", false);
        assertTrue(rows.findFirstVisibleItemPosition() > 0);
        touch(bar, "C", false);
        assertEquals(0, rows.findFirstVisibleItemPosition());
    }
}
