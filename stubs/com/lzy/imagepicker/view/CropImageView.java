// Stand-in for imagepicker (com.lzy.imagepicker): holds the crop shapes.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
