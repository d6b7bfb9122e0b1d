package com.cyroza.engine.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ImageUtils;
import unnamed.ItemActionListener;
import unnamed.NoOpClickListener;
import unnamed.ResourceIds;
import unnamed.ScanResult;
import unnamed.ScanResultItemClickListener;
import unnamed.ScanResultViewClickListener;

/**
 * Row of the scan result lists. A group row shows only its title (icon and text); a result row,
 * bound with {@link #bindResult}, shows the app's icon, name and virus name with an uninstall button, or
 * for "risky" the row that opens the risky apps. Tapping the row reaches the listener with this
 * view, the button without it.
 */
public class ScanResultView extends LinearLayout {

    public ItemActionListener actionListener;
    public ScanResult scanResult;
    public String content;

    private final LinearLayout titleLayout, contentLayout;
    private final ImageView titleIcon, appIcon;
    private final TextView titleText, appName, virusName;
    private final ResolveButton actionButton;
    private final View divider;

    public ScanResultView(Context context) {
        super(context);
        setOrientation(VERTICAL);

        titleLayout = new LinearLayout(context);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);
        titleLayout.setPadding(16, 12, 16, 12);
        titleIcon = new ImageView(context);
        titleText = new TextView(context);
        titleText.setPadding(16, 0, 0, 0);
        titleLayout.addView(titleIcon);
        titleLayout.addView(titleText);
        titleLayout.setOnClickListener(new NoOpClickListener(this));

        contentLayout = new LinearLayout(context);
        contentLayout.setGravity(Gravity.CENTER_VERTICAL);
        contentLayout.setPadding(16, 12, 16, 12);
        appIcon = new ImageView(context);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(16, 0, 16, 0);
        appName = new TextView(context);
        virusName = new TextView(context);
        texts.addView(appName);
        texts.addView(virusName);
        actionButton = new ResolveButton(context);
        contentLayout.addView(appIcon, new LayoutParams(64, 64));
        contentLayout.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        contentLayout.addView(actionButton);
        contentLayout.setOnClickListener(new ScanResultViewClickListener(this));
        actionButton.setOnClickListener(new ScanResultItemClickListener(this));

        divider = new View(context);
        divider.setBackgroundColor(0xffcccccc);

        addView(titleLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Binds a result row.
     *
     * @param content "black" for a listed result, "risky" for the row that opens the risky apps
     */
    public void bindResult(ScanResult result, String content) {
        this.scanResult = result;
        this.content = content;
        setTitleVisible(false);
        setContentVisible(true);
        setDividerVisible(true);
        Context context = getContext();
        if ("risky".equals(content)) {
            appIcon.setBackgroundResource(ResourceIds.getDrawableId(context, "avl_risky_list_icon"));
            appName.setText(ResourceIds.getStringId(context, "avl_riskyapp"));
            virusName.setText("");
            actionButton.setVisibility(GONE);
        } else {
            appIcon.setBackgroundDrawable(ImageUtils.decodeDrawable(context, result.getIcon()));
            appName.setText(result.getAppName());
            virusName.setText(result.getVName());
            actionButton.setVisibility(VISIBLE);
            actionButton.setText(context.getString(ResourceIds.getStringId(context, "avl_uninstall")));
            actionButton.setImageBg(ResourceIds.getDrawableId(context, "avl_uninstall_icon"));
        }
    }

    public void setScanResultListener(ItemActionListener listener) {
        this.actionListener = listener;
    }

    /** @param color the title row's background colour */
    public void setTitleColor(int color) {
        titleLayout.setBackgroundColor(color);
    }

    public void setTitleVisible(boolean visible) {
        titleLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setContentVisible(boolean visible) {
        contentLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void setTitleIcon(int resId) {
        titleIcon.setBackgroundResource(resId);
    }

    public void setTitleTextColor(int color) {
        titleText.setTextColor(color);
    }

    /**
     * Starts fading the row out, for a result that leaves the list.
     *
     * @return the running animation, so that the caller can act when it ends
     */
    public Animation getRemoveAnimation() {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        startAnimation(animation);
        return animation;
    }
}
