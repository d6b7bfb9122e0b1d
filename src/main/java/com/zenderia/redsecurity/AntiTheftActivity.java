package com.zenderia.redsecurity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ActivityUtil;
import unnamed.AntiTheftCloseClickListener;

/**
 * The anti-theft page of the home screen: the shared header with back, and the ad row.
 */
public class AntiTheftActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anti_theft);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        LinearLayout backLayout = toolbar.findViewById(R.id.header_back_ll);
        ((ImageView) toolbar.findViewById(R.id.header_title_icon_iv)).setImageResource(R.drawable.miss_dev_head);
        ((TextView) toolbar.findViewById(R.id.header_title_tv)).setText(R.string.anti_theft);
        toolbar.findViewById(R.id.header_option_ll).setVisibility(View.INVISIBLE);
        backLayout.setOnClickListener(new AntiTheftCloseClickListener(this));
        ((LinearLayout) findViewById(R.id.advertisinglayout)).addView(ActivityUtil.getAdView(getApplicationContext()));
    }
}
