/*
 * Fetches the detailed ranking sections and turns them into the display sections that a ranking
 * screen lists. getRankDetailHelper sends the request and hands the result to a listener. On
 * success, analyticRankDetailBeans gives each non-empty raw section a header, a footer and one row
 * of leading items, placed after a leading section from getInterval. Every error path reports null
 * raw data, the getInterval list on its own and a message.
 */
package com.raldazo.icartoon.ui.main;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.canyinghao.canokhttp.CanOkHttp;
import com.canyinghao.canokhttp.callback.CanSimpleCallBack;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.MainRankBean;
import com.raldazo.icartoon.model.RankDetailBean;
import com.raldazo.icartoon.model.RankDetailItemBean;
import com.raldazo.icartoon.model.ResultBean;
import com.raldazo.icartoon.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RankDetailHelper {

    public interface OnDataCallBackListener {
        /**
         * data is null on every error path. list is never null. msg is null only on success.
         */
        void onDataCallBack(List<RankDetailBean> data, List<MainRankBean> list, String msg);
    }

    /**
     * Requests at most ten entries per section for the given rank type, with an empty stat_type. A
     * missing result, a status other than 0, or a data field that fails to parse or yields null
     * all lead to the error callback. That callback uses the server's msg when a result exists and
     * the network-error string otherwise. Each listener call is skipped when the listener is null.
     */
    public void getRankDetailHelper(final Context context, String getType, final OnDataCallBackListener callBackListener) {
        CanOkHttp.getInstance()
                .url(Utils.getInterfaceApi("getranklistdetail"))
                .add("rank_type", getType)
                .add("limit", "10")
                .add("stat_type", "")
                .setTag(context).setCacheType(0).get().setCallBack(new CanSimpleCallBack() {

            @Override
            public void onResponse(Object response) {
                ResultBean resultBean = Utils.getResultBean(response);
                if (null != resultBean && resultBean.status == 0) {
                    List<RankDetailBean> datalist = null;
                    try {
                        datalist = JSON.parseArray(resultBean.data, RankDetailBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (datalist != null) {
                        if (null != callBackListener) {
                            callBackListener.onDataCallBack(datalist, analyticRankDetailBeans(datalist), null);
                        }
                    } else {
                        if (null != callBackListener) {
                            callBackListener.onDataCallBack(null, getInterval(), getStringMsg(R.string.msg_network_error));
                        }
                    }
                } else {
                    if (resultBean != null) {
                        if (null != callBackListener) {
                            callBackListener.onDataCallBack(null, getInterval(), resultBean.msg);
                        }
                    } else {
                        if (null != callBackListener) {
                            callBackListener.onDataCallBack(null, getInterval(), getStringMsg(R.string.msg_network_error));
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errCode, int headCode, String msg) {
                if (null != callBackListener) {
                    callBackListener.onDataCallBack(null, getInterval(), getStringMsg(R.string.msg_network_error));
                }

            }
        });
    }


    /**
     * Starts from the getInterval section and appends one section per non-null entry with a
     * non-empty list. For example, three entries where one has an empty list give three sections:
     * the leading one plus two. addHeader must run before addArowContent, because addArowContent
     * writes into the header.
     */
    private List<MainRankBean> analyticRankDetailBeans(List<RankDetailBean> list) {
        List<MainRankBean> detailBeanList = getInterval();
        for (int i = 0; i < list.size(); i++) {
            RankDetailBean bean = list.get(i);
            if (null != bean) {
                if (bean.list != null && !bean.list.isEmpty()) {
                    MainRankBean mainRankBean = new MainRankBean();
                    mainRankBean.styleType = bean.getDisplay_type();
                    addHeader(mainRankBean, bean);
                    addFooter(mainRankBean, bean);
                    addArowContent(mainRankBean, bean);
                    detailBeanList.add(mainRankBean);
                }
            }
        }
        return detailBeanList;
    }

    private void addArowContent(MainRankBean mainRankBean, RankDetailBean rankDetailBean) {
        List<RankDetailItemBean> arowContentList = new ArrayList<>();
        int displastyle = rankDetailBean.getDisplay_type();
        // When a title header exists, it records the section's item count and resets changeindex
        // to 0.
        if (mainRankBean.header != null) {
            ((RankDetailItemBean) mainRankBean.header).comicSize = rankDetailBean.list.size();
            ((RankDetailItemBean) mainRankBean.header).changeindex = 0;
        }
        // Display types 1 to 4 take the first five items and type 5 takes six, each with its own
        // layout. Any other type leaves the section's list empty.
        switch (displastyle) {
            case 1: {
                processingData(5, displastyle, R.layout.view_main_rank_day, arowContentList, rankDetailBean);

            }
            break;
            case 2: {
                processingData(5, displastyle, R.layout.view_main_rank_week, arowContentList, rankDetailBean);
            }
            break;
            case 3: {
                processingData(5, displastyle, R.layout.view_main_rank_month, arowContentList, rankDetailBean);

            }
            break;

            case 4: {
                processingData(5, displastyle, R.layout.view_main_rank_dark_horse, arowContentList, rankDetailBean);
            }
            break;
            case 5: {
                processingData(6, displastyle, R.layout.view_main_rank_dark_total, arowContentList, rankDetailBean);

            }
            break;
        }


        mainRankBean.list = arowContentList;
    }

    /**
     * Builds one row item for the whole section. Its own fields copy the first entry, and its
     * arowList holds up to num entries, starting with that same first entry. With num 5 and eight
     * entries the row holds five; with three entries it holds all three. A null or empty list adds
     * nothing.
     */
    private void processingData(int num, int styleType, int layoutId, List<RankDetailItemBean> arowContentList, RankDetailBean rankDetailBean) {
        if (rankDetailBean.list != null && rankDetailBean.list.size() != 0) {
            RankDetailItemBean bean = createRDBean(rankDetailBean.list.get(0), rankDetailBean, styleType);
            bean.styleType = styleType;
            bean.layoutId = layoutId;
            bean.spanSize = 6;
            for (int i = 0; i < rankDetailBean.list.size(); i++) {
                RankDetailItemBean rankDetailItemBean = rankDetailBean.list.get(i);
                if (null != bean) {
                    if (i < num) {
                        bean.arowList.add(rankDetailItemBean);
                    } else {
                        break;
                    }
                }
            }
            arowContentList.add(bean);
        }
    }

    /**
     * Copies only the id, author, num, name and comic type of the given entry; all other fields
     * keep their defaults.
     */
    private RankDetailItemBean createRDBean(RankDetailItemBean originbean, RankDetailBean rankDetailBean, int displastyle) {
        RankDetailItemBean bean = new RankDetailItemBean();
        bean.comic_id = originbean.comic_id;
        bean.author = originbean.author;
        bean.num = originbean.num;
        bean.name = originbean.name;
        bean.comic_type = originbean.comic_type;
        bean.styleType = displastyle;
        return bean;
    }

    /**
     * Every section gets a footer item with span 6, tagged with the section's display type.
     */
    private void addFooter(MainRankBean mainRankBean, RankDetailBean rankDetailBean) {
        RankDetailItemBean footerBean = new RankDetailItemBean();
        footerBean.spanSize = 6;
        footerBean.layoutId = R.layout.item_main_footer;
        footerBean.styleType = rankDetailBean.getDisplay_type();
        mainRankBean.footer = footerBean;
    }

    /**
     * A header item is added only when the section asks for its title to be shown. The header
     * carries the section's name and type.
     */
    private void addHeader(MainRankBean mainRankBean, RankDetailBean rankDetailBean) {
        if (rankDetailBean.getIsShowTitle()) {
            RankDetailItemBean headerbean = new RankDetailItemBean();
            headerbean.spanSize = 6;
            headerbean.layoutId = R.layout.item_main_rank_tab;
            headerbean.styleType = rankDetailBean.getDisplay_type();
            headerbean.headerTitle = rankDetailBean.name;
            headerbean.headerType = rankDetailBean.type;
            mainRankBean.header = headerbean;

        }
    }


    /**
     * Builds a new list each time, holding one section of style 0 with an empty item list and only
     * a footer, so callers can append to it.
     */
    public List<MainRankBean> getInterval() {
        List<MainRankBean> detailBeanList = new ArrayList<>();
        MainRankBean mainRankBean = new MainRankBean();
        mainRankBean.styleType = 0;
        RankDetailItemBean footerBean = new RankDetailItemBean();
        footerBean.spanSize = 6;
        footerBean.layoutId = R.layout.item_main_footer;
        footerBean.styleType = 0;
        mainRankBean.footer = footerBean;
        mainRankBean.list = new ArrayList<>();
        detailBeanList.add(mainRankBean);
        return detailBeanList;
    }

    /**
     * Resolves the text through the application context, so no screen context is needed.
     */
    private String getStringMsg(int id) {
        return App.getInstance().getApplicationContext().getString(id);
    }
}
