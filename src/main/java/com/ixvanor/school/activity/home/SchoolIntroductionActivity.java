/*
 * Lists schools page by page, filtered by an area from the left selector and a school type from
 * the middle selector. The right selector is hidden and supplies no holder. Each filter callback
 * stores its choice, calls selectComplete and updates that selector's label. requestData reads the
 * stored filters through the getters, which turn a missing choice into an empty string. Tapping a
 * row opens that school's details, and the search bar opens a separate search screen.
 */
package com.ixvanor.school.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.utils.IntentUtils;
import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.mine.widget.recycler.quick.listener.OnItemClickListener;
import com.ixvanor.school.R;
import com.ixvanor.school.activity.base.BaseSelectionActivity;
import com.ixvanor.school.adapter.SchoolIntroductionAdapter;
import com.ixvanor.school.bean.AddressBoxBean;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.model.SchoolIntroductionModel;
import com.ixvanor.school.model.SchoolTypeModel;
import com.ixvanor.school.widget.selection.AreaViewHolder;
import com.ixvanor.school.widget.selection.SchoolTypeViewHolder;
import com.ixvanor.school.widget.selection.SelectionViewHolder;

import java.util.List;

/**
 * 学校简介
 */
public class SchoolIntroductionActivity extends BaseSelectionActivity {

    public static void start(Activity activity){
        IntentUtils.startActivity(activity,SchoolIntroductionActivity.class);
    }

    /**
     * Null until an area is picked; until then the three code getters return empty strings.
     */
    private AddressBoxBean mAddressBox;
    /**
     * Null until a type is picked. A category of -1 is treated the same as no type.
     */
    private SchoolTypeModel mSchoolType;

    SchoolIntroductionAdapter adapter;

    @OnClick(R.id.ll_search)
    public void onClickSearch(View view){
        if(view.getId() == R.id.ll_search){
            SchoolIntroductionSearchActivity.start(SchoolIntroductionActivity.this);
        }
    }

    protected void selectAddressComplete(AddressBoxBean addressBox){
        mAddressBox = addressBox;
        selectComplete();
    }

    public String getProvinceCode(){
        if(mAddressBox != null){
            return mAddressBox.getProvinceCode();
        }
        return "";
    }

    public String getCityCode(){
        if(mAddressBox != null){
            return mAddressBox.getCityCode();
        }
        return "";
    }

    public String getCountyCode(){
        if(mAddressBox != null){
            return mAddressBox.getCountyCode();
        }
        return "";
    }

    public String getSchoolType(){
        // Both null and category -1 give an empty string; for example, category 3 gives "3".
        if(mSchoolType != null && mSchoolType.getCategory() != -1){
            return String.valueOf(mSchoolType.getCategory());
        }
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_introduction);
        ButterKnife.bind(this);
        // The right selector is hidden, matching getRightHolderView returning null.
        rlSelectionRight.setVisibility(View.GONE);

        setStatusBar();
        setBack();
        setTitleText("学校简介");
        setView(recyclerView,srhLayout);
        start();
    }

    @Override
    public SelectionViewHolder getLeftHolderView() {
        AreaViewHolder holder = new AreaViewHolder(this);
        holder.setUnlimited(true);
        // Each pick stores the area, calls selectComplete, and sets the left selector's label to
        // the area's short name.
        holder.setCallBack(addressBox -> {
            selectAddressComplete(addressBox);
            mAddressBox = addressBox;
            selectComplete();
            rbSelectionLeft.setText(addressBox.getSimpleName("地区不限"));
        });
        return holder;
    }

    @Override
    public SelectionViewHolder getRightHolderView() {
        return null;
    }

    @Override
    public SelectionViewHolder getMiddleHolderView() {
        SchoolTypeViewHolder holder = new SchoolTypeViewHolder(this);
        // The type is stored before selectComplete, since requestData reads it through
        // getSchoolType.
        holder.setCallback(type -> {
            mSchoolType = type;
            selectComplete();
            rbSelectionMiddle.setText(type.getName());
        });
        return holder;
    }

    @Override
    public void initView() {
        adapter = new SchoolIntroductionAdapter(R.layout.item_school_introducation,null);
        initRecyclerView(adapter, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the typed model through the activity's adapter field rather than the
                // listener's untyped adapter parameter.
                SchoolIntroductionModel model = SchoolIntroductionActivity.this.adapter.getItem(position);
                SchoolIntroductionDetailsActivity.start(SchoolIntroductionActivity.this,model.getId(),model.getName());
            }
        });
    }

    @Override
    public void requestData(boolean isRefresh) {
        // Filters left unset go to the server as empty strings, alongside the page index and size.
        HttpUtils.toSubscribe(HttpUtils.getApi()
                        .lookSchoolIntroduction(getSchoolType(),getProvinceCode(),getCityCode(),getCountyCode(),"",
                                getPageIndex(isRefresh),getPageSize())
                , new ProgressSubscriber<List<SchoolIntroductionModel>>(this,false){
                    @Override
                    public void onNext(List<SchoolIntroductionModel> list) {
                        requestSuccess(list,isRefresh);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        requestFail(isRefresh,e);
                    }
                });
    }

    @Override
    public int getPageSize() {
        return 20;
    }
}
