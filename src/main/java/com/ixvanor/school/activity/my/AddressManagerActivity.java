/*
 * Lists the signed-in user's shipping addresses in a pull-to-refresh list, and lets the user pick
 * one, mark one as default, delete one, or open the add and edit screens. The launch mode comes
 * from the "type" extra that startResult or start sets, and onCreate reads it once into mIsShow,
 * which decides whether picking and deleting are allowed. onCreate configures the base refresh
 * screen and calls start(), after which the base class drives requestData, which loads the whole
 * list with load-more turned off. Each row action sends its own request and updates the adapter in
 * place, while a successful return from the add or edit screen reloads everything.
 */
package com.ixvanor.school.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.utils.BundleBuilder;
import com.ixvanor.mine.utils.IntentUtils;
import com.ixvanor.mine.utils.ToastUtils;
import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.mine.widget.recycler.quick.listener.OnItemChildClickListener;
import com.ixvanor.school.R;
import com.ixvanor.school.adapter.AddressManagerAdapter;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.common.SysInfo;
import com.ixvanor.school.common.base.BaseRefreshActivity;
import com.ixvanor.school.model.AddressManagerModel;

import java.util.List;

public class AddressManagerActivity extends BaseRefreshActivity {


    /**
     * Launch modes stored under the "type" extra: TYPE_SELECT returns a chosen address to the
     * caller, and TYPE_SHOW is plain management.
     */
    public final static int TYPE_SELECT = 1;
    public final static int TYPE_SHOW = 2;

    @BindView(R.id.srhLayout)
    SwipeRefreshLayout srhLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_receiving_address)
    TextView tvReceivingAddress;

    AddressManagerAdapter adapter;

    /**
     * Request codes for the add and edit screens; onActivityResult matches on them to decide when
     * to reload.
     */
    public final static int REQUEST_ADD = 0x11;
    public final static int REQUEST_EDIT = 0x22;

    /**
     * Opens in select mode; the caller receives the tapped address through its own
     * onActivityResult under requestCode.
     */
    public static void startResult(Activity activity, int requestCode) {
        IntentUtils.startResultActivity(activity, AddressManagerActivity.class, new BundleBuilder().putType(TYPE_SELECT).build(), requestCode);
    }

    public static void start(Activity activity) {
        IntentUtils.startActivity(activity, AddressManagerActivity.class, new BundleBuilder().putType(TYPE_SHOW).build());
    }

    /**
     * True only in show mode; it is set in onCreate before start(), so click handling always sees
     * the final value.
     */
    boolean mIsShow;

    @OnClick({R.id.tv_receiving_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_receiving_address:
                AddressAddActivity.startResult(this, REQUEST_ADD);
                break;
        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manager);
        ButterKnife.bind(this);

        setBack();
        setTitleText(R.string.str_address_management);
        setView(recyclerView, srhLayout);
        setLoadMoreEnable(false);


        // A missing extra yields -1, which is not TYPE_SHOW, so such a launch behaves like select
        // mode.
        mIsShow = getIntent().getIntExtra("type", -1) == TYPE_SHOW;
        start();
    }

    @Override
    public void initView() {
        // The adapter starts with no data; rows arrive through requestSuccess once requestData
        // completes.
        adapter = new AddressManagerAdapter(R.layout.item_address_manager, null);
        initRecyclerView(adapter, new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onChildClick(view.getId(), position);
            }
        });
    }

    /**
     * Dispatches on the id of the tapped child view within a row.
     */
    private void onChildClick(int id, int position) {
        switch (id) {
            case R.id.ll_address:
                if (!mIsShow) {
                    // In select mode, tapping the address body hands that row's model back to the
                    // caller as a parcelable result.
                    IntentUtils.setResultParcelableActivity(this, adapter.getItem(position));
                }
                break;

            case R.id.ll_being_used:
                requestDefault(position);
                break;

            case R.id.ll_delete:
                // Deleting is only offered in show mode; in select mode a toast refuses it.
                if (mIsShow) {
                    requestDelete(position);
                } else {
                    ToastUtils.showShort("不能删除!");
                }
                break;

            case R.id.ll_edit:
                AddressEditActivity.startResult(this, adapter.getItem(position), REQUEST_EDIT);
                break;
        }
    }

    @Override
    public void requestData(final boolean isRefresh) {
        HttpUtils.toSubscribe(HttpUtils.getApi().lookAddress(SysInfo.getId())
                , new ProgressSubscriber<List<AddressManagerModel>>(this, false) {
                    @Override
                    public void onNext(List<AddressManagerModel> list) {
                        requestSuccess(list, isRefresh);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        requestFail(isRefresh, e);
                    }
                });
    }

    /**
     * The address id is read now, but the adapter is updated at the captured position only after
     * the server accepts the change.
     */
    private void requestDefault(final int position) {
        int id = adapter.getItem(position).getId();
        HttpUtils.toSubscribe(HttpUtils.getApi().defaultAddress(id)
                , new ProgressSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        adapter.setDefault(position);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });

    }


    /**
     * The row is removed only on success, so a failed request leaves the list unchanged.
     */
    private void requestDelete(final int position) {
        int id = adapter.getItem(position).getId();
        HttpUtils.toSubscribe(HttpUtils.getApi().deleteAddress(id)
                , new ProgressSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        adapter.remove(position);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen changes nothing; add and edit results both reload the full list
        // from the server instead of patching a row.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD:
                    requestRefreshing();
                    break;

                case REQUEST_EDIT:
                    requestRefreshing();
                    break;
            }
        }

    }
}
