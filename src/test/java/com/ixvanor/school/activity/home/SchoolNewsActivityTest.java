/*
 * Drives the school news screen as a logged-in parent and checks its first page, the details
 * screen a row opens, and the keyword search reached from the list. The row, title, search and
 * details helpers come from EducationalNewsActivityTest. Each test logs in again, so the values it
 * asserts are what the app's API returns for that account.
 */
package com.ixvanor.school.activity.home;

import static com.ixvanor.school.activity.home.EducationalNewsActivityTest.assertDetails;
import static com.ixvanor.school.activity.home.EducationalNewsActivityTest.assertRows;
import static com.ixvanor.school.activity.home.EducationalNewsActivityTest.rows;
import static com.ixvanor.school.activity.home.EducationalNewsActivityTest.search;
import static com.ixvanor.school.activity.home.EducationalNewsActivityTest.titles;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixvanor.school.AppCase;
import com.ixvanor.school.R;

import org.junit.Test;

import java.util.Arrays;

/** School news: the paged list, its search (type 2) and the details. */
public class SchoolNewsActivityTest extends AppCase {

    /** School news only, ten a page; a row opens the school news details. */
    @Test
    public void listPagesSchoolNewsAndARowOpensItsDetails() {
        login(PARENT);
        SchoolNewsActivity screen = start(SchoolNewsActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Rows arrive asynchronously, so the count is read only after idleUntil's condition of at
        // least one row holds. Exactly 10 then pins the first page at ten rows.
        idleUntil(() -> rows(list) > 0);
        assertEquals(10, rows(list));
        assertEquals("期中教学质量分析会召开", titles(list).get(0));
        tapRow(list, 0);
        SchoolNewsDetailsActivity details = next(screen, SchoolNewsDetailsActivity.class);
        assertEquals("学校新闻详情", ((TextView) details.findViewById(R.id.tv_common_title)).getText().toString());
        assertDetails(details, "期中教学质量分析会召开", "2024-03-23 10:00", "各学科老师总结期中情况");
    }

    /** The search row searches school news only; a found row opens the news details. */
    @Test
    public void searchRowSearchesSchoolNewsByKeyword() {
        login(PARENT);
        SchoolNewsActivity screen = start(SchoolNewsActivity.class);
        click(screen.findViewById(R.id.ll_search));
        NewsSearchActivity search = next(screen, NewsSearchActivity.class);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        // The search opened from the school list returns school news. A found row still opens
        // EducationalNewsDetailsActivity, not SchoolNewsDetailsActivity. Row 1 is the second title
        // in the asserted order.
        search(search, "安全");
        assertRows(found, 2);
        assertEquals(Arrays.asList("阳光小学开展交通安全主题班会", "阳光小学开展消防安全演练"), titles(found));

        tapRow(found, 1);
        assertDetails(next(search, EducationalNewsDetailsActivity.class),
                "阳光小学开展消防安全演练", "2024-03-15 10:00", "全校师生在三分钟内有序疏散到操场");
    }
}
