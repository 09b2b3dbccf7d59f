/*
 * Robolectric tests of the school introduction list, its area and type filter popups, the search
 * screen and the details page, run against the app's in-process server data. `addSchools` grows
 * the server's school list through reflection to force a second page; other tests use the data as
 * started, where a nationwide list has six schools. Helpers read row counts from the adapter data
 * and row texts from laid-out views, polling with `idleUntil` because loads finish on later looper
 * turns. The filter helpers always act on the latest popup window, so each step must open the
 * popup it works on.
 */
package com.ixvanor.school.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.school.AppCase;
import com.ixvanor.school.R;
import com.ixvanor.school.model.SchoolIntroductionModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** School introductions: the paged list, its area and type filters, the search and the details. */
public class SchoolIntroductionActivityTest extends AppCase {

    /** Adds n primary schools in 广州 天河区 to the server's data, so that the list has more than one page. */
    @SuppressWarnings("unchecked")
    private void addSchools(int n) throws Exception {
        // Reads the server's private `data` field and then that object's private `schools` list.
        Field dataField = server.getClass().getDeclaredField("data");
        dataField.setAccessible(true);
        Object data = dataField.get(server);
        Field schoolsField = data.getClass().getDeclaredField("schools");
        schoolsField.setAccessible(true);
        // Builds JSON with unquoted names and strings, which Gson parses leniently; ids start at
        // 100 and each school is a primary school (category 1) in 广州 天河区.
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < n; i++) {
            json.append(i == 0 ? "" : ",").append("{id:").append(100 + i).append(",name:新建学校").append(i)
                    .append(",category:1,prov_code:'440000',city_code:'440100',district_code:'440106'}");
        }
        // Parsing with the field's generic type yields the server's own element class, and the
        // list is appended to in place.
        List<Object> added = new Gson().fromJson(json.append("]").toString(), schoolsField.getGenericType());
        ((List<Object>) schoolsField.get(data)).addAll(added);
    }

    /**
     * Counts loaded items only, leaving out footer or empty-view rows.
     */
    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static void assertRows(RecyclerView list, int n) {
        // Waits for the count first, then asserts so a timeout still fails with the expected and
        // actual counts.
        idleUntil(() -> rows(list) == n);
        assertEquals(n, rows(list));
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object school : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((SchoolIntroductionModel) school).getName());
        }
        return names;
    }

    /** Opens the list and waits for its first page. */
    private static SchoolIntroductionActivity openList() {
        SchoolIntroductionActivity screen = start(SchoolIntroductionActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        idleUntil(() -> rows(list) > 0);
        return screen;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Checks the rows' texts of the popup list `id`, once it shows them. */
    private static void column(int id, String... expected) {
        RecyclerView list = popup().getContentView().findViewById(id);
        // Rows not yet laid out read as null, so the comparison only matches once every row is
        // shown.
        idleUntil(() -> texts(list).equals(Arrays.asList(expected)));
        assertEquals(Arrays.asList(expected), texts(list));
    }

    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // A list with no adapter yet gives an empty result.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            texts.add(row == null ? null : ((TextView) row.itemView).getText().toString());
        }
        return texts;
    }

    private static void tapIn(int listId, int position) {
        tapRow(popup().getContentView().findViewById(listId), position);
    }

    /** 20 schools a page, the next page when scrolled to the end; pull to refresh starts again at page 1. */
    @Test
    public void listPagesByTwentyAndRefreshReloadsTheFirstPage() throws Exception {
        // 6 existing schools + 20 added = 26, so the first page holds 20 and the second 6.
        addSchools(20);
        SchoolIntroductionActivity screen = openList();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(20, rows(list));

        // Scrolling to the last item triggers the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertRows(list, 26);

        SwipeRefreshLayout swipe = screen.findViewById(R.id.srhLayout);
        // The swipe layout's private `mListener` is called directly, as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertRows(list, 20);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertRows(list, 26);
        // The last row is the last school added.
        assertEquals("新建学校19", names(list).get(25));
    }

    /** Provinces, then cities, then districts, each with 不限 first; a district narrows the list. */
    @Test
    public void areaFilterNarrowsTheListToTheChosenDistrict() {
        SchoolIntroductionActivity screen = openList();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // With no filter the list shows all six schools.
        assertEquals(6, rows(list));
        RadioButton left = screen.findViewById(R.id.rb_selection_left);
        click(left);
        assertTrue(popup().isShowing());
        // On opening, the three columns show provinces, then 广东省's cities, then 广州市's districts.
        column(R.id.rv_stair, "不限", "广东省", "浙江省");
        column(R.id.rv_second, "不限", "广州市", "深圳市");
        column(R.id.rv_three, "不限", "越秀区", "天河区");

        // Choosing 浙江省 (index 2) refreshes both lower columns.
        tapIn(R.id.rv_stair, 2);
        column(R.id.rv_second, "不限", "杭州市", "宁波市");
        column(R.id.rv_three, "不限", "上城区", "西湖区");
        // Choosing a district applies it: the popup closes, the radio is unchecked and shows the
        // district's name.
        tapIn(R.id.rv_three, 2);

        assertFalse(popup().isShowing());
        assertFalse(left.isChecked());
        assertEquals("西湖区", left.getText().toString());
        assertRows(list, 1);
        assertEquals(Arrays.asList("西湖区明德初级中学"), names(list));
    }

    /** Area rules: a city narrows to that city, 不限 city keeps the province, 不限 province is nationwide again. */
    @Test
    public void areaFilterUnlimitedEntriesWidenTheChoice() {
        SchoolIntroductionActivity screen = openList();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        RadioButton left = screen.findViewById(R.id.rb_selection_left);

        click(left);
        column(R.id.rv_three, "不限", "越秀区", "天河区");
        // Choosing a city alone keeps the popup open; the district column decides.
        tapIn(R.id.rv_second, 1); // 广州市
        tapIn(R.id.rv_three, 0);  // 不限 district: all of 广州市
        assertRows(list, 2);
        assertEquals(Arrays.asList("天河区阳光小学", "越秀区育才初级中学"), names(list));
        assertEquals("广州市", left.getText().toString());

        click(left);
        column(R.id.rv_three, "不限", "越秀区", "天河区");
        tapIn(R.id.rv_stair, 2);  // 浙江省
        column(R.id.rv_second, "不限", "杭州市", "宁波市");
        // A 不限 entry in a higher column also applies the choice and closes the popup.
        tapIn(R.id.rv_second, 0); // 不限 city: all of 浙江省
        assertRows(list, 3);
        assertEquals("浙江省", left.getText().toString());

        click(left);
        column(R.id.rv_stair, "不限", "广东省", "浙江省");
        tapIn(R.id.rv_stair, 0);  // 不限 province
        assertRows(list, 6);
        // With 不限 province the label reads 地区不限 and all six schools return.
        assertEquals("地区不限", left.getText().toString());
    }

    /** The same radio again or the blank area closes the popup; type and area narrow the list together. */
    @Test
    public void typeFilterNarrowsAndThePopupClosesOnItsRadioOrTheBlank() {
        SchoolIntroductionActivity screen = openList();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        RadioButton left = screen.findViewById(R.id.rb_selection_left);
        RadioButton middle = screen.findViewById(R.id.rb_selection_middle);

        click(middle);
        assertTrue(popup().isShowing() && middle.isChecked());
        column(R.id.recyclerView, "不限", "小学", "初中");
        // Clicking the same radio again closes the popup and unchecks it.
        click(middle);
        assertFalse(popup().isShowing() || middle.isChecked());

        click(left);
        assertTrue(popup().isShowing() && left.isChecked());
        // The blank area below the columns also closes the popup.
        click(popup().getContentView().findViewById(R.id.fl_blank));
        assertFalse(popup().isShowing() || left.isChecked());

        click(middle);
        column(R.id.recyclerView, "不限", "小学", "初中");
        // The type popup has one column; index 2 is 初中.
        tapIn(R.id.recyclerView, 2);
        assertFalse(popup().isShowing());
        assertEquals("初中", middle.getText().toString());
        assertRows(list, 3);
        assertEquals(Arrays.asList("越秀区育才初级中学", "西湖区明德初级中学", "上城区春晖初级中学"), names(list));

        click(left); // the area narrows within the chosen type
        column(R.id.rv_second, "不限", "广州市", "深圳市");
        // The city column still shows 广东省's cities; 不限 city there keeps only that province's
        // junior school, so the type filter stays on.
        tapIn(R.id.rv_second, 0);
        assertRows(list, 1);
        assertEquals(Arrays.asList("越秀区育才初级中学"), names(list));
    }

    /** The search row opens the search; a keyword finds the school, whose details show its HTML. */
    @Test
    public void searchFindsTheSchoolWhoseDetailsShowItsIntroduction() {
        SchoolIntroductionActivity screen = openList();
        click(screen.findViewById(R.id.ll_search));
        SchoolIntroductionSearchActivity search = next(screen, SchoolIntroductionSearchActivity.class);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        ((EditText) search.findViewById(R.id.et_search)).setText("实验");
        // The search runs only on tapping `tv_search`, not while typing.
        click(search.findViewById(R.id.tv_search));
        assertRows(found, 1);
        assertEquals(Arrays.asList("南山区实验小学"), names(found));

        tapRow(found, 0);
        SchoolIntroductionDetailsActivity details = next(search, SchoolIntroductionDetailsActivity.class);
        assertEquals("南山区实验小学", ((TextView) details.findViewById(R.id.tv_common_title)).getText().toString());
        WebView web = details.findViewById(R.id.webview);
        // The details page loads its HTML with a base URL; the test waits for that load and checks
        // the text inside.
        idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("创客实验室和校园农场"));
    }

    /** Search rules: an empty query is refused and sends nothing; no hit shows the empty view; a new search replaces it. */
    @Test
    public void searchRefusesAnEmptyQueryAndShowsTheEmptyViewWhenNothingMatches() {
        SchoolIntroductionSearchActivity search = start(SchoolIntroductionSearchActivity.class);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        SwipeRefreshLayout swipe = search.findViewById(R.id.srhLayout);
        // An empty query shows a toast, starts no refresh and leaves the list empty.
        click(search.findViewById(R.id.tv_search));
        assertEquals("搜索内容不能为空!", ShadowToast.getTextOfLatestToast());
        assertFalse(swipe.isRefreshing());
        assertEquals(0, found.getAdapter().getItemCount());

        ((EditText) search.findViewById(R.id.et_search)).setText("没有这所学校");
        click(search.findViewById(R.id.tv_search));
        // No match gives one adapter item but no data: the single row is the empty view.
        idleUntil(() -> found.getAdapter().getItemCount() == 1);
        assertEquals(0, rows(found));
        idleUntil(() -> found.findViewHolderForAdapterPosition(0) != null);
        View empty = found.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("暂无数据", ((TextView) empty).getText().toString());

        ((EditText) search.findViewById(R.id.et_search)).setText("初级中学"); // a new search replaces the list
        click(search.findViewById(R.id.tv_search));
        // The next search replaces the empty view with its three results.
        assertRows(found, 3);
    }
}
