/*
 * Drives a RecyclerView list of device name strings under one header, in one of two modes chosen
 * at construction. In prefix mode the header holds an editable title, and the adapter keeps the
 * typed title and the tapped row in its own fields, reporting changes through
 * OnTextChangedListener. In the other mode the header and rows read and write the saved selection
 * in SetConfigBean, keyed by user id. Every bind and click stops early when App has no UserBean,
 * and most state changes end in notifyDataSetChanged so that the header and the rows redraw
 * together. Saving a selection also posts an Intent on the default EventBus.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.listener.TextWatcherImp;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.mine.DeviceSelectActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.CachePicGuideDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Child rows are plain device name strings; the header and footer items are untyped Objects.
 */
public class DeviceSelectAdapter extends CanRVHeaderFooterAdapter<String, Object, Object> {
    /**
     * In prefix mode this holds the text typed into the header EditText, and the header's name
     * line shows it placed before deviceNameCustom.
     */
    private String              deviceNameTitle  = "";//标题
    /**
     * In prefix mode this holds the row text tapped last; each row compares it, ignoring case, to
     * decide whether to show its check mark.
     */
    private String              deviceNameCustom = "";//名称
    /**
     * Told true or false after each text change and each row tap, depending on whether a usable
     * title is present.
     */
    private OnTextChangedListener mOnTextChangedListener;//editText 发生改变

    public void setDeviceNameTitle(String deviceNameTitle) {
        this.deviceNameTitle = deviceNameTitle;
    }

    public void setDeviceNameCustom(String deviceNameCustom) {
        this.deviceNameCustom = deviceNameCustom;
    }

    public String getDeviceNameCustom() {
        return deviceNameCustom;
    }

    public String getDeviceNameTitle() {
        return deviceNameTitle;
    }

    /**
     * Set true on every text change and false after a row tap; while false, the next header bind
     * moves focus to the header's root view so the EditText loses it.
     */
    private boolean isEditFocus = true;
    private boolean isPrefix; //是否带前缀


    public DeviceSelectAdapter(RecyclerView mRecyclerView, boolean isPrefix) {
        super(mRecyclerView, R.layout.item_device_select_child, R.layout.item_device_select_header, 0);
        this.isPrefix = isPrefix;
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int layoutId, Object object) {
        UserBean userBean = App.getInstance().getUserBean();
        // With no logged-in user the header is left unbound.
        if (userBean == null) return;
        SimpleDraweeView sdvHead = (SimpleDraweeView) helper.getView(R.id.sdv_head);
        // The avatar is requested at 40dp square in pixels.
        int px = PhoneHelper.getInstance().dp2Px(40);
        Utils.setDraweeImage(sdvHead, Utils.replaceHeaderUrl(userBean.Uid), px, px,true);
        helper.setText(R.id.tv_user_name, userBean.Uname);
        // A selection equal to this "none" label is shown as an empty name rather than as the
        // label text.
        String deviceNone = mContext.getString(R.string.device_select_none);
        if (isPrefix) {
            helper.setVisibility(R.id.ll_tips, View.GONE);
            // For example, title "My " and custom "Pixel" give "My Pixel", while a custom value
            // equal to the none label blanks the line.
            if (deviceNone.equals(deviceNameCustom))
                helper.setText(R.id.tv_device_name, "");
            else
                helper.setText(R.id.tv_device_name, deviceNameTitle + deviceNameCustom);
            helper.setVisibility(R.id.ll_custom, View.GONE);
            helper.setVisibility(R.id.ll_custom_edit, View.VISIBLE);
            ImageView ivClose = (ImageView) helper.getView(R.id.iv_close_edit);
            TextView tvCount = helper.getTextView(R.id.tv_count_world);
            EditText editText = (EditText) helper.getView(R.id.edit_custom);
            String edString = getEditTextString(editText);
            // The EditText is rewritten only when it differs from the field: setText fires the
            // watcher still attached from the last bind, and its notifyDataSetChanged would rebind
            // and set the text again.
            if (!edString.equals(deviceNameTitle)) {
                editText.setText(deviceNameTitle);
                // Puts the cursor at the end of the restored title.
                if (!TextUtils.isEmpty(deviceNameTitle)) editText.setSelection(deviceNameTitle.length());
            }
            // getEditTextLength trims, so text made only of spaces counts as empty and hides the
            // clear icon.
            if (getEditTextLength(editText) == 0) {
                ivClose.setVisibility(View.INVISIBLE);
            } else {
                ivClose.setVisibility(View.VISIBLE);
            }
            // The watcher is kept as a tag on the view so a rebind of the recycled header can
            // detach it; without this each bind would add one more watcher, and every keystroke
            // would run all of them.
            Object oldWatcher = editText.getTag(R.id.edit_custom);
            if (oldWatcher instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            TextWatcher watcher = new TextWatcherImp() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    isEditFocus = true;
                    if (getEditTextLength(editText) == 0) {
                        ivClose.setVisibility(View.INVISIBLE);
                        if (mOnTextChangedListener != null) {
                            mOnTextChangedListener.onClickFollow(editText, false);
                        }
                    } else {
                        ivClose.setVisibility(View.VISIBLE);
                        if (mOnTextChangedListener != null) {
                            mOnTextChangedListener.onClickFollow(editText, true);
                        }
                    }
                    // Caps the title at 10 units and refreshes the counter; a cut calls setText,
                    // which runs this watcher again on the shortened text.
                    limitNameLength(10, editText, tvCount);
                    // The field is read back after the limit so it holds the possibly shortened
                    // text.
                    deviceNameTitle = getEditTextString(editText);
                    // Redraws the header so the name line shows the new title; the equality check
                    // during bind keeps this redraw from resetting the text being typed.
                    notifyDataSetChanged();
                }
            };
            editText.addTextChangedListener(watcher);
            editText.setTag(R.id.edit_custom, watcher);

            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean f) {
                    // On an empty field the counter reads 0 while focused and is cleared when
                    // focus leaves.
                    if (f) {
                        if (getEditTextLength(editText) == 0) {
                            tvCount.setText(mContext.getString(R.string.device_custom_title_length, 0));
                        }
                    } else {
                        if (getEditTextLength(editText) == 0) {
                            tvCount.setText("");
                        }
                    }
                }
            });
            // Only after a row tap, so typing keeps focus but picking a row moves it off the
            // EditText.
            if (!isEditFocus) { //编辑状态  不获取焦点
                View view = helper.getConvertView();
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.requestFocus();
            }
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is cleared first; setText("") then fires the watcher, which hides
                    // the clear icon and redraws.
                    deviceNameTitle = "";
                    editText.setText("");
                }
            });
        } else {
            // The tips banner follows a stored flag; closing it stores false and redraws so the
            // banner stays hidden.
            if (SetConfigBean.isShowSelectDeviceTips(mContext)) {
                helper.setVisibility(R.id.ll_tips, View.VISIBLE);
            } else {
                helper.setVisibility(R.id.ll_tips, View.GONE);
            }
            helper.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { //不显示提示
                    SetConfigBean.putShowSelectDeviceTips(mContext, false);
                    notifyDataSetChanged();
                }
            });
            helper.setVisibility(R.id.ll_custom, View.VISIBLE);
            helper.setVisibility(R.id.ll_custom_edit, View.GONE);
            // These locals shadow the fields of the same names and come from per-user stored
            // settings, not from what was typed.
            String deviceName = SetConfigBean.getSelectDeviceName(mContext, userBean.Uid);
            String deviceNameTitle = SetConfigBean.getSelectDeviceTitle(mContext, userBean.Uid);
            String deviceNameCustom = SetConfigBean.gutSelectDeviceNameCustom(mContext, userBean.Uid);
            boolean showSelectDeviceCustom = SetConfigBean.isShowSelectDeviceCustom(mContext);//vip+显示自定义
            // For VIP users the name line shows title plus custom name while the custom display
            // flag is on, and otherwise the plain saved name; either way a none value yields a
            // blank line.
            if (Utils.isVip(userBean.is_card_vip)) {
                if (showSelectDeviceCustom) {
                    if (deviceNone.equals(deviceNameCustom))
                        helper.setText(R.id.tv_device_name, "");
                    else
                        helper.setText(R.id.tv_device_name, deviceNameTitle + deviceNameCustom);
                } else {
                    if (deviceNone.equals(deviceName))
                        helper.setText(R.id.tv_device_name, "");
                    else
                        helper.setText(R.id.tv_device_name, deviceName);
                }
                // The title row is blank for the none value, shows a set-up prompt when no custom
                // name is saved, and otherwise shows the combined text.
                if (deviceNone.equals(deviceNameCustom)) {
                    helper.setText(R.id.tv_title, "");
                } else if (TextUtils.isEmpty(deviceNameCustom)) {
                    helper.setText(R.id.tv_title, R.string.device_select_custom_set_title);
                } else {
                    helper.setText(R.id.tv_title, deviceNameTitle + deviceNameCustom);
                }

                // With custom display on, the red-dot icon is shown without padding; otherwise the
                // forward arrow gets 2dp padding on each side.
                if (showSelectDeviceCustom) {//展示自定义  小红点
                    helper.setImageResource(R.id.iv_arrow, R.mipmap.icon_select_red);
                    helper.getView(R.id.iv_arrow).setPadding(0, 0, 0, 0);
                } else {
                    helper.setImageResource(R.id.iv_arrow, R.mipmap.icon_24_forward_black);
                    int pd = PhoneHelper.getInstance().dp2Px(2);
                    helper.getView(R.id.iv_arrow).setPadding(pd, pd, pd, pd);
                }
            } else {
                // Users without VIP always see the plain saved name, the set-up prompt and the
                // plain arrow.
                helper.setText(R.id.tv_device_name, deviceName);
                helper.setText(R.id.tv_title, R.string.device_select_custom_set_title);
                helper.setImageResource(R.id.iv_arrow, R.mipmap.icon_24_forward_black);
                int pd = PhoneHelper.getInstance().dp2Px(2);
                helper.getView(R.id.iv_arrow).setPadding(pd, pd, pd, pd);
            }

            // VIP users open the edit screen with the current rows as a JSON array; if building it
            // throws, the screen opens without a list. Others get a dialog whose button opens the
            // card purchase page.
            helper.getView(R.id.ll_custom).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserBean userBean = App.getInstance().getUserBean();
                    if (userBean == null) return;
                    if (Utils.isVip(userBean.is_card_vip)) {
                        try {
                            List<String> custom = new ArrayList<>();
                            custom.addAll(getList());
                            String none = mContext.getString(R.string.device_select_none);
                            // List.remove(Object) drops only the first matching entry of each.
                            custom.remove("Android");
                            custom.remove(none);
                            String customJsonString = JSON.toJSONString(custom);
                            DeviceSelectActivity.startActivityWithEdit(mContext, customJsonString);
                        } catch (Exception e) {
                            DeviceSelectActivity.startActivityWithEdit(mContext);
                        }
                    } else {
                        new CachePicGuideDialog.Builder((Activity) mContext).setCancelable(true).setPositiveButton(mContext.getText(R.string.pay_buy_comic_btn_opening), new CanDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CanBaseDialog dialog, int which, CharSequence content, boolean[] isChecks) {
                                dialog.dismiss();
                                Utils.jumpToCardDetail((Activity) mContext, 0, null, 4);
                            }
                        }).show();
                    }

                }
            });
        }
    }

    @Override
    protected void setFooterView(CanHolderHelper helper, int layoutId, Object object) {//设置页脚
    }


    @Override
    protected void setChildView(CanHolderHelper helper, int layoutId, String bean) {
        final UserBean userBean = App.getInstance().getUserBean();
        // Rows are left unbound when no user is logged in.
        if (userBean == null) return;
        helper.setText(R.id.tv_title, bean);
        if (isPrefix) {
            // In prefix mode the mark follows the in-memory choice, not stored settings.
            if (deviceNameCustom != null && bean != null && deviceNameCustom.equalsIgnoreCase(bean)) {
                helper.setVisibility(R.id.iv_select, View.VISIBLE);
            } else {
                helper.setVisibility(R.id.iv_select, View.INVISIBLE);
            }
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserBean userBean = App.getInstance().getUserBean();
                    if (userBean == null) return;
                    // A tap records the row, reports whether a title has been typed, hides the
                    // keyboard and clears isEditFocus, so the redraw moves focus off the header
                    // EditText.
                    deviceNameCustom = bean;
                    if (mOnTextChangedListener != null) {
                        if (TextUtils.isEmpty(deviceNameTitle)) {
                            mOnTextChangedListener.onClickFollow(v, false);
                        } else {
                            mOnTextChangedListener.onClickFollow(v, true);
                        }
                    }
                    Utils.hideSoftInput((Activity) mContext);
                    isEditFocus = false;
                    notifyDataSetChanged();
                }
            });
        } else {
            // Outside prefix mode the mark follows the saved device name for this user.
            String deviceNameCustom = SetConfigBean.getSelectDeviceName(mContext, userBean.Uid);
            boolean isSelectDevice = false;
            if (deviceNameCustom != null && bean != null && deviceNameCustom.equalsIgnoreCase(bean)) {
                isSelectDevice = true;
            }
            if (Utils.isVip(userBean.is_card_vip)) {//vip+情况   需要否显示自定义备注
                // For VIP users the mark also needs custom display to be off, since while it is on
                // the header shows the custom name instead of this row.
                isSelectDevice = deviceNameCustom != null && bean != null && deviceNameCustom.equalsIgnoreCase(bean)
                        && !SetConfigBean.isShowSelectDeviceCustom(mContext);
            }
            if (isSelectDevice) {
                helper.setVisibility(R.id.iv_select, View.VISIBLE);
            } else {
                helper.setVisibility(R.id.iv_select, View.INVISIBLE);
            }

            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserBean userBean = App.getInstance().getUserBean();
                    if (userBean == null) return;
                    // VIP users may pick any row. Others may pick only "Android" or a row matching
                    // this phone's own name or model; any other row shows the purchase dialog.
                    if (Utils.isVip(userBean.is_card_vip)) {
                        saveNameAndPostEvent(userBean.Uid, bean);
                    } else {
                        if (bean.equalsIgnoreCase("Android") || isDeviceNameMatch(Utils.getSystemDeviceName(mContext), Utils.getSystemDeviceModel(), bean)) {
                            saveNameAndPostEvent(userBean.Uid, bean);
                        } else {
                            new CachePicGuideDialog.Builder((Activity) mContext).setCancelable(true).setPositiveButton(mContext.getText(R.string.pay_buy_comic_btn_opening), new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog dialog, int which, CharSequence content, boolean[] isChecks) {
                                    dialog.dismiss();
                                    Utils.jumpToCardDetail((Activity) mContext, 0, null, 4);
                                }
                            }).show();
                        }

                    }
                }
            });
        }
    }

    //存储标题 和  自定义名称 发送事件
    private void saveNameAndPostEvent(String uid, String bean) {
        // Turning custom display off makes the saved plain name the one shown, so the VIP check
        // mark rule above shows the mark on this row again.
        SetConfigBean.putShowSelectDeviceCustom(mContext, false);//创建默认不显示自定义备注
        SetConfigBean.putSelectDeviceName(mContext, uid, bean);//设置选中状态
        notifyDataSetChanged();
        // Subscribers receive an Intent that carries only this action string.
        EventBus.getDefault().post(new Intent("ACTION_SAVE_SELECT_DEVICE_NAME"));
    }

    public void setOnTextChangedListener(OnTextChangedListener mOnTextChangedListener) {
        this.mOnTextChangedListener = mOnTextChangedListener;
    }

    public interface OnTextChangedListener {
        /**
         * The view is the EditText or the tapped row; the flag says whether a usable title is
         * present.
         */
        void onClickFollow(View view, boolean isFollow);
    }

    /**
     * @param num : 字符数量
     */
    private void limitNameLength(int num, EditText nameEdit, TextView tvLeftCount) {
        // Characters from space to 'z' count 1 unit and all others 2; the first character that
        // pushes the total past num is cut along with the rest. With num 10, eleven letters are
        // cut to ten and six Chinese characters to five.
        try {
            String at = nameEdit.getText().toString();
            int count = 0;
            for (int i = 0; i < at.length(); i++) {
                char c = at.charAt(i);
                int addCount = 0;
                if (c >= ' ' && c <= 'z') {
                    //字母1个单位
                    count = count + 1;
                    addCount = 1;
                } else {
                    //中文汉字2个单位
                    count = count + 2;
                    addCount = 2;
                }
                if (count > num) {
                    count = count - addCount;
                    nameEdit.setText(at.substring(0, i));
                    nameEdit.setSelection(i);
                    break;
                }
            }
            //单位为1的字母、单位为2的中文    4/2=2单位  5/2=2+1>2 向上取整
            if (count % 2 == 0) {
                tvLeftCount.setText(mContext.getString(R.string.device_custom_title_length, count / 2));
            } else {
                tvLeftCount.setText(mContext.getString(R.string.device_custom_title_length, (count / 2 + 1)));
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    private int getEditTextLength(EditText edit) {
        try {
            String editText = getEditTextString(edit);
            // Returns the trimmed length, or 0 when reading the text throws.
            return editText.trim().length();
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return 0;
    }

    private String getEditTextString(EditText edit) {
        try {
            // Returns "" when reading the text throws.
            return edit.getText().toString();
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return "";
    }

    /***
     * 判断当前名称是否符合自定义名称
     */
    private boolean isDeviceNameMatch(String deviceName, String model, String bean) {
        // Spaces are stripped from all three values and case is ignored, so "Galaxy S10" matches a
        // row "galaxys10"; the row matches if it equals either the phone name or the model.
        try {
            String deviceAfterRep = replace(deviceName);
            String modelAfterRep = replace(model);
            String beanAfterRep = replace(bean);
            boolean name = false;
            boolean boolmodel = false;
            if (deviceAfterRep != null && beanAfterRep != null && deviceAfterRep.equalsIgnoreCase(beanAfterRep))
                name = true;
            if (modelAfterRep != null && beanAfterRep != null && modelAfterRep.equalsIgnoreCase(beanAfterRep))
                boolmodel = true;
            return name || boolmodel;
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return false;
    }

    private static String replace(String device) {
        // Empty or null input becomes null, which the caller treats as no match.
        return !TextUtils.isEmpty(device) ? device.replace(" ", "") : null;
    }


}
