/*
 * Builds the 24 hour labels once in the constructor. Each showPopupWindowUtils call inflates a new
 * list, wraps it in a new PopupWindow held in popupWindow, shows it under the anchor and dims the
 * activity. Tapping a row calls the listener and dismisses the popup. Every dismissal runs
 * onDismiss, which clears the field and restores full opacity, so getPopupIsShow and
 * setDestroyPopup see the state after it.
 */
package com.FenviRen.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.FenviRen.R;
import com.FenviRen.adapter.CommonAdapter;
import com.FenviRen.adapter.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Drop-down list of the hours "00:00" to "23:00" under the anchor. Picking one reports its text
 * and closes the list.
 */
public class TimePopupWindow {

    /**
     * Null before the first show and again after each dismissal.
     */
    private PopupWindow popupWindow;
    private final List<String> list = new ArrayList<>();
    private OnClickItemTypeListener onClickItemTypeListener = null;

    public interface OnClickItemTypeListener {
        void onClickText(String string);
    }

    public TimePopupWindow() {
        for (int i = 0; i < 24; i++) {
            // Locale.US keeps ASCII digits whatever the default locale is; for example, 7 gives
            // "07:00".
            list.add(String.format(Locale.US, "%02d:00", i));
        }
    }

    public void setOnClickItemTypeListener(OnClickItemTypeListener onClickItemTypeListener) {
        this.onClickItemTypeListener = onClickItemTypeListener;
    }

    /**
     * context must be an Activity, since the window attributes are reached through casts. Calling
     * again while a popup is shown replaces the field with a new popup.
     */
    public void showPopupWindowUtils(final Context context, View parent) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_layout_time, null);
        ListView lv = view.findViewById(R.id.lv_item_pop_time);
        lv.setAdapter(new CommonAdapter<String>(context, list, R.layout.item_pop_time) {
            @Override
            public void convert(CommonViewHolder h, String item, int position) {
                TextView tv_title = h.getView(R.id.tv_title);
                tv_title.setText(item);
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener must be set; it is told before the popup closes.
                onClickItemTypeListener.onClickText(list.get(position));
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // With the transparent background set below, a tap outside the list dismisses it and so
        // runs onDismiss.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the field and removes the dimming however the popup was closed.
                popupWindow = null;
                WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                params.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(params);
            }
        });
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        // Placed directly below the anchor's bottom-left corner, with no offset.
        popupWindow.showAsDropDown(parent, 0, 0);
        // Dims the activity to 0.4 until onDismiss restores it.
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 0.4f;
        ((Activity) context).getWindow().setAttributes(params);
    }

    /**
     * 判断弹出框是否正在显示
     */
    public boolean getPopupIsShow() {
        // Also false after any dismissal, since onDismiss has already set the field to null.
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * 销毁弹出框
     */
    public void setDestroyPopup() {
        // Does nothing when no popup is showing; otherwise dismiss runs onDismiss, which restores
        // the activity's opacity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
