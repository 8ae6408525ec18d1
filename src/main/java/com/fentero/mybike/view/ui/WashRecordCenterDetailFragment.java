/*
 * Shows one wash record's details as pairs of label and value TextViews. onCreateView inflates the
 * layout and has ButterKnife fill the annotated fields, and onDestroyView releases them again.
 * Nothing here sets the text of these views.
 */
package com.fentero.mybike.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseFragment;

public class WashRecordCenterDetailFragment extends BaseFragment  {

    // Bind layout
    private Unbinder unbinder;

    @BindView(R.id.wash_record_detail_time)
    TextView washRecordDetailTime;
    @BindView(R.id.wash_record_detail_type)
    TextView washRecordDetailType;
    @BindView(R.id.wash_record_detail_mileage)
    TextView washRecordDetailMileage;
    @BindView(R.id.wash_record_detail_mileage_value)
    TextView washRecordDetailMileageValue;
    @BindView(R.id.wash_record_detail_store)
    TextView washRecordDetailStore;
    @BindView(R.id.wash_record_detail_store_value)
    TextView washRecordDetailStoreValue;
    @BindView(R.id.wash_record_detail_address_value)
    TextView washRecordDetailAddressValue;
    @BindView(R.id.wash_record_detail_amount)
    TextView washRecordDetailAmount;
    @BindView(R.id.wash_record_detail_amount_value)
    TextView washRecordDetailAmountValue;

    /**
     * The arguments bundle is empty, but setting it means getArguments returns a bundle rather
     * than null.
     */
    public static WashRecordCenterDetailFragment newInstance() {
        Bundle args = new Bundle();

        WashRecordCenterDetailFragment fragment = new WashRecordCenterDetailFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {

        View contentView = inflater.inflate(R.layout.layout_wash_record_center_detail
                , container
                , false);

        // Bind layout
        unbinder = ButterKnife.bind( this, contentView );

        return contentView ;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        unbinder.unbind();
    }
}
