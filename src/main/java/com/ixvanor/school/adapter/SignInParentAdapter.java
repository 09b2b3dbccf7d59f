/*
 * Renders one attendance card per student for a given day, choosing the icons, the visible layout
 * group and the shown times from the status code. convert branches on status 0, 1 or 2. Statuses 1
 * and 2 fill up to four entry/exit slots through showTime and showItem. All three statuses list
 * the day's gate passings in a four-column grid through showSignInRecord. requestRecordList
 * refetches those passings for one student and signInDate, which comes from the three-argument
 * constructor or setSignInDate. A status outside 0 to 2 changes none of the card's views.
 */
package com.ixvanor.school.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.utils.Utils;
import com.ixvanor.mine.widget.recycler.RefreshAdapter;
import com.ixvanor.mine.widget.recycler.quick.BaseViewHolder;
import com.ixvanor.school.R;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.model.SignInParentModel;
import com.ixvanor.school.model.SignInRecordModel;

import java.util.List;

public class SignInParentAdapter extends RefreshAdapter<SignInParentModel, BaseViewHolder> {

    /**
     * Status codes compared against SignInParentModel.getStatus in convert.
     */
    public static final int TYPE_ABNORMITY_TO_SCHOOL = 2;
    public static final int TYPE_NORMAL_TO_SCHOOL = 1;
    public static final int TYPE_NOT_TO_SCHOOL = 0;

    /**
     * Direction codes read from SignInRecordModel.getDirection; showItem maps each one to the
     * matching text constant below.
     */
    public static final int  DIRECTION_GO_TO_SCHOOL = 1;
    public static final int DIRECTION_LEAVE_SCHOOL = 2;
    public static final int DIRECTION_ABNORMAL = 3;
    public static final String TEXT_GO_TO_SCHOOL = "入校";
    public static final String TEXT_LEAVE_SCHOOL = "离校";
    public static final String TEXT_ABNORMAL = "异常";
    public SignInParentAdapter(int layoutResId, @Nullable List<SignInParentModel> data) {
        super(layoutResId, data);
    }

    /**
     * Date sent with requestRecordList. It stays null if the two-argument constructor was used and
     * setSignInDate was never called.
     */
    String signInDate;
    public void setSignInDate(String date){
        signInDate = date;
    }
    public SignInParentAdapter(int layoutResId, @Nullable List<SignInParentModel> data, String currentDate) {
        super(layoutResId, data);
        signInDate = currentDate;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignInParentModel item) {
        int flag = item.getStatus();
        if (flag == TYPE_NOT_TO_SCHOOL) {
            helper.setImageResource(R.id.iv_label, R.drawable.ic_sign_in_not_to_school);
            helper.setImageResource(R.id.iv_state, R.drawable.ic_sign_flat_face);
            // For absent students, the cl_not_to_school group is shown instead of cl_to_school,
            // and the name goes to tv_leave_name. No time slots are filled for them.
            helper.setVisible(R.id.cl_not_to_school, true);
            helper.setVisible(R.id.cl_to_school, false);
            helper.setText(R.id.tv_leave_name, item.getStudent_name());
            // showNotToSchool has an empty body, so the null list is never read.
            showNotToSchool(helper, null);
            showSignInRecord(helper, item.getAllSignList());
        } else if (flag == TYPE_NORMAL_TO_SCHOOL) {
            helper.setImageResource(R.id.iv_label, R.drawable.ic_sign_in_normal_to_school);
            helper.setImageResource(R.id.iv_state, R.drawable.ic_sign_laugh_face);
            helper.setVisible(R.id.cl_not_to_school, false);
            helper.setVisible(R.id.cl_to_school, true);
            helper.setText(R.id.tv_name, item.getStudent_name());
            // showTime calls size() on this list, so getSignRecordList must not return null for
            // statuses 1 and 2.
            showNormalToSchoolPage(helper, item.getSignRecordList());
            showSignInRecord(helper, item.getAllSignList());
        } else if (flag == TYPE_ABNORMITY_TO_SCHOOL) {
            helper.setImageResource(R.id.iv_label, R.drawable.ic_sign_in_abnormity);
            helper.setImageResource(R.id.iv_state, R.drawable.ic_sign_cry_face);
            helper.setVisible(R.id.cl_not_to_school, false);
            helper.setVisible(R.id.cl_to_school, true);
            helper.setText(R.id.tv_name, item.getStudent_name());
            showAbnormityToSchoolPage(helper, item.getSignRecordList());
            showSignInRecord(helper, item.getAllSignList());
        }
    }

    private void showNormalToSchoolPage(BaseViewHolder helper, List<SignInRecordModel> signRecordList) {
        showTime(helper, signRecordList);
    }

    private void showAbnormityToSchoolPage(BaseViewHolder helper, List<SignInRecordModel> signRecordList) {
        showTime(helper, signRecordList);
    }

    private void showNotToSchool(BaseViewHolder helper, List<SignInRecordModel> signRecordList) {
    }


    /**
     * Fills at most four fixed slots. With 6 records only the first 4 appear; with 2 records
     * slots one and two are set and three and four hidden, as a recycled card may still show
     * another day's times there. The list must not be null, since size() is called on it.
     */
    public void showTime(BaseViewHolder helper, List<SignInRecordModel> data) {
        int length = data.size() < 4 ? data.size() : 4;

        for (int i = 0; i < length; i++) {
            if (i == 0) {
                showItem((TextView) helper.getView(R.id.tv_hint_one), (TextView) helper.getView(R.id.tv_tab_one), data.get(0));
            } else if (i == 1) {
                showItem((TextView) helper.getView(R.id.tv_hint_two), (TextView) helper.getView(R.id.tv_tab_two), data.get(1));
            } else if (i == 2) {
                showItem((TextView) helper.getView(R.id.tv_hint_three), (TextView) helper.getView(R.id.tv_tab_three), data.get(2));

            } else if (i == 3) {
                showItem((TextView) helper.getView(R.id.tv_hint_four), (TextView) helper.getView(R.id.tv_tab_four), data.get(3));
            }
        }
        // The slot ids come in hint/tab pairs, so slot k uses indices 2k and 2k+1. With length 3
        // the loop below starts at 6 and hides only the fourth pair.
        int[] slots = {R.id.tv_hint_one, R.id.tv_tab_one, R.id.tv_hint_two, R.id.tv_tab_two,
                R.id.tv_hint_three, R.id.tv_tab_three, R.id.tv_hint_four, R.id.tv_tab_four};
        for (int i = length * 2; i < slots.length; i++) {
            helper.getView(slots[i]).setVisibility(View.GONE);
        }

    }

    /**
     * Makes both views visible again, since an earlier bind of this recycled card may have hidden
     * them. A direction other than 1, 2 or 3 sets both texts to empty instead of leaving the old
     * text.
     */
    public void showItem(TextView hint,TextView tab,SignInRecordModel data){
        hint.setVisibility(View.VISIBLE);
        tab.setVisibility(View.VISIBLE);
        String hintStr = "";
        String tabStr = "";
        if (data.getDirection() == DIRECTION_GO_TO_SCHOOL) {
            hintStr = TEXT_GO_TO_SCHOOL;
            tabStr = data.getAdd_time();
        } else  if (data.getDirection() == DIRECTION_LEAVE_SCHOOL) {
            hintStr =  TEXT_LEAVE_SCHOOL;
            tabStr = data.getAdd_time();
        }else  if (data.getDirection() == DIRECTION_ABNORMAL) {
            hintStr =  TEXT_ABNORMAL;
            tabStr = data.getAdd_time();
        }
        hint.setText(hintStr);
        tab.setText(tabStr);
    }

    /**
     * Requests the student's gate passings for signInDate. When onNext arrives, it redraws the
     * record grid on the holder passed in. onFail only defers to the base ProgressSubscriber.
     */
    public void requestRecordList(BaseViewHolder helper,SignInParentModel signInModel){
        ProgressSubscriber<List<String>> subscriber = new ProgressSubscriber<List<String>>(mContext, false) {
            @Override
            public void onNext(List<String> allSignList) {
                showSignInRecord(helper, allSignList);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        };

        HttpUtils.toSubscribe(HttpUtils.getApi().lookSignInParentRecords(
                signInModel.getStudent_id(), signInDate), subscriber);
    }


    /**
     * A new SignInRecordAdapter and GridLayoutManager are built on every bind. When
     * Utils.isEmptyList reports the list empty, the label and the grid are both hidden so a
     * recycled card shows no stale records.
     */
    private void showSignInRecord(BaseViewHolder helper, List<String> allSignList) {
        ImageView iv_record_label = helper.getView(R.id.iv_record_label);
        RecyclerView rv_records = helper.getView(R.id.rv_records);
        if(!Utils.isEmptyList(allSignList)){
            iv_record_label.setVisibility(View.VISIBLE);
            rv_records.setVisibility(View.VISIBLE);
            // Nested scrolling is turned off so the inner grid moves with the outer list rather
            // than taking scroll gestures itself.
            rv_records.setNestedScrollingEnabled(false);

            SignInRecordAdapter signInRecordAdapter = new SignInRecordAdapter(R.layout.item_sign_in_record, allSignList);
            rv_records.setLayoutManager(new GridLayoutManager(mContext,4));
            rv_records.setAdapter(signInRecordAdapter);
        }else{
            iv_record_label.setVisibility(View.GONE);
            rv_records.setVisibility(View.GONE);
        }
    }

}
