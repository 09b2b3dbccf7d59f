/*
 * Shows one list of school types in the selection popup and reports the tapped one. showData
 * builds the adapter and tap listener once, then requests the types; when the inherited unlimited
 * flag is set, a leading unlimited entry is added before the list is shown. Taps are passed to
 * SchoolTypeCallback only if one has been set.
 */
package com.ixvanor.school.widget.selection;

import android.content.Context;
import android.view.View;

import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.mine.widget.recycler.quick.listener.OnItemClickListener;
import com.ixvanor.school.R;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.model.SchoolTypeModel;

import java.util.List;

/**
 * 学校类型选择
 */
public class SchoolTypeViewHolder extends SingleViewHolder {
    SchoolTypeAdapter adapter;

    public SchoolTypeViewHolder(Context mContext) {
        super(mContext);
    }

    /**
     * Builds the adapter on the first call and reloads the school types on every call.
     */
    @Override
    public void showData() {
        initView();
        reqeustSchoolType();
    }

    public void setCallback(SchoolTypeCallback callback) {
        mCallback = callback;
    }

    /**
     * Optional: while it is null, taps are ignored.
     */
    SchoolTypeCallback mCallback;

    public interface SchoolTypeCallback {
        void sourceCallback(SchoolTypeModel source);
    }

    private void initView() {
        // The guard keeps repeated showData calls from adding a second touch listener to the same
        // list.
        if (adapter != null) {
            return;
        }
        adapter = new SchoolTypeAdapter(R.layout.item_selection_single, null);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mCallback != null) {
                    // Uses the outer adapter field explicitly, because the listener's parameter
                    // named adapter shadows it.
                    SchoolTypeModel schoolType = SchoolTypeViewHolder.this.adapter.getItem(position);
                    mCallback.sourceCallback(schoolType);
                }
            }
        });
    }

    //请求学校类型
    private void reqeustSchoolType() {
        HttpUtils.toSubscribe(HttpUtils.getApi().lookSchoolType()
                , new ProgressSubscriber<List<SchoolTypeModel>>(getContext()) {
                    @Override
                    public void onNext(List<SchoolTypeModel> data) {
                        // isUnlimited reads mUnlimited from SingleViewHolder, which defaults to
                        // true. The entry goes at index 0 so it heads the list.
                        if (isUnlimited()) {
                            data.add(0, SchoolTypeModel.getUnlimited());
                        }
                        adapter.setNewData(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                    }
                });
    }

}
