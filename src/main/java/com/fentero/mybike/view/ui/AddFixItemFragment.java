/*
 * Lists candidate item names for a new fix or upgrade detail and opens AddFixItemDialog to enter
 * the quantity, radio choice, amount and note for the chosen name. The list comes from the items
 * argument if one is given. Otherwise it comes from the first Equipment saved in sp under the key
 * for the type, or from a resource array. A confirmed entry goes to FixRecordDetailFragment or
 * UpgradeRecordDetailFragment, found by tag in the activity's fragment manager. Both the
 * constructors and the dialog callback share the type and position fields read in onCreate.
 */
package com.fentero.mybike.view.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseFragment;
import com.fentero.mybike.models.tables.Equipment;
import com.fentero.mybike.models.tables.FixDetail;
import com.fentero.mybike.models.tables.UpgradeDetail;
import com.fentero.mybike.utils.KeyboardUtil;
import com.fentero.mybike.view.adapter.AddFixItemAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 新增保養 or 新增升級 項目 Fragment
 */
public class AddFixItemFragment extends BaseFragment {

  @BindView(R.id.add_fix_item_rcv)
  RecyclerView addFixItemRcv;
  @BindView(R.id.toolbar_title)
  TextView titleLab;

  private Unbinder unbinder;
  private FragmentManager fm;
  private AddFixItemAdapter adapter;

  /**
   * Keys under which sp keeps the saved equipment lists for fix and upgrade items.
   */
  private String SP_KEY_FIX_EQUIPMENT_LIST = "fix_equipment_list";
  private String SP_KEY_UPGRADE_EQUIPMENT_LIST = "upgrade_equipment_list";

  private static final String KEY_ITEMS = "KEY_ITEMS";
  private static final String KEY_POSITION = "KEY_POSITION";
  public static final String TYPE_FIX = "TYPE_FIX";
  public static final String TYPE_UPGRADE = "TYPE_UPGRADE";

  private String type = "";
  /**
   * -1 means no row should be opened automatically; any other value is a row index that
   * onCreateView passes to clickItem.
   */
  private int position = -1; // 點擊待選的item

  /**
   * Candidate item names shown in the list; stays null unless supplied as an argument or filled in
   * by onCreateView.
   */
  String[] items;

  public static AddFixItemFragment newInstance(String[] items, String type) {
    Bundle bundle = new Bundle();
    bundle.putStringArray(KEY_ITEMS, items);
    bundle.putString("type", type);
    AddFixItemFragment fragment = new AddFixItemFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  public static AddFixItemFragment newInstance(int position, String type) {
    Bundle bundle = new Bundle();
    bundle.putInt(KEY_POSITION, position);
    bundle.putString("type", type);
    AddFixItemFragment fragment = new AddFixItemFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  public static AddFixItemFragment newInstance() {
    Bundle bundle = new Bundle();
    AddFixItemFragment fragment = new AddFixItemFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();

    if (bundle != null) {
      position = bundle.getInt(KEY_POSITION, -1);
      // Any type other than TYPE_FIX, including the empty default from the no-argument
      // newInstance, takes the upgrade branches below.
      type = bundle.getString("type", "");

      // 新增自定義項目
      if (bundle.getStringArray(KEY_ITEMS) != null)
        items = bundle.getStringArray(KEY_ITEMS);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_add_fix_item, container, false);
    unbinder = ButterKnife.bind(this, v);
    // Requires the host activity to be MainActivity; this manager is also used to show dialogs and
    // pop the back stack.
    fm = ((MainActivity) mActivity).getSupportFragmentManager();

    if (type.equals(TYPE_FIX))
      titleLab.setText("新增保修項目");
    else
      titleLab.setText("新增升級項目");

    List<FixDetail> fixDetails = new ArrayList<>();
    FixRecordDetailFragment fixRecordDetailFragment = (FixRecordDetailFragment) fm.findFragmentByTag(FixRecordDetailFragment.class.getSimpleName());


    List<UpgradeDetail> upgradeDetails = new ArrayList<>();
    UpgradeRecordDetailFragment upgradeRecordDetailFragment = (UpgradeRecordDetailFragment) fm.findFragmentByTag(UpgradeRecordDetailFragment.class.getSimpleName());

    // Only the list for the current type is fetched from its record fragment; the other stays
    // empty, as does this one when that fragment is not found.
    if (type.equals(TYPE_FIX)) {
      if (fixRecordDetailFragment != null)
        fixDetails = fixRecordDetailFragment.getFixDetails();
    } else {
      if (upgradeRecordDetailFragment != null)
        upgradeDetails = upgradeRecordDetailFragment.getUpgradeDetails();
    }


    // Names are looked up only when no items came in and a row position did. Example:
    // newInstance(2, TYPE_FIX) with a saved fix list fills items with the names in the first
    // Equipment, and clickItem(2) then opens the third name.
    if ((items == null || items.length == 0) && position != -1) {
      List<Equipment> equipmentList = new ArrayList<>();
      List<String> itemNameList = new ArrayList<>();

      if (type.equals(TYPE_FIX)) {
        if (sp.getEquipmentList(SP_KEY_FIX_EQUIPMENT_LIST) != null && sp.getEquipmentList(SP_KEY_FIX_EQUIPMENT_LIST).size() != 0) {
          equipmentList.addAll(sp.getEquipmentList(SP_KEY_FIX_EQUIPMENT_LIST));

          // Only the first Equipment in the saved list supplies names; later entries are ignored.
          for (int i=0; i<equipmentList.get(0).getItems().size(); i++) {
            itemNameList.add(equipmentList.get(0).getItems().get(i).getName());
          }
          items = itemNameList.toArray(new String[0]);
        } else {
          items = getResources().getStringArray(R.array.fix_item_array);
        }
      } else {
        if (sp.getEquipmentList(SP_KEY_UPGRADE_EQUIPMENT_LIST) != null && sp.getEquipmentList(SP_KEY_UPGRADE_EQUIPMENT_LIST).size() != 0) {
          equipmentList.addAll(sp.getEquipmentList(SP_KEY_UPGRADE_EQUIPMENT_LIST));

          for (int i=0; i<equipmentList.get(0).getItems().size(); i++) {
            itemNameList.add(equipmentList.get(0).getItems().get(i).getName());
          }
          items = itemNameList.toArray(new String[0]);

        } else {
          items = getResources().getStringArray(R.array.fix_item_array);
        }
      }
    }

    // An empty items array with no position opens a blank custom-item dialog at once, so the user
    // can type their own item.
    if (position == -1 && items.length == 0) {
      AddFixItemDialog dialog = AddFixItemDialog.newInstance("自訂項目", "", 0, "", "", -1);
      dialog.setCallback(callback);
      dialog.show(fm, AddFixItemDialog.class.getSimpleName());
    }

    addFixItemRcv.setHasFixedSize(true);
    addFixItemRcv.setLayoutManager(new LinearLayoutManager(mActivity));
    adapter = new AddFixItemAdapter(items != null ? Arrays.asList(items) : null, fixDetails, upgradeDetails);
    addFixItemRcv.setAdapter(adapter);
    // The lambda's position is the tapped row, which shadows the field of the same name.
    adapter.setOnItemClickListener((adapter, view, position) -> {
      // A dialog already registered under this tag, for example after a double tap, blocks opening
      // a second one.
      Fragment addFixItemDialog = getFragmentManager().findFragmentByTag(AddFixItemDialog.class.getSimpleName());
      if (addFixItemDialog == null) {
        // Passes -1 as the last argument, whereas clickItem passes the row index.
        AddFixItemDialog dialog = AddFixItemDialog.newInstance(this.adapter.getItem(position), "", 0, "", "", -1);
        dialog.setCallback(callback);
        dialog.show(fm, AddFixItemDialog.class.getSimpleName());
      }
    });

    // Opens the dialog for the argument position straight away; does nothing when position is -1.
    clickItem(position);
    return v;
  }

  @OnClick(R.id.toolbar_left_btn)
  protected void onClick(View v) {
    switch (v.getId()) {
      case R.id.toolbar_left_btn:
        fm.popBackStack();
        break;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * Shared by every dialog this fragment opens; its outcome depends on the type field set in
   * onCreate.
   */
  private AddFixItemDialog.ConfirmCallback callback = new AddFixItemDialog.ConfirmCallback() {
    @Override
    public void onClick(Dialog dialog, String title, String quantity, int radioBtnPosition, String amount, String note) {
      // Both quantity and amount must be non-empty. If both are empty, only the quantity message
      // is shown.
      if (!quantity.isEmpty() && !amount.isEmpty()) {
        if (type.equals(TYPE_FIX)) {
          FixRecordDetailFragment fixRecordDetailFragment = (FixRecordDetailFragment) fm.findFragmentByTag(FixRecordDetailFragment.class.getSimpleName());
          if (fixRecordDetailFragment != null) {
            fixRecordDetailFragment.addFixDetail(title, quantity, radioBtnPosition, amount, note);
          }
        } else {
          UpgradeRecordDetailFragment upgradeRecordDetailFragment = (UpgradeRecordDetailFragment) fm.findFragmentByTag(UpgradeRecordDetailFragment.class.getSimpleName());
          if (upgradeRecordDetailFragment != null) {
            upgradeRecordDetailFragment.addUpgradeDetail(title, quantity, radioBtnPosition, amount, note);
          }
        }
        // Hides the keyboard using the dialog window's focused view before the dialog is
        // dismissed.
        KeyboardUtil.hideSoftKeyboard(dialog.getWindow().getCurrentFocus());
        dialog.dismiss();
        // Two pops remove the two most recent back-stack entries after a successful add.
        fm.popBackStack();
        fm.popBackStack();

      } else {
        if (quantity.isEmpty())
          Toast.makeText(mActivity, "請輸入數量", Toast.LENGTH_SHORT).show();
        else
          Toast.makeText(mActivity, "請輸入金額", Toast.LENGTH_SHORT).show();
      }
    }
  };

  /**
   * Has an effect only after onCreateView has built the adapter and only for a real row index;
   * position must be within the adapter's items.
   */
  public void clickItem(int position) {
    if (adapter != null && position != -1) {
      AddFixItemDialog dialog = AddFixItemDialog.newInstance(adapter.getItem(position), "", 0, "", "", position);
      dialog.setCallback(callback);
      dialog.show(fm, AddFixItemDialog.class.getSimpleName());
    }
  }

}
