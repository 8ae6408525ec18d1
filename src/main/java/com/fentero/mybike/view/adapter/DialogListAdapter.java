/*
 * Shows a list of strings for a dialog, one string per row in the item_dialog_list label.
 */
package com.fentero.mybike.view.adapter;

import androidx.annotation.NonNull;

import com.fentero.mybike.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class DialogListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DialogListAdapter(ArrayList<String> list) {
        super(R.layout.item_dialog_list, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.setText(R.id.item_dialog_list_lab, s);
    }
}
