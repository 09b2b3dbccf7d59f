/*
 * Exercises the boot pager and its enter button. visibleEnterButtons looks only at the page views
 * the pager currently holds as children, so it reflects the pages near the current one. Tapping
 * enter stores "isFristEntry" as false and starts MainActivity.
 */
package com.ixvanor.school.activity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixvanor.mine.utils.SPUtils;
import com.ixvanor.school.AppCase;
import com.ixvanor.school.MainActivity;
import com.ixvanor.school.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The boot pages. */
public class BootPageActivityTest extends AppCase {

    /** The enter buttons visible among the pages the pager holds now. */
    private static List<View> visibleEnterButtons(ViewPager pager) {
        List<View> buttons = new ArrayList<>();
        // A ViewPager keeps only the pages around the current item as children, not every page.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View enter = pager.getChildAt(i).findViewById(R.id.tv_enter);
            if (enter.getVisibility() == View.VISIBLE) {
                buttons.add(enter);
            }
        }
        return buttons;
    }

    /** Only the last page has the enter button; it stores that the pages were seen and opens MainActivity. */
    @Test
    public void enterOnTheLastPageRemembersTheBootPagesAndOpensMain() {
        BootPageActivity boot = start(BootPageActivity.class);
        ViewPager pager = boot.findViewById(R.id.vp_boot);
        // On the first page and its neighbours no enter button is visible.
        assertTrue(visibleEnterButtons(pager).isEmpty());

        // Jumps to the last page; its view is created after layout, hence the wait.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        idleUntil(() -> !visibleEnterButtons(pager).isEmpty());
        List<View> enter = visibleEnterButtons(pager);
        assertEquals(1, enter.size());
        click(enter.get(0));

        // The default passed here is true, so reading false proves the flag was stored.
        assertFalse(SPUtils.getSharePreBoolean(RuntimeEnvironment.getApplication(), "isFristEntry", true));
        next(boot, MainActivity.class);
        assertTrue(boot.isFinishing());
    }
}
