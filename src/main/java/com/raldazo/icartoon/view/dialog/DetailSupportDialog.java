/*
 * Presents a sheet of support actions for one comic and routes each tap to a follow-up dialog, an
 * activity or a helper. The actions are reward, gift, monthly and recommendation tickets, collect,
 * score, comment, check-in and share. Comic identity and chapter context come in through setters,
 * usually via Builder, before any tap, and the helper also chooses the collect icon. Each tap
 * first logs an analytics event, and the actions that need a real account send guest users (no
 * user, or type "device") to the login screen instead. The sheet closes after a handled tap, but
 * paths that return early leave it open.
 */
package com.raldazo.icartoon.view.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.candialog.CanBaseDialog;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.UMengHelper;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.PlatformBean;
import com.raldazo.icartoon.model.UserBean;
import com.raldazo.icartoon.ui.comment.NewCommentActivity;
import com.raldazo.icartoon.ui.detail.DetailHelper.DetailSupportHelper;
import com.raldazo.icartoon.ui.mine.LoginAccountUpActivity;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.utils.Utils;

import java.util.Map;

public class DetailSupportDialog extends CanBaseDialog {
	private ComicBean mComicBean;
	private String chapterName;
	/**
	 * -1 means no chapter is set, and onViewClicked uses this value to choose its comment and
	 * share paths.
	 */
	private int chapterTopicId = -1;
	private String mComicId;
	private String mComicName;
	private long commentCount;
	@BindView(R.id.iv_fans_collect)
	ImageView mIvFansCollect;
	@BindView(R.id.tv_recharge_month_ticket)
	RelativeLayout rechargeMonthTicket;
	private DetailSupportHelper detailSupportHelper;
	private Map<String, Object> umengPar = null;

	public DetailSupportDialog(Activity activity) {
		super(activity);
	}

	public void setChapterTopicId(int chapterTopicId) {
		this.chapterTopicId = chapterTopicId;

	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public void setCommentCount(long commentCount) {
		this.commentCount = commentCount;
	}

	/**
	 * A null bean leaves any earlier id and name untouched. A non-null bean overwrites what
	 * setComicId or setComicName stored, so whichever of these calls runs last wins.
	 */
	public void setComicBean(ComicBean bean) {
		mComicBean = bean;
		if (mComicBean != null) {
			mComicId = mComicBean.comic_id;
			mComicName = mComicBean.comic_name;
		}
	}

	private AppCompatDialog mGivingGiftsDialog;
	private AppCompatDialog mComicAppreciateDialog;

	/**
	 * Needs mIvFansCollect to be already bound by onCrate, because the icon is set right away from
	 * the helper's collection state. A null helper leaves the icon unchanged.
	 */
	public void setDetailSupportHelper(DetailSupportHelper helper) {
		detailSupportHelper = helper;
		if (detailSupportHelper != null) {
			if (detailSupportHelper.isCollection()) {
				mIvFansCollect.setImageResource(R.mipmap.icon_dialog_sc282);
			} else {
				mIvFansCollect.setImageResource(R.mipmap.icon_dialog_sc281);
			}
		}
	}

	@Override
	protected void onCrate() {
		setLeftRightMargin(0);
		int id = R.layout.dialog_detail_support;
		// The kmh platform has its own layout, and both layouts must contain every id the binding
		// requires, or binding throws.
		if (PlatformBean.isKmh()) {
			id = R.layout.dialog_detail_support_kmh;
		}
		View deployView = LayoutInflater.from(mContext).inflate(id, null);
		setContentView(deployView);
		setBackgroundResource(R.color.colorBlackAlpha5);
		ButterKnife.bind(this, deployView);
	}

	/**
	 * 设置漫画id
	 *
	 * @param mComicId
	 */
	public void setComicId(String mComicId) {
		this.mComicId = mComicId;
	}

	/**
	 * 设置漫画标题
	 *
	 * @param mComicName
	 */
	public void setComicName(String mComicName) {
		this.mComicName = mComicName;
	}

	@OnClick({R.id.ll_item_award, R.id.ll_item_gift, R.id.ll_item_month
			, R.id.ll_item_recommend, R.id.ll_item_collect
			, R.id.ll_item_score, R.id.ll_item_comment, R.id.ll_item_clock
			, R.id.ll_item_share, R.id.ll_content, R.id.rl_content})
	public void onViewClicked(View view) {
		// Any Throwable from a branch is printed and swallowed, so the dismiss below still runs; a
		// return inside a branch skips that dismiss.
		try {
			Utils.noMultiClick(view);
			UserBean userBean = App.getInstance().getUserBean();
			int id = view.getId();
			if (id == R.id.ll_item_award) {    //打赏
				sendUmengOnEvent("赞赏", view);
				// A guest user is sent to login with 101 passed along, and the return keeps the
				// sheet open because it skips the final dismiss.
				if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
					LoginAccountUpActivity.startActivity(null, mContext, 101);
					return;
				}

				if (PlatformBean.isKmh()) {
					mComicAppreciateDialog = new ComicApprecicateDialogKmh(mContext, mComicId);
				} else {
					mComicAppreciateDialog = new ComicAppreciateDialog(mContext, mComicId);
				}
				mComicAppreciateDialog.show();
			} else if (id == R.id.ll_item_gift) { //礼物
				sendUmengOnEvent("礼物", view);
				if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
					LoginAccountUpActivity.startActivity(null, mContext, 101);
					return;
				} else {
					// The gift dialog is created once and then reused, so it keeps the comic id
					// and name it was given at the first tap even if they change later.
					if (mGivingGiftsDialog == null) {
						if (PlatformBean.isKmh()) {
							mGivingGiftsDialog = new GivingGiftsDialogKmh(mContext,
									App.getInstance().getUserBean(),
									mComicId, mComicName);
						} else {
							mGivingGiftsDialog = new GivingGiftsDialog(mContext,
									App.getInstance().getUserBean(),
									mComicId, mComicName);
						}
					}
					mGivingGiftsDialog.show();
				}
			} else if (id == R.id.ll_item_month) {//月票
				sendUmengOnEvent("月票", view);
				if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
					LoginAccountUpActivity.startActivity(null, mContext, 101);
					return;
				}
				// Both ticket actions use the same dialog class and are told apart by the action
				// string; the success callback does nothing.
				new ComicMonthRecTicket(mContext, mComicId, "addyuepiao",userBean).setOnTicketSuccessListener(new ComicMonthRecTicket.OnTicketSuccessListener() {
					@Override
					public void onTicketSuccessCallBack(int currentTicket) {

					}
				}).show();
			} else if (id == R.id.ll_item_recommend) {//推荐
				sendUmengOnEvent("推荐", view);
				if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
					LoginAccountUpActivity.startActivity(null, mContext, 101);
					return;
				}
				new ComicMonthRecTicket(mContext, mComicId, "addtuijian",userBean).setOnTicketSuccessListener(new ComicMonthRecTicket.OnTicketSuccessListener() {
					@Override
					public void onTicketSuccessCallBack(int currentTicket) {

					}
				}).show();
			} else if (id == R.id.ll_item_collect) {//收藏
				// Collect has no login check here; the helper opens its own menu.
				sendUmengOnEvent("收藏", view);
				if (detailSupportHelper != null) {
					detailSupportHelper.initBookMenuDialog();
				}
			} else if (id == R.id.ll_item_score) {//评分
				sendUmengOnEvent("评分", view);
				if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
					LoginAccountUpActivity.startActivity(null, mContext, 101);
					return;
				}
				if (detailSupportHelper != null) {
					detailSupportHelper.showScore(view);
				}
			} else if (id == R.id.ll_item_comment) {//评论
				sendUmengOnEvent("评论", view);
				if (mComicBean != null) {
					// Nothing opens when the bean has neither a share URL nor a chapter list, and
					// this return also leaves the sheet open.
					if (TextUtils.isEmpty(mComicBean.comic_share_url) && mComicBean.comic_chapter == null)
						return;
					// With a chapter set, the comment screen gets the stored comment count, the
					// chapter id and the chapter name. Otherwise the comic-level overload is
					// called with a count of 0.
					if (chapterTopicId != -1) {
						NewCommentActivity.startActivity(mContext, commentCount, mComicName, 0
								, String.valueOf(mComicId)
								, String.valueOf(chapterTopicId), chapterName, mComicBean.comic_share_url, 0);
					} else {
						NewCommentActivity.startActivity(mContext, 0L, mComicName, 0
								, mComicId, mComicBean.comic_share_url, 101);
					}
				}
			} else if (id == R.id.ll_item_clock) {//打卡
				sendUmengOnEvent("打卡", view);
				if (userBean == null || "device".equalsIgnoreCase(userBean.type)) {
					LoginAccountUpActivity.startActivity(null, mContext, 101);
					return;
				}
				if (detailSupportHelper != null) {
					detailSupportHelper.setClockMan(true);
					detailSupportHelper.gotoClock();
				}
			} else if (id == R.id.ll_item_share) {//分享
				sendUmengOnEvent("分享", view);
				// Inside the reader with a chapter set, sharing goes through the reader's
				// controller. Elsewhere the helper's share dialog is used, and nothing happens if
				// no helper is set.
				if (chapterTopicId != -1 && mContext instanceof ReadActivity) {
					((ReadActivity) mContext).getController().showShare();
				} else {
					if (detailSupportHelper != null) {
						detailSupportHelper.showShareDialog();
					}
				}
			} else if (id == R.id.ll_content || id == R.id.rl_content) {
				// clicks on the content area only close the dialog
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		this.dismiss();
	}

	/**
	 * Only the bean's fields are sent, so an id set through setComicId alone is not logged;
	 * without a bean, all four fields are sent as null.
	 */
	public void sendUmengOnEvent(String type, View view) {
		if (mComicBean != null) {
			UMengHelper.getInstance().onEventComicDetailClick(type, view, mComicBean.comic_id, mComicBean.comic_name, mComicBean.copyright_type_cn, mComicBean.comic_author);
		} else {
			UMengHelper.getInstance().onEventComicDetailClick(type, view, null, null, null, null);
		}
	}

	/**
	 * Applies each setter call to one dialog. create returns that dialog without showing it, while
	 * show passes it to showManager and then returns it.
	 */
	public static class Builder {
		private DetailSupportDialog mDialog;

		public Builder(Activity activity) {
			mDialog = new DetailSupportDialog(activity);
		}

		public Builder setComicId(String comicId) {
			mDialog.setComicId(comicId);
			return this;
		}

		public Builder setComicName(String comicName) {
			mDialog.setComicName(comicName);
			return this;
		}

		public Builder setComicBean(ComicBean comicBean) {
			mDialog.setComicBean(comicBean);
			return this;
		}

		/**
		 * Forwards to setChapterTopicId; pass -1, or skip this call, for comic-level comments.
		 */
		public Builder setChapterId(int chapterTopicId) {
			mDialog.setChapterTopicId(chapterTopicId);
			return this;
		}

		public Builder setChapterName(String chapterName) {
			mDialog.setChapterName(chapterName);
			return this;
		}

		public Builder setCommentCount(long commentCount) {
			mDialog.setCommentCount(commentCount);
			return this;
		}

		public Builder setDetailSupportHelper(DetailSupportHelper helper) {
			mDialog.setDetailSupportHelper(helper);
			return this;
		}

		public DetailSupportDialog create() {
			return mDialog;
		}

		public DetailSupportDialog show() {
			mDialog.showManager();
			return mDialog;
		}
	}
}
