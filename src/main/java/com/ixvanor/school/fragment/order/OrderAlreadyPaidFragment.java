/*
 * Shows a pull-to-refresh list of orders that lookOrderAlreadyPaid returns page by page for the id
 * from SysInfo.getId(). onCreateView inflates the shared common_srl layout, binds the list and
 * refresh views, and passes them to the base fragment through setView before calling prepared and
 * then lazyLoad. initView builds the adapter. requestData sends the request with a page index and
 * size taken from the base class. Each reply or failure goes back to the base fragment through
 * requestSuccess or requestFail, together with the isRefresh flag.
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
import com.ixvanor.mine.widget.recycler.quick.listener.OnItemClickListener;
import com.ixvanor.school.R;
import com.ixvanor.school.adapter.OrderAlreadyPaidAdapter;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.common.SysInfo;
import com.ixvanor.school.common.base.BaseNoPreRefreshFragment;
import com.ixvanor.school.model.OrderAlreadyPaidModel;

import java.util.List;

public class OrderAlreadyPaidFragment extends BaseNoPreRefreshFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srhLayout)
    SwipeRefreshLayout srhLayout;

    /**
     * Attaches an empty argument Bundle; nothing in this class reads values from it.
     */
    public static OrderAlreadyPaidFragment newInstance() {
        Bundle args = new Bundle();
        OrderAlreadyPaidFragment fragment = new OrderAlreadyPaidFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Assigned in initView with a null initial list and handed to initRecyclerView, so rows appear
     * only after requestSuccess receives a page.
     */
    OrderAlreadyPaidAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_srl, container, false);
        ButterKnife.bind(this, view);
        // Binding must come first: setView receives recyclerView and srhLayout, and before
        // ButterKnife.bind fills them they are still null.
        setView(recyclerView, srhLayout);
        prepared();
        lazyLoad();
        return view;
    }

    @Override
    public void initView() {
        adapter = new OrderAlreadyPaidAdapter(R.layout.item_order_already_paid,null);
        setHasItemDecoration(false);
        initRecyclerView(adapter, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    public void requestData(final boolean isRefresh) {
        // isRefresh is final because the anonymous subscriber reads it after the call returns, and
        // the same flag chooses the page through getPageIndex.
        HttpUtils.toSubscribe(HttpUtils.getApi().lookOrderAlreadyPaid(SysInfo.getId(), 1, getPageIndex(isRefresh), getPageSize()), new ProgressSubscriber<List<OrderAlreadyPaidModel>>(getContext(), false) {
            @Override
            public void onNext(List<OrderAlreadyPaidModel> list) {
                // On success loadSuccess runs first, then requestSuccess receives the list with
                // the refresh flag.
                loadSuccess();
                requestSuccess(list, isRefresh);
            }

            @Override
            public void onFail(Throwable e) {
                // Default failure handling runs first, then the base class is told which kind of
                // load failed.
                super.onFail(e);
                requestFail(isRefresh, e);
            }
        });
    }
}
