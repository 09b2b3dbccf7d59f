/*
 * Exercises the shopping cart screen against the test server, building each cart through blocking
 * API calls before any activity starts. The helper openCart fills the cart and calls show, which
 * stores the activity and its list in the fields and waits until the second row is bound. After
 * that, clickInRow, total and onServer work on that screen and on the uid field, so show must run
 * first. The checks read two sources: the list and the total for what the screen shows, and
 * onServer for what actually reached the server. The static helpers fillCart, addAddresses and
 * text are public so other shop tests can call them.
 */
package com.ixvanor.school.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvanor.school.AppCase;
import com.ixvanor.school.MainActivity;
import com.ixvanor.school.R;
import com.ixvanor.school.activity.home.ConfirmOrderActivity;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.model.MyShoppingCartModel;

import org.junit.Test;

import java.util.List;

/** The shopping cart (and the shop helpers the other shop tests share). */
public class MyShoppingCartActivityTest extends AppCase {

    /**
     * The logged-in parent's id as a string, set by fillCart or login; onServer reads the cart of
     * this user, so it must be set before any server check.
     */
    private String uid;
    private MyShoppingCartActivity cart;
    private RecyclerView rows;

    /** Logs the parent in with cart rows uniform 1 size 120 ×2 (89.00) and uniform 2 size 130 ×1 (128.00); returns the id. */
    public static String fillCart() {
        // The API takes the user id as a string, so the numeric id from login is converted here.
        String uid = String.valueOf(login(PARENT).getId());
        // The sequence 1, 1, 2 adds uniform 1 size 120 twice and uniform 2 size 130 once; the
        // server folds the two equal adds into one row with number 2, which is why the cart shows
        // two rows.
        for (int uniform : new int[]{1, 1, 2}) {
            // Blocking on each reply makes the cart complete before the caller starts an activity
            // that loads it.
            HttpUtils.getApi().addShopingCar(uid, uniform, uniform == 1 ? "120" : "130").toBlocking().single();
        }
        return uid;
    }

    /** Adds addresses of user uid: consignee name, mobile 13900000000, address name + "路1号". */
    public static void addAddresses(String uid, String... names) {
        for (String name : names) {
            // Every address gets the same mobile; the address text is the name followed by "路1号",
            // so each name gives a distinct address.
            HttpUtils.getApi().addAddress(uid, name, "13900000000", name + "路1号").toBlocking().single();
        }
    }

    public static String text(Activity activity, int id) {
        // Throws ClassCastException if the view with this id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // wait for the row before reading it.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private void show(MyShoppingCartActivity activity) {
        cart = activity;
        rows = cart.findViewById(R.id.recyclerView);
        // The rows load asynchronously, and a holder at position 1 means both rows of the filled
        // cart are bound.
        idleUntil(() -> rows.findViewHolderForAdapterPosition(1) != null);
    }

    private void openCart() {
        uid = fillCart();
        show(start(MyShoppingCartActivity.class));
    }

    private void clickInRow(int position, int id) {
        // Taps a view inside a row, such as the check box, plus or minus, which only works while
        // that row is on screen.
        click(rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    private String total() {
        // The text has the form "总计:￥" followed by the amount.
        return text(cart, R.id.tv_total);
    }

    private List<MyShoppingCartModel> onServer() {
        // Page 1 with size 100 returns the whole of these small carts in one reply; the tests
        // index it in the same order as the rows on screen.
        return HttpUtils.getApi().lookShopingCart(uid, 1, 100).toBlocking().single().getData();
    }

    /** The My tab opens the cart, each row with its name, size, price and number, nothing checked yet. */
    @Test
    public void myTabOpensTheCartWithItsRows() {
        uid = fillCart();
        MainActivity main = start(MainActivity.class);
        // The My tab must be shown before its cart entry can be tapped.
        click(main.findViewById(R.id.ll_my));
        click(main.findViewById(R.id.ll_shopping_cart));
        // next takes the activity that main asked to start and shows it.
        show(next(main, MyShoppingCartActivity.class));
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("夏季短袖校服套装", text(rows, 0, R.id.tv_name));
        assertEquals("120", text(rows, 0, R.id.tv_sex));
        assertEquals("￥89.00", text(rows, 0, R.id.tv_price));
        assertEquals("2", text(rows, 0, R.id.tv_number));
        // With nothing checked the total reads 0 with no decimals.
        assertEquals("总计:￥0", total());
    }

    /** The total is price × number of the checked rows; 全选 checks all, then none. */
    @Test
    public void checkedRowsAndSelectAllGiveTheTotal() {
        openCart();
        // Row 1 alone: 128.00 × 1 = 128.00.
        clickInRow(1, R.id.iv_check);
        assertEquals("总计:￥128.00", total());
        // Adding row 0 gives 89.00 × 2 + 128.00 = 306.00.
        clickInRow(0, R.id.iv_check);
        assertEquals("总计:￥306.00", total());
        // Unchecking row 1 leaves 89.00 × 2 = 178.00.
        clickInRow(1, R.id.iv_check);
        assertEquals("总计:￥178.00", total());
        // The first tap of the select-all bar checks every row, giving 306.00; the second tap
        // unchecks them all, giving 0.
        click(cart.findViewById(R.id.ll_total_selection));
        assertEquals("总计:￥306.00", total());
        click(cart.findViewById(R.id.ll_total_selection));
        assertEquals("总计:￥0", total());
    }

    /** + and − change the number on the server, then the row and the total; − stops at 1; a refusal changes nothing. */
    @Test
    public void plusAndMinusChangeTheNumberOnTheServer() {
        openCart();
        clickInRow(1, R.id.iv_check);
        // The row changes only after the server's reply, so the test waits for the new number.
        // Only row 1 is checked, so the total becomes 128.00 × 2 = 256.00.
        clickInRow(1, R.id.tv_plus);
        idleUntil(() -> "2".equals(text(rows, 1, R.id.tv_number)));
        assertEquals(2, onServer().get(1).getNumber());
        assertEquals("总计:￥256.00", total());
        // Row 0 goes from 2 to 1. It is unchecked, so the total stays at 256.00.
        clickInRow(0, R.id.tv_reduce);
        idleUntil(() -> "1".equals(text(rows, 0, R.id.tv_number)));
        assertEquals(1, onServer().get(0).getNumber());
        // At 1 the minus is refused with a toast and the server keeps 1.
        clickInRow(0, R.id.tv_reduce);
        assertToast("最小数量为1");
        assertEquals(1, onServer().get(0).getNumber());

        // Deletes row 1 on the server only, so the next plus on the screen gets the server's
        // refusal.
        HttpUtils.getApi().deleteShoppingCarts(onServer().get(1).getId() + ",").toBlocking().single();
        clickInRow(1, R.id.tv_plus);
        assertToast("购物车记录不存在");
        // After the refusal the row keeps 2 and the total keeps 256.00.
        assertEquals("2", text(rows, 1, R.id.tv_number));
        assertEquals("总计:￥256.00", total());
    }

    /** A number that the server takes while its row is off screen shows when the row comes back, and the total follows. */
    @Test
    public void numberChangedOffScreenShowsWhenTheRowReturns() {
        uid = String.valueOf(login(PARENT).getId());
        // Rows 0 to 5 are uniform 1 in sizes 110 to 160, and rows 6 to 9 are uniform 2 in sizes
        // 110 to 140; no uniform and size pair repeats, so the server keeps ten rows.
        for (int row = 0; row < 10; row++) {
            HttpUtils.getApi().addShopingCar(uid, row < 6 ? 1 : 2, String.valueOf(110 + row % 6 * 10)).toBlocking().single();
        }
        show(start(MyShoppingCartActivity.class));
        // Row 0 is uniform 1, size 110, number 1, and it is the only checked row.
        clickInRow(0, R.id.iv_check);
        synchronized (server) { // holds the answer until the row has left the screen
            clickInRow(0, R.id.tv_plus);
            rows.scrollToPosition(9);
            idleUntil(() -> rows.findViewHolderForAdapterPosition(0) == null);
        }
        // Once the lock is released the reply lands while row 0 is off screen, and the total still
        // follows it: 89.00 × 2 = 178.00.
        idleUntil(() -> "总计:￥178.00".equals(total()));
        assertEquals("总计:￥178.00", total());
        rows.scrollToPosition(0);
        idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        // When row 0 is bound again it shows the number from the server's reply.
        assertEquals("2", text(rows, 0, R.id.tv_number));
    }

    /** The bottom button needs checked rows; in 管理 mode it deletes them, else it hands them to the confirm screen. */
    @Test
    public void bottomButtonDeletesOrConfirmsTheCheckedRows() {
        openCart();
        // With nothing checked, confirming is refused and no activity is started.
        click(cart.findViewById(R.id.tv_confirm_order));
        assertToast("请选择购买的物品!");
        assertNull(shadowOf(cart).getNextStartedActivity());
        // The 管理 button switches to delete mode: it reads 完成, the bottom button reads 删除, and the
        // total is hidden.
        click(cart.findViewById(R.id.tv_common_right));
        assertEquals("完成", text(cart, R.id.tv_common_right));
        assertEquals("删除", text(cart, R.id.tv_confirm_order));
        assertEquals(View.GONE, cart.findViewById(R.id.tv_total).getVisibility());
        click(cart.findViewById(R.id.tv_confirm_order));
        assertToast("请选择要删除的收藏信息");

        // Deletes the checked row 0 (uniform 1). The screen then returns to order mode, 管理 and
        // 确认订单, and the server has one row left.
        clickInRow(0, R.id.iv_check);
        click(cart.findViewById(R.id.tv_confirm_order));
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, onServer().size());
        assertEquals("管理", text(cart, R.id.tv_common_right));
        assertEquals("确认订单", text(cart, R.id.tv_confirm_order));

        // Removing a row rebinds the list, so the test waits for a holder before tapping.
        idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        clickInRow(0, R.id.iv_check);
        // Confirming the remaining row (size 130) starts ConfirmOrderActivity with the checked
        // rows serialized under "content" and finishes the cart.
        click(cart.findViewById(R.id.tv_confirm_order));
        Intent intent = shadowOf(cart).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), intent.getComponent().getClassName());
        // The extra is a Serializable, so it is cast to the list unchecked.
        List<MyShoppingCartModel> content = (List<MyShoppingCartModel>) intent.getSerializableExtra("content");
        assertEquals("130", content.get(0).getSize());
        assertEquals(1, content.size());
        assertTrue(cart.isFinishing());
    }
}
