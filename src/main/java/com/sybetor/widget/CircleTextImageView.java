/*
 * Exposes the circle-clipped image view under the com.sybetor.widget package; each constructor
 * passes its arguments straight to the parent, so the XML attributes read there apply here too.
 */
package com.sybetor.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * <b>描述：</b>圆形图片，同{@link com.sybetor.widget.circleimageview.CircleTextImageView}<br>
 */
public class CircleTextImageView extends com.sybetor.widget.circleimageview.CircleTextImageView {

    public CircleTextImageView(Context context) {
        super(context);
    }

    public CircleTextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleTextImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
