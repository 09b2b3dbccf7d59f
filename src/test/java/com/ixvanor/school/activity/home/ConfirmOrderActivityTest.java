/*
 * Builds a cart on the test server with fillCart and addAddresses, opens MyShoppingCartActivity
 * and goes to ConfirmOrderActivity through 确认订单. An address is chosen by building
 * AddressManagerActivity by hand from the intent the confirm screen started for a result, then
 * handing its result back with receiveResult. The server's state is checked directly with blocking
 * HttpUtils.getApi() calls. openCart sets uid, cart and rows, which the other helpers read, so
 * each test calls it first.
 */
package com.ixvanor.school.activity.home;

import static com.ixvanor.school.activity.my.MyShoppingCartActivityTest.addAddresses;
import static com.ixvanor.school.activity.my.MyShoppingCartActivityTest.fillCart;
import static com.ixvanor.school.activity.my.MyShoppingCartActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvanor.school.AppCase;
import com.ixvanor.school.R;
import com.ixvanor.school.activity.my.AddressManagerActivity;
import com.ixvanor.school.activity.my.MyOrderActivity;
import com.ixvanor.school.activity.my.MyShoppingCartActivity;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.model.OrderUnpaidModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.List;

/** Confirming the checked cart rows as orders. */
public class ConfirmOrderActivityTest extends AppCase {

    private String uid;
    private MyShoppingCartActivity cart;
    private RecyclerView rows;

    /** The cart of fillCart (89.00 ×2, 128.00 ×1) with the addresses named. */
    private void openCart(String... addresses) {
        uid = fillCart();
        addAddresses(uid, addresses);
        cart = start(MyShoppingCartActivity.class);
        rows = cart.findViewById(R.id.recyclerView);
        // Row 1 having a view holder means both cart rows are bound, so clicks by position find
        // their views.
        idleUntil(() -> rows.findViewHolderForAdapterPosition(1) != null);
    }

    private void clickInRow(int position, int id) {
        click(rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    /** 确认订单 in the cart; with an address, waits until it is shown. */
    private ConfirmOrderActivity confirm(boolean withAddress) {
        click(cart.findViewById(R.id.tv_confirm_order));
        ConfirmOrderActivity confirm = next(cart, ConfirmOrderActivity.class);
        // With no address there is nothing to wait for; otherwise the wait lasts until the loaded
        // address shows in ll_address_have.
        idleUntil(() -> !withAddress || confirm.findViewById(R.id.ll_address_have).getVisibility() == View.VISIBLE);
        return confirm;
    }

    /** Taps address row position in the manager (select mode) that confirm opened; hands the result back. */
    private static void chooseAddress(ConfirmOrderActivity confirm, int position) {
        IntentForResult sent = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(AddressManagerActivity.TYPE_SELECT, sent.intent.getIntExtra("type", 0));
        // Robolectric does not start the manager itself; building it from the sent intent gives it
        // select mode, and a tapped row sets the result that is handed back.
        AddressManagerActivity manager = Robolectric.buildActivity(AddressManagerActivity.class, sent.intent).setup().get();
        tapInRow(manager.findViewById(R.id.recyclerView), position, R.id.ll_address);
        shadowOf(confirm).receiveResult(sent.intent, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
    }

    /** The rows, their total and the default address (李四, id 2), which the server lists first. */
    @Test
    public void showsTheRowsTheirTotalAndTheDefaultAddress() {
        openCart("张三", "李四");
        // The blocking call makes address 2 the default before the confirm screen loads it.
        HttpUtils.getApi().defaultAddress(2).toBlocking().single();
        // Checking all rows gives a total of 89.00 × 2 + 128.00 = 306.00, across two order rows.
        click(cart.findViewById(R.id.ll_total_selection));
        ConfirmOrderActivity confirm = confirm(true);
        assertEquals("总计:￥306.00", text(confirm, R.id.tv_total));
        assertEquals(2, ((RecyclerView) confirm.findViewById(R.id.rv_order)).getAdapter().getItemCount());
        assertEquals("李四", text(confirm, R.id.tv_name));
        assertEquals("李四路1号", text(confirm, R.id.tv_address));
    }

    /** The address row opens the manager in select mode; leaving it keeps the address, a tapped one replaces it. */
    @Test
    public void anotherAddressIsChosenInTheManager() {
        openCart("张三", "李四");
        clickInRow(0, R.id.iv_check);
        ConfirmOrderActivity confirm = confirm(true);
        click(confirm.findViewById(R.id.ll_address_have));
        // A canceled manager leaves the shown address, 张三, in place.
        shadowOf(confirm).receiveResult(shadowOf(confirm).peekNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("张三", text(confirm, R.id.tv_name));
        // Row 1 of the manager is 李四, whose address then replaces 张三's.
        chooseAddress(confirm, 1);
        assertEquals("李四路1号", text(confirm, R.id.tv_address));
    }

    /** Settlement money: submitting needs an address; then the rows (number raised in the cart) become unpaid orders. */
    @Test
    public void submittingNeedsAnAddressThenSettlesTheRows() {
        openCart();
        clickInRow(0, R.id.iv_check);
        // Only row 0 is checked, and plus raises it from 2 to 3, so the total is 89.00 × 3 =
        // 267.00.
        clickInRow(0, R.id.tv_plus);
        idleUntil(() -> "3".equals(text(rows, 0, R.id.tv_number)));
        ConfirmOrderActivity confirm = confirm(false);
        assertEquals("总计:￥267.00", text(confirm, R.id.tv_total));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.ll_address_nothing).getVisibility());
        click(confirm.findViewById(R.id.tv_confirm_order));
        assertToast("请选择收获地址");
        assertNull(shadowOf(confirm).getNextStartedActivity());

        // The address is added on the server while the confirm screen is open; the manager opened
        // from the empty-address row lists it as row 0.
        addAddresses(uid, "张三");
        click(confirm.findViewById(R.id.ll_address_nothing));
        chooseAddress(confirm, 0);
        click(confirm.findViewById(R.id.tv_confirm_order));
        // After submitting, the confirm screen finishes and opens MyOrderActivity.
        idleUntil(confirm::isFinishing);
        assertNotNull(next(confirm, MyOrderActivity.class));
        // One unpaid order of 267 comes from the checked row, and the unchecked 128.00 row stays
        // in the cart.
        List<OrderUnpaidModel> orders = HttpUtils.getApi().lookOrderUnpaid(uid, 0, 1, 10).toBlocking().single().getData();
        assertEquals(1, orders.size());
        assertEquals(267.0, orders.get(0).getMoney(), 0);
        assertEquals(1, HttpUtils.getApi().lookShopingCart(uid, 1, 100).toBlocking().single().getData().size());
    }
}
