/*
 * Shows one student's sign-in details for a given day inside a dialog layout. initViewHolder must
 * run first: it keeps the Activity context and binds the views. showData then fetches the details
 * from the server, and on success bindData picks one of two panels by status and fills it. For a
 * student who came to school, showTime writes up to four sign-in records into four fixed label and
 * time pairs, each as a direction label plus a time.
 */
package com.ixvanor.school.widget.holder;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.widget.ViewHolder;
import com.ixvanor.school.R;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.model.SignInRecordModel;
import com.ixvanor.school.model.SignInTeacherDetailsModel;
import com.ixvanor.school.model.SignInTeacherModel;

import java.util.List;

/**
 * @描述: 教师签到详情
 */
public class SignInDetailsViewHolder implements ViewHolder
{
    /**
     * Set only in initViewHolder and passed to the progress subscriber; it can only ever hold an
     * Activity, since any other context is rejected.
     */
    private Context mContext;

    /**
     * These view fields are filled by ButterKnife.bind in initViewHolder and stay null until then,
     * so showData must not be called earlier.
     */
    @BindView(R.id.iv_label)
    ImageView ivLabel;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_leave_name)
    TextView tvLeaveName;
    @BindView(R.id.tv_leave_state)
    TextView tvLeaveState;
    @BindView(R.id.tv_leave_choice)
    TextView tvLeaveChoice;
    @BindView(R.id.tv_asking_leave)
    TextView tvAskingLeave;
    @BindView(R.id.tv_not_asking_leave)
    TextView tvNotAskingLeave;
    @BindView(R.id.cl_not_to_school)
    ConstraintLayout clNotToSchool;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_hint_one)
    TextView tvHintOne;
    @BindView(R.id.tv_tab_one)
    TextView tvTabOne;
    @BindView(R.id.tv_hint_two)
    TextView tvHintTwo;
    @BindView(R.id.tv_tab_two)
    TextView tvTabTwo;
    @BindView(R.id.ll_morning)
    LinearLayout llMorning;
    @BindView(R.id.tv_hint_three)
    TextView tvHintThree;
    @BindView(R.id.tv_tab_three)
    TextView tvTabThree;
    @BindView(R.id.tv_hint_four)
    TextView tvHintFour;
    @BindView(R.id.tv_tab_four)
    TextView tvTabFour;
    @BindView(R.id.ll_afternoon)
    LinearLayout llAfternoon;
    @BindView(R.id.cl_to_school)
    ConstraintLayout clToSchool;


    @Override
    public View initViewHolder(Context context) {
        // Any context other than an Activity throws before anything is inflated, so mContext is
        // never set to a non-Activity.
        if (context instanceof Activity) {
            mContext = context;
        } else {
            throw new IllegalArgumentException("context is no activity");
        }
        // Inflated with a null parent, so the caller attaches the returned view itself; bind has
        // to follow inflation because it finds the views inside this tree.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sign_in_details, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Only forwards to the request, so nothing changes on screen until the reply arrives.
     */
    public void showData(SignInTeacherModel data){
        requestSignInDetails(data);
    }

    /**
     * 请求签到详情
     */
    public void requestSignInDetails(SignInTeacherModel data){
        // The lookup uses only the row's student id and sign date; the rest of the passed model is
        // ignored.
        HttpUtils.toSubscribe(HttpUtils.getApi().lookSignInTeacherDetails(data.getStudent_id(),
                data.getSign_date()), new ProgressSubscriber<SignInTeacherDetailsModel>(mContext,false) {
            @Override
            public void onNext(SignInTeacherDetailsModel data) {
                // A successful reply rebinds the panels; on failure bindData is not called and the
                // views keep their previous content.
                bindData(data);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        });
    }

    /**
     * Compared with the reply's status field in bindData.
     */
    public final static int TYPE_NOT_TO_SCHOOL = 0; //未入校
    public final static int TYPE_NORMAL_TO_SCHOOL = 1; //正常入校
    public final static int TYPE_ABNORMITY_TO_SCHOOL = 2; //异常入校

    /**
     * Values of a record's direction field; showItem maps each one to the matching TEXT_ label
     * below.
     */
    public final static int DIRECTION_GO_TO_SCHOOL = 1; //入校
    public final static int DIRECTION_LEAVE_SCHOOL = 2; //离校
    public final static int DIRECTION_ABNORMAL = 3; //异常

    public final static String TEXT_GO_TO_SCHOOL = "入校"; //入校
    public final static String TEXT_LEAVE_SCHOOL = "离校"; //离校
    public final static String TEXT_ABNORMAL = "异常"; //异常

    /**
     * Status 0 shows the not-at-school panel with the name in tvLeaveName; status 1 and 2 show the
     * at-school panel with the name in tvName and the record times, and differ only in their
     * icons. Any other status changes nothing and leaves the previous content on screen.
     */
    private void bindData(SignInTeacherDetailsModel data) {
        int status = data.getStatus();

        if(status == TYPE_NOT_TO_SCHOOL){
            //未入校
            ivLabel.setImageResource(R.drawable.ic_sign_in_not_to_school);
            ivState.setImageResource(R.drawable.ic_sign_flat_face);

            // Each branch makes exactly one panel visible and hides the other, so a second call
            // with a different status does not leave the old panel showing.
            clNotToSchool.setVisibility(View.VISIBLE);
            clToSchool.setVisibility(View.GONE);

            tvLeaveName.setText(data.getStudent_name());

            showNotToSchool(data.getSignRecordList());
        }else if(status == TYPE_NORMAL_TO_SCHOOL){
            //正常入校
            ivLabel.setImageResource(R.drawable.ic_sign_in_normal_to_school);
            ivState.setImageResource(R.drawable.ic_sign_laugh_face);

            clNotToSchool.setVisibility(View.GONE);
            clToSchool.setVisibility(View.VISIBLE);

            tvName.setText(data.getStudent_name());

            showNormalToSchoolPage(data.getSignRecordList());
        }else if (status == TYPE_ABNORMITY_TO_SCHOOL){
            //异常入校
            ivLabel.setImageResource(R.drawable.ic_sign_in_abnormity);
            ivState.setImageResource(R.drawable.ic_sign_cry_face);

            clNotToSchool.setVisibility(View.GONE);
            clToSchool.setVisibility(View.VISIBLE);

            tvName.setText(data.getStudent_name());

            showAbnormityToSchoolPage(data.getSignRecordList());
        }
    }

    private void showNotToSchool(List<SignInRecordModel> list) {
    }

    private void showNormalToSchoolPage(List<SignInRecordModel> list) {
        showTime(list);
    }

    private void showAbnormityToSchoolPage(List<SignInRecordModel> list) {
       showTime(list);
    }

    private void showTime(List<SignInRecordModel> list) {
        // Capped at four because the layout has four fixed slots. A list of 6 records shows the
        // first 4; a list of 2 fills slots one and two only. Slots past the list length are not
        // touched, so they keep whatever text and visibility they had before.
        int count = list.size() < 4 ? list.size() : 4;
        for (int i = 0; i < count; i++) {
            if(i == 0){
                showItem(tvHintOne, tvTabOne, list.get(0));
            }else if(i == 1){
                showItem(tvHintTwo, tvTabTwo, list.get(1));
            }else if(i == 2){
                showItem(tvHintThree, tvTabThree, list.get(2));
            }else if (i == 3){
                showItem(tvHintFour, tvTabFour, list.get(3));
            }
        }
    }

    /**
     * Makes both views visible, then fills them from one record. A direction of 1, 2 or 3 gives
     * the matching label and the record's add time; any other direction leaves both texts empty
     * while the views stay visible.
     */
    public void showItem(TextView hintTextview, TextView timeTextView, SignInRecordModel model){
        hintTextview.setVisibility(View.VISIBLE);
        timeTextView.setVisibility(View.VISIBLE);
        String hintText = "";
        String timeText = "";

        int direction = model.getDirection();
        if(direction == DIRECTION_GO_TO_SCHOOL){
            hintText = TEXT_GO_TO_SCHOOL;
            timeText = model.getAdd_time();
        }else if(direction == DIRECTION_LEAVE_SCHOOL){
            hintText = TEXT_LEAVE_SCHOOL;
            timeText = model.getAdd_time();
        }else if(direction == DIRECTION_ABNORMAL){
            hintText = TEXT_ABNORMAL;
            timeText = model.getAdd_time();
        }

        hintTextview.setText(hintText);
        timeTextView.setText(timeText);
    }
}
