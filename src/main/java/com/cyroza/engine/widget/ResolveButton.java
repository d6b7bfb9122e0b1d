package com.cyroza.engine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row's action button: an image beside a word.
 */
public class ResolveButton extends LinearLayout {

    private final ImageView image;
    private final TextView text;

    public ResolveButton(Context context) {
        this(context, null);
    }

    public ResolveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        image = new ImageView(context);
        text = new TextView(context);
        text.setPadding(8, 0, 0, 0);
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence value) {
        text.setText(value);
    }

    /** @param resId the drawable shown beside the word */
    public void setImageBg(int resId) {
        image.setBackgroundResource(resId);
    }
}
