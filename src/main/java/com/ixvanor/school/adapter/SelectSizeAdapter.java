/*
 * Shows size options as text tiles and keeps one chosen option. select unchecks every item, checks
 * the one at the given position, remembers it and redraws all rows. convert then paints each
 * tile's background from its checked flag.
 */
package com.ixvanor.school.adapter;

import android.widget.TextView;

import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.mine.widget.recycler.quick.BaseViewHolder;
import com.ixvanor.school.R;
import com.ixvanor.school.model.SelectSizeModle;

import java.util.List;

public class SelectSizeAdapter extends BaseQuickAdapter<SelectSizeModle, BaseViewHolder> {

    /**
     * Null until select is first called, so getSelected returns null before any choice.
     */
    private SelectSizeModle selected;

    public SelectSizeAdapter(int layoutResId, List<SelectSizeModle> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectSizeModle item) {
        TextView tv_content = helper.getView(R.id.tv_content);
        if(item.isChecked()){
            tv_content.setBackgroundResource(R.drawable.hollow_blue_12caff);
        }else{
            tv_content.setBackgroundResource(R.drawable.full_gray_f5_2);
        }
        tv_content.setText(item.getName());
    }


    /**
     * The position must lie within the data list, or get throws. Clearing all flags first means at
     * most one item is checked after the call.
     */
    public void select(int position){
        List<SelectSizeModle> data = getData();
        for (SelectSizeModle modle : data) {
            modle.setChecked(false);
        }

        selected = data.get(position);
        selected.setChecked(true);
        notifyDataSetChanged();
    }

    public SelectSizeModle getSelected(){
        return selected;
    }
}
