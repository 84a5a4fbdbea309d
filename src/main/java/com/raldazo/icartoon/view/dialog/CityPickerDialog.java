/*
 * Shows a three-column province, city and area picker at the bottom of the screen. The constructor
 * binds the views, styles the window and sets the listeners. initData then parses province.json
 * from assets in a ThreadPool job, building three nested lists, and when the job finishes
 * reSetPickerData(0) fills the columns with the first province and its first city. Scrolling the
 * first column reloads the second and third columns; scrolling the second reloads only the third.
 * Confirm passes the three selected strings to the listener and dismisses.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.log.util.LogUtil;
import com.canyinghao.candialog.BaseAppCompatDialog;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.Job;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.ProvinceBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.pickerview.LoopScrollListener;
import com.raldazo.icartoon.view.pickerview.LoopView;

import java.util.ArrayList;
import java.util.List;

public class CityPickerDialog extends BaseAppCompatDialog {


    @BindView(R.id.picker_lv1)
    LoopView pickerLv1;
    @BindView(R.id.picker_lv2)
    LoopView pickerLv2;
    @BindView(R.id.picker_lv3)
    LoopView pickerLv3;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;

    private Context context;

    private OnItemPickedListener mListener;
    /**
     * The three lists run in parallel: lv2.get(p) holds the city names of province lv1.get(p), and
     * lv3.get(p).get(c) holds the area names of city c in that province. They stay null until the
     * background job fills them.
     */
    private List<String> lv1;
    private List<List<String>> lv2;
    private List<List<List<String>>> lv3;

    public CityPickerDialog(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_city_picker, null);
        setContentView(view);
        ButterKnife.bind(this, view);


        Window win = getWindow();
        if (win != null) {
            win.setGravity(Gravity.BOTTOM);
            win.getDecorView().setPadding(0, 0, 0, 0);
            win.setBackgroundDrawableResource(R.color.colorTransparent);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.windowAnimations = R.style.DialogAnimation;
            win.setAttributes(lp);
        }

        // Listeners are attached before loading, because initData returns at once and the columns
        // are filled later by the job's completion callback.
        initListener();
        initData();
    }

    private void initData() {
        ThreadPool.getInstance().submit(new Job<List<ProvinceBean>>() {
            @Override
            public List<ProvinceBean> run() {
                try {
                    // Parsing and list building run on a pool thread. Any exception here is
                    // swallowed, and the job then returns null.
                    final List<ProvinceBean> provinceBeans = JSONArray.parseArray(Utils.getJsonStringFromAssetFile(context,"province.json"),ProvinceBean.class);

                    // An empty or null parse result returns before anything is assigned, so lv1,
                    // lv2 and lv3 stay null.
                    if (Utils.isEmpty(provinceBeans)) {
                        return null;
                    }

                    lv1 = new ArrayList<>();
                    lv2 = new ArrayList<>();
                    lv3 = new ArrayList<>();

                    // Example: province P with cities C1 (areas x, y) and C2 (area z) adds P to
                    // lv1, [C1, C2] to lv2 and [[x, y], [z]] to lv3. A province with no cities
                    // still gets empty entries, which keeps the indexes aligned with lv1.
                    for (ProvinceBean provinceBean : provinceBeans) {
                        List<String> tem1 = new ArrayList<>();
                        List<List<String>> tem2 = new ArrayList<>();
                        if (Utils.isNotEmpty(provinceBean.city)) {
                            for (ProvinceBean.CityBean cityBean : provinceBean.city) {
                                tem1.add(cityBean.name);
                                tem2.add(cityBean.area);
                            }
                        }

                        lv1.add(provinceBean.name);
                        lv2.add(tem1);
                        lv3.add(tem2);

                    }
                    return provinceBeans;
                } catch (Exception ex) {

                }
                return null;
            }
        }, new FutureListener<List<ProvinceBean>>() {
            @Override
            public void onFutureDone(List<ProvinceBean> t) {
                // The result is not checked. When the lists are null, the lookups in
                // reSetPickerData throw and the catch there logs the exception.
                reSetPickerData(0);
            }
        });
    }

    private void initListener() {
        // Only the first two columns get listeners, because each of them drives the column after
        // it.
        pickerLv1.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                reSetPickerData(1);
            }
        });

        pickerLv2.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                reSetPickerData(2);
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemPickCompleted(pickerLv1.getSetectItemStr(),
                            pickerLv2.getSetectItemStr(), pickerLv3.getSetectItemStr());
                }
                dismiss();
            }
        });
    }


    private void reSetPickerData(int type) {
        try {
            // Type 1, after a province change, loads the cities of the selected province and the
            // areas of its first city. Type 2, after a city change, loads the areas of the
            // selected city. Any other type except 3 does the initial fill from the first province
            // and its first city. Each reloaded column is scrolled to its initial position.
            if (type == 0x01) {
                pickerLv2.setDataList(lv2.get(pickerLv1.getSelectedItem()));
                // A province with no cities makes get(0) throw here; the exception is logged and
                // the third column keeps its old data.
                pickerLv3.setDataList(lv3.get(pickerLv1.getSelectedItem()).get(0));
                pickerLv2.startSmoothScrollToInitPos();
                pickerLv3.startSmoothScrollToInitPos();
            } else if (type == 0x02) {
                pickerLv3.setDataList(lv3.get(pickerLv1.getSelectedItem()).get(pickerLv2.getSelectedItem()));
                pickerLv3.startSmoothScrollToInitPos();
            } else if (type == 0x03) {
                // 第三列无需刷新
            } else {
                pickerLv1.setDataList(lv1);
                pickerLv2.setDataList(lv2.get(0));
                pickerLv3.setDataList(lv3.get(0).get(0));

                pickerLv1.startSmoothScrollToInitPos();
                pickerLv2.startSmoothScrollToInitPos();
                pickerLv3.startSmoothScrollToInitPos();
            }
        } catch (Exception ex) {
            // Null lists and out-of-range lookups end up here and are only logged.
            LogUtil.e(ex);
        }
    }

    public void setOnItemPickedListener(OnItemPickedListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the selected province, city and area names, in that order.
     */
    public interface OnItemPickedListener {
        void onItemPickCompleted(String lv1Value, String lv2Value, String value3);
    }
}
