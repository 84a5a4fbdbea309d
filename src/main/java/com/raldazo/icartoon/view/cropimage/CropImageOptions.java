package com.raldazo.icartoon.view.cropimage;

/** Options of a crop screen; the crop screen here uses the defaults of {@link CropImageView}. */
public class CropImageOptions {
}
