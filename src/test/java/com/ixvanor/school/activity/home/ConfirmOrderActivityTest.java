package com.ixvanor.school.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvanor.school.AppCase;
import com.ixvanor.school.R;
import com.ixvanor.school.activity.my.AddressManagerActivity;
import com.ixvanor.school.activity.my.MyOrderActivity;
import com.ixvanor.school.activity.my.MyShoppingCartActivity;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.model.AddressManagerModel;
import com.ixvanor.school.model.OrderUnpaidModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** J74 to J76: confirming the checked cart rows as orders. */
public class ConfirmOrderActivityTest extends AppCase {

    private String uid;
    private MyShoppingCartActivity cart;
    private RecyclerView cartRows;

    /** The parent's cart: uniform 1 size 120 ×2 (89.00) and uniform 2 size 130 ×1 (128.00), shown. */
    private void openCart() {
        uid = String.valueOf(login(PARENT).getId());
        HttpUtils.getApi().addShopingCar(uid, 1, "120").toBlocking().single();
        HttpUtils.getApi().addShopingCar(uid, 1, "120").toBlocking().single();
        HttpUtils.getApi().addShopingCar(uid, 2, "130").toBlocking().single();
        cart = start(MyShoppingCartActivity.class);
        cartRows = cart.findViewById(R.id.recyclerView);
        idleUntil(() -> cartRows.getAdapter().getItemCount() == 2 && cartRows.findViewHolderForAdapterPosition(1) != null);
    }

    private void clickInCartRow(int position, int id) {
        click(cartRows.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    /** 全选 in the cart, then 确认订单; waits until the first address is shown. */
    private ConfirmOrderActivity confirmAll() {
        click(cart.findViewById(R.id.ll_total_selection));
        return confirm(true);
    }

    /** 确认订单 in the cart; with an address, waits until it is shown. */
    private ConfirmOrderActivity confirm(boolean withAddress) {
        click(cart.findViewById(R.id.tv_confirm_order));
        ConfirmOrderActivity confirm = next(cart, ConfirmOrderActivity.class);
        idleUntil(() -> !withAddress || confirm.findViewById(R.id.ll_address_have).getVisibility() == View.VISIBLE);
        return confirm;
    }

    /** Taps the address row at position in the manager that confirm opened, and hands its result back. */
    private static void chooseAddress(ConfirmOrderActivity confirm, int position) {
        ShadowActivity.IntentForResult sent = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(AddressManagerActivity.class.getName(), sent.intent.getComponent().getClassName());
        assertEquals(ConfirmOrderActivity.REQUEST_ADDRESS, sent.requestCode);
        AddressManagerActivity manager = Robolectric.buildActivity(AddressManagerActivity.class, sent.intent).setup().get();
        tapInRow(manager.findViewById(R.id.recyclerView), position, R.id.ll_address);
        assertTrue(manager.isFinishing());
        shadowOf(confirm).receiveResult(sent.intent, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
    }

    private void addAddress(String name) {
        HttpUtils.getApi().addAddress(uid, name, "13900000000", name + "路1号").toBlocking().single();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private List<OrderUnpaidModel> unpaid() {
        return HttpUtils.getApi().lookOrderUnpaid(uid, 0, 1, 10).toBlocking().single().getData();
    }

    /** J74: the rows, their total and the default address, which the server lists first. */
    @Test
    public void showsTheRowsTheirTotalAndTheDefaultAddress() {
        openCart();
        addAddress("张三");
        addAddress("李四");
        List<AddressManagerModel> addresses = HttpUtils.getApi().lookAddress(uid).toBlocking().single().getData();
        HttpUtils.getApi().defaultAddress(addresses.get(1).getId()).toBlocking().single();

        ConfirmOrderActivity confirm = confirmAll();
        assertEquals("总计:￥306.00", text(confirm, R.id.tv_total));
        RecyclerView rows = confirm.findViewById(R.id.rv_order);
        assertEquals(2, rows.getAdapter().getItemCount());
        idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("数量: x2", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_number)).getText().toString());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.ll_address_have).getVisibility());
        assertEquals("李四", text(confirm, R.id.tv_name));
        assertEquals("李四路1号", text(confirm, R.id.tv_address));
    }

    /** J75: the address row opens the manager in select mode; the address tapped there replaces it. */
    @Test
    public void anotherAddressIsChosenInTheManager() {
        openCart();
        addAddress("张三");
        addAddress("李四");
        ConfirmOrderActivity confirm = confirmAll();
        assertEquals("张三", text(confirm, R.id.tv_name));

        click(confirm.findViewById(R.id.ll_address_have));
        chooseAddress(confirm, 1);
        assertEquals("李四", text(confirm, R.id.tv_name));
        assertEquals("李四路1号", text(confirm, R.id.tv_address));
    }

    /** J76: without an address submitting asks for one; with one it creates unpaid orders, empties those rows, opens the orders. */
    @Test
    public void submittingNeedsAnAddressThenCreatesTheOrders() {
        openCart();
        clickInCartRow(0, R.id.iv_check);
        ConfirmOrderActivity confirm = confirm(false);
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.ll_address_nothing).getVisibility());
        click(confirm.findViewById(R.id.tv_confirm_order));
        assertToast("请选择收获地址");
        assertNull(shadowOf(confirm).getNextStartedActivity());

        addAddress("张三");
        click(confirm.findViewById(R.id.ll_address_nothing));
        chooseAddress(confirm, 0);
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.ll_address_have).getVisibility());

        click(confirm.findViewById(R.id.tv_confirm_order));
        idleUntil(confirm::isFinishing);
        assertNotNull(next(confirm, MyOrderActivity.class));
        List<OrderUnpaidModel> created = unpaid();
        assertEquals(1, created.size());
        assertEquals(2, created.get(0).getNumber());
        assertEquals(178.0, created.get(0).getMoney(), 0);
        assertEquals(1, HttpUtils.getApi().lookShopingCart(uid, 1, 100).toBlocking().single().getData().size());
    }

    /** J75, J76 error paths: leaving the manager without a choice keeps the address; a refused submission stays. */
    @Test
    public void cancelledChoiceKeepsTheAddressAndARefusedSubmissionStays() {
        openCart();
        addAddress("张三");
        ConfirmOrderActivity confirm = confirmAll();
        click(confirm.findViewById(R.id.ll_address_have));
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("张三", text(confirm, R.id.tv_name));

        HttpUtils.getApi().deleteShoppingCarts(cartIds()).toBlocking().single();
        click(confirm.findViewById(R.id.tv_confirm_order));
        assertToast("购物车记录不存在");
        assertFalse(confirm.isFinishing());
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertTrue(unpaid().isEmpty());
    }

    private String cartIds() {
        StringBuilder ids = new StringBuilder();
        HttpUtils.getApi().lookShopingCart(uid, 1, 100).toBlocking().single().getData()
                .forEach(row -> ids.append(row.getId()).append(','));
        return ids.toString();
    }

    /** Settlement money: a number raised in the cart counts in the confirm total and the order. */
    @Test
    public void aNumberRaisedInTheCartIsSettled() {
        openCart();
        addAddress("张三");
        clickInCartRow(1, R.id.iv_check);
        clickInCartRow(1, R.id.tv_plus);
        TextView number = cartRows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_number);
        idleUntil(() -> "2".equals(number.getText().toString()));
        ConfirmOrderActivity confirm = confirm(true);
        assertEquals("总计:￥256.00", text(confirm, R.id.tv_total));

        click(confirm.findViewById(R.id.tv_confirm_order));
        idleUntil(confirm::isFinishing);
        assertEquals(256.0, unpaid().get(0).getMoney(), 0);
    }
}
