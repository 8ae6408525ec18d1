/*
 * Fix-record detail screen: onCreateView inflates its layout and binds eleven text views to
 * fields, and onDestroyView releases them. Nothing in this class writes to those views, and
 * newInstance passes an empty argument bundle, so any caller data must reach the views some other
 * way.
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

public class FixRecordCenterDetailFragment extends BaseFragment {
    private Unbinder unbinder;
    @BindView(R.id.fix_record_detail_time)
    TextView fixRecordDetailTime;
    @BindView(R.id.fix_record_detail_type)
    TextView fixRecordDetailType;
    @BindView(R.id.fix_record_detail_item_lab)
    TextView fixRecordDetailItemLab;
    @BindView(R.id.fix_record_detail_item_value)
    TextView fixRecordDetailItemValue;
    @BindView(R.id.fix_record_detail_mileage)
    TextView fixRecordDetailMileage;
    @BindView(R.id.fix_record_detail_mileage_value)
    TextView fixRecordDetailMileageValue;
    @BindView(R.id.fix_record_detail_store)
    TextView fixRecordDetailStore;
    @BindView(R.id.fix_record_detail_store_value)
    TextView fixRecordDetailStoreValue;
    @BindView(R.id.fix_record_detail_address_value)
    TextView fixRecordDetailAddressValue;
    @BindView(R.id.fix_record_detail_amount)
    TextView fixRecordDetailAmount;
    @BindView(R.id.fix_record_detail_amount_value)
    TextView fixRecordDetailAmountValue;

    public static FixRecordCenterDetailFragment newInstance() {
        Bundle args = new Bundle();
        FixRecordCenterDetailFragment fragment = new FixRecordCenterDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fix_record_center_detail, container, false);
        // The unbinder must be kept so onDestroyView can clear the view fields when the view is
        // destroyed.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the references to the destroyed view's text views; calling this twice would throw.
        unbinder.unbind();
    }
}
