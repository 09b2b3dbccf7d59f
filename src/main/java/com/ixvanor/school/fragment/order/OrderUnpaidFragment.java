/*
 * Lists orders that lookOrderUnpaid returns page by page, using the same pull-to-refresh setup and
 * base-class paging as the paid list. It also reacts to taps on two child views in each row.
 * Tapping tv_pay opens a bottom dialog backed by a PayPageViewHolder, fills in that order's
 * amount, and then fetches the order's pay code, which the same holder shows when it arrives.
 * Tapping tv_screenshot opens PayScreenshotActivity with the order id. Replies and failures for
 * the list go back to the base fragment through requestSuccess and requestFail, together with the
 * isRefresh flag.
 */
package com.ixvanor.school.fragment.order;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.mine.widget.recycler.quick.listener.OnItemChildClickListener;
import com.ixvanor.school.R;
import com.ixvanor.school.activity.my.PayScreenshotActivity;
import com.ixvanor.school.adapter.OrderUnpaidAdapter;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.common.SysInfo;
import com.ixvanor.school.common.base.BaseNoPreRefreshFragment;
import com.ixvanor.school.model.OrderUnpaidModel;
import com.ixvanor.school.model.PayCodeModel;
import com.ixvanor.school.utils.CommUtils;
import com.ixvanor.school.widget.holder.PayPageViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class OrderUnpaidFragment extends BaseNoPreRefreshFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srhLayout)
    SwipeRefreshLayout srhLayout;

    public static OrderUnpaidFragment newInstance() {
        Bundle args = new Bundle();
        OrderUnpaidFragment fragment = new OrderUnpaidFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * onChildClick reads the tapped row's model from this adapter by its position.
     */
    OrderUnpaidAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_srl, container, false);
        ButterKnife.bind(this, view);
        setView(recyclerView, srhLayout);
        prepared();
        lazyLoad();
        return view;
    }

    @Override
    public void initView() {
        adapter = new OrderUnpaidAdapter(R.layout.item_order_unpaid, null);
        setHasItemDecoration(false);
        // Only child-view clicks are listened for, and the id of the tapped view decides the
        // action in onChildClick.
        initRecyclerView(adapter, new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onChildClick(view.getId(), position);
            }
        });
    }

    private void onChildClick(int id, int position) {
        switch (id) {
            case R.id.tv_pay:
                // The holder goes to showBottomDialog before it is filled, so the amount and the
                // start state are set afterwards, and the pay code arrives later from the request.
                PayPageViewHolder payPageViewHolder = new PayPageViewHolder();
                CommUtils.showBottomDialog(getContext(), payPageViewHolder);
                // For example, a row whose money is 25.5 shows 25.5 in the dialog.
                double money = adapter.getItem(position).getMoney();
                // BigDecimal.valueOf uses the double's printed decimal form, so 0.1 shows as 0.1.
                payPageViewHolder.setMoney(BigDecimal.valueOf(money));
                payPageViewHolder.setStart(false);
                // The subscriber keeps a reference to this holder, so the reply updates the dialog
                // opened by this tap and not some other one.
                requestPayCode(payPageViewHolder, adapter.getItem(position).getId());
                break;
            case R.id.tv_screenshot:
                // The screenshot screen gets the order id, not the list position.
                int order_id = adapter.getItem(position).getId();
                PayScreenshotActivity.start(getActivity(), order_id);
                break;
            // Taps on any other child view do nothing.
            default:
                break;
        }
    }

    /**
     * On success the whole PayCodeModel goes to showPayCode. On failure only ProgressSubscriber's
     * default handling runs, and the holder is left without a code.
     */
    public void requestPayCode(final PayPageViewHolder viewHolder, int order_id) {
        HttpUtils.toSubscribe(HttpUtils.getApi().lookPayCode(order_id), new ProgressSubscriber<PayCodeModel>(getContext()) {
            @Override
            public void onNext(PayCodeModel model) {
                viewHolder.showPayCode(model);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        });
    }

    @Override
    public void requestData(final boolean isRefresh) {
        // Same paging flow as the paid list, except the endpoint is lookOrderUnpaid and the fixed
        // second argument is 0 where the paid list passes 1.
        HttpUtils.toSubscribe(HttpUtils.getApi().lookOrderUnpaid(SysInfo.getId(), 0, getPageIndex(isRefresh), getPageSize()), new ProgressSubscriber<List<OrderUnpaidModel>>(getContext(), false) {
            @Override
            public void onNext(List<OrderUnpaidModel> list) {
                loadSuccess();
                requestSuccess(list, isRefresh);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                requestFail(isRefresh, e);
            }
        });
    }
}
