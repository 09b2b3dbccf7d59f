/*
 * Bundles an optional province, city and county selection so it can be passed between Android
 * components through a Parcel, and turns that selection into codes, display names and summary
 * text. Each getter copes with a missing level by returning an empty string, and a level marked
 * unlimited gives no name. A selection whose province is absent or unlimited counts as the whole
 * country. getAddress joins all three names through Utils, while getSimpleName picks only the most
 * specific name that is not empty.
 */
package com.ixvanor.school.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixvanor.mine.utils.Utils;
import com.ixvanor.school.model.CityModel;
import com.ixvanor.school.model.CountyModel;
import com.ixvanor.school.model.ProvinceModel;

public class AddressBoxBean implements Parcelable {

    private ProvinceModel mProvince;

    private CityModel mCity;

    private CountyModel mCounty;

    public AddressBoxBean() {
    }

    public AddressBoxBean(ProvinceModel province) {
        setProvince(province);
    }

    public AddressBoxBean(ProvinceModel province, CityModel city) {
        setProvince(province);
        setCity(city);
    }

    public AddressBoxBean(ProvinceModel province, CityModel city, CountyModel county) {
        setProvince(province);
        setCity(city);
        setCounty(county);
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: province, city, county.
     * Changing one order without the other would put values into the wrong level.
     */
    protected AddressBoxBean(Parcel in) {
        mProvince = in.readParcelable(ProvinceModel.class.getClassLoader());
        mCity = in.readParcelable(CityModel.class.getClassLoader());
        mCounty = in.readParcelable(CountyModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mProvince, flags);
        dest.writeParcelable(mCity, flags);
        dest.writeParcelable(mCounty, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddressBoxBean> CREATOR = new Creator<AddressBoxBean>() {
        @Override
        public AddressBoxBean createFromParcel(Parcel in) {
            return new AddressBoxBean(in);
        }

        @Override
        public AddressBoxBean[] newArray(int size) {
            return new AddressBoxBean[size];
        }
    };


    public ProvinceModel getProvince() {
        return mProvince;
    }

    public void setProvince(ProvinceModel province) {
        this.mProvince = province;
    }

    public CityModel getCity() {
        return mCity;
    }

    public void setCity(CityModel city) {
        this.mCity = city;
    }

    /**
     * Code getters do not check isUnlimited, so an unlimited level still returns its own code.
     * Only a null level yields "".
     */
    public String getProvinceCode() {
        if (getProvince() != null) {
            return getProvince().getCode();
        } else {
            return "";
        }
    }

    public String getCityCode() {
        if (getCity() != null) {
            return getCity().getCode();
        } else {
            return "";
        }
    }

    public void setCounty(CountyModel county) {
        this.mCounty = county;
    }

    public CountyModel getCounty() {
        return mCounty;
    }

    public String getCountyCode() {
        if (getCounty() != null) {
            return getCounty().getCode();
        } else {
            return "";
        }
    }

    /**
     * Name getters hide unlimited levels. For example, an unlimited province gives "" here, while
     * getProvinceCode still returns its code.
     */
    public String getProvinceName() {
        if (getProvince() != null && !getProvince().isUnlimited()) {
            return getProvince().getName();
        } else {
            return "";
        }
    }

    public String getCityName() {
        if (getCity() != null && !getCity().isUnlimited()) {
            return getCity().getName();
        } else {
            return "";
        }
    }

    public String getCountyName() {
        if (getCounty() != null && !getCounty().isUnlimited()) {
            return getCounty().getName();
        } else {
            return "";
        }
    }

    /**
     * Only the province decides this. A named city under an unlimited province is ignored, so
     * getAddress returns the country label.
     */
    public boolean isCountry() {
        return getProvince() == null || getProvince().isUnlimited();
    }

    public String getAddress() {
        return getAddress("全国");
    }

    /**
     * Returns representCountry when isCountry is true. Otherwise, any unlimited or null city or
     * county reaches Utils as an empty name.
     */
    public String getAddress(String representCountry) {
        if (isCountry()) {
            return representCountry;
        } else {
            return Utils.showFormatAddress("", "", getProvinceName(), getCityName(), getCountyName());
        }
    }

    public String getSimpleName() {
        return getSimpleName("全国");
    }

    /**
     * Falls back from county to city to province. For example, with a named province, an unlimited
     * city and a null county, the result is the province name. isCountry is not consulted, so an
     * unlimited province with a named city returns the city name.
     */
    public String getSimpleName(String representCountry) {
        if (!TextUtils.isEmpty(getCountyName())) {
            return getCountyName();
        }
        if (!TextUtils.isEmpty(getCityName())) {
            return getCityName();
        } else if (!TextUtils.isEmpty(getProvinceName())) {
            return getProvinceName();
        } else {
            return representCountry;
        }
    }
}
