/*
 * Binds each fuel-fill record to one list row: date, mileage, volume and amount are shown as
 * given, while fuel economy, price per litre and cost per kilometre are parsed as decimal strings
 * and reformatted. The station logo, which is loaded through Glide, and the payment label are
 * picked from the record's company and pay-mode fields. Taps on the row's top group and edit
 * button are reported through the base adapter's child-click listener.
 */
package com.fentero.mybike.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fentero.mybike.R;
import com.fentero.mybike.models.tables.OilRecord;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class OilRecordAdapter extends BaseQuickAdapter<OilRecord, BaseViewHolder> {
    /**
     * Groups thousands and keeps at most two decimals without trailing zeros, so "1234.5" shows as
     * "1,234.5" and "3" as "3".
     */
    private DecimalFormat df = new DecimalFormat("#,##0.##");
    private Context context;

    public OilRecordAdapter(List<OilRecord> data, Context context) {
        super(R.layout.item_oil_record, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OilRecord item) {
        helper.setText(R.id.item_oil_record_time, item.getDate());
        // Only the exact string "0" means no economy figure yet and shows a dash; "0.0" would
        // still be formatted as "0 Km/L".
        if (item.getAvgOil().equals("0")) {
            helper.setText(R.id.item_oil_record_consume, "-");
        } else {
            helper.setText(R.id.item_oil_record_consume, String.format("%s Km/L", df.format(new BigDecimal(item.getAvgOil()).doubleValue())));
        }

        ImageView log = helper.getView(R.id.item_oil_record_img);
        // Only the exact value "cpc" gets that logo; every other company, including an empty one,
        // gets the other logo.
        if (item.getCompany().equals("cpc")) {
            Glide.with(context).load(R.drawable.ic_cpc_log).into(log);
        } else {
            Glide.with(context).load(R.drawable.ic_fpcc).into(log);
        }

        helper.setText(R.id.item_oil_record_price_value, String.format("%s NT/L", df.format(new BigDecimal(item.getOilPrice()).doubleValue())));
        helper.setText(R.id.item_oil_record_mileage_value, String.format("%s Km", item.getMileage()));
        helper.setText(R.id.item_oil_record_oil_volume_value, String.format("%s L", item.getVolume()));

        if (item.getAvgCost().equals("0")) {
            helper.setText(R.id.item_oil_record_avg_value, "-");
        } else {
            helper.setText(R.id.item_oil_record_avg_value, String.format("%s NT/Km", df.format(new BigDecimal(item.getAvgCost()).doubleValue())));
        }

        // Pay mode 1 selects the cash label; every other value selects the card label.
        if (item.getPayMode() == 1) {
            helper.setText(R.id.item_oil_record_amount, "加油費用 / 現金");
        } else {
            helper.setText(R.id.item_oil_record_amount, "加油費用 / 刷卡");
        }
        helper.setText(R.id.item_oil_record_amount_value, String.format("%s NT", item.getAmount()));

        // Registers these child views so that taps reach the OnItemChildClickListener set on this
        // adapter.
        helper.addOnClickListener(R.id.item_oil_record_group_top);
        helper.addOnClickListener(R.id.item_oil_record_edit);
    }
}
