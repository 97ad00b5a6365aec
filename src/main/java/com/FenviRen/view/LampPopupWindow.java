/*
 * Shows a centred popup with a title and a short text field, dims the host activity while it is
 * open, and reports OK or cancel to a listener. The caller sets the listener, and optionally the
 * type through setType, before calling showPopupWindowUtils. The type fixes the input length limit
 * when the view is built and is handed back with the OK text. Dismissal clears the popup reference
 * and restores full window opacity; the query and dismiss methods check that reference. The
 * context passed in must be an Activity, because it is cast to one to change window alpha.
 */
package com.FenviRen.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.FenviRen.R;
import com.FenviRen.utils.PublicStaticData;

public class LampPopupWindow {

    private static LampPopupWindow instance;

    private PopupWindow popupWindow;

    private Context context;

    private OnClickItemTypeListener onClickItemTypeListener = null;

   /**
    * Starts as "1"; "4" allows three input characters and every other value allows two.
    */
   private String type="1";

    public void setOnClickItemTypeListener(OnClickItemTypeListener onClickItemTypeListener) {
        this.onClickItemTypeListener = onClickItemTypeListener;
    }


    /**
     * 显示Popup Window
     *
     * @param context    上下文
     * @param view       要显示Popup Window的控件
     */
    public void showPopupWindowUtils(final Context context, View view, String title) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View popupView = inflater.inflate(R.layout.pop_layout_lamp, null);

        TextView tv_title = popupView.findViewById(R.id.tv_title);
        tv_title.setText(title);

        final EditText etText = popupView.findViewById(R.id.et_text);
        // The filter is chosen when the popup is built, so setType must be called before showing
        // for a new type to take effect.
        if ("4".equals(type)) {
            InputFilter[] filters = {new InputFilter.LengthFilter(3)};
            etText.setFilters(filters);
        } else {
            InputFilter[] filters = {new InputFilter.LengthFilter(2)};
            etText.setFilters(filters);
        }

        /**
         * 灯亮度
         */
        popupView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK does not close the popup; it sends the current type and the trimmed text, and
                // closing is left to the caller, for example through setDismiss.
                onClickItemTypeListener.onClickok(type, etText.getText().toString().trim());
            }
        });

        popupView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel dismisses first, which runs the dismiss listener and restores brightness,
                // and only then notifies the listener.
                popupWindow.dismiss();
                onClickItemTypeListener.onClickCancel();
            }
        });

        // Width is four fifths of the stored screen width, for example 1080 gives 864 pixels; the
        // height follows the content.
        popupWindow = new PopupWindow(popupView, PublicStaticData.width * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Outside touches close the popup, and that path also goes through the dismiss listener
        // below.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        /** 设置popu dismiss的事件 */
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Cleared so that getPopupIsShow, setDismiss and setDestroyPopup treat the popup
                // as gone.
                popupWindow = null;
                //恢复背景亮度
                WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                params.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(params);
            }
        });

        // A background drawable is set because outside-touch dismissal on older Android versions
        // only works when the popup has one.
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        // 设置PopupWindow的具体位置
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        //设置背景颜色变暗
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        // Dims the activity to 40 percent opacity; the dismiss listener sets it back to 1.0.
        params.alpha = 0.4f;
        ((Activity) context).getWindow().setAttributes(params);
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * dismiss PopupWondow
     */
    public void setDismiss() {
        // Safe to call when nothing is shown, because both the null check and the showing check
        // guard the dismiss.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * PopupWondow 是否显示
     */
    public boolean getPopupIsShow() {
        // True only while a popup exists and is on screen.
        boolean isFlag = false;
        if (popupWindow != null && popupWindow.isShowing()) {
            isFlag = true;
        }
        return isFlag;
    }

    /**
     * destroy pop window
     */
    public void setDestroyPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 点击Item的回调
     */

    public interface OnClickItemTypeListener {
        void onClickok(String type, String text);

        void onClickCancel();
    }
}
