package com.ixvanor.school.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 城市
 */
public class CityModel extends Unlimited implements Parcelable {
    /**
     * code : 城市编码
     * name : 城市名称
     */

    private String code;
    private String name;

    public CityModel() {
    }

    /**
     * 某省份下城市列表首项 "不限": 编码为空, 即只按该省份筛选
     */
    public static CityModel getUnlimitedModel(ProvinceModel province) {
        CityModel model = new CityModel();
        model.code = "";
        model.name = "不限";
        model.setUnlimited(true);
        return model;
    }

    protected CityModel(Parcel in) {
        code = in.readString();
        name = in.readString();
        setUnlimited(in.readByte() != 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeByte((byte) (isUnlimited() ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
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

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
