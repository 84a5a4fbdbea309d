/*
 * Turns the app's comment and chat markup into Android spans, and turns it back again. Plain-text
 * runs are scanned for two kinds of emoji tag. A "[/name]" tag becomes a bitmap read from assets
 * through the name-to-path table that getFileText fills lazily from emoji.txt. A "{emoji:id}" tag
 * becomes a remote GIF span built on emojiUrl. parseMultiContent, parseIMMessage and
 * parseMultiContentU split content into plain runs and tags, hand each tag to a matching parse
 * method that returns coloured clickable text, and append the pieces in order. The insert methods
 * build editor spans whose text is the markup itself while an ImageSpan draws a readable label;
 * encryptComicAndTopic encrypts tag ids before sending, and the parsers decrypt any id that is not
 * numeric.
 */
package com.raldazo.icartoon.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;

import com.log.util.LogUtil;
import com.canyinghao.canokhttp.cache.ACache;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.model.ChatEmoji;
import com.raldazo.icartoon.model.CommentUserBean;
import com.raldazo.icartoon.model.SetConfigBean;
import com.raldazo.icartoon.ui.WebActivity;
import com.raldazo.icartoon.ui.circle.TopicDetailActivity;
import com.raldazo.icartoon.ui.comment.SensitiveWordsFilter;
import com.raldazo.icartoon.ui.mine.UserHomeUpActivity;
import com.raldazo.icartoon.ui.preview.PreViewImageActivity;
import com.raldazo.icartoon.view.draweetextview.DraweeTextSpan;
import com.raldazo.icartoon.view.spannable.TextDrawable;
import com.raldazo.video.ui.detail.ComicVideoDetailsActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import skin.support.utils.SkinPreference;

/**
 * 表情转换类
 *
 */
public class FaceConversionUtil {
	
	/**
	 * Asset manager captured by getEmojiFile. dealExpression, dealContinueEditingExpression and
	 * addFace open emoji bitmaps through it, so it stays null until getFileText has run once.
	 */
	private static AssetManager am;

	/**
	 * Maps an emoji name (the second comma field of an emoji.txt line) to its asset path (the
	 * first field). It is looked up with the text between "[/" and "]".
	 */
	private static HashMap<String, String> emojiMap = new HashMap<>();

	/**
	 * Holds the same entries as emojiMap, in file order. The render methods also read an empty
	 * list as "table not loaded yet" and call getFileText only while it is empty.
	 */
	public static List<ChatEmoji> emojis = new ArrayList<>();

	/**
	 * Placed inside the 《》 of auto comic labels by insertAutoComic, so a parsed auto comic name
	 * carries it too.
	 */
	public final static String AUTO_COMIC_TAG = "(动态漫)";

	/**
	 * url 的域名
	 */
	private final static String[] ext = {"top", "com.cn", "com", "net", "org", "edu", "gov", "cn", "tel", "cc", "tv", "info"};

	/**
	 * Base for "{emoji:id}" GIF spans: the id plus ".gif" is appended to it to form the image
	 * address.
	 */
	public static String emojiUrl = "http://image.comic-host.example/file/emot/";

	/** 对表情转码进行反转 */
	private static String unmaskEmoji(String content) {
		StringBuffer sb = new StringBuffer();
		// Matches exactly eight word characters. Callers strip tags of up to four characters
		// before this runs, and tags of any other length stay as literal text.
		Pattern p = Pattern.compile("\\[emoji:\\w{8}\\]");
		Matcher m = p.matcher(content);
		while (m.find()) {
			String oneUnicode= m.group();
			// Cuts off the 7 characters of "[emoji:" and the closing "]", leaving the 8 digits.
			// A tag that is not hex stays as literal text.
			String replacement = oneUnicode;
			try {
				replacement = convertString2Unicode(oneUnicode.substring(7, oneUnicode.length()-1));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// appendReplacement copies the text since the previous tag and then the replacement,
			// so each tag is swapped in place and the surrounding text keeps its order.
			m.appendReplacement(sb, replacement);
		}
		// Copies the text after the last tag; without this call the tail of the content would be
		// dropped.
		m.appendTail(sb);
		return sb.toString();
	}

	/** 8位数字转换成字符串 */
	private static String convertString2Unicode(String content) {
		int code_0 = 0;
		int code_1 = 0;
		char chars[] = new char[2];
		// Input that is not exactly eight characters long is returned unchanged.
		if (content != null && content.length() == 8) {
			// A word character that is not a hex digit makes Integer.decode throw
			// NumberFormatException, which unmaskEmoji catches.
			code_0 = Integer.decode("0x" + content.substring(0, 4));
			code_1 = Integer.decode("0x" + content.substring(4, 8));
			// Worked example: "d83dde00" splits into 0xD83D and 0xDE00, which become two UTF-16
			// units, a surrogate pair that forms one supplementary character.
			chars[0] = (char)code_0;
			chars[1] = (char)code_1;
			content = new String(chars);
		}
		return content;
	}


	/**
	 * 格式化字符串为表情字符串
	 */
	//此方法为继续编辑评论用
	public static SpannableString getExpressionContinueEditingString(String str, final Context context, boolean isBig) {
		// Loads the emoji table on first use. If emoji.txt cannot be read, the list stays empty
		// and every later call tries the load again.
		if (CommunityUtils.isEmpty(emojis)){
			getFileText(context);
		}

		SpannableString spannableString;
		try {
			// fromHtml treats raw newlines as plain whitespace, so they are turned into <br/>
			// first to keep the line breaks. Entities are decoded and tags applied in the result.
			CharSequence charSequence = Html.fromHtml(str.replace("\n", "<br/>"));			//为了防止h5特殊字符转义
			spannableString = new SpannableString(charSequence);
		} catch (Throwable e) {
			e.printStackTrace();
			// A parse failure falls back to the raw string. Unlike getExpressionString, an empty
			// parse result is kept as it is.
			spannableString = new SpannableString(str);
		}
		// Captures the name in "[/name]"; the name may hold any character except "]".
		String zhengze = "\\[/([^\\]]+)\\]";
		Pattern sinaPatten = Pattern.compile(zhengze);

		try {
			// A start of 0 lets every match through. An exception escaping the renderer is only
			// logged, and the string is returned with whatever spans were already set.
			dealContinueEditingExpression(spannableString, sinaPatten, 0, isBig);
		} catch (Exception e) {
			LogUtil.e("dealExpression", e.getMessage());
		}
		return spannableString;
	}


	/**
	 * Renderer for text going back into an editor. Asset emoji are fixed at 85dp square with
	 * default ImageSpan alignment, and remote GIFs are 25dp and start animating at once only when
	 * isBig is set.
	 */
	private static void dealContinueEditingExpression(SpannableString spannableString, Pattern sinaPatten, int start, boolean isBig) throws Exception {
		Matcher matcher = sinaPatten.matcher(spannableString);
		while (matcher.find()) {
			String key = matcher.group(1);
			// Matches that begin before start are skipped.
			if (matcher.start() < start) {
				continue;
			}
			// Names that are not in the table stay as literal text.
			String value = emojiMap.get(key);
			if (CommunityUtils.isBlank(value)) {
				continue;
			}

			try (InputStream in = am.open(value)) {
				Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in), PhoneHelper.getInstance().dp2Px(85), PhoneHelper.getInstance().dp2Px(85), true);
				ImageSpan imageSpan = new ImageSpan(bitmap);
				// The span covers the name plus the three characters "[/" and "]". For "[/smile]"
				// at index 10, end is 10 + 5 + 3 = 18, which covers all eight characters.
				int end = matcher.start() + key.length() + 3;
				spannableString.setSpan(imageSpan, matcher.start(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} catch (Throwable e) {
				// A missing asset or a failed decode skips only this tag; later tags are still
				// processed.
				e.printStackTrace();
			}
		}


		// The lazy "+?" stops at the first "}", so "{emoji:ab}{emoji:cd}" yields two tags. An id
		// cannot contain whitespace.
		Matcher matcher1 = Pattern.compile("\\{emoji:\\S+?\\}").matcher(spannableString);
		while (matcher1.find()) {
			try {
				String group = matcher1.group();
				int end = matcher1.start() + group.length();
				// Removes every "{emoji:" and "}" from the tag, leaving the bare id that goes
				// between emojiUrl and ".gif".
				String decryptString = group.replace("{emoji:", "").replace("}", "");
				ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
				// A white placeholder is shown until the remote image arrives.
				spannableString.setSpan(new DraweeTextSpan.Builder(emojiUrl + decryptString + ".gif")
								.setPlaceHolderImage(colorDrawable)
								.setLayout(PhoneHelper.getInstance().dp2Px(25), PhoneHelper.getInstance().dp2Px(25))
								.setShowAnimaImmediately(isBig)
								.build(),
						matcher1.start(), end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}
		}
	}

	/**
	 * Delegates with isBig false, which selects the default emoji sizes.
	 */
	public static SpannableString getExpressionString(String str, final Context context) {
		return getExpressionString(str,context,false);
	}

	/**
	 * 格式化字符串为表情字符串
	 */
	public static SpannableString getExpressionString(String str, final Context context, boolean isBig) {
		if (CommunityUtils.isEmpty(emojis)){
			getFileText(context);
		}

		SpannableString spannableString;
		try {
			CharSequence charSequence = Html.fromHtml(str.replace("\n", "<br/>"));			//为了防止h5特殊字符转义
			// If the HTML parse leaves no text, for example when the input is nothing but markup
			// tags, the raw string is shown instead so the content does not vanish.
			if(TextUtils.isEmpty(charSequence)){
				spannableString = new SpannableString(str);
			}else{
				spannableString = new SpannableString(charSequence);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			spannableString = new SpannableString(str);
		}
		String zhengze = "\\[/([^\\]]+)\\]";
		Pattern sinaPatten = Pattern.compile(zhengze);

		try {
			dealExpression(spannableString, sinaPatten, 0, isBig);
		} catch (Exception e) {
			LogUtil.e("dealExpression", e.getMessage());
		}
		return spannableString;
	}


	/**
	 * Display renderer. Emoji sizes depend on isBig, asset emoji sit on the text baseline with a
	 * span that is inclusive at its start, and every remote GIF animates immediately.
	 */
	private static void dealExpression(SpannableString spannableString, Pattern sinaPatten, int start, boolean isBig) throws Exception {

		Matcher matcher = sinaPatten.matcher(spannableString);
		// Asset emoji are 50dp square by default and 35dp when isBig is set.
		int size = PhoneHelper.getInstance().dp2Px(50);
		if (isBig) {
			size = PhoneHelper.getInstance().dp2Px(35);
		}
		
		while (matcher.find()) {
			String key = matcher.group(1);
			if (matcher.start() < start) {
				continue;
			}
			String value = emojiMap.get(key);
			if (CommunityUtils.isBlank(value)) {
				continue;
			}

			try (InputStream in = am.open(value)) {
				Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in), size, size, true);
				ImageSpan imageSpan = new ImageSpan(bitmap,ImageSpan.ALIGN_BASELINE);
				// Same arithmetic as the editing renderer: the match start plus the name length
				// plus 3 brackets.
				int end = matcher.start() + key.length() + 3;
				spannableString.setSpan(imageSpan, matcher.start(), end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		Matcher matcher1 = Pattern.compile("\\{emoji:\\S+?\\}").matcher(spannableString);
		// Remote GIFs are 40dp square by default and 15dp when isBig is set.
		int size1 = PhoneHelper.getInstance().dp2Px(40);
		if (isBig) {
			size1 = PhoneHelper.getInstance().dp2Px(15);
		}
		while (matcher1.find()) {
			try {
				String group = matcher1.group();
				int end = matcher1.start() + group.length();
				String decryptString = group.replace("{emoji:", "").replace("}", "");
				ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
				spannableString.setSpan(new DraweeTextSpan.Builder(emojiUrl + decryptString + ".gif",true)
								.setPlaceHolderImage(colorDrawable)
								.setLayout(size1, size1)
								.setShowAnimaImmediately(true)
								.build(),
						matcher1.start(), end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}
		}
	}

	/***
	 * 分析emoji.txt文件
	 */
	public static void getFileText(Context context) {
		// Each line of emoji.txt needs a comma. The text before the first comma is the asset path,
		// and the text up to the next comma is the emoji name.
		List<String> list = getEmojiFile(context);
		if (CommunityUtils.isEmpty(list)) {
			// A missing or unreadable file yields null here, and nothing is loaded.
			return;
		}
		for (String str : list) {
			ChatEmoji entitu = new ChatEmoji();
			String[] text = str.split(",");
			// A repeated name overwrites the earlier path in the map, while the list keeps both
			// entries.
			emojiMap.put(text[1], text[0]);
			entitu.setName(text[1]);
			entitu.setPath(text[0]);
			emojis.add(entitu);
		}
	}

	/***
	 * 读取emoji.txt文件
	 */
	private static List<String> getEmojiFile(Context context) {
		try {
			List<String> list = new ArrayList<>();
			// Storing the asset manager here is what makes later asset emoji lookups work. It is
			// set even if opening emoji.txt then fails.
			am = context.getResources().getAssets();
			InputStream in = am.open("emoji.txt");
			// try-with-resources closes the reader, and through it the asset stream, whether
			// reading finishes or throws.
			try (BufferedReader br = new BufferedReader(new InputStreamReader(in))) {
				String str = null;
				while ((str = br.readLine()) != null) {
					list.add(str);
				}
				return list;
			}
		} catch (Throwable e) {
			// Any failure is printed and reported as null rather than thrown.
			e.printStackTrace();
			return null;
		}
	}

	/*** 添加表情显示 **/
	public static SpannableString addFace(Context context, String imgPath,
										  String emojiPath) throws IOException {
		// Blank tag text returns null before any asset is opened.
		if (CommunityUtils.isBlank(emojiPath)) {
			return null;
		}
		// Decodes the asset at imgPath through the shared asset manager, so getFileText must have
		// run first. An IOException from opening the asset propagates to the caller, and the
		// bitmap is scaled to 25dp square.
		Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(am.open(imgPath)), PhoneHelper.getInstance().dp2Px(25), PhoneHelper.getInstance().dp2Px(25), true);
		ImageSpan imageSpan = new ImageSpan(context, bitmap);
		// The span's text is the tag itself, so the picture is shown while reading the field back
		// still yields the tag.
		SpannableString spannableString = new SpannableString(emojiPath);
		spannableString.setSpan(imageSpan, 0, emojiPath.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;

	}

	/*** 添加表情显示（编辑框） **/
	public static SpannableString addEdtFace(Context context, Bitmap imgPath,
											 String emojiPath) throws IOException {
		if (CommunityUtils.isBlank(emojiPath)) {
			return null;
		}
		// Same as addFace, but it starts from a bitmap that is already loaded, as delivered by the
		// asynchronous loader in parseMultiContentU.
		Bitmap bitmap = Bitmap.createScaledBitmap(imgPath, PhoneHelper.getInstance().dp2Px(25), PhoneHelper.getInstance().dp2Px(25), true);
		ImageSpan imageSpan = new ImageSpan(context, bitmap);
		SpannableString spannableString = new SpannableString(emojiPath);
		spannableString.setSpan(imageSpan, 0, emojiPath.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;

	}

	public static SpannableString insertAtUser(Context ctx, String user_id, String user_name, int... size) {
		// This overload has no editor, so the label is never trimmed.
		return insertAtUser(ctx, null, user_id, user_name, size);
	}

	public static SpannableString insertAtUser(Context ctx, EditText content, String user_id, String user_name, int... size) {
		if (TextUtils.isEmpty(user_id) || TextUtils.isEmpty(user_name)) {
			return null;
		}

		// This is the label drawn in the editor, formatted from a string resource with the user
		// name.
		String text = ctx.getString(R.string.new_comment_at_name, user_name);

		// The stored text is an anchor tag holding the user id and "@name". getAtUidsFromContent,
		// checkIsAtUser, parseAtUserCount and parseAtUserInfoU later find it with matching
		// patterns.
		String emojiPath = "<a href=\"tkanmanapp://goto?page=userhome&user_id=" + user_id + "\">@" + user_name + "</a>";

		SpannableString str = new SpannableString(emojiPath);
		// Text size comes from the first positive value in size, otherwise 15. For size (0, 18,
		// 20) the label uses 18; an empty or all non-positive size keeps 15.
		int textSize = 15;
		for (int eachSize : size) {
			if (eachSize > 0) {
				textSize = eachSize;
				break;
			}
		}
		TextDrawable td = new TextDrawable(ctx);
		td.setTextSize(textSize);
		td.setText(text);
		td.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));

		// With an editor, the label drops one trailing character at a time until its drawn width
		// is below the editor width minus 24dp. Only the drawn label shrinks; the stored markup
		// keeps the full name.
		if (content != null) {
			try {
				int width = content.getWidth() - PhoneHelper.getInstance().dp2Px(24);
				while (td.getIntrinsicWidth() >= width) {
					text = text.substring(0, text.length() - 1);
					td.setText(text);
				}
			} catch (Throwable e) {
				// Any failure while measuring or trimming is logged, and the chip keeps the label
				// it had reached.
				LogUtil.e(e);
			}
		}

		// Bounds must be set to the intrinsic size before the drawable goes into an ImageSpan;
		// otherwise it would draw with empty bounds.
		td.setBounds(0, 0, td.getIntrinsicWidth(), td.getIntrinsicHeight());
		ImageSpan span = new ImageSpan(td, ImageSpan.ALIGN_BOTTOM);
		// The image replaces the whole markup on screen, while the underlying text keeps every
		// character of the tag.
		str.setSpan(span, 0, emojiPath.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return str;
	}

	public static SpannableString insertComic(Context ctx, String comic_id, String comic_name, int... size) {
		return insertComic(ctx, null, comic_id, comic_name, size);
	}

	public static SpannableString insertComic(Context ctx, EditText content, String comic_id, String comic_name, int... size) {
		if (TextUtils.isEmpty(comic_id) || TextUtils.isEmpty(comic_name)) {
			return null;
		}
		// Stored form is "[url:{comicId:ID}]《name》". For id 12 and name Foo this gives
		// "[url:{comicId:12}]《Foo》", the shape that parseComicInfo and encryptComicAndTopic look
		// for.
		String encryptComicId = "{comicId:" + comic_id + "}";
		String text = "《" + comic_name + "》";
		String emojiPath = "[url:" + encryptComicId + "]" + text;

		SpannableString str = new SpannableString(emojiPath);
		int textSize = 15;
		for (int eachSize : size) {
			if (eachSize > 0) {
				textSize = eachSize;
				break;
			}
		}
		TextDrawable td = new TextDrawable(ctx);
		td.setTextSize(textSize);
		td.setText(text);
		td.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));

		// Same width trimming as insertAtUser; the stored markup still holds the full name.
		if (content != null) {
			try {
				int width = content.getWidth() - PhoneHelper.getInstance().dp2Px(24);
				while (td.getIntrinsicWidth() >= width) {
					text = text.substring(0, text.length() - 1);
					td.setText(text);
				}
			} catch (Throwable e) {
				LogUtil.e(e);
			}
		}

		td.setBounds(0, 0, td.getIntrinsicWidth(), td.getIntrinsicHeight());
		ImageSpan span = new ImageSpan(td, ImageSpan.ALIGN_BOTTOM);
		str.setSpan(span, 0, emojiPath.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return str;
	}

	public static SpannableString insertAutoComic(Context ctx, String comic_id, String comic_name, int... size) {
		return insertAutoComic(ctx, null, comic_id, comic_name, size);
	}

	public static SpannableString insertAutoComic(Context ctx, EditText content, String comic_id, String comic_name, int... size) {
		if (TextUtils.isEmpty(comic_id) || TextUtils.isEmpty(comic_name)) {
			return null;
		}

		// Stored as "[autoComicId:ID]《name plus AUTO_COMIC_TAG》". Unlike the comic tag, there are
		// no braces around the id.
		String encryptComicId = "[autoComicId:" + comic_id + "]";
		String text = "《" + comic_name + AUTO_COMIC_TAG +"》";
		String emojiPath = encryptComicId + text;

		SpannableString str = new SpannableString(emojiPath);
		int textSize = 15;
		for (int eachSize : size) {
			if (eachSize > 0) {
				textSize = eachSize;
				break;
			}
		}
		TextDrawable td = new TextDrawable(ctx);
		td.setTextSize(textSize);
		td.setText(text);
		td.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));

		if (content != null) {
			try {
				int width = content.getWidth() - PhoneHelper.getInstance().dp2Px(24);
				while (td.getIntrinsicWidth() >= width) {
					text = text.substring(0, text.length() - 1);
					td.setText(text);
				}
			} catch (Throwable e) {
				LogUtil.e(e);
			}
		}

		td.setBounds(0, 0, td.getIntrinsicWidth(), td.getIntrinsicHeight());
		ImageSpan span = new ImageSpan(td, ImageSpan.ALIGN_BOTTOM);
		str.setSpan(span, 0, emojiPath.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return str;
	}

	public static SpannableString insertTopic(Context ctx, String topic_id, String topic_name, int... size) {
		return insertTopic(ctx, null, topic_id, topic_name, size);
	}

	public static SpannableString insertTopic(Context ctx, EditText content, String topic_id, String topic_name, int... size) {
		if (TextUtils.isEmpty(topic_id) || TextUtils.isEmpty(topic_name)) {
			return null;
		}

		// Stored as "[topicId:ID]#name#", for example "[topicId:5]#Fun#".
		String encryptTopicId = "[topicId:" + topic_id + "]";
		String text = "#" + topic_name + "#";
		String emojiPath = encryptTopicId + text;

		SpannableString str = new SpannableString(emojiPath);
		int textSize = 15;
		for (int eachSize : size) {
			if (eachSize > 0) {
				textSize = eachSize;
				break;
			}
		}
		TextDrawable td = new TextDrawable(ctx);
		td.setTextSize(textSize);
		td.setText(text);
		td.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));

		if (content != null) {
			try {
				int width = content.getWidth() - PhoneHelper.getInstance().dp2Px(24);
				while (td.getIntrinsicWidth() >= width) {
					text = text.substring(0, text.length() - 1);
					td.setText(text);
				}
			} catch (Throwable e) {
				LogUtil.e(e);
			}
		}

		td.setBounds(0, 0, td.getIntrinsicWidth(), td.getIntrinsicHeight());
		ImageSpan span = new ImageSpan(td, ImageSpan.ALIGN_BOTTOM);
		str.setSpan(span, 0, emojiPath.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return str;
	}

	/** 分析提取《》漫画内容 */
	private static SpannableStringBuilder parseComicInfo(final Context context, String info, final int colorId) {
		// Empty input gives null. Otherwise at most one comic link is produced, from the first
		// usable tag.
		if (TextUtils.isEmpty(info)) {
			return null;
		} else {
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			// The name part may contain any character, including whitespace and line breaks, up to
			// the first "》".
			Pattern p = Pattern.compile("\\[url:[\\S]+?\\]《[\\s\\S]+?\\》");
			Pattern p1 = Pattern.compile("\\{comicId:\\S+?\\}");
			Matcher m = p.matcher(info);

			while (m.find()) {
				String result = m.group();
				if (TextUtils.isEmpty(result)) {
					continue;
				}
				// Everything before the first 《 is the id part.
				int last = result.indexOf("《");
				// For "[url:{comicId:12}]《Foo》" this yields "{comicId:12}".
				String appendString = result.substring(0, last).replace("[url:", "").replace("]", "");
				// If no "{comicId:...}" is visible, the id part is one that encryptComicAndTopic
				// encrypted, so it is decrypted back into the braced form first.
				if (!p1.matcher(appendString).find()){
					appendString = EasyAES.decryptString(appendString);
				}

				if (TextUtils.isEmpty(appendString)){
					continue;
				}
				String comicId = null;
				// If several ids appear, the last non-empty one wins.
				Matcher matcher = p1.matcher(appendString);
				while (matcher.find()){
					String comicIdString = matcher.group().replace("{comicId:","").replace("}","");
					if(TextUtils.isEmpty(comicIdString)){
						continue;
					}
					comicId = comicIdString;
				}

				// The name keeps its 《》 brackets, so the reader sees "《Foo》".
				String comicName = result.substring(last);
				if (TextUtils.isEmpty(comicName)) {
					continue;
				}

				// Without an id, the name is shown as plain text and the loop moves on to the next
				// tag.
				if (TextUtils.isEmpty(comicId)){
					ssb.append(new SpannableString(comicName));
					continue;
				}
				SpannableString spannableString = new SpannableString(comicName);
				ForegroundColorSpan fgcspan = new ForegroundColorSpan(context.getResources().getColor(colorId));
				spannableString.setSpan(fgcspan, 0, comicName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				final String finalComicId = comicId;
				// Clicking opens the comic detail screen with the id. updateDrawState turns off
				// the underline that a ClickableSpan would otherwise draw.
				spannableString.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						try {
							Utils.startDetailActivity(widget,context,finalComicId, "", false, "other");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void updateDrawState(TextPaint ds) {
						ds.setUnderlineText(false);
					}
				}, 0, comicName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				ssb.append(spannableString);
				// Stops after the first linked name.
				break;
			}
			return ssb;
		}
	}

	/** 分析提取《》漫画内容 */
	private static SpannableStringBuilder parseAutoComicInfo(final Context context, String info, final int colorId) {
		// Empty input gives null; otherwise at most one linked name is produced.
		if (TextUtils.isEmpty(info)) {
			return null;
		} else {
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			// Here the name between 《》 cannot contain whitespace, unlike in the comic pattern.
			Pattern p = Pattern.compile("\\[autoComicId:[\\S]+?\\]《\\S+?\\》");
			Matcher m = p.matcher(info);

			while (m.find()) {
				String result = m.group();
				if (TextUtils.isEmpty(result)) {
					continue;
				}
				Pattern p1 = Pattern.compile("\\[autoComicId:[\\S]+?\\]");
				m = p1.matcher(result);
				while (m.find()) {
					String resultTmp = m.group();
					if (TextUtils.isEmpty(resultTmp)) {
						continue;
					}
					String encComicId = resultTmp.replace("[autoComicId:", "").replace("]", "");
					// A numeric id is used as it is; anything else is decrypted.
					if (TextUtils.isEmpty(encComicId) || !Utils.isNumeric(encComicId)){
						encComicId = EasyAES.decryptString(encComicId);
					}

					// The shown name is the tag minus the bracketed id, so it keeps the 《》 and the
					// auto comic marker.
					String comicName = result.replaceAll("\\[autoComicId:[\\S]+?\\]", "");
					// The tag is skipped when the id is still not numeric after decryption.
					if (TextUtils.isEmpty(comicName) || !Utils.isNumeric(encComicId)) {
						continue;
					}
					SpannableString spannableString = new SpannableString(comicName);
					ForegroundColorSpan fgcspan = new ForegroundColorSpan(context.getResources().getColor(colorId));
					spannableString.setSpan(fgcspan, 0, comicName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					try {
						Integer.valueOf(encComicId);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					final String autoComicId = encComicId;
					// Clicking opens the video detail screen for that id.
					spannableString.setSpan(new ClickableSpan() {
						@Override
						public void onClick(View widget) {
							try {
								ComicVideoDetailsActivity.startActivity(context,autoComicId);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void updateDrawState(TextPaint ds) {
							ds.setUnderlineText(false);
						}
					}, 0, comicName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

					ssb.append(spannableString);
					break;
				}
				// This break ends the outer loop after the first tag, whatever the inner loop
				// produced.
				break;
			}
			return ssb;
		}
	}

	/** 分析提取[]话题内容 */
	private static SpannableStringBuilder parseTopicInfo(Context context, String info, final int colorId) {
		if (TextUtils.isEmpty(info)) {
			return null;
		} else {
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			// Topic names cannot contain whitespace, and the shown name keeps both "#" marks.
			Pattern p = Pattern.compile("\\[topicId:[\\S]+?\\]#\\S+?\\#");
			Matcher m = p.matcher(info);
			while (m.find()) {
				String result = m.group();
				if (TextUtils.isEmpty(result)) {
					continue;
				}
				Pattern p1 = Pattern.compile("\\[topicId:[\\S]+?\\]");
				m = p1.matcher(result);
				while (m.find()) {
					String resultTmp = m.group();
					if (TextUtils.isEmpty(resultTmp)) {
						continue;
					}

					String encTopicId = resultTmp.replace("[topicId:", "").replace("]", "");
					// A non-numeric id is treated as encrypted and decrypted.
					if (TextUtils.isEmpty(encTopicId) || !Utils.isNumeric(encTopicId)){
						encTopicId = EasyAES.decryptString(encTopicId);
					}

					String topicName = result.replaceAll("\\[topicId:[\\S]+?\\]", "");
					if (TextUtils.isEmpty(topicName) || !Utils.isNumeric(encTopicId)) {
						continue;
					}
					SpannableString spannableString = new SpannableString(topicName);
					ForegroundColorSpan fgcspan = new ForegroundColorSpan(context.getResources().getColor(colorId));
					spannableString.setSpan(fgcspan, 0, topicName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					// The id is parsed once here, so the click handler captures an int.
					final int topicId = Integer.valueOf(encTopicId);

					// Clicking opens the topic detail screen.
					spannableString.setSpan(new ClickableSpan() {
						@Override
						public void onClick(View widget) {
							try {
								TopicDetailActivity.startActivity(context, topicId);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void updateDrawState(TextPaint ds) {
							ds.setUnderlineText(false);
						}
					}, 0, topicName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

					ssb.append(spannableString);
					break;
				}
				break;
			}
			return ssb;
		}
	}

	/** 分析提取[]用户内容 */
	private static SpannableStringBuilder parseUserInfo(Context context, String info, final int colorId) {
		if (TextUtils.isEmpty(info)) {
			return null;
		} else {
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			// The name runs lazily to the first "]" after ",name:", so a name that contains "]" is
			// cut off there.
			Pattern p = Pattern.compile("\\[userId:[\\S]+?,name:.+?\\]");
			Matcher m = p.matcher(info);
			while (m.find()) {
				String result = m.group();
				// Worked example: "[userId:7,name:Ann]" loses its prefix to give "7,name:Ann]",
				// then loses ",name:...]" to leave "7".
				String encUserId = result.replaceAll("\\[userId:", "").replaceAll(",name:.+?\\]", "");
				// The name is found by dropping "[userId:7,name:" to get "Ann]", then removing
				// every "]" to leave "Ann".
				String userName = result.replaceAll("\\[userId:[\\S]+?,name:", "").replaceAll("\\]", "");
				// The id here is passed on as it stands, with no decryption.
				if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(encUserId)) {
					continue;
				}
				SpannableString spannableString = new SpannableString(userName);
				ForegroundColorSpan fgcspan = new ForegroundColorSpan(context.getResources().getColor(colorId));
				spannableString.setSpan(fgcspan, 0, userName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				spannableString.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						try {
							UserHomeUpActivity.startActivity(context, encUserId);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void updateDrawState(TextPaint ds) {
						ds.setUnderlineText(false);
					}
				}, 0, userName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				ssb.append(spannableString);
				break;
			}
			return ssb;
		}
	}

	private static SpannableStringBuilder parseCommentUserInfo(Context context, String info, final int colorId) {
		// Delegates with bold turned on.
		return parseCommentUserInfo(context, info, colorId, true);
	}

	/** 分析提取[]用户内容 */
	private static SpannableStringBuilder parseCommentUserInfo(Context context, String info, final int colorId, boolean isBold) {
		if (TextUtils.isEmpty(info)) {
			return null;
		} else {
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			// Same layout as the user tag, but with the "comment:" prefix.
			Pattern p = Pattern.compile("\\[comment:[\\S]+?,name:.+?\\]");
			Matcher m = p.matcher(info);
			while (m.find()) {
				String result = m.group();
				String encUserId = result.replaceAll("\\[comment:", "").replaceAll(",name:.+?\\]", "");
				String userName = result.replaceAll("\\[comment:[\\S]+?,name:", "").replaceAll("\\]", "");
				if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(encUserId)) {
					continue;
				}
				// Without bold, ASCII colons in the name become full-width "：" colons.
				if (!isBold){
					userName = userName.replace(":","：");
				}
				SpannableString spannableString = new SpannableString(userName);
				ForegroundColorSpan fgcspan = new ForegroundColorSpan(context.getResources().getColor(colorId));
				// The bold and colour spans both cover the whole name.
				if (isBold){
					StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
					spannableString.setSpan(styleSpan, 0, userName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
				spannableString.setSpan(fgcspan, 0, userName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				spannableString.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						try {
							UserHomeUpActivity.startActivity(context, encUserId);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void updateDrawState(TextPaint ds) {
						ds.setUnderlineText(false);
					}
				}, 0, userName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				ssb.append(spannableString);
				break;
			}
			return ssb;
		}
	}

	/** 分析拼接[查看图片]内容 */
	public static SpannableStringBuilder parseAppendImg(final Context context, final ArrayList<String> list_img, final int color) {
		// Builds clickable notice text that opens the image preview, passing list_img under the
		// extra key "ARRAY_LIST".
		String imgNotice = context.getString(R.string.new_circle_comment_check_img);
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		SpannableString spannableString = new SpannableString(imgNotice);
		ForegroundColorSpan fgcspan = new ForegroundColorSpan(context.getResources().getColor(color));
		spannableString.setSpan(fgcspan, 0, imgNotice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				try {
					Utils.startActivityScale(widget,context,
							new Intent(context, PreViewImageActivity.class)
									.putExtra("ARRAY_LIST",list_img));

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(false);
			}
		}, 0, imgNotice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		ssb.append(spannableString);
		// The first four characters of the notice are drawn as the picture icon instead of text,
		// so the resource string needs at least four characters.
		ssb.setSpan(new ImageSpan(context, R.mipmap.icon_picture_red_line), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		return ssb;
	}

	/** 分析拼接@XXX内容 */
	public static SpannableStringBuilder parseAppendAtName(final Context context, final CommentUserBean commentUserBean, final int color) {
		// Renders as "//", then the clickable at-name, then ":". Tapping the name opens that
		// user's home page with commentUserBean.Uid.
		String atMeNotice = context.getString(R.string.user_home_comment_at_name, commentUserBean.Uname);
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		SpannableString spannableSlash = new SpannableString("//");
		SpannableString spannableAt = new SpannableString(atMeNotice);
		SpannableString spannableColon = new SpannableString(":");
		ForegroundColorSpan fgcspan = new ForegroundColorSpan(context.getResources().getColor(color));
		spannableAt.setSpan(fgcspan, 0, atMeNotice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		spannableAt.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				try {
					UserHomeUpActivity.startActivity(context, commentUserBean.Uid);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(false);
			}
		}, 0, atMeNotice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		ssb.append(spannableSlash);
		ssb.append(spannableAt);
		ssb.append(spannableColon);
		return ssb;
	}

	/** 分析拼接-该评论已被删除内容 */
	public static SpannableStringBuilder parseAppendCommentDeleted(final Context context, String deleted, final int color) {
		// Only colours the given text; deleted must not be null.
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		SpannableString spannableString = new SpannableString(deleted);
		ForegroundColorSpan fgcspan = new ForegroundColorSpan(context.getResources().getColor(color));
		spannableString.setSpan(fgcspan, 0, deleted.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		ssb.append(spannableString);
		return ssb;
	}

	/**
	 * Options that parseMultiContent reads for a single call.
	 */
	public static class Config{
		/**
		 * Sensitive-word filtering also needs CommunityUtils.checkSensitiveLimit() to return true.
		 */
		public boolean filterEnable = true;
		/**
		 * Passed on as the isBig flag of getExpressionString, which chooses the smaller emoji
		 * sizes.
		 */
		public boolean isSmallIcon = false;
		/**
		 * Colour resource for comic, topic, auto comic and user links. Comment-user names use
		 * colorBlack instead.
		 */
		public int colorRes = R.color.colorPrimary;
	}

	public static SpannableStringBuilder parseMultiContent(Context mContext, String content,Config config) {
		// Comment-user names are bold by default.
		return parseMultiContent(mContext,content,config,true);
	}
	/** 分析提取自定义格式字段 */
	public static SpannableStringBuilder parseMultiContent(Context mContext, String content, Config config, boolean showBold) {
		// Whether to filter is decided once, for the whole call.
		boolean isNeedFilter = CommunityUtils.checkSensitiveLimit() && config.filterEnable;

		// Empty content gives null. Without a context, the raw content comes back unparsed.
		if (TextUtils.isEmpty(content)) {
			return null;
		}
		if (mContext == null){
			return new SpannableStringBuilder(content);
		}

		SpannableStringBuilder ssb = new SpannableStringBuilder();
		// Short "[emoji:...]" tags of up to four word characters are dropped; eight-character ones
		// are then turned into characters by unmaskEmoji.
		String restultContent = unmaskEmoji(TextUtils.isEmpty(content) ? content : content.replaceAll("\\[emoji:[\\w]{0,4}\\]", ""));
		// Tabs are removed entirely.
		restultContent = restultContent.replaceAll("\t","");

		// One alternation finds the next tag of any of the five kinds, so tags are handled in the
		// order they appear in the text.
		Pattern pattern = Pattern.compile("(\\[autoComicId:[\\S]+?\\]《\\S+?\\》)|" +
				"(\\[topicId:[\\S]+?\\]#\\S+?\\#)|" +
				"(\\[url:[\\S]+?\\]《[\\s\\S]+?\\》)|" +
				"(\\[userId:[\\S]+?,name:.+?\\])|" +
				"(\\[comment:[\\S]+?,name:.+?\\])");
		Matcher matcher = pattern.matcher(restultContent);

		// lastEnd marks the end of the previous tag; the text between it and the next tag is
		// plain.
		int lastEnd = 0;
		int endIndex = restultContent.length();
		while (matcher.find()) {
			String group = matcher.group();
			int start = matcher.start();

			// Plain runs are filtered when that is enabled and then rendered for emoji. The tags
			// themselves skip the filter.
			if (lastEnd < start) {
				String str = restultContent.substring(lastEnd, start);
				if (isNeedFilter){
					str = SensitiveWordsFilter.getInstance().doFilter(str);
				}
				ssb.append(getExpressionString(str,mContext, config.isSmallIcon));
			}
			lastEnd = matcher.end();

			SpannableStringBuilder source = null;
			// Dispatch re-tests the matched text against each single pattern to pick its parser.
			if (group.matches("\\[url:[\\S]+?\\]《[\\s\\S]+?\\》")) {
				source = parseComicInfo(mContext, group, config.colorRes);
			} else if (group.matches("\\[topicId:[\\S]+?\\]#\\S+?\\#")) {
				source = parseTopicInfo(mContext, group, config.colorRes);
			} else if (group.matches("\\[autoComicId:[\\S]+?\\]《\\S+?\\》")) {
				source = parseAutoComicInfo(mContext, group, config.colorRes);
			} else if (group.matches("\\[userId:[\\S]+?,name:.+?\\]")) {
				source = parseUserInfo(mContext, group, config.colorRes);
			}else if (group.matches("\\[comment:[\\S]+?,name:.+?\\]")) {
				if (SkinPreference.getInstance().isNight()){
					source = parseCommentUserInfo(mContext, group, R.color.colorBlack,showBold);
				}else{
					source = parseCommentUserInfo(mContext, group, R.color.colorBlack,showBold);
				}
			}
			// A parser that returns null or empty text adds nothing, so an unusable tag drops out
			// of the output.
			if (source != null && !TextUtils.isEmpty(source)){
				ssb.append(source);
			}
		}
		// Handles the text after the last tag.
		if (lastEnd < endIndex) {
			String str = restultContent.substring(lastEnd, endIndex);
			if (isNeedFilter){
				str = SensitiveWordsFilter.getInstance().doFilter(str);
			}
			ssb.append(getExpressionString(str,mContext, config.isSmallIcon));
		}
		// If nothing was appended, for example when the only tag produced nothing, the whole
		// cleaned content is rendered as plain text with emoji, raw tag text included.
		if (ssb.length() <= 0) {
			if (isNeedFilter){
				restultContent = SensitiveWordsFilter.getInstance().doFilter(restultContent);
			}
			ssb.append(getExpressionString(restultContent,mContext,config.isSmallIcon));
		}
		// Whenever parsing runs, the result ends with one extra space.
		return ssb.append(" ");
	}

	/** 分析提取自定义格式字段 */
	@Deprecated
	public static SpannableStringBuilder parseMultiContentU(Context mContext, String content) {
		// Older form that handles only topic and comic tags, with no sensitive-word filter and
		// colorPrimary for links.
		if (TextUtils.isEmpty(content)) {
			return null;
		}
		if (mContext == null){
			return new SpannableStringBuilder(content);
		}

		SpannableStringBuilder ssb = new SpannableStringBuilder();
		String restultContent = unmaskEmoji(TextUtils.isEmpty(content) ? content : content.replaceAll("\\[emoji:[\\w]{0,4}\\]", ""));
		restultContent = restultContent.replaceAll("\t","");

		Pattern pattern = Pattern.compile("(\\[topicId:[\\S]+?\\]#\\S+?\\#)|" +
				"(\\[url:[\\S]+?\\]《[\\s\\S]+?\\》)");
		Matcher matcher = pattern.matcher(restultContent);

		int lastEnd = 0;
		int endIndex = restultContent.length();
		while (matcher.find()) {
			String group = matcher.group();
			int start = matcher.start();

			if (lastEnd < start) {
				String str = restultContent.substring(lastEnd, start);
				ssb.append(getExpressionString(str,mContext));
			}
			lastEnd = matcher.end();

			SpannableStringBuilder source = null;
			if (group.matches("\\[url:[\\S]+?\\]《[\\s\\S]+?\\》")) {
				source = parseComicInfo(mContext, group, R.color.colorPrimary);
			} else if (group.matches("\\[topicId:[\\S]+?\\]#\\S+?\\#")) {
				source = parseTopicInfo(mContext, group, R.color.colorPrimary);
			}
			if (source != null && !TextUtils.isEmpty(source)){
				ssb.append(source);
			}
		}
		if (lastEnd < endIndex) {
			String str = restultContent.substring(lastEnd, endIndex);
			// The trailing run uses the editing renderer, so asset emoji after the last tag are
			// 85dp, while runs between tags go through the display renderer.
			ssb.append(getExpressionContinueEditingString(str,mContext,false));
		}
		if (ssb.length() <= 0) {
			ssb.append(getExpressionContinueEditingString(restultContent,mContext,false));
		}
		return ssb;
	}

	/** 分析提取自定义格式字段 */
	public static void parseMultiContentU(Context mContext, String content, EditText newEditText) {
		// Needs a context, an editor with an Editable, and non-empty content; otherwise nothing is
		// inserted.
		if (mContext == null || newEditText == null || newEditText.getText() == null){
			return;
		}
		if (TextUtils.isEmpty(content)) {
			return;
		}
		try {
			// The cached community emoji base address decides how "{emoji:id}" tags are restored
			// below.
			String comunity_emoji_url = "";
			ACache aCache = Utils.getACache(mContext);
			if (aCache != null){
				comunity_emoji_url = (String) aCache.getAsObject("SAVE_COMNUNITY_EMOJIURL");
			}
			// Remote emoji bitmaps are requested at 52.5dp square.
			int px = PhoneHelper.getInstance().dp2Px(52.5f);

			Editable editable = newEditText.getText();
			String restultContent = unmaskEmoji(TextUtils.isEmpty(content) ? content : content.replaceAll("\\[emoji:[\\w]{0,4}\\]", ""));
			restultContent = restultContent.replaceAll("\t","");

			// Besides the comic and topic tags, this pattern finds at-user anchors and remote
			// emoji tags, because all of them have to become editor chips again.
			Pattern pattern = Pattern.compile("(\\[autoComicId:[\\S]+?\\]《\\S+?\\》)|" +
					"(\\[topicId:[\\S]+?\\]#\\S+?\\#)|" +
					"(\\[url:[\\S]+?\\]《[\\s\\S]+?\\》)|" +
					"(<a href=\"tkanmanapp://goto\\?page=userhome&user_id=[\\S]+?\">[\\s\\S]+?</a>)|" +
					"(\\{emoji:\\S+?\\})");
			Matcher matcher = pattern.matcher(restultContent);

			int lastEnd = 0;
			int endIndex = restultContent.length();
			while (matcher.find()) {
				String group = matcher.group();
				int start = matcher.start();

				// Each plain run and each tag chip is inserted at the editor's current cursor
				// position.
				if (lastEnd < start) {
					SpannableString str = getExpressionString(restultContent.substring(lastEnd, start),mContext);
					editable.insert(newEditText.getSelectionStart(),str);
				}
				lastEnd = matcher.end();

				// The U parsers rebuild chips that keep the markup as text, so the restored
				// content can be edited and sent again.
				if (group.matches("\\[url:[\\S]+?\\]《[\\s\\S]+?\\》")) {
					SpannableString str = FaceConversionUtil.parseComicInfoU(mContext, group);
					editable.insert(newEditText.getSelectionStart(),str);
				} else if (group.matches("\\[topicId:[\\S]+?\\]#\\S+?\\#")) {
					SpannableString str = FaceConversionUtil.parseTopicInfoU(mContext, group);
					editable.insert(newEditText.getSelectionStart(),str);
				} else if (group.matches("\\[autoComicId:[\\S]+?\\]《\\S+?\\》")) {
					SpannableString str = FaceConversionUtil.parseAutoComicInfoU(mContext, group);
					editable.insert(newEditText.getSelectionStart(),str);
				} else if (group.matches("<a href=\"tkanmanapp://goto\\?page=userhome&user_id=[\\S]+?\">[\\s\\S]+?</a>")) {
					SpannableString str = FaceConversionUtil.parseAtUserInfoU(mContext, group);
					editable.insert(newEditText.getSelectionStart(),str);
				} else if (group.matches("\\{emoji:\\S+?\\}")) {
					// Without a cached base address, the tag is rendered as a remote GIF span
					// through getExpressionString.
					if (TextUtils.isEmpty(comunity_emoji_url)){
						SpannableString str = getExpressionString(group,mContext,true);
						editable.insert(newEditText.getSelectionStart(),str);
					}else{
						// The cursor is captured before the asynchronous load, so the bitmap chip
						// goes where the tag was reached.
						int selectIndex = newEditText.getSelectionStart();
						Utils.getImageBitmap(comunity_emoji_url + group.replace("{emoji:", "").replace("}", "") + ".gif", px, px, new Utils.OnImageBitmapCallBack() {
							@Override
							public void bitmap(Bitmap bitmap) {
								// A failed load falls back to the GIF span, inserted wherever the
								// cursor is when the callback runs.
								if (bitmap == null){
									SpannableString str = getExpressionString(group,mContext,true);
									editable.insert(newEditText.getSelectionStart(),str);
								}else {
									try {
										SpannableString str = FaceConversionUtil.addEdtFace(mContext,bitmap,group);
										editable.insert(selectIndex,str);
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}
						},true);
					}
				}
			}
			// Trailing text uses the editing renderer, with its 85dp asset emoji.
			if (lastEnd < endIndex) {
				SpannableString str = getExpressionContinueEditingString(restultContent.substring(lastEnd, endIndex),mContext,false);
				editable.insert(newEditText.getSelectionStart(),str);
			}
		} catch (Throwable e) {
			// Any failure stops the restore; pieces that were already inserted remain in the
			// editor.
			LogUtil.e(e);
		}
	}

	/** 获取纯文本信息 */
	public static String getTextOnly(String content) {
		// Empty input, or a failure while replacing, returns "".
		String textOnly = "";
		if (!TextUtils.isEmpty(content)) {
			try {
				// Removes only id prefixes and anchor markup. "[topicId:5]#Fun#" becomes "#Fun#",
				// and an at-user anchor becomes "@name"; auto comic tags pass through unchanged.
				textOnly = content.replaceAll("\\[url:[\\S]+?\\]", "").replaceAll("\\[topicId:[\\S]+?\\]", "").replaceAll("<a href=\"tkanmanapp://goto\\?page=userhome&user_id=[\\S]+?\">", "").replaceAll("</a>", "");
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return textOnly;
	}

	/** 获取@Uid信息 */
	public static Set<String> getAtUidsFromContent(String content) {
		// Empty input gives an empty set.
		Set<String> uids = new HashSet<String>();
		if (TextUtils.isEmpty(content)){
			return uids;
		}
		try {
			Pattern pattern = Pattern.compile("(<a href=\"tkanmanapp://goto\\?page=userhome&user_id=[\\S]+?\">[\\s\\S]+?</a>)");
			Matcher matcher = pattern.matcher(content);
			while (matcher.find()) {
				String group = matcher.group();

				if (group.matches("<a href=\"tkanmanapp://goto\\?page=userhome&user_id=[\\S]+?\">[\\s\\S]+?</a>")) {
					String encUserId = group.replaceAll("<a href=\"tkanmanapp://goto\\?page=userhome&user_id=", "").replaceAll("\">[\\s\\S]+?</a>", "");
					// Non-numeric ids are decrypted before being added, and the set drops
					// duplicates.
					if (TextUtils.isEmpty(encUserId) || !Utils.isNumeric(encUserId)){
						encUserId = EasyAES.decryptString(encUserId);
					}
					if (!uids.contains(encUserId)){
						uids.add(encUserId);
					}
				}

			}
		} catch (Throwable e) {
			// On failure, the ids found so far are returned.
			LogUtil.e(e);
		}
		return uids;
	}

	private static SpannableString parseComicInfoU(Context context, String group) {
		// Rebuilds an editor chip from one comic tag, using the same id extraction as
		// parseComicInfo.
		if (TextUtils.isEmpty(group)) {
			return null;
		}

		Pattern p = Pattern.compile("\\[url:[\\S]+?\\]《[\\s\\S]+?\\》");
		Pattern p1 = Pattern.compile("\\{comicId:\\S+?\\}");
		Matcher m = p.matcher(group);
		while (m.find()) {
			String result = m.group();
			if (TextUtils.isEmpty(result)) {
				continue;
			}
			int last = result.indexOf("《");
			String appendString = result.substring(0, last).replace("[url:", "").replace("]", "");
			if (!p1.matcher(appendString).find()){
				appendString = EasyAES.decryptString(appendString);
			}

			if (TextUtils.isEmpty(appendString)){
				continue;
			}
			String comicId = null;
			Matcher matcher = p1.matcher(appendString);
			while (matcher.find()){
				String comicIdString = matcher.group().replace("{comicId:","").replace("}","");
				if(TextUtils.isEmpty(comicIdString)){
					continue;
				}
				comicId = comicIdString;
			}

			String comicName = result.substring(last);
			// Returns after the first tag. A missing id makes insertComicU return null.
			return FaceConversionUtil.insertComicU(context,comicId,comicName);
		}
		return null;
	}

	public static SpannableString insertComicU(Context ctx, String comic_id, String comic_name, int... size) {
		// Returns null when the id or the name is empty.
		if (TextUtils.isEmpty(comic_id) || TextUtils.isEmpty(comic_name)) {
			return null;
		}
		String encryptComicId = "{comicId:" + comic_id + "}";
		// The name is used as given; coming from parseComicInfoU it already holds 《》. The label is
		// never trimmed.
		String text = comic_name;
		String emojiPath = "[url:" + encryptComicId + "]" + comic_name;

		SpannableString str = new SpannableString(emojiPath);
		int textSize = 15;
		for (int eachSize : size) {
			if (eachSize > 0) {
				textSize = eachSize;
				break;
			}
		}
		TextDrawable td = new TextDrawable(ctx);
		td.setTextSize(textSize);
		td.setText(text);
		td.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));

		td.setBounds(0, 0, td.getIntrinsicWidth(), td.getIntrinsicHeight());
		ImageSpan span = new ImageSpan(td, ImageSpan.ALIGN_BOTTOM);
		str.setSpan(span, 0, emojiPath.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return str;
	}

	private static SpannableString parseAutoComicInfoU(Context context, String group) {
		if (TextUtils.isEmpty(group)) {
			return null;
		}

		// This pattern lets the name contain whitespace, unlike the display pattern.
		Pattern p = Pattern.compile("\\[autoComicId:[\\S]+?\\]《[\\s\\S]+?\\》");
		Matcher m = p.matcher(group);
		while (m.find()) {
			String result = m.group();
			if (TextUtils.isEmpty(result)) {
				continue;
			}
			Pattern p1 = Pattern.compile("\\[autoComicId:[\\S]+?\\]");
			m = p1.matcher(result);
			while (m.find()) {
				String resultTmp = m.group();
				if (TextUtils.isEmpty(resultTmp)) {
					continue;
				}

				String encComicId = resultTmp.replace("[autoComicId:", "").replace("]", "");
				if (TextUtils.isEmpty(encComicId) || !Utils.isNumeric(encComicId)){
					encComicId = EasyAES.decryptString(encComicId);
				}
				String comicName = result.replaceAll("\\[autoComicId:[\\S]+?\\]", "");
				// The decrypted id goes into the rebuilt tag, so the editor holds the plain id
				// until encryptComicAndTopic runs again.
				return insertAutoComicU(context, encComicId, comicName);
			}
		}
		return null;
	}

	public static SpannableString insertAutoComicU(Context ctx, String comic_id, String comic_name, int... size) {
		// Returns null when the id or the name is empty.
		if (TextUtils.isEmpty(comic_id) || TextUtils.isEmpty(comic_name)) {
			return null;
		}

		String encryptComicId = "[autoComicId:" + comic_id + "]";
		// The name is used as given, with no marker appended, since the parsed name already
		// carries it.
		String text = comic_name;
		String emojiPath = encryptComicId + comic_name;

		SpannableString str = new SpannableString(emojiPath);
		int textSize = 15;
		for (int eachSize : size) {
			if (eachSize > 0) {
				textSize = eachSize;
				break;
			}
		}
		TextDrawable td = new TextDrawable(ctx);
		td.setTextSize(textSize);
		td.setText(text);
		td.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));

		td.setBounds(0, 0, td.getIntrinsicWidth(), td.getIntrinsicHeight());
		ImageSpan span = new ImageSpan(td, ImageSpan.ALIGN_BOTTOM);
		str.setSpan(span, 0, emojiPath.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return str;
	}

	private static SpannableString parseTopicInfoU(Context context, String group) {
		if (TextUtils.isEmpty(group)) {
			return null;
		}
		// The name may contain whitespace here, unlike parseTopicInfo's pattern.
		Pattern p = Pattern.compile("\\[topicId:[\\S]+?\\]#[\\s\\S]+?\\#");
		Matcher m = p.matcher(group);
		while (m.find()) {
			String result = m.group();
			if (TextUtils.isEmpty(result)) {
				continue;
			}
			Pattern p1 = Pattern.compile("\\[topicId:[\\S]+?\\]");
			m = p1.matcher(result);
			while (m.find()) {
				String resultTmp = m.group();
				if (TextUtils.isEmpty(resultTmp)) {
					continue;
				}

				String encTopicId = resultTmp.replace("[topicId:", "").replace("]", "");
				if (TextUtils.isEmpty(encTopicId) || !Utils.isNumeric(encTopicId)){
					encTopicId = EasyAES.decryptString(encTopicId);
				}

				String topicName = result.replaceAll("\\[topicId:[\\S]+?\\]", "");
				// The decrypted id goes back into the tag, and the name keeps its "#" marks.
				return insertTopicU(context, encTopicId, topicName);
			}
		}
		return null;
	}

	public static SpannableString insertTopicU(Context ctx, String topic_id, String topic_name, int... size) {
		// Returns null when the id or the name is empty.
		if (TextUtils.isEmpty(topic_id) || TextUtils.isEmpty(topic_name)) {
			return null;
		}

		String encryptTopicId = "[topicId:" + topic_id + "]";
		// The name already includes both "#" marks when it comes from parseTopicInfoU.
		String text = topic_name;
		String emojiPath = encryptTopicId + topic_name;

		SpannableString str = new SpannableString(emojiPath);
		int textSize = 15;
		for (int eachSize : size) {
			if (eachSize > 0) {
				textSize = eachSize;
				break;
			}
		}
		TextDrawable td = new TextDrawable(ctx);
		td.setTextSize(textSize);
		td.setText(text);
		td.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));

		td.setBounds(0, 0, td.getIntrinsicWidth(), td.getIntrinsicHeight());
		ImageSpan span = new ImageSpan(td, ImageSpan.ALIGN_BOTTOM);
		str.setSpan(span, 0, emojiPath.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return str;
	}

	/** 获取艾特用户信息个数 */
	public static int parseAtUserCount(String content) {
		// content must not be null, since Pattern.matcher throws NullPointerException for null.
		// Every anchor is counted, duplicates included.
		int count = 0;
		Pattern pattern = Pattern.compile("<a href=\"tkanmanapp://goto\\?page=userhome&user_id=[\\S]+?\">[\\s\\S]+?</a>");
		Matcher matcher = pattern.matcher(content);
		while (matcher.find()) {
			count++;
		}
		return count;
	}

	/** 判断是否艾特了自己 */
	public static boolean checkIsAtUser(String content) {
		try {
			// Cheap checks run before the regex: content shorter than 50 characters, or without
			// the user-home query, is rejected at once.
			if (TextUtils.isEmpty(content) || content.length() < 50 || !content.contains("page=userhome&user_id")) {
				return false;
			}
			// With no current user id, the result is false.
			String currentUserId = SetConfigBean.getCurrentUserId(App.getInstance());
			if (TextUtils.isEmpty(currentUserId)) {
				return false;
			}
			Pattern pattern = Pattern.compile("<a href=\"tkanmanapp://goto\\?page=userhome&user_id=[\\S]+?\">[\\s\\S]+?</a>");
			Matcher matcher = pattern.matcher(content);
			while (matcher.find()) {
				String group = matcher.group();

				if (group.matches("<a href=\"tkanmanapp://goto\\?page=userhome&user_id=[\\S]+?\">[\\s\\S]+?</a>")) {
					String encUserId = group.replaceAll("<a href=\"tkanmanapp://goto\\?page=userhome&user_id=", "").replaceAll("\">[\\s\\S]+?</a>", "");
					if (TextUtils.isEmpty(encUserId) || !Utils.isNumeric(encUserId)){
						encUserId = EasyAES.decryptString(encUserId);
					}
					// Returns true on the first anchor whose id, decrypted when it is not numeric,
					// equals the current user id.
					if (currentUserId.equals(encUserId)) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			LogUtil.e(e);
		}
		return false;
	}

	private static SpannableString parseAtUserInfoU(Context context, String info) {
		if (TextUtils.isEmpty(info)) {
			return null;
		}
		Pattern p = Pattern.compile("<a href=\"tkanmanapp://goto\\?page=userhome&user_id=[\\S]+?\">[\\s\\S]+?</a>");
		Matcher m = p.matcher(info);
		while (m.find()) {
			String result = m.group();
			if (TextUtils.isEmpty(result)) {
				continue;
			}
			Pattern p1 = Pattern.compile("<a href=\"tkanmanapp://goto\\?page=userhome&user_id=[\\S]+?\">");
			m = p1.matcher(result);
			while (m.find()) {
				String resultTmp = m.group();
				if (TextUtils.isEmpty(resultTmp)) {
					continue;
				}

				// The id is the text between "user_id=" and the closing quote; a non-numeric id is
				// decrypted.
				String encTopicId = resultTmp.replaceAll("<a href=\"tkanmanapp://goto\\?page=userhome&user_id=", "").replace("\">", "");
				if (TextUtils.isEmpty(encTopicId) || !Utils.isNumeric(encTopicId)){
					encTopicId = EasyAES.decryptString(encTopicId);
				}

				// The name is found by dropping the opening anchor tag with its "@", then "</a>";
				// insertAtUserU adds the "@" back when it rebuilds the anchor.
				String topicName = result.replaceAll("<a href=\"tkanmanapp://goto\\?page=userhome&user_id=[\\S]+?\">@", "").replace("</a>", "");
				return insertAtUserU(context, encTopicId, topicName);
			}
		}
		return null;
	}

	public static SpannableString insertAtUserU(Context ctx, String user_id, String user_name, int... size) {
		if(TextUtils.isEmpty(user_id) || TextUtils.isEmpty(user_name)){
			return null;
		}
		// Uses the same label resource as insertAtUser, but with no width trimming.
		String text = ctx.getString(R.string.new_comment_at_name, user_name);

		String emojiPath = "<a href=\"tkanmanapp://goto?page=userhome&user_id="+user_id+"\">@"+ user_name +"</a>";

		SpannableString str = new SpannableString(emojiPath);
		int textSize = 15;
		for (int eachSize : size) {
			if (eachSize > 0) {
				textSize = eachSize;
				break;
			}
		}
		TextDrawable td = new TextDrawable(ctx);
		td.setTextSize(textSize);
		td.setText(text);
		td.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));

		td.setBounds(0, 0, td.getIntrinsicWidth(), td.getIntrinsicHeight());
		ImageSpan span = new ImageSpan(td,ImageSpan.ALIGN_BOTTOM);
		str.setSpan(span, 0, emojiPath.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return str;
	}

	public static String encryptComicAndTopic(String content) {
		// Empty input returns "" rather than null.
		if (TextUtils.isEmpty(content)) {
			return "";
		}
		// Only comic, auto comic and topic tags are encrypted; at-user anchors pass through
		// unchanged.
		Pattern p = Pattern.compile("(\\[autoComicId:[\\S]+?\\]《\\S+?\\》)|(\\[topicId:[\\S]+?\\]#\\S+?\\#)|(\\[url:[\\S]+?\\]《[\\s\\S]+?\\》)");
		Matcher m = p.matcher(content);
		while (m.find()) {
			String result = m.group();
			if (TextUtils.isEmpty(result)) {
				continue;
			}

			String encString = "";
			// For a comic tag, the part between "[url:" and "]《" is taken, braces included, for
			// example "{comicId:12}".
			if (result.matches("\\[url:[\\S]+?\\]《[\\s\\S]+?\\》")) {
				encString = result.replaceAll("\\[url:", "").replaceAll("\\]《[\\s\\S]+?\\》", "");
			} else if (result.matches("\\[topicId:[\\S]+?\\]#\\S+?\\#")) {
				encString = result.replaceAll("\\[topicId:", "").replaceAll("\\]#\\S+?\\#", "");
			} else if (result.matches("\\[autoComicId:[\\S]+?\\]《\\S+?\\》")) {
				encString = result.replaceAll("\\[autoComicId:", "").replaceAll("\\]《\\S+?\\》", "");
			}
			if (TextUtils.isEmpty(encString)) {
				continue;
			}
			// The id starts right after the first colon; in "[topicId:5]#Fun#" that is index 9.
			int idStart = result.indexOf(':') + 1;
			// Worked example: "[topicId:5]#Fun#" becomes "[topicId:" plus the encrypted "5" plus
			// "]#Fun#". Line breaks are stripped from the encrypted text so the tag still fits the
			// \S patterns that match it later.
			String resultEnc = result.substring(0, idStart) + EasyAES.encryptString(encString).replaceAll("\n","") + result.substring(idStart + encString.length());
			// replace swaps every occurrence of the same tag. The matcher keeps scanning the
			// original string, so its positions are not shifted.
			content = content.replace(result, resultEnc);
		}
		return content;
	}

	/** 获取话题详情的topicId */
	public static String getTopic(String content) {
		// Returns "" when no topic tag is found.
		String topic = "";
		// Applies the same emoji-tag cleanup as parseMultiContent before searching.
		String contentData = unmaskEmoji(TextUtils.isEmpty(content) ? content : content.replaceAll("\\[emoji:[\\w]{0,4}\\]", ""));
		Pattern pattern = Pattern.compile("\\[topicId:[\\S]+?\\]#\\S+?\\#");
		Matcher matcher = pattern.matcher(contentData);
		while (matcher.find()) {
			String group = matcher.group();
			if (TextUtils.isEmpty(group) || !group.contains("topicId")) {
				continue;
			}
			// The id is the text between "[topicId:" and the first "]", returned as stored,
			// without decryption.
			int indexF = group.indexOf("]");
			topic = group.substring(0, indexF).replace("[topicId:", "");
			if (!TextUtils.isEmpty(topic)) {
				break;
			}
		}
		return topic;
	}

	public static SpannableStringBuilder parseIMMessage(Context context, String content) {
		// Empty content gives null. Without a context, the raw content is returned.
		if (TextUtils.isEmpty(content)) {
			return null;
		}
		if (context == null){
			return new SpannableStringBuilder(content);
		}

		SpannableStringBuilder ssb = new SpannableStringBuilder();
		String restultContent = unmaskEmoji(TextUtils.isEmpty(content) ? content : content.replaceAll("\\[emoji:[\\w]{0,4}\\]", ""));
		restultContent = restultContent.replaceAll("\t","");

		// URLs take the place of tags here: text between them is rendered for emoji, and each URL
		// becomes an underlined link.
		Pattern pattern = getUrlPattern();
		Matcher matcher = pattern.matcher(restultContent);
		int lastEnd = 0;
		int endIndex = restultContent.length();

		while (matcher.find()) {
			final String group = matcher.group();
			int start = matcher.start();
			if (lastEnd < start) {
				String str = restultContent.substring(lastEnd, start);
				ssb.append(getExpressionString(str,context));
			}
			lastEnd = matcher.end();
			SpannableString source = new SpannableString(group);
			source.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					try {
						if (group.contains("://")){
							WebActivity.startActivity(context,widget,group);
						}else{
							WebActivity.startActivity(context,widget,"http://" + group );
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					ds.setUnderlineText(true);
				}
			}, 0, source.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			if (source != null && !TextUtils.isEmpty(source)){
				ssb.append(source);
			}
		}
		if (lastEnd < endIndex) {
			String str = restultContent.substring(lastEnd, endIndex);
			ssb.append(getExpressionString(str,context));
		}
		// If nothing was appended, the whole content is rendered again as plain text with emoji.
		if (ssb.length() <= 0) {
			ssb.append(getExpressionString(restultContent,context));
		}
		return ssb;
	}

	public static boolean hasUrlInside(String content){
		if (TextUtils.isEmpty(content)){
			return false;
		}
		Pattern pattern = getUrlPattern();
		Matcher matcher = pattern.matcher(content);
		// Returns true as soon as one URL pattern match is found anywhere in content.
		return matcher.find();
	}

	private static Pattern getUrlPattern(){
		// Builds "(top|com.cn|...)" from ext, and deleteCharAt removes the final "|". The
		// alternation tries entries in array order.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("(");
		for (String s : ext) {
			stringBuilder.append(s);
			stringBuilder.append("|");
		}
		stringBuilder.deleteCharAt(stringBuilder.length() - 1);
		stringBuilder.append(")");


		// Matches an optional scheme, then either four dotted numbers or a host ending in an ext
		// suffix with an optional port of up to five digits. After that comes either a slash path
		// or a run of characters that are not CJK ideographs, whitespace or path characters. That
		// run may be empty, so in "see example.com now" the match is "example.com".
		return Pattern.compile("((https?|s?ftp|irc[6s]?|git|afp|telnet|smb):\\/\\/)?" +
				"((\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3})|" +
				"((www\\.|[a-zA-Z\\.\\-]+\\.)?[a-zA-Z0-9\\-]+\\." + stringBuilder.toString() + "(:[0-9]{1,5})?))" +
				"((\\/[a-zA-Z0-9\\.\\/,;\\?'\\+&%\\$#=~_\\-]*)|" +
				"([^\\u4e00-\\u9fa5\\s0-9a-zA-Z\\.\\/,;\\?'\\+&%\\$#=~_\\-]*))");
	}
}
