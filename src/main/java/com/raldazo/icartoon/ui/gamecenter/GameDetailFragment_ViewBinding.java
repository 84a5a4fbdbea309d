/*
 * ButterKnife binder for GameDetailFragment. The constructor finds each of the fragment's sixteen
 * bound views in the source view by id, checks its type and assigns it to the matching field.
 * unbind clears all those fields and may run only once per binder.
 */
package com.raldazo.icartoon.ui.gamecenter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldazo.icartoon.R;

public class GameDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value is how unbind tells it has already
     * run.
     */
    private GameDetailFragment target;

    public GameDetailFragment_ViewBinding(GameDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing from source or the view has the
        // wrong type, and the quoted field name goes into that error. A layout without any one of
        // these ids therefore fails at bind time instead of leaving a null field.
        target.mTvGameDesc = Utils.findRequiredViewAsType(source, R.id.tv_game_desc, "field 'mTvGameDesc'", TextView.class);
        target.mTvGameDescMore = Utils.findRequiredViewAsType(source, R.id.tv_game_desc_more, "field 'mTvGameDescMore'", TextView.class);
        target.mIvGameDescMore = Utils.findRequiredViewAsType(source, R.id.iv_game_desc_more, "field 'mIvGameDescMore'", ImageView.class);
        target.mFlGameDescMore = Utils.findRequiredViewAsType(source, R.id.fl_game_desc_more, "field 'mFlGameDescMore'", FrameLayout.class);
        target.mTvGameUpdate = Utils.findRequiredViewAsType(source, R.id.tv_game_update, "field 'mTvGameUpdate'", TextView.class);
        target.mTvGameUpdateMore = Utils.findRequiredViewAsType(source, R.id.tv_game_update_more, "field 'mTvGameUpdateMore'", TextView.class);
        target.mIvGameUpdateMore = Utils.findRequiredViewAsType(source, R.id.iv_game_update_more, "field 'mIvGameUpdateMore'", ImageView.class);
        target.mFlGameUpdateMore = Utils.findRequiredViewAsType(source, R.id.fl_game_update_more, "field 'mFlGameUpdateMore'", FrameLayout.class);
        target.mTvGameInfo = Utils.findRequiredViewAsType(source, R.id.tv_game_info, "field 'mTvGameInfo'", TextView.class);
        target.mTvGameInfoMore = Utils.findRequiredViewAsType(source, R.id.tv_game_info_more, "field 'mTvGameInfoMore'", TextView.class);
        target.mTvGameRecommend = Utils.findRequiredViewAsType(source, R.id.tv_game_recommend, "field 'mTvGameRecommend'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mLlGameDescMore = Utils.findRequiredViewAsType(source, R.id.ll_game_desc_more, "field 'mLlGameDescMore'", LinearLayout.class);
        target.mLlGameUpdateMore = Utils.findRequiredViewAsType(source, R.id.ll_game_update_more, "field 'mLlGameUpdateMore'", LinearLayout.class);
        target.mLlGameRecommend = Utils.findRequiredViewAsType(source, R.id.ll_game_recommend, "field 'mLlGameRecommend'", LinearLayout.class);
        target.mLlGameInfoMore = Utils.findRequiredViewAsType(source, R.id.ll_game_info_more, "field 'mLlGameInfoMore'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the views are released.
        GameDetailFragment target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every bound field is null, so code in GameDetailFragment that touches these
        // views after unbind will hit null references.
        target.mTvGameDesc = null;
        target.mTvGameDescMore = null;
        target.mIvGameDescMore = null;
        target.mFlGameDescMore = null;
        target.mTvGameUpdate = null;
        target.mTvGameUpdateMore = null;
        target.mIvGameUpdateMore = null;
        target.mFlGameUpdateMore = null;
        target.mTvGameInfo = null;
        target.mTvGameInfoMore = null;
        target.mTvGameRecommend = null;
        target.mRecyclerView = null;
        target.mLlGameDescMore = null;
        target.mLlGameUpdateMore = null;
        target.mLlGameRecommend = null;
        target.mLlGameInfoMore = null;
    }
}
