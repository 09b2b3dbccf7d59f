package com.ixvanor.school.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvanor.mine.utils.BundleBuilder;
import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.school.AppCase;
import com.ixvanor.school.R;
import com.ixvanor.school.common.Config;
import com.ixvanor.school.model.NewsModel;
import com.ixvanor.school.server.SchoolServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Educational news: the paged list, its search and the details; the news search and details rules. */
public class EducationalNewsActivityTest extends AppCase {

    static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Waits until the list has n rows of data, and checks it. */
    static void assertRows(RecyclerView list, int n) {
        idleUntil(() -> rows(list) == n);
        assertEquals(n, rows(list));
    }

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Object news : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            titles.add(((NewsModel) news).getTitle());
        }
        return titles;
    }

    /** The text of the list's last row (the load-more footer when it shows). */
    static String lastRowText(RecyclerView list) {
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        idleUntil(() -> list.findViewHolderForAdapterPosition(last) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(last).itemView).getText().toString();
    }

    /** Types the keyword in the news search and presses 搜索. */
    static void search(NewsSearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        click(search.findViewById(R.id.tv_search));
    }

    /** Checks the details screen shows this news' title, date and HTML content. */
    static void assertDetails(android.app.Activity details, String title, String date, String content) {
        TextView tvTitle = details.findViewById(R.id.tv_title);
        WebView web = details.findViewById(R.id.webview);
        idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_content).getVisibility());
        assertEquals(title, tvTitle.getText().toString());
        assertEquals(date, ((TextView) details.findViewById(R.id.tv_date)).getText().toString());
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(content));
    }

    /** Ten news a page, the rest on scrolling to the end; a row opens its details. */
    @Test
    public void listPagesAndARowOpensItsDetails() {
        login(VISITOR);
        EducationalNewsActivity screen = start(EducationalNewsActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        idleUntil(() -> rows(list) > 0);
        assertEquals(10, rows(list));
        assertEquals("劳动教育走进中小学课堂", titles(list).get(0));

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertRows(list, 12);
        assertEquals("教育部发布中小学生作业管理新规", titles(list).get(11));
        assertEquals("没有更多了", lastRowText(list));

        list.scrollToPosition(0);
        tapRow(list, 0);
        assertDetails(next(screen, EducationalNewsDetailsActivity.class),
                "劳动教育走进中小学课堂", "2024-03-12 09:00", "学生在校园农场种植蔬菜");
    }

    /** The search row opens the search of type 1; a keyword narrows it, a row opens its details. */
    @Test
    public void searchRowSearchesEducationalNewsByKeyword() {
        login(VISITOR);
        EducationalNewsActivity screen = start(EducationalNewsActivity.class);
        click(screen.findViewById(R.id.ll_search));
        NewsSearchActivity search = next(screen, NewsSearchActivity.class);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        search(search, "安全");
        assertRows(found, 3);
        assertEquals(Arrays.asList("校园食品安全专项检查开展", "暑期防溺水安全教育提示", "春季学期中小学开学安全工作部署"),
                titles(found));

        tapRow(found, 0);
        assertDetails(next(search, EducationalNewsDetailsActivity.class),
                "校园食品安全专项检查开展", "2024-03-11 09:00", "重点检查食堂进货查验");
    }

    /** Search rules: an empty keyword is refused and sends nothing; no hit shows the empty view; type defaults to 1. */
    @Test
    public void searchRefusesAnEmptyKeywordAndShowsTheEmptyView() {
        NewsSearchActivity search = start(NewsSearchActivity.class);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        search(search, "");
        assertEquals("搜索内容不能为空!", ShadowToast.getTextOfLatestToast());
        assertFalse(((SwipeRefreshLayout) search.findViewById(R.id.srhLayout)).isRefreshing());
        assertEquals(0, found.getAdapter().getItemCount());

        search(search, "运动会"); // a school news title: not found among type 1
        idleUntil(() -> found.getAdapter().getItemCount() == 1);
        assertEquals(0, rows(found));
        assertEquals("暂无数据", lastRowText(found));
    }

    /** Error path: a failed next page shows the retry footer, whose tap loads the page once the server answers. */
    @Test
    public void failedNextPageCanBeRetried() {
        EducationalNewsActivity screen = start(EducationalNewsActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        SwipeRefreshLayout swipe = screen.findViewById(R.id.srhLayout);
        assertRows(list, 10);
        server.stop();
        ShadowToast.reset();

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals("加载失败,点击重试", lastRowText(list));
        assertTrue(swipe.isEnabled());
        assertEquals(10, rows(list));

        server = SchoolServer.start(0);
        Config.setNetworkPath(server.baseUrl());
        click(list.findViewHolderForAdapterPosition(10).itemView);
        assertRows(list, 12);
        assertEquals("没有更多了", lastRowText(list));
    }

    /** Error path: an unknown news shows the server's message and keeps the content hidden. */
    @Test
    public void unknownNewsShowsTheServersMessage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EducationalNewsDetailsActivity.class)
                .putExtras(new BundleBuilder().putId(999).build());
        EducationalNewsDetailsActivity details = Robolectric.buildActivity(EducationalNewsDetailsActivity.class, intent)
                .setup().get();
        assertToast("新闻不存在");
        assertEquals(View.GONE, details.findViewById(R.id.ll_content).getVisibility());
    }
}
