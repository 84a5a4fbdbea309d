/*
 * Shows a small bubble beside an anchor view, placed above or below the anchor depending on how
 * much room is left under it. The constructor inflates the content and fixes the window at
 * 196x56dp. It lets touches outside dismiss the window and displays it at once, so creating the
 * object is enough to show it. calculatePopWindowPos picks the side, swaps the bubble background
 * and pins the text to the matching edge.
 */
package com.raldazo.icartoon.view.dialog;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;

/**
 *  邀请失败原因弹框
 **/
public class InvitationFailReasonPopupWindow extends BasePopupWindow{

	private TextView tvContent;
	/**
	 * Supplies the screen size used for positioning.
	 */
	private BaseActivity context;
	private RelativeLayout llBg;

	public InvitationFailReasonPopupWindow(BaseActivity context, View anchorView) {
		super(context);
		View contentView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.popwindow_invitation_fail_reason, null);
		this.context = context;
		llBg=contentView.findViewById(R.id.ll_bg);
		tvContent=contentView.findViewById(R.id.tv_content);
		setContentView(contentView);
		setWidth(PhoneHelper.getInstance().dp2Px(196));
		setHeight(PhoneHelper.getInstance().dp2Px(56));
		setBackgroundDrawable(new ColorDrawable(0x00000000));

		setOutsideTouchable(true);
		setTouchable(true);
		setFocusable(true);

		//获取显示的位置信息
		int[] LocationScreen = calculatePopWindowPos(anchorView, contentView);
		// The offsets are absolute screen coordinates because gravity is start|top.
		showAtLocation(anchorView, Gravity.START|Gravity.TOP, LocationScreen[0], LocationScreen[1]);
	}


	/**
	 * 取弹窗显示的合适位置（上/下）
	 *
	 * @param anchorView  呼出window的view
	 * @param contentView window的内容布局
	 * @return window显示的左上角的xOff,yOff坐标
	 */
	private int[] calculatePopWindowPos(final View anchorView, final View contentView) {
		final int windowPos[] = new int[2];
		final int anchorLoc[] = new int[2];
		// 获取锚点View在屏幕上的左上角坐标位置
		anchorView.getLocationOnScreen(anchorLoc);
		final int anchorHeight = anchorView.getHeight();
		// 获取屏幕的高宽
		final int screenHeight = context.getScreenHeight();
		final int screenWidth = context.getScreenWidth();
		// 测量contentView
		contentView.measure(0, 0);
		// This is the measured content height, not the fixed 56dp window height, and it is what
		// decides the side.
		int contentHeight = contentView.getMeasuredHeight();
		int contentWidth = contentView.getMeasuredWidth();
		// 判断需要向上弹出还是向下弹出显示
		final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < contentHeight);
		if (isNeedShowUp) {
			llBg.setBackgroundResource(R.mipmap.pic_invitation_fail_qipao_up);
			// Pins the text to the top edge with a 17.5dp margin.
			RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)tvContent.getLayoutParams();
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params.topMargin=PhoneHelper.getInstance().dp2Px(17.5f);
			tvContent.setLayoutParams(params);
			// On both sides of the anchor, the window's right edge meets the screen's right edge.
			windowPos[0] = screenWidth - contentWidth;
			// Placed so the bubble's bottom sits 5dp above the anchor's top.
			windowPos[1] = anchorLoc[1] - contentHeight-PhoneHelper.getInstance().dp2Px(5);
		} else {
			llBg.setBackgroundResource(R.mipmap.pic_invitation_fail_qipao);
			RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)tvContent.getLayoutParams();
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.bottomMargin=PhoneHelper.getInstance().dp2Px(17.5f);
			tvContent.setLayoutParams(params);
			windowPos[0] = screenWidth - contentWidth;
			// Below the anchor, the bubble starts right at the anchor's bottom edge with no gap.
			windowPos[1] = anchorLoc[1] + anchorHeight;
		}
		return windowPos;
	}
}
