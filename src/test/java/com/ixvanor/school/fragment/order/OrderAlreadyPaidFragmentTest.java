package com.ixvanor.school.fragment.order;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixvanor.school.AppCase;
import com.ixvanor.school.R;
import com.ixvanor.school.activity.my.MyOrderActivity;

import org.junit.Test;

/** J88: the paid orders tab of 我的订单. */
public class OrderAlreadyPaidFragmentTest extends AppCase {

    /** J88: the 已付款 tab lists the paid order with its number, date, quantity and total. */
    @Test
    public void paidTabListsThePaidOrders() {
        login(PARENT);
        MyOrderActivity orders = start(MyOrderActivity.class);
        ViewPager pages = orders.findViewById(R.id.vp_content);
        assertEquals("已付款", pages.getAdapter().getPageTitle(1).toString());
        pages.setCurrentItem(1);
        OrderAlreadyPaidFragment paid = (OrderAlreadyPaidFragment) ((FragmentPagerAdapter) pages.getAdapter()).getItem(1);
        idleUntil(() -> paid.recyclerView != null && paid.recyclerView.findViewHolderForAdapterPosition(0) != null);

        assertEquals(1, paid.adapter.getData().size());
        RecyclerView list = paid.recyclerView;
        assertEquals("订单号: 202403150930000001", text(list, R.id.tv_order_number));
        assertEquals("2024-03-15 09:30", text(list, R.id.tv_date));
        assertEquals("数量: x2", text(list, R.id.tv_number));
        assertEquals("总计: ￥178.00", text(list, R.id.tv_total));
    }

    private static String text(RecyclerView list, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }
}
