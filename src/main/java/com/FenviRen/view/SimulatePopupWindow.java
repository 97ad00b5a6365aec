/*
 * Shows a drop-down list of SetListBean options that works as a single-choice menu, reporting the
 * chosen title and position to a listener and then closing. initData has to run first: it stores
 * the context and builds the default five entries through setPopData. initNewData(ways) then adds
 * or removes the fifth entry, and showPopupWindowUtils binds the current list to an adapter and
 * drops the popup below its anchor over a dimmed Activity. Dismissal sets popupWindow to null and
 * restores the window alpha.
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.FenviRen.R;
import com.FenviRen.adapter.CommonAdapter;
import com.FenviRen.adapter.CommonViewHolder;
import com.FenviRen.base.SetListBean;

import java.util.ArrayList;
import java.util.List;

public class SimulatePopupWindow {

    private Context context;

    private static SimulatePopupWindow instance;
    private PopupWindow popupWindow;
    /**
     * initData replaces this with a new list object, so it should run before showPopupWindowUtils
     * builds the adapter over whichever list is held then.
     */
    private List<SetListBean> list = new ArrayList<>();
    private CommonAdapter commonAdapter = null;
    private OnClickItemTypeListener onClickItemTypeListener = null;

    public interface OnClickItemTypeListener {
        void onClickText(String string, int position);
    }


    /**
     * Sets context before setPopData reads string resources from it.
     */
    public void initData(Context context) {
        this.context = context;
        list = setPopData();
    }

    /**
     * Returns the live list, so the caller sees and can change the same entries the popup draws.
     */
    public List<SetListBean> getData() {
        return list;
    }

    public void initNewData(int ways) {
        // With ways == 1 a fifth entry is appended, unselected, if the list is short; with any
        // other value the fifth entry is removed when exactly five are present. If the removed
        // entry was selected, index 3 takes the selection. For example, with five entries and
        // index 4 selected, ways 0 leaves four entries with index 3 selected, and a later ways 1
        // appends the fifth back unselected.
        if (ways != 1) {
            if (list.size() == 5) {
                if (list.get(4).isSelect) { //如果模拟雷达下次被选中的话，默认选中上级
                    list.get(3).isSelect = true;
                }
                list.remove(4);
            }
        } else if (list.size() < 5) {
            list.add(new SetListBean(context.getResources().getString(R.string.aryDataMercuy), false, 1));
        }

        // Before the first show there is no adapter, so only the data changes.
        if (commonAdapter != null) {
            commonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Must be set before a row is tapped, since the item click handler calls it directly.
     */
    public void setOnClickItemTypeListener(OnClickItemTypeListener onClickItemTypeListener) {
        this.onClickItemTypeListener = onClickItemTypeListener;
    }

    /**
     * The context is cast to Activity for dimming, so it must be one; the popup opens below
     * parent.
     */
    public void showPopupWindowUtils(final Context context, View parent) {
        this.context = context;
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_layout_home_set, null);
        ListViewAdaptWidth lv = view.findViewById(R.id.lv_item_pop_home);

        // Binds each row's title and shows the indicator only on the selected entry, using
        // INVISIBLE so row width stays constant.
        commonAdapter = new CommonAdapter<SetListBean>(context, list, R.layout.item_pop_home_set) {
            @Override
            public void convert(CommonViewHolder h, SetListBean item, final int position) {
                TextView tv_title = h.getView(R.id.tv_title);
                RelativeLayout rl_select_circular = h.getView(R.id.rl_select_circular);
                if (list.get(position).title != null) {
                    tv_title.setText(list.get(position).title);
                }
                if (Boolean.valueOf(item.isSelect) != null) {
                    if (item.isSelect) {
                        rl_select_circular.setVisibility(View.VISIBLE);
                    } else {
                        rl_select_circular.setVisibility(View.INVISIBLE);
                    }
                }
            }
        };
        lv.setAdapter(commonAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every flag, then marks only the tapped row, so at most one option is ever
                // selected after a tap.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).isSelect = false;
                }
                list.get(position).isSelect = true;
                onClickItemTypeListener.onClickText(list.get(position).title, position);
                // Dismissing runs onDismiss, which sets popupWindow to null; the adapter is still
                // held separately, so the refresh after it still works.
                popupWindow.dismiss();
                commonAdapter.notifyDataSetChanged();

            }
        });

        // Sized to its content so the list only takes the width and height it needs.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //popupWindow消失监听方法
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
                WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                params.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(params);
            }
        });
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        // Opens directly below parent's bottom-left corner with no offset.
        popupWindow.showAsDropDown(parent, 0, 0);// 设置layout在PopupWindow中显示的位置
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        // Dims the host window to 40% while the drop-down is open; onDismiss sets it back to 1.0.
        params.alpha = 0.4f;
        ((Activity) context).getWindow().setAttributes(params);
    }

    /**
     * 判断弹出框是否正在显示
     *
     * @return true=正在显示  false = 未显示
     */
    public boolean getPopupIsShow() {
        // Checks isShowing as well as the reference, so a window that exists but is not on screen
        // counts as not showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 销毁弹出框
     */
    public void setDestroyPopup() {
        // Dismissal only when showing, which also runs the cleanup in onDismiss.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px
     */
    private int dip2px(float dipValue) {
        // Adding 0.5 before truncation rounds to the nearest pixel, e.g. 3dp at density 1.5 gives
        // 5.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Reverse conversion with the same rounding, e.g. 5px at density 1.5 gives 3.
     */
    private int px2dip(float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Builds a new list of five unselected entries in fixed order, the first with 0 as its third
     * argument and the others with 1. Index 4 is the entry that initNewData removes or re-adds.
     * context must be non-null here.
     */
    public List<SetListBean> setPopData() {
        List<SetListBean> list = new ArrayList<>();
        list.add(new SetListBean(context.getResources().getString(R.string.current_device), false, 0));
        list.add(new SetListBean(context.getResources().getString(R.string.aryDataLPS), false, 1));
        list.add(new SetListBean(context.getResources().getString(R.string.aryDataSPS), false, 1));
        list.add(new SetListBean(context.getResources().getString(R.string.aryDataXGMS), false, 1));
        list.add(new SetListBean(context.getResources().getString(R.string.aryDataMercuy), false, 1));
        return list;
    }
}
