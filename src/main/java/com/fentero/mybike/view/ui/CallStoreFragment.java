/*
 * Shows two tabs of reminder texts with a copyable message template, and a list of saved stores
 * that the user can call or navigate to. onCreateView binds the views through ButterKnife, then
 * setupViewModel loads the stores on a background thread and hands them to the adapter on the main
 * thread, while initView sets up the list and its icon clicks. The call and map icons check
 * runtime permissions before starting a phone call or a navigation intent built from geocoded
 * coordinates; a store with a second number goes through a ListDialog first. The commonStores
 * field is shared by the loader and the click handlers, so an adapter position indexes whatever
 * list the loader last assigned. onDestroyView releases the bindings.
 */
package com.fentero.mybike.view.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.Injection;
import com.fentero.mybike.core.base.BaseActivity;
import com.fentero.mybike.core.base.BaseFragment;
import com.fentero.mybike.models.tables.CommonStore;
import com.fentero.mybike.utils.DisplayUtil;
import com.fentero.mybike.view.adapter.CallStoreAdapter;
import com.fentero.mybike.viewmodel.CommonStoreViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CallStoreFragment extends BaseFragment {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindString(R.string.lab_call_store)
    String title;
    @BindView(R.id.title_lab)
    TextView titleLab;
    @BindView(R.id.content_lab)
    TextView contentLab;
    @BindView(R.id.img_expand)
    ImageView imgExpand;
    @BindView(R.id.layout_line)
    LinearLayout layoutLine;
    @BindView(R.id.maintenance_lab)
    TextView maintenanceLab;
    @BindView(R.id.help_lab)
    TextView helpLab;
    @BindView(R.id.txt_line)
    TextView txtLine;
    @BindView(R.id.line_copy_text_lab)
    TextView lineCopyTextLab;
    @BindView(R.id.common_store_rcv)
    RecyclerView commonStoreRcv;
    @BindView(R.id.add_store_lab)
    TextView addStoreLab;

    /**
     * Request codes passed to ActivityCompat.requestPermissions; because the activity makes the
     * request, the results arrive in the activity's onRequestPermissionsResult, not in this
     * fragment.
     */
    public static int REQUEST_LOCATION = 222;
    public static int REQUEST_PHONE = 111;

    CommonStoreViewModel viewModel;
    Unbinder unbinder;
    /**
     * Starts empty and is replaced as a whole by the loader; click handlers read it by adapter
     * position, so it must stay the same list the adapter was given.
     */
    List<CommonStore> commonStores = new ArrayList<>();
    CallStoreAdapter adapter;
    /**
     * True while contentLab is at wrap_content height with the line section shown; each tab switch
     * resets it to false.
     */
    private boolean isExpand = false;
    /**
     * Cast from mActivity, so a host that is not a MainActivity throws ClassCastException here.
     */
    private MainActivity activity;

    /**
     * No arguments are read, so the bundle is empty; it exists only so the fragment has arguments
     * set.
     */
    public static CallStoreFragment newInstance() {
        Bundle args = new Bundle();
        CallStoreFragment fragment = new CallStoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_call_store, container, false);
        // The Unbinder is kept so onDestroyView can clear every bound field and listener.
        unbinder = ButterKnife.bind(this, view);

        // title was filled from R.string.lab_call_store during ButterKnife.bind on the line above,
        // so this must come after binding.
        toolbarTitle.setText(title);
        // setupViewModel starts an async load whose UI callback uses adapter, assigned in initView,
        // which runs straight after on the main thread, before that callback can run there.
        activity = (MainActivity) mActivity;
        setupViewModel();
        initView();

        return view;
    }

    /**
     * Gets a view model scoped to this fragment from the injected factory, then calls
     * getCommonStoreDao off the main thread and posts the result back to update the UI.
     */
    private void setupViewModel() {
        viewModel = ViewModelProviders.of(this, Injection.provideViewModelFactory(mActivity))
                .get(CommonStoreViewModel.class);

        // A fresh single-thread executor per call; shutdown afterwards still lets the queued task
        // run, then lets the thread end.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                commonStores = viewModel.getCommonStoreDao();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // addStoreLab is null once onDestroyView has unbound the views, so the
                        // callback stops instead of touching a destroyed layout.
                        if (addStoreLab == null) {
                            return;
                        }
                        // An empty list shows the add-store label as the only way forward; any
                        // stores hide it.
                        if(commonStores.size() !=0){
                            addStoreLab.setVisibility(View.GONE);
                        }else {
                            addStoreLab.setVisibility(View.VISIBLE);
                        }
                        // The adapter gets the same list object the click handlers index, keeping
                        // positions aligned.
                        adapter.replaceData(commonStores);
                    }
                });
            }
        });
        executor.shutdown();
    }

    /**
     * Starts on the help tab: helpLab is selected with the dark text colour, mirroring what the
     * help_lab click case sets.
     */
    private void initView() {
        activity = (MainActivity) mActivity;
        helpLab.setSelected(true);
        helpLab.setTextColor(getResources().getColor(R.color.colorBlack1F));
        commonStoreRcv.setHasFixedSize(true);
        commonStoreRcv.setLayoutManager(new LinearLayoutManager(activity));
        // Created without data; the loader fills it later through replaceData.
        adapter = new CallStoreAdapter(null);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.img_call) {
                // With a non-empty second number, a dialog offers both numbers, first number at
                // index 0; otherwise the first number is dialed directly.
                if (commonStores.get(position).getPhone2() != null && !commonStores.get(position).getPhone2().isEmpty()) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(commonStores.get(position).getPhone());
                    list.add(commonStores.get(position).getPhone2());
                    createListDialog(list);
                }else {
                    // Without CALL_PHONE this only asks for the permission; the call is not
                    // placed, so the user taps again after granting.
                    if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CALL_PHONE},
                                REQUEST_LOCATION);
                    }else {
                        // ACTION_CALL dials immediately instead of opening the dialer, which is
                        // why the permission check comes first.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + commonStores.get(position).getPhone()));
                        startActivity(intent);
                    }
                }
            } else if (view.getId() == R.id.img_map) {
                // Same pattern as calling: missing ACCESS_FINE_LOCATION only triggers the request.
                if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                            REQUEST_PHONE);
                } else {
                    // Stays null when geocoding throws IOException, which the check below treats
                    // like no match.
                    List<Address> addresses = null;

                    Geocoder coder = new Geocoder(getContext(), Locale.getDefault());
                    Log.e("addresses", commonStores.get(position).getStoreAddress());
                    try {
                        // Asks for at most one match for the stored address text.
                        addresses = coder.getFromLocationName(commonStores.get(position).getStoreAddress(),
                                1);
                    } catch (IOException ex)
                    {
                        ex.printStackTrace();
                    }

                    // Address could not be resolved; nothing to navigate to
                    if (addresses != null && !addresses.isEmpty()) {
                        // Example: a match at 25.03, 121.56 gives
                        // "google.navigation:q=25.03,121.56".
                        String uri = "google.navigation:q=" + addresses.get(0).getLatitude() + "," + addresses.get(0).getLongitude();
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                        // Limits intent resolution to the Google Maps app package.
                        intent.setPackage("com.google.android.apps.maps");
                        startActivity(intent);
                    }
                }
            }
        });
        commonStoreRcv.setAdapter(adapter);
    }

    /**
     * Shows a ListDialog with the given numbers and a fixed title; the choice comes back through
     * callback.
     */
    void createListDialog(ArrayList<String> mList) {
        ListDialog listDialog = ListDialog.newInstance(mList, "選擇電話");

        listDialog.setCallback(callback);
        listDialog.show(activity.getSupportFragmentManager(), ListDialog.class.getSimpleName());
    }

    /**
     * Receives the number picked in the ListDialog and applies the same permission check as a
     * single-number store before calling.
     */
    private ListDialog.ItemClickCallback callback = new ListDialog.ItemClickCallback() {
        @Override
        public void onClick(String phoneNum, int index) {
            if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CALL_PHONE},
                        REQUEST_LOCATION);
            }else {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
                startActivity(intent);
            }
        }
    };

    /**
     * Copies whatever template the last tab switch put in lineCopyTextLab, as plain text, then
     * shows a confirmation dialog.
     */
    private void copyText() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", lineCopyTextLab.getText().toString());
        clipboard.setPrimaryClip(clip);
        createCopyDialog("已複製聯絡資料格式", "可將資料格式貼給店家，並填上聯絡資料");
    }

    public void createCopyDialog(String title, String content) {
        // The tag lookup skips showing a second MessageDialog while one is already attached, so
        // repeated copy taps do not stack dialogs.
        if (activity.getSupportFragmentManager().findFragmentByTag(MessageDialog.class.getSimpleName()) == null) {
            MessageDialog messageDialog = MessageDialog.newInstance(title, content);
            messageDialog.show(activity.getSupportFragmentManager(), MessageDialog.class.getSimpleName());
        }
    }

    /**
     * One handler for all bound clicks; ButterKnife's listeners forward each of these ids here.
     */
    @OnClick({R.id.toolbar_back_btn, R.id.img_expand, R.id.maintenance_lab, R.id.help_lab, R.id.copy_lab, R.id.add_store_lab})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_btn:
                // Back and add-store act only when isFastClick returns true; the other cases run
                // on every click.
                if (isFastClick()) {
                    ((BaseActivity) mActivity).getSupportFragmentManager().popBackStack();
                }
                break;
            case R.id.add_store_lab:
                if (isFastClick()) {
                    activity.startCommonStore();
                }
                break;
            case R.id.img_expand:
                // Toggles contentLab between wrap_content height and a fixed 130dp; the 15dp top
                // margin is set again each time because new LayoutParams replace the old ones
                // entirely.
                if (!isExpand) {
                    isExpand = true;
                    imgExpand.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_less_yellow));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, DisplayUtil.convertDpToPx(activity, 15), 0, 0);
                    contentLab.setLayoutParams(layoutParams);
                    layoutLine.setVisibility(View.VISIBLE);
                } else {
                    isExpand = false;
                    imgExpand.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_more_yellow));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.convertDpToPx(activity, 130));
                    layoutParams.setMargins(0, DisplayUtil.convertDpToPx(activity, 15), 0, 0);
                    contentLab.setLayoutParams(layoutParams);
                    layoutLine.setVisibility(View.GONE);
                }
                break;
            // Each tab switch replaces the texts and redraws the collapsed layout and icon.
            // isExpand is reset to match.
            case R.id.maintenance_lab:
                // Swaps selection and text colours so the maintenance tab is dark on light and the
                // help tab the reverse.
                maintenanceLab.setSelected(true);
                helpLab.setSelected(false);
                maintenanceLab.setTextColor(getResources().getColor(R.color.colorBlack1F));
                helpLab.setTextColor(getResources().getColor(R.color.colorWhite));
                titleLab.setText("預約保養 貼心小提醒");
                contentLab.setText("備註說明:\n" +
                        "·大保養項目：噴射保養/水冷保養/傳動保養\n" +
                        "·特殊輪胎/精品：基本上訂貨無法退貨，須收訂金（依店家規定）\n\n" +
                        "特別提醒:\n" +
                        "·店家是否提供代步車給客人使用，需先行確認\n" +
                        "·店家現場若有快速保養客戶須先處理，請多體諒保持耐心\n");
                txtLine.setText("Line預約資訊給店家：（複製轉貼給店家）");
                lineCopyTextLab.setText("1.留基本資料\n" +
                        "姓名：\n" +
                        "手機：\n" +
                        "車牌：\n" +
                        "車型：\n" +
                        "（大型重車要特別告知，預留工位）\n\n" +
                        "2.預約保養項目\n" +
                        "大保養：噴射保養/水冷保養/傳動保養\n" +
                        "特殊輪胎：\n" +
                        "精品：\n\n" +
                        "3.預約日期：\n" +
                        "（雙方約定互信原則，施工前互相提醒）\n\n" +
                        "4.預約時段：\n" +
                        "上午/下午\n\n" +
                        "5.是否需要代步車\n" +
                        "是/否\n");
                isExpand = false;
                imgExpand.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_more_yellow));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.convertDpToPx(activity, 130));
                layoutParams.setMargins(0, DisplayUtil.convertDpToPx(activity, 15), 0, 0);
                contentLab.setLayoutParams(layoutParams);
                layoutLine.setVisibility(View.GONE);
                break;
            case R.id.help_lab:
                maintenanceLab.setSelected(false);
                helpLab.setSelected(true);
                maintenanceLab.setTextColor(getResources().getColor(R.color.colorWhite));
                helpLab.setTextColor(getResources().getColor(R.color.colorBlack1F));
                titleLab.setText("道路救援 貼心小提醒");
                contentLab.setText("特別提醒：\n" +
                        "·龍頭不要鎖住（極重要）\n" +
                        "·非立即救援，店家安排好車班依序救援\n" +
                        "·修理好請至店頭取車，沒有送回喔\n\n" +
                        "救援收費：\n" +
                        "一般小車300元起，大車800元起 （依距離店家自訂收費）\n");
                txtLine.setText("Line救援資訊給店家：（複製轉貼給店家）");
                lineCopyTextLab.setText("1.留基本資料（龍頭不要鎖住）\n" +
                        "姓名：\n" +
                        "手機：\n" +
                        "車牌：\n" +
                        "車色：\n" +
                        "救援地址：\n" +
                        "（大型重車要特別告知）\n\n" +
                        "2. Key選擇下列一個方式\n" +
                        "Key放前置物籃，東西蓋著（例:布蓋著）\n" +
                        "或把Key拿至店頭\n\n" +
                        "3.救援地點拍照：\n" +
                        "車位置（含車牌）×2/門牌×1\n" +
                        "（若沒有門牌，請截google街景圖）\n");
                isExpand = false;
                imgExpand.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_more_yellow));
                LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.convertDpToPx(activity, 130));
                llParams.setMargins(0, DisplayUtil.convertDpToPx(activity, 15), 0, 0);
                contentLab.setLayoutParams(llParams);
                layoutLine.setVisibility(View.GONE);
                break;
            case R.id.copy_lab:
                copyText();
                break;
            default:
                break;
        }
    }

    /**
     * After unbind every view field is null, which the loader callback relies on through its
     * addStoreLab check.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
