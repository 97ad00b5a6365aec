/*
 * Shows the same bottom popup layout of device entries as the automatic variant, but selections
 * form a multi-choice set kept in PublicStaticData.current_ip_adapter. setData fills the shared
 * list. showPopupWindowUtils flags the rows whose address is already in current_ip_adapter, builds
 * the adapter and shows the popup over a dimmed Activity. Row taps add or remove entries in that
 * global list. OK hands the list to the listener, Cancel calls onClickCancel, and both dismiss.
 * Dismissal sets popupWindow to null and restores the window alpha.
 */
package com.FenviRen.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.FenviRen.R;
import com.FenviRen.adapter.CommonAdapter;
import com.FenviRen.adapter.CommonViewHolder;
import com.FenviRen.utils.ListUtils;
import com.FenviRen.utils.PublicStaticData;
import com.FenviRen.utils.eventbus.eventbusentity.DatagramPacketEntity;

import java.util.ArrayList;
import java.util.List;

public class SelectManualPopupWindow {

    private Context context;
    private static SelectManualPopupWindow instance;
    private PopupWindow popupWindow;
    /**
     * Backs the adapter and is the object passed to onClickOk; it is only cleared and refilled,
     * never replaced, so the adapter always sees the current rows.
     */
    final List<DatagramPacketEntity> list = new ArrayList<>();
    /**
     * Null until the popup is first shown; setData checks it before notifying.
     */
    private CommonAdapter commonAdapter = null;
    private OnClickItemTypeListener onClickItemTypeListener = null;

    public interface OnClickItemTypeListener {
        void onClickOk(List<DatagramPacketEntity> datagramPacketEntity);

        void onClickCancel();
    }

    /**
     * Needs to be called before the popup is shown, since the OK and Cancel handlers call the
     * listener directly.
     */
    public void setOnClickItemTypeListener(OnClickItemTypeListener onClickItemTypeListener) {
        this.onClickItemTypeListener = onClickItemTypeListener;
    }

    /**
     * The context is cast to Activity to dim and restore its window, so it has to be one; parent
     * anchors the bottom placement.
     */
    public void showPopupWindowUtils(final Context context, View parent) {
        this.context = context;
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_layout_home_select, null);
        ListView lv = view.findViewById(R.id.lv_item_pop_home); //设备列表
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        TextView tvNoDevice = view.findViewById(R.id.tv_no_device); // 设备列表为空的显示空试图
        TextView tvAutoLiane = view.findViewById(R.id.tvAutoLiane);
        tvAutoLiane.setText(context.getString(R.string.autoLiane));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is notified first, then dismiss triggers onDismiss, which sets
                // popupWindow to null.
                onClickItemTypeListener.onClickCancel();
                popupWindow.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickItemTypeListener.onClickOk(list);
                popupWindow.dismiss();
            }
        });
        //初始化数据绘制到列表当中
        if (PublicStaticData.current_ip_adapter.size() > 0) {
            // A row ends selected only if some connected entry has the same address (the loop
            // breaks on the first match); each miss resets it to false. An empty connected list
            // skips this and keeps the incoming flags.
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < PublicStaticData.current_ip_adapter.size(); j++) {
                    //包含在已联的device里
                    if (ListUtils.sameAddress(list.get(i), PublicStaticData.current_ip_adapter.get(j))) {
                        list.get(i).setSelect(true);
                        break;
                    } else {
                        list.get(i).setSelect(false);
                    }
                }
            }
        }
        // Uses R.layout.item_device_list for rows, unlike the automatic variant's layout, with the
        // same title and indicator bindings.
        commonAdapter = new CommonAdapter<DatagramPacketEntity>(context, list, R.layout.item_device_list) {
            @Override
            public void convert(CommonViewHolder h, DatagramPacketEntity item, final int position) {
                TextView tv_title = h.getView(R.id.tv_title);
                RelativeLayout rl_select_circular = h.getView(R.id.rl_select_circular);
                String ipString = "";
                int port = 0;
                if (list.get(position).getAddress() != null) {
                    ipString = list.get(position).getAddress();
                }

                if (Integer.valueOf(list.get(position).getPort()) != null) {
                    port = list.get(position).getPort();
                }
                if (list.get(position).getAddress() != null) {
                    tv_title.setText("No." + (position + 1) + ":" + (ipString.length() > 0 ? ipString.substring(1, ipString.length()) : ipString));
                }
                // INVISIBLE keeps the indicator's space so row content does not shift when
                // selection changes.
                if (list.get(position).isSelect) {
                    rl_select_circular.setVisibility(View.VISIBLE);
                } else {
                    rl_select_circular.setVisibility(View.INVISIBLE);
                }
            }
        };
        lv.setAdapter(commonAdapter);
        // When the list has no rows, tvNoDevice is shown in place of the ListView.
        lv.setEmptyView(tvNoDevice);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While at most one entry is connected, a tap can only select and add, so the set
                // cannot be emptied by tapping. With two or more, a tap toggles and adds or
                // removes accordingly. For example: with [A] connected, tapping A keeps [A];
                // tapping B gives [A,B]; tapping A again removes it, leaving [B]; tapping B then
                // keeps it.
                if (PublicStaticData.current_ip_adapter.size() <= 1) {
                    list.get(position).setSelect(true);
                    // The containment check stops the same entry from being added twice to the
                    // global list.
                    if (!ListUtils.listContains(PublicStaticData.current_ip_adapter, list.get(position))) {
                        PublicStaticData.current_ip_adapter.add(list.get(position));
                    }
                } else {
                    list.get(position).setSelect(!list.get(position).isSelect);
                    if (list.get(position).isSelect()) {
                        if (!ListUtils.listContains(PublicStaticData.current_ip_adapter, list.get(position))) {
                            PublicStaticData.current_ip_adapter.add(list.get(position));
                        }
                    } else {
                        // The result of listDelete is written back into the same shared list
                        // object with clear and addAll, so everything holding
                        // PublicStaticData.current_ip_adapter sees the removal.
                        List<DatagramPacketEntity> returnList = ListUtils.listDelete(PublicStaticData.current_ip_adapter, list.get(position));
                        PublicStaticData.current_ip_adapter.clear();
                        PublicStaticData.current_ip_adapter.addAll(returnList);
                    }
                }
                // Redraws every row so the indicator matches the updated flags.
                commonAdapter.notifyDataSetChanged();
            }
        });

        // Full width and a third of PublicStaticData.height in integer division, e.g. 1920 gives
        // 640 pixels.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, PublicStaticData.height * 1 / 3);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //popupWindow消失监听方法
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // After this, getPopupIsShow returns false; the alpha reset undoes the 0.4 dimming
                // set when showing.
                popupWindow = null;
                WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                params.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(params);
            }
        });
        // A transparent drawable gives the window a background while leaving the look to the
        // inflated layout.
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);// 设置layout在PopupWindow中显示的位置
        // Dims the host Activity to 40% opacity while the popup is visible.
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 0.4f;
        ((Activity) context).getWindow().setAttributes(params);
    }

    /**
     * 判断弹出框是否存在
     *
     * @return true=存在  false = 不存在
     */
    public boolean getPopupIsShow() {
        // True between showing and dismissal, because onDismiss clears the reference.
        if (popupWindow != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 销毁弹出框
     */
    public void setDestroyPopup() {
        // Only a showing window is dismissed, and that runs the dismiss listener cleanup.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Swaps in new rows in place and refreshes an open popup; before the first show it only stores
     * them.
     */
    public void setData(List<DatagramPacketEntity> datagramPacketEntityList) {
        list.clear();
        list.addAll(datagramPacketEntityList);
        if (commonAdapter != null) {
            commonAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px
     */
    private int dip2px(float dipValue) {
        // Rounds to the nearest pixel by adding 0.5 before the int cast, e.g. 3dp at density 1.5
        // gives 5. It needs the context set by showPopupWindowUtils.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    private int px2dip(float pxValue) {
        // Same rounding in the other direction, e.g. 5px at density 1.5 gives 3.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
