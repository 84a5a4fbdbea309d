/*
 * Binds each row of a feedback conversation in a RecyclerView, choosing the branch from the item's
 * layoutId: a header with the user's original message and optional screenshot, an empty-state
 * view, service replies rendered as HTML in a WebView, the user's own follow-up messages, and a
 * footer button that opens an external chat link. Long-pressing reply or message text shows a
 * small popup whose single action copies the text to the clipboard, and any list scroll closes it.
 * Tapping a service reply opens the soft keyboard on the comment box passed in at construction.
 * This happens either through the row's click listener or, for non-link content inside the
 * WebView, through a JavaScript bridge.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.much.CanRVMuchAdapter;
import com.canyinghao.canadapter.much.MuchItemBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.MyFeedbackDetailMuchItemBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.UserFeedBackMeBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.preview.PreViewImageActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.utils.screen.AutoLayoutConifg;
import com.raldazo.icartoon.view.dialog.BasePopupWindow;
import com.raldazo.icartoon.view.keyboard.util.KeyboardUtil;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;

import java.util.ArrayList;
import java.util.List;

public class MyFeedbackDetailUpAdapter extends CanRVMuchAdapter<MyFeedbackDetailMuchItemBean> {
    /**
     * List this adapter is attached to; popups register scroll listeners on it, and it is handed
     * to the extra adapter instance created for the JavaScript bridge.
     */
    private RecyclerView mRecyclerView;
    /**
     * Comment input that showKeyboard targets; it belongs to the hosting screen and is only
     * referenced here.
     */
    private EditText etComment;

    public MyFeedbackDetailUpAdapter(RecyclerView recyclerView, EditText etComment) {
        super(recyclerView);
        this.mRecyclerView = recyclerView;
        this.etComment = etComment;
    }

    /**
     * The cast gives access to the row's data fields; a layoutId matching none of the five
     * branches leaves the row untouched.
     */
    @Override
    protected void setView(CanHolderHelper helper, int layoutId, int itemCount, int viewType, final MuchItemBean item) {
        final MyFeedbackDetailMuchItemBean myFeedbackMuchItemBean = (MyFeedbackDetailMuchItemBean) item;


        if (item.layoutId == R.layout.item_feedback_detail_header) {

            SimpleDraweeView imageView = (SimpleDraweeView) helper.getView(R.id.sdv_user_cover);


            final UserFeedBackMeBean mUserFeedBackMeBean = myFeedbackMuchItemBean.mUserFeedBackMeBean;

            // A header item without feedback data is hidden rather than removed, so the row stays
            // in the list but shows nothing.
            if (mUserFeedBackMeBean == null) {
                helper.getConvertView().setVisibility(View.GONE);
            } else {
                helper.getConvertView().setVisibility(View.VISIBLE);

                // The avatar URL stays empty when no user is signed in, and the name then falls
                // back to the feedback's reply_editer field.
                String url = "";
                UserBean bean = App.getInstance().getUserBean();
                if (bean != null) {
                    url = Utils.replaceMyHeaderUrl(bean.Uid);
                    helper.setText(R.id.tv_user_name, bean.Uname);
                } else {
                    helper.setText(R.id.tv_user_name, mUserFeedBackMeBean.reply_editer);
                }


                int dp200 = PhoneHelper.getInstance().dp2Px(200);
                Utils.setDraweeImage(imageView, url, dp200, dp200, true);

                long date = 0;
                // create_time is expected to be a numeric string; a null or non-numeric value
                // makes Long.valueOf throw, the error is logged and the time is formatted from 0.
                try {
                    date = Long.valueOf(mUserFeedBackMeBean.create_time);
                } catch (Exception e) {
                    LogUtil.e(e);
                }

                helper.setText(R.id.tv_feedback_time, DateHelper.getInstance().getRencentTime(date));

                helper.setText(R.id.tv_content, mUserFeedBackMeBean.content);

                final SimpleDraweeView sdvImage = (SimpleDraweeView) helper.getView(R.id.sdv_image);


                // The screenshot view is made visible before loading and hidden again by the
                // callback if the load fails; mContext is checked because the callback can arrive
                // after the adapter has lost its context.
                if (!TextUtils.isEmpty(mUserFeedBackMeBean.img_url)) {
                    int dp122 = PhoneHelper.getInstance().dp2Px(122);
                    sdvImage.setVisibility(View.VISIBLE);
                    Utils.setDraweeImage(sdvImage, mUserFeedBackMeBean.img_url, dp122, dp122, new Utils.OnUpdateImageView() {
                        @Override
                        public void update(int imageViewWidth, int imageViewHeight, boolean isSuccess) {
                            if (mContext == null) {
                                return;
                            }
                            if (isSuccess) {
                                sdvImage.setVisibility(View.VISIBLE);
                            } else {
                                sdvImage.setVisibility(View.GONE);
                            }
                        }
                    });

                    sdvImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The preview screen takes a list of URLs and a start index, so a
                            // one-element list at index 0 opens just this screenshot.
                            ArrayList<String> imgs = new ArrayList<>();
                            imgs.add(mUserFeedBackMeBean.img_url);
                            Utils.startActivityScale(null, mContext, new Intent(mContext, PreViewImageActivity.class)
                                    .putExtra("ARRAY_LIST", imgs)
                                    .putExtra("POSITION_KEY", 0));
                        }
                    });
                }

            }


        } else if (item.layoutId == R.layout.item_feedback_detail_empty) {


            ProgressLoadingView emptyView = (ProgressLoadingView) helper.getView(R.id.loadingView_empty);
            emptyView.setProgress(false, false, "");

            // Only when isKmh is true does the empty view also show its feedback picture with the
            // tips2 string.
            if (PlatformBean.isKmh()) {
                emptyView.setMyFeedbackEmptyPic(mContext.getString(R.string.new_feedback_tips2));
            }

        } else if (item.layoutId == R.layout.item_feedback_detail_child_service) {

            final WebView webReply = (WebView) helper.getView(R.id.web_reply);
            webReply.setBackgroundColor(Color.TRANSPARENT);
            // Every navigation from reply HTML is redirected to WebActivity; returning true keeps
            // the inline WebView on its loaded content.
            webReply.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    WebActivity.startActivity(mContext, null, url);
                    return true;
                }
            });


            // JavaScript must be on for the injected click script. A new adapter instance sharing
            // the same list and comment box is exposed as OnWebClick, so script calls reach its
            // showKeyboard.
            webReply.getSettings().setJavaScriptEnabled(true);
            webReply.addJavascriptInterface(new MyFeedbackDetailUpAdapter(mRecyclerView, etComment), "OnWebClick");


            // Reply HTML is wrapped so images fit the width and the body has no margin. The script
            // listens for every click and calls OnWebClick.OnWebClick() only when the clicked
            // target, turned into a string, fails the http(s) URL pattern, so link taps go to
            // shouldOverrideUrlLoading instead of opening the keyboard.
            String content = "<html><head><style>img{width:100% !important;}</style></head><body style='margin:0;padding:0'>" +
                    myFeedbackMuchItemBean.content + "<script>document.addEventListener(\"click\", function(e){ " +
                    "        var str = e.target," +
                    "    regUrl = /http(s)?:\\/\\/([\\w-]+\\.)+[\\w-]+(\\/[\\w- .\\/?%&=]*)?/," +
                    "    objExp = new RegExp(regUrl);" +
                    "    if(objExp.test(str) == false){" +
                    "        OnWebClick.OnWebClick();" +
                    "    }" +
                    "    });</script></body></html>";
            // A null base URL with UTF-8 encoding loads the string as a standalone page.
            webReply.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

            long date = 0;
            try {
                date = Long.valueOf(myFeedbackMuchItemBean.create_time);
            } catch (Exception e) {
                LogUtil.e(e);
            }

            helper.setText(R.id.tv_reply_time, DateHelper.getInstance().getRencentTime(date));


            // The long press is consumed by returning true even when content is empty, in which
            // case no popup appears.
            webReply.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!TextUtils.isEmpty(myFeedbackMuchItemBean.content)) {
                        showTipPopupWindow(webReply, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                // The copied text is the HTML with tags removed non-greedily and
                                // newlines, tabs and carriage returns dropped; for example
                                // "<p>Hi\n<b>there</b></p>" becomes "Hithere".
                                ClipData mClipData = ClipData.newPlainText("text", myFeedbackMuchItemBean.content.replaceAll("<.*?>", "").replaceAll("\\n", "").replaceAll("\\t", "").replaceAll("\\r", ""));
                                cm.setPrimaryClip(mClipData);
                                PhoneHelper.getInstance().show(R.string.msg_copy_success);
                            }
                        });
                    }

                    return true;
                }
            });


            // Tapping the reply row opens the comment keyboard, matching what the bridge does for
            // taps inside the HTML.
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showKeyboard();
                }
            });


        } else if (item.layoutId == R.layout.item_feedback_detail_child_user) {

            SimpleDraweeView imageView = (SimpleDraweeView) helper.getView(R.id.sdv_user_cover);

            // Unlike the header, a signed-out state here leaves the name blank as well as the
            // avatar URL empty.
            String url = "";
            UserBean bean = App.getInstance().getUserBean();
            if (bean != null) {
                url = Utils.replaceMyHeaderUrl(bean.Uid);
                helper.setText(R.id.tv_user_name, bean.Uname);
            } else {
                helper.setText(R.id.tv_user_name, "");
            }


            int dp200 = PhoneHelper.getInstance().dp2Px(200);
            Utils.setDraweeImage(imageView, url, dp200, dp200, true);

            long date = 0;
            try {
                date = Long.valueOf(myFeedbackMuchItemBean.create_time);
            } catch (Exception e) {
                LogUtil.e(e);
            }

            helper.setText(R.id.tv_feedback_time, DateHelper.getInstance().getRencentTime(date));

            helper.setText(R.id.tv_content, myFeedbackMuchItemBean.content);

            // The content view doubles as the popup anchor. Inside showTipPopupWindow,
            // findViewById on it returns the view itself, so this text is the one that gets
            // highlighted.
            final View contentView = helper.getView(R.id.tv_content);

            contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!TextUtils.isEmpty(myFeedbackMuchItemBean.content)) {
                        showTipPopupWindow(contentView, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                // User messages are plain text, so they are copied unchanged.
                                ClipData mClipData = ClipData.newPlainText("text", myFeedbackMuchItemBean.content);
                                cm.setPrimaryClip(mClipData);
                                PhoneHelper.getInstance().show(R.string.msg_copy_success);
                            }
                        });
                    }

                    return true;
                }
            });
        } else if (item.layoutId == R.layout.item_feedback_detail_footer) {
            helper.getTextView(R.id.tv_to_qq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chat link comes from server config under the key qqUrl; when it is empty
                    // or equals the fixed sentinel, the built-in chat URI below is used instead.
                    String url = Utils.getInterfaceApi("qqUrl");
                    if (TextUtils.isEmpty(url) || url.equals("https://x.x")) {
                        url = "mqqwpa://im/chat" +
                                "?sigt=SIGT_PLACEHOLDER" +
                                "&chat_type=crm" +
                                "&uin=QQ_UIN_PLACEHOLDER" +
                                "&version=1" +
                                "&src_type=web" +
                                "&web_src=1" +
                                "&wpaType=1" +
                                "&assignId=302" +
                                "&QidianKfUin=QIDIAN_KF_UIN_PLACEHOLDER" +
                                "&shouldReturnToRoot=NO&env=1";
                    }
                    // The URI is only opened when isQQInstall finds the package; otherwise a toast
                    // with the new_feedback_please_use_qq string is shown.
                    if (isQQInstall(mContext)) {
                        mContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } else {
                        PhoneHelper.getInstance().show(mContext.getString(R.string.new_feedback_please_use_qq));
                    }

                }
            });
        }


    }


    /**
     * Scans every installed package for an exact package-name match; a null list or no match
     * yields false.
     */
    private boolean isQQInstall(Context context) {

        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();

        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }

            }
        }
        return false;
    }


    /**
     * Shows a one-action popup above the anchor whose action first dismisses the popup and then
     * runs mClick. Returns the shown popup, or null if inflating or setup throws.
     */
    private PopupWindow showTipPopupWindow(View contentView, View.OnClickListener mClick) {


        try {
            View contentViewPopup = LayoutInflater.from(contentView.getContext()).inflate(R.layout.popuw_content_top_arrow_layout, null);

            // Popup size is fixed at 124 by 46 dp; the last argument and setFocusable(false) below
            // keep it from taking focus.
            final PopupWindow popupWindow = new BasePopupWindow(contentViewPopup, PhoneHelper.getInstance().dp2Px(124), PhoneHelper.getInstance().dp2Px(46), false);

            TextView tv = (TextView) contentViewPopup.findViewById(R.id.tip_text1);

            ImageView upArrow = contentViewPopup.findViewById(R.id.up_arrow);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) upArrow.getLayoutParams();
            layoutParams.leftMargin = 0;


            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    mClick.onClick(v);
                }
            });


            // The second action and its divider are hidden, so only the copy action in tip_text1
            // remains.
            TextView tvDownLoad = contentViewPopup.findViewById(R.id.tip_text2);
            View line = contentViewPopup.findViewById(R.id.line);

            tvDownLoad.setVisibility(View.GONE);
            line.setVisibility(View.GONE);


            // Null whenever no view with that id exists in the anchor's tree, as can happen with a
            // reply WebView, so each later use checks for null.
            final View tvContent = contentView.findViewById(R.id.tv_content);

            // Any scroll dismisses the popup so it does not drift away from its anchor. The
            // dismiss listener then unregisters this scroll listener and clears the highlight, so
            // each popup cleans up after itself.
            final RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    popupWindow.dismiss();
                }
            };
            mRecyclerView.addOnScrollListener(listener);
            popupWindow.setOnDismissListener(() -> {
                mRecyclerView.removeOnScrollListener(listener);
                if (tvContent == null) {
                    return;
                }
                tvContent.setBackgroundResource(R.color.colorTransparent);
            });


            // 设置好参数之后再show
            popupWindow.setBackgroundDrawable(new ColorDrawable());

            // Touches outside can close the popup while touches on it still work; the interceptor
            // returns false, so no event is swallowed.
            popupWindow.setOutsideTouchable(true);

            popupWindow.setTouchable(true);

            popupWindow.setFocusable(false);

            popupWindow.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    return false;
                }
            });


            try {
                // The x offset is half the screen width minus half of 150 dp, and y lifts the
                // popup by the anchor height plus 46 dp so it sits above the anchor. With a screen
                // width of 1080 and dp2Px(150) of 450, x is 540 - 225 = 315.
                popupWindow.showAsDropDown(contentView, AutoLayoutConifg.getInstance().getScreenWidth() / 2 - PhoneHelper.getInstance().dp2Px(150) / 2, -contentView.getHeight() - PhoneHelper.getInstance().dp2Px(46));
                if (tvContent != null) {
                    tvContent.setBackgroundResource(R.color.themeBg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mRecyclerView.removeOnScrollListener(listener);
                if (tvContent != null) {
                    tvContent.setBackgroundResource(R.color.colorTransparent);
                }
            }


            return popupWindow;

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Entry point for the page script's OnWebClick.OnWebClick(); the annotation is what makes it
     * callable from JavaScript.
     */
    @JavascriptInterface
    public void OnWebClick() {
        showKeyboard();
    }

    /**
     * Posting to the EditText queues the call on the UI thread after 50 ms, whichever thread calls
     * this, including the JavaScript bridge.
     */
    private void showKeyboard() {
        etComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboard(etComment);
            }
        }, 50);
    }
}
