/*
 * Builds a paged emoji panel that covers one custom emoji set passed in through the arguments, or
 * a fixed list of text emoticons when no set is given. initView() splits the items into pages,
 * with 8 GIF emojis per page for a set and 12 emoticons per page for the fixed list. Each page
 * becomes a child grid fragment, which the ViewPager shows through a FragmentPagerAdapter, with a
 * dot indicator below it. The pages are built once, inside initView().
 */
package com.raldazo.novel.ui.comment.logic.emoji;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.R2;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.model.EmojiBean;
import com.raldazo.icartoon.model.EmojiDataBean;
import com.raldazo.icartoon.model.EmoticonsBean;
import com.raldazo.icartoon.view.autopager.CircleIndicator;
import com.raldazo.icartoon.view.other.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class CustomExpressionFragment extends BaseFragment{
    /**
     * Page fragments in pager order; the adapter reads this list directly, so it must be filled
     * before the adapter is set.
     */
    private List<BaseFragment> fragments=new ArrayList<>();
    /**
     * Emoji set taken from the arguments; null selects the emoticon branch.
     */
    EmojiBean bean;

    /**
     * Puts the set into the arguments under "intent_bean", the same key that initView() reads
     * back.
     */
    public static CustomExpressionFragment newInstance(EmojiBean beans) {
        CustomExpressionFragment fragment = new CustomExpressionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_bean", beans);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
    }

    @BindView(R2.id.viewPager)
    ViewPagerFixed viewPager;
    @BindView(R2.id.circle_indicator)
    CircleIndicator circleIndicator;
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_custom_expression);
        Bundle bundle = getArguments();
        if(bundle!=null){
            bean = (EmojiBean) bundle.getSerializable("intent_bean");
        }
        // Each emoji's URL is the set's base URL, then the name, a slash, its 1-based index and
        // ".gif". For count 20 that gives pages of 8, 8 and 4, three pages in all, with files
        // 1.gif to 20.gif.
        if(bean != null) {
            EmojiDataBean dataBean = new EmojiDataBean();
            dataBean.emojiurl = bean.emojiurl;
            dataBean.emojilist = new ArrayList<>();
            for (int i = 0; i < bean.count; i++) {
                EmojiBean emojiBean = new EmojiBean();
                emojiBean.count = i + 1;
                emojiBean.name = bean.name;
                emojiBean.emojiurl = bean.emojiurl + bean.name + "/" + emojiBean.count + ".gif";
                dataBean.emojilist.add(emojiBean);
                // As soon as a page reaches 8 entries it is handed to a new grid fragment and a
                // fresh page is started, so no page ever holds more than 8.
                if (dataBean.emojilist.size() == 8) {
                    fragments.add(CustomExpressionGridFragment.newInstance(dataBean));
                    dataBean = new EmojiDataBean();
                    dataBean.emojiurl = bean.emojiurl;
                    dataBean.emojilist = new ArrayList<>();
                }
            }
            // A full page was already flushed inside the loop, so this adds only a leftover page
            // that is not empty; a count of 0 adds no page at all.
            if (dataBean.emojilist.size() != 8 && dataBean.emojilist.size() != 0)
                fragments.add(CustomExpressionGridFragment.newInstance(dataBean));
        }else{
            List<String> list=getEmoticonslist();
            EmoticonsBean emoticonsBean=new EmoticonsBean();
            // Same chunking as the emoji branch, but with 12 per page; the 60 fixed strings fill
            // exactly 5 pages, so the trailing check adds none here.
            for(int i=0;i<list.size();i++){
                emoticonsBean.emoticons.add(list.get(i));
                if (emoticonsBean.emoticons.size() == 12) {
                    fragments.add(EmoticonsExpressionFragment.newInstance(emoticonsBean));
                    emoticonsBean = new EmoticonsBean();
                }
            }
            if (emoticonsBean.emoticons.size() != 12 && emoticonsBean.emoticons.size() != 0)
                fragments.add(EmoticonsExpressionFragment.newInstance(emoticonsBean));
        }

        // getItem returns the prebuilt instances, so the pager shows the same fragment objects
        // that are stored in the list.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        // The indicator is attached after the adapter is set, so that it can read the page count.
        circleIndicator.setVisibility(View.VISIBLE);
        circleIndicator.setViewPager(viewPager);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Builds a new list on every call, in display order.
     */
    private List<String> getEmoticonslist(){
        List<String> list=new ArrayList<>();
        list.add("(○’ω’○)");
        list.add("(´・ω・`)");
        list.add("(。-`ω´-)");
        list.add("(\u00f3\u3268\u00f2)");
        list.add("\u30fb\u3268\u30fb");
        list.add("( ・◇・)？");
        list.add("(´:ω:`)");
        list.add("⁄(⁄⁄•⁄ω⁄•⁄⁄)⁄.");
        list.add("≧▽≦");
        list.add("y (/≧▽≦/)");
        list.add("(/≧▽≦)/~┴┴");
        list.add("(≧▽≦)(@)");
        list.add("(≧3≦)/");
        list.add("(≧ω≦)/ ");
        list.add("o(≧ω≦)o");
        list.add("o(≧o≦)o");
        list.add("ˋ( ° ▽、° )");
        list.add("(o^∇^o)");
        list.add("o(*≧▽≦)ツ");
        list.add("\u2299\ufe4f\u2299");
        list.add(">\u3142<");
        list.add("ˋ▽ˊ");
        list.add("✪ε✪");
        list.add("✪ω✪");
        list.add("눈_눈");
        list.add(",,Ծ‸Ծ,,");
        list.add("π__π");
        list.add("<(▰˘◡˘▰)>");
        list.add("ˇ︿ˇ");
        list.add("(・`ω´・)");
        list.add("\u0285(\u203e\u25e1\u25dd)");
        list.add("≧ω≦");
        list.add("（^∀^）");
        list.add("ヾ(=^▽^=)ノ");
        list.add("(*T∇T*)");
        list.add("(*・∇・*)");
        list.add("(・ω・)");
        list.add("(≡ω≡)");
        list.add("(`・ω・´)");
        list.add("(´・ω・`)");
        list.add("(┙>∧<)┙へ┻┻");
        list.add("（╯－_－）╯╧╧");
        list.add("(╬▔皿▔)");
        list.add("(`・д・´)");
        list.add("(°皿°)");
        list.add("(＃`皿´)");
        list.add("Σ( ° △ °|||)︴");
        list.add("∑(っ °Д °;)っ");
        list.add("(⊙□⊙) ");
        list.add("⊙▂⊙");
        list.add("╮(╯▽╰)╭");
        list.add("╮(╯_╰)╭");
        list.add("(▔▽▔\") ");
        list.add("（▔工▔lll）");
        list.add("( _ _)ノ|");
        list.add("ㄟ( ▔, ▔ )ㄏ");
        list.add("＞ω＜");
        list.add("\uff1e\ufe4f\uff1c");
        list.add("＞△＜");
        list.add("＞▽＜");
        return list;
    }
}
