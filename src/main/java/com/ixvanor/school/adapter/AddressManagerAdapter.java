/*
 * Fills address rows with name and mobile, the address line, and a selected or plain icon chosen
 * by isDefault. Taps on four areas of each row go to the adapter's child-click listener.
 * setDefault marks one entry as the default and moves it to the top of the list.
 */
package com.ixvanor.school.adapter;

import android.widget.ImageView;

import com.ixvanor.mine.utils.Utils;
import com.ixvanor.mine.widget.recycler.RefreshAdapter;
import com.ixvanor.mine.widget.recycler.quick.BaseViewHolder;
import com.ixvanor.school.R;
import com.ixvanor.school.model.AddressManagerModel;

import java.util.List;

public class AddressManagerAdapter extends RefreshAdapter<AddressManagerModel, BaseViewHolder> {

    public AddressManagerAdapter(int layoutResId, List<AddressManagerModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert( BaseViewHolder helper, AddressManagerModel item) {

        helper.setText(R.id.tv_name_mobile, Utils.toStringBuilder(item.getConsignee_name(), "\t\t\t", item.getMobile()));
        helper.setText(R.id.tv_address, item.getAddress());

        ImageView ivBeingUsed = helper.getView(R.id.iv_being_used);
        // Only the value 1 counts as default; any other value shows the plain icon.
        if(item.getIsDefault() == 1){
            ivBeingUsed.setImageResource(R.drawable.ic_address_manager_select);
        }else {
            ivBeingUsed.setImageResource(R.drawable.ic_address_manager_normal);
        }

        helper.addOnClickListener(R.id.ll_address);
        helper.addOnClickListener(R.id.ll_being_used);
        helper.addOnClickListener(R.id.ll_delete);
        helper.addOnClickListener(R.id.ll_edit);

    }

    /**
     * Clears the flag on every entry, sets it on the entry at position, and moves that entry to
     * index 0 before redrawing. Example: with A, B (default), C, setDefault(2) gives C (default),
     * A, B. The item is read before removal, so position must index the list as it was before the
     * move.
     */
    public void setDefault( int position){
        List<AddressManagerModel> datas = getData();
        for (AddressManagerModel item : getData()) {
            item.setIsDefault(0);
        }
        AddressManagerModel item = getItem(position);
        item.setIsDefault(1);
        getData().remove(position);
        datas.add(0, item);
        notifyDataSetChanged();
    }

}
