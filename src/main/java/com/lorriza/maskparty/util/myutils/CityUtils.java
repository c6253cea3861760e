/*
 * Builds the lists behind a region picker. initJsonData first fills sixteen fixed popular-city
 * entries. It then reads province.json from the assets, parses it with parseData and walks every
 * province and city. Province beans land in options1Items, and each province's city names go into
 * options2Items at the same index. options1Items222 collects the popular entries first, followed
 * by every parsed city that is not among them. All of this lives in public fields filled by
 * appending, so initJsonData is meant to run once per instance before the lists are read.
 */
package com.lorriza.maskparty.util.myutils;

import android.content.Context;

import com.google.gson.Gson;
import com.lorriza.maskparty.entity.JsonBean;
import com.lorriza.maskparty.util.GetJsonDataUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CityUtils {
    /**
     * Context that initJsonData uses to open the assets file.
     */
    private Context mconn;

    //获取城市
    public ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * One entry per province, in the same order as options1Items, each holding that province's
     * city names in JSON order.
     */
    public ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();


    public CityUtils(Context mconn) {
        this.mconn = mconn;
    }

    /**
     * Flat list of names: the popular entries first, then parsed cities not found in mylist; it is
     * filled by appending and never cleared.
     */
    public ArrayList<String> options1Items222 = new ArrayList<>();

    //热门城市添加
    public List<String> mylist = new ArrayList<>();

    /**
     * Appends every current mylist entry to options1Items222; nothing is removed first, so entries
     * already present stay and the new ones follow them.
     */
    public void getTOJson() {
        //添加热门城市
        for (int z = 0; z < mylist.size(); z++) {
            options1Items222.add("" + mylist.get(z));
        }
    }

    /**
     * Nothing is cleared here, so a second call adds the popular names to mylist again and appends
     * every list a second time.
     */
    public void initJsonData() {
        mylist.add("不限地区");
        mylist.add("北京市");
        mylist.add("上海市");
        mylist.add("广州市");
        mylist.add("深圳市");
        mylist.add("杭州市");
        mylist.add("成都市");
        mylist.add("武汉市");
        mylist.add("南京市");
        mylist.add("苏州市");
        mylist.add("天津市");
        mylist.add("厦门市");
        mylist.add("重庆市");
        mylist.add("宁波市");
        mylist.add("长沙市");
        mylist.add("郑州市");
        //添加热门城市
        for (int z = 0; z < mylist.size(); z++) {
            options1Items222.add("" + mylist.get(z));
        }

        // GetJsonDataUtil reads province.json from the assets through mconn, and the text is
        // handed straight to parseData.
        String JsonData = new GetJsonDataUtil().getJson(mconn, "province.json");//获取assets目录下的json文件数据

        // parseData never throws; a malformed file yields an empty or partial list, and the loops
        // below then add fewer cities or none.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();

                //判断城市是否与热门城市重复
                boolean isHave = false;
                // Linear scan of the popular list. A parsed city named 北京市 equals mylist entry 1
                // and is skipped, while a name absent from mylist is appended after the popular
                // block. Only mylist is checked, so a city repeated in the JSON is appended each
                // time.
                for (int z = 0; z < mylist.size(); z++) {
                    if (mylist.get(z).equals("" + cityName)) {
                        isHave = true;
                    }
                    if (isHave) {
                        break;
                    }
                }
                //不重复则添加进去
                if (!isHave) {
                    options1Items222.add(cityName);
                }
                // Every city goes into the province's list whatever the popular check found, so
                // options2Items keeps the full hierarchy.
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //无地区数据时添加空字符串
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    city_AreaList.add("");
                } else {
                    city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }

            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

        }
    }

    /**
     * Expects a JSON array of objects; each element is turned back into text and mapped to a
     * JsonBean by Gson. Invalid JSON, or a non-object element whose optJSONObject result is null,
     * is caught and printed. The beans parsed before the failure are returned, so the result is
     * never null.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    public static String inCityRes(){
        List<String> cityRes = new ArrayList<>();
        cityRes.add("盟");
        cityRes.add("其他");
        cityRes.add("自治州");
        String cityrea="";

        return cityrea;
    }

}
