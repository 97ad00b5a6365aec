package com.FenviRen.activity;

import android.os.Bundle;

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
        setBaseTitle(R.string.privacy_title);
    }
}
