/*
 * Tests 我的订单 as a parent: the unpaid tab holding an order created through the API, and that row's
 * screenshot entry. It also covers the pay dialog, whose QR codes can be saved to the gallery, and
 * the paid tab with an order this test does not create. openOrders fills orderId, orders and list,
 * and list(position) waits for that tab's first bound row.
 */
package com.ixvanor.school.activity.my;

import static com.ixvanor.school.activity.home.SchoolUniformDetailsActivityTest.dialogWith;
import static com.ixvanor.school.activity.my.MyShoppingCartActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.school.AppCase;
import com.ixvanor.school.MainActivity;
import com.ixvanor.school.R;
import com.ixvanor.school.common.HttpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 我的订单, its unpaid tab (paying, screenshot entry) and its paid tab. */
public class MyOrderActivityTest extends AppCase {

    private int orderId;
    private MyOrderActivity orders;
    private RecyclerView list;

    /** Logs the parent in with an address and one unpaid order of uniform 1 (89.00) bought at once; returns its id. */
    public static int unpaidOrder() {
        String uid = String.valueOf(login(PARENT).getId());
        MyShoppingCartActivityTest.addAddresses(uid, "张三");
        int address = HttpUtils.getApi().lookAddress(uid).toBlocking().single().getData().get(0).getId();
        // getData is untyped here, so the id is read as any Number and narrowed to int. A JSON
        // number parsed as 12.0 still gives 12.
        Object id = HttpUtils.getApi().directBuy(uid, address, 1, "120", 1, "89.00").toBlocking().single().getData();
        return ((Number) id).intValue();
    }

    /** 我的订单 opened from the My tab, once the unpaid tab shows the order. */
    private void openOrders() {
        orderId = unpaidOrder();
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.ll_my));
        click(main.findViewById(R.id.ll_my_order));
        orders = next(main, MyOrderActivity.class);
        list = list(0);
    }

    /** The list of tab position, once it shows its first row. */
    private RecyclerView list(int position) {
        // The tab fragment comes from the pager adapter's getItem. The wait covers both its view
        // being created and its list binding row 0, so callers can read rows at once.
        Fragment tab = ((FragmentPagerAdapter) ((ViewPager) orders.findViewById(R.id.vp_content)).getAdapter()).getItem(position);
        idleUntil(() -> tab.getView() != null
                && ((RecyclerView) tab.getView().findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0) != null);
        return tab.getView().findViewById(R.id.recyclerView);
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data, not the RecyclerView's items, so any extra rows the adapter
        // shows are not counted.
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    /** 我的订单 opens on the unpaid tab listing the order; its 上传截图 opens the upload of that order. */
    @Test
    public void myTabOpensTheUnpaidOrders() {
        openOrders();
        assertEquals(1, rows(list));
        assertEquals("夏季短袖校服套装", text(list, 0, R.id.tv_name));
        assertEquals("数量: x1", text(list, 0, R.id.tv_number));
        // The order was created with "89.00" but this tab shows ￥89.0, while the paid tab shows
        // ￥178.00, so the two tabs format totals differently.
        assertEquals("总计: ￥89.0", text(list, 0, R.id.tv_total));
        assertTrue(text(list, 0, R.id.tv_order_number).startsWith("订单号: "));

        tapInRow(list, 0, R.id.tv_screenshot);
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(PayScreenshotActivity.class.getName(), intent.getComponent().getClassName());
        // The upload screen gets the order id under "id". The default 0 would show if the extra
        // were missing.
        assertEquals(orderId, intent.getIntExtra("id", 0));
    }

    /** 去支付 shows the amount (no binary expansion) and the QR codes; one is saved to the gallery; 我知道了 closes. */
    @Test
    public void payShowsTheAmountAndQrCodesThatCanBeSaved() {
        openOrders();
        tapInRow(list, 0, R.id.tv_pay);
        Dialog pay = dialogWith(R.id.tv_money);
        // The amount must read 89.0 exactly, not a long floating-point expansion.
        assertEquals("￥89.0", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        ImageView alipay = pay.findViewById(R.id.iv_zfb_code);
        ImageView wechat = pay.findViewById(R.id.iv_wx_code);
        idleUntil(() -> alipay.getDrawable() != null && wechat.getDrawable() != null);
        assertTrue(alipay.getDrawable() != null && wechat.getDrawable() != null);

        // Tapping the Alipay block opens an AlertDialog whose positive button saves the code. The
        // save is proven by an insert into MediaStore's external images URI, recorded by the
        // content resolver's shadow.
        click(pay.findViewById(R.id.ll_zfb));
        AlertDialog hint = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("保存到相册", hint.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertToast("保存成功");
        assertTrue(shadowOf(orders.getContentResolver()).getInsertStatements().stream()
                .anyMatch(insert -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(insert.getUri())));

        click(pay.findViewById(R.id.tv_know));
        assertFalse(pay.isShowing());
        // Unlike the pay dialog on the uniform details screen, closing this one starts nothing and
        // leaves 我的订单 open.
        assertNull(shadowOf(orders).getNextStartedActivity());
        assertFalse(orders.isFinishing());
    }

    /** The 已付款 tab lists the paid order with its number, date, quantity and total. */
    @Test
    public void paidTabListsThePaidOrders() {
        login(PARENT);
        orders = start(MyOrderActivity.class);
        ViewPager pages = orders.findViewById(R.id.vp_content);
        assertEquals("已付款", pages.getAdapter().getPageTitle(1).toString());
        // Page 1 is titled 已付款. The pager is moved there before list(1) waits for its rows.
        pages.setCurrentItem(1);
        RecyclerView paid = list(1);
        assertEquals(1, rows(paid));
        assertEquals("订单号: 202403150930000001", text(paid, 0, R.id.tv_order_number));
        assertEquals("2024-03-15 09:30", text(paid, 0, R.id.tv_date));
        assertEquals("数量: x2", text(paid, 0, R.id.tv_number));
        assertEquals("总计: ￥178.00", text(paid, 0, R.id.tv_total));
    }
}
