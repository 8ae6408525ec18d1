/*
 * Binds each Vehicle to a bike-picker row showing a photo, its nickname and a brand plus product
 * line, with the row at the selected index drawn highlighted and checked. The photo comes from the
 * vehicle's own image file when it exists and from a default circle drawable otherwise.
 */
package com.fentero.mybike.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fentero.mybike.R;
import com.fentero.mybike.core.base.GlideApp;
import com.fentero.mybike.models.tables.Vehicle;
import com.fentero.mybike.utils.FileUtils;
import com.fentero.mybike.utils.PhotoUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

public class DashboardBikeAdapter extends BaseQuickAdapter<Vehicle, BaseViewHolder> {

    /**
     * Index of the highlighted row; starting at 0 means the first vehicle is shown selected.
     */
    int pos = 0;
    private Context context;

    public DashboardBikeAdapter(List<Vehicle> data, Context context) {
        super(R.layout.item_select_bike, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Vehicle item) {
        ImageView img = helper.getView(R.id.item_select_bike_img);
        File img_save = PhotoUtil.createVehicleImg(item.getId());
        if (FileUtils.isExist(img_save)) {
            // Disk and memory caches are skipped so a photo rewritten at the same path shows its
            // new content rather than a cached image.
            GlideApp.with(context).load(img_save).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(img);
        } else {
            //沒有照片
            GlideApp.with(context).load(R.drawable.selector_circle_bike).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(img);
        }
        //被選到的變色及打勾
        if (helper.getAdapterPosition() == pos) {
            img.setSelected(true);
            helper.setVisible(R.id.item_select_bike_check_img, true);
            helper.setTextColor(R.id.item_select_bike_name, ContextCompat.getColor(context, R.color.colorYellow));
            helper.setTextColor(R.id.item_select_bike_product, ContextCompat.getColor(context, R.color.colorYellowDark));
        } else {
            // Both branches set every state because rows are recycled and would otherwise keep an
            // earlier row's highlight.
            img.setSelected(false);
            helper.setVisible(R.id.item_select_bike_check_img, false);
            helper.setTextColor(R.id.item_select_bike_name, ContextCompat.getColor(context, R.color.colorGrayAC));
            helper.setTextColor(R.id.item_select_bike_product, ContextCompat.getColor(context, R.color.colorGray59));
        }

        //車子資訊
        helper.setText(R.id.item_select_bike_name, item.getNikeName());
        helper.setText(R.id.item_select_bike_product, item.getBrand() + " " + item.getProductName());
    }

    /**
     * Only stores the index; rows change state when next bound, so the caller must notify the
     * adapter for the highlight to move.
     */
    public void setSelectedIndex(int ps) {
        pos = ps;
    }
}
