/*
 * Shows a bottom-anchored popup listing device entries (DatagramPacketEntity) and lets the user
 * pick a single entry for automatic connection. setData fills the shared list.
 * showPopupWindowUtils then marks the entries whose address matches one in
 * PublicStaticData.current_ip_adapter_auto, builds the adapter and shows the window over a dimmed
 * Activity. Tapping a row makes that entry the only content of current_ip_adapter_auto. OK passes
 * the whole list to the listener, Cancel calls onClickCancel, and both then dismiss. On dismissal
 * popupWindow is set to null and the window alpha is restored, and getPopupIsShow depends on that.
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

public class SelectAutoPopupWindow {

    private Context context;
    private static SelectAutoPopupWindow instance;
    private PopupWindow popupWindow;
    /**
     * The same list object backs the adapter and is handed to onClickOk, so the listener receives
     * the rows with their current isSelect flags; setData and clearList change it in place so the
     * adapter keeps pointing at it.
     */
    final List<DatagramPacketEntity> list = new ArrayList<>();
    /**
     * Stays null until showPopupWindowUtils builds it, which is why setData and clearList check it
     * before notifying.
     */
    private CommonAdapter commonAdapter = null;
    private OnClickItemTypeListener onClickItemTypeListener = null;

    public interface OnClickItemTypeListener {
        void onClickOk(List<DatagramPacketEntity> datagramPacketEntity);
        void onClickCancel();
    }

    /**
     * Must be set before OK or Cancel is tapped, because both click handlers call the listener
     * directly.
     */
    public void setOnClickItemTypeListener(OnClickItemTypeListener onClickItemTypeListener) {
        this.onClickItemTypeListener = onClickItemTypeListener;
    }

    /**
     * The context must be an Activity, since it is cast to one to dim and later restore the
     * window; parent is only the anchor for bottom placement.
     */
    public void showPopupWindowUtils(final Context context, View parent) {
        this.context = context;
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_layout_home_select, null);
        ListView lv = view.findViewById(R.id.lv_item_pop_home);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        TextView tvNoDevice = view.findViewById(R.id.tv_no_device); // 设备列表为空的显示空试图
        TextView tvAutoLiane = view.findViewById(R.id.tvAutoLiane);
        tvAutoLiane.setText(context.getString(R.string.automatic_device_connection));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, and dismiss fires onDismiss, which sets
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
        if (PublicStaticData.current_ip_adapter_auto.size() > 0) {
            // For each row, the connected entries are scanned: a match sets the flag true and
            // stops, and each miss sets it false, so a row ends false unless found. For example,
            // with list [A,B] and connected [B], A becomes false and B true. If nothing is
            // connected, the block is skipped and the existing flags stand.
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < PublicStaticData.current_ip_adapter_auto.size(); j++) {
                    //包含在已联的device里
                    if (ListUtils.sameAddress(list.get(i), PublicStaticData.current_ip_adapter_auto.get(j))) {
                        list.get(i).setSelect(true);
                        break;
                    } else {
                        list.get(i).setSelect(false);
                    }
                }
            }
        }
        commonAdapter = new CommonAdapter<DatagramPacketEntity>(context, list, R.layout.item_device_list_auto) {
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
                    tv_title.setText("No."+(position + 1) + ":" + (ipString.length()>0?ipString.substring(1,ipString.length()):ipString) );
                }

                // INVISIBLE rather than GONE keeps the indicator's space, so titles stay aligned
                // whether a row is selected or not.
                if (list.get(position).isSelect) {
                    rl_select_circular.setVisibility(View.VISIBLE);
                } else {
                    rl_select_circular.setVisibility(View.INVISIBLE);
                }
            }
        };
        lv.setAdapter(commonAdapter);
        // When the list is empty the ListView hides itself and shows tvNoDevice instead.
        lv.setEmptyView(tvNoDevice);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: every flag is cleared and the global connected list is emptied,
                // then only the tapped entry is flagged and stored, so after any tap
                // current_ip_adapter_auto holds exactly one entry.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }
                PublicStaticData.current_ip_adapter_auto.clear();
                list.get(position).setSelect(true);
                PublicStaticData.current_ip_adapter_auto.add(list.get(position));
                commonAdapter.notifyDataSetChanged();
            }
        });

        // Height is a third of PublicStaticData.height in integer arithmetic, e.g. 1920 gives 640.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, PublicStaticData.height * 1 / 3);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //popupWindow消失监听方法
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Setting this to null is what makes getPopupIsShow return false afterwards; alpha
                // goes back to fully opaque to undo the dimming applied when the popup was shown.
                popupWindow = null;
                WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                params.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(params);
            }
        });
        // A transparent background drawable lets the inflated layout supply the visible look while
        // the window still has a background for outside-touch handling.
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        //popupWindow在母布局中的显示位置
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);// 设置layout在PopupWindow中显示的位置
        // Dims the host window to 40% opacity while the popup is up; onDismiss resets it to 1.0.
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
        // Reports whether a window object exists, which tracks show and dismiss through the
        // dismiss listener rather than through isShowing.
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
        // Dismissing here also runs onDismiss, so the reference is cleared and the dimming is
        // undone.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Replaces the rows in place; if the popup was never shown there is no adapter yet, and the
     * new rows are drawn when it is built. The flags that came with the new entries stand until
     * the next show recomputes them.
     */
    public void setData(List<DatagramPacketEntity> datagramPacketEntityList) {
        list.clear();
        list.addAll(datagramPacketEntityList);
        if (commonAdapter != null) {
            commonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Emptying the list makes an open popup switch to its empty view.
     */
    public void clearList() {
        list.clear();
        if (commonAdapter != null) {
            commonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px
     */
    private int dip2px(float dipValue) {
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 3dp at density 1.5 gives
        // 4.5 + 0.5 = 5. The context must already be set by showPopupWindowUtils.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    private int px2dip(float pxValue) {
        // Inverse conversion with the same rounding, e.g. 5px at density 1.5 gives 3.33 + 0.5 → 3.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
