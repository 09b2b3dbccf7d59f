package com.ixvanor.school.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvanor.mine.widget.roll.RollPagerView;
import com.ixvanor.mine.widget.roll.adapter.LoopPagerAdapter;
import com.ixvanor.school.AppCase;
import com.ixvanor.school.R;
import com.ixvanor.school.activity.common.PicturePreviewActivity;
import com.ixvanor.school.activity.my.MyOrderActivity;
import com.ixvanor.school.activity.my.MyShoppingCartActivityTest;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.model.MyShoppingCartModel;
import com.ixvanor.school.model.OrderUnpaidModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The details of a uniform, adding it to the cart and buying it at once. */
public class SchoolUniformDetailsActivityTest extends AppCase {

    private String uid;
    private SchoolUniformDetailsActivity details;

    /** The details of uniform 1 for the parent, as SchoolUniformActivity opens them, once shown. */
    private void open() {
        uid = String.valueOf(login(PARENT).getId());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolUniformDetailsActivity.class).putExtra("id", 1);
        details = Robolectric.buildActivity(SchoolUniformDetailsActivity.class, intent).setup().get();
        idleUntil(() -> text(R.id.tv_price).length() > 0);
    }

    private String text(int id) {
        return MyShoppingCartActivityTest.text(details, id);
    }

    /** The dialog shown last that holds the view id (progress dialogs come and go in between). */
    public static Dialog dialogWith(int id) {
        idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(id) != null));
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; ; i--) {
            if (shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
    }

    /** Picks the size at position in the size dialog and confirms it. */
    private static void chooseSize(int position) {
        Dialog sizes = dialogWith(R.id.rv_size);
        tapRow(sizes.findViewById(R.id.rv_size), position);
        click(sizes.findViewById(R.id.tv_add_cart));
    }

    private List<OrderUnpaidModel> unpaid() {
        return HttpUtils.getApi().lookOrderUnpaid(uid, 0, 1, 10).toBlocking().single().getData();
    }

    /** Name, price, details and the two pictures; tapping a picture opens its preview. */
    @Test
    public void detailsShowTheUniformAndItsPictures() {
        open();
        assertEquals("夏季短袖校服套装", text(R.id.tv_name));
        assertEquals("￥89.00", text(R.id.tv_price));
        assertTrue(text(R.id.tv_details).startsWith("纯棉面料"));
        ViewPager pager = ((RollPagerView) details.findViewById(R.id.rpv_picture)).getViewPager();
        assertEquals(2, ((LoopPagerAdapter) pager.getAdapter()).getRealCount());
        idleUntil(() -> pager.getChildCount() > 0);
        click(pager.getChildAt(0));
        Intent preview = shadowOf(details).getNextStartedActivity();
        assertEquals(PicturePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(2, preview.getExtras().getParcelableArrayList("content").size());
    }

    /** The size dialog refuses to add without a size, then adds the chosen size to the cart. */
    @Test
    public void addToCartNeedsASizeThenAddsTheChosenOne() {
        open();
        click(details.findViewById(R.id.tv_add_shopping_cart));
        Dialog sizes = dialogWith(R.id.rv_size);
        click(sizes.findViewById(R.id.tv_add_cart));
        assertToast("请选择尺寸之后再加入购物车!");
        assertTrue(sizes.isShowing());

        chooseSize(2);
        assertToast("加入购物车成功");
        assertFalse(sizes.isShowing());
        List<MyShoppingCartModel> cart = HttpUtils.getApi().lookShopingCart(uid, 1, 100).toBlocking().single().getData();
        assertEquals(1, cart.size());
        assertEquals("130", cart.get(0).getSize());
    }

    /** Buy now needs an address, then orders the size there and shows the amount and QR codes, then the orders. */
    @Test
    public void buyNowOrdersAndShowsThePayPageWhoseButtonOpensTheOrders() {
        open();
        click(details.findViewById(R.id.tv_buy_now));
        chooseSize(0);
        assertToast("请先添加收货地址");
        assertTrue(unpaid().isEmpty());

        MyShoppingCartActivityTest.addAddresses(uid, "张三");
        click(details.findViewById(R.id.tv_buy_now));
        chooseSize(0);
        Dialog pay = dialogWith(R.id.tv_money);
        assertEquals("￥89.00", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        ImageView alipay = pay.findViewById(R.id.iv_zfb_code);
        ImageView wechat = pay.findViewById(R.id.iv_wx_code);
        idleUntil(() -> alipay.getDrawable() != null && wechat.getDrawable() != null);
        assertNotNull(wechat.getDrawable());
        assertEquals(89.0, unpaid().get(0).getMoney(), 0);

        click(pay.findViewById(R.id.tv_know));
        assertFalse(pay.isShowing());
        assertNotNull(next(details, MyOrderActivity.class));
        assertTrue(details.isFinishing());
    }
}
