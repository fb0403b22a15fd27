package com.luck.picture.lib.style;

/**
 * Stand-in for PictureSelector's PictureSelectorStyle: the picker's look. The stand-in picker
 * shows no screen, so it holds nothing.
 */
public class PictureSelectorStyle {
}
