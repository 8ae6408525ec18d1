/*
 * Runs a five-step picker for adding a saved store: city, district, street, store list, then a
 * confirmation screen. The addressType field picks the step. initView shows the matching labels
 * and list, and an item click records the choice and asks MainActivity to open the next step with
 * the choices made so far. City and district lists come from the fixed tables here, while streets
 * and stores are fetched through CommonStoreViewModel and arrive at LiveData observers that
 * setupViewModel registers before initView sends the request. On the confirmation step the check
 * button inserts the store, and a true API status returns to the home screen and then the store
 * list.
 */
package com.fentero.mybike.view.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.fentero.mybike.models.api.response.StoreResponse;
import com.fentero.mybike.models.api.response.StreetResponse;
import com.fentero.mybike.models.tables.CommonStore;
import com.fentero.mybike.view.AllDisplayGridView;
import com.fentero.mybike.view.adapter.AddressAdapter;
import com.fentero.mybike.view.adapter.CommonStoreAdapter;
import com.fentero.mybike.viewmodel.CommonStoreViewModel;

import java.util.ArrayList;
import java.util.List;

public class AddCommonStoreFragment extends BaseFragment {
    /**
     * City names for the first step. The position of each name is its row index in DISTRICT_ARY,
     * so both arrays must keep the same order and the same count of 22 entries.
     */
    static final String[] CITY_ARY = {"臺北市", "新北市", "基隆市", "桃園市", "新竹縣", "新竹市", "苗栗縣", "臺中市", "南投縣", "彰化縣", "雲林縣",
            "嘉義縣", "嘉義市", "臺南市", "高雄市", "屏東縣", "宜蘭縣", "花蓮縣", "臺東縣", "澎湖縣", "金門縣", "連江縣"};
    /**
     * District names for each city, with row i belonging to CITY_ARY[i]. Row lengths also define
     * the numeric district id sent to getStreet, because getCityId sums the lengths of earlier
     * rows. Inserting, removing or reordering any name shifts the id of every later district.
     * Names repeat across rows (中正區 is in both the 臺北市 and 基隆市 rows), so a district name is unique
     * only within its own row.
     */
    static final String[][] DISTRICT_ARY = {
            {"中正區", "大同區", "中山區", "萬華區", "信義區", "松山區", "大安區", "南港區", "北投區", "內湖區", "士林區", "文山區"},
            {"板橋區", "新莊區", "泰山區", "林口區", "淡水區", "金山區", "八里區", "萬里區", "石門區", "三芝區", "瑞芳區", "汐止區", "平溪區", "貢寮區", "雙溪區", "深坑區", "石碇區", "新店區", "坪林區", "烏來區", "中和區", "永和區", "土城區", "三峽區", "樹林區", "鶯歌區", "三重區", "蘆洲區", "五股區"},
            {"仁愛區", "中正區", "信義區", "中山區", "安樂區", "暖暖區", "七堵區"}, {"桃園區", "中壢區", "平鎮區", "八德區", "楊梅區", "蘆竹區", "龜山區", "龍潭區", "大溪區", "大園區", "觀音區", "新屋區", "復興區"},
            {"竹北市", "竹東鎮", "新埔鎮", "關西鎮", "峨眉鄉", "寶山鄉", "北埔鄉", "橫山鄉", "芎林鄉", "湖口鄉", "新豐鄉", "尖石鄉", "五峰鄉"},
            {"東區", "北區", "香山區"},
            {"苗栗市", "通霄鎮", "苑裡鎮", "竹南鎮", "頭份鎮", "後龍鎮", "卓蘭鎮", "西湖鄉", "頭屋鄉", "公館鄉", "銅鑼鄉", "三義鄉", "造橋鄉", "三灣鄉", "南庄鄉", "大湖鄉", "獅潭鄉", "泰安鄉"},
            {"中區", "東區", "南區", "西區", "北區", "北屯區", "西屯區", "南屯區", "太平區", "大里區", "霧峰區",
                    "烏日區", "豐原區", "后里區", "東勢區", "石岡區", "新社區", "和平區", "神岡區", "潭子區", "大雅區", "大肚區",
                    "龍井區", "沙鹿區", "梧棲區", "清水區", "大甲區", "外埔區", "大安區"},
            {"南投市", "埔里鎮", "草屯鎮", "竹山鎮", "集集鎮", "名間鄉", "鹿谷鄉", "中寮鄉", "魚池鄉", "國姓鄉", "水里鄉", "信義鄉", "仁愛鄉"},
            {"彰化市", "員林鎮", "和美鎮", "鹿港鎮", "溪湖鎮", "二林鎮", "田中鎮", "北斗鎮", "花壇鄉", "芬園鄉", "大村鄉", "永靖鄉", "伸港鄉", "線西鄉", "福興鄉", "秀水鄉", "埔心鄉", "埔鹽鄉", "大城鄉", "芳苑鄉", "竹塘鄉", "社頭鄉", "二水鄉", "田尾鄉", "埤頭鄉", "溪州鄉"},
            {"斗六市", "斗南鎮", "虎尾鎮", "西螺鎮", "土庫鎮", "北港鎮", "莿桐鄉", "林內鄉", "古坑鄉", "大埤鄉", "崙背鄉", "二崙鄉", "麥寮鄉", "臺西鄉", "東勢鄉", "褒忠鄉", "四湖鄉", "口湖鄉", "水林鄉", "元長鄉"},
            {"太保市", "朴子市", "布袋鎮", "大林鎮", "民雄鄉", "溪口鄉", "新港鄉", "六腳鄉", "東石鄉", "義竹鄉", "鹿草鄉", "水上鄉", "中埔鄉", "竹崎鄉", "梅山鄉", "番路鄉", "大埔鄉", "阿里山鄉"},
            {"東區", "西區"},
            {"中西區", "東區", "南區", "北區", "安平區", "安南區", "永康區", "歸仁區", "新化區", "左鎮區", "玉井區", "楠西區", "南化區", "仁德區", "關廟區", "龍崎區", "官田區", "麻豆區", "佳里區", "西港區", "七股區", "將軍區", "學甲區", "北門區", "新營區", "後壁區", "白河區", "東山區", "六甲區", "下營區", "柳營區", "鹽水區", "善化區", "大內區", "山上區", "新市區", "安定區"},
            {"楠梓區", "左營區", "鼓山區", "三民區", "鹽埕區", "前金區", "新興區", "苓雅區", "前鎮區", "小港區", "旗津區", "鳳山區", "大寮區", "鳥松區", "林園區", "仁武區", "大樹區", "大社區", "岡山區", "路竹區", "橋頭區", "梓官區", "彌陀區", "永安區", "燕巢區", "田寮區", "阿蓮區", "茄萣區", "湖內區", "旗山區", "美濃區", "內門區", "杉林區", "甲仙區", "六龜區", "茂林區", "桃源區", "那瑪夏區"},
            {"屏東市", "潮州鎮", "東港鎮", "恆春鎮", "萬丹鄉", "長治鄉", "麟洛鄉", "九如鄉", "里港鄉", "鹽埔鄉", "高樹鄉", "萬巒鄉", "內埔鄉", "竹田鄉", "新埤鄉", "枋寮鄉", "新園鄉", "崁頂鄉", "林邊鄉", "南州鄉", "佳冬鄉", "琉球鄉", "車城鄉", "滿州鄉", "枋山鄉", "霧台鄉", "瑪家鄉", "泰武鄉", "來義鄉", "春日鄉", "獅子鄉", "牡丹鄉", "三地門鄉"},
            {"宜蘭市", "羅東鎮", "蘇澳鎮", "頭城鎮", "礁溪鄉", "壯圍鄉", "員山鄉", "冬山鄉", "五結鄉", "三星鄉", "大同鄉", "南澳鄉"},
            {"花蓮市", "鳳林鎮", "玉里鎮", "新城鄉", "吉安鄉", "壽豐鄉", "秀林鄉", "光復鄉", "豐濱鄉", "瑞穗鄉", "萬榮鄉", "富里鄉", "卓溪鄉"},
            {"臺東市", "成功鎮", "關山鎮", "長濱鄉", "海端鄉", "池上鄉", "東河鄉", "鹿野鄉", "延平鄉", "卑南鄉", "金峰鄉", "大武鄉", "達仁鄉", "綠島鄉", "蘭嶼鄉", "太麻里鄉"},
            {"馬公市", "湖西鄉", "白沙鄉", "西嶼鄉", "望安鄉", "七美鄉"}, {"金城鎮", "金湖鎮", "金沙鎮", "金寧鄉", "烈嶼鄉", "烏坵鄉"},
            {"南竿鄉", "北竿鄉", "莒光鄉", "東引鄉"}};
    /**
     * The possible values of addressType, one per step. initView and the grid click listener
     * switch on them, and setupViewModel compares against the street and store values to choose
     * which LiveData to observe.
     */
    static final String TAG_STORE_ADD_CITY = "city";
    static final String TAG_STORE_ADD_DISTRICT = "district";
    static final String TAG_STORE_ADD_STREET = "street";
    static final String TAG_STORE_ADD_STORE = "store";
    static final String TAG_STORE_ADD_FINISH = "finish";
    /**
     * Created in setupViewModel. It must exist before initView runs, because the street and store
     * branches there call it straight away.
     */
    CommonStoreViewModel viewModel;
    /**
     * Assigned at the start of initView by casting mActivity, so the host must be a MainActivity
     * or that cast throws. The click handlers and the apiStatus observer use this field.
     */
    private MainActivity activity;

    /**
     * Toolbar title text, applied in onCreateView right after binding.
     */
    @BindString(R.string.lab_add_common_store)
    String title;

    @BindView(R.id.toolbar_back_btn)
    ImageView toolbarBackBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_check_btn)
    ImageButton toolbarCheckBtn;
    @BindView(R.id.custom_store_lab)
    TextView customStoreLab;
    /**
     * Store list, made visible only on the store and finish steps.
     */
    @BindView(R.id.store_rcv)
    RecyclerView storeRcv;

    /**
     * Grid for the city, district and street choices. Its column count is set per step: 4, 3 and
     * then 2.
     */
    @BindView(R.id.address_type_grid_view)
    AllDisplayGridView addressTypeView;

    /**
     * The four labels below stack into a breadcrumb. Each step shows the labels up to its own and
     * swaps their top, center and bottom backgrounds so the visible ones join up.
     */
    @BindView(R.id.city_lab)
    TextView cityLab;
    @BindView(R.id.district_lab)
    TextView districtLab;
    @BindView(R.id.street_lab)
    TextView streetLab;
    @BindView(R.id.store_lab)
    TextView storeLab;

    /**
     * storeAdapter feeds storeRcv with CommonStore rows, while adapter feeds the grid with plain
     * strings.
     */
    CommonStoreAdapter storeAdapter;
    AddressAdapter adapter;
    /**
     * Holds the Street objects from the latest response, in the same order as the names in the
     * grid, so a clicked name can be mapped back to a Street and its id.
     */
    List<StreetResponse.Street> streetList = new ArrayList<>();
    /**
     * Must be non-null: setupViewModel calls equals on it and initView switches on it, and a
     * switch on a null String throws. It is set by a constructor or restored in onCreate.
     */
    String addressType;
    String city;
    String district;
    /**
     * The store step needs street for both its name and its id. The finish step and getCommonStore
     * need selectedStore.
     */
    StreetResponse.Street street;
    StoreResponse.Store selectedStore;

    /**
     * Comes from ButterKnife.bind in onCreateView and is released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Used when the framework rebuilds the screen after a rotation or a restore; onCreate then
     * takes the step back from the saved state.
     */
    public AddCommonStoreFragment() {
    }

    /**
     * State lives in these fields, kept across a rebuild by onSaveInstanceState. The Bundle given
     * to setArguments by every newInstance stays empty.
     */
    public AddCommonStoreFragment(String addressType) {
        this.addressType = addressType;
    }

    /**
     * Sets only a city. Of the initView branches, the district branch is the one that looks city
     * up in CITY_ARY.
     */
    public AddCommonStoreFragment(String city, String addressType) {
        this.addressType = addressType;
        this.city = city;
    }

    /**
     * Carries all three choices. The store branch of initView calls street.getName() and
     * street.getId(), so street must be non-null there.
     */
    public AddCommonStoreFragment(String city, String district, StreetResponse.Street street, String addressType) {
        this.addressType = addressType;
        this.city = city;
        this.district = district;
        this.street = street;
    }

    /**
     * Carries city and district, which the street branch needs to compute getDistrictId.
     */
    public AddCommonStoreFragment(String city, String district, String addressType) {
        this.addressType = addressType;
        this.city = city;
        this.district = district;
    }

    /**
     * Each newInstance overload mirrors one constructor and sets only the fields that its step
     * reads.
     */
    public static AddCommonStoreFragment newInstance(String addressType) {
        Bundle args = new Bundle();
        AddCommonStoreFragment fragment = new AddCommonStoreFragment(addressType);
        fragment.setArguments(args);
        return fragment;
    }

    public static AddCommonStoreFragment newInstance(String city, String addressType) {
        Bundle args = new Bundle();
        AddCommonStoreFragment fragment = new AddCommonStoreFragment(city, addressType);
        fragment.setArguments(args);
        return fragment;
    }

    public static AddCommonStoreFragment newInstance(String city, String district, String addressType) {
        Bundle args = new Bundle();
        AddCommonStoreFragment fragment = new AddCommonStoreFragment(city, district, addressType);
        fragment.setArguments(args);
        return fragment;
    }

    public static AddCommonStoreFragment newInstance(String city, String district, StreetResponse.Street
            street, String addressType) {
        Bundle args = new Bundle();
        AddCommonStoreFragment fragment = new AddCommonStoreFragment(city, district, street, addressType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets only selectedStore. The finish branch of initView and getCommonStore read from it.
     */
    public AddCommonStoreFragment(StoreResponse.Store store, String addressType) {
        this.addressType = addressType;
        selectedStore = store;
    }

    public static AddCommonStoreFragment newInstance(StoreResponse.Store store, String addressType) {
        Bundle args = new Bundle();
        AddCommonStoreFragment fragment = new AddCommonStoreFragment(store, addressType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the bundle is null and the constructor's values stand. Otherwise the
        // fields come back under the same keys that onSaveInstanceState writes, so the two methods
        // must keep those keys in step.
        if (savedInstanceState != null) {
            addressType = savedInstanceState.getString("addressType");
            city = savedInstanceState.getString("city");
            district = savedInstanceState.getString("district");
            // getSerializable returns Object, so casts are needed. These values were stored with
            // putSerializable, which requires Street and Store to be Serializable.
            street = (StreetResponse.Street) savedInstanceState.getSerializable("street");
            selectedStore = (StoreResponse.Store) savedInstanceState.getSerializable("store");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("addressType", addressType);
        outState.putString("city", city);
        outState.putString("district", district);
        outState.putSerializable("street", street);
        outState.putSerializable("store", selectedStore);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_common_store, container, false);
        // Binding must come first, because every @BindView field is null until then.
        unbinder = ButterKnife.bind(this, v);
        toolbarTitle.setText(title);

        // setupViewModel must run first: it creates viewModel, which the street and store branches
        // of initView call. Its observers use adapter, storeAdapter and activity, which initView
        // creates. That works because LiveData delivers only once the view lifecycle is started,
        // which is after onCreateView returns.
        setupViewModel();
        initView();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view references once the view is gone, while the fragment instance
        // itself may stay on the back stack.
        unbinder.unbind();
    }

    private void setupViewModel() {
        // The model is scoped to this fragment, so it outlives rebuilds of the view. The factory
        // comes from Injection using the host activity.
        viewModel = ViewModelProviders.of(this,
                Injection.provideViewModelFactory(mActivity)).get(CommonStoreViewModel.class);
        Log.e("viewModel", viewModel + " ");
        // A single list of names is reused across street responses. It is cleared on each delivery
        // so a new response replaces the grid contents rather than appending to them, and
        // streetList is rebuilt alongside it in the same order.
        final ArrayList<String> list = new ArrayList<>();
        // Only the street and store steps observe a data stream. The city and district steps fill
        // their grids from the static tables in initView.
        if (addressType.equals(TAG_STORE_ADD_STREET)) {
            viewModel.getStreets().observe(getViewLifecycleOwner(), response -> {
                Log.e("streets", response.getStreets().size() + " ");
                list.clear();
                streetList = new ArrayList<>();
                for (int i = 0; i < response.getStreets().size(); i++) {
                    list.add(response.getStreets().get(i).getName());
                    streetList.add(response.getStreets().get(i));
                }
                adapter.bindDataSource(list);
            });
        } else if (addressType.equals(TAG_STORE_ADD_STORE)) {
            viewModel.getStores().observe(getViewLifecycleOwner(), response -> {
                Log.e("streets", response.getStores().size() + " ");
                // Each store from the response becomes a CommonStore with id -1, the same id the
                // finish step gives its single row. The edit button passes this id on to
                // startCustomCommonStore.
                List<CommonStore> list1 = new ArrayList<>();
                for (int i = 0; i < response.getStores().size(); i++) {
                    CommonStore store = new CommonStore();
                    store.setStoreName(response.getStores().get(i).getStoreName());
                    store.setStoreAddress(response.getStores().get(i).getStoreAddress());
                    // The response's tel value maps to the phone field of the row.
                    store.setPhone(response.getStores().get(i).getTel());
                    store.setId((long) -1);
                    list1.add(store);
                }
                storeAdapter.replaceData(list1);
            });
        }

        // Registered on every step but acts only on true. The insert that leads to it is started
        // by the check button on the finish step.
        viewModel.getApiStatus().observe(getViewLifecycleOwner(), b -> {
            if (b) {
                dismissLoadingDialog();
                activity.homeFragment();
                activity.startCommonStore();
            }
        });
    }

    private void initView() {
        // Assigned before anything else, because the listeners set up below and the apiStatus
        // observer all go through this field.
        activity = (MainActivity) mActivity;
        storeRcv.setHasFixedSize(true);
        storeRcv.setLayoutManager(new LinearLayoutManager(activity));
        // Starts with no data. replaceData fills it from the store observer or from the finish
        // branch.
        storeAdapter = new CommonStoreAdapter(null);
        // The edit button opens the custom store editor with the row's id. A tap on the row body
        // (layout_bg) copies the row back into a StoreResponse.Store and opens the finish step
        // with it.
        storeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.item_common_store_edit:
                    activity.startCustomCommonStore("custom_store_edit", storeAdapter.getItem(position).getId());
                    break;
                case R.id.layout_bg:
                    selectedStore = new StoreResponse.Store();
                    selectedStore.setStoreAddress(storeAdapter.getItem(position).getStoreAddress());
                    selectedStore.setStoreName(storeAdapter.getItem(position).getStoreName());
                    selectedStore.setTel(storeAdapter.getItem(position).getPhone());
                    activity.startAddCommonStoreFinish(selectedStore);
                    break;
            }
        });
        storeRcv.setAdapter(storeAdapter);

        // The grid adapter is built around this list. The city and district branches then fill it
        // and bind it again, while the street branch leaves it empty until its response arrives.
        ArrayList<String> list = new ArrayList<>();
        adapter = new AddressAdapter(list, activity);
        addressTypeView.setAdapter(adapter);

        switch (addressType) {
            case TAG_STORE_ADD_CITY:
                toolbarCheckBtn.setVisibility(View.GONE);
                customStoreLab.setVisibility(View.VISIBLE);
                storeRcv.setVisibility(View.GONE);

                addressTypeView.setVisibility(View.VISIBLE);
                cityLab.setVisibility(View.VISIBLE);
                // On the city step the city label stands alone, so it gets the fully rounded
                // background instead of a top piece.
                cityLab.setBackground(getResources().getDrawable(R.drawable.bg_round_corner_5_yellow_width_black));
                districtLab.setVisibility(View.GONE);
                streetLab.setVisibility(View.GONE);
                storeLab.setVisibility(View.GONE);

                addressTypeView.setNumColumns(4);
                for (int i = 0; i < CITY_ARY.length; i++) {
                    list.add(CITY_ARY[i]);
                }
                adapter.bindDataSource(list);
                break;
            case TAG_STORE_ADD_DISTRICT:
                toolbarCheckBtn.setVisibility(View.GONE);
                customStoreLab.setVisibility(View.GONE);
                storeRcv.setVisibility(View.GONE);

                addressTypeView.setVisibility(View.VISIBLE);
                cityLab.setVisibility(View.VISIBLE);
                cityLab.setText(city);
                cityLab.setTextSize(17);
                cityLab.setBackground(getResources().getDrawable(R.drawable.bg_round_corner_5_yellow_width_black_top));
                districtLab.setVisibility(View.VISIBLE);
                districtLab.setBackground(getResources().getDrawable(R.drawable.bg_round_corner_5_yellow_width_black_bottom));
                streetLab.setVisibility(View.GONE);
                storeLab.setVisibility(View.GONE);

                addressTypeView.setNumColumns(3);
                // Searches linearly for the city. If no name matches, cityIndex stays 0 and 臺北市's
                // districts are listed. For example, 新竹市 gives index 5 and the three districts 東區,
                // 北區 and 香山區.
                int cityIndex = 0;
                for (int i = 0; i < CITY_ARY.length; i++) {
                    if (city.equals(CITY_ARY[i])) {
                        cityIndex = i;
                    }
                }
                for (int i = 0; i < DISTRICT_ARY[cityIndex].length; i++) {
                    list.add(DISTRICT_ARY[cityIndex][i]);
                }
                adapter.bindDataSource(list);
                break;
            case TAG_STORE_ADD_STREET:
                toolbarCheckBtn.setVisibility(View.GONE);
                customStoreLab.setVisibility(View.GONE);
                storeRcv.setVisibility(View.GONE);

                addressTypeView.setVisibility(View.VISIBLE);
                cityLab.setVisibility(View.VISIBLE);
                cityLab.setBackground(getResources().getDrawable(R.drawable.bg_round_corner_5_yellow_width_black_top));
                cityLab.setText(city);
                cityLab.setTextSize(17);
                districtLab.setVisibility(View.VISIBLE);
                districtLab.setBackground(getResources().getDrawable(R.drawable.bg_round_corner_5_yellow_width_black_center));
                districtLab.setText(district);
                districtLab.setTextSize(17);
                streetLab.setVisibility(View.VISIBLE);
                streetLab.setBackground(getResources().getDrawable(R.drawable.bg_round_corner_5_yellow_width_black_bottom));
                storeLab.setVisibility(View.GONE);

                addressTypeView.setNumColumns(2);
                // The reply arrives through the street observer registered in setupViewModel,
                // which fills the grid and streetList.
                viewModel.getStreet(getDistrictId());
                break;
            case TAG_STORE_ADD_STORE:
                toolbarCheckBtn.setVisibility(View.GONE);
                customStoreLab.setVisibility(View.GONE);
                storeRcv.setVisibility(View.VISIBLE);

                addressTypeView.setVisibility(View.GONE);
                cityLab.setVisibility(View.VISIBLE);
                cityLab.setBackground(getResources().getDrawable(R.drawable.bg_round_corner_5_yellow_width_black_top));
                cityLab.setText(city);
                cityLab.setTextSize(17);
                districtLab.setVisibility(View.VISIBLE);
                districtLab.setBackground(getResources().getDrawable(R.drawable.bg_round_corner_5_yellow_width_black_center));
                districtLab.setText(district);
                districtLab.setTextSize(17);
                streetLab.setVisibility(View.VISIBLE);
                streetLab.setBackground(getResources().getDrawable(R.drawable.bg_round_corner_5_yellow_width_black_center));
                // street must be set here, either by the four-argument constructor or from
                // restored state.
                streetLab.setText(street.getName());
                streetLab.setTextSize(17);
                storeLab.setVisibility(View.VISIBLE);
                storeLab.setBackground(getResources().getDrawable(R.drawable.bg_round_corner_5_yellow_width_black_bottom));

                addressTypeView.setNumColumns(1);

                // The street id drives the store request, and the store observer fills storeRcv
                // with the result.
                viewModel.getStore(street.getId());
                break;
            case TAG_STORE_ADD_FINISH:
                toolbarCheckBtn.setVisibility(View.VISIBLE);
                customStoreLab.setVisibility(View.GONE);
                storeRcv.setVisibility(View.VISIBLE);

                addressTypeView.setVisibility(View.GONE);
                cityLab.setVisibility(View.VISIBLE);
                cityLab.setBackground(getResources().getDrawable(R.drawable.bg_round_corner_5_yellow_width_black));
                // On this step the city label shows a fixed heading instead of a city name.
                cityLab.setText("確認車行資料");
                districtLab.setVisibility(View.GONE);
                streetLab.setVisibility(View.GONE);
                storeLab.setVisibility(View.GONE);

                // Shows the chosen store as a single row with id -1, built from selectedStore. The
                // edit button and the row tap from the listener above still apply to it.
                List<CommonStore> list1 = new ArrayList<>();
                CommonStore store = new CommonStore();
                store.setStoreName(selectedStore.getStoreName());
                store.setStoreAddress(selectedStore.getStoreAddress());
                store.setPhone(selectedStore.getTel());
                store.setId((long) -1);
                list1.add(store);
                storeAdapter.replaceData(list1);
                break;
        }

        // Only the city, district and street steps have a case here. The grid is hidden on the
        // other two steps.
        adapter.setItemClickListener(new AddressAdapter.AddressOnClickListener() {
            @Override
            public void onClickListener(String data) {
                Log.e("setItemClickListener", "onClickListener");
                // Goes ahead only when BaseFragment's isFastClick returns true, and does nothing
                // otherwise.
                if (isFastClick()) {
                    switch (addressType) {
                        case TAG_STORE_ADD_CITY:
                            city = data;
                            activity.startAddCommonStoreStep2(city);
                            break;
                        case TAG_STORE_ADD_DISTRICT:
                            district = data;
                            activity.startAddCommonStoreStep3(city, district);
                            break;
                        case TAG_STORE_ADD_STREET:
                            // Maps the clicked name back to its Street. If several match, the last
                            // one wins; if none match, street keeps its earlier value.
                            for (int i = 0; i < streetList.size(); i++) {
                                if (data.equals(streetList.get(i).getName())) {
                                    street = streetList.get(i);
                                }
                            }
                            activity.startAddCommonStoreStep4(city, district, street);
                            break;
                    }
                }
            }
        });
    }

    // Number of districts listed before the current city's districts in DISTRICT_ARY.
    private int getCityId() {
        // Each case sums rows 0 through k−1 for the city at CITY_ARY index k. 臺北市 falls to the
        // default and gets 0, 新北市 gets 12 (the length of the 臺北市 row), and 基隆市 gets 12 + 29 = 41.
        // Names not listed also return 0, and the cases must follow CITY_ARY order.
        switch (city) {
            case "新北市":
                int id = 0;
                for (int i = 0; i <= 0; i++) {
                    id += DISTRICT_ARY[i].length;
                }
                return id;
            case "基隆市":
                id = 0;
                for (int i = 0; i <= 1; i++) {
                    id += DISTRICT_ARY[i].length;
                }
                return id;
            case "桃園市":
                id = 0;
                for (int i = 0; i <= 2; i++) {
                    id += DISTRICT_ARY[i].length;
                }
                return id;
            case "新竹縣":
                id = 0;
                for (int i = 0; i <= 3; i++) {
                    id += DISTRICT_ARY[i].length;
                }
                return id;
            case "新竹市":
                id = 0;
                for (int i = 0; i <= 4; i++) {
                    id += DISTRICT_ARY[i].length;
                }
                return id;
            case "苗栗縣":
                id = 0;
                for (int i = 0; i <= 5; i++) {
                    id += DISTRICT_ARY[i].length;
                }
                return id;
            case "臺中市":
                id = 0;
                for (int i = 0; i <= 6; i++) {
                    id += DISTRICT_ARY[i].length;
                }
                return id;
            case "南投縣":
                id = 0;
                for (int i = 0; i <= 7; i++) {
                    id += DISTRICT_ARY[i].length;
                }
                return id;
            case "彰化縣":
                id = 0;
                for (int i = 0; i <= 8; i++) {
                    id += DISTRICT_ARY[i].length;
                }
                return id;
            case "雲林縣":
                id = 0;
                for (int i = 0; i <= 9; i++) {
                    id += DISTRICT_ARY[i].length;
                }
                return id;
            case "嘉義縣":
                id = 0;
                for (int i = 0; i <= 10; i++) {
                    id += DISTRICT_ARY[i].length;
                }
                return id;
            case "嘉義市":
                id = 0;
                for (int i = 0; i <= 11; i++) {
                    id += DISTRICT_ARY[i].length;
                }
                return id;
            case "臺南市":
                id = 0;
                for (int i = 0; i <= 12; i++) {
                    id += DISTRICT_ARY[i].length;
                }
                return id;
            case "高雄市":
                id = 0;
                for (int i = 0; i <= 13; i++) {
                    id += DISTRICT_ARY[i].length;
                }
                return id;
            case "屏東縣":
                id = 0;
                for (int i = 0; i <= 14; i++) {
                    id += DISTRICT_ARY[i].length;
                }
                return id;
            case "宜蘭縣":
                id = 0;
                for (int i = 0; i <= 15; i++) {
                    id += DISTRICT_ARY[i].length;
                }
                return id;
            case "花蓮縣":
                id = 0;
                for (int i = 0; i <= 16; i++) {
                    id += DISTRICT_ARY[i].length;
                }
                return id;
            case "臺東縣":
                id = 0;
                for (int i = 0; i <= 17; i++) {
                    id += DISTRICT_ARY[i].length;
                }
                return id;
            case "澎湖縣":
                id = 0;
                for (int i = 0; i <= 18; i++) {
                    id += DISTRICT_ARY[i].length;
                }
                return id;
            case "金門縣":
                id = 0;
                for (int i = 0; i <= 19; i++) {
                    id += DISTRICT_ARY[i].length;
                }
                return id;
            case "連江縣":
                id = 0;
                for (int i = 0; i <= 20; i++) {
                    id += DISTRICT_ARY[i].length;
                }
                return id;
            default:
                return 0;
        }
    }

    // 1-based position of the current district across all cities' districts.
    private int getDistrictId() {
        // Finds the city's row the same way initView does, with 0 as the fallback. For 新北市 and 新莊區
        // the position in the row is 2, and adding getCityId's 12 gives 14. A district missing
        // from its row adds nothing, so only the city offset is returned.
        int cityIndex = 0;
        for (int i = 0; i < CITY_ARY.length; i++) {
            if (city.equals(CITY_ARY[i])) {
                cityIndex = i;
            }
        }
        int districtId = 0;
        for (int i = 0; i < DISTRICT_ARY[cityIndex].length; i++) {
            if (district.equals(DISTRICT_ARY[cityIndex][i])) {
                districtId += i + 1;
            }
        }
        districtId += getCityId();
        return districtId;
    }

    /**
     * Builds the row passed to insertCommonStore from selectedStore, with id 0 instead of the -1
     * that the displayed rows carry.
     */
    private CommonStore getCommonStore() {
        CommonStore store = new CommonStore();
        store.setId((long) 0);
        store.setPhone(selectedStore.getTel());
        store.setStoreName(selectedStore.getStoreName());
        store.setStoreAddress(selectedStore.getStoreAddress());
        return store;
    }

    /**
     * Handles the three bound buttons, and each action runs only when isFastClick returns true.
     * Back pops the host's fragment back stack, and the custom label opens the editor in add mode
     * with id -1.
     */
    @OnClick({R.id.toolbar_back_btn, R.id.custom_store_lab, R.id.toolbar_check_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back_btn:
                if (isFastClick()) {
                    ((BaseActivity) mActivity).getSupportFragmentManager().popBackStack();
                }
                break;
            case R.id.custom_store_lab:
                if (isFastClick()) {
                    activity.startCustomCommonStore("custom_store_add", (long) -1);
                }
                break;
            case R.id.toolbar_check_btn:
                if (isFastClick()) {
                    // The result is not returned here. The apiStatus observer from setupViewModel
                    // navigates away once the status turns true.
                    viewModel.insertCommonStore(activity, getCommonStore());
                }
                break;
        }
    }
}
