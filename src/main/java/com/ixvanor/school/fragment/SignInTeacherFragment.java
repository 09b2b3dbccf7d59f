/*
 * Teacher-side paged list of student sign-ins filtered by class, date and status, built on
 * BaseNoPreRefreshFragment. onCreateView binds the views with ButterKnife, sets today's date and
 * the status highlighting, then calls setView, prepared and lazyLoad, which leads to initView and
 * the first requestData. Choosing a status, date or class updates mStatus, mSignInDate or mClass
 * and calls reload, which starts again from page 1. requestData sends all the filters with the
 * page index and reports to requestSuccess or requestFail. Tapping a row opens a dialog with that
 * record's details.
 */
package com.ixvanor.school.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.utils.DateUtils;
import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.mine.widget.recycler.quick.listener.OnItemClickListener;
import com.ixvanor.school.R;
import com.ixvanor.school.activity.Back;
import com.ixvanor.school.adapter.SignInTeacherAdapter;
import com.ixvanor.school.adapter.TeacherClassAdapter;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.common.SysInfo;
import com.ixvanor.school.common.base.BaseNoPreRefreshFragment;
import com.ixvanor.school.model.SignInTeacherModel;
import com.ixvanor.school.model.TeacherClassModel;
import com.ixvanor.school.widget.holder.SignInDetailsViewHolder;

import java.util.Calendar;
import java.util.List;

/**
 * 签到 (老师, 底部tab及到校报): 按班级、日期、状态分页查看学生签到，点击学生查看当天的签到详情
 */
public class SignInTeacherFragment extends BaseNoPreRefreshFragment implements DatePickerDialog.OnDateSetListener {

    //0 全部 1 正常 2异常 3未到校
    public static final int TYPE_ALL = 0;
    /**
     * Status codes are sent unchanged as the status argument in requestData; showStatus compares
     * against the same values.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_ABNORMAL = 2;
    public static final int TYPE_NOT_TO_SCHOOL = 3;

    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_data)
    ImageView ivData;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_normal)
    TextView tvNormal;
    @BindView(R.id.tv_abnormal)
    TextView tvAbnormal;
    @BindView(R.id.tv_not_to_school)
    TextView tvNotToSchool;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srhLayout)
    SwipeRefreshLayout srhLayout;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder unbinder;

    SignInTeacherAdapter adapter;
    /**
     * 未选择班级时为null, 请求时班级id传""
     */
    TeacherClassModel mClass = null;
    String mSignInDate;
    /**
     * Starts as TYPE_ALL; only selectStatus changes it.
     */
    int mStatus = TYPE_ALL;
    /**
     * 在页面中使用时(到校报)设置, 点击返回时回调; 底部tab中为null, 不显示返回
     */
    Back mBack;

    public static SignInTeacherFragment newInstance() {
        SignInTeacherFragment fragment = new SignInTeacherFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setBack(Back back) {
        mBack = back;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_in_teacher, container, false);
        // Binding must happen before any @BindView field is used below.
        unbinder = ButterKnife.bind(this, view);
        // 布局与 SignInTeacherOldFragment 共用, 这里只用下拉刷新列表
        view.findViewById(R.id.sideBar).setVisibility(View.GONE);
        view.findViewById(R.id.rv_list).setVisibility(View.GONE);
        if (mBack == null) {
            ivCommonBack.setVisibility(View.GONE);
        } else {
            setBack(ivCommonBack, v -> mBack.back());
        }
        setStatusBarWhite(view);
        setTitleText(tvCommonTitle, "签到");
        // The right-hand text starts as "班级" and is replaced by the chosen class name in
        // showTeacherClassDialog.
        setTitleRightText(tvCommonRight, "班级", v -> requestTeacherClass());
        mSignInDate = DateUtils.getCurrentFormatDate("yyyy-MM-dd");
        tvDate.setText(mSignInDate);
        showStatus();
        // Order matters: setView hands the base class the views that start needs, prepared marks
        // the view ready, and lazyLoad then starts if the fragment is visible. If it is not yet
        // visible, setUserVisibleHint triggers the load later.
        setView(recyclerView, srhLayout);
        prepared();
        lazyLoad();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The base onDestroyView resets the lazy-load flags first; unbinding afterwards clears the
        // ButterKnife fields.
        unbinder.unbind();
    }

    @Override
    public void initView() {
        // initView runs from start once per created view, so each new view gets a fresh adapter.
        adapter = new SignInTeacherAdapter(R.layout.item_sign_in_teacher, null);
        initRecyclerView(adapter, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The tapped record is read from the adapter field at the tapped position.
                showSignInDetailsDialog(adapter.getItem(position));
            }
        });
    }

    @OnClick({R.id.iv_data, R.id.tv_all, R.id.tv_normal, R.id.tv_abnormal, R.id.tv_not_to_school})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_data:
                showDateDialog();
                break;
            case R.id.tv_all:
                selectStatus(TYPE_ALL);
                break;
            case R.id.tv_normal:
                selectStatus(TYPE_NORMAL);
                break;
            case R.id.tv_abnormal:
                selectStatus(TYPE_ABNORMAL);
                break;
            case R.id.tv_not_to_school:
                selectStatus(TYPE_NOT_TO_SCHOOL);
                break;
        }
    }

    private void selectStatus(int status) {
        mStatus = status;
        showStatus();
        // showStatus runs before reload, so the highlight changes at once, before the new data
        // arrives.
        reload();
    }

    /**
     * 选中的状态用主色显示
     */
    private void showStatus() {
        int checkColor = getResources().getColor(R.color.cl_main);
        int noCheckColor = getResources().getColor(R.color.cl_black_33);
        tvAll.setTextColor(mStatus == TYPE_ALL ? checkColor : noCheckColor);
        tvNormal.setTextColor(mStatus == TYPE_NORMAL ? checkColor : noCheckColor);
        tvAbnormal.setTextColor(mStatus == TYPE_ABNORMAL ? checkColor : noCheckColor);
        tvNotToSchool.setTextColor(mStatus == TYPE_NOT_TO_SCHOOL ? checkColor : noCheckColor);
    }

    /**
     * 条件改变后重新加载第一页
     */
    private void reload() {
        // Shows the spinner, then calls onRefresh, which disables load-more and requests page 1
        // with the current filters. This differs from requestRefreshing, which would leave
        // load-more enabled during the reload.
        srhLayout.setRefreshing(true);
        onRefresh();
    }

    private void requestTeacherClass() {
        // The class list is fetched each time the right-hand text is tapped, and the result opens
        // the picker dialog.
        HttpUtils.toSubscribe(HttpUtils.getApi().lookTeacherClass(SysInfo.getId()),
                new ProgressSubscriber<List<TeacherClassModel>>(getContext()) {
                    @Override
                    public void onNext(List<TeacherClassModel> lists) {
                        showTeacherClassDialog(lists);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    private void showTeacherClassDialog(List<TeacherClassModel> list) {
        TeacherClassAdapter classAdapter = new TeacherClassAdapter(getContext(), list);
        new AlertDialog.Builder(getContext()).setAdapter(classAdapter, (dialog, which) -> {
            // which is the tapped position in the list passed to the adapter. The stored class is
            // what getClassId reads for later requests.
            mClass = list.get(which);
            tvCommonRight.setText(mClass.getClass_name());
            reload();
        }).show();
    }

    /**
     * Example: a chosen class with id 12 yields "12". With no class chosen, an empty string is
     * sent.
     */
    public String getClassId() {
        if (null != mClass)
            return String.valueOf(mClass.getId());
        else
            return "";
    }

    public void showDateDialog() {
        Calendar calendar = DateUtils.getCalendar(mSignInDate, "yyyy-MM-dd");
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(getContext(), this, year, month, day).show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // set keeps the current time of day; only the yyyy-MM-dd part is used.
        calendar.set(year, month, dayOfMonth);
        mSignInDate = DateUtils.getFormatDate(calendar.getTime().getTime(), "yyyy-MM-dd");
        tvDate.setText(mSignInDate);
        reload();
    }

    private void showSignInDetailsDialog(SignInTeacherModel model) {
        // A new dialog is built on every tap. The holder creates the content view and fills it
        // from the model.
        Dialog dialog = new Dialog(getContext(), R.style.dialog_content);
        SignInDetailsViewHolder holder = new SignInDetailsViewHolder();
        View view = holder.initViewHolder(getContext());
        holder.showData(model);
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void requestData(final boolean isRefresh) {
        // getPageIndex is evaluated here, so each request resets or advances the page exactly
        // once: a refresh sends 1, and the next load-more sends 2.
        HttpUtils.toSubscribe(HttpUtils.getApi().lookSignInTeacher(SysInfo.getId(), getClassId(), mSignInDate,
                mStatus, getPageIndex(isRefresh), getPageSize()),
                new ProgressSubscriber<List<SignInTeacherModel>>(getContext(), false) {
                    @Override
                    public void onNext(List<SignInTeacherModel> list) {
                        // Set on any success, including an empty list, so becoming visible again
                        // does not reload.
                        loadSuccess();
                        requestSuccess(list, isRefresh);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // requestFail undoes the page increment of a failed load-more, so a retry
                        // asks for the same page.
                        requestFail(isRefresh, e);
                    }
                });
    }
}
