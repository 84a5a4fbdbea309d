/*
 * Turns novel links in comment text into the forms needed at each stage. insertNovel builds the
 * link for the edit box, encryptNovelInfo replaces each link's id part with its EasyAES ciphertext
 * before sending, and parseMultiContent splits received text into links and the plain stretches
 * between them. Links become clickable titles through parseNovelInfo, which accepts both plain and
 * encrypted id parts. Plain stretches go to FaceConversionUtil. All three rely on the NOVEL_LINK
 * pattern, so the link format built in insertNovel must keep matching it.
 */
package com.raldazo.novel.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.utils.EasyAES;
import com.raldazo.icartoon.utils.FaceConversionUtil;
import com.raldazo.icartoon.view.spannable.TextDrawable;
import com.raldazo.novel.ui.detail.NovelDetailActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 小说评论内容的转换：小说链接 "[url:{novelId:ID}]《书名》" 的插入、加密与解析，
 * 其余内容（表情、@用户、回复名）按漫画评论的 FaceConversionUtil 处理
 */
public class NovelFaceConversionUtil {

    /**
     * "[url:" then a run of non-space characters up to the first "]", then "《", a lazy run of any
     * characters, and "》". For example, "[url:{novelId:12}]《Book》" matches as a whole.
     */
    private static final String NOVEL_LINK = "\\[url:[\\S]+?\\]《[\\s\\S]+?\\》";
    /**
     * Matches "{novelId:12}" inside an id part; \S+? stops at the first "}".
     */
    private static final Pattern NOVEL_ID = Pattern.compile("\\{novelId:\\S+?\\}");

    /**
     * 编辑框中的小说链接：文字为 "[url:{novelId:ID}]《书名》"，上面盖一张写着《书名》的图片
     */
    public static SpannableString insertNovel(Context ctx, String novel_id, String novel_name) {
        // Returns null for an empty id or name, so callers must check before inserting.
        if (TextUtils.isEmpty(novel_id) || TextUtils.isEmpty(novel_name)) {
            return null;
        }
        String text = "《" + novel_name + "》";
        String linkText = "[url:{novelId:" + novel_id + "}]" + text;
        SpannableString str = new SpannableString(linkText);
        TextDrawable td = new TextDrawable(ctx);
        td.setTextSize(15);
        td.setText(text);
        td.setTextColor(ctx.getResources().getColor(R.color.novelColorPrimary));
        td.setBounds(0, 0, td.getIntrinsicWidth(), td.getIntrinsicHeight());
        // The image covers the whole link text, so the edit box shows only the drawn title while
        // the underlying text still carries the id marker.
        str.setSpan(new ImageSpan(td, ImageSpan.ALIGN_BOTTOM), 0, linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    /**
     * 发送前加密小说链接中的 "{novelId:ID}"
     */
    public static String encryptNovelInfo(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // The matcher stays bound to the original string, so reassigning content inside the loop
        // does not change what it scans.
        Matcher m = Pattern.compile(NOVEL_LINK).matcher(content);
        while (m.find()) {
            String result = m.group();
            // Strips "[url:" and the "]《…》" tail, so "[url:{novelId:12}]《Book》" leaves
            // "{novelId:12}".
            String encString = result.replaceAll("\\[url:", "").replaceAll("\\]《[\\s\\S]+?\\》", "");
            if (TextUtils.isEmpty(encString)) {
                continue;
            }
            // Line breaks are removed because the url part of NOVEL_LINK accepts only non-space
            // characters, and a break would stop the link from matching when parsed.
            String resultEnc = result.replace(encString, EasyAES.encryptString(encString).replaceAll("\n", ""));
            // replace changes every copy of the same link at once; when a later match finds that
            // link again, it is no longer in content and nothing changes.
            content = content.replace(result, resultEnc);
        }
        return content;
    }

    /**
     * 解析评论内容：小说链接显示为可点击的《书名》，其余部分交给 FaceConversionUtil
     */
    public static SpannableStringBuilder parseMultiContent(Context context, String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        Matcher matcher = Pattern.compile(NOVEL_LINK).matcher(content);
        // Marks the end of the last link, so the text between two links is passed on unchanged.
        int lastEnd = 0;
        while (matcher.find()) {
            if (lastEnd < matcher.start()) {
                appendText(ssb, context, content.substring(lastEnd, matcher.start()));
            }
            lastEnd = matcher.end();
            ssb.append(parseNovelInfo(context, matcher.group()));
        }
        if (lastEnd < content.length()) {
            appendText(ssb, context, content.substring(lastEnd));
        }
        // One space is appended after the pieces, whose own trailing spaces appendText has
        // removed.
        return ssb.append(" ");
    }

    /**
     * 去掉表情标记 "[/名称]"，用于在阅读页上直接绘制评论文字
     */
    public static String filterEmoji(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        // For example, "hi[/smile]!" becomes "hi!".
        return content.replaceAll("\\[/([^\\]]+)\\]", "");
    }

    private static void appendText(SpannableStringBuilder ssb, Context context, String text) {
        // A new default Config is built for each stretch of text.
        SpannableStringBuilder part = FaceConversionUtil.parseMultiContent(context, text, new FaceConversionUtil.Config());
        if (part == null) {
            return;
        }
        // FaceConversionUtil 在末尾补了一个空格，拼接中间段时去掉
        if (part.length() > 0 && part.charAt(part.length() - 1) == ' ') {
            part.delete(part.length() - 1, part.length());
        }
        ssb.append(part);
    }

    private static CharSequence parseNovelInfo(final Context context, String link) {
        // The pattern guarantees a "《", and this takes the first one, so the title keeps its
        // brackets.
        int last = link.indexOf("《");
        String novelName = link.substring(last);
        String idPart = link.substring(0, last).replace("[url:", "").replace("]", "");
        // An id part without a plain "{novelId:…}" is treated as encrypted and decrypted first.
        if (!NOVEL_ID.matcher(idPart).find()) {
            idPart = EasyAES.decryptString(idPart);
        }
        String novelId = null;
        if (!TextUtils.isEmpty(idPart)) {
            Matcher m = NOVEL_ID.matcher(idPart);
            // If several ids appear, the last non-empty one wins.
            while (m.find()) {
                String id = m.group().replace("{novelId:", "").replace("}", "");
                if (!TextUtils.isEmpty(id)) {
                    novelId = id;
                }
            }
        }
        SpannableString span = new SpannableString(novelName);
        int id;
        try {
            // A null or non-numeric id makes parseInt throw, which leaves the title plain and not
            // clickable.
            id = Integer.parseInt(novelId);
        } catch (Exception e) {
            // 没有可用的小说id时只显示书名
            return span;
        }
        final int finalId = id;
        // Both spans cover the whole title, including its brackets.
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.novelColorPrimary)), 0, novelName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NovelDetailActivity.startActivity(widget, context, finalId);
            }
        }, 0, novelName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }
}
