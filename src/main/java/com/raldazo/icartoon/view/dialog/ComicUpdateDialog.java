/*
 * Pops up a fixed-width dialog that lists subscribed comics in a three-column grid and offers a
 * jump to the subscription screen. The constructor picks a layout per platform, looks up and
 * styles its views, wires the click handlers and sets the content view. onCreate then sizes the
 * window. Callers fill the dialog through setData for the grid and setTitleNum for the count text.
 * Action and count taps dismiss the dialog and then navigate, through MainActivity when that is
 * the host and through an ARouter route otherwise; cancel and root taps only dismiss.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.canyinghao.candialog.CanAppCompatDialog;
import com.canyinghao.canrecyclerview.GridLayoutManagerFix;
import com.canyinghao.canrecyclerview.RecyclerViewEmpty;
import com.canyinghao.canrecyclerview.VerticalDividerItemDecoration;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.db.CollectionBean;
import com.raldazo.icartoon.ui.MainActivity;
import com.raldazo.icartoon.ui.adapter.ComicUpdateDialogAdapter;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;

public class ComicUpdateDialog extends CanAppCompatDialog {

    private ComicUpdateDialogAdapter adapter;
    private final Activity mActivity;
    private TextView tvTag;
    private RecyclerViewEmpty recyclerViewEmpty;
    private TextView tvAction;
    private TextView tvNum;
    private TextView tvCancel;
    private FrameLayout llRoot;

    public ComicUpdateDialog(Context context) {
        super(context);
        // The cast throws unless the context is an Activity, and the activity is needed later for
        // navigation and string formatting.
        mActivity = (Activity) context;

        // The checks run in order and the first true one picks the layout. Every variant must
        // contain each id looked up below, because the results are used without null checks.
        int layoutId = R.layout.dialog_comic_update;
        if (PlatformBean.isKmh()) {
            layoutId = R.layout.dialog_comic_update_kmh;
        } else if (PlatformBean.isIym()) {
            layoutId = R.layout.dialog_comic_update_iym;
        } else if (PlatformBean.isSmh()) {
            layoutId = R.layout.dialog_comic_update_smh;
        }

        View view = LayoutInflater.from(context).inflate(layoutId, null);
        tvTag = view.findViewById(R.id.tv_tag);
        recyclerViewEmpty = view.findViewById(R.id.recycler);
        tvAction = view.findViewById(R.id.tv_action);
        tvNum = view.findViewById(R.id.tv_num);
        tvCancel = view.findViewById(R.id.tv_cancel);
        llRoot = view.findViewById(R.id.ll_root);


        Utils.changeFont(getContext(), tvTag);
        Utils.changeFont(getContext(), tvAction);
        Utils.changeFont(getContext(), tvCancel);
        Utils.changeFont(getContext(), tvNum);

        // One 12dp value is used both as the gap between columns and as the left padding, so the
        // first column sits as far from the edge as the columns sit from each other.
        int space = PhoneHelper.getInstance().dp2Px(12.0F);
        recyclerViewEmpty.setLayoutManager(new GridLayoutManagerFix(context, 3));

        recyclerViewEmpty.addItemDecoration(new VerticalDividerItemDecoration.Builder(context).color(Color.TRANSPARENT).size
                (space).build());
        recyclerViewEmpty.setPadding(space, 0, 0, 0);


        adapter = new ComicUpdateDialogAdapter(recyclerViewEmpty, mActivity, this);
        recyclerViewEmpty.setAdapter(adapter);

        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog dismisses before navigating so it does not stay on top of the screen
                // being opened.
                dismiss();
                if (mActivity instanceof MainActivity) {
                    ((MainActivity) mActivity).goSubscribe();
                } else {
                    // greenChannel bypasses ARouter interceptors for this jump, and withTransition
                    // applies the paired in and out animations.
                    ARouter.getInstance().build(Utils.getMySubscriberActivityString()).greenChannel().withTransition(R.anim.anima_alpha_share_in, R.anim.anima_alpha_share_out).navigation();
                }
            }
        });


        // The count text repeats the action button's behaviour, so either tap leads to the
        // subscription screen.
        tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mActivity instanceof MainActivity) {
                    ((MainActivity) mActivity).goSubscribe();
                } else {
                    ARouter.getInstance().build(Utils.getMySubscriberActivityString()).greenChannel().withTransition(R.anim.anima_alpha_share_in, R.anim.anima_alpha_share_out).navigation();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        setContentView(view);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Once the dialog is created, the window is fixed at 320dp wide with height following the
        // content, and the background is made transparent so only the layout draws.
        Window window = getWindow();
        if (window != null) {
            window.setLayout(PhoneHelper.getInstance().dp2Px(320.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(R.drawable.transparent_bg);
        }

    }


    public void setData(List<CollectionBean> list) {
        // The list goes to the adapter unchanged; the grid shows whatever the adapter makes of it.
        adapter.setList(list);
    }


    public void setTitleNum(String num) {
        // On the smh platform the count is formatted into the tag line. On other platforms it goes
        // on the count text with an arrow, so "5" shows as "5 >".
        if (PlatformBean.isSmh()) {
            tvTag.setText(mActivity.getString(R.string.comic_update_remind_up, num));
        } else {
            tvNum.setText(num + " >");
        }
    }

}
