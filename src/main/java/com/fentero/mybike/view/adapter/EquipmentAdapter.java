/*
 * Feeds a list widget with Equipment rows, each showing a name and an image, and reports taps on a
 * row's background to a listener set by the caller. A recycled view is reused when passed in, and
 * item_equipment is inflated only otherwise. bindDataSource swaps the whole list and redraws every
 * row.
 */
package com.fentero.mybike.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentero.mybike.R;
import com.fentero.mybike.models.tables.Equipment;

import java.util.ArrayList;
import java.util.List;

public class EquipmentAdapter extends BaseAdapter {

    Context mContext;
    EquipmentOnClickListener mListener;
    List<Equipment> equipmentList = new ArrayList<>();
    private LayoutInflater layoutInflater;

    public EquipmentAdapter(List<Equipment> equipmentList, Context mContext) {
        this.equipmentList = equipmentList;
        this.mContext = mContext;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return equipmentList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            // Passing parent with attachToRoot false keeps the parent's layout params without
            // adding the view to it.
            view = layoutInflater.inflate(R.layout.item_equipment, parent, false);
        }
        TextView txt_equipment = (TextView) view.findViewById(R.id.txt_equipment);
        ImageView img_equipment = (ImageView) view.findViewById(R.id.img_equipment);
        LinearLayout layout_bg = (LinearLayout) view.findViewById(R.id.layout_bg);

        txt_equipment.setText(equipmentList.get(position).getName());
        img_equipment.setImageDrawable(equipmentList.get(position).getImg());
        // A fresh listener on every bind makes a recycled view report the position it shows now,
        // not the one it was built for.
        layout_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClickListener(position);
            }
        });
        return view;
    }

    /**
     * Keeps the given list reference rather than a copy, then redraws all rows.
     */
    public void bindDataSource(List<Equipment> list) {
        this.equipmentList = list;
        notifyDataSetChanged();
    }

    public void setItemClickListener(EquipmentOnClickListener listener) {
            mListener = listener;
    }

    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }

    public interface EquipmentOnClickListener {
        public void onClickListener(int position);
    }
}
