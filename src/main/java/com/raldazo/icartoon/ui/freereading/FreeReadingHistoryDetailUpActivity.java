/*
 * Shows one free-reading history entry of another model type as a fixed card with cover, source
 * name, time, comic name, chapter name and a status icon. initView reads the entry from the intent
 * extra and fills every view at once. Tapping the cover opens the comic's detail screen.
 */
package com.raldazo.icartoon.ui.freereading;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.model.FreeReadingHistoryUpBean;
import com.raldazo.icartoon.utils.UncheckedUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

/**
 * 免费阅读历史
 */
public class FreeReadingHistoryDetailUpActivity extends SwipeBackActivity {
    /**
     * The share buttons and layout rows are bound, but this class gives them no listener or text.
     */
    @BindView(R.id.tool_bar)
    MyToolBar toolBar;
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.ll_dotted_line)
    LinearLayout llDottedLine;
    @BindView(R.id.ll_share_qq)
    LinearLayout llShareQq;
    @BindView(R.id.ll_share_qqzone)
    LinearLayout llShareQqzone;
    @BindView(R.id.ll_share_wechat)
    LinearLayout llShareWechat;
    @BindView(R.id.ll_share_circle)
    LinearLayout llShareCircle;
    @BindView(R.id.ll_share_weibo)
    LinearLayout llShareWeibo;
    @BindView(R.id.ll_share_row)
    LinearLayout llShareRow;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.ll_top_title)
    LinearLayout llTopTitle;
    @BindView(R.id.sdv_book_cover)
    SimpleDraweeView sdvBookCover;
    @BindView(R.id.tv_get_source)
    TextView tvGetSource;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_book_chapter)
    TextView tvBookChapter;
    @BindView(R.id.iv_get_status)
    ImageView ivGetStatus;

    /**
     * Set from the intent extra; initView reads its fields straight away, so the extra must be
     * present.
     */
    private FreeReadingHistoryUpBean.ItemsBean freeReadingHistoryBean;



    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_free_reading_history_detail_up);
        ButterKnife.bind(this);
        setToolbar(toolBar);
        toolBar.setTextCenter(R.string.free_reading_history_detail);


        Intent intent = getIntent();
        if (intent.hasExtra("intent_bean")) {
            freeReadingHistoryBean = UncheckedUtil.cast(intent.getSerializableExtra("intent_bean"));
        }

        Utils.setDraweeImage(sdvBookCover,Utils.replaceFrontUrl_3_4(freeReadingHistoryBean.comic_id));
        tvGetSource.setText(freeReadingHistoryBean.action_name);
        // create_time is formatted by DateHelper's getTimeString10 and then inserted into the
        // free_read_inv_time string.
        tvDate.setText(context.getString(R.string.free_read_inv_time,DateHelper.getInstance().getTimeString10(freeReadingHistoryBean.create_time)));
        tvBookName.setText(freeReadingHistoryBean.comic_name);
        tvBookChapter.setText(freeReadingHistoryBean.chapter_name);
        // The status icon is the same for every entry, whatever the bean holds.
        ivGetStatus.setImageResource(R.mipmap.icon_free_yes);



        sdvBookCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the comic's detail screen from the entry's id and name.
                Utils.startDetailActivity(v,context,freeReadingHistoryBean.comic_id,freeReadingHistoryBean.comic_name,false,"other");
            }
        });



    }


}
