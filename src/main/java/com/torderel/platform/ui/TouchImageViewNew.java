package com.torderel.platform.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可缩放的图片（银行卡照片预览），缩放与拖动由 TouchImageView 完成
 */
public class TouchImageViewNew extends TouchImageView {

    public TouchImageViewNew(Context context) {
        super(context);
    }

    public TouchImageViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
