/*
 * Shows a teacher the sign-in records of students for one date and, optionally, one class, fetched
 * from the server through HttpUtils. The records are sorted by the pinyin initial of each
 * student's name, and a side letter bar scrolls the list to the first student with that initial.
 * Picking a date in the DatePickerDialog or a class in the class dialog re-runs requestStudents,
 * which sends the current class id, date and status. onCreateView fixes the call order: views are
 * bound first, initView then sets today's date and the adapter, and only after that is the first
 * request sent.
 */
package com.ixvanor.school.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.ixvanor.mine.utils.Utils;
import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.mine.widget.recycler.quick.listener.OnItemClickListener;
import com.ixvanor.school.R;
import com.ixvanor.school.activity.Back;
import com.ixvanor.school.adapter.SignInTeacherAdapter;
import com.ixvanor.school.adapter.TeacherClassAdapter;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.common.SysInfo;
import com.ixvanor.school.common.base.BaseFragment;
import com.ixvanor.school.model.SignInTeacherModel;
import com.ixvanor.school.model.TeacherClassModel;
import com.ixvanor.school.utils.PinYinUtils;
import com.ixvanor.school.widget.SideBar;
import com.ixvanor.school.widget.holder.SignInDetailsViewHolder;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements OnDateSetListener so the date picker opened by showDateDialog reports back to
 * onDateSet.
 */
public class SignInTeacherOldFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Values for the "type" argument of newInstance: TYPE_BIND_ACTIVITY keeps the back icon and
     * routes it to mBack, while TYPE_FRAGMENT hides it.
     */
    public static final int TYPE_BIND_ACTIVITY = 1;
    public static final int TYPE_FRAGMENT = 2;
    //1 正常 2异常 3未到校
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_ABNORMAL = 2;
    public static final int TYPE_NOT_TO_SCHOOL = 3;
    /**
     * TYPE_ALL is the starting status and the value chosen by the tv_all tab.
     */
    public static final int TYPE_ALL = 0;
    private View view;
    private Unbinder unbinder;

    SignInTeacherAdapter adapter;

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
    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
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
    @BindView(R.id.srhLayout)
    SwipeRefreshLayout srhLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set through setBack(Back); while it is null, tapping the back icon does nothing.
     */
    Back mBack;
    /**
     * Stays null until a class is picked, and getClassId then returns an empty string.
     */
    TeacherClassModel mClass = null;
    /**
     * Always in yyyy-MM-dd form; initView sets it to today and onDateSet replaces it.
     */
    String mSignInDate;
    int mStatus = TYPE_ALL;

    public void setBack(Back back) {
        mBack = back;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_in_teacher, container, false);
        // Binding must come before any use of the @BindView fields below, since they are null
        // until then.
        unbinder = ButterKnife.bind(this, view);
        //父界面包含底部tab，如果不是tab切换，点返回，返回上一界面
        if (getArguments().getInt("type") == TYPE_FRAGMENT) {
            ivCommonBack.setVisibility(View.GONE);
        } else {
            setBack(ivCommonBack, v -> {
                if (null != mBack) {
                    mBack.back();
                }
            });
        }
        setStatusBarWhite(view);
        setTitleText(tvCommonTitle, "签到");
        // Tapping the right-hand title fetches the teacher's classes and offers them in a dialog.
        setTitleRightText(tvCommonRight, "班级", v -> requestTeacherClass());
        // initView must run before requestStudents because the request reads mSignInDate and
        // filledData writes into the adapter, both set up in initView. The first request therefore
        // uses today's date, an empty class id and TYPE_ALL.
        initView();
        requestStudents();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields; the binding throws if unbind is called a second time.
        unbinder.unbind();
    }

    public static SignInTeacherOldFragment newInstance() {
        return newInstance(TYPE_FRAGMENT);
    }

    public static SignInTeacherOldFragment newInstance(int type) {
        // Any other type gets null instead of a fragment; for example newInstance(0) returns null,
        // so callers must check the result.
        if (type != TYPE_BIND_ACTIVITY && type != TYPE_FRAGMENT) {
            return null;
        }
        SignInTeacherOldFragment fragment = new SignInTeacherOldFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * iv_data opens the date picker. The four tabs only store a status here, which getStatus hands
     * to the next requestStudents call, made after a date or class is chosen.
     */
    @OnClick({R.id.iv_data, R.id.tv_all, R.id.tv_normal, R.id.tv_abnormal, R.id.tv_not_to_school})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_data:
                showDateDialog();
                break;
            case R.id.tv_all:
                mStatus = TYPE_ALL;
                break;
            case R.id.tv_normal:
                mStatus = TYPE_NORMAL;
                break;
            case R.id.tv_abnormal:
                mStatus = TYPE_ABNORMAL;
                break;
            case R.id.tv_not_to_school:
                mStatus = TYPE_NOT_TO_SCHOOL;
                break;
        }
    }

    private void requestTeacherClass() {
        // Asks for the classes of the current user id; on success the list goes straight into
        // showTeacherClassDialog, and failures are left to ProgressSubscriber's own handling.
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

    /**
     * Returns "" when no class has been picked, so requestStudents can always send a class id
     * string.
     */
    public String getClassId() {
        if (null != mClass)
            return String.valueOf(mClass.getId());
        else
            return "";
    }

    private void showTeacherClassDialog(List<TeacherClassModel> list) {
        TeacherClassAdapter adapter = new TeacherClassAdapter(getContext(), list);
        // which is the tapped row's index in list. The chosen class is stored, its name replaces
        // the right-hand title, and the students are reloaded for it.
        new AlertDialog.Builder(getContext()).setAdapter(adapter, (dialog, which) -> {
            mClass = list.get(which);
            tvCommonRight.setText(mClass.getClass_name());
            requestStudents();
        }).show();
    }

    public void showDateDialog() {
        // Starts the picker on the currently shown date. Calendar.MONTH is zero-based, which
        // matches the month DatePickerDialog expects.
        Calendar calendar = DateUtils.getCalendar(mSignInDate, "yyyy-MM-dd");
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(getContext(), this, year, month, day).show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based as Calendar.set expects, so month 2 becomes March and
        // formats as 03. Calendar.getInstance keeps the current time of day, but only the date
        // part is formatted.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        mSignInDate = DateUtils.getFormatDate(calendar.getTime().getTime(), "yyyy-MM-dd");
        tvDate.setText(mSignInDate);
        requestStudents();
    }

    public void initView() {
        mSignInDate = DateUtils.getCurrentFormatDate("yyyy-MM-dd");
        tvDate.setText(mSignInDate);
        // The adapter starts with no data; filledData fills it later through setNewData.
        adapter = new SignInTeacherAdapter(R.layout.item_sign_in_teacher, null);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
        // Tapping a row opens a details dialog for the record at that adapter position.
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                showSignInDetailsDialog(adapter.getItem(position));
            }
        });
        // The side bar shows the touched letter in tvHint.
        sideBar.setTextView(tvHint);
        // The list is sorted by initial, so the first match marks the start of that letter's
        // group. If no student has the letter, or the list is empty, the list does not move.
        sideBar.setOnTouchingLetterChangedListener(s -> {
            List<SignInTeacherModel> list = adapter.getData();
            if (Utils.isEmptyList(list)) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                if (s.equals(list.get(i).getInitials())) {
                    rvList.scrollToPosition(i);// 选择到首字母出现的位置
                    return;
                }
            }
        });
    }

    public int getStatus() {
        return mStatus;
    }

    private void showSignInDetailsDialog(SignInTeacherModel model) {
        // Builds the dialog with the dialog_content style and fills its content from
        // SignInDetailsViewHolder using the tapped record.
        Dialog dialog=new Dialog(getContext(),R.style.dialog_content);
        SignInDetailsViewHolder holder=new SignInDetailsViewHolder();
        View view=holder.initViewHolder(getContext());
        holder.showData(model);
        dialog.setContentView(view);
        dialog.show();
    }

    private void requestStudents() {
        // The class id, date and status come from the current screen state, so this call reflects
        // the latest class pick, date pick and tab choice.
        HttpUtils.toSubscribe(HttpUtils.getApi().lookSignInTeacher(SysInfo.getId(), getClassId(), mSignInDate,
                getStatus(), 1, 10),
                new ProgressSubscriber<List<SignInTeacherModel>>(getContext()) {
                    @Override
                    public void onNext(List<SignInTeacherModel> models) {
                        filledData(models);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

    private void filledData(List<SignInTeacherModel> list) {
        // Only students with a non-empty name get pinyin and initials set here; others keep
        // whatever values the model already had.
        for (SignInTeacherModel item : list) {
            if (!TextUtils.isEmpty(item.getStudent_name())) {
                String pinyinString = PinYinUtils.getStringPinYin(item.getStudent_name());
                // The initial is the first pinyin character in upper case, or "#" when pinyin is
                // empty. For example "zhang" gives "Z", while pinyin starting with a digit fails
                // the [A-Z] test below and becomes "#".
                String sortString = pinyinString.isEmpty() ? "#" : pinyinString.substring(0, 1).toUpperCase();
                item.setPinYin(pinyinString);
                // 正则表达式，判断首字母是否是英文字母
                if (!TextUtils.isEmpty(pinyinString) && sortString.matches("[A-Z]")) {
                    item.setInitials(sortString);
                } else {
                    item.setInitials("#");
                }
            }

        }
        // Sorting must come before the marking loop, which relies on equal initials being next to
        // each other.
        Collections.sort(list, new studentComparator());
        // Marks the first record of each run of equal initials. For example, initials A, A, B give
        // true, false, true, so the adapter can show one letter header per group.
        String letter = null;
        for (SignInTeacherModel model : list) {
            if (letter != null && model.getInitials().equals(letter)) {
                model.setFirstInitials(false);
            } else {
                letter = model.getInitials();
                model.setFirstInitials(true);
            }
        }
        // setNewData replaces the adapter's previous records with this list.
        adapter.setNewData(list);
    }

    /**
     * Orders by initial with "@" first and "#" last, then by pinyin within one initial; students
     * with no pinyin come first. Strings use String.compareTo, so they are ordered by char code.
     */
    public class studentComparator implements Comparator<SignInTeacherModel> {

        @Override
        public int compare(SignInTeacherModel o1, SignInTeacherModel o2) {
            String pinyin1 = o1.getPinYin();
            String pinyin2 = o2.getPinYin();
            // In this branch, Boolean.compare gives -1 when only pinyin1 is empty, 1 when only
            // pinyin2 is empty and 0 when both are.
            if (Utils.isEmptyFromArray(pinyin1, pinyin2)) {
                return Boolean.compare(!TextUtils.isEmpty(pinyin1), !TextUtils.isEmpty(pinyin2));
            }
            String initials1 = o1.getInitials();
            String initials2 = o2.getInitials();
            // For example "#" against "Z" returns 1, so "#" goes after, while "B" against "A"
            // reaches compareTo and also returns 1.
            if (initials1.equals(initials2)) {
                return pinyin1.compareTo(pinyin2);
            } else if (initials1.equals("@") || initials2.equals("#")) {
                return -1;
            } else if (initials1.equals("#") || initials2.equals("@")) {
                return 1;
            } else {
                return initials1.compareTo(initials2);
            }
        }
    }
}
