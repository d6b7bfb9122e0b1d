package com.cyroza.engine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.PayTabClickListener;
import unnamed.ResourceIds;
import unnamed.ScanResult;
import unnamed.PrivacyTabClickListener;
import unnamed.BehaviorTabClickListener;

/**
 * Shows the pay, privacy and behavior parts of a scan result's description, one tab each.
 */
public class DescribeView extends LinearLayout {
    public int describeColor;
    public String payInfo, privacyInfo, behaviorInfo;
    public RelativeLayout payLayout, privacyLayout, behaviorLayout;
    Context context;
    ImageView payIcon, privacyIcon, othersIcon;
    public TextView describeText;
    public int tabBackground;

    /**
     * The layout is inflated before listeners are bound, because bindListeners uses the inflated
     * tabs.
     */
    public DescribeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int id = ResourceIds.getColorId(context, "avl_description_coloer");
        describeColor = context.getResources().getColor(id);
        this.context = context;
        inflateLayout(context);
        bindListeners();
    }

    /**
     * The description is made of "&&&"-separated segments prefixed "pay:", "prv:" or "behavior:".
     * For "pay:sends SMS&&&prv:&&&behavior:x", the pay tab shows "sends SMS", privacy is hidden
     * because its segment is only the prefix, and behavior shows "x". A null description leaves
     * the view as it was.
     */
    private void parseInfo(unnamed.ScanResult scanResult) {
        String descriptionString = scanResult.getDescription();
        if (descriptionString != null) {
            String strings[] = descriptionString.split("&&&");
            // Each description brings its own parts, so none is kept from the one before.
            payInfo = privacyInfo = behaviorInfo = null;

            if (descriptionString.contains("pay:")) {
                payLayout.setVisibility(View.VISIBLE);
            } else {
                payLayout.setVisibility(View.GONE);
            }
            if (descriptionString.contains("prv:")) {
                privacyLayout.setVisibility(View.VISIBLE);
            } else {
                privacyLayout.setVisibility(View.GONE);
            }
            if (descriptionString.contains("behavior:")) {
                behaviorLayout.setVisibility(View.VISIBLE);
            } else {
                behaviorLayout.setVisibility(View.GONE);
            }

            for (int i = 0; i < strings.length; i++) {
                // A segment that is only the prefix means that part is empty, so its tab is hidden
                // again.
                if (strings[i].equals("pay:")) {
                    payLayout.setVisibility(View.GONE);
                }
                if (strings[i].equals("prv:")) {
                    privacyLayout.setVisibility(View.GONE);
                }
                if (strings[i].equals("behavior:")) {
                    behaviorLayout.setVisibility(View.GONE);
                }
                if (strings[i].startsWith("pay:")) {
                    // 4 and 9 are the lengths of "pay:" and "behavior:".
                    payInfo = strings[i].substring(4, strings[i].length()).trim();
                }
                if (strings[i].startsWith("prv:")) {
                    privacyInfo = strings[i].substring(4, strings[i].length()).trim();
                }
                if (strings[i].startsWith("behavior:")) {
                    behaviorInfo = strings[i].substring(9, strings[i].length()).trim();
                }
            }

            // Privacy is selected first, then pay, then behavior. performClick runs the chosen
            // tab's listener.
            if (privacyInfo != null && !privacyInfo.equals("")) {
                privacyLayout.performClick();
            } else if (payInfo != null && !payInfo.equals("")) {
                payLayout.performClick();
            } else if (behaviorInfo != null && !behaviorInfo.equals("")) {
                behaviorLayout.performClick();
            }
        }
    }

    public void bindListeners() {
        payLayout.setOnClickListener(new PayTabClickListener(DescribeView.this));
        privacyLayout.setOnClickListener(new PrivacyTabClickListener(DescribeView.this));
        behaviorLayout.setOnClickListener(new BehaviorTabClickListener(DescribeView.this));

    }

    public void inflateLayout(Context context) {
        this.context = context;
        LayoutInflater inflater;
        inflater = LayoutInflater.from(context);
        // With this view as the root, the layout is attached to it and the root is returned, so
        // describe_layout is this view.
        LinearLayout describe_layout = (LinearLayout) inflater.inflate(ResourceIds.getLayoutId(context, "avl_describe_view"), this);
        payIcon = (ImageView) describe_layout.findViewById(ResourceIds.getViewId(context, "describe_b1"));
        privacyIcon = (ImageView) describe_layout.findViewById(ResourceIds.getViewId(context, "describe_b2"));
        othersIcon = (ImageView) describe_layout.findViewById(ResourceIds.getViewId(context, "describe_b3"));
        describeText = (TextView) describe_layout.findViewById(ResourceIds.getViewId(context, "describe_text"));
        payLayout = (RelativeLayout) describe_layout.findViewById(ResourceIds.getViewId(context, "describe_l1"));
        privacyLayout = (RelativeLayout) describe_layout.findViewById(ResourceIds.getViewId(context, "describe_l2"));
        behaviorLayout = (RelativeLayout) describe_layout.findViewById(ResourceIds.getViewId(context, "describe_l3"));
    }

    public void setInfo(ScanResult scanResult) {
        setbackground(scanResult.getLevel());
        parseInfo(scanResult);
    }

    /**
     * Level 1 gets the red icons and the malware tab. Any other level gets yellow. tabBackground holds
     * a drawable id.
     */
    public void setbackground(int type) {
        if (type == 1) {
            tabBackground = ResourceIds.getDrawableId(context, "avl_custom_tab_indicator_malware_unselected");
            payIcon.setBackgroundResource(ResourceIds.getDrawableId(context, "avl_resolve_pay_icon_red"));
            privacyIcon.setBackgroundResource(ResourceIds.getDrawableId(context, "avl_resolve_privacy_icon_red"));
            othersIcon.setBackgroundResource(ResourceIds.getDrawableId(context, "avl_resolve_others_icon_red"));
        } else {
            tabBackground = ResourceIds.getDrawableId(context, "avl_custom_tab_indicator_risky_unselected");
            payIcon.setBackgroundResource(ResourceIds.getDrawableId(context, "avl_resolve_pay_icon_yellow"));
            privacyIcon.setBackgroundResource(ResourceIds.getDrawableId(context, "avl_resolve_privacy_icon_yellow"));
            othersIcon.setBackgroundResource(ResourceIds.getDrawableId(context, "avl_resolve_others_icon_yellow"));
        }
    }

}
