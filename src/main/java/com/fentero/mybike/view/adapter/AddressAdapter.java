/*
 * A ListView-style adapter that shows address strings and passes a tapped address to an
 * AddressOnClickListener. getView inflates a row only when no recycled view is given, fills in the
 * text for the position, and attaches a click listener to the text view. bindDataSource swaps in a
 * new list and refreshes the view.
 */
package com.fentero.mybike.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentero.mybike.R;

import java.util.ArrayList;

public class AddressAdapter extends BaseAdapter {

    ArrayList<String> addressList = new ArrayList<>();
    Context mContext;
    AddressOnClickListener mListener;

    private LayoutInflater layoutInflater;

    public AddressAdapter(ArrayList<String> addressList, Context mContext) {
        super();
        this.addressList = addressList;
        this.mContext = mContext;
        // The inflater is taken once from the context and reused for every row.
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return addressList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Passing parent with attachToRoot false applies the parent's layout params without
            // adding the row; the list view adds it itself.
            convertView = layoutInflater.inflate(R.layout.item_address, parent,false);

        }
        TextView itemText = convertView.findViewById(R.id.item_location);
        LinearLayout background = convertView.findViewById(R.id.layout_bg);
        itemText.setText(addressList.get(position));
        // A new listener is set on every bind and replaces one left from a recycled row, so a tap
        // always reports the address now at this position.
        itemText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setItemClickListener must run before any tap, because mListener is called
                // without a null check.
                mListener.onClickListener(addressList.get(position));
            }
        });

        return convertView;
    }

    public void bindDataSource(ArrayList<String> addressAry) {
        // The list is replaced by reference, so later changes to the passed list show after the
        // next notifyDataSetChanged.
        addressList = addressAry;
        notifyDataSetChanged();
    }
    public void setItemClickListener(AddressAdapter.AddressOnClickListener listener) {
        mListener = listener;
    }

    @Override
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }

    public interface AddressOnClickListener {
        void onClickListener(String address);

    }
}
