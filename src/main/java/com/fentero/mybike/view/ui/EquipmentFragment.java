/*
 * Shows a grid of equipment categories for either fix or upgrade records, chosen by the "type"
 * argument, and lets the user pick a category or search item names. In onCreateView,
 * setupViewModel registers an observer first, then initView either binds the list returned by
 * sp.getEquipmentList for the type's key or, when that is null or empty, calls
 * viewModel.getEquipments (1 for TYPE_FIX, 2 otherwise), whose response arrives in that observer
 * and is stored back under the same key. Both paths set icons by category name and flatten every
 * item name into allItems, which the search button filters. A tapped category or a search with
 * matches passes item names plus type to MainActivity.startAddFixItemWithItem; otherwise a message
 * dialog appears.
 */
package com.fentero.mybike.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.Injection;
import com.fentero.mybike.core.base.BaseFragment;
import com.fentero.mybike.models.tables.Equipment;
import com.fentero.mybike.utils.KeyboardUtil;
import com.fentero.mybike.view.adapter.EquipmentAdapter;
import com.fentero.mybike.viewmodel.FixRecordDetailViewModel;

import java.util.ArrayList;
import java.util.List;

public class EquipmentFragment extends BaseFragment {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.equipment_grid_view)
    GridView gridViewEquipment;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindString(R.string.lab_fix_record_item)
    String fixTitle;
    @BindString(R.string.lab_upgrade_record_item)
    String upgradeTitle;

    /**
     * Values expected by newInstance; any type other than TYPE_FIX, including the default "",
     * takes the upgrade branches (upgrade title, upgrade key, request argument 2).
     */
    public final static String TYPE_FIX = "TYPE_FIX";
    public final static String TYPE_UPGRADE = "TYPE_UPGRADE";

    /**
     * Keys passed to sp.setEquipmentList and sp.getEquipmentList, one per type, so fix and upgrade
     * lists never overwrite each other.
     */
    private String SP_KEY_FIX_EQUIPMENT_LIST = "fix_equipment_list";
    private String SP_KEY_UPGRADE_EQUIPMENT_LIST = "upgrade_equipment_list";

    Unbinder unbinder;
    /**
     * Stays "" when the fragment has no arguments bundle.
     */
    String type = "";
    /**
     * Read by the observer, initView, setEquipmentDrawable and the click listener; each load
     * assigns a new list to this field and re-binds the adapter, and the click listener reads the
     * field at click time, so positions match what the adapter was last given.
     */
    private List<Equipment> equipmentList = new ArrayList<>();
    FixRecordDetailViewModel viewModel;
    private MainActivity activity;
    EquipmentAdapter equipmentAdapter;
    FragmentManager fm;
    /**
     * Names of every item in every category, rebuilt from scratch on each load; searchItems is
     * rebuilt on each search click.
     */
    ArrayList<String> allItems = new ArrayList<>();
    ArrayList<String> searchItems = new ArrayList<>();

    /**
     * The type travels in the arguments bundle under "type", so onCreate can read it back.
     */
    public static EquipmentFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        EquipmentFragment fragment = new EquipmentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_equipment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Kept for the back button, which pops this manager's back stack.
        fm = (((MainActivity) mActivity)).getSupportFragmentManager();
        if (type.equals(TYPE_FIX)) {
            toolbarTitle.setText(fixTitle);
        } else {
            toolbarTitle.setText(upgradeTitle);
        }
        // setupViewModel must run first: initView may call viewModel.getEquipments, which needs
        // viewModel set.
        setupViewModel();
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    private void setupViewModel() {
        viewModel = ViewModelProviders.of(this, Injection.provideViewModelFactory(mActivity)).get(FixRecordDetailViewModel.class);

        // LiveData delivers only while the view lifecycle is started, so by the time this runs
        // initView has already created equipmentAdapter.
        viewModel.getEquipments().observe(getViewLifecycleOwner(), response -> {
            equipmentList = new ArrayList<>();
            equipmentList = response.getEquipments();
            // Storing the response under the type's key means the next initView for this type
            // reads it back instead of issuing a request.
            if (type.equals(TYPE_FIX)) {
                sp.setEquipmentList(SP_KEY_FIX_EQUIPMENT_LIST, (ArrayList<Equipment>) equipmentList);
            } else {
                sp.setEquipmentList(SP_KEY_UPGRADE_EQUIPMENT_LIST, (ArrayList<Equipment>) equipmentList);
            }


            // Example: categories A with items [x, y] and B with a null item list give allItems
            // [x, y]; a null list contributes nothing.
            allItems = new ArrayList<>();
            for (int i = 0; i < equipmentList.size(); i++) {
                // Icons are reassigned on every load, from the response here and from the stored
                // list in initView.
                setEquipmentDrawable(i);
                if (equipmentList.get(i).getItems() != null) {
                    for (int j = 0; j < equipmentList.get(i).getItems().size(); j++) {
                        allItems.add(equipmentList.get(i).getItems().get(j).getName());
                    }
                }
            }
            equipmentAdapter.bindDataSource(equipmentList);
        });

    }

    private void initView() {
        activity = (MainActivity) mActivity;
        // The adapter starts with the empty list from the field initializer and is re-bound once
        // data arrives.
        equipmentAdapter = new EquipmentAdapter(equipmentList, activity);
        gridViewEquipment.setAdapter(equipmentAdapter);


        equipmentAdapter.setItemClickListener(new EquipmentAdapter.EquipmentOnClickListener() {
            @Override
            public void onClickListener(int pos) {
                ArrayList<String> filterItems = new ArrayList<>();

                // The category mapped to icon_custom in setEquipmentDrawable always opens the add
                // screen with an empty name array, whatever items it holds.
                if (equipmentList.get(pos).getName().equals("自訂項目")) {
                    activity.startAddFixItemWithItem(filterItems.toArray(new String[0]), type);

                } else {
                    // Any other category needs at least one item; a null or empty item list shows
                    // a message dialog instead of opening the add screen.
                    if (equipmentList.get(pos).getItems() != null && equipmentList.get(pos).getItems().size() != 0) {
                        for (int idx = 0; idx < equipmentList.get(pos).getItems().size(); idx++) {
                            filterItems.add(equipmentList.get(pos).getItems().get(idx).getName());
                        }
                        activity.startAddFixItemWithItem(filterItems.toArray(new String[0]), type);

                    } else {
                        createMsgDialog("此類別目前無項目");
                    }
                }
            }
        });

        // A stored list that is null or empty triggers a request, answered through the observer; a
        // non-empty one is used right away and no request is made.
        if (type.equals(TYPE_FIX)) {
            if (sp.getEquipmentList(SP_KEY_FIX_EQUIPMENT_LIST) == null || sp.getEquipmentList(SP_KEY_FIX_EQUIPMENT_LIST).size() == 0) {
                viewModel.getEquipments(1);
            } else {

                // The loop and bind below repeat the observer's steps on the stored entries.
                equipmentList = new ArrayList<>();
                equipmentList.addAll(sp.getEquipmentList(SP_KEY_FIX_EQUIPMENT_LIST));
                allItems = new ArrayList<>();
                for (int i = 0; i < equipmentList.size(); i++) {
                    setEquipmentDrawable(i);
                    if (equipmentList.get(i).getItems() != null) {
                        for (int j = 0; j < equipmentList.get(i).getItems().size(); j++) {
                            allItems.add(equipmentList.get(i).getItems().get(j).getName());
                        }
                    }
                }
                equipmentAdapter.bindDataSource(equipmentList);
            }
        } else {
            if (sp.getEquipmentList(SP_KEY_UPGRADE_EQUIPMENT_LIST) == null || sp.getEquipmentList(SP_KEY_UPGRADE_EQUIPMENT_LIST).size() == 0) {
                viewModel.getEquipments(2);
            } else {

                equipmentList = new ArrayList<>();
                equipmentList.addAll(sp.getEquipmentList(SP_KEY_UPGRADE_EQUIPMENT_LIST));
                allItems = new ArrayList<>();
                for (int i = 0; i < equipmentList.size(); i++) {
                    setEquipmentDrawable(i);
                    if (equipmentList.get(i).getItems() != null) {
                        for (int j = 0; j < equipmentList.get(i).getItems().size(); j++) {
                            allItems.add(equipmentList.get(i).getItems().get(j).getName());
                        }
                    }
                }
                equipmentAdapter.bindDataSource(equipmentList);
            }
        }
    }

    /**
     * Matches the category name exactly against each case; an unmatched name leaves the img
     * untouched, and a null name throws NullPointerException because this is a switch on a String.
     */
    private void setEquipmentDrawable(int pos) {
        switch (equipmentList.get(pos).getName()) {
            case "通知項目":
                equipmentList.get(pos).setImg(getResources().getDrawable(R.drawable.icon_alarm));
                break;

            case "基礎保養":
                equipmentList.get(pos).setImg(getResources().getDrawable(R.drawable.icon_oil));
                break;
            case "傳動系統":
                equipmentList.get(pos).setImg(getResources().getDrawable(R.drawable.icon_belt)
                );
                break;
            case "車架":
                equipmentList.get(pos).setImg(getResources().getDrawable(R.drawable.icon_moto)
                );
                break;
            case "懸吊系統":
                equipmentList.get(pos).setImg(getResources().getDrawable(R.drawable.icon_chassis)
                );
                break;
            case "制動系統":
                equipmentList.get(pos).setImg(getResources().getDrawable(R.drawable.icon_brake_disc)
                );
                break;
            case "動力系統":
                equipmentList.get(pos).setImg(getResources().getDrawable(R.drawable.icon_engine)
                );
                break;
            case "冷卻系統":
                equipmentList.get(pos).setImg(getResources().getDrawable(R.drawable.icon_cold)
                );
                break;
            case "燈系系統":
                equipmentList.get(pos).setImg(getResources().getDrawable(R.drawable.icon_lamp)
                );
                break;
            case "啟動系統":
                equipmentList.get(pos).setImg(getResources().getDrawable(R.drawable.icon_battery)
                );
                break;
            case "充電系統":
                equipmentList.get(pos).setImg(getResources().getDrawable(R.drawable.icon_electric)
                );
                break;
            case "點火系統":
                equipmentList.get(pos).setImg(getResources().getDrawable(R.drawable.icon_ignition)
                );
                break;
            case "其他電裝":
                equipmentList.get(pos).setImg(getResources().getDrawable(R.drawable.icon_electric_other)
                );
                break;
            case "開關/線類":
                equipmentList.get(pos).setImg(getResources().getDrawable(R.drawable.icon_switch)
                );
                break;
            case "噴射系統":
                equipmentList.get(pos).setImg(getResources().getDrawable(R.drawable.icon_fuel_injector)
                );
                break;
            case "車輛外觀":
                equipmentList.get(pos).setImg(getResources().getDrawable(R.drawable.icon_door)
                );
                break;
            case "進排氣系統":
                equipmentList.get(pos).setImg(getResources().getDrawable(R.drawable.icon_filter)
                );
                break;
            case "自訂項目":
                equipmentList.get(pos).setImg(getResources().getDrawable(R.drawable.icon_custom)
                );
                break;

        }
    }

    /**
     * Shows a MessageDialog with a fixed title and the given text; its callback only dismisses it.
     * The tag lookup skips showing when a dialog with the same tag is already present, so repeated
     * clicks do not stack dialogs.
     */
    private void createMsgDialog(String errMsg) {
        final MessageDialog messageDialog = MessageDialog.newInstance(
                "提示",
                errMsg
        );

        messageDialog.setCallback(() -> messageDialog.dismiss());

        if (this.getFragmentManager().findFragmentByTag(MessageDialog.class.getSimpleName()) == null) {
            messageDialog.show(activity.getSupportFragmentManager(),
                    MessageDialog.class.getSimpleName());

        }

    }

    @OnClick(
            {
                    R.id.toolbar_left_btn,
                    R.id.img_search
            }
    )
    protected void onClick(View view) {
        // The keyboard is hidden before either action, so it does not stay open over the previous
        // screen or the add screen.
        KeyboardUtil.hideSoftKeyboard(activity);

        switch (view.getId()) {
            case R.id.toolbar_left_btn:
                fm.popBackStack();
                break;
            case R.id.img_search:
                // Case-sensitive substring match of the typed text against allItems; empty text
                // matches every name. Example: allItems [brake pad, brake fluid, chain] and query
                // "brake" send two names. Names repeated across categories are sent repeatedly.
                searchItems = new ArrayList<>();
                for (int i = 0; i < allItems.size(); i++) {
                    if (allItems.get(i).contains(editSearch.getText().toString())) {
                        searchItems.add(allItems.get(i));
                    }
                }

                // With no match, a message dialog is shown instead of opening the add screen.
                if(searchItems.size() != 0 ){
                    activity.startAddFixItemWithItem(searchItems.toArray(new String[0]), type);
                }else{
                    createMsgDialog("沒有此關鍵字的搜尋結果");
                }
                break;
        }

    }


}
