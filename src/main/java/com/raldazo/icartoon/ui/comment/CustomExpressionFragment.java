/*
 * Builds a swipeable set of emoji pages for the comment input. When newInstance supplies an
 * EmojiBean, it generates gif entries numbered 1 to count for that set and splits them into pages
 * of 8, each shown by a CustomExpressionGridFragment. Without a bean, it splits a fixed list of
 * text emoticons into pages of 12, each shown by an EmoticonsExpressionFragment. The page
 * fragments are collected in one list that backs a FragmentPagerAdapter, and a circle indicator
 * follows the pager.
 */
package com.raldazo.icartoon.ui.comment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.model.EmojiBean;
import com.raldazo.icartoon.model.EmojiDataBean;
import com.raldazo.icartoon.model.EmoticonsBean;
import com.raldazo.icartoon.view.autopager.CircleIndicator;
import com.raldazo.icartoon.view.other.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class CustomExpressionFragment extends BaseFragment {


    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    /**
     * Null here selects the text-emoticon branch in initView.
     */
    EmojiBean bean;
    @BindView(R.id.circle_indicator)
    CircleIndicator circleIndicator;
    /**
     * Filled completely in initView before the adapter is attached; the adapter reads this list
     * directly for both its page count and its pages.
     */
    private List<BaseFragment> fragments = new ArrayList<>();


    public static CustomExpressionFragment newInstance(EmojiBean bean) {

        CustomExpressionFragment fragment = new CustomExpressionFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read back in initView.
        bundle.putSerializable("intent_bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView(Bundle savedInstanceState) {


        setContentView(R.layout.fragment_custom_expression);


        if (getArguments() != null) {
            bean = (EmojiBean) getArguments().getSerializable("intent_bean");

        }
        if (bean != null) {
            // Custom emoji set: pages of 8 gifs each
            EmojiDataBean dataBean = new EmojiDataBean();
            dataBean.emojiurl = bean.emojiurl;
            dataBean.emojilist = new ArrayList<>();

            // Each generated entry has a number from 1 to count, and its url is built as base url
            // + set name + "/" + number + ".gif", so a count of 3 yields the names 1.gif, 2.gif
            // and 3.gif under that set's folder.
            for (int i = 0; i < bean.count; i++) {

                EmojiBean bean1 = new EmojiBean();
                bean1.count = i + 1;
                bean1.name = bean.name;
                bean1.emojiurl = bean.emojiurl + bean.name + "/" + bean1.count + ".gif";

                dataBean.emojilist.add(bean1);

                // A full page of 8 is handed to a new grid fragment and a fresh page is started,
                // so a count of 19 gives pages of 8, 8 and a trailing 3.
                if (dataBean.emojilist.size() == 8) {
                    fragments.add(CustomExpressionGridFragment.newInstance(dataBean));

                    dataBean = new EmojiDataBean();
                    dataBean.emojiurl = bean.emojiurl;
                    dataBean.emojilist = new ArrayList<>();
                }


            }
            // Adds the trailing partial page. An empty page is skipped, which happens when count
            // is zero or a multiple of 8.
            if (dataBean.emojilist.size() != 8 && dataBean.emojilist.size() != 0) {

                fragments.add(CustomExpressionGridFragment.newInstance(dataBean));
            }
        } else {
            // Text emoticons: pages of 12 each
            List<String> strings = getEmoticonslist();
            EmoticonsBean dataBean = new EmoticonsBean();

            for (int i = 0; i < strings.size(); i++) {

                dataBean.emoticons.add(strings.get(i));

                // The built-in list has 60 entries, so it fills exactly 5 pages of 12 and the
                // trailing check below adds nothing.
                if (dataBean.emoticons.size() == 12) {
                    fragments.add(EmoticonsExpressionFragment.newInstance(dataBean));

                    dataBean = new EmoticonsBean();
                }

            }
            if (dataBean.emoticons.size() != 12 && dataBean.emoticons.size() != 0) {

                fragments.add(EmoticonsExpressionFragment.newInstance(dataBean));
            }
        }


        // Uses the child fragment manager so the pages live inside this fragment's lifecycle, and
        // getItem returns the prebuilt instances instead of creating new ones.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();//返回页卡的数量
            }

        });

        circleIndicator.setVisibility(View.VISIBLE);
        // The indicator takes its dot count from the pager, so the adapter must be set before this
        // call.
        circleIndicator.setViewPager(viewPager);
    }

    /**
     * Each call returns a new list of 60 fixed strings. Their order decides which page and cell
     * each emoticon lands on, and the one duplicated string keeps its two separate slots.
     */
    private List<String> getEmoticonslist() {


        List<String> emoticonslist = new ArrayList<>();
        emoticonslist.add("(○’ω’○)");
        emoticonslist.add("(´・ω・`)");
        emoticonslist.add("(。-`ω´-)");
        emoticonslist.add("(ó㉨ò)");
        emoticonslist.add("・㉨・");
        emoticonslist.add("( ・◇・)？");
        emoticonslist.add("(´:ω:`)");
        emoticonslist.add("⁄(⁄⁄•⁄ω⁄•⁄⁄)⁄.");
        emoticonslist.add("≧▽≦");
        emoticonslist.add("y (/≧▽≦/)");
        emoticonslist.add("(/≧▽≦)/~┴┴");
        emoticonslist.add("(≧▽≦)(@)");
        emoticonslist.add("(≧3≦)/");
        emoticonslist.add("(≧ω≦)/ ");

        emoticonslist.add("o(≧ω≦)o");
        emoticonslist.add("o(≧o≦)o");
        emoticonslist.add("ˋ( ° ▽、° )");
        emoticonslist.add("(o^∇^o)");
        emoticonslist.add("o(*≧▽≦)ツ");
        emoticonslist.add("⊙﹏⊙");
        emoticonslist.add(">ㅂ<");
        emoticonslist.add("ˋ▽ˊ");
        emoticonslist.add("✪ε✪");
        emoticonslist.add("✪ω✪");


        emoticonslist.add("눈_눈");
        emoticonslist.add(",,Ծ‸Ծ,,");
        emoticonslist.add("π__π");
        emoticonslist.add("<(▰˘◡˘▰)>");
        emoticonslist.add("ˇ︿ˇ");
        emoticonslist.add("(・`ω´・)");
        emoticonslist.add("ʅ(‾◡◝)");
        emoticonslist.add("≧ω≦");
        emoticonslist.add("（^∀^）");
        emoticonslist.add("ヾ(=^▽^=)ノ");


        emoticonslist.add("(*T∇T*)");
        emoticonslist.add("(*・∇・*)");
        emoticonslist.add("(・ω・)");
        emoticonslist.add("(≡ω≡)");
        emoticonslist.add("(`・ω・´)");
        emoticonslist.add("(´・ω・`)");
        emoticonslist.add("(┙>∧<)┙へ┻┻");
        emoticonslist.add("（╯－_－）╯╧╧");
        emoticonslist.add("(╬▔皿▔)");
        emoticonslist.add("(`・д・´)");


        emoticonslist.add("(°皿°)");
        emoticonslist.add("(＃`皿´)");
        emoticonslist.add("Σ( ° △ °|||)︴");
        emoticonslist.add("∑(っ °Д °;)っ");
        emoticonslist.add("(⊙□⊙) ");
        emoticonslist.add("⊙▂⊙");
        emoticonslist.add("╮(╯▽╰)╭");
        emoticonslist.add("╮(╯_╰)╭");
        emoticonslist.add("(▔▽▔\") ");
        emoticonslist.add("（▔工▔lll）");


        emoticonslist.add("( _ _)ノ|");
        emoticonslist.add("ㄟ( ▔, ▔ )ㄏ");
        emoticonslist.add("＞ω＜");
        emoticonslist.add("＞﹏＜");
        emoticonslist.add("＞△＜");
        emoticonslist.add("＞▽＜");


        return emoticonslist;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public void initListener(Bundle savedInstanceState) {

    }
}
