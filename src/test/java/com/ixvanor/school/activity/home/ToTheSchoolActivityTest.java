package com.ixvanor.school.activity.home;

import static com.ixvanor.school.fragment.SignInTeacherFragmentTest.assertNames;
import static com.ixvanor.school.fragment.SignInTeacherFragmentTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvanor.school.AppCase;
import com.ixvanor.school.MainActivity;
import com.ixvanor.school.R;
import com.ixvanor.school.fragment.SignInParentFragment;
import com.ixvanor.school.fragment.SignInTeacherFragment;

import org.junit.Test;

import java.util.Arrays;

/** The 到校报 tile: the sign-in pages in their own screen, closed by the back arrow. */
public class ToTheSchoolActivityTest extends AppCase {

    private ToTheSchoolActivity open(String account) {
        login(account);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.cl_to_the_school));
        return next(main, ToTheSchoolActivity.class);
    }

    private static Fragment page(ToTheSchoolActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    /** 到校报 (teacher): the students of the sign-in tab's list, reloaded by a status filter, and a back arrow that closes the screen. */
    @Test
    public void teacherSeesTheFilteredStudentsAndBackClosesTheScreen() {
        ToTheSchoolActivity screen = open(TEACHER);
        assertTrue(page(screen) instanceof SignInTeacherFragment);
        View page = page(screen).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        idleUntil(() -> names(list).size() == 6);
        assertEquals(6, names(list).size());
        click(page.findViewById(R.id.tv_normal));
        assertNames(list, Arrays.asList("张小明", "李小红", "陈思思"));

        View back = page.findViewById(R.id.iv_common_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        click(back);
        assertTrue(screen.isFinishing());
    }

    /** 到校报 (parent): the children's page with a back arrow that closes the screen. */
    @Test
    public void parentSeesTheChildrenAndBackClosesTheScreen() {
        ToTheSchoolActivity screen = open(PARENT);
        assertTrue(page(screen) instanceof SignInParentFragment);
        View back = page(screen).getView().findViewById(R.id.iv_common_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        click(back);
        assertTrue(screen.isFinishing());
    }
}
