/*
 * Lists the user's bound children, and each row has a switch that shows which child is on top.
 * Turning a switch on calls setTopChildren for that child. On success, setTop clears every other
 * flag and moves the child to the head of the list. On failure, the list is redrawn from the
 * unchanged models.
 */
package com.ixvanor.school.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.utils.ToastUtils;
import com.ixvanor.mine.widget.recycler.RefreshAdapter;
import com.ixvanor.mine.widget.recycler.quick.BaseViewHolder;
import com.ixvanor.school.R;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.model.BindingChildrenModel;
import com.ixvanor.school.widget.SwitchButton;

import java.util.List;

public class BindingChildrenAdapter extends RefreshAdapter<BindingChildrenModel, BaseViewHolder> {

    public BindingChildrenAdapter(int layoutResId, List<BindingChildrenModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert( BaseViewHolder helper, BindingChildrenModel item) {

        helper.setText(R.id.tv_name, item.getStudent_name());

        TextView tvSetUp = helper.getView(R.id.tv_set_up);
        SwitchButton sbSwitch = helper.getView(R.id.sb_switch);

        // The label and switch follow is_top on every bind, because a recycled row may still show
        // another child's state.
        if(item.getIs_top() == 1){
            item.getStudent_name();
            tvSetUp.setVisibility(View.VISIBLE);
            sbSwitch.setCheckedState(true);
        }else {
            item.getStudent_name();
            tvSetUp.setVisibility(View.GONE);
            sbSwitch.setCheckedState(false);
        }

        // Setting a listener on every bind replaces the one left by the row's previous child, so a
        // tap acts on the current item.
        sbSwitch.setOnCheckedChangeListener((buttonView, isChecked)->{
            // Switching off the child that is already on top is refused and the switch is turned
            // back on, so the user cannot leave no child on top this way.
            if(item.getIs_top() == 1 && !isChecked){
                ToastUtils.showShort("至少要有一个孩子置顶!");
                sbSwitch.setCheckedState(true);
                return;
            }
            // Any other switch-off sends no request; only turning a switch on reaches the server.
            if(!isChecked) return;

            onCheckedChange(item);
        });
    }

    private void onCheckedChange(BindingChildrenModel item){
        HttpUtils.toSubscribe(HttpUtils.getApi().setTopChildren(item.getId()), new ProgressSubscriber<Object>(mContext) {
            @Override
            public void onNext(Object o) {
                BindingChildrenAdapter.this.setTop(item);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // Rebinding turns the switch back off, as the child is not on top.
                notifyDataSetChanged();
            }

        });
    }

    /**
     * Example: with children A (top), B, C, setTop(C) gives C, A, B, and only C is flagged. remove
     * matches by equals, so item has to be in the list to be moved rather than duplicated.
     */
    public void setTop( BindingChildrenModel item){
        List<BindingChildrenModel> datas = getData();
        for (BindingChildrenModel entity : datas) {
            entity.setIs_top(0);
        }
        datas.remove(item);
        item.setIs_top(1);
        datas.add(0, item);
        notifyDataSetChanged();
    }

}
