/*
 * Shows a wheel picker at the bottom of the screen and reports the chosen index and text to a
 * listener when OK is pressed. initData, which uses the context given to the constructor, fills
 * the list and title; only type 4 has data, namely two port values. If applicationPort is set
 * before showing, the matching entry is preselected. The wheel listener keeps position and
 * positionStr in step with scrolling, and dismissal clears popupWindow and undims the activity.
 */
package com.FenviRen.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.FenviRen.R;
import com.FenviRen.utils.PublicStaticData;

import java.util.ArrayList;
import java.util.List;

public class ProductModelPopupWindow {

    private static ProductModelPopupWindow instance;

    private PopupWindow popupWindow;

    private Context context;

    private WheelView wv;

    /**
     * Starts at 4, the port type; initData overwrites it, and showPopupWindowUtils branches on it.
     */
    private int popType = 4; // 4 端口号选择

    public List<String> list = new ArrayList<>();

    private OnClickItemTypeListener onClickItemTypeListener = null;

    public void setOnClickItemTypeListener(OnClickItemTypeListener onClickItemTypeListener) {
        this.onClickItemTypeListener = onClickItemTypeListener;
    }

    private String title = "";
    /**
     * position and positionStr are not reset between showings, so a later showing without
     * applicationPort reopens at the index last picked.
     */
    private int position = 0;
    private String positionStr="";
    public String applicationPort = "";

    public ProductModelPopupWindow(Context context) {
        this.context = context;
    }

    /**
     * 初始化显示数据
     *
     */
    public void initData(int type) {
        // Cleared first so that repeated initData calls do not add the port entries twice.
        list.clear();
        popType = type;

        // Any other type leaves the list empty and keeps the previous title.
        switch (type) {
            case 4:
                list.add(PublicStaticData.BindPort8080);
                list.add(PublicStaticData.BindPort10001);
                title = context.getString(R.string.port);
                break;
            default:
                break;
        }
    }


    /**
     * 显示Popup Window
     *
     * @param context 上下文
     * @param view    要显示Popup Window的控件
     */
    public void showPopupWindowUtils(final Context context, View view) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View popupView = inflater.inflate(R.layout.pop_layout_select_product, null);

        wv = popupView.findViewById(R.id.wheel_view_wv);
        TextView tvCancel = popupView.findViewById(R.id.tv_cancel);
        TextView tvOk = popupView.findViewById(R.id.tv_ok);
        TextView tvAutoLiane = popupView.findViewById(R.id.tvAutoLiane);

        tvAutoLiane.setText(title);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel notifies the listener before dismissing, which is the opposite order to
                // the OK path.
                onClickItemTypeListener.onClickCancel();
                popupWindow.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the index and text last set either by preselection or by the wheel
                // listener.
                onClickItemTypeListener.onClickOk(position,positionStr);
                popupWindow.dismiss();
            }
        });

        wv.setOffset(2);
        wv.setItems(list);
        switch (popType) {
            case 4:
                if(!TextUtils.isEmpty(applicationPort)){
                    // For example, an applicationPort equal to the second entry gives position 1.
                    // A value not in the list gives -1, which the check below turns into 0 with
                    // the first entry.
                    position = list.indexOf(applicationPort);
                    if(position>=0){
                        wv.setSeletion(position);
                        positionStr  = list.get(position);
                    }
                }else {
                    // With no applicationPort, this reuses the stored position, which is 0 on the
                    // first showing.
                    if(list.size()>0){
                        wv.setSeletion(position);
                        positionStr  = list.get(position);
                    }
                }
                break;
            default:
                break;
        }
        if(position<0){
            position = 0;
            positionStr  = list.get(position);
        }
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Keeps the OK result in step with the wheel as it settles on each item.
                position = selectedIndex;
                positionStr=item;
            }
        });

        // The popup spans the full width and one third of the stored screen height, for example
        // 1920 gives 640 pixels.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, PublicStaticData.height * 1/3);

        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Nulling here is what getPopupIsShow relies on, since it tests only for null.
                popupWindow = null;
                WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                params.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(params);
            }
        });

        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //设置背景颜色变暗
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        // Dims the activity to 40 percent opacity until dismissal restores 1.0.
        params.alpha = 0.4f;
        ((Activity) context).getWindow().setAttributes(params);
    }

    public void setSeletion(int position) {
        // Has no effect before the first showing, because the wheel is only created in
        // showPopupWindowUtils.
        if (wv != null) {
            wv.setSeletion(position);
        }
    }

    /**
     * PopupWondow 是否显示
     */
    public boolean getPopupIsShow() {
        boolean isFlag = false;
        // Returns true whenever a popup object exists, whether or not it is on screen at that
        // moment.
        if (popupWindow != null) {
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
        void onClickOk(int position,String str);

        void onClickCancel();
    }
}
