/*
 * Lets the user pick a home country and then a province or city, and posts the chosen place over
 * EventBus. The current user and place come from the intent extras and are shown first. The
 * location tree is then loaded from the "getlocallist" endpoint, or from the bundled location.json
 * asset if the request fails, and parsed on a thread pool. Parsing fills the country list and the
 * parallel China province and city lists before the root is stored. The province row opens a
 * two-level China picker when the country code is "CN", and a single list otherwise. Each finished
 * province pick ends in setData.
 */
package com.raldazo.icartoon.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.model.CountryAndCityBean;
import com.raldazo.icartoon.model.LocationRootBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.ChineseCityPickerDialog;
import com.raldazo.icartoon.view.pickerview.UserInfoSinglePickerDialog;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：编辑故乡
 */
public class EditUserHomeActivity extends SwipeBackActivity {

    /**
     * Passes the user and the current place as serializable extras under "intent_bean" and
     * "intent_other", the same keys initView reads back.
     */
    public static void startActivity(Activity activity, UserBean userBean, CountryAndCityBean countryAndCityBean){
        Intent intent = new Intent(activity, EditUserHomeActivity.class);
        intent.putExtra("intent_bean", userBean);
        intent.putExtra("intent_other", countryAndCityBean);
        Utils.startActivity(null,activity,intent);
    }

    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.tv_province)
    TextView tvProvince;

    private UserBean userBean;
    private CountryAndCityBean countryAndCityBean;
    /**
     * Starts as "CN", so the province row opens the China picker until another country is picked
     * or the passed place carries a different code.
     */
    private String mCountryCode = "CN";
    /**
     * Code of the picked province. For non-China countries this can also be a city code or the
     * country code itself, depending on isCityType; setData copies it into the bean.
     */
    private String mProvinceCode;
    /**
     * City code from the China picker; the country picker resets it to "" and setData stores it as
     * the bean's cityCode.
     */
    private String mStateCode;
    /**
     * Index of the chosen country in CountryRegion; -1 means not known yet, and the first
     * non-China province click resolves it by matching the country name.
     */
    private int mCountryPos = -1;
    private List<String> countryList = new ArrayList<>();
    private List<String> provinceList = new ArrayList<>();//国外
    /**
     * chinaProvinceList and stateList are built in step with chinaProvinceBeanList and
     * stateBeanList, so index i of a name list and index i of the matching bean list refer to the
     * same place; the China pick callback depends on this.
     */
    private List<String> chinaProvinceList = new ArrayList<>();//中国
    private List<List<String>> stateList = new ArrayList<>();
    private List<LocationRootBean.StateBean> chinaProvinceBeanList = new ArrayList<>();
    private List<List<LocationRootBean.CityBean>> stateBeanList = new ArrayList<>();
    /**
     * Created on the first China province click and reused afterwards, so its lists and initial
     * selection come from that first opening.
     */
    private ChineseCityPickerDialog cityPickerDialog;
    /**
     * Set each time the non-China province list is built, and read by that picker's callback to
     * decide which level of the tree the picked index points into.
     */
    private int isCityType = 0; //0列出各省份，1列出唯一省份下的城市，2只列出国家本身

    /**
     * Null until background parsing finishes, and stays null if parsing fails; non-China province
     * clicks do nothing while it is null.
     */
    private LocationRootBean mLocationRootBean;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_edit_user_home);
        ButterKnife.bind(this);
        toolBar.setTextCenter("故乡");
        // Both extras are optional; without "intent_other", initData builds a default place for
        // China.
        if (getIntent() != null && getIntent().hasExtra("intent_bean")) {
            userBean = UncheckedUtil.cast(getIntent().getSerializableExtra("intent_bean"));
        }
        if (getIntent() != null && getIntent().hasExtra("intent_other")) {
            countryAndCityBean = UncheckedUtil.cast(getIntent().getSerializableExtra("intent_other"));
        }

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A default place is China with empty province and city names; the text views keep their
        // layout values.
        if (countryAndCityBean == null) {
            countryAndCityBean = new CountryAndCityBean();
            countryAndCityBean.countryCode = mCountryCode;
            countryAndCityBean.countryName = "中国";
            countryAndCityBean.provinceName = "";
            countryAndCityBean.cityName = "";
        } else {
            mCountryCode = countryAndCityBean.countryCode;
            tvCountry.setText(countryAndCityBean.countryName);
            // For example, province "A" and city "B" give "A-B"; an empty province with city "B"
            // gives "-B"; empty names give "".
            StringBuilder provinceText = new StringBuilder();
            if (!TextUtils.isEmpty(countryAndCityBean.provinceName)) {
                provinceText.append(countryAndCityBean.provinceName);
            }
            if (!TextUtils.isEmpty(countryAndCityBean.cityName)) {
                provinceText.append("-").append(countryAndCityBean.cityName);
            }
            tvProvince.setText(provinceText.toString());
        }
        // Loading starts only after the passed values have been applied to the views.
        getData();
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
    }


    @OnClick({R.id.ll_country, R.id.ll_province})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_country) {
            // countryList stays empty until the location data has been parsed, so clicks before
            // that do nothing.
            if (Utils.isEmpty(countryList)) {
                return;
            }
            showSinglePickerDialog(countryList, countryAndCityBean.countryName, (textData, picker) -> {
                try {
                    tvCountry.setText(textData);
                    countryAndCityBean.countryName = textData;
                    // The picked index is used directly on CountryRegion, which works because
                    // countryList was filled in the same order.
                    mCountryCode = mLocationRootBean.Location.CountryRegion.get(picker.getSelectedItem()).Code;
                    mCountryPos = picker.getSelectedItem();
                    // A new country clears the province and city codes and the province text, so a
                    // province from the old country is not kept with the new one.
                    mProvinceCode = "";
                    mStateCode = "";
                    tvProvince.setText("");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            });
        } else if (i == R.id.ll_province) {
            if ("CN".equals(mCountryCode)) {
                if (cityPickerDialog == null) {
                    cityPickerDialog = new ChineseCityPickerDialog(
                            context,
                            this.chinaProvinceList,
                            this.stateList,
                            countryAndCityBean.provinceName == null ? "" : countryAndCityBean.provinceName,
                            countryAndCityBean.cityName == null ? "" : countryAndCityBean.cityName
                    );
                    cityPickerDialog.setOnItemPickedListener(new ChineseCityPickerDialog.OnItemPickedListener() {
                        @Override
                        public void onItemPickCompleted(String province, String city, int currentProvinceIndex, int currentCityIndex) {
                            try {
                                //选择完成回调事件
                                //这里是选择中国的
                                mProvinceCode = chinaProvinceBeanList.get(currentProvinceIndex).Code;
                                String provinceName = chinaProvinceBeanList.get(currentProvinceIndex).Name;

                                String cityName = "";
                                mStateCode = "";
                                // A city is read only when that province has a non-empty city
                                // list. Otherwise cityName and mStateCode stay "".
                                if (stateBeanList.size() > 0 && Utils.isNotEmpty(stateBeanList.get(currentProvinceIndex))) {
                                    if (stateBeanList.get(currentProvinceIndex).get(currentCityIndex) != null) {
                                        mStateCode = stateBeanList.get(currentProvinceIndex).get(currentCityIndex).Code;
                                        cityName = stateBeanList.get(currentProvinceIndex).get(currentCityIndex).Name;
                                    }
                                }
                                // The shown text is just the province when the city is empty or is
                                // Hong Kong or Macau; otherwise it is the province, a dash and the
                                // dialog's city string.
                                StringBuilder city2 = new StringBuilder();
                                city2.append(provinceName);
                                if (!TextUtils.isEmpty(cityName) && !"香港".equals(cityName) && !"澳门".equals(cityName)) {
                                    city2.append("-").append(city);
                                }
                                tvProvince.setText(city2.toString());
                                // setData receives the city name read from the bean list, not the
                                // dialog's string.
                                setData(provinceName, cityName);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                cityPickerDialog.show();
            } else {
                // The non-China list is built from the parsed tree, so nothing opens before
                // parsing has finished.
                if (mLocationRootBean == null) {
                    return;
                }
                provinceList.clear();
                //获得国家之后要去获取对应省份
                //先找到那个国家里包含有 "State" : [] | "State" : [] | "State" : [{..}] | "State" : [{..}]这三种
                if (mCountryPos == -1) {
                    // When the country came from the passed place rather than a pick, its index is
                    // found by name; if no name matches, no picker opens.
                    for (int i1 = 0; i1 < countryList.size(); i1++) {
                        if (countryAndCityBean.countryName.equals(countryList.get(i1))) {
                            mCountryPos = i1;
                            break;
                        }
                    }
                    if (mCountryPos == -1) {
                        return;
                    }
                }
                // More than one state lists the states (type 0). A single state with cities lists
                // those cities (type 1); for example, 3 cities and a pick of index 2 give
                // City.get(2).Code. An empty state list shows the country name itself (type 2).
                if (!Utils.isEmpty(mLocationRootBean.Location.CountryRegion.get(mCountryPos).State)) {
                    if (mLocationRootBean.Location.CountryRegion.get(mCountryPos).State.size() > 1) {
                        for (LocationRootBean.StateBean stateBean : mLocationRootBean.Location.CountryRegion.get(mCountryPos).State) {
                            provinceList.add(stateBean.Name);
                        }
                        isCityType = 0;
                    } else {
                        //State有数据, 但是City也需要判断列表是否有数据
                        if (Utils.isNotEmpty(mLocationRootBean.Location.CountryRegion.get(mCountryPos).State.get(0).City)) {
                            for (LocationRootBean.CityBean cityBean : mLocationRootBean.Location.CountryRegion.get(mCountryPos).State.get(0).City) {
                                provinceList.add(cityBean.Name);
                            }
                            isCityType = 1;
                        }
                    }
                } else {
                    //"State" : [] 只有这一种情况, 那么要直接显示国家
                    provinceList.add(tvCountry.getText().toString());
                    isCityType = 2;
                }
                // Reached with an empty list when the country's only state has no cities; no
                // picker opens then.
                if (Utils.isEmpty(provinceList)) {
                    return;
                }
                // Non-China picks pass an empty city name, so setData stores whatever mStateCode
                // currently holds as the city code.
                showSinglePickerDialog(provinceList, countryAndCityBean.provinceName == null ? "" : countryAndCityBean.provinceName, (textData, picker) -> {
                    tvProvince.setText(textData);
                    // isCityType was set by this same click, so it matches the list that was just
                    // shown.
                    if (isCityType == 1) {
                        mProvinceCode = mLocationRootBean.Location.CountryRegion.get(mCountryPos).State.get(0).City.get(picker.getSelectedItem()).Code;
                    } else if (isCityType == 0) {
                        mProvinceCode = mLocationRootBean.Location.CountryRegion.get(mCountryPos).State.get(picker.getSelectedItem()).Code;
                    } else if (isCityType == 2) {
                        mProvinceCode = mCountryCode;
                    }
                    setData(textData, "");
                });
            }
        }
    }

    /**
     * Writes the country code and the province name and code into the shared bean, then posts an
     * Intent with action "ACTION_UPDATE_USER_HOME" carrying the bean on the default EventBus. The
     * activity stays open.
     */
    public void setData(String province, String city) {
        countryAndCityBean.countryCode = mCountryCode;
        countryAndCityBean.provinceName = province;
        countryAndCityBean.provinceCode = mProvinceCode;
        // A city named Hong Kong or Macau is dropped, so the place is stored at province level
        // only.
        if ("香港".equals(city) || "澳门".equals(city)) {
            countryAndCityBean.cityName = "";
            countryAndCityBean.cityCode = "";
        } else {
            countryAndCityBean.cityName = city;
            countryAndCityBean.cityCode = mStateCode;
        }
        Intent intent = new Intent("ACTION_UPDATE_USER_HOME");
        intent.putExtra("intent_bean", countryAndCityBean);
        EventBus.getDefault().post(intent);
    }

    /**
     * Needs the logged-in user's access token; without a user no request is made and the pickers
     * stay empty. The blocking dialog shown next is closed on every later path.
     */
    private void getData() {
        UserBean userBean = App.getInstance().getUserBean();
        if (userBean == null) {
            return;
        }
        showNoCancelDialog(false,"");
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getlocallist"))
                .addHeader("access-token", userBean.access_token)
                .setTag(context)
                .setCacheType(0)
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean result = Utils.getResultBean(response);
                        // Status 0 means success. Any other status only closes the dialog and
                        // leaves the lists empty, while a transport failure falls back to the
                        // asset.
                        if (result != null && result.status == 0) {
                            initData(result.data);
                        } else {
                            closeNoCancelDialog();
                        }
                    }

                    @Override
                    public void onFailure(int state, int errorCode, String info) {
                        super.onFailure(state, errorCode, info);
                        // An empty string makes initData(String) read the bundled asset; the
                        // dialog is then closed in onFutureDone.
                        EditUserHomeActivity.this.initData("");
                    }
                });
    }

    /**
     * 初始化数据
     *
     * @param data
     */
    private void initData(String data) {
        // A one-element array lets the anonymous Job replace the string, since a captured local
        // variable cannot be reassigned.
        String[] jsonStr = {data};
        ThreadPool.getInstance().submit(new Job<LocationRootBean>() {
            @Override
            public LocationRootBean run() {
                LocationRootBean locationRootBean = null;
                try {
                    if (TextUtils.isEmpty(jsonStr[0])) {
                        jsonStr[0] = Utils.getJsonStringFromAssetFile(context, "location.json");
                    }
                    locationRootBean = JSONObject.parseObject(jsonStr[0], LocationRootBean.class);
                    if (locationRootBean == null) {
                        return null;
                    }
                    if (Utils.isNotEmpty(locationRootBean.Location.CountryRegion)) {
                        // If no country has code "CN", ChinaPos stays 0 and the first country's
                        // states fill the China lists.
                        int ChinaPos = 0;
                        for (int i = 0; i < locationRootBean.Location.CountryRegion.size(); i++) {
                            countryList.add(locationRootBean.Location.CountryRegion.get(i).Name);
                            if ("CN".equals(locationRootBean.Location.CountryRegion.get(i).Code)) {
                                ChinaPos = i;
                            }
                        }
                        //所有中国的省份
                        LocationRootBean.CountryRegion chinaname = locationRootBean.Location.CountryRegion.get(ChinaPos);
                        if (Utils.isNotEmpty(chinaname.State)) {
                            //获取全部省份
                            for (LocationRootBean.StateBean stateBean : chinaname.State) {
                                // Null states and cities are skipped in both the name and bean
                                // lists, and every province adds a city list even when it is
                                // empty, which keeps all four lists aligned.
                                if (stateBean != null) {
                                    chinaProvinceList.add(stateBean.Name);
                                    chinaProvinceBeanList.add(stateBean);
                                    //填充市
                                    List<String> city = new ArrayList<>();
                                    List<LocationRootBean.CityBean> cityBeans = new ArrayList<>();
                                    if (Utils.isNotEmpty(stateBean.City)) {
                                        for (LocationRootBean.CityBean cityBean : stateBean.City) {
                                            if (cityBean != null) {
                                                city.add(cityBean.Name);
                                                cityBeans.add(cityBean);
                                            }
                                        }
                                    }
                                    stateList.add(city);
                                    stateBeanList.add(cityBeans);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a parse error the root becomes null, though the lists may already hold
                    // part of the data.
                    locationRootBean = null;
                }
                return locationRootBean;
            }
        }, new FutureListener<LocationRootBean>() {
            @Override
            public void onFutureDone(LocationRootBean locationRootBean) {
                // Closes the loading dialog opened in getData and stores the parsed root, or null.
                closeNoCancelDialog();
                mLocationRootBean = locationRootBean;
            }
        });
    }

    /**
     * Builds a one-column picker over dataList, preselects mSelectValue, and hands the picked text
     * and picker to the listener.
     */
    private void showSinglePickerDialog(List<String> dataList, String mSelectValue, UserInfoSinglePickerDialog.OnDataPickedListener listener) {
        UserInfoSinglePickerDialog dialogSinglePicker = new UserInfoSinglePickerDialog.Builder(context, listener)
                .textConfirm(getString(R.string.opr_confirm)) //text of confirm button
                .textCancel(getString(R.string.opr_cancel)) //text of cancel button
                .btnTextSize(16) // button text size
                .colorCancel(App.getInstance().getResources().getColor(R.color.themeBlack9))//color of cancel button
                .colorConfirm(App.getInstance().getResources().getColor(R.color.themePrimary))//color of confirm button
                .setDataList(dataList)
                .dataChose(mSelectValue)
                .build();
        dialogSinglePicker.setCancelable(false);
        dialogSinglePicker.setCanceledOnTouchOutside(true);
        dialogSinglePicker.show();
    }
}
