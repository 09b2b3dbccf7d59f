/*
 * Drives the teacher's sign-in tab and provides helpers that the parent tab's test also uses.
 * openTab logs in, starts MainActivity, taps the sign-in button and checks the fragment in
 * mainContent; names reads the bound rows' tv_content; details taps a row and waits for its
 * dialog; times reads visible hint/time slot pairs; pickDate works the DatePickerDialog. Loads are
 * asynchronous, so tests poll with idleUntil before asserting. addStudents enlarges class 1 on the
 * server by reflection before the tab opens.
 */
package com.ixvanor.school.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.school.AppCase;
import com.ixvanor.school.MainActivity;
import com.ixvanor.school.R;
import com.ixvanor.school.model.SignInTeacherModel;
import com.ixvanor.school.server.SchoolServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The teacher's sign-in tab. */
public class SignInTeacherFragmentTest extends AppCase {

    /**
     * The teacher's six students in list order; the last three form the second class, as the class
     * picker test shows.
     */
    private static final List<String> ALL = Arrays.asList("张小明", "李小红", "王小刚", "张小丽", "刘洋洋", "陈思思");

    /** Logs in, opens the sign-in tab and returns its page, checked to be shown and of class type. */
    static View openTab(String account, Class<?> type) {
        login(account);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.ll_sign_in));
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.mainContent);
        // Both the class and visibility are checked, so a wrong tab or a hidden fragment fails
        // here.
        assertTrue(type.isInstance(tab) && tab.isVisible());
        return tab.getView();
    }

    private static View openTab() {
        return openTab(TEACHER, SignInTeacherFragment.class);
    }

    /** The names the list shows, in order. */
    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Counts rows from the adapter's data list; rows not yet bound are skipped, so the result
        // can be shorter than the data until layout catches up.
        int count = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null) {
                names.add(((TextView) row.itemView.findViewById(R.id.tv_content)).getText().toString());
            }
        }
        return names;
    }

    public static void assertNames(RecyclerView list, List<String> expected) {
        idleUntil(() -> expected.equals(names(list)));
        assertEquals(expected, names(list));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The details dialog of row `position`, once its record has arrived. */
    static View details(RecyclerView list, int position, int nameId) {
        tapRow(list, position);
        // A dialog can exist before its record arrives, so an empty name text is treated as still
        // loading.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(nameId) != null
                && text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), nameId).length() > 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's content view is returned so callers can look up ids inside it with text and
        // times.
        return dialog.findViewById(android.R.id.content);
    }

    /** The in and out times the details show, "入校 07:32" and so on, in slot order. */
    static List<String> times(View details) {
        // Each pair is a hint label id and its time id; a hidden hint marks an unused slot, so
        // only visible pairs are read, from slot one to four.
        int[][] slots = {{R.id.tv_hint_one, R.id.tv_tab_one}, {R.id.tv_hint_two, R.id.tv_tab_two},
                {R.id.tv_hint_three, R.id.tv_tab_three}, {R.id.tv_hint_four, R.id.tv_tab_four}};
        List<String> times = new ArrayList<>();
        for (int[] slot : slots) {
            if (details.findViewById(slot[0]).getVisibility() == View.VISIBLE) {
                // Example: hint 入校 and time 07:32 give "入校 07:32".
                times.add(text(details, slot[0]) + " " + text(details, slot[1]));
            }
        }
        return times;
    }

    public static int image(View root, int id) {
        // Compares the resource id the drawable was created from, not its pixels.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static void pickDate(View root, LocalDate date) {
        click(root.findViewById(R.id.iv_data));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker at = picker.getDatePicker();
        // DatePicker months run from 0, hence +1 here and -1 when setting; the picker must open on
        // the date the tab shows.
        assertEquals(text(root, R.id.tv_date), LocalDate.of(at.getYear(), at.getMonth() + 1, at.getDayOfMonth()).toString());
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // After confirming, tv_date must show the picked date in LocalDate's ISO form, e.g.
        // 2024-03-05.
        assertEquals(date.toString(), text(root, R.id.tv_date));
    }

    /** A teacher's sign-in tab lists the students of all their classes for today. */
    @Test
    public void teacherTabListsTheStudentsOfToday() {
        View tab = openTab();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        assertNames(list, ALL);
        assertEquals(LocalDate.now().toString(), text(tab, R.id.tv_date));
        assertEquals(View.GONE, tab.findViewById(R.id.iv_common_back).getVisibility());
    }

    /** The class picker lists the teacher's classes; a pick shows only that class. */
    @Test
    public void pickingAClassShowsItsStudents() {
        View tab = openTab();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        assertNames(list, ALL);
        click(tab.findViewById(R.id.tv_common_right));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView classes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The picker lists exactly two classes; position 1 is the second.
        assertEquals(2, classes.getAdapter().getCount());
        View second = classes.getAdapter().getView(1, null, classes);
        assertEquals("一年级二班", text(second, R.id.tv_content));

        // Position 1 and id 1 select the second class, whose students are the last three of ALL.
        classes.performItemClick(second, 1, 1);
        assertNames(list, Arrays.asList("张小丽", "刘洋洋", "陈思思"));
        assertEquals("一年级二班", text(tab, R.id.tv_common_right));
    }

    /** Each status filter shows only the students in that state, 全部 all of them again. */
    @Test
    public void statusFiltersNarrowTheList() {
        View tab = openTab();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        assertNames(list, ALL);
        click(tab.findViewById(R.id.tv_normal));
        assertNames(list, Arrays.asList("张小明", "李小红", "陈思思"));
        // The selected filter's text takes cl_main, and 全部 must lose that colour once another
        // filter is chosen.
        int selected = tab.getResources().getColor(R.color.cl_main);
        assertEquals(selected, ((TextView) tab.findViewById(R.id.tv_normal)).getCurrentTextColor());
        assertFalse(selected == ((TextView) tab.findViewById(R.id.tv_all)).getCurrentTextColor());
        click(tab.findViewById(R.id.tv_abnormal));
        assertNames(list, Arrays.asList("王小刚", "张小丽"));
        click(tab.findViewById(R.id.tv_not_to_school));
        assertNames(list, Arrays.asList("刘洋洋"));
        click(tab.findViewById(R.id.tv_all));
        assertNames(list, ALL);
    }

    /** A picked date reloads the list for that day, and the details then show that day's records. */
    @Test
    public void pickedDateReloadsTheListAndTheDetails() {
        View tab = openTab();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        assertNames(list, ALL);
        // The filter is set before the date changes, so the reload is checked with a filter
        // active.
        click(tab.findViewById(R.id.tv_normal));
        assertNames(list, Arrays.asList("张小明", "李小红", "陈思思"));

        LocalDate yesterday = LocalDate.now().minusDays(1);
        pickDate(tab, yesterday);
        assertNames(list, Arrays.asList("张小明", "张小丽"));
        // Row 1 of the reloaded list is 张小丽, whose details must come from yesterday's record.
        View details = details(list, 1, R.id.tv_name);
        assertEquals("张小丽", text(details, R.id.tv_name));
        assertEquals(Arrays.asList("入校 07:29", "离校 16:33"), times(details));
    }

    /** A student opens the details dialog with the day's in and out times. */
    @Test
    public void studentOpensTheDetailsWithTheTimes() {
        View tab = openTab();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        assertNames(list, ALL);
        View details = details(list, 0, R.id.tv_name);
        assertEquals("张小明", text(details, R.id.tv_name));
        assertEquals(View.VISIBLE, details.findViewById(R.id.cl_to_school).getVisibility());
        assertEquals(R.drawable.ic_sign_laugh_face, image(details, R.id.iv_state));
        assertEquals(Arrays.asList("入校 07:32", "离校 11:40", "入校 13:25", "离校 16:35"), times(details));
    }

    /** An abnormal day shows its 异常 passage, a student not at school only the absence. */
    @Test
    public void detailsShowTheAbnormalAndTheAbsentState() {
        View tab = openTab();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        assertNames(list, ALL);
        View abnormal = details(list, 2, R.id.tv_name);
        assertEquals("王小刚", text(abnormal, R.id.tv_name));
        assertEquals(R.drawable.ic_sign_cry_face, image(abnormal, R.id.iv_state));
        assertEquals(R.drawable.ic_sign_in_abnormity, image(abnormal, R.id.iv_label));
        assertEquals(Arrays.asList("入校 07:45", "异常 10:15"), times(abnormal));
        // Closes the first dialog before the next row is tapped.
        ShadowDialog.getLatestDialog().dismiss();

        // An absent student's name sits in tv_leave_name, so the wait keys on that id.
        View absent = details(list, 4, R.id.tv_leave_name);
        assertEquals("刘洋洋", text(absent, R.id.tv_leave_name));
        assertEquals(View.VISIBLE, absent.findViewById(R.id.cl_not_to_school).getVisibility());
        assertEquals(View.GONE, absent.findViewById(R.id.cl_to_school).getVisibility());
        assertEquals(R.drawable.ic_sign_flat_face, image(absent, R.id.iv_state));
    }

    /** More students than a page load page by page at the end of the list; a filter starts again at page 1. */
    @Test
    public void listLoadsFurtherPagesAtItsEnd() throws Exception {
        // Six seeded students plus eight added make 14, more than the first page.
        addStudents(8);
        View tab = openTab();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first load stops at 10 rows, one page.
        idleUntil(() -> adapter.getData().size() == 10);
        assertEquals(10, adapter.getData().size());

        // Scrolling to position 10, past the last loaded row, reaches the end and loads the next
        // page: 10 + 4 = 14, with the last added 学生8 at index 13.
        list.scrollToPosition(10);
        idleUntil(() -> adapter.getData().size() == 14);
        assertEquals("学生8", ((SignInTeacherModel) adapter.getData().get(13)).getStudent_name());

        click(tab.findViewById(R.id.tv_not_to_school));
        // 刘洋洋 plus the eight added students, who have no records, make 9 not at school; they fit
        // in one page counted from page 1.
        idleUntil(() -> adapter.getData().size() == 9);
        assertEquals(9, adapter.getData().size());
    }

    /** A failed load tells why and stops the refresh spinner. */
    @Test
    public void failedLoadIsReportedAndStopsRefreshing() {
        View tab = openTab();
        assertNames(tab.findViewById(R.id.recyclerView), ALL);
        // A new server on port 0 takes a port chosen by the system, so the next load is expected
        // to fail.
        server.stop();
        server = SchoolServer.start(0);
        SwipeRefreshLayout refresh = tab.findViewById(R.id.srhLayout);
        click(tab.findViewById(R.id.tv_abnormal));
        // Any toast counts; its text is not checked.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getLatestToast() != null);
        assertFalse(refresh.isRefreshing());
    }

    /** Adds students 学生1..n (not at school) to class 1 of the stand-in: its seed has less than a page. */
    @SuppressWarnings("unchecked")
    private void addStudents(int n) throws Exception {
        // The server's private data.students list is reached by reflection and changed in place,
        // so the server lists the new students.
        List<Object> students = (List<Object>) field(field(server, "data"), "students");
        for (int i = 1; i <= n; i++) {
            // Gson parses leniently here, accepting the unquoted keys and names; ids start at 101,
            // e.g. 学生1 gets id 101.
            students.add(new Gson().fromJson("{id:" + (100 + i) + ",student_name:学生" + i + ",class_id:1}",
                    Class.forName("com.ixvanor.school.server.Data$Student")));
        }
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField sees only fields declared on the object's own runtime class, not
        // inherited ones.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
