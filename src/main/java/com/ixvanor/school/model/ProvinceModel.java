package com.ixvanor.school.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 省份
 */
public class ProvinceModel extends Unlimited implements Parcelable {
    /**
     * code : 省份编码
     * name : 省份名称
     */

    private String code;
    private String name;

    public ProvinceModel() {
    }

    /**
     * 省份列表首项 "不限": 编码为空, 即不按地区筛选
     */
    public static ProvinceModel getUnlimitedModel() {
        ProvinceModel model = new ProvinceModel();
        model.code = "";
        model.name = "不限";
        model.setUnlimited(true);
        return model;
    }

    protected ProvinceModel(Parcel in) {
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

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
