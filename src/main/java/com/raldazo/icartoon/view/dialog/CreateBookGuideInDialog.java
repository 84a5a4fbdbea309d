/*
 * A full-screen, transparent-background guide overlay that labels the parts of the book-creation
 * screen. The constructor inflates and binds twelve views, sets the second guide line from an HTML
 * string, and registers a dismiss listener that stores false through
 * SetConfigBean.putSetCreateBookGuideIn. On the mht platform it also gives the publish label a
 * background, a left margin and padding. Every bound click target, the root included, only
 * dismisses, so any tap closes the guide and stores the flag.
 */
package com.raldazo.icartoon.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.SetConfigBean;

public class CreateBookGuideInDialog extends BaseAppCompatDialog {

    private Context mcontext;
    private View view;
    @BindView(R.id.tv_create_book_guide_inline_1)
    TextView tvCreateBookGuideinLine1;
    @BindView(R.id.iv_create_book_guide_in_line_1)
    ImageView ivCreateBookGuideinLine1;
    @BindView(R.id.iv_create_book_guide_in_line_2)
    ImageView ivCreateBookGuideinLine2;
    @BindView(R.id.iv_create_book_guide_in_line_3)
    ImageView ivCreateBookGuideinLine3;
    @BindView(R.id.tv_create_book_guide_inline_1_2)
    TextView tvCreateBookGuideinLine2;
    @BindView(R.id.tv_create_book_guide_inline_3)
    TextView tvCreateBookGuideinLine3;
    @BindView(R.id.tv_publish_guide)
    TextView tvPublishGuide;
    @BindView(R.id.ll_create_book_guide_in_line_2)
    LinearLayout llCreateBookGuideinLine2;
    @BindView(R.id.tv_book_name_guide)
    TextView tvBookNameGuide;
    @BindView(R.id.ll_add_comic_guide)
    RelativeLayout llAddComicGuide;
    /**
     * Bound by a numeric id rather than an R.id constant; the inflated layout must have a
     * RelativeLayout with that id, or binding fails.
     */
    @BindView(7098)
    RelativeLayout rootViewBookGuide;
    @BindView(R.id.rl_book_name_guide)
    RelativeLayout rlBookNameGuide;

    public CreateBookGuideInDialog(Context context) {
        super(context);

        this.mcontext = context;
        view = LayoutInflater.from(context).inflate(R.layout.view_create_book_guide_in, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Only the second guide line gets HTML text here; the other labels keep the text the
        // layout gives them.
        tvCreateBookGuideinLine2.setText(Html.fromHtml(mcontext.getString(R.string.create_book_guide_2)));
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The flag is stored on each dismissal, including ones not caused by a tap.
                SetConfigBean.putSetCreateBookGuideIn(mcontext, false);

            }
        });
        if (PlatformBean.isMht()) {
            tvPublishGuide.setBackgroundResource(R.drawable.shape_complete_bg);
            // The cast requires the publish label's parent to be a LinearLayout; any other parent
            // type throws ClassCastException.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvPublishGuide.getLayoutParams();
            // dp values are converted to pixels for the current screen: a 5 dp left margin, with 4
            // dp horizontal and 2 dp vertical padding.
            lp.leftMargin = PhoneHelper.getInstance().dp2Px(5);
            tvPublishGuide.setLayoutParams(lp);
            int padding4 = PhoneHelper.getInstance().dp2Px(4);
            int padding2 = PhoneHelper.getInstance().dp2Px(2);
            tvPublishGuide.setPadding(padding4, padding2, padding4, padding2);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // The dialog fills the screen with a transparent background so the guide draws over
            // the screen behind it.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(R.drawable.transparent_bg);
        }
    }

    /**
     * All nine ids share this handler, and it only dismisses; the view argument is not read.
     */
    @OnClick({R.id.ll_add_comic_guide, R.id.iv_create_book_guide_in_line_1, R.id.tv_create_book_guide_inline_1, R.id.rl_book_name_guide, R.id.iv_create_book_guide_in_line_2, R.id.tv_create_book_guide_inline_1_2, R.id.ll_create_book_guide_in_line_2, 7098, R.id.tv_book_name_guide})
    public void onViewClicked(View view) {
        dismiss();
    }
}
