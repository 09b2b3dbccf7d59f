/*
 * Parent-side fragment that lists sign-in records for one date. onCreateView finds the views, sets
 * the date to today, builds the adapter and sends the first request. Picking a date or pulling to
 * refresh calls requestSignIn again. It fetches records for SysInfo.getId() and the current
 * mSignInDate and replaces the adapter data. mSignInDate is the state shared by the date dialog,
 * the adapter and the request.
 */
package com.ixvanor.school.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.utils.DateUtils;
import com.ixvanor.school.R;
import com.ixvanor.school.activity.Back;
import com.ixvanor.school.adapter.SignInParentAdapter;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.common.SysInfo;
import com.ixvanor.school.common.base.BaseFragment;
import com.ixvanor.school.model.SignInParentModel;

import java.util.Calendar;
import java.util.List;

/**
 * 签到 (家长): 查看绑定的孩子某一天的到校、离校记录
 */
public class SignInParentFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener {

    TextView tvDate;
    SwipeRefreshLayout srhLayout;
    RecyclerView recyclerView;

    SignInParentAdapter adapter;
    /**
     * Date in yyyy-MM-dd form. The same pattern is used to parse it back for the dialog, so the
     * two must match.
     */
    String mSignInDate;
    /**
     * 在页面中使用时(到校报)设置, 点击返回时回调; 底部tab中为null, 不显示返回
     */
    Back mBack;

    /**
     * The arguments bundle is empty; the only setting is made later through setBack.
     */
    public static SignInParentFragment newInstance() {
        SignInParentFragment fragment = new SignInParentFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setBack(Back back) {
        mBack = back;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_in_parent, container, false);
        ImageView ivCommonBack = view.findViewById(R.id.iv_common_back);
        // mBack is read only here, so setBack must be called before onCreateView for the back
        // button to show.
        if (mBack == null) {
            ivCommonBack.setVisibility(View.GONE);
        } else {
            setBack(ivCommonBack, v -> mBack.back());
        }
        setStatusBarWhite(view);
        TextView tvCommonTitle = view.findViewById(R.id.tv_common_title);
        setTitleText(tvCommonTitle, "签到");
        tvDate = view.findViewById(R.id.tv_date);
        srhLayout = view.findViewById(R.id.srhLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        view.findViewById(R.id.iv_data).setOnClickListener(v -> showDateDialog());

        mSignInDate = DateUtils.getCurrentFormatDate("yyyy-MM-dd");
        tvDate.setText(mSignInDate);
        // The adapter starts with no data and also receives the date. onDateSet gives it the new
        // date through setSignInDate before the new records arrive.
        adapter = new SignInParentAdapter(R.layout.item_sign_in_parent, null, mSignInDate);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        srhLayout.setColorSchemeResources(R.color.cl_main);
        srhLayout.setOnRefreshListener(this::requestSignIn);
        // setRefreshing(true) does not call the refresh listener, so the first request is sent
        // explicitly.
        srhLayout.setRefreshing(true);
        requestSignIn();
        return view;
    }

    public void showDateDialog() {
        Calendar calendar = DateUtils.getCalendar(mSignInDate, "yyyy-MM-dd");
        // Calendar.MONTH is zero-based, as is DatePickerDialog's month argument, so it passes
        // straight through; March is 2 in both.
        new DatePickerDialog(getContext(), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // set keeps the current time of day, but only the date part survives the yyyy-MM-dd
        // formatting.
        calendar.set(year, month, dayOfMonth);
        mSignInDate = DateUtils.getFormatDate(calendar.getTime().getTime(), "yyyy-MM-dd");
        tvDate.setText(mSignInDate);
        adapter.setSignInDate(mSignInDate);
        srhLayout.setRefreshing(true);
        requestSignIn();
    }

    private void requestSignIn() {
        HttpUtils.toSubscribe(HttpUtils.getApi().lookSignInParent(SysInfo.getId(), mSignInDate),
                new ProgressSubscriber<List<SignInParentModel>>(getContext(), false) {
                    @Override
                    public void onNext(List<SignInParentModel> list) {
                        // Both outcomes stop the spinner. On failure the list keeps the records it
                        // showed before.
                        srhLayout.setRefreshing(false);
                        adapter.setNewData(list);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        srhLayout.setRefreshing(false);
                    }
                });
    }
}
