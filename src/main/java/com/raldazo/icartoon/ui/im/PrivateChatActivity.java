/*
 * Shows a one-to-one chat with one target user. Older history is paged from the local message
 * table, and live messages and send results arrive as EventBus intents; text and image messages go
 * out through PrivateChatLogic. initView reads the target uid and the current user from the launch
 * intent, registers the target with PrivateChatLogic, builds the list and the emoji panel, then
 * loads the first page and requests the target's profile. The adapter's list is the shared state:
 * each handler appends or inserts IMMessageItemBean rows and then notifies the adapter of exactly
 * that range, so list edits and notify calls must stay paired. Image sends compress on a
 * background pool, save a pending row, upload, and then pass the URL to PrivateChatLogic.
 */
package com.raldazo.icartoon.ui.im;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.log.util.LogUtil;
import com.canyinghao.candialog.CanBaseDialog;
import com.canyinghao.candialog.CanDialogInterface;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.canyinghao.canokhttp.threadpool.FutureListener;
import com.canyinghao.canokhttp.threadpool.SingleJob;
import com.canyinghao.canokhttp.threadpool.ThreadPool;
import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.DBHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.IMMessageItemBean;
import com.raldazo.icartoon.model.OtherHeadInfoBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.model.db.ImMsgBodyBean;
import com.raldazo.icartoon.model.db.ImMsgBodyBean_Table;
import com.raldazo.icartoon.ui.adapter.PrivateChatAdapter;
import com.raldazo.icartoon.ui.circle.logic.CircleImageUploadCenter;
import com.raldazo.icartoon.ui.im.model.OperationCode;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.preview.PreViewImageActivity;
import com.raldazo.icartoon.ui.task.TaskTriggerType;
import com.raldazo.icartoon.ui.task.UserTaskNewHelper;
import com.raldazo.icartoon.utils.BitmapUtils;
import com.raldazo.icartoon.utils.CommunityUtils;
import com.raldazo.icartoon.utils.FaceConversionUtil;
import com.raldazo.icartoon.utils.RxTimerUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.dialog.BasePopupWindow;
import com.raldazo.icartoon.view.dialog.CustomDialog;
import com.raldazo.icartoon.view.draweetextview.EmojiEditText;
import com.raldazo.icartoon.view.emoji.PanelEmojiLayout;
import com.raldazo.icartoon.view.imagepicker.ImageGridActivity;
import com.raldazo.icartoon.view.imagepicker.ImagePicker;
import com.raldazo.icartoon.view.imagepicker.model.ImageItem;
import com.raldazo.icartoon.view.keyboard.util.KPSwitchConflictUtil;
import com.raldazo.icartoon.view.keyboard.util.KeyboardUtil;
import com.raldazo.icartoon.view.keyboard.widget.KPSwitchPanelFrameLayout;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 私聊界面
 */
public class PrivateChatActivity extends SwipeBackActivity implements CanRefreshLayout.OnRefreshListener{
    /**
     * Views below are filled by ButterKnife.bind in initView and are null before that call.
     */
    @BindView(R.id.recyclerView_chat_records)
    RecyclerViewEmpty rvChatRecords;
    @BindView(R.id.toolbar)
    MyToolBar toolBar;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.header)
    CanRecyclerViewHeaderFooter header;
    @BindView(R.id.footer)
    CanRecyclerViewHeaderFooter footer;
    @BindView(R.id.cyan_edit)
    EmojiEditText cyanEdit;
    @BindView(R.id.refresh_layout)
    CanRefreshLayout refreshLayout;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.iv_upload_lock)
    ImageView ivUploadLock;
    @BindView(R.id.message_send)
    TextView messageSend;
    @BindView(R.id.loadingView)
    ProgressLoadingView loadingView;
    @BindView(R.id.user_tag)
    SimpleDraweeView userTag;

    /**
     * Owns the list that every handler in this class appends to or inserts into; row type codes
     * are set here, in the handlers, and read back by getHeadMessageTime and the minute timer.
     */
    private PrivateChatAdapter privateMessageAdapter;// 私聊界面数据适配器
    private LinearLayoutManagerFix layoutManager;//列表布局管理器
    /**
     * Upper bound for the history query, so rows stored after the screen opened (live messages
     * already appended to the list) are not fetched a second time by paging.
     */
    private long timeFlag;//记录进入页面的时间
    private PanelEmojiLayout panelEmojiLayout;//表情面板
    /**
     * Request code matched in onActivityResult to pick up the image picker's result.
     */
    private final int REQUEST_IMAGE_SELECT = 10001;
    /**
     * Number of stored rows already read by fetchChatData, used as the query offset; it grows by
     * the raw row count of each page.
     */
    private int offset = 0;
    /**
     * Created lazily by uploadImage on the first upload and then reused for later uploads and
     * resends.
     */
    private CircleImageUploadCenter circleImageUploadCenter;
    /**
     * Null until getOtherUserInfo succeeds; send, upload and menu paths fall back to
     * targetIsStranger or skip analytics while it is null.
     */
    private OtherHeadInfoBean mOtherUserInfo; //对方的个人信息

    //表情面板容器
    @BindView(R.id.panel_root)
    KPSwitchPanelFrameLayout panelRoot;

    //进入咨询或聊天的对方uid
    private long targetUid;
    /**
     * Parsed from the passed UserBean's Uid; stays 0 when Uid is not numeric, which makes initView
     * finish.
     */
    private long meUid;
    /**
     * Starts from the launch extra (true when missing), then is overwritten by the profile (status
     * 0 means stranger) and by follow events.
     */
    private boolean targetIsStranger;

    /**
     * User passed in by startActivity; its type, openid and uid are sent with each profile and
     * follow request.
     */
    private UserBean mUserBean;

    /**
     * @param isStranger 对方是否为陌生人
     * **/
    public static boolean startActivity(Context context,long uid,boolean isStranger) {
        // Returns false and opens login when no user is logged in. Otherwise it starts the chat,
        // passing the target uid, the logged-in UserBean and the stranger flag under the extra
        // keys initView reads.
        UserBean bean = App.getInstance().getUserBean();
        if (bean == null) {
            LoginAccountUpActivity.startActivity(null, context,101);
            return false;
        }
        Intent intent = new Intent(context,PrivateChatActivity.class);
        intent.putExtra("intent_id",uid);
        intent.putExtra("intent_bean",bean);
        intent.putExtra("intent_type",isStranger);
        Utils.startActivity(null,context,intent);
        return true;
    }

    /**
     * Runs before initListener: every view, the adapter and panelEmojiLayout that initListener
     * uses are created here.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_private_chat);
        ButterKnife.bind(this);
        // The loading view stays up until getOtherUserInfo answers, on success or failure.
        loadingView.setProgress(true,false,"");
        Intent intent = getIntent();
        targetUid = intent.getLongExtra("intent_id",0);
        mUserBean = (UserBean) intent.getSerializableExtra("intent_bean");
        if (mUserBean != null && Utils.isNumeric(mUserBean.Uid))
            meUid = Long.valueOf(mUserBean.Uid);
        // A missing user bean, a zero target uid or an unparsed own uid ends the screen here,
        // before any list setup or loading.
        if (mUserBean == null || targetUid == 0 || meUid == 0) {
            finish();
            return;
        }
        targetIsStranger = intent.getBooleanExtra("intent_type",true);
        tvUserName.setTextColor(toolBar.isWhiteToolbar() ? App.getInstance().getResources().getColor(R.color.themeBlack3) : getResources().getColor(R.color.colorWhite));
        // The upload button starts locked (lock icon, 70% alpha) and is only unlocked when the
        // profile arrives with status 2.
        ivUploadLock.setVisibility(View.VISIBLE);
        ivUpload.setAlpha(0.7f);
        // Tells PrivateChatLogic which conversation is open; onDestroy clears it again.
        PrivateChatLogic.getInstance().setCurrentTargetUid(targetUid);

        // Picks the settings icon style from the platform flags: untinted, tinted with the primary
        // theme colour, or tinted white.
        if(PlatformBean.isKmh()) {
            toolBar.setImageRight(R.mipmap.ico_chat_setting);
        }else if (PlatformBean.isMht()){
            Drawable drawable = Utils.tintDrawable(getResources().getDrawable(R.mipmap.ico_chat_setting), getResources().getColor(R.color.themePrimary));
            toolBar.setImageRight(drawable);
        }else{
            Drawable drawable = Utils.tintDrawable(getResources().getDrawable(R.mipmap.ico_chat_setting), getResources().getColor(R.color.colorWhite));
            toolBar.setImageRight(drawable);
        }

        // The emoji panel is 195dp tall and lives inside panelRoot, which the KPSwitch utilities
        // toggle against the soft keyboard.
        panelEmojiLayout = new PanelEmojiLayout(context);
        int panelHeight = PhoneHelper.getInstance().dp2Px(195);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, panelHeight);
        panelRoot.addView(panelEmojiLayout,layoutParams);

        // Vertical and not reversed, so index 0 is the oldest row and the end of the list is the
        // newest. This is why fetchChatData reverses each page and why callers scroll to the list
        // size.
        layoutManager = new LinearLayoutManagerFix(context,RecyclerView.VERTICAL,false);
        rvChatRecords.setLayoutManager(layoutManager);

        header.attachTo(rvChatRecords, true);
        footer.attachTo(rvChatRecords, false);

        privateMessageAdapter = new PrivateChatAdapter();

        rvChatRecords.setAdapter(privateMessageAdapter);

        // Pull-to-refresh loads the next older page through onRefresh.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setDuration(0);
        // Captured before the first fetch so the first page and all later pages share the same
        // time bound.
        timeFlag = System.currentTimeMillis();
        fetchChatData();
        getOtherUserInfo();
    }

    /**
     * Reads up to 20 stored rows owned by meUid, created before timeFlag and sent from or to the
     * target, newest first, skipping offset rows. It turns them into list rows in time order.
     * Example with 45 stored rows: calls return 20, 20 and 5 rows, offset becomes 20, 40, 45, and
     * the third call adds the top divider and turns refresh off.
     */
    private void fetchChatData() {
        List<ImMsgBodyBean> messageList = DBHelper.getInstance(false, ImMsgBodyBean.class)
                .is(false, ImMsgBodyBean_Table.uid.eq(meUid))
                .is(false, ImMsgBodyBean_Table.create_time.lessThan(timeFlag))
                .is(false, OperatorGroup.clause().orAll(ImMsgBodyBean_Table.from_uid.eq(targetUid), ImMsgBodyBean_Table.to_uid.eq(targetUid)))
                .orderBy(ImMsgBodyBean_Table.create_time, false)
                .offset(offset)
                .limit(20)
                .list();

        // The raw row count is added, including rows skipped below, so the query offset stays
        // aligned with the table even when fewer items are shown.
        if (CommunityUtils.isNotEmpty(messageList))
            offset += messageList.size();

        List<IMMessageItemBean> datas = new ArrayList<>();

        if (CommunityUtils.isNotEmpty(messageList)) {
            // The page is newest first, so walking from the last index down to 0 builds datas
            // oldest first, matching the list order.
            for (int i = messageList.size() - 1; i >= 0; i--) {
                ImMsgBodyBean message = messageList.get(i);

                IMMessageItemBean metaData = new IMMessageItemBean();
                // Own messages map to 5 for images and 1 for anything else; the target's messages
                // map to 6 and 2.
                if (message.from_uid == meUid) {// 自己发送的消息
                    metaData.type = "image".equals(message.type) ? 5 : 1;
                    // An own row still marked as sending from an earlier session is shown as
                    // settled with ret 1. Only the in-memory copy changes; nothing is saved here.
                    if(message.sendStatus!=0)
                    {
                        message.sendStatus = 0;
                        message.ret = 1;
                    }
                } else if (message.from_uid == targetUid) {
                    metaData.type = "image".equals(message.type) ? 6 : 2;
                } else {
                    // Rows sent by neither uid are dropped from the view but still counted in
                    // offset.
                    continue;
                }

                metaData.message = message;

                // tips
                if (TextUtils.isEmpty(message.content) && !TextUtils.isEmpty(message.msg)) {
                    // A row with empty content but a non-empty msg is a tip row (type 3) and never
                    // gets a time divider in front of it.
                    metaData.type = 3;
                } else if(i+1 <messageList.size()){
                    ImMsgBodyBean messageBefore = messageList.get(i+1);
                    // A divider (type 4) goes before a message sent more than 5 minutes after the
                    // one before it. Example: 10:00:00 then 10:06:00 gives 360000 ms, which is
                    // over 300000, so a divider is added.
                    if(message.create_time - messageBefore.create_time > 5 * 60 * 1000){
                        IMMessageItemBean tipsItemBean = new IMMessageItemBean();
                        tipsItemBean.type = 4;
                        tipsItemBean.createTime  = message.create_time;
                        datas.add(tipsItemBean);
                    }
                }

                datas.add(metaData);

                // A text message from the target that contains a URL is followed by a warning row
                // (type 7) holding the im_url_remind text.
                if (message.from_uid == targetUid && message.type.equals("text") && FaceConversionUtil.hasUrlInside(message.content)) {
                    IMMessageItemBean tipsItemBean = new IMMessageItemBean();
                    tipsItemBean.type = 7;
                    tipsItemBean.tips = getString(R.string.im_url_remind);
                    datas.add(tipsItemBean);
                }
            }
        }

        // 首次加载时滚动到底部，加载更多时插入到顶部
        if (privateMessageAdapter.getItemCount() <= 0) {
            // An empty adapter (first load, or after ACTION_CLEAR_CHAT) takes the page as its
            // whole list and scrolls to the bottom. Otherwise the page is prepended and only that
            // range is notified.
            privateMessageAdapter.setList(datas);
            // scrollToPosition subtracts one, so passing the size targets the last row.
            scrollToPosition(datas.size());
        } else {
            privateMessageAdapter.getList().addAll(0, datas);
            privateMessageAdapter.notifyItemRangeInserted(0, datas.size());
        }

        // A short page means no older rows remain, which also happens on the first load of a
        // conversation with fewer than 20 rows. A divider stamped with the top row's time is
        // prepended, but only when that row carries a message, and refresh is disabled so no
        // further pages are requested.
        if(messageList.size() < 20)
        {
            List<IMMessageItemBean> list = privateMessageAdapter.getList();

            if (CommunityUtils.isNotEmpty(list)) {
                IMMessageItemBean messageItemBean = list.get(0);

                IMMessageItemBean tipsItemBean = new IMMessageItemBean();
                tipsItemBean.type = 4;

                if (messageItemBean.message != null) {
                    tipsItemBean.createTime = messageItemBean.message.create_time;
                    list.add(0, tipsItemBean);
                    privateMessageAdapter.notifyItemInserted(0);
                }
            }

            refreshLayout.setRefreshEnabled(false);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    /**
     * Sets up the listeners that depend on views and the adapter created in initView.
     */
    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // Every 60 seconds, each divider row (type 4) is rebound so the adapter redraws its time
        // text. Once the activity is gone or finishing, the timer cancels itself on its next tick.
        final RxTimerUtil instance = RxTimerUtil.getInstance();
        instance.interval(60000, new RxTimerUtil.IRxNextInterval() {
            @Override
            public void doNext(long number,RxTimerUtil timer) {
                if (context == null || context.isFinishing()) {
                    instance.cancel();
                } else {
                    List<IMMessageItemBean> list = privateMessageAdapter.getList();
                    int size = list.size();
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            IMMessageItemBean metaData = list.get(i);
                            if (metaData.type == 4) {
                                privateMessageAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            }
        });

        // Opens chat settings with mOtherUserInfo, which may still be null if the profile has not
        // loaded yet.
        toolBar.iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                if (mOtherUserInfo != null)
                    UMengHelper.getInstance().onEventMyPageClick("聊天-设置", null, null, null, mOtherUserInfo.Uname, mOtherUserInfo.Uid, v);

                PrivateChatSettingActivity.startActivity(context, mOtherUserInfo);
            }
        });

        privateMessageAdapter.setCallback(new PrivateChatAdapter.ChatItemCallback() {
            // Closes the emoji panel and keyboard first, then asks for confirmation. The two
            // dialog branches differ only in the positive button's text and, for the Kmh platform,
            // its colour.
            @Override
            public void onMsgResend(final IMMessageItemBean imMessageItem) {
                if (panelRoot.isVisible() || panelRoot.isKeyboardShowing()) {
                    KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
                    ivEmoji.setImageResource(R.mipmap.icon_samllface_line);
                }

                if(PlatformBean.isKmh())
                {
                    CustomDialog.Builder builder = new CustomDialog.Builder(context)
                            .setMessage(R.string.im_send_failed)
                            .setNegativeButton(R.string.opr_cancel, true, new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog dialog, int position, CharSequence cs, boolean[] check) {

                                }
                            })
                            .setPositiveButton(R.string.msg_send_again, true, new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog dialog, int position, CharSequence cs, boolean[] check) {
                                    // An image whose upload never finished (empty content, local
                                    // path kept) is uploaded again through resendImage. Anything
                                    // else goes back through PrivateChatLogic and is marked as
                                    // sending (sendStatus 1).
                                    if (imMessageItem.message.type.equals("image") && TextUtils.isEmpty(imMessageItem.message.content) && !TextUtils.isEmpty(imMessageItem.message.imageLocal)) {
                                        resendImage(imMessageItem);
                                    } else {
                                        PrivateChatLogic.getInstance().reSendMessage(imMessageItem.message);
                                        imMessageItem.message.sendStatus = 1;
                                    }

                                    privateMessageAdapter.notifyItemChanged(imMessageItem);
                                }
                            });
                    builder.setPositiveButtonTextColor(getResources().getColor(R.color.colorBlack3));
                    builder.setCancelable(false).show();
                }else {
                    CustomDialog.Builder builder = new CustomDialog.Builder(context)
                            .setMessage(R.string.im_send_failed)
                            .setNegativeButton(R.string.opr_cancel, true, new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog dialog, int position, CharSequence cs, boolean[] check) {

                                }
                            })
                            .setPositiveButton(R.string.opr_confirm, true, new CanDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(CanBaseDialog dialog, int position, CharSequence cs, boolean[] check) {
                                    if (imMessageItem.message.type.equals("image") && TextUtils.isEmpty(imMessageItem.message.content) && !TextUtils.isEmpty(imMessageItem.message.imageLocal)) {
                                        resendImage(imMessageItem);
                                    } else {
                                        PrivateChatLogic.getInstance().reSendMessage(imMessageItem.message);
                                        imMessageItem.message.sendStatus = 1;
                                    }

                                    privateMessageAdapter.notifyItemChanged(imMessageItem);
                                }
                            });
                    builder.setCancelable(false).show();
                }

            }
            // Long-press menu: tip_text1 copies the message text and tip_text2 deletes it. The
            // copy entry is hidden for images.
            @Override
            public void onEditLongClick(View anchor, final ImMsgBodyBean imMsgBodyBean, final int pos) {
                boolean hideTip =imMsgBodyBean.type.equals("image") ? true:false;
                showTipPopupWindow(anchor,hideTip, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.tip_text1:
                                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                // Copies the raw stored content, so emoji appear in their text
                                // form.
                                cmb.setPrimaryClip(ClipData.newPlainText("text", imMsgBodyBean.content));
                                PhoneHelper.getInstance().show(R.string.msg_copy_success);
                                break;
                            case R.id.tip_text2:
                                try {
                                    // Deletes from local storage first. If that throws, the list
                                    // row is kept and the error is only logged. pos is the adapter
                                    // position handed over by the callback.
                                    ImNativeMsgHelper.getInstance().delImMsg(imMsgBodyBean,null);
                                    privateMessageAdapter.getList().remove(pos);
                                    privateMessageAdapter.notifyDataSetChanged();
                                }catch (Exception e){
                                    LogUtil.e(e);
                                }

                                break;
                        }
                    }
                });
            }

            @Override
            public void onDelDefriend() {
                delDeFriend();
            }

            @Override
            public void onAddFocus() {
                doTargetFollow();
            }

            // Opens the preview at the tapped URL's index in the adapter's image list. If the URL
            // is not in that list, the list is reduced to just this URL and the preview starts at
            // 0.
            @Override
            public void onImageClick(String imageUrl) {
                ArrayList<String> previewList = privateMessageAdapter.getImageList();
                int position =0;
                if(previewList.contains(imageUrl))
                {
                    for(int i=0;i<previewList.size();i++)
                    {
                        if(previewList.get(i).equals(imageUrl)){

                            position = i;
                            break;
                        }
                    }

                }else{
                    previewList.clear();
                    previewList.add(imageUrl);
                    position = 0;
                }

                Intent intent = new Intent(context, PreViewImageActivity.class);
                intent.putExtra("ARRAY_LIST",previewList );
                intent.putExtra("POSITION_KEY",position);
                Utils.startActivityScale(null, context, intent);

            }
        });

        cyanEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // After any edit that pushes the text past 500 characters, the newly inserted span
                // (from start plus the smaller of before and count, to start plus count) is
                // deleted. Example: 498 characters plus a 5-character paste at 498 gives 503, so
                // 498 to 503 is removed, leaving 498 and dropping the whole paste.
                if (cyanEdit.getText().toString().length() > 500) {
                    PhoneHelper.getInstance().show(getResources().getString(R.string.comment_input_limit, 500));
                    cyanEdit.getText().delete(start + Math.min(before, count), start + count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Touching the list closes the panel and keyboard. Returning false leaves scrolling and
        // item clicks to the list.
        rvChatRecords.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
                ivEmoji.setImageResource(R.mipmap.icon_samllface_line);
                return false;
            }
        });

        cyanEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ivEmoji.setImageResource(R.mipmap.icon_samllface_line);

                return false;
            }
        });

        // Each keyboard show or hide scrolls to the newest row. The face icon is reset only when
        // the emoji panel is not the thing showing.
        KeyboardUtil.attach(this, panelRoot, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                if (!panelRoot.isVisible()) {
                    ivEmoji.setImageResource(R.mipmap.icon_samllface_line);
                }

                int count = privateMessageAdapter.getItemCount();
                scrollToPosition(count);
            }
        });

        // The emoji button switches between panel and keyboard. While the panel is up, focus
        // leaves the input and the icon shows a keyboard.
        KPSwitchConflictUtil.attach(panelRoot, ivEmoji, cyanEdit, new KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(View v, boolean switchToPanel) {
                if (switchToPanel) {
                    cyanEdit.clearFocus();
                    ivEmoji.setImageResource(R.mipmap.icon_keyboardbutton);

                    if (mOtherUserInfo != null) {
                        UMengHelper.getInstance().onEventMyPageClick("聊天-表情", null, null, null, mOtherUserInfo.Uname, mOtherUserInfo.Uid, v);
                    }
                } else {
                    cyanEdit.requestFocus();
                    ivEmoji.setImageResource(R.mipmap.icon_samllface_line);
                }
            }

            @Override
            public void onTriggerClick(View view) {

            }
        });

        panelEmojiLayout.setEmojiCallback(new PanelEmojiLayout.EmojiCallback() {
            @Override
            public void onEmojiSelected(CharSequence cs) {
                // An emoji that would push the text past 500 characters is refused with a toast
                // instead of being cut. Otherwise it is inserted at the cursor.
                if (cyanEdit.getText().toString().length() + cs.length() > 500) {
                    PhoneHelper.getInstance().show(context.getResources().getString(R.string.comment_input_limit, 500));
                    return;
                }

                cyanEdit.getText().insert(cyanEdit.getSelectionStart(), cs);
            }

            // With the cursor at 0 nothing is removed.
            @Override
            public void onDeleteClick() {

                int selectionStart = cyanEdit.getSelectionStart();
                String editTextStr = cyanEdit.getText().toString();

                if (selectionStart > 0) {
                    // When the character before the cursor is "]", everything back to the last "["
                    // before it is removed. Otherwise one character is removed.
                    String del = editTextStr.substring(selectionStart - 1, selectionStart);
                    if ("]".equals(del)) {
                        // Example: "ab[smile]" with the cursor at the end deletes from index 2,
                        // leaving "ab". A "]" with no "[" before it removes only that one
                        // character.
                        int dian = editTextStr.lastIndexOf("[", selectionStart - 1);
                        cyanEdit.getText().delete(dian >= 0 ? dian : selectionStart - 1, selectionStart);
                    } else {
                        cyanEdit.getText().delete(selectionStart - 1, selectionStart);
                    }
                }
            }
        });
    }

    /**
     * Loads the next older page synchronously on the main thread, then ends the refresh animation.
     */
    @Override
    public void onRefresh() {
        fetchChatData();
        refreshLayout.refreshComplete();
    }

    /**
     * Image upload is allowed only once the profile has loaded with status 2. The picker allows up
     * to 9 images, no crop, with the camera. When offline, the refusal toast is not shown.
     */
    @OnClick({R.id.iv_upload, R.id.message_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_upload:
                if (mOtherUserInfo != null) {
                    UMengHelper.getInstance().onEventMyPageClick("聊天-发图", null, null, null, mOtherUserInfo.Uname, mOtherUserInfo.Uid, view);
                }

                if (mOtherUserInfo != null && 2 == mOtherUserInfo.status) {
                    ImagePicker.getInstance().setMultiMode(true);
                    ImagePicker.getInstance().setCrop(false);
                    ImagePicker.getInstance().setSelectLimit(9);
                    ImagePicker.getInstance().setShowCamera(true);
                    Intent intent = new Intent(this, ImageGridActivity.class);
                    intent.putExtra("intent_type", "im");
                    Utils.startActivityForResult(view,context, intent, REQUEST_IMAGE_SELECT);
                } else {
                    if(!PhoneHelper.getInstance().isNetworkAvailable())
                        return;

                    PhoneHelper.getInstance().show(R.string.im_image_limit);
                }
                break;
            case R.id.message_send:
                if (mOtherUserInfo != null) {
                    UMengHelper.getInstance().onEventMyPageClick("聊天-发送", null, null, null, mOtherUserInfo.Uname, mOtherUserInfo.Uid, view);
                }

                // Empty input brings up the keyboard instead of sending.
                Editable editable = cyanEdit.getText();
                if (editable == null || TextUtils.isEmpty(editable.toString())) {
                    KeyboardUtil.showKeyboard(cyanEdit);
                    return;
                }

                String content = editable.toString();
                if (TextUtils.isEmpty(content)) {
                    cyanEdit.setText("");
                } else {
                    // The stranger flag comes from the loaded profile (status 0) or falls back to
                    // the cached flag. This method adds no row; own text rows are appended by
                    // handleTextMessageSend when ACTION_MSG_SEND_NOTIFY arrives.
                    boolean isTargetStranger = mOtherUserInfo == null ? targetIsStranger: (mOtherUserInfo.status == 0);
                    PrivateChatLogic.getInstance().sendTextMessage(targetUid, content, isTargetStranger);
                    cyanEdit.setText("");
                }
                break;
        }

    }

    /**
     * While the keyboard is showing, releasing back on KitKat or later closes the keyboard and
     * panel and consumes the event, so the screen stays open.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (panelRoot.isKeyboardShowing()) {
            if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * EventBus subscriber on the main thread. Each Intent's action selects a handler, and events
     * whose uid differs from targetUid are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanBus(Intent intent) {
        String event =  intent.getAction();
        if (event == null) {
            return;
        }

        long tempUid;
        switch (event) {
            case "ACTION_DEL_DEFRIEND":// 解除拉黑回调
                tempUid = intent.getLongExtra("intent_id",0);
                if (tempUid != targetUid) {
                    return;
                }

                handleDelDefriend();

                break;
            case "ACTION_MSG_SEND_NOTIFY": {
                //文字类发送
                ImMsgBodyBean imMsgBodyBean = (ImMsgBodyBean) intent.getSerializableExtra("intent_bean");

                if (imMsgBodyBean != null)
                    handleTextMessageSend(imMsgBodyBean);
                break;
            }
            case "ACTION_MSG_REPLY_NOTIFY": {
                //接收到对方消息
                ImMsgBodyBean imMsgBodyBean = (ImMsgBodyBean) intent.getSerializableExtra("intent_bean");
                if (imMsgBodyBean != null)
                    handleMessageReceived(imMsgBodyBean);
                break;
            }
            case "ACTION_MSG_SEND_REPLY": {
                ImMsgBodyBean imMsgBodyBean = (ImMsgBodyBean) intent.getSerializableExtra("intent_bean");
                // For send replies, intent_other is a JSON array of tip rows, intent_type flags a
                // failed send, and intent_id is the message's random id as a string, unlike the
                // long uids used by other actions.
                List<ImMsgBodyBean> otherMessageList = JSON.parseArray(intent.getStringExtra("intent_other"),ImMsgBodyBean.class);
                boolean sendFailed = intent.getBooleanExtra("intent_type",false);
                handleSendMsgReply(otherMessageList,imMsgBodyBean,intent.getStringExtra("intent_id"),sendFailed);
                break;
            }
            case "ACTION_CLEAR_CHAT":
                long tempUid2 = intent.getLongExtra("intent_id",0);
                if(tempUid2!=targetUid)
                    return;

                // Clears only the shown list; stored rows are not touched here.
                privateMessageAdapter.clear();

                break;
            case "ACTION_MSG_UPDATE_MSG_ACTION":
                // Updates the stranger flag only when the event names this target and carries the
                // flag.
                int tempUid3  = intent.getIntExtra("intent_id",0);
                if(tempUid3==targetUid&&intent.hasExtra("intent_type"))
                    targetIsStranger = intent.getBooleanExtra("intent_type",false);
                break;
            case "ACTION_FOLLOW_CHANGE":
                // For a follow change on this target, the flag is updated and the profile is
                // fetched again, which refreshes the name, the upload lock and the tag.
                int tempID =intent.getIntExtra("intent_id",0);
                boolean isStranger = intent.getBooleanExtra("intent_type",false);
                if(targetUid==tempID)
                {
                    targetIsStranger =  isStranger;
                    getOtherUserInfo();
                }
                break;
        }
    }


    /**
     * 消息发送回调处理逻辑
     * */
    private void handleSendMsgReply(List<ImMsgBodyBean> tips,ImMsgBodyBean msg,String randomId,boolean sendFailed)
    {
        // Finds rows by random_id. The id and ret come from msg unless sendFailed, in which case
        // the event's id and ret 2 are used. With msg null and no failure, ret stays -1 and
        // nothing changes.
        String tempRandomId =  "";
        int ret = -1;
        if(msg!=null)
        {
            tempRandomId = msg.random_id;
            ret = msg.ret;
        }
        //此时使用传入的随机id，ret置为2
        if(sendFailed)
        {
            tempRandomId = randomId;
            ret = 2;
        }

        if(!TextUtils.isEmpty(tempRandomId)&&ret>=0)
        {
            List<IMMessageItemBean> list = privateMessageAdapter.getList();
            if(list!=null)
            {
                int size = list.size();
                for(int i=0;i<size;i++)
                {
                    IMMessageItemBean metaData = list.get(i);
                    // A matching row stops showing as sending and takes the reported ret.
                    if(metaData.message!=null&&tempRandomId.equals(metaData.message.random_id))
                    {
                        metaData.message.ret = ret;
                        metaData.message.sendStatus = 0;

                        // Tip rows are appended as type 3 at the end of the list, the range from
                        // the old size is notified, and after 200 ms the list scrolls to the new
                        // last row.
                        if(CommunityUtils.isNotEmpty(tips))
                        {
                            for(ImMsgBodyBean tip:tips)
                            {
                                IMMessageItemBean item = new IMMessageItemBean();
                                item.type = 3;
                                item.message = tip;
                                list.add(item);
                            }

                            final  int addSize = tips.size();
                            privateMessageAdapter.notifyItemRangeInserted(size, addSize);
                            rvChatRecords.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollToPosition(size+addSize);
                                }
                            }, 200);
                        }

                        privateMessageAdapter.notifyItemChanged(i);

                        // Only failed sends are saved here, so the failed state is still there
                        // when the history is read again.
                        if(sendFailed)
                            metaData.message.save();
                    }
                }
            }
        }
    }


    /**处理解除拉黑*/
    private void handleDelDefriend() {
        // Appends a local tip row (type 3, im_tips_defriend_del) shown as coming from the target,
        // and saves it.
        List<IMMessageItemBean> list = privateMessageAdapter.getList();
        if (list == null) {
            return;
        }

        int size = list.size();
        IMMessageItemBean metaData = new IMMessageItemBean();
        ImMsgBodyBean figure = new ImMsgBodyBean();
        metaData.type = 3;
        metaData.message = figure;

        metaData.message.type = "text";
        metaData.message.msg = getString(R.string.im_tips_defriend_del);
        metaData.message.uid = meUid;
        metaData.message.from_uid = targetUid;
        metaData.message.to_uid = meUid;
        metaData.message.create_time = System.currentTimeMillis();
        metaData.message.readStatus = 0;
        metaData.message.isDeleteHide = true;
        metaData.message.postionType = 1;
        // The row's action follows the current stranger flag.
        metaData.message.action = targetIsStranger?"stranger_sms":"user_sms";

        // The tip is stamped 1 ms after the last row's message so it sorts after it. Example: last
        // at 1000 gives 1001; a last row with no message keeps the current time.
        if (size > 0) {
            IMMessageItemBean lastMsg = list.get(size - 1);
            if (lastMsg.message != null) {
                metaData.message.create_time = lastMsg.message.create_time + 1;
            }
        }

        list.add(metaData);
        privateMessageAdapter.notifyItemInserted(size);
        scrollToPosition(size + 1);
        metaData.message.save();
    }


    /**处理文字类型消息发送*/
    private void handleTextMessageSend(final ImMsgBodyBean imMsgBodyBean) {
        // Only own non-image messages sent to this target are shown here; image rows are added by
        // onImageDealFinish.
        if (imMsgBodyBean == null || imMsgBodyBean.to_uid != targetUid || imMsgBodyBean.from_uid != meUid || imMsgBodyBean.type.equals("image")) {
            return;
        }

        List<IMMessageItemBean> list = privateMessageAdapter.getList();
        final int size = list.size();
        int addCount = 0;

        // A divider is added when this message is more than 5 minutes after the newest bubble.
        // With no bubbles the time is 0, so the first message always gets one.
        long last = getHeadMessageTime();
        if(imMsgBodyBean.create_time - last > 5 * 60 * 1000){
            IMMessageItemBean tipsItemBean = new IMMessageItemBean();
            tipsItemBean.type = 4;
            tipsItemBean.createTime  = imMsgBodyBean.create_time;
            list.add( tipsItemBean);
            addCount++;
        }

        IMMessageItemBean messageBody = new IMMessageItemBean();
        messageBody.type = 1;
        messageBody.message = imMsgBodyBean;
        list.add(messageBody);
        addCount++;

        final int finalLength = addCount;
        privateMessageAdapter.notifyItemRangeInserted(size, finalLength);
        // Scrolls to the new last row after 100 ms instead of at once.
        rvChatRecords.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToPosition(size+finalLength);
            }
        },100);
    }

    /**处理接收对方消息*/
    private void handleMessageReceived(ImMsgBodyBean imMsgBodyBean) {
        // Only messages from the target to this user are appended; images map to type 6 and other
        // messages to 2.
        if (imMsgBodyBean == null || imMsgBodyBean.from_uid != targetUid || imMsgBodyBean.to_uid != meUid) {
            return;
        }

        List<IMMessageItemBean> list = privateMessageAdapter.getList();
        final int size = list.size();
        int addCount = 0;

        long last = getHeadMessageTime();
        if(imMsgBodyBean.create_time - last > 5 * 60 * 1000){
            IMMessageItemBean tipsItemBean = new IMMessageItemBean();
            tipsItemBean.type = 4;
             tipsItemBean.createTime  = imMsgBodyBean.create_time;
            list.add(tipsItemBean);
            addCount++;
        }

        final IMMessageItemBean metaData = new IMMessageItemBean();
        metaData.message = imMsgBodyBean;
        metaData.type = imMsgBodyBean.type.equals("image") ? 6 : 2;
        list.add(metaData);
        addCount++;

        // Same URL warning row as in fetchChatData, so live and loaded messages look alike.
        if (imMsgBodyBean.from_uid == targetUid && imMsgBodyBean.type.equals("text") && FaceConversionUtil.hasUrlInside(imMsgBodyBean.content)) {
            IMMessageItemBean tipsItemBean = new IMMessageItemBean();
            tipsItemBean.type = 7;
            tipsItemBean.tips = getString(R.string.im_url_remind);
            list.add(tipsItemBean);
            addCount++;
        }

        final int finalLength = addCount;
        privateMessageAdapter.notifyItemRangeInserted(size, finalLength);
        rvChatRecords.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToPosition(size+finalLength);
            }
        },100);
    }

    /**
     * Acts only on the picker's result code 1004 with a non-empty item list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_SELECT && data != null && resultCode == 1004) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

            if(images!=null&&!images.isEmpty())
                onImageSelected(images);
        }
    }

    /** 上传图片的包装 */
    private class ImageWrapper {
        /**
         * Ties one picked image to its stored row, its list row (set in onImageDealFinish or
         * resendImage) and its size suffix, which is "@#de" followed by width:height and is
         * appended to both the local path and the uploaded URL.
         */
        ImageItem imageItem;
        ImMsgBodyBean imMsgBody;
        IMMessageItemBean imMessageItem;
        String imageExtra;
    }

    /**
     * Off the main thread, each image gets a random id and is compressed into the target's cache
     * folder under that id. A pending row is then built and saved, and the wrappers are handed
     * back to onImageDealFinish.
     */
    private void onImageSelected(final List<ImageItem> selectedImages) {
        // 在后台压缩图片并生成本地消息
        final File folder = getTargetCacheFile();
        // The pool is set to 2 for this job and set back to 5 once the result is delivered.
        ThreadPool.init(2);
        ThreadPool.getInstance().single(selectedImages, new SingleJob<List<ImageItem>, List<ImageWrapper>>() {
            @Override
            public List<ImageWrapper> run(List<ImageItem> images) {
                List<ImageWrapper> wrappers = new ArrayList<>();
                for (ImageItem image : images) {
                    String randomId = PrivateChatLogic.getInstance().generalRandomId(OperationCode.OP_SEND_SMS,meUid,targetUid, image.path, 1);
                    // Compression keeps each side within 2500 pixels, and image.path is replaced
                    // by the compressed file's path.
                    File destinate = new File(folder, randomId);
                    // 压缩到2500以内
                    image.path = BitmapUtils.imageResize(context, image.path,2500, 2500, destinate);

                    image.status = 0;

                    // 获取宽高
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // Bounds-only decode reads the width and height without loading pixels.
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(image.path, opts);
                    image.width = opts.outWidth;
                    image.height = opts.outHeight;

                    ImMsgBodyBean figure = new ImMsgBodyBean();
                    figure.uid = meUid;
                    figure.sendStatus = 1;
                    figure.type = "image";
                    figure.from_uid = meUid;
                    figure.to_uid = targetUid;
                    figure.create_time = System.currentTimeMillis();
                    figure.random_id = randomId;
                    String imageExtra = "@#de" + image.width + ":" + image.height;
                    figure.imageLocal = "file://" + image.path + imageExtra;

                    // Saved before uploading, so the pending row is in storage even if the upload
                    // never completes; fetchChatData then shows it as not sending.
                    figure.save();

                    ImageWrapper wrapper = new ImageWrapper();
                    wrapper.imageItem = image;
                    wrapper.imMsgBody = figure;
                    wrapper.imageExtra = imageExtra;
                    wrappers.add(wrapper);
                }
                return wrappers;
            }
        }, new FutureListener<List<ImageWrapper>>() {
            @Override
            public void onFutureDone(List<ImageWrapper> future) {
                onImageDealFinish(future);
                ThreadPool.init(5);
            }
        });
    }

    private void onImageDealFinish(List<ImageWrapper> wrappers) {
        // 添加到列表显示
        // 上传图片
        List<IMMessageItemBean> list = privateMessageAdapter.getList();
        // Appends all image rows (type 5) in one batch, checking for a time divider only before
        // the first image. It links each wrapper to its row so the upload callbacks can update it,
        // then starts every upload.
        final int size = list.size();
        int count = 0;

        for (ImageWrapper wrapper : wrappers) {
            IMMessageItemBean metaData = new IMMessageItemBean();
            metaData.type = 5;
            metaData.message = wrapper.imMsgBody;
            wrapper.imMessageItem = metaData;

            if (count == 0) {
                long last = getHeadMessageTime();
                if (wrapper.imMsgBody.create_time - last > 5 * 60 * 1000) {
                    IMMessageItemBean tipsItemBean = new IMMessageItemBean();
                    tipsItemBean.type = 4;
                    tipsItemBean.createTime  = wrapper.imMsgBody.create_time;
                    list.add(tipsItemBean);
                    count++;
                }
            }

            list.add(metaData);
            count++;
        }

        privateMessageAdapter.notifyItemRangeInserted(size, count);
        scrollToPosition(size + count);

        // Uploads start only after the rows are in the list, since the callbacks notify those
        // rows.
        for (ImageWrapper wrapper : wrappers)
            uploadImage(wrapper);
    }

    /**
     * After upload, content becomes the URL plus the size suffix, imageLocal is cleared and the
     * message is sent. The returned random_id is stored so a later ACTION_MSG_SEND_REPLY with that
     * id matches this row.
     */
    private void uploadImage(final ImageWrapper wrapper) {
        if (circleImageUploadCenter == null)
            circleImageUploadCenter = new CircleImageUploadCenter(String.valueOf(targetUid));
        circleImageUploadCenter.uploadIMImage(wrapper.imageItem.path, new CircleImageUploadCenter.UpLoadCallBack() {
            @Override
            public void onUpload(final String url) {
                LogUtil.b("onUpload start,url is " + url);
                wrapper.imMsgBody.content = url + wrapper.imageExtra;
                wrapper.imMsgBody.imageLocal = "";

                boolean isTargetStranger = mOtherUserInfo == null ? targetIsStranger:(mOtherUserInfo.status == 0);
                wrapper.imMsgBody.random_id = PrivateChatLogic.getInstance().sendImageMessage(targetUid,wrapper.imMsgBody,isTargetStranger);
            }

            // On failure the row is marked ret 2 and not sending, then saved on the UI thread.
            // imageLocal is kept, so the resend path can upload the file again.
            @Override
            public void onFailed() {
                LogUtil.b("onFailed start");
               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       wrapper.imMessageItem.message.ret = 2;
                       wrapper.imMessageItem.message.sendStatus = 0;

                       wrapper.imMessageItem.message.save();
                       privateMessageAdapter.notifyItemChanged(wrapper.imMessageItem);
                   }
               });

            }

            // Progress is stored on the list row and the row is rebound on the UI thread.
            @Override
            public void onProgress(final float uplaodProgress) {
                LogUtil.b("onProgress start,progress is " +uplaodProgress);
                wrapper.imMessageItem.uplaodProgress = uplaodProgress;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        privateMessageAdapter.notifyItemChanged(wrapper.imMessageItem);
                    }
                });
            }
        });
    }

    /**
     * Posts getuser with this user's identity and the target uid. On status 0 it fills
     * mOtherUserInfo, the stranger flag, the name, the upload lock (open only for status 2) and
     * the user tag, then runs the block check either way.
     */
    private void getOtherUserInfo() {
        CanOkHttp http = CanOkHttp.getInstance();
        http.url(Utils.getInterfaceApi("getuser"));
        http.add("type", mUserBean.type).add("openid", mUserBean.openid).add("myuid", Utils.getUserId(mUserBean));
        http.add("userid", targetUid+"");
        http.setTag(context).setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object t) {
                if (context == null || context.isFinishing()) {
                    return;
                }

                loadingView.setVisibility(View.GONE);
                ResultBean bean = Utils.getResultBean(t);
                if (bean != null && bean.status == 0) {
                    try {
                        mOtherUserInfo = JSON.parseObject(bean.data, OtherHeadInfoBean.class);
                        if (mOtherUserInfo != null) {
                            targetIsStranger = mOtherUserInfo.status == 0;
                            tvUserName.setText(mOtherUserInfo.Uname);

                            if(2!= mOtherUserInfo.status)
                            {
                                ivUploadLock.setVisibility(View.VISIBLE);
                                ivUpload.setAlpha(0.7f);
                            }else {
                                ivUploadLock.setVisibility(View.GONE);
                                ivUpload.setAlpha(1f);
                            }

                            setUserTag();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                checkAbleChat();
            }

            @Override
            public void onFailure(int statusCode, int errorType, String errorMsg) {
                super.onFailure(statusCode, errorType, errorMsg);
                if (context == null || context.isFinishing()) {
                    return;
                }

                loadingView.setVisibility(View.GONE);
                // The network error toast appears only if the block check did not already close
                // the screen.
                if (checkAbleChat()) {
                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                }
            }
        });
    }

    /**
     * Returns false and closes the screen when this user's bean has isclose 1 or the target's
     * profile has isclose 1, each with its own toast; otherwise returns true.
     */
    private boolean checkAbleChat() {
        // 判断黑名单
        if (mUserBean != null && mUserBean.isclose == 1) {
            PhoneHelper.getInstance().show(R.string.user_block_me_privatechat_toast);
            Utils.finish(context);
            return false;
        }

        if (mOtherUserInfo != null && mOtherUserInfo.isclose == 1) {
            PhoneHelper.getInstance().show(R.string.user_block_he_privatechat_toast);
            finish();
            Utils.finish(context);
            return false;
        }

        return true;
    }

    /**
     * Opts this screen in to EventBus delivery, which onCanBus needs.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Clears the target set in initView, so PrivateChatLogic no longer treats this conversation as
     * open.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PrivateChatLogic.getInstance().clearCurrentTargetUid();
    }

    /**
     * Shows a 124x46dp popup centred above the anchor. Each button dismisses the popup before
     * forwarding its click to onClickListener.
     */
    private PopupWindow showTipPopupWindow(View anchor, boolean  hideTip,View.OnClickListener onClickListener) {
        View contentView = LayoutInflater.from(anchor.getContext()).inflate(R.layout.popuw_content_top_arrow_layout,null);
        final BasePopupWindow popupWindow = new BasePopupWindow(contentView,PhoneHelper.getInstance().dp2Px(124),PhoneHelper.getInstance().dp2Px(46),false);
        TextView tip1 = (TextView)contentView.findViewById(R.id.tip_text1);
        tip1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                onClickListener.onClick(v);
            }
        });

        TextView tip2 = (TextView)contentView.findViewById(R.id.tip_text2);
        tip2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                onClickListener.onClick(v);
            }
        });

        View line =  contentView.findViewById(R.id.line);
        if(hideTip)
        {
            line.setVisibility(View.GONE);
            tip1.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
            tip1.setVisibility(View.VISIBLE);
        }

        // Any list scroll dismisses the popup, and dismissing removes this listener again, so
        // listeners do not pile up across long-presses.
        final RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                popupWindow.dismiss();
            }
        };
        rvChatRecords.addOnScrollListener(listener);

        popupWindow.setOnDismissListener(() -> rvChatRecords.removeOnScrollListener(listener));

        // A background drawable plus outside-touchable lets touches outside the popup dismiss it;
        // not focusable keeps the input's focus.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return false;
            }
        });

        try {
            // x offset (anchor width minus 124dp) / 2 centres it horizontally, and y offset minus
            // (anchor height plus 46dp) lifts it above the anchor. Example: a 300px anchor with a
            // 124px popup gives x 88. Any exception from showing is printed and the popup is still
            // returned.
            popupWindow.showAsDropDown(anchor,(anchor.getWidth()-PhoneHelper.getInstance().dp2Px(124))/2,-anchor.getHeight()-PhoneHelper.getInstance().dp2Px(46));

        }catch (Exception e){
            e.printStackTrace();
        }

        return popupWindow;
    }


    /**
     * Returns the create time of the newest bubble row (types 1, 2, 5, 6 with a message), skipping
     * dividers and tips, or 0 when there is none; callers use it for the 5-minute divider rule.
     */
    private long getHeadMessageTime()
    {
        List<IMMessageItemBean> list = privateMessageAdapter.getList();
        if(CommunityUtils.isEmpty(list))
            return 0;

        for(int i=list.size()-1;i>=0;i--)
        {
            IMMessageItemBean itemBean = list.get(i);
            if((itemBean.type==1||itemBean.type==2||itemBean.type==5||itemBean.type==6)&&itemBean.message!=null)
            {
                return itemBean.message.create_time;
            }
        }

        return 0;
    }

    private void resendImage(IMMessageItemBean imMessageItem) {
        if (imMessageItem != null && imMessageItem.message != null  && !TextUtils.isEmpty(imMessageItem.message.imageLocal)) {
            String[] images = imMessageItem.message.imageLocal.split("@#de");
            final ImageWrapper wrapper  = new ImageWrapper();
            if (images.length != 2) {
                return;
            } else {
                imMessageItem.message.sendStatus = 1;

                String imagePath = images[0];
                String imageExtra = "@#de" + images[1];

                if (imagePath.startsWith("file://")) {
                    imagePath = imagePath.replaceFirst("file://", "");
                }
                ImageItem image = new ImageItem();
                image.path = imagePath;

                wrapper.imageItem = image;
                wrapper.imageExtra = imageExtra;
                wrapper.imMessageItem = imMessageItem;
                wrapper.imMsgBody = imMessageItem.message;
                uploadImage(wrapper);
            }
        }
    }

    /**
     * Posts deldefriend for the target. On status 0 it broadcasts ACTION_DEL_DEFRIEND, which this
     * screen also receives and turns into a tip row through handleDelDefriend; status 2 gets its
     * own toast, and other statuses are silent.
     */
    private void delDeFriend() {
        final UserBean loginBean = App.getInstance().getUserBean();
        if (loginBean == null) {
            return;
        }

        CanOkHttp.getInstance().url(Utils.getInterfaceApi("deldefriend")).add("openid", String.valueOf(loginBean.openid)).add("type", String.valueOf(loginBean.type)).add("target_uid", String.valueOf(targetUid)).setTag(context).setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                if (context == null || context.isFinishing()) {
                    return;
                }

                ResultBean bean = Utils.getResultBean(response);
                if (bean != null) {
                    if (bean.status == 0) {
                        Intent intent = new Intent("ACTION_DEL_DEFRIEND");
                        intent.putExtra("intent_id", targetUid);
                        EventBus.getDefault().post(intent);
                        PhoneHelper.getInstance().show(R.string.im_del_blacklist_success);
                    } else if (bean.status == 2) {
                        PhoneHelper.getInstance().show(R.string.im_del_blacklist_1);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, int errorType, String errorMsg) {
                if (context == null || context.isFinishing()) {
                    return;
                }

                PhoneHelper.getInstance().show(R.string.msg_network_error);
            }
        });
    }

    private void doTargetFollow() {
        // A target that is not a stranger is reported as already followed. Device-type accounts
        // are sent to login first; other accounts post adduserfans.
        if (!targetIsStranger) {
            PhoneHelper.getInstance().show(R.string.msg_has_already_follow);
        } else {
            if(mUserBean==null)
                mUserBean = App.getInstance().getUserBean();

            if (mUserBean == null) {
                return;
            }

            if ("device".equalsIgnoreCase(mUserBean.type)) {
                LoginAccountUpActivity.startActivity(null, context,101);
                return;
            } else {
                CanOkHttp.getInstance().url(Utils.getInterfaceApi("adduserfans")).add("type", mUserBean.type).add("action", "add").add("openid", mUserBean.openid).add("myuid", Utils.getUserId(mUserBean)).add("userid", String.valueOf(targetUid)).setTag(this).setCacheType(0).post().setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }

                        responseFollow(response, String.valueOf(targetUid));
                    }

                    @Override
                    public void onFailure(int statusCode, int errorType, String errorMsg) {
                        super.onFailure(statusCode, errorType, errorMsg);
                        PhoneHelper.getInstance().show(R.string.msg_network_error);
                    }
                });
            }
        }
    }


    /**
     * A reply whose msg contains the im_bean_black text is treated as a failure. On status 0 it
     * updates the stored message action state, runs the follow task and posts
     * ACTION_OTHER_FOLLOW_AND_FANS_HANDLE and ACTION_FOLLOW_CHANGE; this screen receives the
     * latter and fetches the profile again.
     */
    private void responseFollow(Object response, String userId) {
        ResultBean bean = Utils.getResultBean(response);

        if (bean == null ) {
            return;
        }
        if (!TextUtils.isEmpty(bean.msg) && bean.msg.contains(context.getString(R.string.im_bean_black))) {
            PhoneHelper.getInstance().show(R.string.im_add_fail);
            return;
        }

        if (bean.status == 0) {
            try {
                ImNativeMsgHelper.getInstance().updateNativeMsgActionState(Long.valueOf(userId), false, null);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            UserTaskNewHelper.getInstance().executeTask(context, TaskTriggerType.FOLLOW_USER, String.valueOf(userId));

            EventBus.getDefault().post(new Intent("ACTION_OTHER_FOLLOW_AND_FANS_HANDLE"));

            Intent intent = new Intent("ACTION_FOLLOW_CHANGE");
            intent.putExtra("intent_id", Integer.valueOf(userId));
            intent.putExtra("intent_type", true);
            EventBus.getDefault().post(intent);

            PhoneHelper.getInstance().show(getString(R.string.msg_follow_success));
        } else {
            PhoneHelper.getInstance().show(bean.msg);
        }
    }


    private File getTargetCacheFile()
    {
        // The per-target folder im/<targetUid> under the app cache, created when missing, holds
        // the compressed images named by random id.
        File folder = new File(Utils.getCacheDir(context), "im"+File.separator+  String.valueOf(targetUid)+ File.separator);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        return folder;
    }


    /**
     * Takes a row count and scrolls to count minus one, so callers pass the list size to reach the
     * last row; exceptions are printed rather than thrown.
     */
    private  void scrollToPosition(int position)
    {
        try {
            rvChatRecords.scrollToPosition(position - 1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uses the first non-empty url among the target's level entries. The 48x20dp tag is shown,
     * then hidden again if the loaded image is reported as not WebP.
     */
    private void setUserTag() {
        if (mOtherUserInfo == null) {
            return;
        }

        if (CommunityUtils.isEmpty(mOtherUserInfo.userLevelInfo)) {
            return;
        }

        String url = "";
        for (OtherHeadInfoBean.UserRoleInfo userRoleInfo : mOtherUserInfo.userLevelInfo) {
            url = userRoleInfo.url;

            if (!TextUtils.isEmpty(url)) {
                break;
            }
        }

        int width = PhoneHelper.getInstance().dp2Px(48);
        int height = PhoneHelper.getInstance().dp2Px(20);
        userTag.setVisibility(View.VISIBLE);
        Utils.setDraweeImage(userTag, url, width, height, new Utils.OnUpdateImageView() {
            @Override
            public void update(int maxWidth, int maxHeight, boolean isWebp) {
                if (context == null || context.isFinishing()) {
                    return;
                }

                if (!isWebp) {
                    userTag.setVisibility(View.GONE);
                }
            }
        });
    }
}
