/*
 * One book-mall list entry, built on MuchItemBean, that carries book fields together with its
 * section's layout settings. It nests lists of the same type for row items and banners.
 * initIsShowChange decides whether the "change batch" button shows, from comicSize and the
 * isshowchange flag. The transient SDK and ad fields are kept out of Java serialization.
 */
package com.raldazo.novel.model;

import com.canyinghao.canadapter.much.MuchItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：书城 bean
 */
public class NovelBookMallBean extends MuchItemBean {

    public int book_id;//书籍id
    public int novel_id;
    public String title;//书籍标题
    public String novel_name;//书籍名称
    public String novel_coverimg_addr;//封面
    public String entry_words;//推荐语
    public String novel_renqi;//人气
    public String novel_type2;//标签
    public String novel_type3;//标签
    public String novel_status;//完结  连载
    public String novel_des;//描述
    public String novel_book_list_content;//推荐信息
    public String novel_wordscount;//书籍字数
    public String actUrl; //act参数
    public String novel_author_name;//作者

    public int order_type;//排序顺序 后端设置
    public int isshowmore;
    public int outerwidth;//左右padding
    public int interwidth;//item间左右间隔
    public String horizonratio;//比例
    public int isshowdetail;//是否是详情
    public int isshowchange;
    /**
     * Starts at zero for each new entry.
     */
    public int index = 0;
    /**
     * Both lists start empty rather than null, so callers can add to them at once.
     */
    public List<NovelBookMallBean> arowList = new ArrayList<>();
    public List<NovelBookMallBean> banners = new ArrayList<>();
    public List<NovelBookMallBean> oldBanners;
    public boolean isShowAnime;//是否显示动画
    public boolean isShowChange;
    public int changeindex;//换一换的翻页
    public int comicSize;
    public int changeFont;
    public int changeSpaceSize;
    public int styleType;
    public int isAutoSlide;//是否开启自动轮播
    public int is_limit_free_statistics;//限免统计配置


    public long count_down;
    public int is_count_down;
    public int is_free;

    /**
     * 初始化是否显示换一换按钮
     */
    public void initIsShowChange(int change) {
        // Hides the button unless comicSize is at least three pages of size change and splits
        // evenly into them. For example, with change 3, a comicSize of 9 passes and 8 fails.
        // change must not be zero: then 0*3 is 0, and for any comicSize that is not negative the
        // modulo throws ArithmeticException.
        if (this.comicSize < change * 3 || this.comicSize % change != 0) {
            isShowChange = false;
        } else {
            // Once the size test passes, only an isshowchange value of exactly 1 shows the button.
            if (isshowchange != 1) {
                isShowChange = false;
            } else {
                isShowChange = true;
            }
        }

    }


    public transient int sdkType;
    public transient int sdkAdvPosition;
    public transient int sdkAdvNum;
    public transient String advertiseSdkPlaceId;
    public transient String outAdvertisePlace;
    public transient String umengAdvPostion;
    public transient String umengAdvType;
    public transient String umengAdvId;

}
