/*
 * Splits a novel chapter into display pages and decides whether the chapter's author note and
 * reader comments fit on the last page or need a page of their own. A caller first sets the layout
 * sizes and the body Paint through the setters, then calls one of the openChapter overloads: one
 * maps a local file read-only, the other keeps an in-memory string. getChapterAllPage then
 * repeatedly calls getChapterNextPage, which reads paragraphs forward from the shared cursor
 * mPosition and wraps them into lines. addAuthorSayPage and addCommentPage measure the finished
 * last page and return an extra page of type 7 when the extra content does not fit, or null when
 * it does.
 */
package com.raldazo.novel.utils;

import android.graphics.Paint;
import android.text.TextUtils;

import com.log.util.LogUtil;
import com.raldazo.icartoon.model.CommentBean;
import com.raldazo.novel.model.NovelPageInfoBean;
import com.raldazo.novel.model.NovelSeasonBean;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds mutable per-chapter state (cursor, source buffer or string, length), so one instance
 * paginates one chapter at a time and is not meant for concurrent use.
 */
public class NovelChapterControlUtils {

    //小说相关
    public static final float FONT_SIZE_SCALE = 1.35F;
    /**
     * 小说文字大小
     */
    private int mFontSize;
    /**
     * 小说每页能展示的最大行数
     */
    private int mLineCount;
    /**
     * 小说文字行间距
     */
    private float mLineSpace;
    /**
     * 小说当前阅读的位置
     */
    private long mPosition;
    /**
     * 小说每页能展示的文字宽度
     */
    private float mVisibleWidth;
    //comment相关
    /**
     * comment间隙
     */
    private int commentSpace;
    /**
     * comment行间距
     */
    private int commentLineSpace;
    /**
     * comment点的半径
     */
    private float commentRadius;
    /**
     * comment文字大小
     */
    private int commentFontSize;
    /**
     * comment小号文字大小
     */
    private int commentFontSizeSmall;
    /**
     * Paint used to wrap body text into lines; it must be set through setMPaint before any page is
     * read, because getNextLines and getFirstPageNextLines call breakText on it.
     */
    private Paint mPaint;
    /**
     * 每页的高度
     */
    private float mPageViewHeight;
    /**
     * 页面边距高度
     */
    private float mMarginHeight;
    /**
     * 当前章节
     */
    NovelSeasonBean.CatalogBean mChapter;

    /**
     * 是否加载的本地的小说
     */
    private boolean isReadLocal = false;
    /**
     * 章节文件
     */
    private File mChapterFile = null;
    /**
     * 章节的总长度
     */
    private int mChapterLen = 0;


    /**
     * Charset used to decode paragraph bytes from the mapped file; openChapter replaces it with
     * the detected charset for local files and resets it to UTF-8 for string content.
     */
    private String mCharsetName = "UTF-8";

    /**
     * 将章节数据，映射到这个Buffer中。
     * MappedByteBuffer是NIO引入的文件内存映射方案。
     */
    private MappedByteBuffer mChapterBuf = null;
    /**
     * 非本地章节的文本内容
     */
    private String mChapterCon = null;
    /**
     * 评论区域的内边距
     */
    private int commentPadding;
    /**
     * 正文上下额外的测量边距
     */
    private float measureMarginHeight;
    /**
     * Extra width subtracted from mVisibleWidth when wrapping comment and author-note text.
     */
    private float measureMarginWidth;

    public NovelChapterControlUtils() {

    }

    /**
     * Opens a local chapter file: mChapterLen and mPosition are then counted in bytes of the file,
     * not in characters.
     */
    public void openChapter(NovelSeasonBean.CatalogBean chapter) throws IOException {
        if (mChapterBuf != null) {
            mChapterBuf.clear();
        }
        isReadLocal = true;
        mChapter = chapter;
        mCharsetName = OtherUtils.getCharset(chapter.path);
        mChapterFile = new File(chapter.path);
        long length = mChapterFile.length();
        // The byte length is narrowed to int because the cursor and buffer reads below use int
        // offsets.
        mChapterLen = (int) length;
        //将文件通过内存映射方式打开
        RandomAccessFile chapterRaf = new RandomAccessFile(mChapterFile, "r");
        try {
            mChapterBuf = chapterRaf
                    .getChannel()
                    .map(FileChannel.MapMode.READ_ONLY, 0, length);
        } finally {
            // Closing the file after mapping leaves the MappedByteBuffer usable, as Java keeps a
            // mapping valid until the buffer itself is garbage-collected.
            chapterRaf.close();
        }
    }


    /**
     * Opens chapter text already held in memory: mChapterLen and all cursor positions are counted
     * in String characters, and reads go through readParagraphForwardString.
     */
    public void openChapter(NovelSeasonBean.CatalogBean chapter,
                            String chapterString) {
        isReadLocal = false;
        mCharsetName = "UTF-8";
        mChapterLen = chapterString.length();
        this.mChapter = chapter;
        this.mChapterCon = chapterString;
    }

    /**
     * @return 章节所有的正文页
     */
    public List<NovelPageInfoBean> getChapterAllPage(int index) {
        List<NovelPageInfoBean> chapterData = new ArrayList<>();
        NovelPageInfoBean singlePage = new NovelPageInfoBean();
        int pageCount = index;
        while (singlePage.getEnd() < mChapterLen) {
            boolean isfirstPager = pageCount == index;
            singlePage = getChapterNextPage(isfirstPager, singlePage);
            singlePage.setIndex(pageCount);
            singlePage.setNotTextPageSum(index);
            singlePage.setPageType(isfirstPager ? 4 : 5);
            pageCount++;
            chapterData.add(singlePage);
        }
        singlePage.setPageType(6);
        return chapterData;
    }

    /**
     * 作者说：最后一页放不下作者说和评论时，创建一个新的作者说页面
     */
    public NovelPageInfoBean addAuthorSayPage(NovelPageInfoBean singlePageInfo,
                                              int index,
                                              int notTextPageSum,
                                              String authorSay) {
        // Returns null when the author note fits on the last page; otherwise an empty-bodied page
        // that copies the layout flags just written onto singlePageInfo by
        // needCreateAuthorSayPage.
        NovelPageInfoBean temPageinfo = null;
        if (needCreateAuthorSayPage(singlePageInfo, authorSay)) {
            temPageinfo = new NovelPageInfoBean();
            // Begin and end are both the current cursor, so the page covers no chapter text; it
            // only carries the author note.
            temPageinfo.setBegin(getMPosition());
            temPageinfo.setHasUserCommentCount(singlePageInfo.getHasUserCommentCount());
            temPageinfo.setHasAuthorSay(singlePageInfo.getHasAuthorSay());
            temPageinfo.setCanAuthorSay(singlePageInfo.getCanAuthorSay());
            temPageinfo.setCanUserCommentCount(singlePageInfo.getCanUserCommentCount());
            temPageinfo.setCommentLines(singlePageInfo.getCommentLines());
            temPageinfo.setLines(new ArrayList<>());
            temPageinfo.setIndex(index);
            temPageinfo.setNotTextPageSum(notTextPageSum);
            temPageinfo.setPageType(7);
            temPageinfo.setEnd(getMPosition());
        }
        return temPageinfo;
    }


    /**
     * 评论：最后一页放不下作者说和评论时，创建一个新的评论页面
     */
    public NovelPageInfoBean addCommentPage(NovelPageInfoBean singlePageInfo,
                                            int index,
                                            int notTextPageSum,
                                            List<CommentBean> commentInfos,
                                            String authorSay) {
        // Stores the comments on the current chapter before measuring, because
        // needCreateCommentPage reads them from mChapter rather than from a parameter.
        this.mChapter.commentInfos = commentInfos;
        NovelPageInfoBean temPageinfo = null;
        // needCreateCommentPage also writes the fit flags and partial line count onto
        // singlePageInfo, which are copied onto the new page below.
        if (needCreateCommentPage(singlePageInfo, authorSay)) {
            temPageinfo = new NovelPageInfoBean();
            temPageinfo.setBegin(getMPosition());
            temPageinfo.setHasUserCommentCount(singlePageInfo.getHasUserCommentCount());
            temPageinfo.setHasAuthorSay(singlePageInfo.getHasAuthorSay());
            temPageinfo.setCanAuthorSay(singlePageInfo.getCanAuthorSay());
            temPageinfo.setCanUserCommentCount(singlePageInfo.getCanUserCommentCount());
            temPageinfo.setCommentLines(singlePageInfo.getCommentLines());
            temPageinfo.setLines(new ArrayList<>());
            temPageinfo.setIndex(index);
            temPageinfo.setNotTextPageSum(notTextPageSum);
            temPageinfo.setPageType(7);
            temPageinfo.setEnd(getMPosition());
        }
        return temPageinfo;
    }

    /**
     * 获取下一页的数据
     */
    public NovelPageInfoBean getChapterNextPage(boolean isfirstPager, NovelPageInfoBean singlePageInfo) {
        //章节第一页开始，定位到章节开始
        //章节其他页，从上一页结束的位置继续
        setMPosition(singlePageInfo.getEnd());

        NovelPageInfoBean singlePageInfo2 = new NovelPageInfoBean();
        // Begin is stored one past the previous end, while reading itself starts exactly at the
        // previous end.
        singlePageInfo2.setBegin(singlePageInfo.getEnd() + 1);
        singlePageInfo2.setLines(isfirstPager ? getFirstPageNextLines() : getNextLines());
        singlePageInfo2.setEnd(getMPosition());
        return singlePageInfo2;
    }


    /**
     * 获取章节首页的正文行，首页需要为标题留出空间
     */
    public List<String> getFirstPageNextLines() {
        List<String> lines = new ArrayList<>();
        //匹配两列标题 后面加一行空格
        double titleLineCount = 0;
        try {
            Paint paint = new Paint();
            paint.setTextSize(mFontSize * FONT_SIZE_SCALE);//设置需要进行测量的文字的字体大小
            String novel_chapter_name = mChapter.getNovel_chapter_name();
            String line = novel_chapter_name;
            // breakText returns how many title characters fit in one visible line, so dividing the
            // title length by it gives the number of title lines; a 30-char title with 15 chars
            // per line takes 2.
            float lineWidth = paint.breakText(line,
                    true, mVisibleWidth, null);
            titleLineCount = line.isEmpty() ? 0 : line.length() / lineWidth;
            //计算标题占了几行,一般是一行，但是有的需要两行
            titleLineCount = Math.ceil(titleLineCount);
            //计算标题的高度，和增加的标题间隙
            double titleHeight = mFontSize * FONT_SIZE_SCALE + mLineSpace;
            // Title height counts the title lines plus two extra title-sized gaps; the result is
            // converted into body-line units and rounded up. Example: font 20, line space 10 gives
            // a title line of 27+10=37, 2 title lines give 37*4=148, and 148/30=4.93 rounds to 5
            // body lines reserved.
            double lastTitleHeight = (titleHeight * (titleLineCount + 2));
            double numberDown = lastTitleHeight / (mFontSize + mLineSpace);
            //标题占的行数且不能模糊计算
            titleLineCount = Math.ceil(numberDown);
        } catch (Exception ignored) {
        }

        String paragraph = "";
        byte[] paraBuf = new byte[0];
        // Keeps reading paragraphs until the reduced line budget is used up or the chapter runs
        // out.
        while (lines.size() < mLineCount - titleLineCount && mPosition < mChapterLen) {
            //读取下一段落
            if (isReadLocal) {
                // Local reads advance the cursor by the raw byte count of the paragraph, including
                // its newline byte.
                paraBuf = readParagraphForward((int) mPosition);
                mPosition += paraBuf.length;
                try {
                    paragraph = new String(paraBuf, mCharsetName);
                    // resetString strips spaces, full-width double spaces and tabs, then prefixes
                    // each remaining line with eight tabs as an indent.
                    paragraph = resetString(paragraph);
                } catch (UnsupportedEncodingException ignored) {
                    LogUtil.e("pageDown->转换编码失败");
                }
            } else {
                StringBuilder
                        stringBuilder = readParagraphForwardString((int) mPosition);
                paragraph = stringBuilder.toString();
                mPosition = mPosition + stringBuilder.length();
            }
            //判断段落结尾的换行符
            String mReplacestr = "\r\n";
            // Line endings are removed before wrapping; mReplacestr remembers which one was
            // removed so the string-mode rewind can account for its length.
            if (paragraph.indexOf("\r\n") != -1) {
                mReplacestr = "\r\n";
                paragraph = paragraph.replaceAll(mReplacestr, "");
            } else if (paragraph.indexOf("\n") != -1) {
                mReplacestr = "\n";
                paragraph = paragraph.replaceAll(mReplacestr, "");
            } else if (paragraph.indexOf("\r\n+\\s*") != -1) {
                mReplacestr = "\r\n+\\s*";
                paragraph = paragraph.replaceAll(mReplacestr, "\r\n　　");
            } else if (paragraph.indexOf("\0") != -1) {
                mReplacestr = "\0";
                paragraph = paragraph.replaceAll(mReplacestr, "");
            } else {
                mReplacestr = "";
            }
            // Wraps the paragraph into lines of as many characters as fit in mVisibleWidth,
            // stopping early once the page is full.
            while (paragraph.length() > 0) {
                int nSize = mPaint.breakText(paragraph, true, mVisibleWidth, null);
                String subParagraph = paragraph.substring(0, nSize);

                lines.add(subParagraph);
                paragraph = paragraph.substring(nSize);
                if (lines.size() >= mLineCount - titleLineCount) {
                    break;
                }
            }
            // Text left over from the last paragraph belongs on the next page, so the cursor is
            // moved back to where that leftover starts.
            if (paragraph.length() != 0) {
                try {
                    if (isReadLocal) {
                        mPosition = mPosition
                                - leftoverByteCount(paraBuf, paragraph);
                    } else {
                        // In string mode the rewind is the leftover's character count plus the
                        // removed line-ending length, e.g. 12 chars plus "\r\n" moves back 14.
                        mPosition = mPosition - (paragraph + mReplacestr).length();
                    }
                } catch (UnsupportedEncodingException ignored) {
                    LogUtil.e("记录结束点位置失败");
                }
            }
        }
        return lines;
    }

    /**
     * Normalizes a decoded paragraph before wrapping; any failure is logged and the partly
     * processed string is returned.
     */
    private String resetString(String strParagraph) {
        try {
            if (strParagraph.endsWith("\n")) {
                strParagraph = strParagraph.substring(0, strParagraph.length() - 1);
            }
            strParagraph = strParagraph.replaceAll(" ", "");
            strParagraph = strParagraph.replaceAll("　　", "");
            strParagraph = strParagraph.replaceAll("\t", "");
            // Collapses doubled newlines before indenting, so each remaining inner line break gets
            // the same eight-tab indent as the paragraph start.
            strParagraph = strParagraph.replaceAll("\n\n", "\n");
            strParagraph = "\t\t\t" + "\t" + "\t" + "\t" + "\t" + "\t" + strParagraph
                    .replaceAll("\n", "\n" + "\t\t\t" + "\t" + "\t" + "\t" + "\t" + "\t");
        } catch (Throwable t) {
            LogUtil.e("Throwable");
        }
        return strParagraph;
    }

    /**
     * Number of bytes at the end of paraBuf that hold the leftover text, matching the leftover
     * backwards against the original paragraph and skipping chars that were removed from it.
     */
    private int leftoverByteCount(byte[] paraBuf, String leftover) throws UnsupportedEncodingException {
        String original = new String(paraBuf, mCharsetName);
        int o = original.length();
        int l = leftover.length();
        while (l > 0 && o > 0) {
            o--;
            if (original.charAt(o) == leftover.charAt(l - 1)) {
                l--;
            }
        }
        // If not every leftover character was found, for instance the added indent tabs, the whole
        // paragraph is taken as unread.
        if (l > 0) {
            o = 0;
        }
        return original.substring(o).getBytes(mCharsetName).length;
    }

    /**
     * Height of one comment or author-note block: two spacings, the dot diameter, one trailing
     * line space, and per wrapped line the text size plus a line space. With space 10, radius 4,
     * line space 6 and two 14px lines this is 20+8+40+6=74.
     */
    private float getCommentHeight(int textSize, String text, boolean isAuthorSay) {
        return commentSpace * 2 + commentRadius * 2 + getCommentLines(textSize, text, isAuthorSay).size() * (commentLineSpace + textSize) + commentLineSpace;
    }

    /**
     * Wraps comment text into the width left after the measure margin, the dot and two spacings,
     * keeping at most 3 lines for an author note and 5 for a comment.
     */
    public List<String> getCommentLines(int textSize, String text, boolean isAuthorSay) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        List<String> result = new ArrayList<>();
        while (text.length() > 0) {
            int subHeightFor = paint.breakText(text, true, mVisibleWidth - measureMarginWidth - commentRadius * 2 - commentSpace * 2, null);
            String subHeight = text.substring(0, subHeightFor);
            result.add(subHeight);
            text = text.substring(subHeightFor);
            int count = isAuthorSay ? 3 : 5;
            if (result.size() >= count) {
                String temStr = result.get(count - 1);
                if (count == 5) {
                    // When text remains beyond the line limit, the last kept line loses its final
                    // 3 characters and ends with "..." instead.
                    result.set(count - 1, text.length() > 0 ? temStr.substring(0, temStr.length() - 3) + "..." : temStr);
                } else if (count == 3) {
                    result.set(count - 1, text.length() > 0 ? temStr.substring(0, temStr.length() - 3) + "..." : temStr);
                }
                break;
            }
        }
        return result;
    }

    /**
     * 决策:作者说有没有 作者说和评论是否能加入最后一页(能加入就不需要重新创建一个评论页面)
     */
    private boolean needCreateAuthorSayPage(NovelPageInfoBean singlePageInfo, String authorSay) {
        // Body height is the line count times one body line plus line space; with 18 lines, font
        // 20 and space 10 that is 540 before the measure margin is added.
        float textAndMarginHeight = mFontSize + mLineSpace;
        //文本高度
        float mainTextHeight = singlePageInfo.getLines().size() * textAndMarginHeight;
        //计算作者说布局的高度
        float authorSayHeight = 0;
        //剩余页面空间(减去上下间距，减去底部提示区域)
        float pageSurplusHeight = mPageViewHeight - mMarginHeight - this.commentFontSize - commentSpace - commentPadding;
        mainTextHeight += measureMarginHeight;
        if (!TextUtils.isEmpty(authorSay)) {
            singlePageInfo.setHasAuthorSay(true);
            authorSayHeight = getCommentHeight(this.commentFontSize, authorSay, true);
            if (mainTextHeight + authorSayHeight <= pageSurplusHeight) {
                singlePageInfo.setCanAuthorSay(1);
            } else {
                singlePageInfo.setCanAuthorSay(2);
            }
        } else {
            singlePageInfo.setHasAuthorSay(false);
        }
        // Total also reserves one more row of comment font with its spacing, then the margin,
        // another comment-font row and padding; the page is only kept as-is when the whole stack
        // fits in mPageViewHeight.
        float totalHeight = mainTextHeight + authorSayHeight + commentLineSpace + commentFontSize + commentSpace * 2;
        totalHeight += mMarginHeight + commentFontSize + commentPadding;
        if (mPageViewHeight >= totalHeight) {
            singlePageInfo.setHasMoreComment(true);
            return false;
        }
        singlePageInfo.setHasMoreComment(false);
        return true;
    }

    /**
     * 决策:作者说和评论是否能加入最后一页(能加入就不需要重新创建一个评论页面)
     */
    private boolean needCreateCommentPage(NovelPageInfoBean singlePageInfo, String authorSay) {
        float textAndMarginHeight = mFontSize + mLineSpace;
        //文本高度
        float mainTextHeight = singlePageInfo.getLines().size() * textAndMarginHeight;
        //计算作者说布局的高度
        float authorSayHeight = 0;
        //剩余页面空间
        float pageSurplusHeight = mPageViewHeight - mMarginHeight - this.commentFontSize - commentSpace - commentPadding - commentSpace;
        //计算上下margin
        mainTextHeight += measureMarginHeight;
        // Only the first two comments are measured; null entries are treated as absent.
        boolean hasComment = mChapter.commentInfos != null && !mChapter.commentInfos.isEmpty();
        boolean hasCommentFirst = hasComment && mChapter.commentInfos.get(0) != null;
        boolean hasCommentSecond = hasComment && mChapter.commentInfos.size() > 1 && mChapter.commentInfos.get(1) != null;
        if (!TextUtils.isEmpty(authorSay)) {
            singlePageInfo.setHasAuthorSay(true);
            authorSayHeight = getCommentHeight(this.commentFontSize, authorSay, true);
            if (mainTextHeight + authorSayHeight <= pageSurplusHeight) {
                singlePageInfo.setCanAuthorSay(1);
            } else {
                //作者说放到下一页
                singlePageInfo.setCanAuthorSay(2);
            }
        } else {
            singlePageInfo.setHasAuthorSay(false);
        }
        //计算底部评论布局
        float commentOneHeight = 0;
        float commentTwoHeight = 0;
        if (hasComment) {
            singlePageInfo.setHasUserCommentCount(true);
            if (hasCommentFirst) {
                commentOneHeight = getCommentHeight(this.commentFontSizeSmall, mChapter.commentInfos.get(0).content, false);
            }
            if (hasCommentSecond) {
                commentTwoHeight = getCommentHeight(this.commentFontSizeSmall, mChapter.commentInfos.get(1).content, false);
            }
            // If the body, author note and both comment blocks fit together, the last page takes
            // everything and both comments are marked as shown.
            float totalHeight = mainTextHeight + authorSayHeight + commentOneHeight + commentTwoHeight + commentLineSpace + commentFontSize + commentSpace * 2;
            totalHeight += mMarginHeight + commentFontSize + commentPadding + commentSpace;
            if (mPageViewHeight >= totalHeight) {
                singlePageInfo.setCanUserCommentCount(2);
                singlePageInfo.setHasMoreComment(true);
                return false;
            }
            //本页已占用的评论区域高度
            float usedHeight = authorSayHeight;
            if (hasCommentFirst) {
                usedHeight = usedHeight + commentSpace + commentLineSpace + commentRadius * 2 + commentSpace;
                if (mainTextHeight + usedHeight <= pageSurplusHeight) {
                    singlePageInfo.setCanUserCommentCount(1);
                    List<String> commentsOneStr = getCommentLines(commentFontSizeSmall, mChapter.commentInfos.get(0).content, false);
                    for (int i = 0; i < commentsOneStr.size(); i++) {
                        usedHeight += commentFontSizeSmall + commentLineSpace;
                        if (mainTextHeight + usedHeight > pageSurplusHeight) {
                            // Records the line count at which the budget overflowed, i + 1,
                            // counting the line that crossed it.
                            singlePageInfo.setCommentLines(i + 1);
                            break;
                        }
                    }
                }
            }
            if (hasCommentSecond) {
                // The second comment is measured on top of the first comment's used height, so it
                // can only fit where the first one left room.
                float secondHeight = usedHeight + commentSpace + commentLineSpace + commentRadius * 2 + commentSpace;
                if (mainTextHeight + secondHeight <= pageSurplusHeight) {
                    singlePageInfo.setCanUserCommentCount(2);
                    List<String> commentsTwoStr = getCommentLines(commentFontSizeSmall, mChapter.commentInfos.get(1).content, false);
                    for (int i = 0; i < commentsTwoStr.size(); i++) {
                        secondHeight += commentFontSizeSmall + commentLineSpace;
                        if (mainTextHeight + secondHeight > pageSurplusHeight) {
                            //第二条评论只展示一部分
                            singlePageInfo.setCommentLines(i + 1);
                            break;
                        }
                    }
                }
            }
        } else {
            singlePageInfo.setHasUserCommentCount(false);
            // With no comments, the space for the footer rows alone is checked; if it all fits, no
            // extra page is needed.
            float totalHeight = mainTextHeight + authorSayHeight + commentSpace * 3 + commentFontSize + commentLineSpace + commentSpace * 2 + commentFontSize + commentLineSpace + commentSpace * 3 - commentPadding;
            totalHeight += commentSpace + (commentFontSize + mMarginHeight) + commentPadding + commentSpace + commentPadding;
            if (mPageViewHeight >= totalHeight) {
                //确定本页有空白，那么就直接在上次写上即可
                singlePageInfo.setHasMoreComment(true);
                return false;
            }
        }
        // Reaching here means something did not fit, so a separate page is requested.
        singlePageInfo.setHasMoreComment(false);
        return true;
    }

    /**
     * Same paragraph-reading and wrapping loop as getFirstPageNextLines, but with the full
     * mLineCount budget because no title is reserved.
     */
    public List<String> getNextLines() {
        List<String> lines = new ArrayList<>();
        String paragraph = "";
        byte[] paraBuf = new byte[0];
        while (lines.size() < mLineCount && mPosition < mChapterLen) {

            //读取下一段落
            if (isReadLocal) {
                // The paragraph bytes are kept in paraBuf so a partial paragraph can be mapped
                // back to a byte offset through leftoverByteCount.
                paraBuf = readParagraphForward((int) mPosition);
                mPosition += paraBuf.length;
                try {
                    paragraph = new String(paraBuf, mCharsetName);
                    paragraph = resetString(paragraph);
                } catch (UnsupportedEncodingException ignored) {
                    LogUtil.e("pageDown->转换编码失败");
                }
            } else {
                StringBuilder
                        stringBuilder = readParagraphForwardString((int) mPosition);
                paragraph = stringBuilder.toString();
                mPosition = mPosition + stringBuilder.length();
            }
            //判断段落结尾的换行符
            String mReplacestr;
            if (paragraph.indexOf("\r\n") != -1) {
                mReplacestr = "\r\n";
                paragraph = paragraph.replaceAll(mReplacestr, "");
            } else if (paragraph.indexOf("\n") != -1) {
                mReplacestr = "\n";
                paragraph = paragraph.replaceAll(mReplacestr, "");
            } else if (paragraph.indexOf("\r\n+\\s*") != -1) {
                mReplacestr = "\r\n+\\s*";
                paragraph = paragraph.replaceAll(mReplacestr, "\r\n　　");
            } else if (paragraph.indexOf("\0") != -1) {
                mReplacestr = "\0";
                paragraph = paragraph.replaceAll(mReplacestr, "");
            } else {
                mReplacestr = "";
            }
            //将段落拆分成行
            while (paragraph.length() > 0) {
                // breakText with measureForwards true returns how many leading characters fit in
                // mVisibleWidth with mPaint's text size.
                int nSize = mPaint.breakText(paragraph, true, mVisibleWidth, null);
                String subParagraph = paragraph.substring(0, nSize);
                lines.add(subParagraph);
                paragraph = paragraph.substring(nSize);
                if (lines.size() >= mLineCount) {
                    break;
                }
            }
            // Only the last paragraph read can be partly shown, because the outer loop stops once
            // the page is full.
            if (paragraph.length() != 0) {
                //如果没有完全输出到lines里，将其记录的段落长度退回去
                try {
                    if (isReadLocal) {
                        mPosition = mPosition
                                - leftoverByteCount(paraBuf, paragraph);
                    } else {
                        mPosition = mPosition - (paragraph + mReplacestr).length();
                    }
                } catch (UnsupportedEncodingException ignored) {
                    LogUtil.e("记录结束点位置失败");
                }
            }
        }
        return lines;
    }

    // 从指定位置读取一个段落（包含结尾的换行符）,buffer.get() 操作与 ByteBuffer的mark属性无关
    protected byte[] readParagraphForward(int nFromPos) {
        int nStart = nFromPos;
        int i = nStart;
        byte b0;
        // 未到Buffer末尾
        while (i < mChapterLen) {
            b0 = mChapterBuf.get(i++);
            if (b0 == 0x0a)//\n
            {
                break;
            }
        }
        // A paragraph starting at or past mChapterLen yields an empty array.
        int nParaSize = i - nStart;
        byte[] buf = new byte[nParaSize];
        for (i = 0; i < nParaSize; i++) {
            buf[i] = mChapterBuf.get(nFromPos + i);
        }
        return buf;
    }

    /**
     * Character counterpart of readParagraphForward for string content: collects chars up to and
     * including the next '\n', so its length is exactly how far the cursor should advance.
     */
    protected StringBuilder readParagraphForwardString(int nFromPos) {
        int nStart = nFromPos;
        int i = nStart;
        char b0;
        StringBuilder sb = new StringBuilder();
        // 未到文本末尾
        while (i < mChapterLen) {
            b0 = mChapterCon.charAt(i++);
            sb.append(b0);
            if (("" + b0).equals("\n")) {
                break;
            }
        }
        return sb;
    }


    /**
     * Cursor into the chapter, in bytes for a mapped file and in characters for string content;
     * page reads advance it and addAuthorSayPage and addCommentPage read it to place extra pages.
     */
    public long getMPosition() {
        return mPosition;
    }

    public void setMPosition(long mPosition) {
        this.mPosition = mPosition;
    }

    public void setMVisibleWidth(float mVisibleWidth) {
        this.mVisibleWidth = mVisibleWidth;
    }

    public void setMLineCount(int mLineCount) {
        this.mLineCount = mLineCount;
    }

    public void setMPaint(Paint mPaint) {
        this.mPaint = mPaint;
    }

    public void setMLineSpace(float mLineSpace) {
        this.mLineSpace = mLineSpace;
    }

    public void setMFontSize(int mFontSize) {
        this.mFontSize = mFontSize;
    }

    public void setCommentSpace(int commentSpace) {
        this.commentSpace = commentSpace;
    }

    public void setCommentLineSpace(int commentLineSpace) {
        this.commentLineSpace = commentLineSpace;
    }

    public void setCommentRadius(float commentRadius) {
        this.commentRadius = commentRadius;
    }

    public void setCommentFontSize(int commentFontSize) {
        this.commentFontSize = commentFontSize;
    }

    public void setCommentFontSizeSmall(int commentFontSizeSmall) {
        this.commentFontSizeSmall = commentFontSizeSmall;
    }

    public void setMPageViewHeight(float mPageViewHeight) {
        this.mPageViewHeight = mPageViewHeight;
    }

    public void setMMarginHeight(float mMarginHeight) {
        this.mMarginHeight = mMarginHeight;
    }


    public void setMeasureMarginHeight(float measureMarginHeight) {
        this.measureMarginHeight = measureMarginHeight;
    }

    public void setCommentPadding(int commentPadding) {
        this.commentPadding = commentPadding;
    }

    public float getMeasureMarginWidth() {
        return measureMarginWidth;
    }

    public void setMeasureMarginWidth(float measureMarginWidth) {
        this.measureMarginWidth = measureMarginWidth;
    }
}
