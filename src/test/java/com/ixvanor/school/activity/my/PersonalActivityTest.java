/*
 * Exercises the profile page and a parent's bound children. Each test logs in first, and open
 * reaches the page by tapping 个人资料 on the My tab. open then waits twice: first for the name to
 * load, then for the children list to hold exactly the expected count, so later reads see loaded
 * data. addChild taps the add button, types a student number into the latest dialog and confirms.
 * serverChildren reads the children of user "1" straight from the server, bypassing the page, to
 * check what a tap changed there.
 */
package com.ixvanor.school.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvanor.school.AppCase;
import com.ixvanor.school.MainActivity;
import com.ixvanor.school.R;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.fragment.MyFragmentTest;
import com.ixvanor.school.model.BindingChildrenModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Personal data and a parent's children. */
public class PersonalActivityTest extends AppCase {

    /**
     * Looks the view up under any root, such as a list row.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(PersonalActivity page, int id) {
        // Searches the page's whole window through its decor view.
        return text(page.getWindow().getDecorView(), id);
    }

    private static View row(RecyclerView list, int position) {
        // Rows bind after layout, so the helper waits for the holder before returning its view.
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens 个人资料 from the my tab and waits for the profile and the children list. */
    private static PersonalActivity open(int children) {
        MainActivity main = start(MainActivity.class);
        click(MyFragmentTest.openMyTab(main).findViewById(R.id.ll_personal_data));
        PersonalActivity page = next(main, PersonalActivity.class);
        // The profile loads asynchronously, and a non-empty name shows it has arrived.
        idleUntil(() -> !text(page, R.id.tv_personal_name).isEmpty());
        RecyclerView list = page.findViewById(R.id.rv_children);
        // The adapter is null until data arrives, and the count must match: 2 for this parent, 0
        // for a teacher.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == children);
        return page;
    }

    /** Opens the add-child dialog and enters the student number. */
    private static Dialog addChild(PersonalActivity page, String number) {
        click(page.findViewById(R.id.tv_add_child));
        // The dialog opened by the tap is the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_id_number)).setText(number);
        click(dialog.findViewById(R.id.tv_confim));
        return dialog;
    }

    private List<BindingChildrenModel> serverChildren() {
        // Queries user "1" directly; the tests compare its children with the parent's list.
        return HttpUtils.getApi().lookBindingChildren("1").toBlocking().single().getData();
    }

    /** A parent sees the profile and the bound children, the top one first and marked. */
    @Test
    public void parentSeesProfileAndChildrenTopFirst() {
        login(PARENT);
        PersonalActivity page = open(2);
        assertEquals("张伟", text(page, R.id.tv_personal_name));
        assertEquals(PARENT, text(page, R.id.tv_personal_mobile));
        assertEquals("天河区阳光小学", text(page, R.id.tv_school_name));

        RecyclerView list = page.findViewById(R.id.rv_children);
        assertEquals("张小明", text(row(list, 0), R.id.tv_name));
        // A visible tv_set_up marks the top child, and only row 0 has it.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_set_up).getVisibility());
        assertEquals("张小丽", text(row(list, 1), R.id.tv_name));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_set_up).getVisibility());
    }

    /** Switching the only top child off is refused; switching another on makes it the top child. */
    @Test
    public void switchSetsTheTopChild() {
        login(PARENT);
        PersonalActivity page = open(2);
        RecyclerView list = page.findViewById(R.id.rv_children);

        // Switching off the only top child is refused, and the server still lists child 1 first.
        click(row(list, 0).findViewById(R.id.sb_switch));
        assertToast("至少要有一个孩子置顶!");
        assertEquals(1, serverChildren().get(0).getId());

        // Switching row 1 on makes it the top child. The list reorders with it first, and the
        // server lists id 2 first with is_top 1.
        click(row(list, 1).findViewById(R.id.sb_switch));
        idleUntil(() -> "张小丽".equals(text(row(list, 0), R.id.tv_name)));
        assertEquals("张小丽", text(row(list, 0), R.id.tv_name));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_set_up).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_set_up).getVisibility());
        assertEquals(2, serverChildren().get(0).getId());
        assertEquals(1, serverChildren().get(0).getIs_top());
    }

    /** An empty ID and an unknown number are refused; a known student is bound and listed. */
    @Test
    public void addChildByStudentId() {
        login(PARENT);
        PersonalActivity page = open(2);

        // An empty number is refused. The dialog is dismissed here so the next addChild opens a
        // fresh one.
        Dialog dialog = addChild(page, "");
        assertToast("学生ID号不能为空!");
        dialog.dismiss();
        dialog = addChild(page, "S9999");
        assertToast("学生不存在");
        // An unknown number keeps the dialog open for another try.
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        // A known student is bound: the list grows to three with the new child last, and the
        // dialog closes.
        Dialog last = addChild(page, "S1005");
        RecyclerView list = page.findViewById(R.id.rv_children);
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertFalse(last.isShowing());
        assertEquals("刘洋洋", text(row(list, 2), R.id.tv_name));
    }

    /** An already bound student is refused and the dialog's close button closes it; a teacher has no children part. */
    @Test
    public void boundStudentRefusedAndTeacherHasNoChildren() {
        login(PARENT);
        PersonalActivity page = open(2);
        // An already bound student is refused with the dialog still open, and the server count
        // stays 2.
        Dialog dialog = addChild(page, "S1001");
        assertToast("该学生已绑定");
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.iv_close));
        assertFalse(dialog.isShowing());
        assertEquals(2, serverChildren().size());

        // Logging in as the teacher in the same test; open(0) waits for an empty list, and the
        // children section is hidden.
        login(TEACHER);
        PersonalActivity teacherPage = open(0);
        assertEquals("李老师", text(teacherPage, R.id.tv_personal_name));
        assertEquals(View.GONE, teacherPage.findViewById(R.id.ll_children).getVisibility());
    }
}
