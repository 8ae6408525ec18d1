/*
 * Supplies the fixed rows that the database creation callback inserts into the helper table.
 * populateBankData builds five Helper objects with ids 1 to 5. The second argument groups them: 1
 * for the first three and 2 for the last two. Each row ends with an android_asset HTML page.
 */
package com.fentero.mybike.repo.local;

import com.fentero.mybike.models.tables.Helper;

public class PrePopulateData {

    public static Helper[] populateBankData() {

        Helper helperBank1 = new Helper(1L, 1, "用油技巧", "油耗知識", "省油小秘訣", "由於每個人用車頻率、習慣、環境以及車速都有所不同，在此提供的是建議方式唷...", "file:///android_asset/save_fuel_tip.html");
        Helper helperBank2 = new Helper(2L, 1, "用油技巧", "汽油選擇小技巧", "該加92、95還是98好呢？", "這件事情大概是所有買新車的人會有的疑問，上社團問車友，明明是同樣的一台車卻有「92比較省啦」、「原廠建議92」、「我都加中油95」、「98才不會積碳」...", "file:///android_asset/choice_fuel.html");
        Helper helperBank3 = new Helper(3L, 1, "用油技巧", "如何獲得省油大王獎牌", "省油大王獎牌規則", "以最近一次的油耗與總平均紀錄油耗之加權，進行計算不同分數評比，解鎖獎牌成就...", "file:///android_asset/medal_rule.html");
        Helper helperbank4 = new Helper(4L, 2, "保養須知", "建議保養里程", "建議保養里程", "新車保養、定期保養、大保養等保養里程建議...", "file:///android_asset/maintenance.html");
        Helper helperbank5 = new Helper(5L, 2, "保養須知", "輪胎選購", "輪胎選擇小技巧", "輪胎類型、尺寸等選擇技巧...", "file:///android_asset/tire.html");

        // The array order follows the ids, so the rows reach insertAll as 1 through 5.
        return new Helper[]{helperBank1, helperBank2, helperBank3, helperbank4, helperbank5};
    }
}
