package com.ixvanor.school.model;

/**
 * 城市
 */
public class CityModel extends Unlimited {
    /**
     * code : 城市编码
     * name : 城市名称
     */

    private String code;
    private String name;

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

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
