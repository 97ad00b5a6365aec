package com.FenviRen.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.FenviRen.R;
import com.FenviRen.utils.SPUtils;
import com.FenviRen.utils.ScreenManager;
import com.FenviRen.utils.ToastUtils;
import com.FenviRen.utils.language.LanguageUtil;

/**
 * Base of the app's activities: applies the saved language before any layout is inflated, keeps
 * the activity in ScreenManager, and puts a layout under the shared title bar.
 */
public class MyBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LanguageUtil.changeAppLanguage(this, SPUtils.getPreference(this, SPUtils.LANGUAGE));
        super.onCreate(savedInstanceState);
        ScreenManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ScreenManager.getInstance().removeActivity(this);
    }

    /**
     * 标题栏下面放入布局
     */
    protected void setBaseContentView(int layoutResID) {
        setContentView(R.layout.activity_base);
        FrameLayout content = findViewById(R.id.base_fl_content);
        LayoutInflater.from(this).inflate(layoutResID, content, true);
    }

    /**
     * Title of a screen below the main one: the title text, no menu, and back closes the screen.
     */
    protected void setBaseTitle(int titleResId) {
        ((TextView) findViewById(R.id.title_tv_title)).setText(titleResId);
        findViewById(R.id.tv_title_right).setVisibility(View.GONE);
        findViewById(R.id.title_ibtn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void showMessage(String message) {
        ToastUtils.getInstance();
        ToastUtils.showMessage(message);
    }
}
