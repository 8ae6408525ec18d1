package com.fentero.mybike.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Directory data held by the stand-in for the app's server: streets and stores by district,
 * products per brand, today's fuel prices and the equipment categories of fix and upgrade records.
 */
final class Seed {
    private Seed() {
    }

    /** Streets per district id (the app numbers districts city by city; 1 is 臺北市中正區). */
    static JsonArray streets() {
        JsonArray a = new JsonArray();
        street(a, 1, 101, "重慶南路一段");
        street(a, 1, 102, "羅斯福路一段");
        street(a, 7, 701, "復興南路一段");
        street(a, 7, 702, "忠孝東路四段");
        street(a, 42, 4201, "愛一路");
        return a;
    }

    private static void street(JsonArray a, int district, int id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("district_id", district);
        o.addProperty("id", id);
        o.addProperty("name", name);
        a.add(o);
    }

    /** Stores per street id; the address is built from the street the store stands on. */
    static JsonArray stores(JsonArray streets) {
        JsonArray a = new JsonArray();
        int n = 1;
        for (int i = 0; i < streets.size(); i++) {
            JsonObject s = streets.get(i).getAsJsonObject();
            for (String shop : new String[]{"順風機車行", "安心車業"}) {
                JsonObject o = new JsonObject();
                o.addProperty("street_id", s.get("id").getAsInt());
                o.addProperty("storeName", shop + s.get("name").getAsString());
                o.addProperty("storeAddress", s.get("name").getAsString() + (10 * n) + "號");
                o.addProperty("tel", String.format("02-2345-%04d", n++));
                a.add(o);
            }
        }
        return a;
    }

    /** Products per brand with their yearly average consumption (km per litre). */
    static JsonArray products() {
        JsonArray a = new JsonArray();
        product(a, 1, "光陽", "通勤 110", 110, 1, "48.5", "47.0");
        product(a, 2, "光陽", "運動 125", 125, 1, "42.0", "41.5");
        product(a, 3, "三陽", "都會 125", 125, 1, "44.0", "43.0");
        product(a, 4, "三陽", "旅行 150", 150, 1, "38.5", "38.0");
        product(a, 5, "山葉", "輕快 115", 115, 1, "50.0", "49.0");
        product(a, 6, "山葉", "跑旅 155", 155, 2, "36.0", "35.5");
        return a;
    }

    private static void product(JsonArray a, long id, String brand, String name, int vol, int carType, String avg2020, String avg2019) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("exhaust_vol", vol);
        o.addProperty("brand_name", brand);
        o.addProperty("car_type", carType);
        JsonArray years = new JsonArray();
        for (Object[] y : new Object[][]{{2020, avg2020}, {2019, avg2019}}) {
            JsonObject yo = new JsonObject();
            yo.addProperty("year", (Integer) y[0]);
            yo.addProperty("avg_com", (String) y[1]);
            years.add(yo);
        }
        o.add("year_type", years);
        a.add(o);
    }

    /** Today's prices per company: 92, 95, 98 and diesel, each with its change since last week. */
    static JsonArray gasPrices() {
        JsonArray a = new JsonArray();
        a.add(gas("cpc", "29.8", "31.3", "33.3", "27.8", "0.1", "0.1", "0.1", "-0.2"));
        a.add(gas("fpcc", "29.7", "31.2", "33.2", "27.6", "0.1", "0.1", "0.1", "-0.2"));
        return a;
    }

    /** One company's price row in the shape of allGasPrice. */
    static JsonObject gas(String company, String p92, String p95, String p98, String diesel,
                          String i92, String i95, String i98, String idies) {
        JsonObject o = new JsonObject();
        o.addProperty("company", company);
        o.addProperty("92", p92);
        o.addProperty("95", p95);
        o.addProperty("98", p98);
        o.addProperty("diesel", diesel);
        o.addProperty("i92", i92);
        o.addProperty("i95", i95);
        o.addProperty("i98", i98);
        o.addProperty("idies", idies);
        return o;
    }

    /** Equipment categories: type 1 for fix records, type 2 for upgrades. */
    static JsonArray equipment(int type) {
        String[][] cats = type == 1 ? new String[][]{
                {"通知項目", "輪胎 - 後輪", "輪胎 - 前輪", "齒輪油", "機油", "噴射系統清潔", "傳動系統保養"},
                {"基礎保養", "機油", "齒輪油", "空氣濾清器", "火星塞"},
                {"傳動系統", "傳動系統保養", "皮帶", "普利珠"},
                {"噴射系統", "噴射系統清潔", "節流閥清潔"},
                {"車架", "前輪 一般輪胎", "後輪 一般輪胎", "後輪 半熱熔輪胎", "後輪 全熱熔輪胎"},
                {"懸吊系統", "前避震器", "後避震器"},
                {"制動系統", "煞車皮", "煞車油"},
                {"動力系統", "汽缸", "離合器"},
                {"冷卻系統", "水箱精"},
                {"燈系系統", "大燈燈泡", "方向燈"},
                {"啟動系統", "電瓶", "啟動馬達"},
                {"充電系統", "整流器"},
                {"點火系統", "點火線圈"},
                {"其他電裝", "喇叭"},
                {"開關/線類", "油門線", "煞車線"},
                {"車輛外觀", "車殼"},
                {"進排氣系統", "排氣管"},
                {"自訂項目"}
        } : new String[][]{
                {"動力系統", "高流量空濾", "改裝普利盤"},
                {"懸吊系統", "可調式後避震"},
                {"制動系統", "對四卡鉗", "浮動碟盤"},
                {"燈系系統", "LED大燈"},
                {"進排氣系統", "改裝排氣管"},
                {"車輛外觀", "烤漆", "車殼彩貼"},
                {"自訂項目"}
        };
        JsonArray a = new JsonArray();
        for (String[] cat : cats) {
            JsonObject c = new JsonObject();
            c.addProperty("name", cat[0]);
            JsonArray items = new JsonArray();
            for (int i = 1; i < cat.length; i++) {
                JsonObject it = new JsonObject();
                it.addProperty("name", cat[i]);
                items.add(it);
            }
            c.add("items", items);
            a.add(c);
        }
        return a;
    }
}
