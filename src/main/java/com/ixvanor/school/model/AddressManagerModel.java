/*
 * Holds one delivery address (收货地址) and can be passed between Android components as a Parcelable.
 * writeToParcel writes id, consignee_name, mobile, address and isDefault, and the Parcel
 * constructor reads them back in that same order through CREATOR. Only isDefault has a setter, so
 * the default flag can be changed in place while the other fields stay as they were received.
 */
package com.ixvanor.school.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址
 */
public class AddressManagerModel implements Parcelable {
    /**
     * id : 地址ID
     * consignee_name : 收货人
     * mobile : 手机号
     * address : 地址
     * isDefault : 是否默认 (1 默认, 0 否)
     */

    private int id;
    private String consignee_name;
    private String mobile;
    private String address;
    private int isDefault;

    public AddressManagerModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: an int, three strings, then
     * an int. Reordering either side alone would shift every later value.
     */
    protected AddressManagerModel(Parcel in) {
        id = in.readInt();
        consignee_name = in.readString();
        mobile = in.readString();
        address = in.readString();
        isDefault = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(consignee_name);
        dest.writeString(mobile);
        dest.writeString(address);
        dest.writeInt(isDefault);
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this to rebuild instances; it delegates to the Parcel constructor.
     */
    public static final Creator<AddressManagerModel> CREATOR = new Creator<AddressManagerModel>() {
        @Override
        public AddressManagerModel createFromParcel(Parcel in) {
            return new AddressManagerModel(in);
        }

        @Override
        public AddressManagerModel[] newArray(int size) {
            return new AddressManagerModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getConsignee_name() {
        return consignee_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public int getIsDefault() {
        return isDefault;
    }

    /**
     * 1 marks the default address and 0 any other; only this object's flag changes.
     */
    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
