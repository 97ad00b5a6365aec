/*
 * Builds and shows a settings drop-down below an anchor view. The list has five plain action rows,
 * followed by a group of three road options (Eight, Six, Four) and then a group of three language
 * options; the options in each group show a selected or unselected circle. initData must run
 * first, because it stores the context that setPopData uses and fills the list from saved
 * preferences. Tapping a row updates the selection within its group, refreshes the adapter, passes
 * the row's title and code to the listener and closes the popup. While the popup is open the
 * activity window is dimmed, and the dismiss listener undims it.
 */
package com.FenviRen.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.FenviRen.R;
import com.FenviRen.adapter.CommonAdapter;
import com.FenviRen.adapter.CommonViewHolder;
import com.FenviRen.base.MyApplacation;
import com.FenviRen.base.SetListBean;
import com.FenviRen.utils.PublicStaticData;
import com.FenviRen.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PopupWindowUtils {

    private static PopupWindowUtils instance;

    private PopupWindow popupWindow;

    private Context context;

    private List<SetListBean> list = new ArrayList<>();

    private CommonAdapter commonAdapter=null;

    private OnClickItemTypeListener onClickItemTypeListener = null;

    public void setOnClickItemTypeListener(OnClickItemTypeListener onClickItemTypeListener) {
        this.onClickItemTypeListener = onClickItemTypeListener;
    }

    /**
     * Number of leading action rows. Rows 0 to 4 have no circle, rows 5 to 7 form the road group
     * and rows 8 to 10 form the language group; this relies on the order used in setPopData.
     */
    int count=5;

    public void initData(Context context) {
        this.context = context;
        // Replaces the list with a freshly built one, so the rows shown reflect the preferences as
        // they stand at this call.
        list = setPopData();

    }

    /**
     * 显示Popup Window
     *
     * @param context    上下文
     * @param view       要显示Popup Window的控件
     */
    public void showPopupWindowUtils(final Context context, View view) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The list shown is the one built by initData; if initData was never called, the list is
        // empty.
        final View popupView = inflater.inflate(R.layout.pop_layout_home_set, null);


        ListView lv = popupView.findViewById(R.id.lv_item_pop_home);
        // The same list object backs both the adapter and the click handler, so selection changes
        // made on click show up after notifyDataSetChanged.
        commonAdapter = new CommonAdapter<SetListBean>(context, list, R.layout.item_pop_home_set) {
            @Override
            public void convert(CommonViewHolder h, SetListBean item, int position) {
                TextView tv_title = h.getView(R.id.tv_title);
                ImageView ivIcon = h.getView(R.id.iv_icon);
                RelativeLayout rl_select_circular = h.getView(R.id.rl_select_circular);
                if (list.get(position).title != null) {
                    tv_title.setText(list.get(position).title);
                }
                // Action rows keep their space but hide the circle, so titles stay aligned with
                // the option rows.
                if (position < count) {
                    rl_select_circular.setVisibility(View.INVISIBLE);
                } else {
                    rl_select_circular.setVisibility(View.VISIBLE);
                    if (position >= count) {
                        // A selected option gets the filled blue circle and an unselected one gets
                        // the plain circle.
                        if (Boolean.valueOf(item.isSelect) != null && item.isSelect) {
                            ivIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.blue_circle_round_32px));
                        } else {
                            ivIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.iconquan32));
                        }
                    }
                }
            }
        };

        lv.setAdapter(commonAdapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Selection is exclusive within a group. For example, tapping row 6 clears rows 5
                // to 7 and selects 6, and tapping row 9 clears rows 8 to 10 and selects 9. Taps on
                // rows 0 to 4 change no selection, but they still notify the listener and close
                // the popup.
                if (i >= count) {
                    if (i >= count && i < count + 3) {
                        for (int j = count; j < count + 3;  j++) {
                            list.get(j).isSelect = false;
                        }
                        list.get(i).isSelect = true;
                    } else {
                        for (int j = count + 3; j < count + 6;  j++) {
                            list.get(j).isSelect = false;
                        }
                        list.get(i).isSelect = true;
                    }
                }
                commonAdapter.notifyDataSetChanged();
                // Sends the bean's stored code rather than the row index. For example, row 3 sends
                // 8, row 4 sends 10, row 9 sends 9 and row 10 sends 7.
                onClickItemTypeListener.onClickText(list.get(i).title, list.get(i).position);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        // Width is nine twentieths of the stored screen width, for example 1080 gives 486 pixels.
        popupWindow = new PopupWindow(popupView, PublicStaticData.width * 9 / 20, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        /** 设置popu dismiss的事件 */
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Cleared so that getPopupIsShow and setDestroyPopup treat the popup as gone after
                // any dismissal.
                popupWindow = null;
                //恢复背景亮度
                WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                params.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(params);
            }
        });

        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        // A transparent background is set so that outside touches can dismiss the popup; the popup
        // then opens directly below the anchor with no offset.
        popupWindow.setBackgroundDrawable(dw);
        // 设置PopupWindow的具体位置
        popupWindow.showAsDropDown(view, 0, 0);
        //设置背景颜色变暗
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        // Dims the activity to 40 percent opacity until the dismiss listener restores 1.0.
        params.alpha = 0.4f;
        ((Activity) context).getWindow().setAttributes(params);
    }

    /**
     * PopupWondow 是否显示
     */
    public boolean getPopupIsShow() {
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
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private int dip2px(float dipValue) {
        // Multiplies by the display density and adds 0.5 before truncating, which rounds to the
        // nearest pixel; 10 dp at density 3.0 gives 30.5, which becomes 30.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    private int px2dip(float pxValue) {
        // Divides by the density and rounds the same way; 45 px at density 3.0 gives 15.5, which
        // becomes 15.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * 加载数据
     */
    public List<SetListBean> setPopData() {
        // A saved "zh", "zh_TW" or "en" selects the matching row, and any other saved value
        // selects simplified Chinese.
        String language = SPUtils.getPreference(MyApplacation.getContext(), SPUtils.LANGUAGE);
        boolean languages_zh = false;
        boolean languages_zh_rTW = false;
        boolean languages_en = false;

        if (!TextUtils.isEmpty(language)) {
            switch (language) {
                case "zh":
                    languages_zh = true;
                    break;
                case "zh_TW":
                    languages_zh_rTW = true;
                    break;
                case "en":
                    languages_en = true;
                    break;
                default:
                    languages_zh = true;
                    break;
            }
        } else {
            // With nothing saved, the device locale decides: Chinese with country CN selects
            // simplified, any other Chinese country selects traditional, English selects English,
            // and other languages leave all three rows unselected. This reads the context field,
            // so a context must already be set.
            Locale locale = context.getResources().getConfiguration().locale;
            switch (locale.getLanguage()) {
                case "zh":
                    if ("CN".equals(locale.getCountry())) {
                        languages_zh = true;
                    } else {
                        languages_zh_rTW = true;
                    }
                    break;
                case "en":
                    languages_en = true;
                    break;
                default:
                    break;
            }
        }

        // The road group falls back to Eight both when nothing is saved and when the saved value
        // is not recognised, so exactly one road row starts selected.
        String road = SPUtils.getPreference(MyApplacation.getContext(), SPUtils.ROAD);
        boolean road_8 = false;
        boolean road_6 = false;
        boolean road_4 = false;
        if (!TextUtils.isEmpty(road)) {
            switch (road) {
                case "Eight":
                    road_8 = true;
                    break;
                case "Six":
                    road_6 = true;
                    break;
                case "Four":
                    road_4 = true;
                    break;
                default:
                    road_8 = true;
                    break;
            }
        } else {
            road_8 = true;
        }

        // The row order here must match the index ranges used by count in the click handler. The
        // third argument is the code sent to the listener and differs from the row index.
        List<SetListBean> list = new ArrayList<>();
        list.add(new SetListBean(context.getResources().getString(R.string.set_wifi), false, 0)); //设置wifi  0
        list.add(new SetListBean(context.getResources().getString(R.string.set_time), false, 1)); //校准时间  1
        list.add(new SetListBean(context.getResources().getString(R.string.sync_status), false, 2)); // 同步状态 2
        list.add(new SetListBean(context.getResources().getString(R.string.time_difference), false, 8));  /*设置时区  8*/
        list.add(new SetListBean(context.getResources().getString(R.string.port), false, 10));  /*端口号 10*/
        list.add(new SetListBean(context.getResources().getString(R.string.wais_8), road_8, 3)); // 8路 3
        list.add(new SetListBean(context.getResources().getString(R.string.wais_6), road_6, 4)); //6路 4
        list.add(new SetListBean(context.getResources().getString(R.string.wais_4), road_4, 5)); //4路 5

        //语言设置 6 7 9
        list.add(new SetListBean(context.getResources().getString(R.string.chinese), languages_zh, 6)); //简体设置 6
        // Traditional Chinese sits between the other two language rows but carries code 9, after
        // the port row's 10 in neither order nor value.
        list.add(new SetListBean(context.getResources().getString(R.string.traditional_chinese), languages_zh_rTW, 9)); //繁体设置 9
        list.add(new SetListBean(context.getResources().getString(R.string.english), languages_en, 7)); //英文设置 7
        return list;
    }

    public interface OnClickItemTypeListener {
        void onClickText(String name, int type);
    }

}
