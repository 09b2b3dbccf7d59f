/*
 * A province in the region picker. Its code, name and Parcel handling come from RegionModel.
 * getUnlimitedModel builds the leading 不限 entry, whose empty code applies no region filter.
 */
package com.ixvanor.school.model;

import android.os.Parcel;

/**
 * 省份
 */
public class ProvinceModel extends RegionModel {

    public ProvinceModel() {
    }

    /**
     * 省份列表首项 "不限": 编码为空, 即不按地区筛选
     */
    public static ProvinceModel getUnlimitedModel() {
        // code and name are assigned directly because RegionModel keeps them package-private and
        // has no setters.
        ProvinceModel model = new ProvinceModel();
        model.code = "";
        model.name = "不限";
        model.setUnlimited(true);
        return model;
    }

    /**
     * Used by CREATOR; RegionModel reads the code, the name and the unlimited flag.
     */
    protected ProvinceModel(Parcel in) {
        super(in);
    }

    public static final Creator<ProvinceModel> CREATOR = new Creator<ProvinceModel>() {
        @Override
        public ProvinceModel createFromParcel(Parcel in) {
            return new ProvinceModel(in);
        }

        @Override
        public ProvinceModel[] newArray(int size) {
            return new ProvinceModel[size];
        }
    };
}
