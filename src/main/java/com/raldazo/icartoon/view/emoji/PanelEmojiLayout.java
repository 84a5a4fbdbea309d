/*
 * Builds the whole emoji panel: a loading view while the custom emoji catalogue is fetched, then a
 * tabbed pager of emoji pages. Construction inflates and binds the layout and starts the request
 * at once, and a retry button on the loading view repeats it. After a response is parsed, the
 * pager gets a fixed first page from CyEmojiLayout, a second page of built-in text emoticons and
 * one EmojiMainLayout per custom group, with a tab strip labelled to match. Taps in those pages
 * reach whichever EmojiCallback is stored here at the moment the pages are built.
 */
package com.raldazo.icartoon.view.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.constant.Constants;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.EmojiBean;
import com.raldazo.icartoon.model.EmojiDataBean;
import com.raldazo.icartoon.model.EmoticonsBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.other.ViewPagerFixed;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.tab.TabPagerWidgetEmoji;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatFrameLayout;

public class PanelEmojiLayout extends SkinCompatFrameLayout {
    @BindView(R2.id.tab_emoji)
    TabPagerWidgetEmoji tabEmoji;
    @BindView(R2.id.viewPager_emoji)
    ViewPagerFixed viewPagerEmoji;
    @BindView(R2.id.emoji_loadingView)
    ProgressLoadingView emojiLoadingView;
    private Context context;
    private EmojiCallback panelCallback;
    /**
     * Page views in pager order; the tab labels built in setupViewPager follow the same order.
     */
    private List<View> emojiViews = new ArrayList<>();

    public PanelEmojiLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_panel_emoji, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(view, layoutParams);
        ButterKnife.bind(this, this);
        // Retry re-runs the whole request, which first puts the loading view back into its
        // progress state.
        emojiLoadingView.setOnTryAgainOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getEmojiData();
            }
        });
        getEmojiData();
    }

    private void getEmojiData() {
        emojiLoadingView.setVisibility(VISIBLE);
        emojiLoadingView.setProgress(true, false, "");
        // The request is asynchronous, so the constructor returns before any page exists.
        CanOkHttp.getInstance()
                .url(Constants.emoji)
                .setCacheType(0)
                .setTag(this)
                .add("time", "")
                .get()
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object response) {
                        super.onResponse(response);
                        // A null context ends the handler before any view is touched.
                        if (context == null) {
                            return;
                        }
                        // Success needs both a ResultBean and a data string that fastjson can
                        // parse into EmojiDataBean. A parse exception is printed and then treated
                        // like a missing result.
                        ResultBean resultBean = Utils.getResultBean(response);
                        if (resultBean != null) {
                            EmojiDataBean dataBean = null;
                            try {
                                dataBean = JSON.parseObject(resultBean.data, EmojiDataBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (dataBean != null) {
                                emojiLoadingView.setVisibility(GONE);
                                setupViewPager(dataBean);
                                return;
                            }
                        }
                        // Every unsuccessful path ends in the loading view's error state, from
                        // which the retry listener can send the request again.
                        emojiLoadingView.setProgress(false, true, "");

                    }

                    @Override
                    public void onFailure(int error_code, int recode, String content) {
                        super.onFailure(error_code, recode, content);
                        if (context == null) {
                            return;
                        }
                        emojiLoadingView.setProgress(false, true, "");

                    }
                });
    }

    /**
     * panelCallback is read here and handed to each page, so setEmojiCallback must be called
     * before the response arrives. A later call does not reach pages that are already built.
     */
    private void setupViewPager(EmojiDataBean dataBean) {
        //第一页(自带表情)
        CyEmojiLayout cyEmojiLayout = new CyEmojiLayout(context);
        cyEmojiLayout.setEmojiCallback(panelCallback);
        emojiViews.add(cyEmojiLayout);

        //第二页(颜表情)
        EmoticonsBean emoticonsBean = new EmoticonsBean();
        emoticonsBean.emoticons = getEmoticonslist();
        EmojiMainLayout emojiMainLayout = new EmojiMainLayout(context, emoticonsBean, panelCallback);
        emojiViews.add(emojiMainLayout);

        //第N页(自定义表情)
        String[] emojiStrs;
        // With no groups, only the two fixed pages and two tab labels exist.
        if (dataBean != null && dataBean.emojilist != null && dataBean.emojilist.size() != 0) {
            // Two slots are reserved for the fixed pages. Example: 3 groups give 5 pages and the
            // labels icon, emoticon text, then the names of groups 0, 1 and 2.
            emojiStrs = new String[dataBean.emojilist.size() + 2];
            for (int i = 0; i < dataBean.emojilist.size(); i++) {
                EmojiBean emojiBean = dataBean.emojilist.get(i);
                // Each group takes the catalogue's shared base URL, which EmojiMainLayout prefixes
                // to name/n.gif.
                emojiBean.emojiurl = dataBean.emojiurl;
                EmojiMainLayout emojiLayout = new EmojiMainLayout(context, emojiBean, panelCallback);
                emojiViews.add(emojiLayout);
                emojiStrs[i + 2] = emojiBean.name;
            }
        }else {
            emojiStrs = new String[2];
        }
        EmojiPagerAdapter emojiPagerAdapter = new EmojiPagerAdapter(emojiViews);
        viewPagerEmoji.setAdapter(emojiPagerAdapter);
        //底部表情分类选择栏图标
        emojiStrs[0] = "res:///" + R.drawable.svg_comment_emoji;
        emojiStrs[1] = context.getResources().getString(R.string.msg_emoticons);
        tabEmoji.setTabMaxWidth(PhoneHelper.getInstance().dp2Px(75));
        tabEmoji.setTabs(viewPagerEmoji, emojiStrs, App.getInstance().getResources().getDrawable(R.drawable.drawable_emoji_nomal), App.getInstance().getResources().getDrawable(R.drawable.drawable_emoji_selected));
    }

    /**
     * Holds 60 fixed entries, which EmojiMainLayout splits into 5 pages of 12.
     */
    private List<String> getEmoticonslist() {
        List<String> emoticons = new ArrayList<>();
        emoticons.add("(○’ω’○)");
        emoticons.add("(´・ω・`)");
        emoticons.add("(。-`ω´-)");
        emoticons.add("(ó\u3268ò)");
        emoticons.add("・\u3268・");
        emoticons.add("( ・◇・)？");
        emoticons.add("(´:ω:`)");
        emoticons.add("⁄(⁄⁄•⁄ω⁄•⁄⁄)⁄.");
        emoticons.add("≧▽≦");
        emoticons.add("y (/≧▽≦/)");
        emoticons.add("(/≧▽≦)/~┴┴");
        emoticons.add("(≧▽≦)(@)");
        emoticons.add("(≧3≦)/");
        emoticons.add("(≧ω≦)/ ");
        emoticons.add("o(≧ω≦)o");
        emoticons.add("o(≧o≦)o");
        emoticons.add("ˋ( ° ▽、° )");
        emoticons.add("(o^∇^o)");
        emoticons.add("o(*≧▽≦)ツ");
        emoticons.add("⊙﹏⊙");
        emoticons.add(">\u3142<");
        emoticons.add("ˋ▽ˊ");
        emoticons.add("✪ε✪");
        emoticons.add("✪ω✪");
        emoticons.add("눈_눈");
        emoticons.add(",,Ծ‸Ծ,,");
        emoticons.add("π__π");
        emoticons.add("<(▰˘◡˘▰)>");
        emoticons.add("ˇ︿ˇ");
        emoticons.add("(・`ω´・)");
        emoticons.add("\u0285(‾◡◝)");
        emoticons.add("≧ω≦");
        emoticons.add("（^∀^）");
        emoticons.add("ヾ(=^▽^=)ノ");
        emoticons.add("(*T∇T*)");
        emoticons.add("(*・∇・*)");
        emoticons.add("(・ω・)");
        emoticons.add("(≡ω≡)");
        emoticons.add("(`・ω・´)");
        emoticons.add("(´・ω・`)");
        emoticons.add("(┙>∧<)┙へ┻┻");
        emoticons.add("（╯－_－）╯╧╧");
        emoticons.add("(╬▔皿▔)");
        emoticons.add("(`・д・´)");
        emoticons.add("(°皿°)");
        emoticons.add("(＃`皿´)");
        emoticons.add("Σ( ° △ °|||)︴");
        emoticons.add("∑(っ °Д °;)っ");
        emoticons.add("(⊙□⊙) ");
        emoticons.add("⊙▂⊙");
        emoticons.add("╮(╯▽╰)╭");
        emoticons.add("╮(╯_╰)╭");
        emoticons.add("(▔▽▔\") ");
        emoticons.add("（▔工▔lll）");
        emoticons.add("( _ _)ノ|");
        emoticons.add("ㄟ( ▔, ▔ )ㄏ");
        emoticons.add("＞ω＜");
        emoticons.add("＞\ufe4f＜");
        emoticons.add("＞△＜");
        emoticons.add("＞▽＜");
        return emoticons;
    }

    public void setEmojiCallback(EmojiCallback panelCallback) {
        this.panelCallback = panelCallback;
    }

    /**
     * Receives a plain String for text emoticons and a SpannableString for custom emoji, both
     * through onEmojiSelected.
     */
    public interface EmojiCallback {
        void onEmojiSelected(CharSequence emojiname);

        void onDeleteClick();
    }
}
