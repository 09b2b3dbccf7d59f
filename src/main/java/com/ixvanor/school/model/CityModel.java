/*
 * A city in the region picker. Its code, name and Parcel handling come from RegionModel.
 * getUnlimitedModel builds the leading 不限 entry, whose empty code leaves the city unfiltered.
 */
package com.ixvanor.school.model;

import android.os.Parcel;

/**
 * 城市
 */
public class CityModel extends RegionModel {

    public CityModel() {
    }

    /**
     * 某省份下城市列表首项 "不限": 编码为空, 即只按该省份筛选
     */
    public static CityModel getUnlimitedModel(ProvinceModel province) {
        // code and name are assigned directly because RegionModel keeps them package-private and
        // has no setters.
        CityModel model = new CityModel();
        model.code = "";
        model.name = "不限";
        model.setUnlimited(true);
        return model;
    }

    /**
     * Used by CREATOR; RegionModel reads the code, the name and the unlimited flag.
     */
    protected CityModel(Parcel in) {
        super(in);
    }

    public static final Creator<CityModel> CREATOR = new Creator<CityModel>() {
        @Override
        public CityModel createFromParcel(Parcel in) {
            return new CityModel(in);
        }

        @Override
        public CityModel[] newArray(int size) {
            return new CityModel[size];
        }
    };
}
