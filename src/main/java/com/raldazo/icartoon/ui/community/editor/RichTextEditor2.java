/*
 * Runs a vertically scrolling editor that holds a column of paragraph fields, heading fields and
 * image blocks inside one LinearLayout. It converts between that column and an EditContent, whose
 * text marks each image with a placeholder of the form <!--IMG#n--> mapped to a file path.
 * setContent splits stored text at the placeholders into views, and getContent walks the children
 * back into text plus an image map. Shared listeners track the focused field in currentFocusEdit
 * and enforce MAXLENGTH. They also report the count to the activity set by
 * setCommunityArticleEditActivity; without that activity, counting, limiting and keyboard display
 * are skipped.
 */
package com.raldazo.icartoon.ui.community.editor;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.ui.community.CommunityShareImageActivity;
import com.raldazo.icartoon.ui.community.editor.component.EditContent;
import com.raldazo.icartoon.ui.community.editor.component.Effect;
import com.raldazo.icartoon.ui.community.editor.component.RichEditText;
import com.raldazo.icartoon.utils.FaceConversionUtil;
import com.raldazo.icartoon.utils.Utils;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Deprecated
public class RichTextEditor2 extends ScrollView implements IRichEditor {
    /**
     * Also passed to the limit message, so the shown number always matches the enforced one.
     */
    public static final int MAXLENGTH = 2000;//限制字数
    private LayoutInflater inflater;
    private LinearLayout rootLayout;//根布局
    /**
     * The field that the insert, append and bold operations act on. It starts as the first
     * paragraph, is updated by focusListener when a field gains focus, and is reassigned by the
     * insert helpers.
     */
    private EditText currentFocusEdit;
    private View.OnClickListener btnListener;
    private View.OnFocusChangeListener focusListener;
    private View.OnTouchListener onTouchListener;
    private TextWatcher textWatcher;
    private RichEditText.OnSelectionChangedListener selectChangeListener;
    /**
     * When null, the text watcher, image close and add-button handlers skip length limiting, count
     * reporting, hideFaceView and keyboard display.
     */
    private CommunityShareImageActivity communityArticleEditActivity;
    /**
     * Set true by createFirstEditText and the paragraph helpers, and false at the start of
     * setContent; no code in this class reads it.
     */
    public boolean isCreateFirst;

    public void setCommunityArticleEditActivity(CommunityShareImageActivity communityArticleEditActivity) {
        this.communityArticleEditActivity = communityArticleEditActivity;
    }

    public EditText getCurrentFocusEdit() {
        return currentFocusEdit;
    }

    /**
     * Installed on every paragraph field. It reads selectChangeListener at event time, so
     * setOnSelectChangeListener works even after fields exist. Heading fields never get it.
     */
    private final RichEditText.OnSelectionChangedListener wrapSelectChangeListener = new RichEditText.OnSelectionChangedListener() {
        @Override
        public void onSelectionChanged(int selStart, int selEnd, List<Effect<?>> actived) {
            if (selectChangeListener != null) {
                selectChangeListener.onSelectionChanged(selStart, selEnd, actived);
            }
        }
    };

    public RichTextEditor2(Context context) {
        this(context, null);
    }

    public RichTextEditor2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Listeners are built before createFirstEditText because createPEditText attaches them.
     * Calling it earlier would give the first field null listeners.
     */
    public RichTextEditor2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int w = PhoneHelper.getInstance().dp2Px(20);
        inflater = LayoutInflater.from(context);

        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        setupLayoutTransitions();
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rootLayout.setPadding(w, 0, w, 0);
        addView(rootLayout, rootParams);

        // Passes the close button's parent, which must be a RelativeLayout or the cast fails, to
        // onImageCloseClick as the block to remove.
        btnListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayout parentView = (RelativeLayout) v.getParent();
                onImageCloseClick(parentView);
            }
        };

        // Only gaining focus updates currentFocusEdit. Losing focus leaves it pointing at the last
        // focused field, so inserts still target that field.
        focusListener = new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    currentFocusEdit = (EditText) v;
                }
                if (hasFocus && communityArticleEditActivity != null) {
                    communityArticleEditActivity.hideFaceView();
                }
            }
        };

        // Returns false so the touch still reaches the field's own handling for cursor placement
        // and focus.
        onTouchListener = new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view.hasFocus() && communityArticleEditActivity != null) {
                    communityArticleEditActivity.hideFaceView();
                }
                return false;
            }
        };

        textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (communityArticleEditActivity != null) {
                    // The limit is checked against the serialised length from getContent(), which
                    // also counts placeholders and joining newlines. When it is exceeded, the
                    // count - before chars that grew the text are removed from the end of the
                    // insert. For example, typing 5 chars over 2 selected removes the last 3.
                    if (getContent().getLength() > MAXLENGTH) {
                        PhoneHelper.getInstance().show(communityArticleEditActivity.getResources().getString(R.string.comment_input_limit, MAXLENGTH));
                        ((Editable) s).delete(start + Math.min(before, count), start + count);
                    }
                    // Runs after any trimming above, so the reported count matches the text that
                    // stayed. The delete also re-enters this callback, which reports once more.
                    communityArticleEditActivity.setInputNumber(String.valueOf(getContent().getLength()));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        createFirstEditText();
    }

    /**
     * Adding at index 0 lets addRootLLView give the field the reminder hint. Used by the
     * constructor and by clearContent after all views are removed.
     */
    private void createFirstEditText() {
        isCreateFirst = true;
        RichEditText firstEdit = createPEditText();
        addRootLLView(firstEdit, 0);
        currentFocusEdit = firstEdit;
    }

    /**
     * Animates children being added and removed from the column, each change lasting 300 ms.
     */
    private void setupLayoutTransitions() {
        LayoutTransition mTransitioner = new LayoutTransition();
        rootLayout.setLayoutTransition(mTransitioner);
        mTransitioner.setDuration(300);
    }

    //图片的close点击
    private void onImageCloseClick(View v) {
        // v is the image block. The count is refreshed afterwards because removing a block drops
        // its placeholder from getContent().
        removeRootLLView(v);
        if (communityArticleEditActivity != null) {
            communityArticleEditActivity.setInputNumber(String.valueOf(getContent().getLength()));
        }
    }

    @Override
    public void setContent(EditContent content) {
        if (content == null) {
            return;
        }
        //分割正文
        rootLayout.removeAllViews();
        isCreateFirst = false;
        String wholeContent = content.getContent();
        Map<String, String> imageContents = content.getImages();

        Pattern p = Pattern.compile("<!--IMG#\\d+?-->");
        Matcher m = p.matcher(wholeContent);
        int textHead = 0;
        int index = 0;
        while (m.find()) {
            String imgPath = "";
            String viewPath = m.group();
            imgPath = "file://" + imageContents.get(viewPath);

            int tempHeadIndex = m.start();
            int tempFootIndex = m.end();

            // No text lies between the start or the previous placeholder and this one, so adjacent
            // images get no empty paragraph between them.
            if ((tempHeadIndex == 0) || (textHead == tempHeadIndex)) {
                addImageViewAtIndex(index, imgPath);
                index++;
            } else {
                String tempTextContent = wholeContent.substring(textHead,
                        tempHeadIndex);
                reAddPEditTextAtIndex(index, tempTextContent);
                index++;
                addImageViewAtIndex(index, imgPath);
                index++;
            }
            // Moves past the placeholder so the next text segment starts right after it.
            textHead = tempFootIndex;

        }

        // matches() re-checks the whole string against the pattern, so it is true only when the
        // content is exactly one placeholder. In every other case the trailing text, even an empty
        // one, becomes a paragraph. Empty content thus yields a single empty paragraph at 0.
        if (!m.matches()) {
            String lastSectionText = "";
            try {
                lastSectionText = wholeContent.substring(textHead,
                        wholeContent.length());
            } catch (Throwable e) {
                e.printStackTrace();
            }

            reAddPEditTextAtIndex(index, lastSectionText);
            index++;
        }

        // index is at least 1 here. The last child is an image only in the single-placeholder
        // case, and an empty paragraph is then appended so there is somewhere to type after it.
        View lastEditText = rootLayout.getChildAt(index - 1);
        if (lastEditText instanceof RichImageLayout) {
            addPEditTextAtIndex(index, "");
        }
    }

    /**
     * Chooses a case by cursor position. With the cursor at 0, which includes an empty field, the
     * image goes before the field. At the end, it goes after the field. In the middle, the field
     * is split: "hello" with the cursor at 2 becomes "he", the image, then "llo", and focus moves
     * to "llo".
     */
    @Override
    public void insertImage(String imagePath) {
        Editable edit_text = currentFocusEdit.getText();
        int start = currentFocusEdit.getSelectionStart();
        int position = rootLayout.indexOfChild(currentFocusEdit);
        int length = edit_text.length();

        if (start == 0) {
            addImageViewAtIndex(position, imagePath);
        } else if (start == length) {
            // When the field is last, an empty paragraph is added first. The image is then
            // inserted at the same position, so the order ends up field, image, new paragraph.
            if (rootLayout.getChildCount() - 1 == position) {
                EditText editText = addPEditTextAtIndex(position + 1, "");
                currentFocusEdit = editText;
                editText.requestFocus();
            }
            addImageViewAtIndex(position + 1, imagePath);
        } else {
            CharSequence newText = edit_text.subSequence(0, start);
            currentFocusEdit.setText(newText);
            CharSequence newText1 = edit_text.subSequence(start, length);
            currentFocusEdit = addPEditTextAtIndex(position + 1, newText1);
            // Inserting at position + 1 pushes the tail paragraph down, placing the image between
            // the two halves.
            addImageViewAtIndex(position + 1, imagePath);
            currentFocusEdit.requestFocus();
        }
        if (communityArticleEditActivity != null) {
            communityArticleEditActivity.setInputNumber(String.valueOf(getContent().getLength()));
        }
    }

    /**
     * With the cursor at 0 the empty heading goes before the field, and at the end it goes after
     * it. In the middle, "before" with the cursor at 2 becomes "be", an empty paragraph, then
     * heading "fore". In that case currentFocusEdit is not reassigned, so focus returns to the
     * original field.
     */
    @Override
    public void insertHeading(int level) {
        Editable text = currentFocusEdit.getText();
        int start = currentFocusEdit.getSelectionStart();
        int index = rootLayout.indexOfChild(currentFocusEdit);
        int length = text.length();

        if (start == 0) {
            currentFocusEdit = addHEditTextAtIndex(level, index, "");
        } else if (start == length) {
            currentFocusEdit = addHEditTextAtIndex(level, index + 1, "");
        } else {
            CharSequence beforeText = text.subSequence(0, start);
            currentFocusEdit.setText(beforeText);
            addPEditTextAtIndex(index + 1, "");
            CharSequence afterText = text.subSequence(start, length);
            addHEditTextAtIndex(level, index + 2, afterText);
        }
        currentFocusEdit.requestFocus();
    }

    @Override
    public void insertHyperlink(String description, String URL) {
        if (currentFocusEdit instanceof RichEditText) {
            // The description is inserted at the selection end. Then description.length() chars
            // from that position are selected, and the URL effect is applied to that
            // selection. Only RichEditText fields support this.
            int start = currentFocusEdit.getSelectionEnd();
            currentFocusEdit.getText().insert(start, description);
            currentFocusEdit.setSelection(start, start + description.length());
            RichEditText focusRET = (RichEditText) currentFocusEdit;
            focusRET.applyEffect(RichEditText.URL, URL);
        }
    }

    /**
     * Splits the focused field at the cursor. For "abcd" with the cursor at 2, the result is "ab",
     * a new empty paragraph, then "cd".
     */
    @Override
    public void insertParagraph() {
        Editable text = currentFocusEdit.getText();
        int start = currentFocusEdit.getSelectionStart();
        int index = rootLayout.indexOfChild(currentFocusEdit);
        int length = text.length();

        if (start == 0) {
            currentFocusEdit = addPEditTextAtIndex(index, "");
        } else if (start == length) {
            currentFocusEdit = addPEditTextAtIndex(index + 1, "");
        } else {
            CharSequence beforeText = text.subSequence(0, start);
            currentFocusEdit.setText(beforeText);
            currentFocusEdit = addPEditTextAtIndex(index + 1, "");
            CharSequence afterText = text.subSequence(start, length);
            // addPEditTextAtIndex focuses each field it adds, so "cd" holds focus after this line.
            // The requestFocus below moves focus back to the empty paragraph.
            addPEditTextAtIndex(index + 2, afterText);
        }
        currentFocusEdit.requestFocus();
    }

    /**
     * Appends to the tracked field only while it has focus. Otherwise it appends to the last child
     * if that is an EditText. When the last child is an image, nothing is appended.
     */
    public void appendSpannableString(SpannableString text) {
        if (currentFocusEdit != null && currentFocusEdit.hasFocus()) {
            currentFocusEdit.append(text);
        } else {
            int lastEditIndex = rootLayout.getChildCount();
            View lastEditView = rootLayout.getChildAt(lastEditIndex - 1);
            if (lastEditView instanceof EditText) {
                EditText lastEditText = (EditText) lastEditView;
                lastEditText.append(text);
            }
        }
    }

    /**
     * Same routing as appendSpannableString, for plain strings.
     */
    public void appendString(String text) {
        if (currentFocusEdit != null && currentFocusEdit.hasFocus()) {
            currentFocusEdit.append(text);
        } else {
            int lastEditIndex = rootLayout.getChildCount();
            View lastEditView = rootLayout.getChildAt(lastEditIndex - 1);
            if (lastEditView instanceof EditText) {
                EditText lastEditText = (EditText) lastEditView;
                lastEditText.append(text);
            }
        }
    }

    @Override
    public void toggleBoldSelectText() {
        // Only paragraph fields support effects, so on a heading field this does nothing.
        if (currentFocusEdit instanceof RichEditText) {
            RichEditText focusRET = (RichEditText) currentFocusEdit;
            focusRET.toggleEffect(RichEditText.BOLD);
        }
    }


    /**
     * Builds a fresh EditContent on each call. Text fields are trimmed, and consecutive text
     * fields are joined by "\n". An image resets the flag, so no newline is added around
     * placeholders. For example, [para "hi", image, para "yo"] gives "hi<!--IMG#0-->yo", while
     * [para "a", para ""] gives "a\n". Images are numbered from 0 in order, and children matching
     * none of the three types are skipped.
     */
    @Override
    public EditContent getContent() {
        EditContent content = new EditContent();
        int count = rootLayout.getChildCount();
        int index = 0;

        StringBuilder contentBuilder = new StringBuilder();

        boolean addLF = false;

        for (int i = 0; i != count; ++i) {
            View view = rootLayout.getChildAt(i);
            if (view instanceof RichEditText) {
                String inputStr = ((RichEditText) view).getText().toString().trim();
                if (addLF) {
                    contentBuilder.append("\n");
                }
                contentBuilder.append(inputStr);
                addLF = true;
            } else if (view instanceof RichImageLayout) {
                EditImageView imageView = view.findViewById(R.id.edit_imageView);
                String k = "<!--IMG#" + index + "-->";
                contentBuilder.append(k);
                content.getImages().put(k, imageView.getImgPath().replace("file://", ""));
                index++;
                addLF = false;
            } else if (view instanceof HeadingEditText) {
                if (addLF) {
                    contentBuilder.append("\n");
                }
                contentBuilder.append(((HeadingEditText) view).getText().toString().trim());
                addLF = true;
            }
        }

        content.setContent(contentBuilder.toString());
        return content;
    }

    @Override
    public void clearContent() {
        // Leaves one empty paragraph carrying the hint, and currentFocusEdit points at it.
        rootLayout.removeAllViews();
        createFirstEditText();
    }

    public void setOnSelectChangeListener(RichEditText.OnSelectionChangedListener listener) {
        this.selectChangeListener = listener;
    }

    /**
     * The text is set only after the field is in rootLayout. This way the attached textWatcher
     * sees it in getContent(), may trim it to the limit and reports the count. The pixel size set
     * here replaces the 14 set in createPEditText. requestFocus, when it succeeds, fires
     * focusListener and points currentFocusEdit at the new field.
     */
    private RichEditText addPEditTextAtIndex(int index, CharSequence addText) {
        RichEditText m_EditText = createPEditText();
        if (!isCreateFirst) {
            isCreateFirst = true;
        }
        addRootLLView(m_EditText, index);
        m_EditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.dimen_28));
        m_EditText.setText(FaceConversionUtil.getExpressionContinueEditingString(addText.toString(), getContext(), false));
        m_EditText.requestFocus();
        return m_EditText;
    }

    /**
     * Identical to addPEditTextAtIndex except that stored text is converted with
     * parseMultiContentU; setContent uses it for loaded content.
     */
    private RichEditText reAddPEditTextAtIndex(int index, String addText) {
        RichEditText m_EditText = createPEditText();
        if (!isCreateFirst) {
            isCreateFirst = true;
        }
        addRootLLView(m_EditText, index);
        m_EditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.dimen_28));
        m_EditText.setText(FaceConversionUtil.parseMultiContentU(getContext(), addText));
        m_EditText.requestFocus();
        return m_EditText;
    }

    /**
     * inJustDecodeBounds reads only the image size, which scales the height to the column width.
     * For example, a width of 1000 and an 800x600 file give 1000*600/800 = 750. When the size
     * can't be read (outWidth 0), the block is square. The prefix is stripped only for the decode,
     * and the prefixed path is stored.
     */
    private void addImageViewAtIndex(final int index, String imagePath) {
        final RelativeLayout imageLayout = createImageLayout();
        EditImageView imageView = imageLayout.findViewById(R.id.edit_imageView);

        int screenWidth = rootLayout.getMeasuredWidth();
        int imageHeight = screenWidth;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath.replace("file://", ""), options);

        if (options.outWidth != 0) {
            imageHeight = screenWidth * options.outHeight / options.outWidth;
        }

        imageView.setImgPath(imagePath);
        Utils.setDraweeImage(imageView, imagePath, screenWidth, imageHeight);
        imageLayout.findViewById(R.id.left_add).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The position is looked up at click time, since children move after creation;
                    // this local shadows the index parameter.
                    int index = rootLayout.indexOfChild(imageLayout);
                    --index;

                    if (index >= 0) {
                        if (rootLayout.getChildCount() > index) {
                            View tempView = rootLayout.getChildAt(index);
                            // If the previous child is a text field, it is focused. Otherwise it
                            // is another image, and an empty paragraph is inserted at the block's
                            // own position, between the two images.
                            if (tempView instanceof EditText) {
                                EditText editTextLeft = (EditText) tempView;
                                editTextLeft.requestFocus();
                                if (communityArticleEditActivity != null && !communityArticleEditActivity.isFinishing()) {
                                    communityArticleEditActivity.showSoftInput(editTextLeft);
                                }
                            } else {
                                EditText tempNumEdit = addPEditTextAtIndex(index + 1, "");
                                tempNumEdit.requestFocus();
                                if (communityArticleEditActivity != null && !communityArticleEditActivity.isFinishing()) {
                                    communityArticleEditActivity.showSoftInput(tempNumEdit);
                                }
                            }
                        }
                    } else if (index == -1) {
                        if (currentFocusEdit != null) {
                            currentFocusEdit.setHint("");
                        }

                        EditText tempNumEdit = addPEditTextAtIndex(0, "");
                        tempNumEdit.requestFocus();
                        if (communityArticleEditActivity != null && !communityArticleEditActivity.isFinishing()) {
                            communityArticleEditActivity.showSoftInput(tempNumEdit);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

        imageLayout.findViewById(R.id.right_add).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int index = rootLayout.indexOfChild(imageLayout);
                    ++index;

                    // If the block is the last child, nothing happens. If the next child is an
                    // image, an empty paragraph is inserted between them.
                    if (index >= 0 && rootLayout.getChildCount() > index) {
                        View tempView = rootLayout.getChildAt(index);
                        if (tempView instanceof EditText) {
                            EditText editTextRight = (EditText) tempView;
                            editTextRight.requestFocus();
                            if (communityArticleEditActivity != null && !communityArticleEditActivity.isFinishing()) {
                                communityArticleEditActivity.showSoftInput(editTextRight);
                            }
                        } else {
                            EditText tempNumEdit = addPEditTextAtIndex(index, "");
                            tempNumEdit.requestFocus();
                            if (communityArticleEditActivity != null && !communityArticleEditActivity.isFinishing()) {
                                communityArticleEditActivity.showSoftInput(tempNumEdit);
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

        addRootLLView(imageLayout, index);
    }

    /**
     * Unlike the paragraph helpers, this sets the text before attaching the field and does not
     * request focus, so callers handle focus. It also keeps the size of 14.
     */
    private EditText addHEditTextAtIndex(int level, int position, CharSequence text) {
        HeadingEditText editText = createHEditText();
        editText.setText(text);
        editText.setLevel(level);
        addRootLLView(editText, position);
        return editText;
    }

    private HeadingEditText createHEditText() {
        // attachToRoot is false, so the caller controls where the field goes in rootLayout.
        HeadingEditText headingEditText = (HeadingEditText) inflater.inflate(R.layout.view_community_edit_heading, this, false);
        headingEditText.setOnFocusChangeListener(focusListener);
        headingEditText.setOnTouchListener(onTouchListener);
        headingEditText.addTextChangedListener(textWatcher);
        headingEditText.setTextSize(14);
        return headingEditText;
    }

    private RichEditText createPEditText() {
        // Every paragraph field shares the same listener instances, so their behaviour changes for
        // all fields at once.
        RichEditText m_etText = (RichEditText) inflater.inflate(R.layout.view_comunity_edit_paragraph, this, false);
        m_etText.setOnSelectionChangedListener(wrapSelectChangeListener);
        m_etText.setOnFocusChangeListener(focusListener);
        m_etText.setOnTouchListener(onTouchListener);
        m_etText.addTextChangedListener(textWatcher);
        m_etText.setTextSize(14);
        return m_etText;
    }

    private RelativeLayout createImageLayout() {
        final RelativeLayout m_RelativeLayout = (RelativeLayout) inflater.inflate(R.layout.view_community_edit_imageview, this, false);
        View closeView = m_RelativeLayout.findViewById(R.id.image_close);
        closeView.setTag(m_RelativeLayout.getTag());
        closeView.setOnClickListener(btnListener);
        View imageView = m_RelativeLayout.findViewById(R.id.edit_imageView);
        final RelativeLayout imageBg = m_RelativeLayout.findViewById(R.id.edit_imageView_bg);
        // Tapping the image toggles the close button, switching the background between
        // colorPrimary and transparent.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (View.GONE == closeView.getVisibility()) {
                    closeView.setVisibility(View.VISIBLE);
                    imageBg.setBackgroundResource(R.color.colorPrimary);
                } else {
                    closeView.setVisibility(View.GONE);
                    imageBg.setBackgroundResource(android.R.color.transparent);
                }
            }
        });
        // Copies the inflated params so a 10dp margin can be added above and below each image
        // block.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(m_RelativeLayout.getLayoutParams());
        layoutParams.setMargins(0, PhoneHelper.getInstance().dp2Px(10), 0, PhoneHelper.getInstance().dp2Px(10));
        m_RelativeLayout.setLayoutParams(layoutParams);
        return m_RelativeLayout;
    }

    /**
     * Makes the field focusable, focuses it and asks the input manager to show the keyboard with
     * SHOW_FORCED. Returns whether that request was accepted.
     */
    public static boolean showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        return imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * A text field placed at index 0 gets the reminder hint. An image block placed at 0 clears the
     * hint on currentFocusEdit, since the text no longer starts the post.
     */
    private void addRootLLView(View view, int index) {
        rootLayout.addView(view, index);
        if (view instanceof EditText && index == 0) {
            ((EditText) view).setHint(R.string.community_edit_remind);
        }

        if (view instanceof RelativeLayout && index == 0 && currentFocusEdit != null) {
            currentFocusEdit.setHint("");
        }
    }

    /**
     * Once the removal leaves currentFocusEdit as the first child, it gets the reminder hint back.
     */
    private void removeRootLLView(View view) {
        rootLayout.removeView(view);
        if (currentFocusEdit != null && rootLayout.indexOfChild(currentFocusEdit) == 0) {
            currentFocusEdit.setHint(R.string.community_edit_remind);
        }
    }
}
