/*
 * A full-screen, transparent-background guide overlay for creating a book. The constructor
 * inflates and binds the layout, sets the guide text from an HTML string, and registers a dismiss
 * listener that stores false through SetConfigBean. When asked, it also makes the create area
 * visible. A tap on any of the three bound areas dismisses the dialog, then passes the tapped view
 * to the optional callback.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.BaseAppCompatDialog;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.SetConfigBean;

public class CreateBookGuideDialog extends BaseAppCompatDialog {

    private Context mcontext;
    private View view;

    @BindView(R.id.ll_create_book)
    LinearLayout llCreateBook;
    @BindView(R.id.rl_create_book)
    RelativeLayout rlCreateBook;
    @BindView(R.id.rl_item_root)
    RelativeLayout rlItemRoot;
    @BindView(R.id.tv_create_book_guide)
    TextView tvCreateBookGuide;
    private OnCreateBookGuideDialogClick onCreateBookGuideDialogClick;

    /**
     * When false, the create area keeps whatever visibility the layout gives it; the constructor
     * never hides it.
     */
    private boolean isShowCreate;

    public CreateBookGuideDialog(Context context, boolean isShowCreate) {
        super(context);

        this.mcontext = context;
        this.isShowCreate = isShowCreate;
        view = LayoutInflater.from(context).inflate(R.layout.view_create_book_guide, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // The string is parsed as HTML, so markup in the resource shows as styling, not as raw
        // tags.
        tvCreateBookGuide.setText(Html.fromHtml(mcontext.getString(R.string.create_book_guide_1)));
        // The flag is written on each dismissal, whatever caused it, not only after a tap.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SetConfigBean.putSetCreateBookGuideOut(mcontext, false);
            }
        });
        if (isShowCreate) {
            rlCreateBook.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // The window is sized to fill the screen and given a transparent background after
            // super.onCreate, which the guide layout draws over.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(R.drawable.transparent_bg);
        }
    }

    @OnClick({R.id.ll_create_book, R.id.rl_create_book, R.id.rl_item_root})
    public void onViewClicked(View view) {
        // The dialog is dismissed before the callback runs, so the dismiss listener has already
        // stored the flag when the handler sees the view.
        dismiss();
        if (onCreateBookGuideDialogClick != null) {
            // The tapped view is passed through so the handler can tell the create area from the
            // rest by its id.
            onCreateBookGuideDialogClick.onViewClick(view);
        }
    }

    public interface OnCreateBookGuideDialogClick {
        public void onViewClick(View v);
    }

    /**
     * Passing null removes the callback; taps then only dismiss.
     */
    public void setOnCreateBookGuideDialogClick(OnCreateBookGuideDialogClick onCreateBookGuideDialogClick) {
        this.onCreateBookGuideDialogClick = onCreateBookGuideDialogClick;
    }
}
