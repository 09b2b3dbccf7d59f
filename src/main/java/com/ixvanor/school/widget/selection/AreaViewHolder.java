/*
 * Drives a three-level province, city and county picker over three lists. showData starts a fresh
 * selection box, builds the adapters and tap listeners once, and loads provinces. Each load picks
 * the first real entry as a default and chains the next level's request, so one call fills all
 * three lists. Taps write into the shared AddressBoxBean and then either load the next level or
 * report the box through AreaCallBack. When mUnlimited is true, each list gets a leading unlimited
 * entry that ends the selection at that level.
 */
package com.ixvanor.school.widget.selection;

import android.content.Context;
import android.view.View;

import com.ixvanor.mine.common.http.ProgressSubscriber;
import com.ixvanor.mine.widget.recycler.quick.BaseQuickAdapter;
import com.ixvanor.mine.widget.recycler.quick.listener.OnItemClickListener;
import com.ixvanor.school.R;
import com.ixvanor.school.adapter.CityAdapter;
import com.ixvanor.school.adapter.CountyAdapter;
import com.ixvanor.school.adapter.ProvinceAdapter;
import com.ixvanor.school.bean.AddressBoxBean;
import com.ixvanor.school.common.HttpUtils;
import com.ixvanor.school.model.CityModel;
import com.ixvanor.school.model.CountyModel;
import com.ixvanor.school.model.ProvinceModel;

import java.util.List;

/**
 * 省市县三级联动
 */
public class AreaViewHolder extends ThreeViewHolder {
    /**
     * The selection shared by every request and listener. It is replaced on every showData, so a
     * box reported before a reopen is not changed by later picks.
     */
    AddressBoxBean mAddressBox;
    /**
     * Must be set before the user taps, because the listeners call it without a null check.
     */
    AreaCallBack mCallBack;
    ProvinceAdapter provinceAdapter;
    CityAdapter cityAdapter;
    CountyAdapter countyAdapter;

    //是否添加不限
    boolean mUnlimited = true;

    public AreaViewHolder(Context mContext) {
        super(mContext);
    }

    public boolean isUnlimited() {
        return mUnlimited;
    }

    /**
     * 是否显示不限
     *
     * @param unlimited
     */
    public void setUnlimited(boolean unlimited) {
        this.mUnlimited = unlimited;
    }

    public AreaCallBack getCallBack() {
        return mCallBack;
    }

    public void setCallBack(AreaCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void showData() {
        // A new box each time, so a reopened picker does not carry over the previous selection.
        mAddressBox = new AddressBoxBean();
        initView();
        requestProvince();
    }

    private void initView() {
        // The lists and their tap listeners are set up on the first call only.
        if (provinceAdapter != null) {
            return;
        }
        provinceAdapter = new ProvinceAdapter(R.layout.item_selection_stair, null);
        rvStair.setAdapter(provinceAdapter);
        // Tapping the unlimited province stops at province level: the city is cleared and the box
        // is reported at once. Tapping a real province stores it and reloads the cities, which in
        // turn reloads the counties.
        rvStair.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProvinceModel item = provinceAdapter.getItem(position);
                mAddressBox.setProvince(item);
                if (item.isUnlimited()) {
                    mAddressBox.setCity(null);
                    mCallBack.areaCallBack(mAddressBox);
                } else {
                    requestCity();
                }
            }
        });

        cityAdapter = new CityAdapter(R.layout.item_selection_second, null);
        rvSecond.setAdapter(cityAdapter);
        rvSecond.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An unlimited city reports the box with the current province. A real city loads
                // its counties and does not report yet.
                CityModel item = cityAdapter.getItem(position);
                mAddressBox.setCity(item);
                if (item.isUnlimited()) {
                    mCallBack.areaCallBack(mAddressBox);
                } else {
                    requestCounty();
                }
            }
        });

        countyAdapter = new CountyAdapter(R.layout.item_selection_three, null);
        rvThree.setAdapter(countyAdapter);
        rvThree.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A county tap always ends the selection and reports the box.
                CountyModel item = countyAdapter.getItem(position);
                mAddressBox.setCounty(item);
                selectCompletion();
            }
        });

    }

    private void selectCompletion() {
        mCallBack.areaCallBack(mAddressBox);
    }

    //请求省
    private void requestProvince() {
        HttpUtils.toSubscribe(HttpUtils.getApi().lookProvince(), new ProgressSubscriber<List<ProvinceModel>>(getContext()) {
            @Override
            public void onNext(List<ProvinceModel> data) {
                // Expects a non-empty list. The first province is taken before the unlimited entry
                // is inserted, so the default is a real province whose code requestCity can read.
                mAddressBox.setProvince(data.get(0));
                requestCity();
                // Inserted after the chained request has started, so it only affects the displayed
                // list and shifts each real province down one position.
                if (mUnlimited) data.add(0, ProvinceModel.getUnlimitedModel());
                provinceAdapter.setNewData(data);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        });
    }

    //请求市
    private void requestCity() {
        // Reads the province code from the box at call time, so the box must already hold a
        // province, either the default or the tapped one.
        HttpUtils.toSubscribe(HttpUtils.getApi().lookCity(mAddressBox.getProvinceCode()), new ProgressSubscriber<List<CityModel>>(getContext(),false) {
            @Override
            public void onNext(List<CityModel> data) {
                // Same pattern as provinces: the first real city becomes the default and starts
                // the county load, and the unlimited entry, built from the current province, goes
                // in front afterwards.
                mAddressBox.setCity(data.get(0));
                requestCounty();
                if (mUnlimited) data.add(0, CityModel.getUnlimitedModel(mAddressBox.getProvince()));
                cityAdapter.setNewData(data);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        });
    }

    //请求县
    private void requestCounty() {
        // Uses the city code in the box; the unlimited county is built from that same city and
        // placed at index 0.
        HttpUtils.toSubscribe(HttpUtils.getApi().lookCounty(mAddressBox.getCityCode()), new ProgressSubscriber<List<CountyModel>>(getContext(),false) {
            @Override
            public void onNext(List<CountyModel> data) {
                if (mUnlimited) data.add(0, CountyModel.getUnlimitedModel(mAddressBox.getCity()));
                countyAdapter.setNewData(data);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        });
    }


    /**
     * Receives the shared box whenever a selection ends, at any of the three levels.
     */
    public interface AreaCallBack {
        void areaCallBack(AddressBoxBean box);
    }
}
