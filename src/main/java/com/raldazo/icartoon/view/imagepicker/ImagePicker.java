/*
 * Holds the picker's options and the current selection in one shared instance reached through
 * getInstance. Setters change the options for the next use of the picker. addSelectedImageItem
 * changes the selection list and then tells every registered listener. saveInstanceState and
 * restoreInstanceState carry the crop file and the selection through a Bundle, so a recreated
 * screen can put them back.
 */
package com.raldazo.icartoon.view.imagepicker;

import android.os.Bundle;

import com.raldazo.icartoon.view.imagepicker.model.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The settings and the selection of the image picker (one at a time): multi or single mode,
 * how many images, whether to crop (to focus size, saved as outPutX x outPutY into the crop file),
 * whether to offer the camera.
 */
public class ImagePicker {

    public interface OnImageSelectedListener {
        void onImageSelected(int position, ImageItem item, boolean isAdd);
    }

    private static final String KEY_CROP_FILE = "cropCacheFolder";
    private static final String KEY_SELECTED = "selectedImages";

    /**
     * Created once per process, so the settings and the selection stay as they are across screens
     * until something changes them.
     */
    private static final ImagePicker INSTANCE = new ImagePicker();

    private boolean multiMode = true;
    private int selectLimit = 9;
    private boolean crop = true;
    private boolean showCamera = true;
    private int focusWidth = 280;
    private int focusHeight = 280;
    private int outPutX = 800;
    private int outPutY = 800;
    private File cropSaveFile;
    private final ImageLoader imageLoader = new FrescoImageLoader();
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private final List<OnImageSelectedListener> listeners = new ArrayList<>();

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public int getOutPutX() {
        return outPutX;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public int getOutPutY() {
        return outPutY;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }

    public File getCropSaveFile() {
        return cropSaveFile;
    }

    public void setCropSaveFile(File cropSaveFile) {
        this.cropSaveFile = cropSaveFile;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public int getSelectImageCount() {
        return selectedImages.size();
    }

    public boolean isSelect(ImageItem item) {
        return selectedImages.contains(item);
    }

    /** 1 for the first image selected, 2 for the second...; 0 when not selected. */
    public int getSelectImageOrder(ImageItem item) {
        // indexOf gives -1 for an item that is not in the list, which becomes 0; the item at index
        // 2 gives 3.
        return selectedImages.indexOf(item) + 1;
    }

    public void clearSelectedImages() {
        selectedImages.clear();
    }

    /**
     * position is only passed on to the listeners. Adding skips an item already in the list,
     * compared by path. Removing drops the first equal item and does nothing when there is none.
     * Listeners are called in every case, even when the list did not change.
     */
    public void addSelectedImageItem(int position, ImageItem item, boolean isAdd) {
        if (isAdd) {
            if (!selectedImages.contains(item)) {
                selectedImages.add(item);
            }
        } else {
            selectedImages.remove(item);
        }
        // The loop goes over a copy, so a listener may add or remove listeners during its callback
        // without a ConcurrentModificationException.
        for (OnImageSelectedListener l : new ArrayList<>(listeners)) {
            l.onImageSelected(position, item, isAdd);
        }
    }

    public void addOnImageSelectedListener(OnImageSelectedListener l) {
        // Registering the same listener again is ignored, so it is called once per change.
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void removeOnImageSelectedListener(OnImageSelectedListener l) {
        listeners.remove(l);
    }

    public void saveInstanceState(Bundle outState) {
        outState.putSerializable(KEY_CROP_FILE, cropSaveFile);
        outState.putSerializable(KEY_SELECTED, selectedImages);
    }

    @SuppressWarnings("unchecked")
    public void restoreInstanceState(Bundle savedInstanceState) {
        // A null bundle, as on a first creation, leaves the current state as it is.
        if (savedInstanceState == null) {
            return;
        }
        Object file = savedInstanceState.getSerializable(KEY_CROP_FILE);
        if (file instanceof File) {
            cropSaveFile = (File) file;
        }
        // Each field is replaced only when the stored value has the expected type; a missing key
        // keeps the current value. The cast does not check that the elements are ImageItem.
        Object selected = savedInstanceState.getSerializable(KEY_SELECTED);
        if (selected instanceof ArrayList) {
            selectedImages = (ArrayList<ImageItem>) selected;
        }
    }
}
