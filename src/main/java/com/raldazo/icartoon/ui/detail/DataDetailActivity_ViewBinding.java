/*
 * Attaches DataDetailActivity's view fields to views found by id under a root view, checking each
 * against its field's type, and sets every one back to null in unbind. The fields cover a toolbar
 * and stat-type selector, a pull-to-refresh area with a scrolling content view and a loading view,
 * book cover and name, summary texts, a line chart and a pie chart with a row of label texts, and
 * two image views. Any missing id, or a view of another type, makes construction fail with an
 * exception before the activity can use the fields.
 */
package com.raldazo.icartoon.ui.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.view.other.LineChart;
import com.raldazo.icartoon.view.other.PieChart;
import com.raldazo.icartoon.view.progress.ProgressLoadingView;
import com.raldazo.icartoon.view.progress.ProgressRefreshView;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class DataDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind clears it, which marks the binding as spent.
     */
    private DataDetailActivity target;

    public DataDetailActivity_ViewBinding(DataDetailActivity target) {
        // The one-argument form searches the activity window's decor view, so the layout must be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public DataDetailActivity_ViewBinding(DataDetailActivity target, View source) {
        this.target = target;

        // Binds the toolbar and the stat-type row; statTypeRl is typed as a FrameLayout, so the
        // view with that id must be one.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", MyToolBar.class);
        target.statTypeTv = Utils.findRequiredViewAsType(source, R.id.stat_type_tv, "field 'statTypeTv'", TextView.class);
        target.statTypeRl = Utils.findRequiredViewAsType(source, R.id.stat_type_rl, "field 'statTypeRl'", FrameLayout.class);
        // Binds the refresh header, content and loading view; the content here is a
        // NestedScrollView, not the RecyclerViewEmpty that the list screens use.
        target.mCanRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'mCanRefreshHeader'", ProgressRefreshView.class);
        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", NestedScrollView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", CanRefreshLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ProgressLoadingView.class);
        // The cover is a Fresco SimpleDraweeView, and the book name and detail views follow it.
        target.sdvBookCover = Utils.findRequiredViewAsType(source, R.id.sdv_book_cover, "field 'sdvBookCover'", SimpleDraweeView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
        target.llBookDetail = Utils.findRequiredViewAsType(source, R.id.ll_book_detail, "field 'llBookDetail'", LinearLayout.class);
        target.tvCheckRankList = Utils.findRequiredViewAsType(source, R.id.tv_check_rank_list, "field 'tvCheckRankList'", TextView.class);
        target.tvDataSelectLaw = Utils.findRequiredViewAsType(source, R.id.tv_data_select_law, "field 'tvDataSelectLaw'", TextView.class);
        target.tvDataDec = Utils.findRequiredViewAsType(source, R.id.tv_data_dec, "field 'tvDataDec'", TextView.class);
        target.llDataSummary = Utils.findRequiredViewAsType(source, R.id.ll_data_summary, "field 'llDataSummary'", LinearLayout.class);
        // LineChart and PieChart are the app's own view classes from its view.other package, not
        // platform widgets.
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
        target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChart.class);
        target.llDatePicker = Utils.findRequiredViewAsType(source, R.id.ll_date_picker, "field 'llDatePicker'", LinearLayout.class);
        // One TextView is bound per chart label id, from tv_chart_kmh through tv_chart_qita, and
        // every one of these ids is required.
        target.tvChartKMH = Utils.findRequiredViewAsType(source, R.id.tv_chart_kmh, "field 'tvChartKMH'", TextView.class);
        target.tvChartZYMK = Utils.findRequiredViewAsType(source, R.id.tv_chart_zymk, "field 'tvChartZYMK'", TextView.class);
        target.tvChartISM = Utils.findRequiredViewAsType(source, R.id.tv_chart_ism, "field 'tvChartISM'", TextView.class);
        target.tvChartMHT = Utils.findRequiredViewAsType(source, R.id.tv_chart_mht, "field 'tvChartMHT'", TextView.class);
        target.tvChartSMH = Utils.findRequiredViewAsType(source, R.id.tv_chart_smh, "field 'tvChartSMH'", TextView.class);
        target.tvChartIYM = Utils.findRequiredViewAsType(source, R.id.tv_chart_iym, "field 'tvChartIYM'", TextView.class);
        target.tvChartMKZ = Utils.findRequiredViewAsType(source, R.id.tv_chart_mkz, "field 'tvChartMKZ'", TextView.class);
        target.tvChartQiTa = Utils.findRequiredViewAsType(source, R.id.tv_chart_qita, "field 'tvChartQiTa'", TextView.class);
        // The money text and the two image views close the list of required views.
        target.tvMasterGetMoney = Utils.findRequiredViewAsType(source, R.id.tv_master_get_money, "field 'tvMasterGetMoney'", TextView.class);
        target.ivSendGift = Utils.findRequiredViewAsType(source, R.id.iv_send_gift, "field 'ivSendGift'", ImageView.class);
        target.ivDataZl = Utils.findRequiredViewAsType(source, R.id.iv_data_zl, "field 'ivDataZl'", ImageView.class);
    }

    @Override
    public void unbind() {
        DataDetailActivity target = this.target;
        // A second unbind throws IllegalStateException instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled in the same order they were bound, so a new view needs a line in both
        // places.
        target.toolBar = null;
        target.statTypeTv = null;
        target.statTypeRl = null;
        target.mCanRefreshHeader = null;
        target.canContentView = null;
        target.mRefresh = null;
        target.mLoadingView = null;
        target.sdvBookCover = null;
        target.tvBookName = null;
        target.llBookDetail = null;
        target.tvCheckRankList = null;
        target.tvDataSelectLaw = null;
        target.tvDataDec = null;
        target.llDataSummary = null;
        target.lineChart = null;
        target.pieChart = null;
        target.llDatePicker = null;
        target.tvChartKMH = null;
        target.tvChartZYMK = null;
        target.tvChartISM = null;
        target.tvChartMHT = null;
        target.tvChartSMH = null;
        target.tvChartIYM = null;
        target.tvChartMKZ = null;
        target.tvChartQiTa = null;
        target.tvMasterGetMoney = null;
        target.ivSendGift = null;
        target.ivDataZl = null;
    }
}
