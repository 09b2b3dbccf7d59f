package com.ixvanor.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.ixvanor.school.activity.start.LoginActivity;
import com.ixvanor.school.fragment.HomeFragment;
import com.ixvanor.school.fragment.MyFragment;
import com.ixvanor.school.fragment.SignInParentFragment;
import com.ixvanor.school.fragment.SignInTeacherFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The bottom tabs and the back key of MainActivity. */
public class MainActivityTest extends AppCase {

    /** The pages added to the tab host's content. */
    public static List<Fragment> pages(MainActivity main) {
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.mainContent) {
                pages.add(f);
            }
        }
        return pages;
    }

    /** The one page of the tab host that is not hidden. */
    public static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : pages(main)) {
            if (!f.isHidden()) {
                assertNull("two tabs shown", shown);
                shown = f;
            }
        }
        return shown;
    }

    /** Home is shown at start; the my tab and back to home keep one instance of each page. */
    @Test
    public void homeAndMyTabsSwitchBetweenTheirCachedPages() {
        MainActivity main = start(MainActivity.class);
        Fragment home = shown(main);
        assertTrue(home instanceof HomeFragment);

        click(main.findViewById(R.id.ll_my));
        Fragment my = shown(main);
        assertTrue(my instanceof MyFragment);

        click(main.findViewById(R.id.ll_home));
        assertSame(home, shown(main));
        click(main.findViewById(R.id.ll_my));
        assertSame(my, shown(main));
        assertEquals(2, pages(main).size());
    }

    /** Logged out the sign-in tab opens login, and a visitor is refused, both leaving the page as it was. */
    @Test
    public void signInTabSendsLoggedOutUsersToLoginAndRefusesVisitors() {
        MainActivity main = start(MainActivity.class);
        Fragment home = shown(main);

        click(main.findViewById(R.id.ll_sign_in));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertSame(home, shown(main));

        login(VISITOR);
        click(main.findViewById(R.id.ll_sign_in));
        assertToast("游客身份不能使用此功能!");
        assertNull(shadowOf(main).getNextStartedActivity());
        assertSame(home, shown(main));
    }

    /** A teacher gets the teacher's sign-in page. */
    @Test
    public void signInTabShowsTheTeachersPageToATeacher() {
        login(TEACHER);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.ll_sign_in));
        assertTrue(shown(main) instanceof SignInTeacherFragment);
    }

    /** A parent gets the parent's sign-in page. */
    @Test
    public void signInTabShowsTheParentsPageToAParent() {
        login(PARENT);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.ll_sign_in));
        assertTrue(shown(main) instanceof SignInParentFragment);
    }

    /** The first back press only shows the hint and keeps the app open. */
    @Test
    public void firstBackPressShowsTheExitHint() {
        MainActivity main = start(MainActivity.class);
        ShadowToast.reset();
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertToast("再按一次退出家长佳");
        assertTrue(!main.isFinishing());
    }
}
