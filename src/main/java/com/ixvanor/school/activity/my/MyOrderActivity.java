/*
 * Shows the user's orders as two swipeable tabs, unpaid first and paid second. onCreate binds the
 * tab strip and the pager, hands them to the base tab-page activity, then calls initViewPager.
 * That setup relies on addFragments for the pages and on getPageTitle for the tab labels. The
 * titles come from a string array resource and are matched to the fragments by position.
 */
package com.ixvanor.school.activity.my;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvanor.mine.utils.IntentUtils;
import com.ixvanor.school.R;
import com.ixvanor.school.common.base.BaseTabPageActivity;
import com.ixvanor.school.fragment.order.OrderAlreadyPaidFragment;
import com.ixvanor.school.fragment.order.OrderUnpaidFragment;

import java.util.List;

public class MyOrderActivity extends BaseTabPageActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    public static void start(Activity activity) {
        IntentUtils.startActivity(activity, MyOrderActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_title_tab_page);
        ButterKnife.bind(this);

        setBack();
        setTitleText(R.string.str_my_order);
        setView(tabLayout, vpContent);
        initViewPager();
    }

    OrderUnpaidFragment unpaidFragment;
    OrderAlreadyPaidFragment alreadyPaidFragment;

    @Override
    public void addFragments(List<Fragment> list) {
        // Order matters: each fragment's page index must line up with its entry in the title
        // array.
        list.add(unpaidFragment = OrderUnpaidFragment.newInstance());
        list.add(alreadyPaidFragment = OrderAlreadyPaidFragment.newInstance());
    }

    @Override
    public String[] getPageTitle() {
        return getResArray(R.array.array_my_order);
    }


}
