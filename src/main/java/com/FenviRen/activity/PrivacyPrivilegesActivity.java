package com.FenviRen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.FenviRen.R;
import com.FenviRen.base.MyBaseActivity;

/**
 * The privacy statement, in the chosen language, under the title bar.
 */
public class PrivacyPrivilegesActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_privacy);
        ((TextView) findViewById(R.id.title_tv_title)).setText(R.string.privacy_title);
        findViewById(R.id.tv_title_right).setVisibility(View.GONE);
        findViewById(R.id.title_ibtn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
