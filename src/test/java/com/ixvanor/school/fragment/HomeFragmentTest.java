/*
 * Drives the home tab of MainActivity under Robolectric. loadedHome starts the activity and idles
 * the main looper until both RollPagerView banners and the recommended-news RecyclerView have
 * items, and the tests then read and tap those views. Banner turns are checked by moving the
 * paused main looper clock forward with idleFor, so each timing assertion depends on how many
 * turns fit in its window. Tile tests read the started Intent from the activity's shadow instead
 * of following it. LOGIN_AND_NOT_VISITOR and THEIR_SCREENS are parallel arrays matched by index.
 */
package com.ixvanor.school.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixvanor.mine.widget.roll.RollPagerView;
import com.ixvanor.school.AppCase;
import com.ixvanor.school.MainActivity;
import com.ixvanor.school.R;
import com.ixvanor.school.activity.home.AdvertisementDetailsActivity;
import com.ixvanor.school.activity.home.ClassAssignmentActivity;
import com.ixvanor.school.activity.home.EducationalNewsActivity;
import com.ixvanor.school.activity.home.EducationalNewsDetailsActivity;
import com.ixvanor.school.activity.home.NoticeAnnouncementActivity;
import com.ixvanor.school.activity.home.SchoolIntroductionActivity;
import com.ixvanor.school.activity.home.SchoolNewsActivity;
import com.ixvanor.school.activity.home.SchoolUniformActivity;
import com.ixvanor.school.activity.home.ToTheSchoolActivity;
import com.ixvanor.school.activity.start.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The home tab: banners, recommended news and the tiles with their gates. */
public class HomeFragmentTest extends AppCase {

    /**
     * Tiles that need both a login and a non-visitor account; the parent case pairs entry i here
     * with THEIR_SCREENS[i], so the two arrays must stay in the same order.
     */
    private static final int[] LOGIN_AND_NOT_VISITOR = {R.id.cl_to_the_school, R.id.ll_notice_announcement,
            R.id.ll_class_assignment, R.id.ll_school_news, R.id.ll_school_uniform};
    private static final Class<?>[] THEIR_SCREENS = {ToTheSchoolActivity.class, NoticeAnnouncementActivity.class,
            ClassAssignmentActivity.class, SchoolNewsActivity.class, SchoolUniformActivity.class};

    /** Opens MainActivity and waits until both banners and the recommended news have loaded. */
    private static MainActivity loadedHome() {
        MainActivity main = start(MainActivity.class);
        RecyclerView news = main.findViewById(R.id.rv_recommendation);
        // All three counts must be positive before returning, so every test starting here can read
        // row 0 and the banners' current items without racing the server's answers.
        idleUntil(() -> pager(main, R.id.rpv_advertisement_top).getAdapter().getCount() > 0
                && pager(main, R.id.rpv_advertisement_bottom).getAdapter().getCount() > 0
                && news.getAdapter().getItemCount() > 0);
        return main;
    }

    private static ViewPager pager(MainActivity main, int id) {
        // Current item and scroll position live on the inner ViewPager, so tests read that rather
        // than the RollPagerView.
        return ((RollPagerView) main.findViewById(id)).getViewPager();
    }

    /** The page the pager shows, after the scroll that drawn frames would run (nothing draws here). */
    private static View currentPage(ViewPager pager) {
        // Nothing draws under Robolectric, so computeScroll is called by hand: 100 steps of 16 ms
        // move the looper clock about 1.6 s, letting a smooth scroll settle.
        for (int frame = 0; frame < 100; frame++) {
            pager.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // The child whose left edge equals the pager's scrollX is the page in view; neighbouring
        // pages are also laid out, so the first child cannot be taken.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page at the current item");
    }

    /** Logged out, the tab loads both banners and the news; the banners turn by themselves, not under a finger. */
    @Test
    public void loggedOutHomeLoadsBannersAndNewsAndTheBannersTurn() {
        MainActivity main = loadedHome();
        ViewPager top = pager(main, R.id.rpv_advertisement_top);
        ViewPager bottom = pager(main, R.id.rpv_advertisement_bottom);
        RecyclerView news = main.findViewById(R.id.rv_recommendation);
        assertEquals(10, news.getAdapter().getItemCount());
        // Layout of row 0 can lag behind the adapter count, so the view holder is awaited before
        // its title is read.
        idleUntil(() -> news.findViewHolderForAdapterPosition(0) != null);
        TextView first = news.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
        assertEquals("劳动教育走进中小学课堂", first.getText().toString()); // type 1, newest first

        int topAt = top.getCurrentItem();
        int bottomAt = bottom.getCurrentItem();
        // The assertions below expect exactly one automatic turn per pager in 4600 ms, e.g. from
        // item 3 to item 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4600));
        assertEquals(topAt + 1, top.getCurrentItem());
        assertEquals(bottomAt + 1, bottom.getCurrentItem());

        View banner = main.findViewById(R.id.rpv_advertisement_top); // a finger on it holds it
        long now = SystemClock.uptimeMillis();
        // A DOWN with no matching UP keeps the banner held; 9000 ms, nearly two turn windows, must
        // then pass with the item unchanged.
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9000));
        assertEquals(topAt + 1, top.getCurrentItem());
        // CANCEL releases the hold, and the next 4600 ms must bring exactly one more turn, giving
        // topAt + 2.
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4600));
        assertEquals(topAt + 2, top.getCurrentItem());
    }

    /** Logged in, tapping the shown top or bottom banner opens its details with the server's HTML. */
    @Test
    public void bannerOpensItsDetailsShowingTheServersHtml() {
        login(PARENT);
        MainActivity main = loadedHome();
        // Each banner moves one turn before it is tapped, so the id check below goes through the
        // currentItem % 2 mapping and not only the first page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4600));
        String[] details = {"春季校服预订开始", "阳光小学读书节", "安全教育周", "家长开放日"}; // banners 1-4
        // Each pair is a banner view id and the id of that banner's first entry: the top shows ids
        // 1 and 2, the bottom ids 3 and 4.
        for (int[] banner : new int[][]{{R.id.rpv_advertisement_top, 1}, {R.id.rpv_advertisement_bottom, 3}}) {
            ViewPager pager = pager(main, banner[0]);
            // Example: the bottom pager at item 5 gives 3 + 5 % 2 = 4, so id 4 and details[3] are
            // expected.
            int shown = banner[1] + pager.getCurrentItem() % 2; // two banners of each type, in order
            click(currentPage(pager));
            AdvertisementDetailsActivity screen = next(main, AdvertisementDetailsActivity.class);
            assertEquals(shown, screen.getIntent().getIntExtra("id", 0));
            WebView web = screen.findViewById(R.id.webview);
            // The details screen loads its HTML asynchronously; waiting for the shadow WebView's
            // last loadDataWithBaseURL call avoids reading null data.
            idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(details[shown - 1]));
        }
    }

    /** A recommended news row opens that news' details. */
    @Test
    public void recommendedNewsRowOpensItsDetails() {
        MainActivity main = loadedHome();
        RecyclerView news = main.findViewById(R.id.rv_recommendation);
        // The list's grandparent is cast to the NestedScrollView, so changing how deeply the list
        // is nested breaks this line.
        NestedScrollView scroll = (NestedScrollView) news.getParent().getParent();
        idleUntil(() -> news.findViewHolderForAdapterPosition(1) != null);
        // Brings the list's top into view before row 1 is tapped; idle() then runs the queued
        // scroll and layout.
        scroll.scrollTo(0, news.getTop());
        shadowOf(Looper.getMainLooper()).idle();
        tapRow(news, 1);

        EducationalNewsDetailsActivity details = next(main, EducationalNewsDetailsActivity.class);
        TextView title = details.findViewById(R.id.tv_title);
        idleUntil(() -> title.getText().length() > 0);
        assertEquals("校园食品安全专项检查开展", title.getText().toString()); // row 1 = id 11, newest first
    }

    /** Banners that answer after the screen has closed are dropped, with no error shown. */
    @Test
    public void bannersAnsweringAfterTheScreenClosedAreDropped() {
        RecyclerView news;
        // Because the lock is held through setup and destroy, the banner and news answers can only
        // be handled after the screen has finished.
        synchronized (server) { // holds every answer until the screen has closed
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            news = main.get().findViewById(R.id.rv_recommendation);
            main.pause().stop().destroy();
        }
        // News rows appearing shows the held answers were delivered once the lock was released,
        // even to a destroyed screen.
        idleUntil(() -> news.getAdapter().getItemCount() > 0);
        // Another 500 ms of wall-clock idling gives any late banner callback time to raise a toast
        // before the null check.
        long until = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > until);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Logged out the gated tiles go to login, a visitor is refused where the tile says, a parent gets in. */
    @Test
    public void tilesOpenTheirScreensBehindTheirGates() {
        MainActivity main = start(MainActivity.class);
        for (int id : LOGIN_AND_NOT_VISITOR) {
            assertEquals(LoginActivity.class.getName(), opened(main, id));
        }
        // Educational news needs only a login: it goes to login here but opens for a visitor
        // below, unlike the five gated tiles; school introduction opens with no login at all.
        assertEquals(LoginActivity.class.getName(), opened(main, R.id.ll_educational_news));
        assertEquals(SchoolIntroductionActivity.class.getName(), opened(main, R.id.cl_school_introduction));

        login(VISITOR);
        for (int id : LOGIN_AND_NOT_VISITOR) {
            // Reset on each pass so the toast check can only be met by this tile's own refusal.
            ShadowToast.reset();
            assertNull(opened(main, id));
            assertEquals("游客身份不能使用此功能!", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(EducationalNewsActivity.class.getName(), opened(main, R.id.ll_educational_news));

        login(PARENT);
        for (int i = 0; i < LOGIN_AND_NOT_VISITOR.length; i++) {
            assertEquals(THEIR_SCREENS[i].getName(), opened(main, LOGIN_AND_NOT_VISITOR[i]));
        }
    }

    /** Clicks the tile and gives the class of the screen it started, or null. */
    private static String opened(MainActivity main, int tile) {
        // getNextStartedActivity removes the intent it returns, so each call sees only the screen
        // this click started and null means no start.
        click(main.findViewById(tile));
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
