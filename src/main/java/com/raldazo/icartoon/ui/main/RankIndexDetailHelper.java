/*
 * Fetches index ranking sections and turns them into display rows for a list. getRankDetailHelper
 * unwraps the response into a ResultBean, parses its data as RankIndexDetailBean items, and
 * analyticRankDetailBeans turns each non-empty section into a MainRankBean with an optional
 * header, a footer and one content item that holds the section's first entries, up to a count set
 * by display type. Each response or failure calls the listener once: on success it passes the raw
 * list, the processed list and a null message; otherwise it passes null, an empty list and an
 * error message.
 */
package com.raldazo.icartoon.ui.main;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.MainRankBean;
import com.raldazo.icartoon.model.RankIndexDetailBean;
import com.raldazo.icartoon.model.RankIndexDetailItemBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RankIndexDetailHelper {

    /**
     * 获取F排行榜数据 返回数据
     */
    public void getRankDetailHelper(final Context context, final OnDataCallBackListener callBackListener) {

        CanOkHttp.getInstance().url(Utils.getInterfaceApi("getIndexRankData")).setTag(context).setCacheType(0).get().setCallBack(new CanSimpleCallBack() {
            @Override
            public void onResponse(Object response) {
                List<RankIndexDetailBean> rankdetailbean = null;
                ResultBean bean = Utils.getResultBean(response);
                if (bean != null) {
                    // Status 0 means the data field carries the payload; any other status reports
                    // the server's msg instead.
                    if (bean.status == 0) {//直接获取data
                        try {
                            // A parse failure leaves rankdetailbean null, which falls through to
                            // the network error message below.
                            rankdetailbean = JSON.parseArray(bean.data, RankIndexDetailBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (rankdetailbean != null) {
                            if (callBackListener != null) {
                                callBackListener.onDataCallBack(rankdetailbean,analyticRankDetailBeans(rankdetailbean),null);
                            }
                        } else {
                            if (callBackListener != null) {
                                callBackListener.onDataCallBack(null, getInterval(),getStringMsg(R.string.msg_network_error));
                            }

                        }

                    } else {//返回服务端的错误信息
                        if (callBackListener != null) {
                            callBackListener.onDataCallBack(null, getInterval(),bean.msg);
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onDataCallBack(null, getInterval(),getStringMsg(R.string.msg_network_error));
                    }
                }
            }

            @Override
            public void onFailure(int type, int errType, String errMsg) {
                if (callBackListener != null) {
                    callBackListener.onDataCallBack(null,getInterval(), getStringMsg(R.string.msg_network_error));
                }
            }
        });

    }

    /**
     * 对原数据源进行解析
     * @param rankDetailBeans 原数据源
     */
    private List<MainRankBean> analyticRankDetailBeans(List<RankIndexDetailBean> rankDetailBeans){
        // Starts from a new empty list. Sections that are null or have no entries are skipped, so
        // three sections with an empty second one give two MainRankBeans.
        List<MainRankBean> mainDatas = getInterval();
        for (int i = 0; i < rankDetailBeans.size(); i++) {
            RankIndexDetailBean rankDetailBean = rankDetailBeans.get(i);
            if (rankDetailBean == null || rankDetailBean.list == null || rankDetailBean.list.isEmpty()){
                //容错
                continue;
            }
            MainRankBean rankBean = new MainRankBean();
            rankBean.styleType = rankDetailBean.getDisplay_type();
            // The header must be set before addArowContent, which fills in the header's entry
            // count.
            addHeader(rankBean,rankDetailBean);
            addFooter(rankBean,rankDetailBean);
            addArowContent(rankBean,rankDetailBean);
            mainDatas.add(rankBean);
        }
        return mainDatas;
    }

    /**
     * 为MianRankBean实体设置内容条目集合
     * @param mRankBean MainRankBean实体
     * @param rDetailBean 原数据源实体
     */
    private void addArowContent(MainRankBean mRankBean, RankIndexDetailBean rDetailBean){
        List<RankIndexDetailItemBean> arowCList = new ArrayList<>();
        int type = rDetailBean.getDisplay_type();
        // The header records the section's full entry count, even though the content item holds
        // only the first few entries.
        if (mRankBean.header != null){
            RankIndexDetailItemBean itemBean = (RankIndexDetailItemBean) mRankBean.header;
            itemBean.comicSize = rDetailBean.list.size();
            itemBean.changeindex = 0;
        }
        // Display type picks the layout and how many entries to keep; for example, type 3 with 10
        // entries keeps 3. Any other type adds no content item, so list ends up empty.
        switch (type){
            case 1:
                processingData(5,type,R.layout.view_main_rank_1,arowCList,rDetailBean);
                break;
            case 2:
                processingData(5,type,R.layout.view_main_rank_2,arowCList,rDetailBean);
                break;
            case 3:
                processingData(3,type,R.layout.view_main_rank_3,arowCList,rDetailBean);
                break;
            case 4:
                processingData(5,type,R.layout.view_main_rank_4,arowCList,rDetailBean);
                break;
            case 5:
                processingData(6,type,R.layout.view_main_rank_5,arowCList,rDetailBean);
                break;
            case 6:
                processingData(5,type,R.layout.view_main_rank_6,arowCList,rDetailBean);
                break;
            case 7:
                processingData(4,type,R.layout.view_main_rank_7,arowCList,rDetailBean);
                break;
            case 8:
                processingData(6,type,R.layout.view_main_rank_8,arowCList,rDetailBean);
                break;
            case 9:
                processingData(4,type,R.layout.view_main_rank_9,arowCList,rDetailBean);
                break;
            case 10:
                processingData(4,type,R.layout.view_main_rank_10,arowCList,rDetailBean);
                break;
            default:
                break;
        }
        mRankBean.list = arowCList;
    }

    /**
     * 根据不同的条跳布局的特殊性需要对数据进行单独的处理
     * @param size 最多取的条目数
     * @param styleType 条目布局类型
     * @param layoutId 对应布局id
     * @param arowList 实体集合
     * @param rDetailBean 数据源
     */
    private void processingData(int size,int styleType,int layoutId,List<RankIndexDetailItemBean> arowList,RankIndexDetailBean rDetailBean){
        if (rDetailBean.list == null ||rDetailBean.list.size() == 0){
            return;
        }

        // The content item is a new bean that copies the first entry's fields, so it also carries
        // the top entry's data alongside the list of kept entries.
        RankIndexDetailItemBean detailItemBean =  createRDBean(rDetailBean.list.get(0),rDetailBean,styleType);
        detailItemBean.styleType = styleType;
        detailItemBean.layoutId = layoutId;
        // Header, footer and content items all use a span size of 6.
        detailItemBean.spanSize = 6;
        detailItemBean.headerTitle = rDetailBean.name;

        // Adds entries until index i reaches size; with size 5 and 8 entries, indices 0 to 4 are
        // added and the loop stops at 5.
        for (int i = 0; i < rDetailBean.list.size() ; i++) {
            RankIndexDetailItemBean dItemBean = rDetailBean.list.get(i);
            if (detailItemBean != null && i < size){
                detailItemBean.arowList.add(dItemBean);
            }else {
                break;
            }
        }
        arowList.add(detailItemBean);
    }

    /**
     * 创建排行榜条目详情数据源中数据实体
     * @param irDItemBean 实体中对应的数据源
     * @param rDetailBean 原数据源实体
     * @param styleType 对应条目布局类型
     * @return 排行榜条目详情数据源中数据实体
     */
    private RankIndexDetailItemBean createRDBean(RankIndexDetailItemBean irDItemBean,RankIndexDetailBean rDetailBean,int styleType){
        // Copies only the fields listed here; layoutId, spanSize and headerTitle are set by the
        // caller.
        RankIndexDetailItemBean rankIDItemBean = new RankIndexDetailItemBean();
        rankIDItemBean.comic_id = irDItemBean.comic_id;
        rankIDItemBean.author_name = irDItemBean.author_name;
        rankIDItemBean.count_num = irDItemBean.count_num;
        rankIDItemBean.comic_name = irDItemBean.comic_name;
        rankIDItemBean.sort_typelist = irDItemBean.sort_typelist;
        rankIDItemBean.styleType = styleType;
        return rankIDItemBean;
    }

    /**
     * 添加尾部布局
     * @param mRankBean 实体
     * @param rDetailBean 原数据源
     */
    private void addFooter(MainRankBean mRankBean,RankIndexDetailBean rDetailBean){
        // Every kept section gets a footer, even when its display type adds no content item.
        RankIndexDetailItemBean detailItemBean =new RankIndexDetailItemBean();
        detailItemBean.spanSize = 6;
        detailItemBean.layoutId = R.layout.item_main_footer;
        detailItemBean.styleType = rDetailBean.getDisplay_type();
        mRankBean.footer = detailItemBean;
    }

    /**
     * 添加头部布局
     * @param mRankBean 主实体
     * @param mDetailBean 原数据源
     */
    private void addHeader(MainRankBean mRankBean, RankIndexDetailBean mDetailBean){
        // A header is only created when the section asks for its title to be shown; otherwise
        // header stays unset and addArowContent leaves it alone.
        if (mDetailBean.getIsShowTitle()){
            RankIndexDetailItemBean detailItemBean =new RankIndexDetailItemBean();
            detailItemBean.spanSize = 6;
            detailItemBean.layoutId = R.layout.item_main_rank_tab;
            detailItemBean.styleType = mDetailBean.getDisplay_type();
            detailItemBean.type = mDetailBean.type;
            detailItemBean.headerTitle = mDetailBean.name;
            detailItemBean.headerType = mDetailBean.type;
            mRankBean.header = detailItemBean;
        }
    }

    /**
     * 获取MainRankBean集合
     * @return 返回MainRankBean集合实例
     */
    public List<MainRankBean> getInterval() {
        return new ArrayList<>();
    }

    /**
     * 资源id获取字符串
     * @param resId 字符串id
     * @return 返回字符串
     */
    private String getStringMsg(int resId){
        // Reads the string through the application context, so no Activity is needed.
        return App.getInstance().getApplicationContext().getString(resId);
    }

    /**
     * 内部接口，用来方法数据回调
     */
    public interface OnDataCallBackListener {
        /**
         * 经处理过的数据回调方法
         * @param resultBeans 原数据源
         * @param mainBeans 经过处理后的数据源
         * @param errMsg 错误信息
         */
        void onDataCallBack(List<RankIndexDetailBean> resultBeans,List<MainRankBean> mainBeans,String errMsg);
    }

}
