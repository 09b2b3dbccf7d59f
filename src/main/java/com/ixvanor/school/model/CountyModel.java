package com.ixvanor.school.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 区县
 */
public class CountyModel extends Unlimited implements Parcelable {
    /**
     * code : 区县编码
     * name : 区县名称
     */

    private String code;
    private String name;

    public CountyModel() {
    }

    /**
     * 某城市下区县列表首项 "不限": 编码为空, 即只按该城市筛选
     */
    public static CountyModel getUnlimitedModel(CityModel city) {
        CountyModel model = new CountyModel();
        model.code = "";
        model.name = "不限";
        model.setUnlimited(true);
        return model;
    }

    protected CountyModel(Parcel in) {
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

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
