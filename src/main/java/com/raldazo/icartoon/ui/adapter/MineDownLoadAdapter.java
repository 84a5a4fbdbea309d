/*
 * Binds downloaded comics into a RecyclerView list. Each DownLoadBean row gets a cover built from
 * its comic id, the comic name, a relative download time and a status line. Tapping the row opens
 * the downloading page with request code 101. The target page comes from
 * getDownLoadingActivityClass, so a subclass can change it without touching the binding. Long
 * presses on the row container are passed to the adapter's child long-click mechanism, which
 * setItemListener sets up.
 */
package com.raldazo.icartoon.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.DateHelper;
import com.raldazo.icartoon.helper.FileHelper;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.db.DownLoadBean;
import com.raldazo.icartoon.ui.down.DownLoadingActivity;
import com.raldazo.icartoon.utils.Utils;

public class MineDownLoadAdapter extends CanRVAdapter<DownLoadBean> {

    private Activity mActivity;
    /**
     * Decode size in pixels for the cover, 105 by 140 dp, computed once per adapter and passed to
     * every image load.
     */
    private final int w = PhoneHelper.getInstance().dp2Px(105);
    private final int h = PhoneHelper.getInstance().dp2Px(140);

    public MineDownLoadAdapter(Activity context, RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_list_mine_down);
        this.mActivity = context;
    }

    @Override
    protected void setView(CanHolderHelper canHolderHelper, int i, DownLoadBean mBean) {
        // A null item returns before any view is set, so a recycled row keeps whatever it showed
        // before.
        if (null == mBean) {
            return;
        }
        Utils.setDraweeImage((SimpleDraweeView) canHolderHelper.getView(R.id.iv_item), Utils.replaceFrontUrl_3_4(mBean.comic_id), w, h);
        canHolderHelper.setVisibility(R.id.ll_icon, View.VISIBLE);
        canHolderHelper.setText(R.id.tv_icon, R.string.opr_manage);
        canHolderHelper.setImageResource(R.id.iv_icon, R.mipmap.icon_main_more);

        canHolderHelper.setText(R.id.tv_name, mBean.comic_name);

        // A download_time of 0 gets the fixed just-now string instead of being passed to
        // getRencentTime. Both branches write to tv_newest and keep tv_time invisible.
        if (mBean.download_time == 0) {
            canHolderHelper.setVisibility(R.id.tv_time, View.INVISIBLE);
            canHolderHelper.setText(R.id.tv_newest, R.string.msg_date_just_now);

        } else {
            canHolderHelper.setVisibility(R.id.tv_time, View.INVISIBLE);
            canHolderHelper.setText(R.id.tv_newest, DateHelper.getInstance().getRencentTime(mBean.download_time));

        }

        //进度条
        if (mBean.status == 1) {
            // The progress bar is hidden and tv_history_read is shown in every status branch. Only
            // the text differs.
            canHolderHelper.setVisibility(R.id.progressbar, View.GONE);
            canHolderHelper.setVisibility(R.id.tv_history_read, View.VISIBLE);
            canHolderHelper.setText(R.id.tv_history_read, R.string.downloading);

        } else {
            canHolderHelper.setVisibility(R.id.progressbar, View.GONE);
            canHolderHelper.setVisibility(R.id.tv_history_read, View.VISIBLE);
            String text;
            // Statuses 2, 3 and 5 show fixed strings, and 3 and 5 share the paused text. Any other
            // value falls to the default, which shows the cached count and then, after two spaces,
            // the size that byteToMB converts from comic_size.
            switch (mBean.status) {
                case 2:
                    text = mActivity.getString(R.string.download_wait);
                    canHolderHelper.setText(R.id.tv_history_read, text);
                    break;
                case 3:
                    text = mActivity.getString(R.string.cache_some_pause);
                    canHolderHelper.setText(R.id.tv_history_read, text);
                    break;
                case 5:
                    text = mActivity.getString(R.string.cache_some_pause);
                    canHolderHelper.setText(R.id.tv_history_read, text);
                    break;
                default:
                    text = mActivity.getString(R.string.cache_some, String.valueOf(mBean.comic_down_count));
                    canHolderHelper.setText(R.id.tv_history_read, text + "  " + mActivity.getString(R.string.cache_zone, FileHelper.getInstance().byteToMB(mBean.comic_size)));
                    break;


            }


        }


        // The listener is attached again on every bind, so it captures the current mBean rather
        // than the item the recycled view held before.
        canHolderHelper.getView(R.id.ll_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.noMultiClick(v);
                ComicBean bean = new ComicBean();
                bean.comic_id = mBean.comic_id;
                bean.comic_name = mBean.comic_name;
                // If the bean has chapters, it goes whole. checkDataTooBig may flag it, and a
                // flagged bean is stored on App instead of in the intent extras. Otherwise only
                // the id and title are sent as extras.
                if (bean.comic_chapter != null) {
                    Intent intent = new Intent(mActivity, getDownLoadingActivityClass());

                    if (!bean.isTooBig) {
                        Utils.checkDataTooBig(bean);
                    }
                    if (bean.isTooBig) {
                        App.getInstance().setBigComicBean(bean);
                    } else {
                        intent.putExtra("intent_bean", bean);
                    }
                    // Both launch paths use request code 101, so the host activity gets the result
                    // the same way either way.
                    Utils.startActivityForResult(null, mActivity, intent, 101);
                } else {
                    Intent intent = new Intent(mActivity, getDownLoadingActivityClass()).putExtra("intent_id", bean.comic_id).putExtra("intent_title", bean.comic_name);
                    Utils.startActivityForResult(null, mActivity, intent, 101);
                }


            }
        });

    }


    /**
     * The page a tapped download opens.
     */
    protected Class<? extends Activity> getDownLoadingActivityClass() {
        // Both launch paths in setView read the target page from here.
        return DownLoadingActivity.class;
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {

        // Only ll_collection reports long clicks. It is the same view whose click opens the
        // download page.
        helper.setItemChildLongClickListener(R.id.ll_collection);
    }


}
