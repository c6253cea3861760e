package com.lorriza.maskparty.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * One province of the assets file province.json, read by {@code CityUtils.parseData}:
 * {"name": province, "cityList": [{"name": city, "area": [district, ...]}, ...]}.
 */
public class JsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> cityList;

    public List<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
