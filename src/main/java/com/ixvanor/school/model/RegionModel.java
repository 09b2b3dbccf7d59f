/*
 * The base for province, city and county entries. It holds the package-private code and name that
 * the subclasses' 不限 factories set directly. It also does all Parcel writing and reading, so each
 * subclass only adds its CREATOR.
 */
package com.ixvanor.school.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 省份、城市、区县共有的编码和名称, 以及它们在 Parcel 中的读写; 子类只有各自的 CREATOR 和 "不限" 项。
 */
public abstract class RegionModel extends Unlimited implements Parcelable {
    /**
     * code : 编码
     * name : 名称
     */

    String code;
    String name;

    RegionModel() {
    }

    /**
     * Reads the code, the name, then one byte for the unlimited flag, in the order writeToParcel
     * uses; any nonzero byte reads as true.
     */
    RegionModel(Parcel in) {
        code = in.readString();
        name = in.readString();
        setUnlimited(in.readByte() != 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        // The flag is written as a byte, 1 for unlimited and 0 otherwise.
        dest.writeByte((byte) (isUnlimited() ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
