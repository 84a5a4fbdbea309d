/*
 * Turns a chapter batch-discount campaign into bundle options the user can buy.
 * getComicPackDiscountBean walks discount_gears and, for each gear, collects the buyable chapters
 * (not isRecharge, price above zero) from the current chapter onward. It then asks
 * getGradientDiscount for that bundle's rate, which compares the campaign rate with any membership
 * card rate and writes the lowest rate, card use and pack use into the shared
 * ComicPackDiscountBean. setCPDSelectPosition marks the first able bundle as the default choice.
 * Rates work like percentages, where 100 is full price and smaller is cheaper.
 */
package com.raldazo.icartoon.model;

import com.raldazo.icartoon.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 章节批量打折返回的折扣实体类
 */
public class BatchDiscountBean implements Serializable {
    public List<Integer> discount_gears;
    public String act_type;
    public String discount_name;
    public String type;
    public String site_id;
    public String comic_id;//漫画id
    public long start_time;//活动开始时间【回参】
    public long end_time;//活动结束时间【回参】
    public int discount_type;//折扣类型 1.控制折扣 2.阶梯折扣 3.遗留数据折扣
    public int discount_amount;//折扣力度【回参】
    public List<DiscountContent> discount_content;
    public long end_tick;//结束时间(天)
    //根据活动的返回值生成对应的章节组成的数据Bean
    public ComicPackDiscountBean getComicPackDiscountBean(List<ChapterListItemBean> chapters, ChapterListItemBean curBuyChapterListItemBean, UserBean userBean, ComicBean comicBean){
        // Only types 1 and 2 produce options; any other discount_type, such as 3, returns null.
        if (discount_type==1||discount_type==2){
            if (Utils.isEmpty(discount_gears)||Utils.isEmpty(chapters)||curBuyChapterListItemBean==null)
                return null;
            // Type 1 uses discount_amount directly as the rate, so it must lie within 0 to 100.
            if (discount_type==1&&(discount_amount<0||discount_amount>100))
                return null;
            // Type 2 needs at least one tier in discount_content to look bundle sizes up in.
            if (discount_type==2&&Utils.isEmpty(discount_content))
                return null;
            // The chapter scan starts at this index, so position must be an index into chapters.
            int curSelectIndex=curBuyChapterListItemBean.position;
            boolean isCurBuyAble=false;//当前选中的那一章是否是可用的 可使用分贝购买的章节
            // The chapter being bought must itself be buyable, meaning not a recharge chapter and
            // with a positive price, or no options are offered at all.
            if (!curBuyChapterListItemBean.isRecharge&&curBuyChapterListItemBean.price>0){
                isCurBuyAble=true;
            }
            if (!isCurBuyAble)
                return null;
            ComicPackDiscountBean comicPackDiscountBean=new ComicPackDiscountBean();
            comicPackDiscountBean.act_type=act_type;//传递下参数实体
            comicPackDiscountBean.discount_type=discount_type;
            comicPackDiscountBean.curBuyChapter=curBuyChapterListItemBean;
            // Starts at 100 so that the first getGradientDiscount call with a lower rate replaces
            // it; each later call keeps the minimum.
            comicPackDiscountBean.min_discount=100;//后续会比较是否折扣可使用完 如果可以使用完 再看下有没有会员折扣 去比较下谁更小
            comicPackDiscountBean.surplus_days= Utils.getCPDEndDay(this);//赋值
            List<ComicPackDiscountItemBean> list=new ArrayList<>();
            // The type 1 and type 2 loops are identical; the difference between a flat rate and a
            // tiered rate is handled inside getGradientDiscount.
            if (discount_type==1) {
                // A gear of 0, or one below -2, builds an item that is never added to the list.
                for (Integer gear : discount_gears) {
                    ComicPackDiscountItemBean itemBean = new ComicPackDiscountItemBean();
                    itemBean.comic_id=comic_id;
                    itemBean.buy_chapter_gear = gear;
                    itemBean.buy_chapters=new ArrayList<>();
                    // A positive gear takes up to that many buyable chapters, skipping recharge
                    // and free ones. For example, gear 10 with only 7 buyable chapters left gives
                    // 7 chapters and isAble false.
                    if (itemBean.buy_chapter_gear > 0) {
                        int count=0;
                        for (int j = curSelectIndex; j < chapters.size(); j++) {
                            ChapterListItemBean chapter=chapters.get(j);
                            if (!chapter.isRecharge && chapter.price>0) {
                                itemBean.buy_chapters.add(chapter);
                                itemBean.price+=chapter.price;
                                count++;
                                if (count==itemBean.buy_chapter_gear)
                                    break;
                            }
                        }
                        itemBean.isAble=count==itemBean.buy_chapter_gear;//是否拥有足够想要的章数
                        // The lookup uses the bundle size from getbuyChapterGears and these
                        // chapters for the card settings. It also updates min_discount and the
                        // flags on the shared bean.
                        CPDiscountBean cpDiscountBean=getGradientDiscount(userBean,comicBean,itemBean.getbuyChapterGears(),itemBean.buy_chapters,comicPackDiscountBean);
                        itemBean.discount=cpDiscountBean.discount;
                        itemBean.is_use_pack_discount=cpDiscountBean.is_use_pack_discount;
                        list.add(itemBean);
                        setCPDSelectPosition(comicPackDiscountBean,itemBean,list.size()-1);
                    } else if (itemBean.buy_chapter_gear== -1) {//从当前位置到最后的一章可以
                        for (int j = curSelectIndex; j < chapters.size(); j++) {
                            ChapterListItemBean chapter=chapters.get(j);
                            if (!chapter.isRecharge && chapter.price>0) {
                                itemBean.buy_chapters.add(chapter);
                                itemBean.price+=chapter.price;
                            }
                        }
                        itemBean.isAble=itemBean.buy_chapters.size()>0;//是否拥有足够想要的章数
                        CPDiscountBean cpDiscountBean=getGradientDiscount(userBean,comicBean,itemBean.getbuyChapterGears(),itemBean.buy_chapters,comicPackDiscountBean);
                        itemBean.discount=cpDiscountBean.discount;
                        itemBean.is_use_pack_discount=cpDiscountBean.is_use_pack_discount;
                        list.add(itemBean);
                        setCPDSelectPosition(comicPackDiscountBean,itemBean,list.size()-1);
                    }else if (itemBean.buy_chapter_gear==-2) {//无章数限制
                        itemBean.isAble = true;//是否拥有足够想要的章数
                        CPDiscountBean cpDiscountBean=getGradientDiscount(userBean,comicBean,itemBean.getbuyChapterGears(),itemBean.buy_chapters,comicPackDiscountBean);
                        itemBean.discount=cpDiscountBean.discount;
                        itemBean.is_use_pack_discount=cpDiscountBean.is_use_pack_discount;
                        list.add(itemBean);
                    }
                }
            }else{//计算阶梯折扣
                // Applies the same per-gear logic as the type 1 loop above.
                for (Integer gear : discount_gears) {
                    ComicPackDiscountItemBean itemBean = new ComicPackDiscountItemBean();
                    itemBean.comic_id=comic_id;
                    itemBean.buy_chapter_gear = gear;
                    itemBean.buy_chapters=new ArrayList<>();
                    if (itemBean.buy_chapter_gear > 0) {
                        int count=0;
                        for (int j = curSelectIndex; j < chapters.size(); j++) {
                            ChapterListItemBean chapter=chapters.get(j);
                            if (!chapter.isRecharge && chapter.price>0) {
                                itemBean.buy_chapters.add(chapter);
                                itemBean.price+=chapter.price;
                                count++;
                                if (count==itemBean.buy_chapter_gear)
                                    break;
                            }
                        }
                        itemBean.isAble=count==itemBean.buy_chapter_gear;//是否拥有足够想要的章数
                        CPDiscountBean cpDiscountBean=getGradientDiscount(userBean,comicBean,itemBean.getbuyChapterGears(),itemBean.buy_chapters,comicPackDiscountBean);
                        itemBean.discount=cpDiscountBean.discount;
                        itemBean.is_use_pack_discount=cpDiscountBean.is_use_pack_discount;
                        list.add(itemBean);
                        setCPDSelectPosition(comicPackDiscountBean,itemBean,list.size()-1);
                    } else if (itemBean.buy_chapter_gear== -1) {//从当前位置到最后的一章可以
                        for (int j = curSelectIndex; j < chapters.size(); j++) {
                            ChapterListItemBean chapter=chapters.get(j);
                            if (!chapter.isRecharge && chapter.price>0) {
                                itemBean.buy_chapters.add(chapter);
                                itemBean.price+=chapter.price;
                            }
                        }
                        itemBean.isAble=itemBean.buy_chapters.size()>0;//是否拥有足够想要的章数
                        CPDiscountBean cpDiscountBean=getGradientDiscount(userBean,comicBean,itemBean.getbuyChapterGears(),itemBean.buy_chapters,comicPackDiscountBean);
                        itemBean.discount=cpDiscountBean.discount;
                        itemBean.is_use_pack_discount=cpDiscountBean.is_use_pack_discount;
                        list.add(itemBean);
                        setCPDSelectPosition(comicPackDiscountBean,itemBean,list.size()-1);
                    }else if (itemBean.buy_chapter_gear==-2) {//无章数限制
                        itemBean.isAble = true;//是否拥有足够想要的章数
                        CPDiscountBean cpDiscountBean=getGradientDiscount(userBean,comicBean,itemBean.getbuyChapterGears(),itemBean.buy_chapters,comicPackDiscountBean);
                        itemBean.discount=cpDiscountBean.discount;
                        itemBean.is_use_pack_discount=cpDiscountBean.is_use_pack_discount;
                        list.add(itemBean);
                    }
                }
            }
            comicPackDiscountBean.packDiscountItemBeans=list;
            return comicPackDiscountBean;
        }else{
            return null;
        }
    }

    /**
     * 设置默认选中的档次
     * @param comicPackDiscountBean
     * @param itemBean
     * @param j
     */
    private void setCPDSelectPosition(ComicPackDiscountBean comicPackDiscountBean, ComicPackDiscountItemBean itemBean, int j) {
        // Only the first able item whose gear is not -2 sets the default, because after that
        // isHasAblePackDiscount is already true. j is the item's index in the list being built.
        // With gears [5, 10] and 7 buyable chapters, gear 5 is able and becomes index 0.
        if (!comicPackDiscountBean.isHasAblePackDiscount&&itemBean.isAble&&-2!=itemBean.buy_chapter_gear){
            comicPackDiscountBean.isHasAblePackDiscount=true;
            comicPackDiscountBean.def_select_position=j;
        }
    }

    /**
     * Overload with no shared bean: it computes the rate only and updates no bundle state.
     */
    public CPDiscountBean getGradientDiscount(UserBean userBean, ComicBean comicBean, int size, List<ChapterListItemBean> chapters){
        return getGradientDiscount(userBean,comicBean,size,chapters,null);
    }


    /**
     * 获取阶梯打折的折扣 如果是通用打折 直接获取打折力度 不是通用打折先判断区间范围
     * 通过阶梯区间的章数如何获取对应折扣
     * @return
     */
    public CPDiscountBean getGradientDiscount(UserBean userBean, ComicBean comicBean, int size, List<ChapterListItemBean> chapters, ComicPackDiscountBean comicPackDiscountBean) {
        CPDiscountBean bean=new CPDiscountBean();
        int packDiscount=100;//默认值100 最大数
        boolean existPackDiscount=false;//是否存在打折 包括通用打折和阶梯打折
        // Type 1 applies the flat discount_amount to a bundle of any size.
        if (discount_type==1){//通用打折 直接获取打折力度
            existPackDiscount=true;
            packDiscount=discount_amount;
        }else if (discount_type==2&&!Utils.isEmpty(discount_content)){//如果是阶梯打折 判断是否在区间范围内
            for (DiscountContent content:discount_content){
                // Tier ranges are half-open, from start up to but not including end, and a
                // negative end means no upper bound. With tiers [1,10)->90 and [10,-1)->80, size
                // 12 misses the first tier and gets 80. The first matching tier wins. If none
                // matches, the rate stays 100 and no pack discount exists.
                if (size>=content.start&&size<(content.end<0?Integer.MAX_VALUE:content.end)){
                    existPackDiscount=true;
                    packDiscount=content.discount;
                    break;
                }
            }
        }
        // Card rates depend on the comic's charge settings for these chapters. No card applies
        // when the settings, the user or the comic is missing.
        ChapterChargeSettingBean chapterChargeDiscountSettingBean=Utils.getChapterChargeDiscountSettingBean(comicBean,chapters);
        int disccount=100;
        //根据用户收费方式 判断当前是否允许使用卡折扣  1允许 0不允许
        if (userBean!=null&&comicBean!=null&&chapterChargeDiscountSettingBean!=null){
            // The checks run 80, then 60, then 40, so when several cards are allowed the later,
            // lower rate overwrites the earlier one.
            if (userBean.is_card_discount_eight==1&&chapterChargeDiscountSettingBean.charge_eight_card==1)
                disccount=80;
            if (userBean.is_card_discount_six==1&&chapterChargeDiscountSettingBean.charge_six_card==1)
                disccount=60;
            if (userBean.is_card_discount_four==1&&chapterChargeDiscountSettingBean.charge_four_card==1)
                disccount=40;
        }
        // Ties count for both sides: card 80 with pack 80 sets both isUseCardDiscount and
        // existPackDiscount. Card 60 with pack 80 lets the card win and reports the pack as
        // unused. With no card, the rate stays at 100 and the pack rate is used.
        boolean isUseCardDiscount=disccount<=packDiscount&&disccount<100;//如果会员卡的折扣不大于打折力度 并且会员卡的折扣小于100
        existPackDiscount=packDiscount<=disccount&&existPackDiscount;//如果打折卷的折扣更小 并且是存在打折能用 才算是存在适合的打折
        // The final rate is the lower of the two; for example, pack 85 with card 80 gives 80.
        int finalisDiscount =isUseCardDiscount?disccount:packDiscount;
        if (comicPackDiscountBean!=null) {
            //修改最小的折扣 后续选哪个折扣会用到的折扣
            if (finalisDiscount <= comicPackDiscountBean.min_discount) {
                comicPackDiscountBean.min_discount = finalisDiscount;
            }
            //会员卡折扣存在 并使用
            if (isUseCardDiscount) {
                comicPackDiscountBean.is_use_card_discount=true;
                // Stored in integer tenths, so 80 becomes 8 and 60 becomes 6.
                comicPackDiscountBean.card_discount=disccount/10;
            }
            // Flags on the shared bean are only ever switched on, so they show whether any gear
            // used that discount.
            if(existPackDiscount)
                comicPackDiscountBean.is_use_pack_discount =true;
        }
        bean.is_use_pack_discount=existPackDiscount;
        bean.discount=finalisDiscount;
        return bean;
    }

    //个折扣内容实体类
    public static class DiscountContent implements Serializable{
        public int start;
        public int end;
        public int discount;
        public String name;
        public String gear;
        public int num;
    }
}
