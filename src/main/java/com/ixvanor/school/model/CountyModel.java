/*
 * A county in the region picker. Its code, name and Parcel handling come from RegionModel.
 * getUnlimitedModel builds the leading 不限 entry, whose empty code leaves the county unfiltered.
 */
package com.ixvanor.school.model;

import android.os.Parcel;

/**
 * 区县
 */
public class CountyModel extends RegionModel {

    public CountyModel() {
    }

    /**
     * 某城市下区县列表首项 "不限": 编码为空, 即只按该城市筛选
     */
    public static CountyModel getUnlimitedModel(CityModel city) {
        // code and name are assigned directly because RegionModel keeps them package-private and
        // has no setters.
        CountyModel model = new CountyModel();
        model.code = "";
        model.name = "不限";
        model.setUnlimited(true);
        return model;
    }

    /**
     * Used by CREATOR; RegionModel reads the code, the name and the unlimited flag.
     */
    protected CountyModel(Parcel in) {
        super(in);
    }

    public static final Creator<CountyModel> CREATOR = new Creator<CountyModel>() {
        @Override
        public CountyModel createFromParcel(Parcel in) {
            return new CountyModel(in);
        }

        @Override
        public CountyModel[] newArray(int size) {
            return new CountyModel[size];
        }
    };
}
