/*
 * Binds each maintenance item name to a row, and disables and re-tints rows whose names already
 * appear in the given fix or upgrade detail lists. Each row first gets the default background tint
 * and shows or hides an icon by keyword. Then each non-empty detail list is scanned, and the first
 * matching detail disables the row and applies the second tint.
 */
package com.fentero.mybike.view.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.fentero.mybike.R;
import com.fentero.mybike.models.tables.FixDetail;
import com.fentero.mybike.models.tables.UpgradeDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddFixItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private List<FixDetail> details;
    private List<UpgradeDetail> detailsUpgrade;

    public AddFixItemAdapter(List<String> data, List<FixDetail> details,List<UpgradeDetail> detailsUpgrade) {
        super(R.layout.item_add_fix, data);
        this.details = details;
        this.detailsUpgrade = detailsUpgrade;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        /**動態改變背景顏色*/
        Drawable myGrad = helper.getView(R.id.item_add_fix_lab).getBackground();
        // mutate gives this row's drawable its own state, so the tint does not spread to other
        // views that share the same drawable.
        myGrad.mutate().setColorFilter(Color.parseColor("#fbfbfb"), PorterDuff.Mode.SRC_IN);
        helper.setText(R.id.item_add_fix_lab, item);
        ImageView img = helper.getView(R.id.item_add_fix_img);
        // The icon shows for names containing 機油 but not 芯, or names containing any of the other
        // three keywords.
        if ((item.contains("機油") && !item.contains("芯")) || item.contains("後輪")
                ||item.contains("噴射系統清潔") || item.contains("傳動系統保養")
        ){
            img.setVisibility(View.VISIBLE);
            img.setColorFilter(Color.parseColor("#828282"));
        }else {
            img.setVisibility(View.GONE);
        }

        if (details != null && details.size() != 0){
            // A match is an equal name when the row name lacks 自訂項目, or a detail and row name that
            // both contain 後輪; break stops at the first match, so the row ends disabled if any
            // detail in this list matches.
            for (FixDetail obj : details) {
                if ((obj.getItem().equals(item) && !item.contains("自訂項目"))
                        || (obj.getItem().contains("後輪")&&item.contains("後輪"))){
                    helper.itemView.setEnabled(false);
                    myGrad.mutate().setColorFilter(Color.parseColor("#d8d8d8"), PorterDuff.Mode.SRC_IN);

                    break;
                } else {
                    helper.itemView.setEnabled(true);
                    myGrad.mutate().setColorFilter(Color.parseColor("#fbfbfb"), PorterDuff.Mode.SRC_IN);
                }
            }
        }

        // Upgrade details are matched by the same rule as fix details.
        if (detailsUpgrade != null && detailsUpgrade.size() != 0){
            for (UpgradeDetail obj : detailsUpgrade) {
                if ((obj.getItem().equals(item) && !item.contains("自訂項目"))
                        ||(obj.getItem().contains("後輪")&&item.contains("後輪")) ){
                    helper.itemView.setEnabled(false);
                    myGrad.mutate().setColorFilter(Color.parseColor("#d8d8d8"), PorterDuff.Mode.SRC_IN);

                    break;
                } else {
                    helper.itemView.setEnabled(true);
                    myGrad.mutate().setColorFilter(Color.parseColor("#fbfbfb"), PorterDuff.Mode.SRC_IN);
                }
            }
        }
    }
}
