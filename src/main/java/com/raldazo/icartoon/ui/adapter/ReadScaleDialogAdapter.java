/*
 * Binds the pages of one comic chapter, shown inside ReadDialogActivity, to a RecyclerView that
 * also has a header card and a footer card. The header card holds the title, the collect button
 * and the genre tags. The footer card offers either the next chapter or an unlock button. Each
 * page bind runs from setChildView into questImage, which loads the picture with Fresco from a
 * local file or from bean.url. On success, questImage stores the real size in the ReadBean, sizes
 * the views through update, and moves very tall or very wide pictures to the tiled
 * SubsamplingScaleImageView through resize. The ReadBean fields isLocalFail, isResize, w, h and
 * scaleDefault carry state between binds and decide how the next bind or retry loads a page;
 * setContext must be called before any row is bound, because the bind methods use the activity
 * without a null check.
 */
package com.raldazo.icartoon.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.log.util.LogUtil;
import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.canyinghao.canadapter.CanRViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ChapterListItemBean;
import com.raldazo.icartoon.model.ComicBean;
import com.raldazo.icartoon.model.ComicTypeNew;
import com.raldazo.icartoon.model.ReadBean;
import com.raldazo.icartoon.model.SdkTypeBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.net.CanRequestListener;
import com.raldazo.icartoon.net.CodeException;
import com.raldazo.icartoon.service.CollectionSync;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.adapter.listener.OnViewPagerAutoScaleListener;
import com.raldazo.icartoon.ui.detail.DetailChannelActivity;
import com.raldazo.icartoon.ui.detail.DetailHelper.OnDataCompleteListenerImp;
import com.raldazo.icartoon.ui.mine.FeedbackSendActivity;
import com.raldazo.icartoon.ui.read.ReadActivity;
import com.raldazo.icartoon.ui.read.ReadDialogActivity;
import com.raldazo.icartoon.ui.read.helper.ReadDomainUtils;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.preview.ImageUpdateView;
import com.raldazo.icartoon.view.preview.subsampling.ImageSource;
import com.raldazo.icartoon.view.preview.subsampling.SubsamplingScaleImageView;

import java.io.File;
import java.util.Map;

/**
 * Child items are ReadBean pages, while header and footer data are plain Objects; the footer
 * treats the string "lock" as a signal to show its buy panel.
 */
public class ReadScaleDialogAdapter extends CanRVHeaderFooterAdapter<ReadBean, Object, Object> {

    /**
     * Picture width from Utils.getPicWidth, fixed at construction. It bounds Fresco decoding as a
     * W by W ResizeOptions and is the target width passed to the white-edge auto-scale
     * measurement.
     */
    private final int W;
    private int currentPosition;
    /**
     * Extra pixels added to the screen width in update, so every sized view is this much wider
     * than the display; it stays zero until setNavigationBarHeight is called.
     */
    private int navigationBarHeight;
    private SdkTypeBean sdkTypeHead;
    private SdkTypeBean sdkTypeLast;
    /**
     * Hosting activity. It supplies the comic, the current chapter, the image format and the
     * collection helper, and it receives barrage and load-statistics calls, so setContext has to
     * run before the first bind.
     */
    private ReadDialogActivity context;
    /**
     * View types for child rows whose ReadBean.type marks them as chapter end or chapter advert;
     * getItemViewType returns them and onCreateViewHolder inflates their own layouts.
     */
    public static final int TYPE_CHAPTER_FOOTER = 3;
    public static final int TYPE_CHAPTER_ADV = 4;
    /**
     * 600 dp converted to pixels, used as the placeholder height while a page's real size is still
     * unknown (bean.w <= 0).
     */
    private final int dp_600;


    /**
     * @param currentPosition 当前页
     */
    public boolean setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // A missing or finishing activity refreshes nothing and reports false.
        if (context == null || context.isFinishing()) return false;
        // Only animated formats force a full rebind; true tells the caller the list was redrawn,
        // false that nothing changed on screen.
        if ("GIF".equals(context.imageFormat) || "WEBP_ANIMATED".equals(context.imageFormat)) {
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    /**
     * 设置底部导航栏的高度
     */
    public void setNavigationBarHeight(int navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
        // Sizes are only set while binding and in image callbacks, so rebinding every row is what
        // makes update run again with the new width.
        notifyDataSetChanged();
    }


    /**
     * Registers the page, header and footer layouts with the base adapter; W and dp_600 are
     * computed once here and kept for the adapter's lifetime.
     */
    public ReadScaleDialogAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_read_scale, R.layout.item_home_read_header, R.layout.item_home_read_footer);
        this.W = Utils.getPicWidth(mContext);
        dp_600 = PhoneHelper.getInstance().dp2Px(600);
    }

    /**
     * Binds one page row: resets the backgrounds, refreshes bean.url, starts the image load
     * through questImage, and wires the retry and feedback buttons of the fail layout.
     */
    @Override
    protected void setChildView(final CanHolderHelper helper, final int position, final ReadBean bean) {
        // The tag is overwritten on every bind, so a recycled view always carries the bean of the
        // row it currently shows.
        helper.getView(R.id.image).setTag(bean);

        helper.getView(R.id.fl_content).setBackgroundColor(Color.WHITE);//背景
        helper.getView(R.id.tv_index).setBackgroundColor(Color.WHITE);//背景

        // The URL is rebuilt on every bind before questImage reads it, so whatever ReadDomainUtils
        // currently returns for this bean is what the request uses.
        bean.url = ReadDomainUtils.replaceUrl(bean);


        // Long-strip comics hide the split line between pages; paged comics show it.
        if (context.isLongComic()) {
            helper.setVisibility(R.id.spiltline, View.GONE);
        } else {
            helper.setVisibility(R.id.spiltline, View.VISIBLE);
        }

        // First load for this bind; isAgain is false, so a failure shows only the fail layout and
        // no toast.
        questImage(helper, bean, false, position);


        helper.getView(R.id.btn_try_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For beans without isHave, a retry first calls addComicDomainIndex (only when
                // addr is set) and rebuilds bean.url; beans with isHave retry the same URL.
                if (!bean.isHave) {
                    if (!TextUtils.isEmpty(bean.addr)) {
                        ReadDomainUtils.addComicDomainIndex(bean);
                    }
                    bean.url = ReadDomainUtils.replaceUrl(bean);
                }
                // isAgain true makes a repeated failure show a toast as well as the fail layout.
                questImage(helper, bean, true, position);
            }
        });


        // Built at bind time from getComicBean, so the comic bean must not be null here, unlike in
        // the header and footer binds, which check it.
        String msg = mContext.getString(R.string.read_load_error, context.getComicBean().comic_name);
        helper.setText(R.id.tv_load_tip, msg);
        // The report carries bean.url and bean.errorMsg, the last failure message recorded by
        // onFailure in questImage, if there was one.
        helper.getView(R.id.btn_feed_back).setOnClickListener(view -> {
            //查看原因->反馈页面
            String content = mContext.getString(R.string.read_load_error_report,
                    context.getComicBean().comic_name, bean.chapter_name) + " url:" + bean.url + " error:" + bean.errorMsg;
            FeedbackSendActivity.startActivity(context, bean, content);
        });
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int position, Object object) {
        // The close listener is set before the null check below, so the header can be dismissed
        // even when no comic bean is available.
        helper.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.onBackPressed();
            }
        });
        final ComicBean comicBean = context.getComicBean();
        if (comicBean == null) return;
        TextView textTitle = (TextView) helper.getView(R.id.tv_home_read_comic_name);
        textTitle.setText(context.getComicBean().comic_name);
        final TextView tvCollection = (TextView) helper.getView(R.id.tv_collection);
        // The initial style follows the helper's current collection state; the listener registered
        // below switches it to the collected style after a successful add.
        if (context.getDetailSupportHelper().isCollection()) {
            tvCollection.setText(R.string.msg_collected);
            tvCollection.setBackgroundResource(R.drawable.home_read_collectioned_bg);
            tvCollection.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
            tvCollection.setPadding(PhoneHelper.getInstance().dp2Px(12), 0, 0, 0);
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            tvCollection.setText(R.string.msg_collection);
            tvCollection.setBackgroundResource(R.drawable.home_read_collection_bg);
            tvCollection.setTextColor(mContext.getResources().getColor(R.color.colorViolet8866DD));
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_16_collection_line, 0, 0, 0);
        }
        // Tapping opens the helper's book menu dialog rather than changing collection directly.
        tvCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.getDetailSupportHelper().initBookMenuDialog();
            }
        });
        // A successful add shows a toast, syncs the network collection list and applies the same
        // collected styling as above. A failure shows msg, or the network error text when msg is
        // empty.
        context.getDetailSupportHelper().addCollectionListener(new OnDataCompleteListenerImp() {
            @Override
            public void onCollectionAdd(String msg, boolean ok) {
                super.onCollectionAdd(msg, ok);
                if (ok) {
                    PhoneHelper.getInstance().show(R.string.msg_collection_add_success);
                    CollectionSync.getNetCollection(null);

                    tvCollection.setText(R.string.msg_collected);
                    tvCollection.setBackgroundResource(R.drawable.home_read_collectioned_bg);
                    tvCollection.setTextColor(mContext.getResources().getColor(R.color.colorBlack9));
                    tvCollection.setPadding(PhoneHelper.getInstance().dp2Px(12), 0, 0, 0);
                    tvCollection.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                } else if (TextUtils.isEmpty(msg)) {
                    PhoneHelper.getInstance().show(mContext.getResources().getString(R.string.msg_network_error));
                } else {
                    PhoneHelper.getInstance().show(msg);
                }
            }
        });
        TextView comicDesc = (TextView) helper.getView(R.id.tv_comic_des);
        comicDesc.setText(comicBean.comic_desc);
        final TextView textChapter = (TextView) helper.getView(R.id.tv_comic_chapter);
        // With no current chapter, the chapter line is left blank.
        ChapterListItemBean chapterBean = context.getCurrentItemBean();
        textChapter.setText(chapterBean != null ? chapterBean.chapter_name : "");
        TextView detail = (TextView) helper.getView(R.id.tv_comic_detail);
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the detail page also finishes this dialog activity.
                Utils.startDetailActivity(v, context, comicBean.comic_id, comicBean.comic_name, false, "other");
                context.finish();
            }
        });

        // Genre tags fill tag_1 to tag_6 in list order, and entries past the sixth have no case,
        // so they are skipped. This code only makes tags visible and never hides them.
        if (comicBean.comic_type_new != null && comicBean.comic_type_new.size() > 0) {
            for (int i = 0; i < comicBean.comic_type_new.size(); i++) {
                ComicTypeNew type = comicBean.comic_type_new.get(i);
                TextView itemView;
                // type is declared inside the loop body, so each listener captures its own entry
                // and opens the channel for that tag.
                switch (i) {
                    case 0:
                        itemView = (TextView) helper.getView(R.id.tag_1);
                        itemView.setVisibility(View.VISIBLE);
                        itemView.setText(type.name);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DetailChannelActivity.startActivity(context, type.id, type.name, type.key);
                            }
                        });
                        break;
                    case 1:
                        itemView = (TextView) helper.getView(R.id.tag_2);
                        itemView.setText(type.name);
                        itemView.setVisibility(View.VISIBLE);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DetailChannelActivity.startActivity(context, type.id, type.name, type.key);
                            }
                        });
                        break;
                    case 2:
                        itemView = (TextView) helper.getView(R.id.tag_3);
                        itemView.setText(type.name);
                        itemView.setVisibility(View.VISIBLE);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DetailChannelActivity.startActivity(context, type.id, type.name, type.key);
                            }
                        });
                        break;
                    case 3:
                        itemView = (TextView) helper.getView(R.id.tag_4);
                        itemView.setText(type.name);
                        itemView.setVisibility(View.VISIBLE);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DetailChannelActivity.startActivity(context, type.id, type.name, type.key);
                            }
                        });
                        break;
                    case 4:
                        itemView = (TextView) helper.getView(R.id.tag_5);
                        itemView.setText(type.name);
                        itemView.setVisibility(View.VISIBLE);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DetailChannelActivity.startActivity(context, type.id, type.name, type.key);
                            }
                        });
                        break;
                    case 5:
                        itemView = (TextView) helper.getView(R.id.tag_6);
                        itemView.setText(type.name);
                        itemView.setVisibility(View.VISIBLE);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DetailChannelActivity.startActivity(context, type.id, type.name, type.key);
                            }
                        });
                        break;
                }
            }
        }

    }

    /**
     * Fills the footer row from the activity's comic; both action buttons close this dialog with
     * onBackPressed before starting the next screen.
     */
    @Override
    protected void setFooterView(CanHolderHelper helper, int position, Object object) {
        final ComicBean comicBean = context.getComicBean();
        // Without a comic bean, the footer is left as inflated, with no listeners attached.
        if (comicBean == null) return;
        // The literal "lock" object shows the buy panel; any other footer object shows the
        // next-chapter and collect panel.
        if ("lock".equals(object)) {
            helper.setVisibility(R.id.ll_buysup, View.VISIBLE);
            helper.setVisibility(R.id.ll_footer, View.GONE);
            View buy = helper.getView(R.id.tv_buy_act);
            buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The dialog is closed first, then the current chapter is opened again in the
                    // full reader.
                    context.onBackPressed();
                    final ChapterListItemBean bean = context.getCurrentItemBean();
                    if (bean == null) return;
                    // Resets readPages to 1 and clears the single-chapter fields on the shared
                    // comic bean before it is handed to the next screen.
                    bean.readPages = 1;
                    comicBean.readChapterId = bean.chapter_topic_id;
                    comicBean.nativeComicChapters = null;
                    comicBean.nativeSingleNextChapter = null;
                    comicBean.nativeSingleChapterMode = false;
                    // Chapters with a webview address open in WebActivity; all others open
                    // ReadActivity.
                    if (!TextUtils.isEmpty(bean.webview)) {
                        WebActivity.startH5Comic(context, v, bean.webview, comicBean, bean);
                    } else {
                        Intent intent = new Intent(context, ReadActivity.class);
                        // checkDataTooBig runs only while isTooBig is false. Once the bean is
                        // flagged, it goes through App.setBigComicBean instead of the Intent
                        // extras, which keeps a large bean out of the Intent.
                        if (!comicBean.isTooBig) {
                            Utils.checkDataTooBig(comicBean);
                        }
                        if (comicBean.isTooBig) {
                            App.getInstance().setBigComicBean(comicBean);
                        } else {
                            intent.putExtra("intent_bean", comicBean);
                        }
                        intent.putExtra("intent_goto", bean);
                        // Both footer buttons start the reader with request code 101.
                        Utils.startActivityUpForResult(v, context, intent, 101);
                    }


                }
            });

        } else {
            helper.setVisibility(R.id.ll_buysup, View.GONE);
            helper.setVisibility(R.id.ll_footer, View.VISIBLE);
            TextView next = (TextView) helper.getView(R.id.tv_next_act);

            // The label reads "作品详情" (work details) when there is no next chapter and "下一话" (next
            // chapter) otherwise; the click handler checks the same field.
            next.setText(comicBean.nativeSingleNextChapter == null ? "作品详情" : "下一话");
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //退出
                    context.onBackPressed();
                    if (comicBean.nativeSingleNextChapter == null) {//作品详情
                        Utils.startDetailActivity(view, context, comicBean.comic_id, comicBean.comic_name, false, "other");
                        return;
                    }
                    // The next chapter is consumed here: nativeSingleNextChapter is cleared on the
                    // shared bean, so a later footer bind shows the details label instead.
                    final ChapterListItemBean bean = comicBean.nativeSingleNextChapter;
                    bean.readPages = 1;
                    comicBean.readChapterId = bean.chapter_topic_id;
                    comicBean.nativeSingleNextChapter = null;
                    comicBean.nativeSingleChapterMode = false;
                    if (!TextUtils.isEmpty(bean.webview)) {
                        WebActivity.startH5Comic(context, view, bean.webview, comicBean, bean);
                    } else {
                        Intent intent = new Intent(context, ReadActivity.class);
                        if (!comicBean.isTooBig) {
                            Utils.checkDataTooBig(comicBean);
                        }
                        if (comicBean.isTooBig) {
                            App.getInstance().setBigComicBean(comicBean);
                        } else {
                            intent.putExtra("intent_bean", comicBean);
                        }
                        intent.putExtra("intent_goto", bean);
                        Utils.startActivityUpForResult(view, context, intent, 101);
                    }

                }
            });

            TextView collection = (TextView) helper.getView(R.id.tv_collection_act);
            FrameLayout llcollection = (FrameLayout) helper.getView(R.id.fl_collection_act);
            // Same collection styling and listener logic as in the header, but with the smh
            // drawables on the frame layout and no padding change.
            if (context.getDetailSupportHelper().isCollection()) {
                collection.setText(R.string.msg_collected);
                collection.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                collection.setTextColor(context.getResources().getColor(R.color.colorBlack9));
                llcollection.setBackgroundResource(R.drawable.smh_collectioned_bg);
            } else {
                collection.setText(R.string.msg_collection);
                collection.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.smh_icon_16_collection_line, 0, 0, 0);
                collection.setTextColor(context.getResources().getColor(R.color.colorViolet8866DD));
                llcollection.setBackgroundResource(R.drawable.smh_collection_bg);
            }
            llcollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.getDetailSupportHelper().initBookMenuDialog();
                }
            });
            context.getDetailSupportHelper().addCollectionListener(new OnDataCompleteListenerImp() {
                @Override
                public void onCollectionAdd(String msg, boolean ok) {
                    super.onCollectionAdd(msg, ok);
                    if (ok) {
                        PhoneHelper.getInstance().show(R.string.msg_collection_add_success);
                        CollectionSync.getNetCollection(null);

                        collection.setText(R.string.msg_collected);
                        collection.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        llcollection.setBackgroundResource(R.drawable.smh_collectioned_bg);
                        collection.setTextColor(context.getResources().getColor(R.color.colorBlack9));
                    } else if (TextUtils.isEmpty(msg)) {
                        PhoneHelper.getInstance().show(context.getResources().getString(R.string.msg_network_error));
                    } else {
                        PhoneHelper.getInstance().show(msg);
                    }
                }
            });
        }
    }

    /**
     * Must be called before the adapter binds any row; the asynchronous Fresco callbacks also
     * check this field for null before touching the activity.
     */
    public void setContext(ReadDialogActivity context) {
        this.context = context;

    }


    /**
     * 第一次加载图片，之后就监听加载图片
     */
    private void questImage(final CanHolderHelper helper, final ReadBean bean, final boolean isAgain, int position) {
        //隐藏加载失败提示,显示文本
        helper.setVisibility(R.id.ll_fail, View.GONE);
        // The large page number is itemPosition plus one, so index 0 reads "1"; it stays visible
        // as a placeholder until the image is set.
        helper.setVisibility(R.id.tv_index, View.VISIBLE);
        helper.setVisibility(R.id.image, View.VISIBLE);
        helper.setText(R.id.tv_index, String.valueOf(bean.itemPosition + 1));
        helper.getTextView(R.id.tv_index).setTextSize(50);


        final ImageUpdateView imageView = (ImageUpdateView) helper.getView(R.id.image);
        final SubsamplingScaleImageView imageBig = (SubsamplingScaleImageView) helper.getView(R.id.image_big);
        // Zooming is turned off on the tiled view inside this list.
        imageBig.setCanScale(false);
        // Unknown size: the views get the ratio dp_600 over screen width. With no navigation bar
        // offset, update sets them to the screen width and about dp_600 tall, for example about
        // 1080 by 1800 at density 3.
        if (bean.w <= 0) {//宽高未知,使用默认宽高
            int w = mContext.getResources().getDisplayMetrics().widthPixels;
            update(imageView, w, dp_600);
            update(helper.getTextView(R.id.tv_index), w, dp_600);
            update(helper.getView(R.id.ll_fail), w, dp_600);
        }
        //使用分块显示
        if (bean.isResize) {
            imageBig.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            helper.setVisibility(R.id.tv_index, View.GONE);//隐藏文本
            resize(helper, imageBig, bean);
        } else {//显示图片
            imageBig.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            final ImageRequest imageRequest;
            // The network URL is used when the local copy failed before, when no local path
            // exists, or when the picture definition setting for this comic differs from
            // bean.definition; only a local file with a matching definition is read from disk.
            if (bean.isLocalFail || TextUtils.isEmpty(bean.path) || SetConfigBean.getPicDefinition(context, bean.comicId) != bean.definition) {
                LogUtil.e(bean.url);
                LogUtil.e(SetConfigBean.getPicDefinition(context, bean.comicId) + "   " + bean.definition);
                // Both requests differ only in their source. Each decodes a static image only, has
                // no progressive rendering, uses the small-image cache, and bounds decoding to W
                // by W.
                imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(bean.url))
                        .setLocalThumbnailPreviewsEnabled(false)
                        .setProgressiveRenderingEnabled(false)
                        .setImageDecodeOptions(ImageDecodeOptions.newBuilder()
                                .setForceStaticImage(true)
                                .build())
                        .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                        .setResizeOptions(new ResizeOptions(W, W))
                        .setRequestListener(getRequestListener(bean))
                        .build();
            } else {
                //本地文件存在且清晰度一致时加载本地文件
                imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + bean.path))
                        .setLocalThumbnailPreviewsEnabled(false)
                        .setProgressiveRenderingEnabled(false)
                        .setImageDecodeOptions(ImageDecodeOptions.newBuilder()
                                .setForceStaticImage(true)
                                .build())
                        .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                        .setResizeOptions(new ResizeOptions(W, W))
                        .setRequestListener(getRequestListener(bean))
                        .build();
                LogUtil.e("file://" + bean.path);
            }

            // Turns off animation autoplay and passes the view's old controller so Fresco can
            // reuse it when the row is rebound.
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            builder.setAutoPlayAnimations(false);//不自动播放
            builder.setImageRequest(imageRequest);
            builder.setOldController(imageView.getController());

            // The effective source, either the network URL or the file URI, is what the white-edge
            // scaling measures.
            final String finalUrl = imageRequest.getSourceUri().toString();
            builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    // A null ImageInfo leaves the placeholder layout untouched.
                    if (imageInfo == null) {
                        return;
                    }
                    // Callbacks can arrive after the activity has closed; nothing is changed in
                    // that case.
                    if (context == null || context.isFinishing()) return;
                    if (!TextUtils.isEmpty(context.imageFormat)) {
                        bean.imageFormat = context.imageFormat;
                    }
                    // The decoded size is stored on the bean before getBarrage receives it, and
                    // later binds then skip the placeholder size.
                    bean.w = imageInfo.getWidth();
                    bean.h = imageInfo.getHeight();
                    context.getBarrage(bean);

                    update(imageView, bean.w, bean.h);
                    update(helper.getTextView(R.id.tv_index), bean.w, bean.h);
                    update(helper.getView(R.id.ll_fail), bean.w, bean.h);
                    helper.setVisibility(R.id.tv_index, View.GONE);//隐藏文本

                    // With the white-edge option on, the scale is computed once per page and
                    // cached in scaleDefault, where zero means not yet computed. With the option
                    // off, the scale is reset to 1, which matters because recycled views keep
                    // their last scale.
                    if (SetConfigBean.isOpComicpicWhiteEdge(context)) {
                        if (bean.scaleDefault == 0) {
                            Utils.getViewPagerPicScaleView(finalUrl, W, new OnViewPagerAutoScaleListener() {
                                @Override
                                public void onScale(float scale) {
                                    bean.scaleDefault = scale;
                                    imageView.setScaleX(scale);
                                    imageView.setScaleY(scale);
                                }
                            });
                        } else {
                            LogUtil.e("scaleDefault" + bean.scaleDefault);
                            imageView.setScaleX(bean.scaleDefault);
                            imageView.setScaleY(bean.scaleDefault);
                        }
                    } else {
                        imageView.setScaleX(1);
                        imageView.setScaleY(1);
                    }

                    // Aspect check: a height-to-width ratio above 4 or below 0.2 counts as
                    // extreme. For example, 800 by 4000 gives 5.0 and moves the page to the tiled
                    // view through resize, while 800 by 1200 gives 1.5 and stays in the Drawee
                    // view.
                    float h_w = (float) bean.h / bean.w;

                    if (h_w > 4f || h_w < 0.2f) {
                        // A bean already flagged isResize shows the Drawee view here instead of
                        // starting another tiled load.
                        if (bean.isResize) {
                            imageBig.setVisibility(View.GONE);
                            imageView.setVisibility(View.VISIBLE);
                        } else {
                            imageBig.setVisibility(View.VISIBLE);
                            imageView.setVisibility(View.GONE);
                            resize(helper, imageBig, bean);
                        }
                    } else {
                        imageBig.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                    }
                }


                @Override
                public void onFailure(String id, Throwable throwable) {

                    // Marking the local copy as failed makes the next request, and resize, use
                    // bean.url instead of bean.path. It is set before the activity check, so the
                    // state is kept even when nothing is shown.
                    bean.isLocalFail = true;
                    if (throwable != null) bean.errorMsg = throwable.getMessage();
                    if (context == null || context.isFinishing()) return;

                    // A CodeException's code is only logged.
                    if (throwable instanceof CodeException) {
                        int code = ((CodeException) throwable).getCode();
                        LogUtil.e("code:" + code);
                    } else if (throwable instanceof IllegalArgumentException &&
                            "unknown image format".equals(((IllegalArgumentException) throwable).getMessage())) {
                        LogUtil.e("unknown image format");
                        try {
                            Uri uri = Uri.parse(bean.url);
                            Utils.clearDraweeCache(uri);//清除内存
                            Utils.clearDiskDraweeCache(uri);//清除本地
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    // The index placeholder is hidden and the fail layout, with its retry and
                    // feedback buttons, is shown.
                    helper.setVisibility(R.id.tv_index, View.GONE);
                    //设置显示加载失败
                    helper.setVisibility(R.id.ll_fail, View.VISIBLE);
                    // Only a user-started retry adds a toast; the first automatic load fails with
                    // just the layout change.
                    if (isAgain) {
                        PhoneHelper.getInstance().show(R.string.rest_load_iamge_fail);
                    }


                }
            });
            imageView.setController(builder.build());


        }
    }

    /**
     * Shows the page in the tiled view, reading either the file Fresco already holds in its disk
     * cache for bean.url or the file at bean.path.
     */
    private void resize(final CanHolderHelper helper, final SubsamplingScaleImageView imageBig, ReadBean bean) {
        // Setting this flag makes every later bind of this bean take the tiled branch in
        // questImage, until a missing file below clears it.
        bean.isResize = true;
        //重新加载
        imageBig.setMinimumScaleType(3);//设置图片显示在自定义控件的左上角.
        String url = bean.url;
        //优先本地,再网图
        if (bean.isLocalFail || TextUtils.isEmpty(bean.path)) {
            // The tiled view reads only from files, so the network case asks Fresco's disk cache
            // for the file it stored for this URL.
            Utils.getFileFromDiskCacheAsync(url, new Utils.OnHasKeyFile() {
                @Override
                public void hasKey(final File file) {
                    if (file != null && file.exists()) {
                        // On a load or tile error, the listener removes itself and reloads the
                        // same file with tiling disabled, so at most one fallback attempt is made
                        // per load.
                        imageBig.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
                            @Override
                            public void onImageLoadError(Exception e) {
                                imageBig.setOnImageEventListener(null);
                                imageBig.setImage(ImageSource.uri(file.getAbsolutePath()).tilingDisabled());
                            }

                            @Override
                            public void onTileLoadError(Exception e) {
                                imageBig.setOnImageEventListener(null);
                                imageBig.setImage(ImageSource.uri(file.getAbsolutePath()).tilingDisabled());
                            }
                        });
                        // Tiled loading is tried first; the listener above handles the fallback.
                        imageBig.setImage(ImageSource.uri(file.getAbsolutePath()));
                    } else {
                        // A file gone from the cache shows the fail layout; its retry then
                        // requests bean.url again.
                        bean.isResize = false;
                        helper.setVisibility(R.id.ll_fail, View.VISIBLE);
                    }
                }
            });

        } else {
            // The path branch loads only if the file exists; otherwise the path is marked failed
            // and the fail layout is shown, so a retry requests bean.url.
            final File file = new File(bean.path);
            if (file.exists()) {
                imageBig.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
                    @Override
                    public void onImageLoadError(Exception e) {
                        imageBig.setOnImageEventListener(null);
                        imageBig.setImage(ImageSource.uri(file.getAbsolutePath()).tilingDisabled());
                    }

                    @Override
                    public void onTileLoadError(Exception e) {
                        imageBig.setOnImageEventListener(null);
                        imageBig.setImage(ImageSource.uri(file.getAbsolutePath()).tilingDisabled());
                    }
                });
                imageBig.setImage(ImageSource.uri(file.getAbsolutePath()));
            } else {
                bean.isResize = false;
                bean.isLocalFail = true;
                helper.setVisibility(R.id.ll_fail, View.VISIBLE);
            }
        }
    }

    /**
     * 根据宽高设置imageview的宽高
     */
    public void update(View view, int w, int h) {
        // Zero in either dimension leaves the view's size unchanged.
        if (h == 0 || w == 0) return;
        // Views always span the screen width plus navigationBarHeight and keep the picture's
        // ratio; for example, 800 by 1200 on a 1080 px screen with no bar gives 1080 by 1620.
        int width = navigationBarHeight + mContext.getResources().getDisplayMetrics().widthPixels;
        float hw = (float) h / (float) w;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = (int) (width * hw);
        lp.width = width;
        view.setLayoutParams(lp);
    }

    /**
     * Each request gets a listener tied to its own page, which supplies request headers and
     * reports finished producer stages.
     */
    private BaseRequestListener getRequestListener(final ReadBean bean) {
        return new CanRequestListener() {
            @Override
            public Map<String, String> getHeader() {
                // Request headers are built from bean.sourceUrl by
                // Utils.dealWithImageRequestReferer.
                return Utils.dealWithImageRequestReferer(bean.sourceUrl, "");
            }

            @Override
            public void onProducerFinishWithSuccess(String requestId, String producerName, Map<String, String> extraMap) {
                // Each successful producer stage passes its extra map, with the page's URL and
                // bean, to context.cnzz, unless the activity is gone.
                if (context == null || context.isFinishing()) return;
                context.cnzz(extraMap, bean.url, bean);
            }

            @Override
            public void onProducerFinishWithFailure(String requestId, String producerName, Throwable throwable, Map<String, String> extraMap) {
            }

            @Override
            public boolean requiresExtraMap(String requestId) {
                // Returning true asks Fresco's producers to fill extraMap, which
                // onProducerFinishWithSuccess then forwards.
                return true;
            }
        };
    }

    @Override
    public void clear() {
        // Header and footer data are nulled here in addition to what the base clear does.
        header = null;
        footer = null;
        super.clear();
    }

    /**
     * 章节尾部与章节广告的条目类型
     */
    @Override
    public int getItemViewType(int position) {
        // Types 1 and 2 from the base adapter pass through unchanged. For any other position, the
        // child bean's type can replace the base type with 3 or 4, and a null bean keeps the base
        // type.
        int type = super.getItemViewType(position);
        if (type != 1 && type != 2) {
            ReadBean bean = getChildItem(position);
            if (bean != null && bean.type == TYPE_CHAPTER_FOOTER) {//章节末
                return TYPE_CHAPTER_FOOTER;
            }
            if (bean != null && bean.type == TYPE_CHAPTER_ADV) {
                return TYPE_CHAPTER_ADV;
            }
        }
        return type;
    }

    @Override
    public CanRViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Chapter-end rows get their own layout on the theme white background; the empty click
        // listener makes the row clickable, so taps on it are consumed and do nothing.
        if (viewType == TYPE_CHAPTER_FOOTER) {//章节尾部
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_read_chapter_footer, parent, false);
            view.setBackgroundColor(App.getInstance().getResources().getColor(R.color.themeWhite));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            return new CanRViewHolder(mRecyclerView, view).setViewType(viewType);
        }

        // Advert rows are only inflated here; this adapter attaches no views or listeners to them.
        if (viewType == TYPE_CHAPTER_ADV) {//章节尾部广告
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_read_chapter_adv, parent, false);
            return new CanRViewHolder(mRecyclerView, view).setViewType(viewType);
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CanRViewHolder holder, int position) {
        // Recycled holders reuse their helper, so its position is refreshed on every bind before
        // the base class binds the row.
        holder.getCanHolderHelper().setPosition(position);
        holder.getViewType();
        super.onBindViewHolder(holder, position);
    }
}
