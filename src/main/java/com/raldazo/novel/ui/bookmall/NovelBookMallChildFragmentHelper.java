/*
 * Fetches one page of book-mall sections for a category and turns each server section into a
 * NovelBookBean for a grid list. getNovelBookMallData sends the request and, on success, hands the
 * parsed result to analyticNovelBookMallOriginalBeans. That method calls addHeader and then
 * addArowContent for each usable section, and addArowContent builds its item beans through
 * createMRCBean. addHeader must run first, because addArowContent reads the header it leaves on
 * the book bean to fill in counts and the full row list. Every result and error comes back through
 * OnDataCallBackListener, and page 1 is also cached locally per category.
 */
package com.raldazo.novel.ui.bookmall;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canadapter.much.MuchItemBean;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.novel.constant.NovelConstants;
import com.raldazo.novel.model.NovelBookBean;
import com.raldazo.novel.model.NovelBookMallAllBean;
import com.raldazo.novel.model.NovelBookMallBean;
import com.raldazo.novel.model.NovelBookMallOriginalBean;
import com.raldazo.novel.model.NovelItemInfoBean;
import com.raldazo.novel.utils.NovelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields, so every method works only on its arguments and on the beans it fills in or
 * returns.
 */
public class NovelBookMallChildFragmentHelper {

    /**
     * This is the single result channel for a request. On success allBean and list are set and
     * error is null. When the server answers 200 without sections, allBean is null, list is empty
     * and error holds the network message. On every other failure both are null and error holds
     * the server's msg or the network message.
     */
    public interface OnDataCallBackListener{
        void onDataCallBack(NovelBookMallAllBean allBean,List<NovelBookBean> list, String error);
    }

    /**
     * Requests page "page" of category "kinds" and reports the outcome to callBackListener, which
     * may be null; every callback site checks for null before calling it.
     */
    public void getNovelBookMallData( final String kinds, final String page, boolean isFirstLoad, final OnDataCallBackListener callBackListener) {

        CanOkHttp canOkHttp = CanOkHttp.getInstance();

        if (isFirstLoad){
            // refreshTime is added only when isFirstLoad is true, so requests for later pages go
            // out without it.
            String times = DateHelper.getInstance().getMinLong();
            canOkHttp.add("refreshTime", times);
        }

        // uid is sent only when the global switch equals 1 and a user bean exists; otherwise the
        // request carries no uid.
        if (NovelConstants.novel_is_send_uid == 1){
            UserBean userBean=App.getInstance().getUserBean();
            if (userBean!=null){
                canOkHttp.add("uid",userBean.Uid);
            }
        }

        // The page size is fixed at 40. The explicit parameters are added first and the shared
        // novel parameter map from App is merged in after them.
        canOkHttp.add("pagesize", "40").add("page", page).add("type", kinds).addMap(App.getInstance().getNovelGetMap()).setCacheType(0).url(NovelUtils.getInterfaceApi("getbooklist")).get(2)
                .setCallBack(new CanSimpleCallBack() {
                    @Override
                    public void onResponse(Object result) {
                        // A null result bean skips both branches below and lands in the final
                        // else, which reports the network message.
                        ResultBean resultBean = Utils.getResultBean(result);
                        if (resultBean != null && resultBean.status == 200){
                            NovelBookMallAllBean mallAllBean=null;
                            // Any parse failure of the data string is caught here and leaves
                            // mallAllBean null, so it is reported the same way as a response with
                            // no sections.
                            try {
                                mallAllBean=JSON.parseObject(resultBean.data, NovelBookMallAllBean.class);
                            }catch (Throwable t){
                                t.printStackTrace();
                            }

                            // A response with zero sections counts as an error rather than an
                            // empty page: the listener gets a null allBean, an empty list and the
                            // network message.
                            if (mallAllBean!=null && mallAllBean.novleBooks!=null && mallAllBean.novleBooks.size() >0){

                                // Only page "1" is cached. It is stamped with the current time in
                                // lastTime and stored under a key built from the category, so
                                // kinds "3" is saved as NOVEL_SAVE_KIND_3. Later pages are not
                                // stored by this method.
                                if ("1".equals(page)){
                                    //保存本地数据
                                    mallAllBean.lastTime=System.currentTimeMillis();
                                    NovelUtils.saveObject("NOVEL_SAVE_KIND_" + kinds,mallAllBean);
                                }

                                if (callBackListener!=null){
                                    // The display list is built synchronously inside the response
                                    // callback, so its cost grows with the number of sections and
                                    // items in the response.
                                    callBackListener.onDataCallBack(mallAllBean,analyticNovelBookMallOriginalBeans(mallAllBean),null);
                                }

                            } else {

                                if (callBackListener!=null){
                                    callBackListener.onDataCallBack(null,new ArrayList<>(),getStringMsg(R.string.msg_network_error));
                                }

                            }


                        } else if (resultBean != null){
                            if (callBackListener!=null){
                                // A non-200 status passes the server's own msg through unchanged,
                                // and that msg may itself be null.
                                callBackListener.onDataCallBack(null,null,resultBean.msg);
                            }
                        } else {
                            if (callBackListener!=null){
                                callBackListener.onDataCallBack(null,null,getStringMsg(R.string.msg_network_error));
                            }
                        }

                    }

                    @Override
                    public void onFailure(int errors, int error, String errorMsg) {
                        if (callBackListener!=null){
                            // Transport failures ignore the codes and message supplied by
                            // CanOkHttp and always report the generic network message.
                            callBackListener.onDataCallBack(null,null,getStringMsg(R.string.msg_network_error));
                        }
                    }
                });

    }


    /**
     * 分析小说数据
     * @param novleBooks
     * @return
     */
    public List<NovelBookBean> analyticNovelBookMallOriginalBeans(NovelBookMallAllBean novleBooks){
        // The argument itself must not be null. Only its novleBooks list may be null or empty, and
        // either case yields an empty result list.
        List<NovelBookBean> list=new ArrayList<>();

        if (novleBooks.novleBooks !=null && !novleBooks.novleBooks.isEmpty()){

            // The section's position in the server list, not in the output list, is passed on as
            // the index. Skipped sections therefore leave gaps: if section 1 has no novel_info,
            // the output beans carry indices 0 and 2.
            for (int i = 0; i < novleBooks.novleBooks.size(); i++) {
                NovelBookMallOriginalBean novelBookMall=novleBooks.novleBooks.get(i);
                // Sections that are null or have no items are dropped entirely, with no header and
                // no placeholder bean.
                if (novelBookMall !=null && novelBookMall.novel_info !=null && !novelBookMall.novel_info.isEmpty()){
                    NovelBookBean novelBookBean=new NovelBookBean();
                    // styleType stays the raw display type here; only the header's copy is clamped
                    // in addHeader.
                    novelBookBean.styleType=novelBookMall.getDisplay_type();
                    //解析头
                    addHeader(novelBookBean,novelBookMall);
                    //解析内容
                    addArowContent(novelBookBean,novelBookMall,i);
                    // Only sections that pass the check add a bean, so the output can be shorter
                    // than the server list.
                    list.add(novelBookBean);
                }
            }
        }
        return list;
    }

    //解析头
    public void addHeader(NovelBookBean novelBookBean,NovelBookMallOriginalBean novelOriginalbeans){
        // A title bean is built only for sections with isshowtitle 1 whose display type is not 1,
        // 2, 3, 4, 5 or 11. For all other sections header is left untouched on the new book bean.
        if (novelOriginalbeans.getIsshowtitle() == 1){
            if (novelBookBean.styleType ==4 || novelBookBean.styleType ==11 ||novelBookBean.styleType ==1 ||
                    novelBookBean.styleType ==2 ||novelBookBean.styleType ==3 ||novelBookBean.styleType ==5){

            }else {
                NovelBookMallBean novelBookMallBeanHader = new NovelBookMallBean();
                // The title uses spanSize 6, the same span given to every row bean in
                // addArowContent.
                novelBookMallBeanHader.spanSize = 6;
                novelBookMallBeanHader.layoutId = R.layout.novel_view_book_mall_subject_title;
                novelBookMallBeanHader.styleType=novelOriginalbeans.getDisplay_type();
                // Display types above 73 fall back to 1 on the header only. For example, type 80
                // gives a header styleType of 1 while the book bean keeps 80.
                if (novelBookMallBeanHader.styleType>73){
                    novelBookMallBeanHader.styleType=1;
                }
                novelBookMallBeanHader.title=novelOriginalbeans.title;
                // book_id is the section's id, the same value createMRCBean copies onto every item
                // bean of this section.
                novelBookMallBeanHader.book_id=novelOriginalbeans.book_id;
                novelBookMallBeanHader.is_count_down=novelOriginalbeans.is_count_down;
                novelBookMallBeanHader.count_down=novelOriginalbeans.count_down;
                novelBookMallBeanHader.is_limit_free_statistics=novelOriginalbeans.is_limit_free_statistics;
                novelBookMallBeanHader.entry_words=novelOriginalbeans.entry_words;
                novelBookMallBeanHader.horizonratio=novelOriginalbeans.getHorizonratio();
                novelBookMallBeanHader.interwidth=novelOriginalbeans.getInterwidth();
                novelBookMallBeanHader.outerwidth=novelOriginalbeans.getOuterwidth();
                novelBookMallBeanHader.order_type=novelOriginalbeans.getOrder_type();
                novelBookMallBeanHader.isshowchange=novelOriginalbeans.getIsshowchange();
                novelBookMallBeanHader.isshowdetail=novelOriginalbeans.getIsshowdetail();
                novelBookMallBeanHader.isshowmore=novelOriginalbeans.getIsshowmore();
                // addArowContent later fills comicSize, changeindex and banners on this bean, so
                // it must be called after this method.
                novelBookBean.header=novelBookMallBeanHader;
            }
        }
    }

    //解析item
    public NovelBookMallBean createMRCBean(NovelItemInfoBean itemInfoBean, NovelBookMallOriginalBean novelBookMallOriginalBean, int styleType, int index){
        // Builds one display bean by merging an item's fields with the section-wide layout
        // settings, so all beans from one section share ratio, spacing and show flags. Each call
        // returns a new object; addArowContent calls it twice for a row's first item, once for the
        // row itself and once for the row's own entry.
        NovelBookMallBean novelBookMallBean=new NovelBookMallBean();
        novelBookMallBean.book_id=novelBookMallOriginalBean.book_id;

        novelBookMallBean.novel_id=itemInfoBean.novel_id;
        novelBookMallBean.novel_name=itemInfoBean.novel_name;
        novelBookMallBean.novel_des=itemInfoBean.novel_des;
        novelBookMallBean.novel_author_name=itemInfoBean.novel_author_name;
        novelBookMallBean.novel_coverimg_addr=itemInfoBean.novel_coverimg_addr;
        novelBookMallBean.novel_status=itemInfoBean.novel_status;
        novelBookMallBean.novel_wordscount=itemInfoBean.novel_wordscount;
        novelBookMallBean.novel_type2=itemInfoBean.novel_type2;
        novelBookMallBean.novel_type3=itemInfoBean.novel_type3;
        novelBookMallBean.novel_renqi=itemInfoBean.novel_renqi;
        novelBookMallBean.actUrl=itemInfoBean.action_url;
        novelBookMallBean.novel_book_list_content=itemInfoBean.novel_book_list_content;
        // styleType and index come from the caller rather than the item, so each bean records its
        // section's display type and the section's position in the server list.
        novelBookMallBean.styleType=styleType;
        novelBookMallBean.index=index;

        novelBookMallBean.horizonratio=novelBookMallOriginalBean.getHorizonratio();
        novelBookMallBean.interwidth=novelBookMallOriginalBean.getInterwidth();
        novelBookMallBean.outerwidth=novelBookMallOriginalBean.getOuterwidth();
        novelBookMallBean.order_type=novelBookMallOriginalBean.getOrder_type();
        novelBookMallBean.isshowchange=novelBookMallOriginalBean.getIsshowchange();
        novelBookMallBean.isshowdetail=novelBookMallOriginalBean.getIsshowdetail();
        novelBookMallBean.isshowmore=novelBookMallOriginalBean.getIsshowmore();

        novelBookMallBean.isAutoSlide=novelBookMallOriginalBean.getIsautoslide();

        novelBookMallBean.is_free = itemInfoBean.is_free;
        novelBookMallBean.is_limit_free_statistics=novelBookMallOriginalBean.is_limit_free_statistics;
        novelBookMallBean.entry_words=novelBookMallOriginalBean.entry_words;

        return novelBookMallBean;
    }


    /**
     * Groups a section's items into row beans according to its display type and stores them on
     * novelBookBean. Each row bean is a copy of its row's first item, given the row layout and
     * spanSize 6, and it collects items in arowList or banners. novelBookBean.list keeps only the
     * first row, while the header, if one exists, receives every row.
     */
    public void addArowContent(NovelBookBean novelBookBean,NovelBookMallOriginalBean novelBookMallOriginalBean,int index){

        List<MuchItemBean> lists=new ArrayList<>();

        int showType=novelBookMallOriginalBean.getDisplay_type();
        NovelBookMallBean header = null;
        List<MuchItemBean> headerBannerList=new ArrayList<>();
        // row bean that collects the following items until the next row starts
        NovelBookMallBean rowBean = null;

        // A header exists only when addHeader built one. Here it learns the section's total item
        // count and has changeindex reset to 0.
        if (novelBookBean.header!=null){
            header=(NovelBookMallBean)novelBookBean.header;
            header.comicSize=novelBookMallOriginalBean.novel_info.size();
            header.changeindex=0;
        }

        // Display types outside 1 to 14 match no case. Both lists then stay empty, and the book
        // bean and any header end up with no rows.
        switch (showType){
            case 1:
                // Two items per row: i = 0, 2, 4 start new rows, and every item, including a row's
                // first, is added to the current row's arowList. For example, five items give rows
                // holding 2, 2 and 1.
                for (int i = 0; i < novelBookMallOriginalBean.novel_info.size(); i++) {
                    NovelItemInfoBean itemBeen=novelBookMallOriginalBean.novel_info.get(i);
                    NovelBookMallBean comicRecommendContentBean=createMRCBean(itemBeen,novelBookMallOriginalBean,showType,index);
                    if (i%2 ==0){
                        rowBean=createMRCBean(itemBeen,novelBookMallOriginalBean,showType,index);
                        rowBean.layoutId= R.layout.novel_view_book_mall_subject_1;
                        rowBean.spanSize=6;
                        lists.add(rowBean);
                    }
                    if (rowBean!=null){
                        rowBean.arowList.add(comicRecommendContentBean);
                    }
                }
                if (header!=null) {
                    header.changeSpaceSize = 1;
                    // initIsShowChange receives the number of items per row for the type: 2 here,
                    // 3 for types 5 and 6, 4 for 7 and 8, 5 for 9, 8 for 12 and 1 for 14.
                    header.initIsShowChange(2);
                }
                // The header's list is taken before the cut below, so it keeps all rows.
                headerBannerList=lists;
                if (lists.size() >1){
                    // subList returns a view backed by the full list now held as headerBannerList.
                    // A later structural change to header.banners would make novelBookBean.list
                    // throw ConcurrentModificationException when it is accessed.
                    List<MuchItemBean> newList=lists.subList(0,1);
                    lists=newList;
                }
                break;
            // Uses the same two-per-row grouping as type 1, with only the row layout differing.
            case 2:
                for (int i = 0; i < novelBookMallOriginalBean.novel_info.size(); i++) {
                    NovelItemInfoBean itemBeen=novelBookMallOriginalBean.novel_info.get(i);
                    NovelBookMallBean comicRecommendContentBean=createMRCBean(itemBeen,novelBookMallOriginalBean,showType,index);
                    if (i%2==0){
                        rowBean=createMRCBean(itemBeen,novelBookMallOriginalBean,showType,index);
                        rowBean.layoutId= R.layout.novel_view_book_mall_subject_2;
                        rowBean.spanSize=6;
                        lists.add(rowBean);
                    }
                    if (rowBean!=null){
                        rowBean.arowList.add(comicRecommendContentBean);
                    }
                }
                if (header!=null){
                    header.changeSpaceSize=1;
                    header.initIsShowChange(2);
                }
                headerBannerList=lists;
                if (lists.size()>1){
                    List<MuchItemBean> newList=lists.subList(0,1);
                    lists=newList;
                }
                break;
            // Uses the same two-per-row grouping again, with its own row layout.
            case 3:
                for (int i = 0; i < novelBookMallOriginalBean.novel_info.size(); i++) {
                    NovelItemInfoBean itemBeen=novelBookMallOriginalBean.novel_info.get(i);
                    NovelBookMallBean comicRecommendContentBean=createMRCBean(itemBeen,novelBookMallOriginalBean,showType,index);
                    if (i%2==0){
                        rowBean=createMRCBean(itemBeen,novelBookMallOriginalBean,showType,index);
                        rowBean.layoutId= R.layout.novel_view_book_mall_subject_3;
                        rowBean.spanSize=6;
                        lists.add(rowBean);
                    }
                    if (rowBean!=null){
                        rowBean.arowList.add(comicRecommendContentBean);
                    }
                }
                if (header!=null) {
                    header.changeSpaceSize = 1;
                    header.initIsShowChange(2);
                }
                headerBannerList=lists;
                if (lists.size()>1){
                    List<MuchItemBean> newList=lists.subList(0,1);
                    lists=newList;
                }
                break;

            // Builds a single row. Items 0 and 1 go into arowList and items from index 2 on go
            // into banners, so 6 items give 2 in arowList and 4 in banners. The header gets no
            // change settings for this type.
            case 4:
                for (int i = 0 ; i <novelBookMallOriginalBean.novel_info.size(); i++) {
                    NovelItemInfoBean itemBeen=novelBookMallOriginalBean.novel_info.get(i);
                    NovelBookMallBean comicRecommendContentBean=createMRCBean(itemBeen,novelBookMallOriginalBean,showType,index);

                    if (i==0 ){
                        rowBean=createMRCBean(itemBeen,novelBookMallOriginalBean,showType,index);
                        rowBean.layoutId= R.layout.novel_view_book_mall_subject_4;
                        rowBean.spanSize = 6;
                        lists.add(rowBean);
                    }

                    if (rowBean !=null && i >=2){
                        rowBean.banners.add(comicRecommendContentBean);
                    }
                    if (rowBean !=null && i <2){
                        rowBean.arowList.add(comicRecommendContentBean);
                    }
                }
                headerBannerList=lists;
                if (lists.size() >1){
                    List<MuchItemBean> newList=lists.subList(0,1);
                    lists=newList;
                }
                break;

            // Three items per row: seven items give rows of 3, 3 and 1.
            case 5:
                for (int i = 0; i < novelBookMallOriginalBean.novel_info.size(); i++) {
                    NovelItemInfoBean itemBeen=novelBookMallOriginalBean.novel_info.get(i);
                    NovelBookMallBean comicRecommendContentBean=createMRCBean(itemBeen,novelBookMallOriginalBean,showType,index);

                    if (i%3==0){
                        rowBean=createMRCBean(itemBeen,novelBookMallOriginalBean,showType,index);
                        rowBean.layoutId=R.layout.novel_view_book_mall_subject_5;
                        rowBean.spanSize=6;
                        lists.add(rowBean);
                    }
                    if (rowBean!=null){
                        rowBean.arowList.add(comicRecommendContentBean);
                    }
                }
                if (header!=null){
                    header.changeSpaceSize=1;
                    header.initIsShowChange(3);
                }
                headerBannerList=lists;
                if (lists.size()>1) {
                    List<MuchItemBean> newList=lists.subList(0,1);
                    lists=newList;
                }
                break;

            // Uses the same three-per-row grouping as type 5, with its own layout.
            case 6:
                for (int i = 0; i < novelBookMallOriginalBean.novel_info.size(); i++) {
                    NovelItemInfoBean itemBeen=novelBookMallOriginalBean.novel_info.get(i);
                    NovelBookMallBean comicRecommendContentBean=createMRCBean(itemBeen,novelBookMallOriginalBean,showType,index);
                    if (i%3==0){
                        rowBean=createMRCBean(itemBeen,novelBookMallOriginalBean,showType,index);
                        rowBean.layoutId=R.layout.novel_view_book_mall_subject_6;
                        rowBean.spanSize=6;
                        lists.add(rowBean);
                    }
                    if (rowBean!=null){
                        rowBean.arowList.add(comicRecommendContentBean);
                    }
                }
                if (header!=null){
                    header.changeSpaceSize=1;
                    header.initIsShowChange(3);
                }
                headerBannerList=lists;
                if (lists.size()>1) {
                    List<MuchItemBean> newList=lists.subList(0,1);
                    lists=newList;
                }
                break;
            // Four items per row; type 8 below groups the same way.
            case 7:
                for (int i = 0; i < novelBookMallOriginalBean.novel_info.size(); i++) {
                    NovelItemInfoBean itemBeen=novelBookMallOriginalBean.novel_info.get(i);
                    NovelBookMallBean comicRecommendContentBean=createMRCBean(itemBeen,novelBookMallOriginalBean,showType,index);
                    if (i%4==0){
                        rowBean=createMRCBean(itemBeen,novelBookMallOriginalBean,showType,index);
                        rowBean.layoutId=R.layout.novel_view_book_mall_subject_7;
                        rowBean.spanSize=6;
                        lists.add(rowBean);
                    }
                    if (rowBean!=null){
                        rowBean.arowList.add(comicRecommendContentBean);
                    }
                }
                if (header!=null){
                    header.changeSpaceSize=1;
                    header.initIsShowChange(4);
                }
                headerBannerList=lists;
                if (lists.size()>1){
                    List<MuchItemBean> newList=lists.subList(0,1);
                    lists=newList;
                }
                break;

            case 8:
                for (int i = 0; i < novelBookMallOriginalBean.novel_info.size(); i++) {
                    NovelItemInfoBean itemBeen=novelBookMallOriginalBean.novel_info.get(i);
                    NovelBookMallBean comicRecommendContentBean=createMRCBean(itemBeen,novelBookMallOriginalBean,showType,index);
                    if (i%4 ==0){
                        rowBean=createMRCBean(itemBeen,novelBookMallOriginalBean,showType,index);
                        rowBean.layoutId=R.layout.novel_view_book_mall_subject_8;
                        rowBean.spanSize=6;
                        lists.add(rowBean);
                    }
                    if (rowBean!=null){
                        rowBean.arowList.add(comicRecommendContentBean);
                    }
                }
                if (header!=null){
                    header.changeSpaceSize=1;
                    header.initIsShowChange(4);
                }
                headerBannerList=lists;
                if (lists.size()>1){
                    List<MuchItemBean> newList=lists.subList(0,1);
                    lists=newList;
                }
                break;

            // Five items per row, so twelve items give rows of 5, 5 and 2.
            case 9:
                for (int i = 0; i < novelBookMallOriginalBean.novel_info.size(); i++) {
                    NovelItemInfoBean itemBeen=novelBookMallOriginalBean.novel_info.get(i);
                    NovelBookMallBean comicRecommendContentBean=createMRCBean(itemBeen,novelBookMallOriginalBean,showType,index);
                    if (i%5 ==0){
                        rowBean=createMRCBean(itemBeen,novelBookMallOriginalBean,showType,index);
                        rowBean.layoutId=R.layout.novel_view_book_mall_subject_9;
                        rowBean.spanSize=6;
                        lists.add(rowBean);
                    }

                    if (rowBean!=null){
                        rowBean.arowList.add(comicRecommendContentBean);
                    }
                }
                if (header!=null){
                    header.changeSpaceSize=1;
                    header.initIsShowChange(5);
                }
                headerBannerList=lists;
                if (lists.size()>1){
                    List<MuchItemBean> newList=lists.subList(0,1);
                    lists=newList;
                }
                break;

            // Builds a single row with the split reversed from type 4. Items 0 to 2 go into
            // banners and items from index 3 on go into arowList, so a section with 2 items leaves
            // arowList empty.
            case 10:
                for (int i = 0; i < novelBookMallOriginalBean.novel_info.size(); i++) {
                    NovelItemInfoBean itemBeen=novelBookMallOriginalBean.novel_info.get(i);
                    NovelBookMallBean comicRecommendContentBean=createMRCBean(itemBeen,novelBookMallOriginalBean,showType,index);
                    if (i==0){
                        rowBean=createMRCBean(itemBeen,novelBookMallOriginalBean,showType,index);
                        rowBean.layoutId=R.layout.novel_view_book_mall_subject_10;
                        rowBean.spanSize=6;
                        lists.add(rowBean);
                    }
                    if (rowBean!=null && i<=2){
                        rowBean.banners.add(comicRecommendContentBean);
                    }
                    if (rowBean!=null && i>2){
                        rowBean.arowList.add(comicRecommendContentBean);
                    }
                }
                headerBannerList=lists;
                if (lists.size()>1){
                    List<MuchItemBean> newList=lists.subList(0,1);
                    lists=newList;
                }
                break;

            // Builds a single row in which the first four items fill arowList and the rest go to
            // banners, so 10 items give 4 and 6.
            case 11:
                for (int i = 0; i < novelBookMallOriginalBean.novel_info.size(); i++) {
                    NovelItemInfoBean itemBeen=novelBookMallOriginalBean.novel_info.get(i);
                    NovelBookMallBean comicRecommendContentBean=createMRCBean(itemBeen,novelBookMallOriginalBean,showType,index);
                    if (i==0){
                        rowBean=createMRCBean(itemBeen,novelBookMallOriginalBean,showType,index);
                        rowBean.layoutId= R.layout.novel_view_book_mall_subject_11;
                        rowBean.spanSize=6;
                        lists.add(rowBean);
                    }
                    if (rowBean!=null && i>=4){
                        rowBean.banners.add(comicRecommendContentBean);
                    }
                    if (rowBean!=null && i<4){
                        rowBean.arowList.add(comicRecommendContentBean);
                    }
                }
                headerBannerList=lists;
                if (lists.size()>1){
                    List<MuchItemBean> newList=lists.subList(0,1);
                    lists=newList;
                }
                break;

            // Eight items per row.
            case 12:
                for (int i = 0; i < novelBookMallOriginalBean.novel_info.size(); i++) {
                    NovelItemInfoBean itemBeen=novelBookMallOriginalBean.novel_info.get(i);
                    NovelBookMallBean comicRecommendContentBean=createMRCBean(itemBeen,novelBookMallOriginalBean,showType,index);
                    if (i%8 ==0){
                        rowBean=createMRCBean(itemBeen,novelBookMallOriginalBean,showType,index);
                        rowBean.layoutId=R.layout.novel_view_book_mall_subject_12;
                        rowBean.spanSize=6;
                        lists.add(rowBean);
                    }
                    if (rowBean!=null){
                        rowBean.arowList.add(comicRecommendContentBean);
                    }
                }
                if (header!=null){
                    header.changeSpaceSize=1;
                    header.initIsShowChange(8);
                }
                headerBannerList=lists;
                if (lists.size()>1){
                    List<MuchItemBean> newList=lists.subList(0,1);
                    lists=newList;
                }
                break;

            // Every item lands in the arowList of one row, and no change settings are set on the
            // header.
            case 13:
                for (int i = 0; i < novelBookMallOriginalBean.novel_info.size(); i++) {
                    NovelItemInfoBean itemBeen=novelBookMallOriginalBean.novel_info.get(i);
                    NovelBookMallBean comicRecommendContentBean=createMRCBean(itemBeen,novelBookMallOriginalBean,showType,index);

                    if (i==0){
                        rowBean=createMRCBean(itemBeen,novelBookMallOriginalBean,showType,index);
                        rowBean.layoutId=R.layout.novel_view_book_mall_subject_13;
                        rowBean.spanSize=6;
                        lists.add(rowBean);
                    }
                    if (rowBean!=null){
                        rowBean.arowList.add(comicRecommendContentBean);
                    }
                }
                headerBannerList=lists;
                if (lists.size()>1){
                    List<MuchItemBean> newList=lists.subList(0,1);
                    lists=newList;
                }
                break;
            case 14:
                for (int i = 0; i < novelBookMallOriginalBean.novel_info.size(); i++) {
                    NovelItemInfoBean itemBeen=novelBookMallOriginalBean.novel_info.get(i);
                    NovelBookMallBean comicRecommendContentBean=createMRCBean(itemBeen,novelBookMallOriginalBean,showType,index);
                    // i % 1 is always 0, so each item becomes its own row holding only itself.
                    // After the cut, only the first item's row reaches the book bean.
                    if (i%1==0){
                        rowBean=createMRCBean(itemBeen,novelBookMallOriginalBean,showType,index);
                        rowBean.layoutId= R.layout.novel_view_book_mall_subject_14;
                        rowBean.spanSize=6;
                        lists.add(rowBean);
                    }
                    if (rowBean!=null){
                        rowBean.arowList.add(comicRecommendContentBean);
                    }
                }

                if (header!=null){
                    header.changeSpaceSize=1;
                    header.initIsShowChange(1);
                }

                headerBannerList=lists;
                if (lists.size()>1){
                    List<MuchItemBean> newList=lists.subList(0,1);
                    lists=newList;
                }
                break;

        }

        // the header keeps every row, the book bean shows only the first one
        if (header!=null){
            // The double cast through List<?> is unchecked. It holds because every element added
            // in the cases above is a NovelBookMallBean row.
            header.banners=(List<NovelBookMallBean>)(List<?>)headerBannerList;
        }

        // Replaces the book bean's list with the first row alone, or with an empty list when no
        // row was built.
        novelBookBean.list=lists;

    }


    /**
     * Resolves a string resource through the application context, so no Activity is needed.
     */
    private String getStringMsg(int id){
        return App.getInstance().getApplicationContext().getString(id);
    }


}
