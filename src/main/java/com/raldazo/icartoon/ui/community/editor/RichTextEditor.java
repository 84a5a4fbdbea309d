package com.raldazo.icartoon.ui.community.editor;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.log.util.LogUtil;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.ui.community.CommunityArticleEditActivity;
import com.raldazo.icartoon.ui.community.editor.component.EditContent;
import com.raldazo.icartoon.ui.community.editor.component.Effect;
import com.raldazo.icartoon.ui.community.editor.component.RichEditText;
import com.raldazo.icartoon.utils.FaceConversionUtil;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.draweetextview.DraweeEditView;
import com.raldazo.icartoon.view.imagepicker.ImagePreviewDelActivity;
import com.raldazo.icartoon.view.imagepicker.model.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 富文本编辑器
 */
public class RichTextEditor extends ScrollView implements IRichEditor {

    /**
     * Host callbacks; null until setCommunityArticleEditActivity runs, and every use below checks
     * for null first.
     */
    private OnActionListener onActionListener;
    private LinearLayout rootLayout;
    /**
     * Box that the insert, append and bold operations act on. The focus listener sets it whenever
     * a box gains focus, and createFirstEditText and the insert methods also assign it.
     */
    private EditText currentFocusEdit;
    private RichEditText.OnSelectionChangedListener selectChangeListener;
    /**
     * The same instance is attached to every paragraph box and forwards to selectChangeListener,
     * so setOnSelectChangeListener can switch the target without re-registering on boxes that
     * already exist.
     */
    private final RichEditText.OnSelectionChangedListener wrapSelectChangeListener = new RichEditText.OnSelectionChangedListener() {
        @Override
        public void onSelectionChanged(int start, int end, List<Effect<?>> effects) {
            if (selectChangeListener != null) {
                selectChangeListener.onSelectionChanged(start, end, effects);
            }
        }
    };

    private LayoutInflater inflater;
    private OnClickListener btnListener;
    private OnFocusChangeListener focusListener;
    private TextWatcher textWatcher;
    private OnTouchListener onTouchListener;
    /**
     * Set to true by createFirstEditText and by the paragraph helpers, and cleared by setContent
     * before it rebuilds the children.
     */
    public boolean isCreateFirst;
    public DraweeEditView.OnDelKeyEventListener onDelKeyEventListener;
    /**
     * Limit on EditContent.getLength() of the whole document, enforced in textWatcher on every
     * edit.
     */
    public static final int MAXLENGTH = 2000;
    /**
     * Read from the isShareImage XML attribute; it selects the side padding (15 or 20 dp) and
     * which hint the first box shows.
     */
    public boolean isShareImage = false;
    public Map<String, RelativeLayout> imageLayouts;
    private BaseActivity currentAct;

    /**
     * currentAct is dereferenced in the text watcher when input goes over the limit, so both
     * values are normally set before the user types.
     */
    public void setCommunityArticleEditActivity(OnActionListener onActionListener, BaseActivity currentAct) {
        this.onActionListener = onActionListener;
        this.currentAct = currentAct;
    }


    public EditText getCurrentFocusEdit() {
        return currentFocusEdit;
    }

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here: all the listeners must exist before createFirstEditText, because
     * createPEditText attaches them to the new box.
     */
    public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The typed array is recycled as soon as the one boolean has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RichTextEditor);
        isShareImage = a.getBoolean(R.styleable.RichTextEditor_isShareImage, false);
        a.recycle();
        // Horizontal padding in pixels, applied on both sides of rootLayout.
        int viewTagType = isShareImage ? PhoneHelper.getInstance().dp2Px(15) : PhoneHelper.getInstance().dp2Px(20);

        inflater = LayoutInflater.from(context);
        // 初始化根布局，并且设置LayoutTransition动画
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        setupLayoutTransitions();
        LayoutParams rootParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rootLayout.setPadding(viewTagType, 0, viewTagType, 0);
        addView(rootLayout, rootParams);

        // Attached to the close icon of each image block. The cast requires the icon to be a
        // direct child of the block's RelativeLayout, which is what onImageCloseClick removes.
        btnListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayout parent = (RelativeLayout) v.getParent();
                onImageCloseClick(parent);
            }
        };

        // A box that gains focus becomes the edit target, and the emoji panel is hidden so it does
        // not overlap the keyboard.
        focusListener = new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    currentFocusEdit = (EditText) v;
                }
                if (hasFocus && onActionListener != null) {
                    onActionListener.hideFaceView();
                }
            }

        };

        // Returns false so the EditText still handles the touch normally; the listener only hides
        // the emoji panel when the box already has focus.
        onTouchListener = new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.hasFocus() && onActionListener != null) {
                    onActionListener.hideFaceView();
                }
                return false;
            }

        };

        // One watcher is shared by every paragraph and heading box, and each callback recomputes
        // the length of the whole document.
        textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                try {
                    if (onActionListener != null) {
                        // When the document exceeds MAXLENGTH, the newly inserted characters are
                        // deleted. Example: typing replaces one char (before=1) with three
                        // (count=3) at start=10, so chars 11..13 are deleted and the first
                        // replacement char stays. For a pure insert (before=0, count=5), all five
                        // chars go.
                        if (getContent().getLength() > MAXLENGTH) {
                            PhoneHelper.getInstance().show(currentAct.getResources().getString(R.string.comment_input_limit, MAXLENGTH));
                            ((Editable) s).delete(start + Math.min(before, count), start + count);
                        }
                        // Reported after any trimming, so the counter shows the length that was
                        // kept.
                        onActionListener.setInputNumber(String.valueOf(getContent().getLength()));
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                if (onActionListener != null) {
                    onActionListener.beforeTextChanged(getContent().getLength());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onActionListener != null) {
                    onActionListener.afterTextChanged(getContent().getLength(), currentFocusEdit);
                }
            }
        };
        // A delete key in an empty box merges it into the previous box only when that sibling is
        // an EditText. Focus moves there first, so the focus listener retargets currentFocusEdit
        // before the empty box is removed. If the box is first, or follows an image, nothing is
        // removed. The method returns false in every case.
        onDelKeyEventListener = new DraweeEditView.OnDelKeyEventListener() {
            @Override
            public boolean onDeleteClick(EditText edt) {
                try {
                    if (TextUtils.isEmpty(edt.getText())) {
                        // 当前编辑框没有文字，前一个是EditText时删除当前view，焦点移到前一个View
                        View preView = null;
                        int index = rootLayout.indexOfChild(edt);
                        //查询前一个view
                        int preIndex = index - 1;
                        if (preIndex >= 0 && rootLayout.getChildCount() > preIndex) {
                            preView = rootLayout.getChildAt(preIndex);
                        }
                        //当前选中的view，前一个view为EditText，则获取焦点
                        if (preView != null && preView instanceof EditText) {
                            preView.requestFocus();
                            rootLayout.removeView(edt);
                        }
                    }
                } catch (Throwable e) {

                }
                return false;

            }
        };

        //初始化创建一个EditText
        createFirstEditText();
    }


    /**
     * 第一次创建一个EditText
     */
    private void createFirstEditText() {
        isCreateFirst = true;
        RichEditText firstEdit = createPEditText();
        addRootLLView(firstEdit, 0);
        currentFocusEdit = firstEdit;
    }

    /**
     * Animates each add and remove of a child in rootLayout over 300 ms.
     */
    private void setupLayoutTransitions() {
        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(300);
        rootLayout.setLayoutTransition(transition);
    }

    public void onImageCloseClick(View view) {
        String imgPath = null;
        if (getContext() instanceof CommunityArticleEditActivity) {
            CommunityArticleEditActivity act = (CommunityArticleEditActivity) getContext();
            List<ImageItem> items = act.getSelectImages();
            Object tag = view.getTag();
            if (tag instanceof String) {
                imgPath = tag.toString();
                List<ImageItem> removeList = new ArrayList<>();
                removeList.addAll(items);
                for (ImageItem item : removeList) {
                    if (imgPath.endsWith(item.path)) {
                        items.remove(item);
                        break;
                    }
                }
            }
        }
        // removeRootLLView also puts the hint back if the focused box becomes the first child.
        removeRootLLView(view);
        try {
            if (!TextUtils.isEmpty(imgPath) && imageLayouts != null && imageLayouts.containsKey(imgPath)) {
                imageLayouts.remove(imgPath);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (onActionListener != null) {
            onActionListener.setInputNumber(String.valueOf(getContent().getLength()));
        }
    }

    /**
     * Removes the block of each item in allImages that has one, and also drops that item from
     * images (List.remove uses ImageItem equality). The method returns early if either list is
     * empty or no blocks exist, and it refreshes the counter only if at least one block was
     * removed.
     */
    public void delImages(List<ImageItem> allImages,List<ImageItem> images) {
        if (Utils.isEmpty(allImages)||Utils.isEmpty(images)||imageLayouts==null||imageLayouts.size()==0) {
            return;
        }
        boolean isDel=false;
        for (ImageItem item : allImages) {
            if (TextUtils.isEmpty(item.path)) {
                continue;
            }
            String imgPath=item.path;
            // Paths are given the prefix so they match the keys that createImageLayout stored.
            if (!imgPath.startsWith("file://")) {
                imgPath=("file://"+imgPath);
            }
            if (!imageLayouts.containsKey(imgPath)){
                continue;
            }
            RelativeLayout view=imageLayouts.get(imgPath);
            removeRootLLView(view);
            imageLayouts.remove(imgPath);
            isDel=true;
            if (images.contains(item)) {
                images.remove(item);
            }
        }

        if (isDel&&onActionListener != null) {
            onActionListener.setInputNumber(String.valueOf(getContent().getLength()));
        }
    }

    /**
     * Rebuilds the children from the placeholder string. Example: "ab<!--IMG#0-->cd" yields text
     * "ab" at 0, the image at 1 and text "cd" at 2. An empty string yields one empty paragraph.
     * Image paths come from editContent.getImages(), keyed by the placeholder text.
     */
    @Override
    public void setContent(EditContent editContent) {
        if (editContent == null) {
            return;
        }
        rootLayout.removeAllViews();
        isCreateFirst = false;
        String html = editContent.getContent();
        Map<String, String> images = editContent.getImages();
        int index = 0;
        int lastEditIndex = 0;

        String pattern = "<!--IMG#\\d+?-->";
        Pattern pt = Pattern.compile(pattern);
        Matcher mc = pt.matcher(html);// 获取匹配结果对象
        while (mc.find()) { // 判断是否找到下一个匹配的字符串
            // Stored paths have no prefix; it is added so they match the block tags and the
            // imageLayouts keys.
            String nextStartImg = "file://" + images.get(mc.group());
            int start = mc.start();
            int end = mc.end();
            // True when the placeholder starts the string or directly follows the previous one
            // (lastEditIndex begins at 0). No empty text box is created between adjacent images.
            if (start == 0 || lastEditIndex == start) {
                addImageViewAtIndex(index++, nextStartImg);
            } else {
                String nextEdittext = html.substring(lastEditIndex, start);
                reAddPEditTextAtIndex(index++, nextEdittext);
                addImageViewAtIndex(index++, nextStartImg);
            }
            lastEditIndex = end;
        }
        // matches() tests the whole string against one placeholder, so it is true only when html
        // is exactly one placeholder. Otherwise the tail after the last placeholder becomes a
        // final box, which may be empty.
        if (!mc.matches()) {
            String nextEdittext = "";
            try {
                nextEdittext = html.substring(lastEditIndex, html.length());
            } catch (Throwable e) {
                e.printStackTrace();
            }
            reAddPEditTextAtIndex(index++, nextEdittext);
        }
        // If the last child is an image, an empty paragraph is added after it so there is a place
        // to type below the final image.
        View lastView=rootLayout.getChildAt(index-1);
        if (lastView instanceof RichImageLayout){
            addPEditTextAtIndex(index, "");
        }
    }


    /**
     * Example with cursor 2 in the box "hello" at index 3: the box keeps "he", a new box with
     * "llo" goes to index 4, and the image is inserted at 4, which pushes "llo" to 5. Focus then
     * moves to "llo".
     */
    @Override
    public void insertImage(String imagePath) {
        if (!imagePath.startsWith("file://")) {
            imagePath = "file://" + imagePath;
        }
        // currentFocusEdit is never null here, because the constructor and clearContent both
        // create a first box.
        Editable editable = currentFocusEdit.getText();
        int selectionStart = currentFocusEdit.getSelectionStart();
        int currentEditIndex = rootLayout.indexOfChild(currentFocusEdit);
        int length = editable.length();
        // Cursor at the start: the image takes the box's index and goes before it. If that index
        // is 0, addRootLLView clears the focused box's hint.
        if (selectionStart == 0) {// 插入点在编辑开始位置
            addImageViewAtIndex(currentEditIndex, imagePath);
        } else if (selectionStart == length) {// 插入点在编辑尾部
            // When the focused box is the last child, an empty box is added first and the image is
            // then inserted in front of it, so text can follow the image. When the box is not
            // last, no new box is added.
            if (rootLayout.getChildCount() - 1 == currentEditIndex) {
                currentFocusEdit = addPEditTextAtIndex(currentEditIndex + 1, "");
                currentFocusEdit.requestFocus();
            }
            addImageViewAtIndex(currentEditIndex + 1, imagePath);
        } else {// 插入点在文本中间
            CharSequence leftStr = editable.subSequence(0, selectionStart);
            currentFocusEdit.setText(leftStr);

            CharSequence rightStr = editable.subSequence(selectionStart, length);
            currentFocusEdit = addPEditTextAtIndex(currentEditIndex + 1, rightStr);

            addImageViewAtIndex(currentEditIndex + 1, imagePath);
            currentFocusEdit.requestFocus();
        }
        if (onActionListener != null) {
            onActionListener.setInputNumber(String.valueOf(getContent().getLength()));
        }
    }

    /**
     * Same three cursor cases as insertImage, using a heading box. In the middle case, the left
     * text stays, an empty paragraph goes at +1 and the right text moves into a heading at +2.
     * Focus calls made by the helpers also fire focusListener, which can reassign currentFocusEdit
     * before the final requestFocus.
     */
    @Override
    public void insertHeading(int level) {
        Editable editable = currentFocusEdit.getText();
        int selectionStart = currentFocusEdit.getSelectionStart();
        int currentEditIndex = rootLayout.indexOfChild(currentFocusEdit);
        int length = editable.length();
        if (selectionStart == 0) {// 插入点在编辑开始位置
            currentFocusEdit = addHEditTextAtIndex(level, currentEditIndex, "");
        } else if (selectionStart == length) {// 插入点在编辑尾部
            currentFocusEdit = addHEditTextAtIndex(level, currentEditIndex + 1, "");
        } else {// 插入点在文本中间
            CharSequence leftStr = editable.subSequence(0, selectionStart);
            currentFocusEdit.setText(leftStr);
            addPEditTextAtIndex(currentEditIndex + 1, "");
            CharSequence rightStr = editable.subSequence(selectionStart, length);
            addHEditTextAtIndex(level, currentEditIndex + 2, rightStr);
        }
        currentFocusEdit.requestFocus();
    }

    /**
     * Inserts linkStr at the selection end, selects exactly the inserted text and applies the URL
     * effect to it. Example: cursor 5 and text "abc" give the selection 5..8. Heading boxes are
     * skipped.
     */
    @Override
    public void insertHyperlink(String linkStr, String linkUrl) {
        if (!(currentFocusEdit instanceof RichEditText)) {
            return;
        }
        int start = currentFocusEdit.getSelectionEnd();
        currentFocusEdit.getText().insert(start, linkStr);
        currentFocusEdit.setSelection(start, start + linkStr.length());
        RichEditText richEdit = (RichEditText) currentFocusEdit;
        richEdit.applyEffect(RichEditText.URL, linkUrl);
    }

    /**
     * The middle case splits the box: the left text stays, an empty paragraph goes at +1 and the
     * right text goes at +2. Each helper requests focus, and focusListener reassigns
     * currentFocusEdit when a box gains focus.
     */
    @Override
    public void insertParagraph() {
        Editable editable = currentFocusEdit.getText();

        int selectionStart = currentFocusEdit.getSelectionStart();
        int currentEditIndex = rootLayout.indexOfChild(currentFocusEdit);
        int length = editable.length();
        if (selectionStart == 0) {// 插入点在编辑开始位置
            currentFocusEdit = addPEditTextAtIndex(currentEditIndex, "");
        } else if (selectionStart == length) {// 插入点在编辑尾部
            currentFocusEdit = addPEditTextAtIndex(currentEditIndex + 1, "");
        } else {// 插入点在文本中间
            CharSequence leftStr = editable.subSequence(0, selectionStart);
            currentFocusEdit.setText(leftStr);
            currentFocusEdit = addPEditTextAtIndex(currentEditIndex + 1, "");
            CharSequence rightStr = editable.subSequence(selectionStart, length);
            addPEditTextAtIndex(currentEditIndex + 2, rightStr);
        }
        currentFocusEdit.requestFocus();
    }

    /**
     * Appends to the focused box. If no box has focus, it appends to the last child only when that
     * child is an EditText; if the last child is an image, nothing is appended.
     */
    public void appendSpannableString(SpannableString spanStr) {
        if (currentFocusEdit != null && currentFocusEdit.hasFocus()) {
            currentFocusEdit.append(spanStr);
            return;
        }
        int cCount = rootLayout.getChildCount();
        View view = rootLayout.getChildAt(cCount - 1);
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            editText.append(spanStr);
        }
    }

    /**
     * Same target rule as appendSpannableString, for plain text.
     */
    public void appendString(String spanStr) {
        if (currentFocusEdit != null && currentFocusEdit.hasFocus()) {
            currentFocusEdit.append(spanStr);
            return;
        }
        int cCount = rootLayout.getChildCount();
        View view = rootLayout.getChildAt(cCount - 1);
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            editText.append(spanStr);
        }
    }


    /**
     * Applies only to paragraph boxes; a focused heading box is left unchanged.
     */
    @Override
    public void toggleBoldSelectText() {
        if (currentFocusEdit instanceof RichEditText) {
            RichEditText richEdit = (RichEditText) currentFocusEdit;
            richEdit.toggleEffect(RichEditText.BOLD);
        }
    }

    /**
     * Serializes the children in order. Text is trimmed, and "\n" is placed only between
     * consecutive text boxes. Each image becomes "<!--IMG#n-->", numbered from 0, and maps to its
     * path without the prefix. Example: " hi ", image, "yo", "x" gives "hi<!--IMG#0-->yo\nx". An
     * empty box still adds a separator.
     */
    @Override
    public EditContent getContent() {
        EditContent editContent = new EditContent();
        int count = rootLayout.getChildCount();
        StringBuilder strBuilder = new StringBuilder();
        int imgIndex = 0;
        boolean isTextMerge = false;
        for (int i = 0; i != count; ++i) {
            View child = rootLayout.getChildAt(i);
            if (child instanceof RichEditText) {
                RichEditText edit = (RichEditText) child;
                // trim() also removes leading and trailing newlines inside a box.
                String editStr = edit.getText().toString().trim();
                if (isTextMerge) {
                    strBuilder.append("\n");
                }
                strBuilder.append(editStr);
                isTextMerge = true;
            } else if (child instanceof RichImageLayout) {
                EditImageView editImageView = (EditImageView) child.findViewById(R.id.edit_imageView);
                String imgTag = "<!--IMG#" + (imgIndex++) + "-->";
                strBuilder.append(imgTag);
                editContent.getImages().put(imgTag, editImageView.getImgPath().replace("file://", ""));
                // An image resets the separator flag, so text placed right after an image gets no
                // leading "\n".
                isTextMerge = false;
            } else if (child instanceof HeadingEditText) {
                HeadingEditText edit = (HeadingEditText) child;
                String editStr = edit.getText().toString().trim();
                if (isTextMerge) {
                    strBuilder.append("\n");
                }
                strBuilder.append(editStr);
                isTextMerge = true;
            }
        }
        editContent.setContent(strBuilder.toString());

        return editContent;
    }


    @Override
    public void clearContent() {
        // Every child is removed, including images; imageLayouts is not cleared here.
        rootLayout.removeAllViews();
        createFirstEditText();
    }

    public void setOnSelectChangeListener(
            RichEditText.OnSelectionChangedListener listener) {
        selectChangeListener = listener;
    }

    /**
     * 在特定位置插入EditText
     *
     * @param index   位置
     * @param editStr EditText显示的文字
     * @return 新建的输入框
     */
    private RichEditText addPEditTextAtIndex(int index, CharSequence editStr) {
        RichEditText editText = createPEditText();
        if (!isCreateFirst) {
            isCreateFirst = true;
        }
        addRootLLView(editText, index);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.dimen_28));
        editText.setText(FaceConversionUtil.getExpressionContinueEditingString(editStr.toString(), getContext(), false));
        editText.requestFocus();
        return editText;
    }

    /**
     * 在特定位置插入EditText
     *
     * @param index   位置
     * @param editStr EditText显示的文字
     * @return 新建的输入框
     */
    private RichEditText reAddPEditTextAtIndex(int index, String editStr) {
        RichEditText editText = createPEditText();
        if (!isCreateFirst) {
            isCreateFirst = true;
        }
        addRootLLView(editText, index);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.dimen_28));
        FaceConversionUtil.parseMultiContentU(getContext(), editStr, editText);
        editText.requestFocus();
        return editText;
    }

    /**
     * 在特定位置添加ImageView
     *
     * @param index
     * @param imagePath
     */
    private void addImageViewAtIndex(final int index, final String imagePath) {
        final RelativeLayout imageLayout = createImageLayout(imagePath);
        EditImageView imageView = (EditImageView) imageLayout.findViewById(R.id.edit_imageView);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath.replace("file://",""), options);
        int layoutWidth = rootLayout.getMeasuredWidth();
        int layoutHeight = (options.outWidth != 0 ? (layoutWidth * options.outHeight) / options.outWidth : layoutWidth);

        imageView.setImgPath(imagePath);
        Utils.setDraweeImage(imageView, imagePath, layoutWidth, layoutHeight);
        // The "add before" control: if the previous child is an EditText, it gets focus and the
        // keyboard. Otherwise a new empty paragraph goes at the image's own index, which places it
        // before the image.
        imageLayout.findViewById(R.id.left_add).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int currentIndex = rootLayout.indexOfChild(imageLayout);
                    //查询前一个view
                    int preIndex = currentIndex - 1;
                    if (preIndex >= 0) {
                        if (rootLayout.getChildCount() > preIndex) {
                            View leftPreView = rootLayout.getChildAt(preIndex);
                            if (leftPreView instanceof EditText) {
                                EditText leftView = (EditText) leftPreView;
                                leftView.requestFocus();
                                // The keyboard is requested only while the host activity is still
                                // running.
                                if (onActionListener != null && currentAct != null && !currentAct.isFinishing()) {
                                    onActionListener.showSoftInput(leftView);
                                }
                            } else {
                                // 如果没有添加新的
                                EditText newEditText = addPEditTextAtIndex(currentIndex, "");
                                newEditText.requestFocus();
                                if (onActionListener != null && currentAct != null && !currentAct.isFinishing()) {
                                    onActionListener.showSoftInput(newEditText);
                                }
                            }
                        }
                    } else if (preIndex == -1) {
                        if (currentFocusEdit != null) {
                            currentFocusEdit.setHint("");
                        }
                        int newIndex = 0;
                       EditText newEditText = addPEditTextAtIndex(newIndex, "");
                        newEditText.requestFocus();
                        if (onActionListener != null && currentAct != null && !currentAct.isFinishing()) {
                            onActionListener.showSoftInput(newEditText);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        });
        // The "add after" control: if the next child is an EditText, it gets focus. If the next
        // child is another image, a new paragraph goes between them. If the image is the last
        // child, nothing happens.
        imageLayout.findViewById(R.id.right_add).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int currentIndex = rootLayout.indexOfChild(imageLayout);
                    //查询后一个view
                    int preIndex = currentIndex + 1;
                    if (preIndex >= 0) {
                        if (rootLayout.getChildCount() > preIndex) {
                            View nextPreView = rootLayout.getChildAt(preIndex);
                            if (nextPreView instanceof EditText) {
                                EditText nextView = (EditText) nextPreView;
                                nextView.requestFocus();
                                if (onActionListener != null && currentAct != null && !currentAct.isFinishing()) {
                                    onActionListener.showSoftInput(nextView);
                                }
                            } else {
                                // 如果没有添加新的
                                EditText newEditText = addPEditTextAtIndex(preIndex, "");
                                newEditText.requestFocus();
                                if (onActionListener != null && currentAct != null && !currentAct.isFinishing()) {
                                    onActionListener.showSoftInput(newEditText);
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        });
        // The block is attached only after its click handlers are set; the handlers look up the
        // block's index each time they are clicked.
        addRootLLView(imageLayout, index);
    }

    /**
     * 在特定位置添加EditText
     *
     * @param index   位置
     * @param editStr editText显示的文字
     */
    private EditText addHEditTextAtIndex(int mViewType, int index, CharSequence editStr) {
        HeadingEditText editText = createHEditText();
        editText.setText(editStr);
        editText.setLevel(mViewType);
        addRootLLView(editText, index);
        return editText;
    }

    /**
     * 生成文本输入框
     */
    private HeadingEditText createHEditText() {
        // Heading boxes get the focus, touch and text listeners, but no delete-key or selection
        // listener, so the empty-box merge applies only to paragraphs.
        HeadingEditText editText = (HeadingEditText) inflater.inflate(R.layout.view_community_edit_heading, this, false);
        editText.setOnFocusChangeListener(focusListener);
        editText.setOnTouchListener(onTouchListener);
        editText.addTextChangedListener(textWatcher);
        editText.setTextSize(14); // sp
        return editText;
    }

    /**
     * 生成段落输入框
     */
    private RichEditText createPEditText() {
        RichEditText editText = (RichEditText) inflater.inflate(R.layout.view_comunity_edit_paragraph, this, false);
        editText.setOnSelectionChangedListener(wrapSelectChangeListener);
        editText.setOnFocusChangeListener(focusListener);
        editText.setOnTouchListener(onTouchListener);
        editText.addTextChangedListener(textWatcher);
        editText.setDelKeyEventListener(onDelKeyEventListener);
        editText.setTextSize(14); // sp
        return editText;
    }


    /**
     * 生成图片View
     */
    private RelativeLayout createImageLayout(final String path) {
        RelativeLayout imageLayout = (RelativeLayout) inflater.inflate(
                R.layout.view_community_edit_imageview, this, false);
        View closeView = imageLayout.findViewById(R.id.image_close);
        closeView.setVisibility(VISIBLE);
        imageLayout.setTag(path);
        if (imageLayouts == null) {
            imageLayouts = new HashMap<>();
        }
        imageLayouts.put(path, imageLayout);
        closeView.setTag(imageLayout.getTag());
        closeView.setOnClickListener(btnListener);

        final EditImageView imageView = (EditImageView) imageLayout.findViewById(R.id.edit_imageView);
        imageView.setTag(path);
        RelativeLayout imageBg = (RelativeLayout) imageLayout.findViewById(R.id.edit_imageView_bg);
        // Finds the index of the first selected item whose path is a suffix of the tag. Status -1
        // retries the upload when the network is available. Any other status opens the preview at
        // that index; the cast requires getSelectImages to return an ArrayList.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = 0;
                if (getContext() instanceof CommunityArticleEditActivity) {
                    CommunityArticleEditActivity act = (CommunityArticleEditActivity) getContext();
                    List<ImageItem> items = act.getSelectImages();
                    Object tag = v.getTag();
                    if (tag instanceof String) {
                        String imgPath = tag.toString();
                        for (ImageItem item : items) {
                            if (!imgPath.endsWith(item.path)) {
                                i++;
                                continue;
                            }
                            if (item.status == -1) {
                                if (PhoneHelper.getInstance().isNetworkAvailable()) {
                                    act.upLoadImageItem(item);
                                } else {
                                    PhoneHelper.getInstance().show(R.string.msg_network_error);
                                }
                            } else {
                                //预览
                                Intent intent = new Intent(act, ImagePreviewDelActivity.class);
                                intent.putExtra("extra_image_items", (ArrayList<ImageItem>) act.getSelectImages());
                                intent.putExtra("selected_image_position", i);
                                intent.putExtra("extra_from_items", true);
                                act.startActivityForResult(intent, act.getREQUEST_CODE_PREVIEW());
                            }
                            break;

                        }
                    }

                }

            }
        });

        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(imageLayout.getLayoutParams());
        // Gives each image block 10 dp of space above and below.
        p.setMargins(0, PhoneHelper.getInstance().dp2Px(10), 0, PhoneHelper.getInstance().dp2Px(10));
        imageLayout.setLayoutParams(p);
        return imageLayout;
    }

    /**
     * Makes the box focusable, focuses it and asks the input method to show the keyboard with
     * SHOW_FORCED; it returns that call's result.
     */
    public static boolean showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Only a text box added at index 0 gets the hint. An image added at index 0 clears the focused
     * box's hint, on the assumption that this box was the previous first child.
     */
    private void addRootLLView(View view, int index) {
        rootLayout.addView(view, index);
        if (view instanceof EditText) {
            if (index == 0) {
                ((EditText) view).setHint(isShareImage?R.string.community_edit_remind_image:R.string.community_edit_remind);
            }
        }
        if (view instanceof RelativeLayout) {
            if (index == 0 && currentFocusEdit != null)  {
                currentFocusEdit.setHint("");
            }
        }
    }

    /**
     * The hint is restored when the focused box becomes the first child again.
     */
    private void removeRootLLView(View view) {
        rootLayout.removeView(view);
        if (currentFocusEdit != null && rootLayout.indexOfChild(currentFocusEdit) == 0) {
            currentFocusEdit.setHint(isShareImage?R.string.community_edit_remind_image:R.string.community_edit_remind);
        }

    }

    public boolean isShareImage() {
        return isShareImage;
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * The images keep their order: after the first image goes at the end, focus sits in an empty
     * box with its cursor at 0. Each later image therefore goes just before that box, giving
     * image1, image2, empty box.
     */
    public void addImages(List<ImageItem> images) {
        for (ImageItem item : images) {
            insertImage(item.path);
        }
    }

    /**
     * Scrolls to the first image block in document order whose item has no url yet, then stops.
     * getY is relative to rootLayout, which has no top padding.
     */
    public void scrollToPositionWithOffset(List<ImageItem> items) {
        Map<String, ImageItem> itemMap = new HashMap<>();
        for (ImageItem item : items) {
            itemMap.put("file://" + item.path, item);
        }
        int count = rootLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = rootLayout.getChildAt(i);
            if (view instanceof RelativeLayout) {
                Object tag = view.getTag();
                if (tag instanceof String) {
                    String path = tag.toString();
                    if (itemMap.containsKey(path)) {
                        ImageItem item = itemMap.get(path);
                        if (TextUtils.isEmpty(item.url)) {
                            scrollTo(0, (int) view.getY());
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates each block's overlay. An item without a url shows "上传失败" when its status is -1, or
     * the progress as a truncated percent (0.456 gives "45%"). An item with a url hides the
     * overlay.
     */
    public void notifyDataSetChanged(List<ImageItem> items) {
        Map<String, ImageItem> itemMap = new HashMap<>();
        for (ImageItem item : items) {
            itemMap.put("file://" + item.path, item);
        }
        int count = rootLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = rootLayout.getChildAt(i);
            if (view instanceof RelativeLayout) {
                Object tag = view.getTag();
                if (tag instanceof String) {
                    String path = tag.toString();
                    if (itemMap.containsKey(path)) {
                        ImageItem item = itemMap.get(path);
                        TextView tv_upload = (TextView) view.findViewById(R.id.tv_upload);
                        View view_bg = view.findViewById(R.id.view);
                        if (TextUtils.isEmpty(item.url)) {
                            tv_upload.setVisibility(VISIBLE);
                            view_bg.setVisibility(VISIBLE);
                            if (item.status == -1) {
                                tv_upload.setText("上传失败");
                                LogUtil.e("上传失败");
                            } else {
                                tv_upload.setText((int) (100 * item.progress) + "%");
                                LogUtil.e((int) (100 * item.progress) + "%");
                            }

                        } else {
                            tv_upload.setVisibility(GONE);
                            view_bg.setVisibility(GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * 删除没有url 的ImageView
     */
    public void removeEmptyUrl() {
        if (getContext() instanceof CommunityArticleEditActivity) {
            CommunityArticleEditActivity act = (CommunityArticleEditActivity) getContext();
            List<ImageItem> items = act.getSelectImages();
            Map<String, ImageItem> itemMap = new HashMap<>();
            for (ImageItem item : items) {
                itemMap.put("file://" + item.path, item);
            }
            // The loop runs backwards because onImageCloseClick removes children, and removing
            // from the end keeps the lower indices valid.
            for (int i = rootLayout.getChildCount() - 1; i >= 0; i--) {
                View view = rootLayout.getChildAt(i);
                if (view instanceof RelativeLayout) {
                    Object tag = view.getTag();
                    if (tag instanceof String) {
                        String path = tag.toString();
                        if (itemMap.containsKey(path)) {
                            ImageItem item = itemMap.get(path);
                            if (TextUtils.isEmpty(item.url)) {
                                onImageCloseClick(view);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one ImageItem per image block, in order. The size defaults to 343x257 dp in pixels,
     * unless getImagesSizeLocal has a "w:h" string for the prefixed path. Parsing is sequential,
     * so "800:x" sets the width to 800 and keeps the default height.
     */
    public List<ImageItem> getReImageList(EditContent editContent) {
        int count = rootLayout.getChildCount();
        List<ImageItem> imageList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View view = rootLayout.getChildAt(i);
            if (view instanceof RelativeLayout) {
                Object tag = view.getTag();
                if (tag instanceof String) {
                    String path = tag.toString();
                    int imageWidth = PhoneHelper.getInstance().dp2Px(343);
                    int imageHeight = PhoneHelper.getInstance().dp2Px(257);
                    Map<String, String> sizeMap = editContent.getImagesSizeLocal();
                    if (sizeMap.containsKey(path)) {
                        String sizeStr = sizeMap.get(path);
                        if (!TextUtils.isEmpty(sizeStr)) {
                            String[] strs = sizeStr.split(":");
                            if (strs.length == 2) {
                                try {
                                    imageWidth = Integer.parseInt(strs[0]);
                                    imageHeight = Integer.parseInt(strs[1]);
                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                    String imgPath = path.replace("file://", "");
                    ImageItem item = new ImageItem();
                    item.path = imgPath;
                    item.width = imageWidth;
                    item.height = imageHeight;
                    imageList.add(item);
                }
            }
        }
        return imageList;
    }


    /**
     * Host callbacks: the lengths come from getContent().getLength(), afterTextChanged also passes
     * the current target box, and showSoftInput is called only while the activity is not
     * finishing.
     */
    public interface OnActionListener {
        void beforeTextChanged(int length);

        void afterTextChanged(int length, EditText editText);

        void hideFaceView();

        void setInputNumber(String textLen);

        void showSoftInput(EditText edit);
    }

}
