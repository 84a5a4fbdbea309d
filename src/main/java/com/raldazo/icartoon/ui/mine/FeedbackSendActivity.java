/*
 * Collects a feedback report (one of four category tabs, a body of up to 800 characters, an
 * optional picture and an optional contact email) and posts it to the feedback endpoint. Each
 * field is written to preferences as it changes, under NEW_FEEDBACK_TYPE, NEW_FEEDBACK_PIC,
 * NEW_FEEDBACK_MSG and NEW_CONTACT_MAIL, and initData reads them back, so a half-written draft
 * survives leaving the screen. initView binds the views that the listeners, initData and the click
 * handlers rely on. On send, the body and mail are checked; then the picture, if any, is uploaded
 * through OSSHelper and its URL goes with the request, or the request goes at once. A status-0
 * reply clears the draft keys and finishes the activity.
 */
package com.raldazo.icartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ReadBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.service.oss.OSSHelper;
import com.raldazo.icartoon.utils.PreferenceUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.imagepicker.ImageGridActivity;
import com.raldazo.icartoon.view.imagepicker.ImagePicker;
import com.raldazo.icartoon.view.imagepicker.model.ImageItem;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.io.File;
import java.util.ArrayList;

public class FeedbackSendActivity extends SwipeBackActivity {
    @BindView(R.id.my_tool_bar)
    MyToolBar mToolBar;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_operating)
    TextView tvOperating;
    @BindView(R.id.tv_comic)
    TextView tvComic;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @BindView(R.id.iv_feedback_img)
    SimpleDraweeView ivFeedbackImg;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_words_count)
    TextView tvWordsCount;
    @BindView(R.id.et_feedback_email)
    TextView etFeedbackEmail;
    @BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * Request code for the image picker; onActivityResult acts only on results that carry it.
     */
    private final int REQUEST_CODE_SELECT = 10001;
    /**
     * Sent as the netinfo form field of the feedback request.
     */
    private String testNetStr;
    /**
     * Local file path of the attached picture; empty means no picture, which is how setFeedbackImg
     * and submitFeedbackAction decide what to do.
     */
    private String picPath = "";
    /**
     * Label text of the highlighted category tab, set by setTextStyle and sent as typestr.
     */
    private String feedbackType;
    private ReadBean readBean;
    private String mReadLoadError;

    /**
     * Both launchers pass null as the first argument and 101 as the request code to
     * Utils.startActivityForResult.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FeedbackSendActivity.class);
        Utils.startActivityForResult(null, context, intent, 101);
    }

    /**
     * Adds the ReadBean and the error string as the "intent_bean" and "intent_other" extras, which
     * initView reads back.
     */
    public static void startActivity(Context context, ReadBean readBean, String mReadLoadError) {
        Intent intent = new Intent(context, FeedbackSendActivity.class);
        intent.putExtra("intent_bean", readBean);
        intent.putExtra("intent_other", mReadLoadError);
        Utils.startActivityForResult(null, context, intent, 101);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback_send);
        ButterKnife.bind(this);
        mToolBar.setTextCenter(R.string.new_feed_back_tips);
        // The extras exist only when the three-argument launcher was used; otherwise both fields
        // stay null.
        if (getIntent().hasExtra("intent_bean")){
            readBean = (ReadBean) getIntent().getSerializableExtra("intent_bean");
        }
        if (getIntent().hasExtra("intent_other")) {
            mReadLoadError = getIntent().getStringExtra("intent_other");
        }
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        etFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // When the text passes 800 characters, the limit message is shown and the
                    // characters just inserted are cut, from start+min(before,count) to
                    // start+count. For example, pasting 5 characters at the end of 798 gives
                    // start=798, before=0, count=5, so 798..803 is deleted and 798 remain. That
                    // delete fires this callback again, but the length is then at most 800.
                    if (s.toString().length() > 800) {
                        String contentStr = context.getResources().getString(R.string.comment_input_limit, 800);
                        PhoneHelper.getInstance().show(contentStr);
                        etFeedbackContent.getText().delete(start + Math.min(before, count), start + count);
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String feedbackMsg = s.toString();
                    // Runs for programmatic setText as well as typing, so the stored draft and the
                    // word counter follow trims, restores and the clearing done after a successful
                    // send.
                    PreferenceUtil.putString("NEW_FEEDBACK_MSG", feedbackMsg, context);
                    int wordCount = feedbackMsg.length();
                    tvWordsCount.setText(getString(R.string.new_feedback_word_count, wordCount));
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With no stored type, code 1 is used, which highlights tv_operating.
        int cacheType = PreferenceUtil.getInt("NEW_FEEDBACK_TYPE", 1, context);
        String cachePicPath = PreferenceUtil.getString("NEW_FEEDBACK_PIC", "", context);
        String cacheFeedbackMsg = PreferenceUtil.getString("NEW_FEEDBACK_MSG", "", context);
        String cacheContactMail = PreferenceUtil.getString("NEW_CONTACT_MAIL", "", context);
        // switchFeedbackType also writes the type back to preferences and fills feedbackType.
        switchFeedbackType(cacheType);
        if (!TextUtils.isEmpty(cacheFeedbackMsg)) {
            // For a cached draft longer than 800 characters, the full text is set and the cursor
            // goes to 799, the length of its first 799 characters; otherwise the cursor goes to
            // the end.
            if (cacheFeedbackMsg.length() > 800) {
                String tempStr = cacheFeedbackMsg.substring(0, 799);
                etFeedbackContent.setText(cacheFeedbackMsg);
                setEdtTextSelection(etFeedbackContent, tempStr.length());
            } else {
                etFeedbackContent.setText(cacheFeedbackMsg);
                setEdtTextSelection(etFeedbackContent, cacheFeedbackMsg.length());
            }
        }
        // The restored path is shown without checking the file; setFeedbackImg chooses between the
        // placeholder and the image.
        picPath = cachePicPath;
        setFeedbackImg();
        // Setting the text fires onContactEmailTextChanged, which stores the same value again.
        etFeedbackEmail.setText(cacheContactMail);
    }


    /**
     * The four tabs map to type codes 0 to 3. The cancel icon drops the picture and its stored key
     * before the preview is redrawn.
     */
    @OnClick({R.id.tv_recharge, R.id.tv_operating, R.id.tv_comic, R.id.tv_other, R.id.iv_feedback_img, R.id.iv_cancel, R.id.tv_send})
    public void onClickButterKnife(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge:
                switchFeedbackType(0);
                break;
            case R.id.tv_operating:
                switchFeedbackType(1);
                break;
            case R.id.tv_comic:
                switchFeedbackType(2);
                break;
            case R.id.tv_other:
                switchFeedbackType(3);
                break;
            case R.id.iv_feedback_img:
                showPicDialog();
                break;
            case R.id.iv_cancel:
                picPath = "";
                PreferenceUtil.getEditor(context).remove("NEW_FEEDBACK_PIC").apply();
                setFeedbackImg();
                break;
            case R.id.tv_send:
                submitFeedbackAction(view);
                break;
        }
    }

    /**
     * Called after each edit of the mail field and stores the whole current text as the draft
     * contact.
     */
    @OnTextChanged(value = R.id.et_feedback_email, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onContactEmailTextChanged(Editable s) {
        try {
            String email = s.toString();
            PreferenceUtil.putString("NEW_CONTACT_MAIL", email, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results are handled; a null data intent, as on cancel, is ignored.
        if (requestCode == REQUEST_CODE_SELECT) {
            if (data == null) return;
            if (resultCode == ImageGridActivity.RESULT_CODE_ITEMS) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if(Utils.isEmpty(images)){
                    PhoneHelper.getInstance().show(R.string.msg_get_img_error);
                }else {
                    // Only the first item is used; showPicDialog limits the picker to one image.
                    picPath = images.get(0).path;
                    if(!TextUtils.isEmpty(picPath)){
                        //compress
                        try {
                            // Size is in KiB, and compression starts above 5120 KiB. For example,
                            // a 6,291,456-byte file is 6144 KiB and gets compressed.
                            long size = new File(picPath).length() / 1024;
                            if(size>1024 * 5) {
                                // The compressed copy goes next to the source as "<name>c.jpg". A
                                // path without ".jpg" gets "c.jpg" appended instead.
                                String resultPath = picPath.replace(".jpg", "c.jpg");
                                if (resultPath.equals(picPath)) {
                                    resultPath = picPath + "c.jpg";
                                }
                                Bitmap bitmap = BitmapFactory.decodeFile(picPath);
                                Utils.compressAndGenImage(bitmap, resultPath, 1024 * 5);
                                picPath = resultPath;
                            }
                        } catch (Throwable e) {
                            LogUtil.e(e);
                        }
                        // The path is stored and shown whether or not compression happened.
                        PreferenceUtil.putString("NEW_FEEDBACK_PIC", picPath, context);
                        setFeedbackImg();
                    }
                }
            }
        }
    }

    //选择图片dialog
    private void showPicDialog() {
        // Multi-select mode with a limit of one and no crop; the picked image comes back to
        // onActivityResult under REQUEST_CODE_SELECT.
        ImagePicker.getInstance().setMultiMode(true);
        ImagePicker.getInstance().setCrop(false);
        ImagePicker.getInstance().setSelectLimit(1);
        Intent intent = new Intent(context, ImageGridActivity.class);
        Utils.startActivityForResult(null, context, intent, REQUEST_CODE_SELECT);
    }

    //选择反馈类型
    private void switchFeedbackType(int feedbackType) {
        // The code is stored before styling. A code outside 0 to 3 leaves all four tabs
        // unselected, and feedbackType keeps its previous value.
        PreferenceUtil.putInt("NEW_FEEDBACK_TYPE", feedbackType, context);
        switch (feedbackType) {
            case 0:
                setTextStyle(tvRecharge, true);
                setTextStyle(tvOperating, false);
                setTextStyle(tvComic, false);
                setTextStyle(tvOther, false);
                break;
            case 1:
                setTextStyle(tvRecharge, false);
                setTextStyle(tvOperating, true);
                setTextStyle(tvComic, false);
                setTextStyle(tvOther, false);
                break;
            case 2:
                setTextStyle(tvRecharge, false);
                setTextStyle(tvOperating, false);
                setTextStyle(tvComic, true);
                setTextStyle(tvOther, false);
                break;
            case 3:
                setTextStyle(tvRecharge, false);
                setTextStyle(tvOperating, false);
                setTextStyle(tvComic, false);
                setTextStyle(tvOther, true);
                break;
            default:
                setTextStyle(tvRecharge, false);
                setTextStyle(tvOperating, false);
                setTextStyle(tvComic, false);
                setTextStyle(tvOther, false);
                break;
        }
    }

    //设置type样式
    private void setTextStyle(TextView view, boolean isTextWhite) {
        // The highlighted branch also records the tab's label, which becomes the typestr sent with
        // the request.
        if (isTextWhite) {
            feedbackType = view.getText().toString();
            view.setTextColor(getResources().getColor(R.color.colorPrimary));
            view.setBackgroundResource(R.drawable.shape_feedback_select_bg);
        } else {
            view.setTextColor(getResources().getColor(R.color.colorBlack9));
            view.setBackgroundResource(R.drawable.shape_radius6dp_ff_f9f9f9);
        }
    }

    //EditText焦点
    private void setEdtTextSelection(EditText editText, int index) {
        // If setSelection throws IndexOutOfBoundsException, it retries one position lower,
        // recursing until it succeeds. It stops without a selection once index-1 is no longer
        // above 0, so 5 tries 4, 3, 2, 1 and then gives up.
        try {
            editText.setSelection(index);
        } catch (IndexOutOfBoundsException e) {
            if (index - 1 > 0) {
                setEdtTextSelection(editText, index - 1);
            }
        }
    }

    //判断反馈图片是否为空
    private void setFeedbackImg() {
        if (TextUtils.isEmpty(picPath)) {
            ivFeedbackImg.setActualImageResource(R.mipmap.icon_feedback_add_image);
            ivFeedbackImg.setBackgroundResource(R.drawable.shape_radius5dp_stroke1dp_ff_d3d3d3);
            ivCancel.setVisibility(View.GONE);
            int padding = PhoneHelper.getInstance().dp2Px(8);
            ivFeedbackImg.setPadding(padding,padding,padding,padding);
        } else {
            Utils.setDraweeImage(ivFeedbackImg,"file://" + picPath);
            ivFeedbackImg.setBackgroundResource(R.color.colorTransparent);
            ivFeedbackImg.setPadding(0,0,0,0);
            ivCancel.setVisibility(View.VISIBLE);
        }
    }

    //提交反馈
    private void submitFeedbackAction(View view) {
        // Returns with no message when there is no user or no community_data, because sendFeedBack
        // reads the authorization code from community_data.
        UserBean userBean = App.getInstance().getUserBean();
        if(userBean == null || userBean.community_data==null){
            return;
        }
        String feedbackContent = etFeedbackContent.getText().toString().trim();
        if(TextUtils.isEmpty(feedbackContent)){
            PhoneHelper.getInstance().show(R.string.new_feedback_tips1);
            return;
        }
        final String mail = etFeedbackEmail.getText().toString().trim();
        // An empty mail is allowed; a non-empty one must pass Utils.isValidEmail.
        if(!TextUtils.isEmpty(mail) && !Utils.isValidEmail(mail)){
            PhoneHelper.getInstance().show(R.string.str_feedback_mail_error);
            return;
        }
        Utils.noMultiRequestClick(view);
        context.showProgressDialog(getString(R.string.str_feedback_submit));
        // With a picture, the upload runs first and its callback sends the feedback. Without one,
        // imgUrl is null, so sendFeedBack leaves out the imgurl field.
        if (!TextUtils.isEmpty(picPath)) {
            final String typestr = this.feedbackType;
            final String content = feedbackContent;
            upLoadPic(content,mail,typestr,picPath,userBean);
        } else {
            sendFeedBack(feedbackContent, mail, feedbackType, null,userBean);
        }
    }

    //先上传图片
    private void upLoadPic(final String content, final String contact, final String typestr,String imagePath,final UserBean userBean){
        // Results that arrive after the activity is finishing are dropped. An upload failure shows
        // a message and dismisses the progress dialog without sending anything.
        final OSSHelper ossUtils = new OSSHelper(context,userBean,imagePath);
        ossUtils.upLoadFileFeedBackImg(new OSSHelper.OnUpLoadCallBackListener() {
            @Override
            public void onUpLoadCallBack(boolean success, String imgUrl) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                if (success) {
                    sendFeedBack(content, contact, typestr, imgUrl,userBean);
                }else {
                    PhoneHelper.getInstance().show(R.string.msg_modify_filed_try_later);
                    context.cancelProgressDialog();
                }
            }
        });
    }

    /**
     * Posts a form to the send_feedbackv2 interface with the user's authcode as the authorization
     * header. contact and imgurl are added only when non-empty, and the request uses cache type 0
     * and is tagged with the context.
     */
    private void sendFeedBack(String content, String contact, String typestr, String imgUrl, UserBean userBean) {
        CanOkHttp canOkHttp = CanOkHttp.getInstance();
        canOkHttp.url(Utils.getInterfaceApi("send_feedbackv2"));
        canOkHttp.addHeader("authorization",userBean.community_data.authcode);
        canOkHttp.add("content", content)
                .add("appinfo", Utils.getPhoneInfo())
                .add("netinfo", testNetStr).add("typestr", typestr);
        if(!TextUtils.isEmpty(contact)) {
            canOkHttp.add("contact", contact);
        }
        if(!TextUtils.isEmpty(imgUrl)) {
            canOkHttp.add("imgurl", imgUrl);
        }
        canOkHttp.setCacheType(0)
                .setTag(context)
                .post()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        // Responses that arrive after the activity is finishing are ignored;
                        // otherwise the progress dialog is dismissed before the body is parsed.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        context.cancelProgressDialog();

                        try {
                            ResultBean resultBean = JSON.parseObject(response.toString(), ResultBean.class);
                            // Only status 0 counts as success. A null bean, another status or a
                            // parse error all fall through to the failure message below.
                            if (null != resultBean && resultBean.status == 0) {
                                PhoneHelper.getInstance().show(R.string.str_feedback_submit_success);
                                // Resets the form before the preference keys are removed. The type
                                // written by switchFeedbackType(1) and the empty draft written by
                                // the text watcher are then cleared by the removal.
                                switchFeedbackType(1);
                                etFeedbackContent.clearFocus();
                                etFeedbackContent.setText("");
                                etFeedbackEmail.clearFocus();
                                etFeedbackEmail.setText("");
                                picPath = "";
                                PreferenceUtil.getEditor(context).remove("NEW_FEEDBACK_MSG").remove("NEW_FEEDBACK_PIC").remove("NEW_FEEDBACK_TYPE")
                                        .remove("NEW_CONTACT_MAIL")
                                        .apply();
                                setFeedbackImg();
                                finish();
                                return;
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        PhoneHelper.getInstance().show(R.string.str_feedback_submit_fail);
                    }

                    @Override
                    public void onFailure(int statusCode, int errorStatusCode, String errorMsg) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        context.cancelProgressDialog();
                        // statusCode 2 shows the network-error message; any other failure shows
                        // the generic submit-failed message.
                        if (statusCode == 2) {
                            PhoneHelper.getInstance().show(R.string.msg_network_error);
                        } else {
                            PhoneHelper.getInstance().show(R.string.str_feedback_submit_fail);
                        }
                    }
                });
    }


}
