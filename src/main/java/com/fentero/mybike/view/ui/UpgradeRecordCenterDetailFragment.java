/*
 * Shows the detail layout for an upgrade record. It inflates the layout and binds its eleven
 * TextViews in onCreateView, then releases the binding in onDestroyView. No text is set on these
 * views here, and newInstance puts nothing in the arguments bundle, so this class does not fill in
 * the record's values itself.
 */
package com.fentero.mybike.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseFragment;

public class UpgradeRecordCenterDetailFragment extends BaseFragment {

    public static UpgradeRecordCenterDetailFragment newInstance() {
        Bundle arguments = new Bundle();

        UpgradeRecordCenterDetailFragment fragment = new UpgradeRecordCenterDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Package-private like the other bound fields, since the binding class assigns them directly;
     * each is null before onCreateView and after onDestroyView.
     */
    @BindView(R.id.upgrade_record_detail_time)
    TextView upgradeRecordDetailTime;
    @BindView(R.id.upgrade_record_detail_type)
    TextView upgradeRecordDetailType;
    @BindView(R.id.upgrade_record_detail_item_lab)
    TextView upgradeRecordDetailItemLab;
    @BindView(R.id.upgrade_record_detail_item_value)
    TextView upgradeRecordDetailItemValue;
    @BindView(R.id.upgrade_record_detail_mileage)
    TextView upgradeRecordDetailMileage;
    @BindView(R.id.upgrade_record_detail_mileage_value)
    TextView upgradeRecordDetailMileageValue;
    @BindView(R.id.upgrade_record_detail_store)
    TextView upgradeRecordDetailStore;
    @BindView(R.id.upgrade_record_detail_store_value)
    TextView upgradeRecordDetailStoreValue;
    @BindView(R.id.upgrade_record_detail_address_value)
    TextView upgradeRecordDetailAddressValue;
    @BindView(R.id.upgrade_record_detail_amount)
    TextView upgradeRecordDetailAmount;
    @BindView(R.id.upgrade_record_detail_amount_value)
    TextView upgradeRecordDetailAmountValue;

    /**
     * Holds the binding from onCreateView so onDestroyView can clear the view fields; it is null
     * until the view is created.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_upgrade_record_center_detail, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
