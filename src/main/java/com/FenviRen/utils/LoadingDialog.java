/*
 * Dialog that shows a layout resource picked at construction, by default the loading layout under
 * DialogTheme. The layout is set in onCreate, so the view exists only once the dialog is created.
 */
package com.FenviRen.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.FenviRen.R;

public class LoadingDialog extends Dialog{

        private Context context;

        private int layoutRes;

        public LoadingDialog(Context context) {
            this(context, R.style.DialogTheme, R.layout.loading_dialog);
            this.context=context;
        }

        public LoadingDialog(Context context, int theme, int resLayout) {
            super(context, theme);
            this.context = context;
            this.layoutRes = resLayout;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(layoutRes);
        }
}
