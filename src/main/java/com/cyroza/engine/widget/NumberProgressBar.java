package com.cyroza.engine.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ResourceIds;
import unnamed.VisibilityState;

/**
 * Horizontal progress bar: a reached segment, the percentage text, then the unreached segment.
 */
public class NumberProgressBar extends View {

    private Context context;
    private static final int default_text_color = Color.rgb(66, 145, 241);
    private static final int default_reached_color = Color.rgb(66, 145, 241);
    private static final int default_unreached_color = Color.rgb(204, 204, 204);
    private final float default_reached_bar_height;
    private final float default_unreached_bar_height;
    private final float default_text_size;
    private final float default_text_offset;
    private int max = 100;
    private int progress = 0;
    private int reached_bar_color;
    private int unreached_bar_color;
    private int text_color;
    private float reached_bar_height;
    private float unreached_bar_height;
    private float text_size;
    private float text_offset;
    private RectF reached_rect_f = new RectF(0, 0, 0, 0);
    private RectF unreached_rect_f = new RectF(0, 0, 0, 0);
    private float text_x;
    private float text_y;
    private float text_width;
    private String progress_text;
    private Paint text_paint;
    private Paint reached_bar_paint;
    private Paint unreached_bar_paint;
    private boolean draw_unreached_bar = true;
    private boolean draw_reached_bar = true;
    private boolean text_visible = true;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        // The default style attribute is looked up by name at runtime.
        this(context, attrs, ResourceIds.getReflectedId(context, "attr", "numberProgressBarStyle"));
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // These defaults depend on display metrics. They must exist before the styled attributes
        // fall back to them.
        default_reached_bar_height = dpToPx(1.5f);
        default_unreached_bar_height = dpToPx(1f);
        default_text_size = spToPx(10);
        default_text_offset = dpToPx(3);
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, ResourceIds.getReflectedIdArray(context, "styleable", "NumberProgressBar"), defStyleAttr, 0);
        this.reached_bar_color = attributes.getColor(ResourceIds.getReflectedId(context, "styleable", "NumberProgressBar_progress_reached_color"), default_reached_color);
        this.unreached_bar_color = attributes.getColor(ResourceIds.getReflectedId(context, "styleable", "NumberProgressBar_progress_unreached_color"), default_unreached_color);
        this.text_color = attributes.getColor(ResourceIds.getReflectedId(context, "styleable", "NumberProgressBar_progress_text_color"), default_text_color);
        this.text_size = attributes.getDimension(ResourceIds.getReflectedId(context, "styleable", "NumberProgressBar_progress_text_size"), default_text_size);
        this.reached_bar_height = attributes.getDimension(ResourceIds.getReflectedId(context, "styleable", "NumberProgressBar_progress_reached_bar_height"), default_reached_bar_height);
        this.unreached_bar_height = attributes.getDimension(ResourceIds.getReflectedId(context, "styleable", "NumberProgressBar_progress_unreached_bar_height"), default_unreached_bar_height);
        this.text_offset = attributes.getDimension(ResourceIds.getReflectedId(context, "styleable", "NumberProgressBar_progress_text_offset"), default_text_offset);
        // A value of 0 keeps the text. Any other value hides it.
        int textVisibility = attributes.getInt(ResourceIds.getReflectedId(context, "styleable", "NumberProgressBar_progress_text_visibility"), 0);
        if (textVisibility != 0) {
            this.text_visible = false;
        }
        // Progress is set while max is still 100, so a styled progress above 100 is dropped even
        // if the styled max is larger.
        setProgress(attributes.getInt(ResourceIds.getReflectedId(context, "styleable", "NumberProgressBar_progress"), 0));
        setMax(attributes.getInt(ResourceIds.getReflectedId(context, "styleable", "NumberProgressBar_max"), 100));
        attributes.recycle();
        // Paints are built only after the colors and text size are read.
        initPaints();
    }

    /**
     * EXACTLY takes the given size. Otherwise the minimum plus padding is used, and under AT_MOST
     * the width grows to the full limit while the height is capped by it. For example, AT_MOST
     * width 300 with minimum 40 gives 300, and AT_MOST height 50 with minimum 26 gives 26.
     */
    private int measureDimension(int measureSpec, boolean isWidth) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int padding = isWidth ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = isWidth ? getSuggestedMinimumWidth() : getSuggestedMinimumHeight();
            result += padding;
            if (mode == MeasureSpec.AT_MOST) {
                if (isWidth) {
                    result = Math.max(result, size);
                } else {
                    result = Math.min(result, size);
                }
            }
        }
        return result;
    }

    private void initPaints() {
        reached_bar_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        reached_bar_paint.setColor(reached_bar_color);
        unreached_bar_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unreached_bar_paint.setColor(unreached_bar_color);
        text_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        text_paint.setColor(text_color);
        text_paint.setTextSize(text_size);
    }

    /**
     * Without text, the reached part spans its share of the padded width and the unreached part
     * starts where it ends. Width 220, padding 10 each side, progress 25 of 100: 200 / 100 * 25 +
     * 10 = 60.
     */
    private void calculateDrawPositionNoText() {
        // Both segments are drawn without text, whatever an earlier draw with text decided.
        draw_reached_bar = true;
        draw_unreached_bar = true;
        reached_rect_f.left = getPaddingLeft();
        reached_rect_f.top = getHeight() / 2.0f - reached_bar_height / 2.0f;
        reached_rect_f.right = (getWidth() - getPaddingLeft() - getPaddingRight()) / (getMax() * 1.0f) * getProgress() + getPaddingLeft();
        reached_rect_f.bottom = getHeight() / 2.0f + reached_bar_height / 2.0f;
        unreached_rect_f.left = reached_rect_f.right;
        unreached_rect_f.right = getWidth() - getPaddingRight();
        unreached_rect_f.top = getHeight() / 2.0f + -unreached_bar_height / 2.0f;
        unreached_rect_f.bottom = getHeight() / 2.0f + unreached_bar_height / 2.0f;
    }

    private void calculateDrawPosition() {
        // Integer division truncates, so 1 of 3 shows "33%".
        progress_text = String.format("%d%%", getProgress() * 100 / getMax());
        text_width = text_paint.measureText(progress_text);
        // At 0 no reached segment is drawn and the text sits at the left padding.
        if (getProgress() == 0) {
            draw_reached_bar = false;
            text_x = getPaddingLeft();
        } else {
            draw_reached_bar = true;
            reached_rect_f.left = getPaddingLeft();
            reached_rect_f.top = getHeight() / 2.0f - reached_bar_height / 2.0f;
            // The reached segment stops text_offset short of the proportional point, where the
            // text begins. Width 220, padding 10 each side, 50 of 100, offset 3: right = 200 / 100
            // * 50 - 3 + 10 = 107, and text_x = 110.
            reached_rect_f.right = (getWidth() - getPaddingLeft() - getPaddingRight()) / (getMax() * 1.0f) * getProgress() - text_offset + getPaddingLeft();
            reached_rect_f.bottom = getHeight() / 2.0f + reached_bar_height / 2.0f;
            text_x = reached_rect_f.right + text_offset;
        }
        // Ascent is negative, so subtracting half of descent plus ascent centers the glyphs on the
        // middle line.
        text_y = (int) (getHeight() / 2.0f - (text_paint.descent() + text_paint.ascent()) / 2.0f);
        // Text that would run past the right padding is pinned to it, and the reached segment is
        // shortened to keep the offset gap.
        if (text_x + text_width >= getWidth() - getPaddingRight()) {
            text_x = getWidth() - getPaddingRight() - text_width;
            reached_rect_f.right = text_x - text_offset;
        }
        float unreached_start_x = text_x + text_width + text_offset;
        // No room remains after the text, so the unreached segment is skipped.
        if (unreached_start_x >= getWidth() - getPaddingRight()) {
            draw_unreached_bar = false;
        } else {
            draw_unreached_bar = true;
            unreached_rect_f.left = unreached_start_x;
            unreached_rect_f.right = getWidth() - getPaddingRight();
            unreached_rect_f.top = getHeight() / 2.0f + -unreached_bar_height / 2.0f;
            unreached_rect_f.bottom = getHeight() / 2.0f + unreached_bar_height / 2.0f;
        }
    }

    public float dpToPx(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // The 0.5 is added to the float result, so 1.5 dp at density 2 gives 3.5.
        return dp * scale + 0.5f;
    }

    public int getTextColor() {
        return this.text_color;
    }

    public float getTextSize() {
        return this.text_size;
    }

    public float spToPx(float sp) {
        // scaledDensity includes the user's font size setting.
        float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return sp * fontScale;
    }

    public int getUnreachedBarColor() {
        return this.unreached_bar_color;
    }

    public int getReachedBarColor() {
        return this.reached_bar_color;
    }

    public int getProgress() {
        return progress;
    }

    public int getMax() {
        return max;
    }

    public float getReachedBarHeight() {
        return reached_bar_height;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        // Tall enough for the text and for the thicker of the two bars.
        return Math.max((int) text_size, Math.max((int) reached_bar_height, (int) unreached_bar_height));
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return (int) text_size;
    }

    public float getUnreachedBarHeight() {
        return unreached_bar_height;
    }

    protected void onDraw(Canvas canvas) {
        if (text_visible) {
            // Positions are recomputed on every draw because size, progress and max can change
            // between draws.
            calculateDrawPosition();
        } else {
            calculateDrawPositionNoText();
        }
        if (draw_reached_bar) {
            canvas.drawRect(reached_rect_f, reached_bar_paint);
        }
        if (draw_unreached_bar) {
            canvas.drawRect(unreached_rect_f, unreached_bar_paint);
        }
        if (text_visible) {
            canvas.drawText(progress_text, text_x, text_y, text_paint);
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureDimension(widthMeasureSpec, true), measureDimension(heightMeasureSpec, false));
    }

    /**
     * Keys must match onSaveInstanceState. Paints are rebuilt from the restored values, and max is
     * restored before progress so progress is checked against the restored max.
     */
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            text_color = bundle.getInt("text_color");
            text_size = bundle.getFloat("text_size");
            reached_bar_height = bundle.getFloat("reached_bar_height");
            unreached_bar_height = bundle.getFloat("unreached_bar_height");
            reached_bar_color = bundle.getInt("reached_bar_color");
            unreached_bar_color = bundle.getInt("unreached_bar_color");
            initPaints();
            setMax(bundle.getInt("max"));
            setProgress(bundle.getInt("progress"));
            // The superclass state is nested under "saved_instance".
            super.onRestoreInstanceState(bundle.getParcelable("saved_instance"));
            return;
        }
        super.onRestoreInstanceState(state);
    }

    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("saved_instance", super.onSaveInstanceState());
        bundle.putInt("text_color", getTextColor());
        bundle.putFloat("text_size", getTextSize());
        bundle.putFloat("reached_bar_height", getReachedBarHeight());
        bundle.putFloat("unreached_bar_height", getUnreachedBarHeight());
        bundle.putInt("reached_bar_color", getReachedBarColor());
        bundle.putInt("unreached_bar_color", getUnreachedBarColor());
        bundle.putInt("max", getMax());
        bundle.putInt("progress", getProgress());
        return bundle;
    }

    public void setMax(int maxValue) {
        // A max of 0 or less is ignored, which keeps the divisions by getMax() defined.
        if (maxValue > 0) {
            max = maxValue;
            invalidate();
        }
    }

    public void setProgress(int progress) {
        // Values outside 0..max are ignored, not clamped.
        if (progress <= getMax() && progress >= 0) {
            this.progress = progress;
            invalidate();
        }
    }

    public void setProgressTextColor(int text_color) {
        this.text_color = text_color;
        this.text_paint.setColor(this.text_color);
        invalidate();
    }

    public void setProgressTextSize(float text_size) {
        this.text_size = text_size;
        this.text_paint.setTextSize(this.text_size);
        invalidate();
    }

    public void setProgressTextVisibility(VisibilityState visibility) {
        // Any state other than Visible hides the text.
        if (visibility == VisibilityState.Visible) {
            this.text_visible = true;
        } else {
            this.text_visible = false;
        }
        invalidate();
    }

    public void setReachedBarColor(int reached_bar_color) {
        this.reached_bar_color = reached_bar_color;
        this.reached_bar_paint.setColor(this.reached_bar_color);
        invalidate();
    }

    public void setUnreachedBarColor(int unreached_bar_color) {
        this.unreached_bar_color = unreached_bar_color;
        this.unreached_bar_paint.setColor(this.unreached_bar_color);
        invalidate();
    }
}
