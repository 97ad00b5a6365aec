/*
 * Edits a 24-point, per-channel percentage schedule in three layouts chosen by MainActivity's
 * road: 1 for eight channels, 2 for six and 3 for four, each a LineChart paired with a row of
 * SeekBars. A finished bar drag or a +/- tap writes the bar's value into its chart at currentTime,
 * mirrors it to the same channel of the other two charts, and, through the eight-line chart, into
 * channelCurves. The time label, chart taps and incoming packets move currentTime, and the bars
 * then follow channelCurves. Device traffic runs over EventBus: commands are posted as hex strings
 * under "send_messages", and received packets arrive in onEventReceived. There, EF08 replies are
 * gathered hour by hour and transposed into channelCurves, and EF11 replies pace sendAutoData one
 * hour at a time, while Handler timeouts and retries close loadingDialog.
 */
package com.FenviRen.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenviRen.MainActivity;
import com.FenviRen.R;
import com.FenviRen.base.MyBaseFragment;
import com.FenviRen.chart.IncomeBean;
import com.FenviRen.udpsocket.UDPServer;
import com.FenviRen.utils.ArrayData;
import com.FenviRen.utils.ListUtils;
import com.FenviRen.utils.LoadingDialog;
import com.FenviRen.utils.PublicStaticData;
import com.FenviRen.utils.StringUtils;
import com.FenviRen.utils.ToastUtils;
import com.FenviRen.utils.eventbus.EventBusUtil;
import com.FenviRen.utils.eventbus.MessageEvent;
import com.FenviRen.utils.eventbus.eventbusentity.DatagramPacketEntity;
import com.FenviRen.utils.eventbus.eventbusentity.MessageContent;
import com.FenviRen.view.SelectAutoPopupWindow;
import com.FenviRen.view.SimulatePopupWindow;
import com.FenviRen.view.TimePopupWindow;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图表
 */
public class ChartFragment extends MyBaseFragment {

    /**
     * Holds the selected hour as text such as "07:00". The TextWatcher in initView parses its
     * first two characters into currentTime, so every setText on it, from the buttons, chart taps,
     * EF01 packets or setWays, also moves the bars.
     */
    @Bind(R.id.tv_time)
    TextView tvTime;
    /**
     * Bars sb1..sb8 form the eight-channel row. Bar k edits channel k-1 (the line index passed to
     * addEntry) at currentTime when a touch drag ends or its +/- button is tapped.
     */
    @Bind(R.id.sb_1)
    SeekBar sb1;
    @Bind(R.id.sb_2)
    SeekBar sb2;
    @Bind(R.id.sb_3)
    SeekBar sb3;
    @Bind(R.id.sb_4)
    SeekBar sb4;
    @Bind(R.id.sb_5)
    SeekBar sb5;
    @Bind(R.id.sb_6)
    SeekBar sb6;
    @Bind(R.id.sb_7)
    SeekBar sb7;
    @Bind(R.id.sb_8)
    SeekBar sb8;
    /**
     * The eight-line chart. Only edits to this chart also write channelCurves, and both
     * getAutoData and buildSendScheme read their values from it.
     */
    @Bind(R.id.lc_chart)
    LineChart lvChart;
    @Bind(R.id.iv_synchronized_brightness)
    ImageView ivSynchronizedBrightness;
    /**
     * Labels tvColor1..tvColor8 show each bar's progress as a percent and are updated in
     * onProgressChanged, so they follow both drags and setProgress calls.
     */
    @Bind(R.id.tv_color_1)
    TextView tvColor1;
    @Bind(R.id.tv_color_2)
    TextView tvColor2;
    @Bind(R.id.tv_color_3)
    TextView tvColor3;
    @Bind(R.id.tv_color_4)
    TextView tvColor4;
    @Bind(R.id.tv_color_5)
    TextView tvColor5;
    @Bind(R.id.tv_color_6)
    TextView tvColor6;
    @Bind(R.id.tv_color_7)
    TextView tvColor7;
    @Bind(R.id.tv_color_8)
    TextView tvColor8;
    /**
     * Shows the title of the scheme picked in simulatePopupWindow, and tapping it opens or closes
     * that popup.
     */
    @Bind(R.id.tv_muster)
    TextView tvMuster;
    /**
     * Shows the address of the first selected device. initView, onClickOk, EF01 packets without
     * sync, and the onSelectDeviceIp subscriber all write it.
     */
    @Bind(R.id.tv_connection)
    TextView tvIp;
    @Bind(R.id.view)
    View mask;

    /**
     * Each initChart call reassigns these axis fields, so after onCreateView they refer to
     * lvChart4's axes, the last chart set up.
     */
    private YAxis leftYAxis;
    private YAxis rightYaxis;
    private XAxis xAxis;
    private Legend legend;
    private LimitLine limitLine;

    /**
     * The last progress of each bar, written only by its onProgressChanged. The +/- buttons and
     * saveProgressList read these instead of the SeekBar.
     */
    private int seekBarNum1 = 0;
    private int seekBarNum2 = 0;
    private int seekBarNum3 = 0;
    private int seekBarNum4 = 0;
    private int seekBarNum5 = 0;
    private int seekBarNum6 = 0;
    private int seekBarNum7 = 0;
    private int seekBarNum8 = 0;

    /**
     * 六路
     */
    @Bind(R.id.lc_chart_6)
    LineChart lvChart6;
    /**
     * Bars sb1_6..sb6_6 edit channels 0..5 of the six-line chart through addEntry6, which mirrors
     * the change to the same channel of the other two charts.
     */
    @Bind(R.id.sb_1_6)
    SeekBar sb1_6;
    @Bind(R.id.sb_2_6)
    SeekBar sb2_6;
    @Bind(R.id.sb_3_6)
    SeekBar sb3_6;
    @Bind(R.id.sb_4_6)
    SeekBar sb4_6;
    @Bind(R.id.sb_5_6)
    SeekBar sb5_6;
    @Bind(R.id.sb_6_6)
    SeekBar sb6_6;

    /**
     * setWays makes one of arlLamp, arlLamp6 and arlLamp4 visible for roads 1..3, matching the
     * chart it shows.
     */
    @Bind(R.id.arl_lamp)
    AutoLinearLayout arlLamp;
    @Bind(R.id.arl_lamp_4)
    AutoLinearLayout arlLamp4;
    @Bind(R.id.arl_lamp_6)
    AutoLinearLayout arlLamp6;
    @Bind(R.id.view_6)
    View mask6;
    @Bind(R.id.arl_lineChart)
    AutoRelativeLayout arlLineChart;
    @Bind(R.id.arl_lineChart_4)
    AutoRelativeLayout arlLineChart4;
    @Bind(R.id.arl_lineChart_6)
    AutoRelativeLayout arlLineChart6;

    /**
     * Last progress of the six-channel bars, kept by their onProgressChanged. The +/- buttons, the
     * addEntry6 calls and saveProgressList for road 2 read these values.
     */
    private int seekBarNum16 = 0;
    private int seekBarNum26 = 0;
    private int seekBarNum36 = 0;
    private int seekBarNum46 = 0;
    private int seekBarNum56 = 0;
    private int seekBarNum66 = 0;

    /**
     * 四路
     */
    @Bind(R.id.lc_chart_4)
    LineChart lvChart4;
    /**
     * Bars sb14..sb44 edit channels 0..3 of the four-line chart through addEntry4.
     */
    @Bind(R.id.sb_1_4)
    SeekBar sb14;
    @Bind(R.id.sb_2_4)
    SeekBar sb24;
    @Bind(R.id.sb_3_4)
    SeekBar sb34;
    @Bind(R.id.sb_4_4)
    SeekBar sb44;

    /**
     * Last progress of the four-channel bars, kept the same way and saved by saveProgressList for
     * road 3.
     */
    private int seekBarNum14 = 0;
    private int seekBarNum24 = 0;
    private int seekBarNum34 = 0;
    private int seekBarNum44 = 0;
    /**
     * Percent labels for the four-channel bars. tvColor16..tvColor66 below do the same for the
     * six-channel row.
     */
    @Bind(R.id.tv_color_1_4)
    TextView tvColor14;
    @Bind(R.id.tv_color_2_4)
    TextView tvColor24;
    @Bind(R.id.tv_color_3_4)
    TextView tvColor34;
    @Bind(R.id.tv_color_4_4)
    TextView tvColor44;
    @Bind(R.id.tv_color_1_6)
    TextView tvColor16;
    @Bind(R.id.tv_color_2_6)
    TextView tvColor26;
    @Bind(R.id.tv_color_3_6)
    TextView tvColor36;
    @Bind(R.id.tv_color_4_6)
    TextView tvColor46;
    @Bind(R.id.tv_color_5_6)
    TextView tvColor56;
    @Bind(R.id.tv_color_6_6)
    TextView tvColor66;

    /**
     * Hour index being edited, normally 0..23. Each addEntry variant changes only the point whose
     * index equals it, and setProgressData reads channelCurves at it.
     */
    private int currentTime = 0;
    /**
     * Receives the previous channelCurves reference before a scheme or preset replaces it, and
     * receives the new curves after an EF08 load. It is assigned, not copied, so it can be the
     * very list object that channelCurves holds.
     */
    private List<List<IncomeBean>> currentScheme = new ArrayList<>();

    /**
     * Created in onCreateView before setWays runs, because setWays can reach setMask, which
     * installs a dismiss listener on it.
     */
    private LoadingDialog loadingDialog = null;

    /**
     * Mask for the four-channel row. mask6 does the same for the six-channel row.
     */
    @Bind(R.id.view_4)
    View mask4;

    /**
     * This text and the icon beside it both toggle isSynchronized in onViewClicked.
     */
    @Bind(R.id.tv_synchronized_brightness)
    TextView tvSynchronizedBrightness;
    /**
     * When true, EF14 packets overwrite the bars and charts at currentTime and EF01 packets move
     * tvTime. It can be toggled only while isEditable is true.
     */
    private boolean isSynchronized = false;
    /**
     * True for the custom scheme (popup index 0) and false for presets. The sync toggle works only
     * while it is true, and setWays masks the new row whenever it is false.
     */
    private boolean isEditable = true;
    /**
     * Index of the selected scheme popup item. 0 is the custom scheme, and any other value makes
     * setWays reload that preset from ArrayData for the current road.
     */
    private int equipmentScheme = 0;

    /**
     * EF08 replies keyed by hour, each with 8 channel values. As a map, a repeated hour overwrites
     * its earlier entry instead of adding one. It is cleared on create and on Load.
     */
    private Map<Integer, List<IncomeBean>> hourValues = new TreeMap<>();
    /**
     * Channel-major working curves, read as channelCurves.get(channel).get(hour). Edits to the
     * eight-line chart write into it, and setColorView and setProgressData read from it. It stays
     * empty until a scheme, Load or EF08 set fills it.
     */
    private List<List<IncomeBean>> channelCurves = new ArrayList<>();
    /**
     * One flag per hour, 24 in all. -1 means that hour's EF08 reply has not arrived and 0 means it
     * has, and isJieShouWanBi is true only when no -1 remains.
     */
    private List<Integer> lists_BiaoJI = new ArrayList<>();
    /**
     * Number of Load resends so far. Each Load resets it to 0, and handler_send_data stops
     * resending once it reaches 4.
     */
    private int loadRetryCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, and ButterKnife then fills every @Bind field
        // from it, so all later steps can touch the views.
        View view = inflater.inflate(R.layout.fragment_forum, null);
        ButterKnife.bind(this, view);
//        设置注册
        EventBusUtil.register(this);
        initView();
        // Each chart gets an empty LineData so that later getData() calls return non-null, since
        // addEntry6 and addEntry4 use it without a check. With no data sets, getDataSetByIndex
        // returns null, and bar edits change nothing until a curve is drawn.
        lvChart.setData(new LineData());
        lvChart.invalidate();
        lvChart6.setData(new LineData());
        lvChart6.invalidate();
        lvChart4.setData(new LineData());
        lvChart4.invalidate();
        // The bar listeners are attached after initView's setProgress(0) calls, so those resets
        // never reach the labels or seekBarNum fields.
        initSeekBarListeners();
        initSeekBarListeners6();
        initSeekBarListeners4();
        // Each initChart call also registers the shared selection listener on all three charts, so
        // all of them must be bound first.
        initChart(lvChart);
        initChart(lvChart6);
        initChart(lvChart4);
        // The first Load starts with no received hours and all 24 flags at -1, so it must collect
        // a whole day before isJieShouWanBi turns true.
        hourValues.clear();
        initBiaoJiList();
        // Must exist before setWays, which may call setMask and install the dismiss listener on
        // this dialog.
        loadingDialog = new LoadingDialog(getActivity(), R.style.DialogTheme, R.layout.loading_dialog);
        // Shows the layout for MainActivity's current road and restores the scheme selection. It
        // runs after initView because it reads simulatePopupWindow and tvMuster.
        setWays(((MainActivity) getActivity()).road, ((MainActivity) getActivity()).currentTabIndex);
        requestStatus();
        ((MainActivity) getActivity()).setRoad(2);
        return view;
    }


    /**
     * Posts a fixed status request on "send_messages", but only when at least one device is
     * selected. The post runs on a new background thread, so it happens after this method has
     * returned.
     */
    private void requestStatus() {
        if (PublicStaticData.current_ip_adapter_auto.size() > 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa0100000000000000000000")));
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 初始化
     */
    private void initView() {
        // Zeroes all 18 bars before any listener exists, then builds the three popups and wires
        // the time label.
        sb1.setProgress(0);
        sb2.setProgress(0);
        sb3.setProgress(0);
        sb4.setProgress(0);
        sb5.setProgress(0);
        sb6.setProgress(0);
        sb7.setProgress(0);
        sb8.setProgress(0);

        sb1_6.setProgress(0);
        sb2_6.setProgress(0);
        sb3_6.setProgress(0);
        sb4_6.setProgress(0);
        sb5_6.setProgress(0);
        sb6_6.setProgress(0);

        sb14.setProgress(0);
        sb24.setProgress(0);
        sb34.setProgress(0);
        sb44.setProgress(0);

        // Scheme picker. Its listener swaps channelCurves for the chosen scheme on the road that
        // MainActivity reports and redraws that road's chart.
        simulatePopupWindow = new SimulatePopupWindow();
        simulatePopupWindow.initData(getActivity());
        simulatePopupWindow.setOnClickItemTypeListener(new SimulatePopupWindow.OnClickItemTypeListener() {
            @Override
            public void onClickText(String s, int i) {
                // Index 0 is the editable custom scheme. Any other index is a preset, shown under
                // the road's mask. The old channelCurves is kept in currentScheme before it is
                // replaced.
                equipmentScheme = i;
                tvMuster.setText(s);
                if (i == 0) {
                    isEditable = true;
                    mask.setVisibility(View.GONE);
                    mask6.setVisibility(View.GONE);
                    mask4.setVisibility(View.GONE);
                    switch (((MainActivity) getActivity()).road) {
                        case 1:
                            currentScheme = channelCurves;
                            // With more than one selected device, the custom scheme is reloaded
                            // from ArrayData, and an empty result asks the device instead. With
                            // one or no device, the current channelCurves is redrawn as it is.
                            if (PublicStaticData.current_ip_adapter_auto.size() > 1) {
                                channelCurves = ArrayData.getArrayData1(i);
                                if (channelCurves.size() < 1) {
                                    requestStatus();
                                } else {
                                    showLineChart(channelCurves, 1);
                                }
                            } else {
                                showLineChart(channelCurves, 1);
                            }
                            break;
                        // Roads 2 and 3 follow the same steps as road 1, with getArrayData2 or
                        // getArrayData3 and the six- or four-line chart.
                        case 2:
                            currentScheme = channelCurves;
                            if (PublicStaticData.current_ip_adapter_auto.size() > 1) {
                                channelCurves = ArrayData.getArrayData2(i);
                                if (channelCurves.size() < 1) {
                                    requestStatus();
                                } else {
                                    showLineChart(channelCurves, 2);
                                }
                            } else {
                                showLineChart(channelCurves, 2);
                            }

                            break;
                        case 3:
                            currentScheme = channelCurves;
                            if (PublicStaticData.current_ip_adapter_auto.size() > 1) {
                                channelCurves = ArrayData.getArrayData3(i);
                                if (channelCurves.size() < 1) {
                                    requestStatus();
                                } else {
                                    showLineChart(channelCurves, 3);
                                }
                            } else {
                                showLineChart(channelCurves, 3);
                            }

                            break;
                    }
                } else {
                    // A preset locks editing. isEditable false blocks the sync toggle, and setMask
                    // shows the current road's mask and installs the dialog's dismiss listener.
                    isEditable = false;
                    setMask();
                    currentScheme = channelCurves;
                    switch (((MainActivity) getActivity()).road) {
                        case 1:
                            currentScheme = channelCurves;
                            // Unlike the custom branch, a preset always reloads from ArrayData,
                            // however many devices are selected. An empty result leaves the chart
                            // as it is and asks the device instead.
                            channelCurves = ArrayData.getArrayData1(i);
                            if (channelCurves.size() < 1) {
                                requestStatus();
                            } else {
                                showLineChart(channelCurves, 1);
                            }
                            break;
                        case 2:
                            currentScheme = channelCurves;
                            channelCurves = ArrayData.getArrayData2(i);
                            if (channelCurves.size() < 1) {
                                requestStatus();
                            } else {
                                showLineChart(channelCurves, 2);
                            }
                            break;
                        case 3:
                            currentScheme = channelCurves;
                            channelCurves = ArrayData.getArrayData3(i);
                            if (channelCurves.size() < 1) {
                                requestStatus();
                            } else {
                                showLineChart(channelCurves, 3);
                            }
                            break;
                    }
                }
            }
        });

        // The time picker only sets tvTime's text. The TextWatcher below turns that text into
        // currentTime and bar positions.
        timePopupWindow = new TimePopupWindow();
        timePopupWindow.setOnClickItemTypeListener(new TimePopupWindow.OnClickItemTypeListener() {
            @Override
            public void onClickText(String s) {
                tvTime.setText(s);
            }
        });

        tvTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // substring(0, 2) needs at least two characters after trimming, e.g. "07:00"
                // yields "07". The length check only skips an empty label.
                if (s.length() > 0) {
                    String currentTimeS = tvTime.getText().toString().trim().substring(0, 2);
                    currentTime = Integer.parseInt(StringUtils.supplement(currentTimeS));
                    // Moves the visible row's bars to the stored values of the new hour, and does
                    // nothing while channelCurves is empty.
                    setColorView(currentTime);
                }
            }
        });
        // The label starts with the first selected device's address, if any device is selected.
        if (PublicStaticData.current_ip_adapter_auto.size() > 0) {
            tvIp.setText("No.1:" + StringUtils.getIp(PublicStaticData.current_ip_adapter_auto.get(0).getAddress()));
        }

        // Device picker given MainActivity's datagramPacketEntityList. Its confirm callback
        // rewrites the shared selection in PublicStaticData.
        selectAutoPopupWindow = new SelectAutoPopupWindow();
        selectAutoPopupWindow.setData(getDatagramPacketList());
        selectAutoPopupWindow.setOnClickItemTypeListener(new SelectAutoPopupWindow.OnClickItemTypeListener() {
            @Override
            public void onClickOk(List<DatagramPacketEntity> datagramPacketEntities) {
                // Acts only while MainActivity's currentTabIndex is 1. The shared selection is
                // rebuilt from scratch from entries flagged isSelect, skipping entries already
                // added, so a duplicate in the picker list counts once.
                if (((MainActivity) getActivity()).currentTabIndex == 1) {
                    PublicStaticData.current_ip_adapter_auto.clear();
                    for (int i = 0; i < datagramPacketEntities.size(); i++) {
                        if (datagramPacketEntities.get(i).isSelect) {
                            if (!ListUtils.listContains(PublicStaticData.current_ip_adapter_auto, datagramPacketEntities.get(i))) {
                                PublicStaticData.current_ip_adapter_auto.add(datagramPacketEntities.get(i));
                            }
                        }
                    }
                    // Here the label gets the first selected address without the "No.1:" prefix.
                    // The event posted below reaches this fragment's onSelectDeviceIp subscriber,
                    // which rewrites the label with the prefix when a device is selected. With
                    // none selected, the first listed entry's address is shown and stays.
                    if (PublicStaticData.current_ip_adapter_auto.size() > 0) {
                        tvIp.setText(StringUtils.getIp(PublicStaticData.current_ip_adapter_auto.get(0).getAddress()));
                    } else {
                        if (datagramPacketEntities.size() > 0) {
                            tvIp.setText(StringUtils.getIp(datagramPacketEntities.get(0).getAddress()));
                        }
                    }
                    EventBus.getDefault().post(new MessageEvent.onSelectDeviceIp("select_setting_messages"));
                }
            }

            @Override
            public void onClickCancel() {
            }
        });
    }

    /**
     * Shows only the mask of the road MainActivity reports and hides the other two, and a road
     * outside 1..3 leaves all masks as they are. Each call also replaces the dialog's dismiss
     * listener, which from then on drops any pending handler_send timeout when the dialog closes.
     */
    private void setMask() {
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (handler_send != null) {
                    handler_send.removeCallbacksAndMessages(null);
                }
            }
        });
        switch (((MainActivity) getActivity()).road) {
            case 1:
                mask.setVisibility(View.VISIBLE);
                mask6.setVisibility(View.GONE);
                mask4.setVisibility(View.GONE);
                break;
            case 2:
                mask.setVisibility(View.GONE);
                mask6.setVisibility(View.VISIBLE);
                mask4.setVisibility(View.GONE);
                break;
            case 3:
                mask.setVisibility(View.GONE);
                mask6.setVisibility(View.GONE);
                mask4.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 设置点击事件
     */
    private void initSeekBarListeners() {
        // onProgressChanged fires for drags and for setProgress calls alike, so the label and
        // seekBarNum always follow the bar. onStopTrackingTouch, reached only at the end of a
        // touch drag, writes the value into the charts. Bar k passes line k-1.
        sb1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvColor1.setText(i + "%");
                seekBarNum1 = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                addEntry(seekBarNum1, 0);
            }
        });

        sb2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvColor2.setText(i + "%");
                seekBarNum2 = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                addEntry(seekBarNum2, 1);
            }
        });
        sb3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvColor3.setText(i + "%");
                seekBarNum3 = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                addEntry(seekBarNum3, 2);
            }
        });
        sb4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvColor4.setText(i + "%");
                seekBarNum4 = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                addEntry(seekBarNum4, 3);
            }
        });
        sb5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvColor5.setText(i + "%");
                seekBarNum5 = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                addEntry(seekBarNum5, 4);
            }
        });

        sb6.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvColor6.setText(i + "%");
                seekBarNum6 = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                addEntry(seekBarNum6, 5);
            }
        });

        sb7.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvColor7.setText(i + "%");
                seekBarNum7 = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                addEntry(seekBarNum7, 6);
            }
        });


        sb8.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvColor8.setText(i + "%");
                seekBarNum8 = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                addEntry(seekBarNum8, 7);
            }
        });
    }

    private OnChartGestureListener onChartGestureListener = new OnChartGestureListener() {
        @Override
        public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

        }

        @Override
        public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

        }

        @Override
        public void onChartLongPressed(MotionEvent me) {

        }

        @Override
        public void onChartDoubleTapped(MotionEvent me) {

        }

        @Override
        public void onChartSingleTapped(MotionEvent me) {

        }

        @Override
        public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

        }

        @Override
        public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

        }

        @Override
        public void onChartTranslate(MotionEvent me, float dX, float dY) {

        }
    };
    /**
     * Tapping a point writes its x index as the hour, e.g. x 7.0 passes "7" to
     * StringUtils.supplement and appends ":00". The TextWatcher then updates currentTime and the
     * bars, so tapping a chart selects the hour being edited.
     */
    private OnChartValueSelectedListener onChartValueSelectedListener = new OnChartValueSelectedListener() {
        @Override
        public void onValueSelected(Entry e, Highlight h) {
            tvTime.setText(StringUtils.supplement("" + (int) e.getX()) + ":00");
        }

        @Override
        public void onNothingSelected() {

        }
    };


    /**
     * 初始化图表
     *
     * @param lineChart
     */
    private void initChart(LineChart lineChart) {
        // Sets up one chart for 24 hourly points on a 0..100 percent scale. onCreateView calls it
        // once for each chart.
        lineChart.setDrawGridBackground(false);
        lineChart.setHighlightPerTapEnabled(true);
        // 不显示边框
        lineChart.setDrawBorders(false);
        lineChart.setDragEnabled(true);
        lineChart.setTouchEnabled(true);
        lineChart.animateY(2500);
        lineChart.animateX(1500);
        // Dragging stays on but scaling is off, so the fixed 0..24 by 0..100 frame cannot be
        // zoomed.
        lineChart.setScaleEnabled(false);

        // The empty no-data text keeps a chart blank until it has LineData.
        lineChart.setNoDataText("");

        Description description = new Description();
        description.setText("");
        lineChart.setDescription(description);

        xAxis = lineChart.getXAxis();
        leftYAxis = lineChart.getAxisLeft();
        rightYaxis = lineChart.getAxisRight();

        //   X轴默认位置在上面，所以改为底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // showLineChart places points at x = 0..23, the index in each channel list. The axis runs
        // to 24 with granularity 1, so labels fall on whole hours.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(24f);
        xAxis.setLabelCount(12);
        xAxis.setGranularity(1f);

        xAxis.setTextColor(Color.rgb(255, 255, 255));

        // The Y range is fixed to 0..100 to match bar progress. The formatter truncates, e.g. 37.5
        // shows as "37%".
        leftYAxis.setLabelCount(5);
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setAxisMaximum(100f);
        // 不显示右侧y轴
        rightYaxis.setEnabled(false);
        leftYAxis.setTextColor(Color.rgb(255, 255, 255));
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return (int) value + "%";
            }
        });

        xAxis.setDrawGridLines(true);
        leftYAxis.setDrawGridLines(true);

        legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(12f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setEnabled(false);

        // Every call registers the listener on all three charts, not only on the argument.
        // lvChart6 and lvChart4 must therefore be bound before the first call.
        lvChart.setOnChartValueSelectedListener(onChartValueSelectedListener);
        lvChart6.setOnChartValueSelectedListener(onChartValueSelectedListener);
        lvChart4.setOnChartValueSelectedListener(this.onChartValueSelectedListener);


    }

    private SelectAutoPopupWindow selectAutoPopupWindow;


    /**
     * Bound to the looper of the thread that builds the fragment, so searchDevice's worker
     * messages are handled on the main thread. Each message posts the fixed search command again.
     * The last one, arg1 4, warns when no device is selected and closes the dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("effa00020304050607080000")));

            if (Integer.valueOf(msg.arg1) != null) {
                if (msg.arg1 > 3) {
                    if (PublicStaticData.current_ip_adapter_auto.size() < 1) {
                        ToastUtils.getInstance().showMessage(getString(R.string.no_device));
                    }
                    // Dismissed whether or not searchDevice showed it.
                    loadingDialog.dismiss();
                }
            }

        }
    };

    /**
     * Timeout for Send (20 s) and Load (30 s) that closes the dialog if it is still up. A new Load
     * drops its pending message, and once setMask has run, so does any dismissal of the dialog.
     */
    Handler handler_send = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 超时后关闭等待对话框
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    };

    /**
     * Checks Load progress every 5 s. Load schedules the first check with what 0, and each
     * incomplete check with loadRetryCount below 4 resends the request and schedules the next.
     * Checks therefore run at about 5, 10, 15, 20 and 25 s with four resends, and the fifth, with
     * loadRetryCount 4, closes the dialog. A complete check just closes it.
     */
    Handler handler_send_data = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isJieShouWanBi()) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } else {
                if (loadRetryCount < 4) {
                    loadRetryCount++;
                    Message message = new Message();
                    message.what = loadRetryCount;
                    handler_send_data.sendMessageDelayed(message, 5000);
                    EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa1000000000000000000000")));
                } else {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }
        }
    };

    /**
     * The worker sleeps before each message, so handler sees arg1 0..4 at about 1..5 s after the
     * call. isShow only decides whether the dialog is shown.
     */
    public void searchDevice(boolean isShow) {
        if (isShow) {
            loadingDialog.show();
        }
        // The worker sleeps 1 s before each send. An interrupt skips that one message, but the
        // loop goes on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 等待5秒接收数据
                for (int i = 0; i < 5; i++) {
                    Message message = new Message();
                    message.arg1 = i;
                    try {
                        Thread.sleep(1000);
                        handler.sendMessage(message);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * 设置曲线的样式
     *
     * @param dataSet
     */
    private void initLineDataSet(LineDataSet dataSet, int color, LineDataSet.Mode mode) {
        // The line and its circles share the data set's color, and no area is filled under the
        // line. A null mode falls back to CUBIC_BEZIER, while showLineChart always passes LINEAR.
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setLineWidth(1f);
        dataSet.setCircleRadius(3f);
        // 设置小圆点是空心还是实心
        dataSet.setDrawCircleHole(false);
        dataSet.setValueTextSize(10f);// 坐标点字体大小
        dataSet.setDrawFilled(false);
        dataSet.setFormLineWidth(1f);
        dataSet.setFormSize(15.f);
        dataSet.enableDashedHighlightLine(0f, 0f, 100f);
        dataSet.setHighlightLineWidth(2);
        // 不显示选中时的高亮指示线
        dataSet.setDrawHighlightIndicators(false);
        // 设置被选中后线的颜色
        dataSet.setHighLightColor(Color.RED);
        dataSet.setFormSize(15.f);
        // 设置折线样式，未指定时使用平滑曲线
        // * LINEAR, STEPPED,CUBIC_BEZIER,  HORIZONTAL_BEZIER;
        if (mode == null) {
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            dataSet.setMode(mode);
        }
    }

    /**
     * Counts EF01 packets received while sync is on and the dialog is showing. The third one
     * closes the dialog and resets the count to 0.
     */
    private int dataCount = 0;

    /**
     * 按路数显示折线图
     *
     * @param readLineAll
     */
    public void showLineChart(List<List<IncomeBean>> readLineAll, int road) {
        // Builds one LineDataSet per channel of readLineAll, with x as the point's index in its
        // list, y as its value, and the channel number as label. Road 2 skips channels 6 and 7 and
        // road 3 keeps only 0..3, and since kept channels stay in order, data set index equals
        // channel index, which the addEntry methods rely on. With an empty readLineAll, the chart
        // stays as it was.
        List<Entry> entries;
        LineDataSet lineDataSet;
        LineData data = new LineData();
        for (int i = 0; i < readLineAll.size(); i++) {
            switch (road) {
                case 1:
                    entries = new ArrayList<Entry>();
                    for (int j = 0; j < readLineAll.get(i).size(); j++) {
                        IncomeBean incomeBean = readLineAll.get(i).get(j);
                        // Example: a channel list of 24 beans gives points x 0..23, and a bean
                        // value of 37.5 becomes y 37.5.
                        Entry entry = new Entry(j, (float) incomeBean.getValue());
                        entries.add(entry);
                    }
                    lineDataSet = new LineDataSet(entries, i + "");
                    lineDataSet.setDrawValues(false);
                    initLineDataSet(lineDataSet, getColor(i), LineDataSet.Mode.LINEAR);
                    // Channel 0 starts a new LineData, so the chart's previous data sets are
                    // replaced rather than appended to.
                    if (i == 0) {
                        data = new LineData(lineDataSet);
                    } else {
                        data.addDataSet(lineDataSet);
                    }
                    // setData and invalidate run after every channel, so the chart is redrawn as
                    // the LineData grows, and the last pass shows all kept channels.
                    lvChart.setData(data);
                    lvChart.invalidate();
                    break;
                case 2:
                    if (i != 6 && i != 7) {
                        entries = new ArrayList<Entry>();
                        for (int j = 0; j < readLineAll.get(i).size(); j++) {
                            IncomeBean incomeBean = readLineAll.get(i).get(j);
                            Entry entry = new Entry(j, (float) incomeBean.getValue());
                            entries.add(entry);
                        }
                        lineDataSet = new LineDataSet(entries, i + "");
                        lineDataSet.setDrawValues(false);
                        initLineDataSet(lineDataSet, getColor6(i), LineDataSet.Mode.LINEAR);
                        if (i == 0) {
                            data = new LineData(lineDataSet);
                        } else {
                            data.addDataSet(lineDataSet);
                        }
                        lvChart6.setData(data);
                        lvChart6.invalidate();
                    }
                    break;
                case 3:
                    if (i != 4 && i != 5 && i != 6 && i != 7) {
                        entries = new ArrayList<Entry>();
                        for (int j = 0; j < readLineAll.get(i).size(); j++) {
                            IncomeBean incomeBean = readLineAll.get(i).get(j);
                            Entry entry = new Entry(j, (float) incomeBean.getValue());
                            entries.add(entry);
                        }
                        lineDataSet = new LineDataSet(entries, i + "");
                        lineDataSet.setDrawValues(false);
                        initLineDataSet(lineDataSet, getColor4(i), LineDataSet.Mode.LINEAR);
                        if (i == 0) {
                            data = new LineData(lineDataSet);
                        } else {
                            data.addDataSet(lineDataSet);
                        }
                        lvChart4.setData(data);
                        lvChart4.invalidate();
                    }
                    break;
            }
        }

        // The bars are then set from channelCurves at currentTime, not from readLineAll; while
        // channelCurves is empty they are left unchanged.
        if (channelCurves == null || channelCurves.size() < 1) {
            return;
        }

        if (channelCurves.size() < 1) {
            setProgressData(ArrayData.getArrayData(-1), currentTime);
        } else {
            setProgressData(channelCurves, currentTime);
        }
    }

    /**
     * 设置SeekBar的值
     */
    private void setProgressData(List<List<IncomeBean>> curves, int currentTime) {
        // curves must hold at least 8 channel lists, each longer than currentTime, or get throws.
        // All three rows are set whatever road is shown.
        sb1.setProgress((int) curves.get(0).get(currentTime).getValue());
        sb2.setProgress((int) curves.get(1).get(currentTime).getValue());
        sb3.setProgress((int) curves.get(2).get(currentTime).getValue());
        sb4.setProgress((int) curves.get(3).get(currentTime).getValue());
        sb5.setProgress((int) curves.get(4).get(currentTime).getValue());
        sb6.setProgress((int) curves.get(5).get(currentTime).getValue());
        sb7.setProgress((int) curves.get(6).get(currentTime).getValue());
        sb8.setProgress((int) curves.get(7).get(currentTime).getValue());

        // The six- and four-channel rows take the first 6 and 4 channels of the same curves. Each
        // setProgress reaches onProgressChanged, so labels and seekBarNum fields follow. The int
        // cast truncates, e.g. 42.9 gives 42.
        sb1_6.setProgress((int) curves.get(0).get(currentTime).getValue());
        sb2_6.setProgress((int) curves.get(1).get(currentTime).getValue());
        sb3_6.setProgress((int) curves.get(2).get(currentTime).getValue());
        sb4_6.setProgress((int) curves.get(3).get(currentTime).getValue());
        sb5_6.setProgress((int) curves.get(4).get(currentTime).getValue());
        sb6_6.setProgress((int) curves.get(5).get(currentTime).getValue());

        sb14.setProgress((int) curves.get(0).get(currentTime).getValue());
        sb24.setProgress((int) curves.get(1).get(currentTime).getValue());
        sb34.setProgress((int) curves.get(2).get(currentTime).getValue());
        sb44.setProgress((int) curves.get(3).get(currentTime).getValue());
    }

    @OnClick({R.id.iv_minus_1, R.id.iv_add_1, R.id.iv_minus_2, R.id.iv_add_2, R.id.iv_minus_3, R.id.iv_add_3, R.id.iv_minus_4, R.id.iv_add_4,
            R.id.iv_minus_5, R.id.iv_add_5, R.id.iv_minus_6, R.id.iv_add_6, R.id.iv_minus_7, R.id.iv_add_7, R.id.iv_minus_8, R.id.iv_add_8, R.id.iv_minus_1_6,
            R.id.iv_minus_2_6, R.id.iv_minus_3_6, R.id.iv_minus_4_6, R.id.iv_minus_5_6, R.id.iv_minus_6_6, R.id.iv_add_1_6, R.id.iv_add_2_6, R.id.iv_add_3_6, R.id.iv_add_4_6,
            R.id.iv_add_5_6, R.id.iv_add_6_6, R.id.iv_minus_1_4, R.id.iv_minus_2_4, R.id.iv_minus_3_4, R.id.iv_minus_4_4, R.id.iv_add_1_4, R.id.iv_add_2_4, R.id.iv_add_3_4,
            R.id.iv_add_4_4, R.id.tv_muster, R.id.tv_time, R.id.tv_lux, R.id.tv_send, R.id.iv_reduce, R.id.iv_add, R.id.view, R.id.view_6,
            R.id.view_4, R.id.iv_synchronized_brightness, R.id.tv_synchronized_brightness, R.id.tv_load})
    public void onViewClicked(View view) {
        // One handler serves every bound view. The mask views view, view_6 and view_4 have no
        // case, so tapping them does nothing.
        switch (view.getId()) {
            // Reads the hour from the label and writes the previous hour. At 0 the label stays
            // "00:00" and does not wrap. The TextWatcher then sets currentTime again from the new
            // text.
            case R.id.iv_reduce:
                String currentTimeS = tvTime.getText().toString().trim().substring(0, 2);
                currentTime = Integer.parseInt(StringUtils.supplement(currentTimeS));
                if (currentTime == 0) {
                    tvTime.setText("00:00");
                } else {
                    tvTime.setText(StringUtils.supplement(((currentTime - 1) + "")) + ":00");
                }
                break;
            // At 23 the label wraps to "00:00", because currentTime is set to 1 and the text
            // prints 1 - 1 = 0. Example: "22:00" becomes "23:00", and "23:00" becomes "00:00",
            // after which the TextWatcher resets currentTime to 0.
            case R.id.iv_add:
                String currentTimeS_1 = tvTime.getText().toString().trim().substring(0, 2);
                currentTime = Integer.parseInt(StringUtils.supplement(currentTimeS_1));
                if (currentTime < 23) {
                    tvTime.setText(StringUtils.supplement(((currentTime + 1) + "")) + ":00");
                } else if (currentTime == 23) {
                    currentTime = 1;
                    tvTime.setText(StringUtils.supplement(((currentTime - 1) + "")) + ":00");
                }
                break;
            // +/- steps the stored progress by one and clamps it to 0..100, e.g. 99 + 1 and 100 +
            // 1 both give 100, and 0 - 1 gives 0. On the main thread, setProgress calls
            // onProgressChanged before it returns when the value changes, so seekBarNum1 already
            // holds the new value when addEntry reads it.
            case R.id.iv_add_1:
                int progress1 = seekBarNum1 + 1;
                sb1.setProgress(progress1 > 99 ? 100 : progress1);
                addEntry(seekBarNum1, 0);
                break;
            case R.id.iv_minus_1:
                int progress6 = seekBarNum1 - 1;
                sb1.setProgress(progress6 < 1 ? 0 : progress6);
                addEntry(seekBarNum1, 0);
                break;
            case R.id.iv_add_2:
                int progress2 = seekBarNum2 + 1;
                sb2.setProgress(progress2 > 99 ? 100 : progress2);
                addEntry(seekBarNum2, 1);
                break;
            case R.id.iv_minus_2:
                int progress7 = seekBarNum2 - 1;
                sb2.setProgress((progress7 < 1) ? 0 : progress7);
                addEntry(seekBarNum2, 1);
                break;
            case R.id.iv_add_3:
                int progress3 = seekBarNum3 + 1;
                sb3.setProgress(progress3 > 99 ? 100 : progress3);
                addEntry(seekBarNum3, 2);
                break;
            case R.id.iv_minus_3:
                int progress8 = seekBarNum3 - 1;
                sb3.setProgress((progress8 < 1) ? 0 : progress8);
                addEntry(seekBarNum3, 2);
                break;
            case R.id.iv_add_4:
                int progress4 = seekBarNum4 + 1;
                sb4.setProgress(progress4 > 99 ? 100 : progress4);
                addEntry(seekBarNum4, 3);
                break;
            case R.id.iv_minus_4:
                int progress9 = seekBarNum4 - 1;
                sb4.setProgress((progress9 < 1) ? 0 : progress9);
                addEntry(seekBarNum4, 3);
                break;
            case R.id.iv_add_5:
                int progress5 = seekBarNum5 + 1;
                sb5.setProgress(progress5 > 99 ? 100 : progress5);
                addEntry(seekBarNum5, 4);
                break;
            case R.id.iv_minus_5:
                int progress10 = seekBarNum5 - 1;
                sb5.setProgress((progress10 < 1) ? 0 : progress10);
                addEntry(seekBarNum5, 4);
                break;
            case R.id.iv_add_6:
                int progress11 = seekBarNum6 + 1;
                sb6.setProgress(progress11 > 99 ? 100 : progress11);
                addEntry(seekBarNum6, 5);
                break;
            case R.id.iv_minus_6:
                int progress12 = seekBarNum6 - 1;
                sb6.setProgress((progress12 < 1) ? 0 : progress12);
                addEntry(seekBarNum6, 5);
                break;
            case R.id.iv_add_7:
                int progress13 = seekBarNum7 + 1;
                sb7.setProgress(progress13 > 99 ? 100 : progress13);
                addEntry(seekBarNum7, 6);
                break;
            case R.id.iv_minus_7:
                int progress14 = seekBarNum7 - 1;
                sb7.setProgress((progress14 < 1) ? 0 : progress14);
                addEntry(seekBarNum7, 6);
                break;
            case R.id.iv_add_8:
                int progress15 = seekBarNum8 + 1;
                sb8.setProgress(progress15 > 99 ? 100 : progress15);
                addEntry(seekBarNum8, 7);
                break;
            case R.id.iv_minus_8:
                int progress16 = seekBarNum8 - 1;
                sb8.setProgress((progress16 < 1) ? 0 : progress16);
                addEntry(seekBarNum8, 7);
                break;
            case R.id.tv_muster:
                if (simulatePopupWindow.getPopupIsShow()) {
                    simulatePopupWindow.setDestroyPopup();
                } else {
                    simulatePopupWindow.showPopupWindowUtils(getActivity(), tvMuster);
                }
                break;
            case R.id.tv_time:
                if (timePopupWindow.getPopupIsShow()) {
                    timePopupWindow.setDestroyPopup();
                } else {
                    timePopupWindow.showPopupWindowUtils(getActivity(), tvTime);
                }
                break;
            // Send sequence: count restarts at 0, sendScheme is rebuilt hour-major from the shown
            // road's chart, and then the opening command is posted. Each EF11 reply calls
            // sendAutoData for the next hour, and the 20 s handler_send message closes the dialog
            // if the replies stop.
            case R.id.tv_send:
                loadingDialog.show();
                count = 0;
                // A road outside 1..3 builds nothing, so sendScheme keeps its previous contents.
                switch (((MainActivity) getActivity()).getRoad()) {
                    case 1:
                        buildSendScheme();
                        break;
                    case 2:
                        buildSendScheme6();
                        break;
                    case 3:
                        buildSendScheme4();
                        break;
                }
                EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa1100000000000000000000")));
                handler_send.sendMessageDelayed(new Message(), 1000 * 20);
                break;
            case R.id.tv_load:
                // 请求设备数据
                loadingDialog.show();
                // The day's collection restarts: hourValues is emptied and all 24 flags go back to
                // -1, so isJieShouWanBi stays false until 24 distinct hours arrive again.
                hourValues.clear();
                initBiaoJiList();
                // Checks and timeouts left from an earlier Load or Send are dropped, so only
                // this request's chain counts and closes the dialog.
                loadRetryCount = 0;
                handler_send_data.removeCallbacksAndMessages(null);
                handler_send.removeCallbacksAndMessages(null);
                EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa1000000000000000000000")));
                // Until the device answers, all three charts show ArrayData.getArrayData(-1), and
                // channelCurves holds it, so the zero chart is edited like any other.
                channelCurves = ArrayData.getArrayData(-1);
                showLineChart(channelCurves, 1);
                showLineChart(channelCurves, 2);
                showLineChart(channelCurves, 3);
                // Two timers run together: a 30 s closing timeout, and the 5 s check chain started
                // with what 0 (see handler_send_data).
                handler_send.sendMessageDelayed(new Message(), 1000 * 30);
                Message messages = new Message();
                messages.what = loadRetryCount;
                handler_send_data.sendMessageDelayed(messages, 5000);
                break;
            case R.id.iv_synchronized_brightness:
            case R.id.tv_synchronized_brightness:
                // Works only with the custom scheme. Turning sync on shows the current road's
                // mask, and turning it off hides all three masks. The flag flips after the masks
                // are set.
                if (isEditable) {
                    if (isSynchronized) {
                        mask.setVisibility(View.GONE);
                        mask6.setVisibility(View.GONE);
                        mask4.setVisibility(View.GONE);
                        ivSynchronizedBrightness.setImageResource(R.mipmap.un_select);
                    } else {
                        setMask();
                        ivSynchronizedBrightness.setImageResource(R.mipmap.select);
                    }
                    isSynchronized = !isSynchronized;
                }
                break;
            /**
             * 六路
             */

            case R.id.iv_add_1_6:
                // Same step-and-clamp as the eight-channel buttons. The edit goes through
                // addEntry6, so the six-line chart changes first and the value is then mirrored to
                // the other charts.
                int progress1_6 = seekBarNum16 + 1;
                sb1_6.setProgress(progress1_6 > 99 ? 100 : progress1_6);
                addEntry6(seekBarNum16, 0);
                break;
            case R.id.iv_minus_1_6:
                int progress6_6 = seekBarNum16 - 1;
                sb1_6.setProgress((progress6_6 < 1) ? 0 : progress6_6);
                addEntry6(seekBarNum16, 0);
                break;
            case R.id.iv_add_2_6:
                int progress2_6 = seekBarNum26 + 1;
                sb2_6.setProgress(progress2_6 > 99 ? 100 : progress2_6);
                addEntry6(seekBarNum26, 1);
                break;
            case R.id.iv_minus_2_6:
                int progress7_6 = seekBarNum26 - 1;
                sb2_6.setProgress((progress7_6 < 1) ? 0 : progress7_6);
                addEntry6(seekBarNum26, 1);
                break;
            case R.id.iv_add_3_6:
                int progress3_6 = seekBarNum36 + 1;
                sb3_6.setProgress(progress3_6 > 99 ? 100 : progress3_6);
                addEntry6(seekBarNum36, 2);
                break;
            case R.id.iv_minus_3_6:
                int progress8_6 = seekBarNum36 - 1;
                sb3_6.setProgress((progress8_6 < 1) ? 0 : progress8_6);
                addEntry6(seekBarNum36, 2);
                break;
            case R.id.iv_add_4_6:
                int progress4_6 = seekBarNum46 + 1;
                sb4_6.setProgress(progress4_6 > 99 ? 100 : progress4_6);
                addEntry6(seekBarNum46, 3);
                break;
            case R.id.iv_minus_4_6:
                int progress9_6 = seekBarNum46 - 1;
                sb4_6.setProgress((progress9_6 < 1) ? 0 : progress9_6);
                addEntry6(seekBarNum46, 3);
                break;
            case R.id.iv_add_5_6:
                int progress5_6 = seekBarNum56 + 1;
                sb5_6.setProgress(progress5_6 > 99 ? 100 : progress5_6);
                addEntry6(seekBarNum56, 4);
                break;
            case R.id.iv_minus_5_6:
                int progress10_6 = seekBarNum56 - 1;
                sb5_6.setProgress((progress10_6 < 1) ? 0 : progress10_6);
                addEntry6(seekBarNum56, 4);
                break;
            case R.id.iv_add_6_6:
                int progress11_6 = seekBarNum66 + 1;
                sb6_6.setProgress(progress11_6 > 99 ? 100 : progress11_6);
                addEntry6(seekBarNum66, 5);
                break;
            case R.id.iv_minus_6_6:
                int progress12_6 = seekBarNum66 - 1;
                sb6_6.setProgress((progress12_6 < 1) ? 0 : progress12_6);
                addEntry6(seekBarNum66, 5);
                break;

            /**
             * 四路
             */
            case R.id.iv_add_1_4:
                // Same step-and-clamp for the four-channel row. addEntry4 edits the four-line
                // chart and mirrors the value to the other two charts.
                int progress1_4 = seekBarNum14 + 1;
                sb14.setProgress(progress1_4 > 99 ? 100 : progress1_4);
                addEntry4(seekBarNum14, 0);
                break;
            case R.id.iv_minus_1_4:
                int progress6_4 = seekBarNum14 - 1;
                sb14.setProgress((progress6_4 < 1) ? 0 : progress6_4);
                addEntry4(seekBarNum14, 0);
                break;
            case R.id.iv_add_2_4:
                int progress2_4 = seekBarNum24 + 1;
                sb24.setProgress(progress2_4 > 99 ? 100 : progress2_4);
                addEntry4(seekBarNum24, 1);
                break;
            case R.id.iv_minus_2_4:
                int progress7_4 = seekBarNum24 - 1;
                sb24.setProgress((progress7_4 < 1) ? 0 : progress7_4);
                addEntry4(seekBarNum24, 1);
                break;
            case R.id.iv_add_3_4:
                int progress3_4 = seekBarNum34 + 1;
                sb34.setProgress(progress3_4 > 99 ? 100 : progress3_4);
                addEntry4(seekBarNum34, 2);
                break;
            case R.id.iv_minus_3_4:
                int progress8_4 = seekBarNum34 - 1;
                sb34.setProgress((progress8_4 < 1) ? 0 : progress8_4);
                addEntry4(seekBarNum34, 2);
                break;
            case R.id.iv_add_4_4:
                int progress4_4 = seekBarNum44 + 1;
                sb44.setProgress(progress4_4 > 99 ? 100 : progress4_4);
                addEntry4(seekBarNum44, 3);
                break;
            case R.id.iv_minus_4_4:
                int progress9_4 = seekBarNum44 - 1;
                sb44.setProgress((progress9_4 < 1) ? 0 : progress9_4);
                addEntry4(seekBarNum44, 3);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // ButterKnife.unbind sets the bound view fields back to null. setWays checks tvTime and
        // the charts for null and returns early after this.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Shows the bars and chart of road 1, 2 or 3 and hides the other two, restores the saved bar
     * snapshot, and re-applies the selected scheme. Before initView has built the popup, it only
     * refreshes tvTime.
     */
    public void setWays(int ways, int currentTabIndex) {
        if (tvTime != null) {
            // Setting the label to its own trimmed text fires the TextWatcher, which re-reads
            // currentTime and moves the bars of the road MainActivity reports now.
            String currentTimeS = tvTime.getText().toString().trim();
            tvTime.setText(currentTimeS);
        }

        if (simulatePopupWindow != null) {
            // initNewData rebuilds the popup's items for this road. The first item flagged
            // isSelect becomes equipmentScheme and fills tvMuster with its title, and with none
            // flagged, equipmentScheme keeps its old value.
            simulatePopupWindow.initNewData(ways);
            for (int i = 0; i < simulatePopupWindow.getData().size(); i++) {
                if (simulatePopupWindow.getData().get(i).isSelect) {
                    equipmentScheme = i;
                    tvMuster.setText(simulatePopupWindow.getData().get(i).getTitle());
                    break;
                }
            }

            switch (ways) {
                case 1:
                    if (lvChart != null) {
                        LineData data = lvChart.getData();
                        arlLamp.setVisibility(View.VISIBLE);
                        arlLamp6.setVisibility(View.GONE);
                        arlLamp4.setVisibility(View.GONE);
                        lvChart.setVisibility(View.VISIBLE);
                        lvChart6.setVisibility(View.GONE);
                        lvChart4.setVisibility(View.GONE);
                        // restoreProgressList writes the last snapshot into the bars of the road
                        // that getRoad() reports, matching channels by index.
                        restoreProgressList();
                        if (data != null) {
                            // With any data set count other than 8, the chart takes its current
                            // LineData again and redraws it.
                            if (data.getDataSets().size() != 8) {
                                List<Entry> entries;
                                if (data.getDataSets().size() == 6) {
                                    entries = new ArrayList<Entry>();
                                    for (int j = 0; j < 24; j++) {
                                        Entry entry = new Entry(j, 0);
                                        entries.add(entry);
                                    }

                                } else if (data.getDataSets().size() == 4) {
                                    entries = new ArrayList<Entry>();
                                    for (int j = 0; j < 24; j++) {
                                        Entry entry = new Entry(j, 0);
                                        entries.add(entry);
                                    }
                                }
                                lvChart.setData(data);
                                lvChart.notifyDataSetChanged();
                                lvChart.invalidate();
                            }
                        }
                    } else {
                        return;
                    }
                    break;
                case 2:
                    if (lvChart6 != null) {
                        LineData data = lvChart6.getData();
                        arlLamp.setVisibility(View.GONE);
                        arlLamp6.setVisibility(View.VISIBLE);
                        arlLamp4.setVisibility(View.GONE);
                        lvChart.setVisibility(View.GONE);
                        lvChart6.setVisibility(View.VISIBLE);
                        lvChart4.setVisibility(View.GONE);
                        restoreProgressList();

                        if (data != null) {
                            if (data.getDataSets().size() != 6) {
                                List<Entry> entries;
                                // With 8 data sets the chart is only refreshed. With 4 it is
                                // refreshed, and channelCurves is rebuilt from the eight-line
                                // chart by getAutoData.
                                if (data.getDataSets().size() == 8) {
                                    lvChart6.setData(data);
                                    lvChart6.notifyDataSetChanged();
                                    lvChart6.invalidate();
                                } else if (data.getDataSets().size() == 4) {
                                    entries = new ArrayList<Entry>();
                                    for (int j = 0; j < 24; j++) {
                                        Entry entry = new Entry(j, 0);
                                        entries.add(entry);
                                    }
                                    lvChart6.setData(data);
                                    lvChart6.notifyDataSetChanged();
                                    lvChart6.invalidate();
                                    channelCurves = getAutoData();
                                }
                            }
                        }
                    } else {
                        return;
                    }
                    break;
                case 3:
                    if (lvChart4 != null) {
                        LineData data = lvChart4.getData();

                        arlLamp.setVisibility(View.GONE);
                        arlLamp6.setVisibility(View.GONE);
                        arlLamp4.setVisibility(View.VISIBLE);
                        lvChart.setVisibility(View.GONE);
                        lvChart6.setVisibility(View.GONE);
                        lvChart4.setVisibility(View.VISIBLE);
                        restoreProgressList();

                        if (data != null) {
                            if (data.getDataSets().size() != 4) {
                                lvChart4.setData(data);
                                lvChart4.notifyDataSetChanged();
                                lvChart4.invalidate();
                                // getAutoData reads the eight-line chart, channel by channel,
                                // whatever road is shown.
                                channelCurves = getAutoData();
                            }
                        }
                    } else {
                        return;
                    }
                    break;
            }
            // The new road's mask shows whenever the old road's did: a preset, or sync on.
            if (!isEditable || isSynchronized) {
                setMask();
            }
            // A preset (non-zero index) is reloaded from ArrayData for MainActivity's road, so a
            // road change swaps in that road's version of the same preset. An empty result asks
            // the device through requestStatus.
            if (equipmentScheme != 0) {
                switch (((MainActivity) getActivity()).road) {
                    case 1:
                        currentScheme = channelCurves;
                        channelCurves = ArrayData.getArrayData1(equipmentScheme);
                        if (channelCurves.size() < 1) {
                            requestStatus();
                        } else {
                            showLineChart(channelCurves, 1);
                        }
                        break;
                    case 2:
                        currentScheme = channelCurves;
                        channelCurves = ArrayData.getArrayData2(equipmentScheme);
                        if (channelCurves.size() < 1) {
                            requestStatus();
                        } else {
                            showLineChart(channelCurves, 2);
                        }
                        break;
                    case 3:
                        currentScheme = channelCurves;
                        channelCurves = ArrayData.getArrayData3(equipmentScheme);
                        if (channelCurves.size() < 1) {
                            requestStatus();
                        } else {
                            showLineChart(channelCurves, 3);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Always 8 values once filled; see saveProgressList.
     */
    private List<Integer> lists_seekBar = new ArrayList<>();

    /**
     * Snapshots the current road's bars from the seekBarNum fields and pads absent channels with
     * 0. Every edit path calls it after writing the charts. A road outside 1..3 leaves the list
     * empty after the clear, and restoreProgressList then does nothing.
     */
    private void saveProgressList() {
        lists_seekBar.clear();
        switch (((MainActivity) getActivity()).getRoad()) {
            case 1:
                lists_seekBar.add(seekBarNum1);
                lists_seekBar.add(seekBarNum2);
                lists_seekBar.add(seekBarNum3);
                lists_seekBar.add(seekBarNum4);
                lists_seekBar.add(seekBarNum5);
                lists_seekBar.add(seekBarNum6);
                lists_seekBar.add(seekBarNum7);
                lists_seekBar.add(seekBarNum8);
                break;
            case 2:
                lists_seekBar.add(seekBarNum16);
                lists_seekBar.add(seekBarNum26);
                lists_seekBar.add(seekBarNum36);
                lists_seekBar.add(seekBarNum46);
                lists_seekBar.add(seekBarNum56);
                lists_seekBar.add(seekBarNum66);
                lists_seekBar.add(0);
                lists_seekBar.add(0);
                break;
            case 3:
                lists_seekBar.add(seekBarNum14);
                lists_seekBar.add(seekBarNum24);
                lists_seekBar.add(seekBarNum34);
                lists_seekBar.add(seekBarNum44);
                lists_seekBar.add(0);
                lists_seekBar.add(0);
                lists_seekBar.add(0);
                lists_seekBar.add(0);
                break;

        }
    }

    /**
     * Does nothing before the first snapshot. Each setProgress reaches onProgressChanged only,
     * never onStopTrackingTouch, so a restore does not edit the charts. Example: a road 1 snapshot
     * of [10, 20, 30, 40, 50, 60, 70, 80], restored on road 3, sets the four bars to 10, 20, 30
     * and 40.
     */
    private void restoreProgressList() {
        if (lists_seekBar.size() == 0) {
            return;
        }


        switch (((MainActivity) getActivity()).getRoad()) {
            case 1:

                sb1.setProgress(lists_seekBar.get(0));
                sb2.setProgress(lists_seekBar.get(1));
                sb3.setProgress(lists_seekBar.get(2));
                sb4.setProgress(lists_seekBar.get(3));
                sb5.setProgress(lists_seekBar.get(4));
                sb6.setProgress(lists_seekBar.get(5));
                sb7.setProgress(lists_seekBar.get(6));
                sb8.setProgress(lists_seekBar.get(7));
                break;
            case 2:
                sb1_6.setProgress(lists_seekBar.get(0));
                sb2_6.setProgress(lists_seekBar.get(1));
                sb3_6.setProgress(lists_seekBar.get(2));
                sb4_6.setProgress(lists_seekBar.get(3));
                sb5_6.setProgress(lists_seekBar.get(4));
                sb6_6.setProgress(lists_seekBar.get(5));
                break;
            case 3:
                sb14.setProgress(lists_seekBar.get(0));
                sb24.setProgress(lists_seekBar.get(1));
                sb34.setProgress(lists_seekBar.get(2));
                sb44.setProgress(lists_seekBar.get(3));
                break;
        }
    }

    /**
     * 更新折线图当前时间点的数值
     *
     * @param value
     */
    private void addEntry(int value, int line) {
        LineData data = lvChart.getData();
        if (data != null) {
            LineDataSet dataSet = (LineDataSet) data.getDataSetByIndex(line);
            // Before any curve is drawn, the LineData has no sets, so dataSet is null and nothing
            // changes.
            if (dataSet != null) {
                Entry entry;
                for (int j = 0; j < dataSet.getValues().size(); j++) {
                    entry = dataSet.getValues().get(j);
                    // Only the point at index currentTime changes. Whenever the chart's set has
                    // that point, channelCurves must hold this channel with at least currentTime +
                    // 1 values, or get throws.
                    if (j == currentTime) {
                        entry.setY(value);
                        channelCurves.get(line).get(j).setValue(value);
                    }
                }
                data.getDataSets().set(line, dataSet);
                // notifyDataSetChanged makes the chart recompute from the edited entry before
                // invalidate redraws it.
                lvChart.notifyDataSetChanged();
                lvChart.invalidate();

                // The snapshot is taken after the edit, so restoreProgressList restores the new
                // values.
                saveProgressList();

                if (line < 6) {
                    addEntry6(value, line, true);
                }
                if (line < 4) {
                    addEntry4(value, line, true);
                }
            }
        }
    }

    /**
     * Edits the six-line chart at currentTime, then mirrors the value into the eight-line chart,
     * which also writes channelCurves, and, for channels 0..3, into the four-line chart. Unlike
     * addEntry, it reads getData() without a null check and relies on the empty LineData from
     * onCreateView.
     */
    private void addEntry6(int value, int line) {

        LineData data = lvChart6.getData();
        LineDataSet dataSet = (LineDataSet) data.getDataSetByIndex(line);
        if (dataSet != null) {
            Entry entry;
            for (int j = 0; j < dataSet.getValues().size(); j++) {
                entry = dataSet.getValues().get(j);
                if (j == currentTime) {
                    entry.setY(value);
                }
            }
            data.getDataSets().set(line, dataSet);
            lvChart6.notifyDataSetChanged();
            lvChart6.invalidate();
            saveProgressList();
            addEntry(value, line, true);
            if (line < 4) {
                addEntry4(value, line, true);
            }
        }
    }

    /**
     * Edits the four-line chart and then mirrors the value into both other charts. line is 0..3
     * here, so the six-line mirror needs no range check.
     */
    private void addEntry4(int value, int line) {
        LineData data = lvChart4.getData();
        LineDataSet dataSet = (LineDataSet) data.getDataSetByIndex(line);
        if (dataSet != null) {
            Entry entry;
            for (int j = 0; j < dataSet.getValues().size(); j++) {
                entry = dataSet.getValues().get(j);
                if (j == currentTime) {
                    entry.setY(value);
                }
            }
            data.getDataSets().set(line, dataSet);
            lvChart4.notifyDataSetChanged();
            lvChart4.invalidate();
            saveProgressList();
            addEntry(value, line, true);
            addEntry6(value, line, true);
        }
    }

    /**
     * 更新折线图当前时间点的数值
     *
     * @param value
     */
    private void addEntry(int value, int line, boolean isAgain) {
        // Same edit as the two-argument form; with isAgain true, only this chart and channelCurves are
        // updated.
        LineData data = lvChart.getData();
        if (data != null) {
            LineDataSet dataSet = (LineDataSet) data.getDataSetByIndex(line);
            if (dataSet != null) {
                Entry entry;
                for (int j = 0; j < dataSet.getValues().size(); j++) {
                    entry = dataSet.getValues().get(j);
                    if (j == currentTime) {
                        entry.setY(value);
                        channelCurves.get(line).get(j).setValue(value);
                    }
                }
                data.getDataSets().set(line, dataSet);
                lvChart.notifyDataSetChanged();
                lvChart.invalidate();

                // Only the first call of a chain, with isAgain false, snapshots and fans out. The
                // mirrors pass true, so one edit touches each chart once.
                if (!isAgain) {
                    saveProgressList();
                    if (line < 6) {
                        addEntry6(value, line, true);
                    }
                    if (line < 4) {
                        addEntry4(value, line, true);
                    }
                }
            }
        }
    }

    /**
     * With isAgain true it edits lvChart6 only, with no snapshot or fan-out. With false it behaves
     * like the two-argument addEntry6.
     */
    private void addEntry6(int value, int line, boolean isAgain) {

        LineData data = lvChart6.getData();
        LineDataSet dataSet = (LineDataSet) data.getDataSetByIndex(line);
        if (dataSet != null) {
            Entry entry;
            for (int j = 0; j < dataSet.getValues().size(); j++) {
                entry = dataSet.getValues().get(j);
                if (j == currentTime) {
                    entry.setY(value);
                }
            }
            data.getDataSets().set(line, dataSet);
            lvChart6.notifyDataSetChanged();
            lvChart6.invalidate();
            if (!isAgain) {
                saveProgressList();
                addEntry(value, line, true);
                if (line < 4) {
                    addEntry4(value, line, true);
                }
            }
        }
    }

    /**
     * With isAgain true it edits lvChart4 only. With false it also snapshots and mirrors into the
     * eight- and six-line charts.
     */
    private void addEntry4(int value, int line, boolean isAgain) {
        LineData data = lvChart4.getData();
        LineDataSet dataSet = (LineDataSet) data.getDataSetByIndex(line);
        if (dataSet != null) {
            Entry entry;
            for (int j = 0; j < dataSet.getValues().size(); j++) {
                entry = dataSet.getValues().get(j);
                if (j == currentTime) {
                    entry.setY(value);
                }
            }
            data.getDataSets().set(line, dataSet);
            lvChart4.notifyDataSetChanged();
            lvChart4.invalidate();
            if (!isAgain) {
                saveProgressList();
                addEntry(value, line, true);
                addEntry6(value, line, true);
            }
        }
    }

    /**
     * Moves the visible row's bars to the given hour of channelCurves, and returns while
     * channelCurves is empty. channelCurves must be channel-major, with that hour inside every
     * channel.
     */
    public void setColorView(int hour) {
        if (channelCurves.size() == 0) {
            return;
        }
        int time = 0;
        if (Integer.valueOf(hour) != null) {
            time = hour;
        }
        // Uses getRoad(), so only the visible row moves, whereas setProgressData moves all three
        // rows. Example: hour 7 with channelCurves.get(0).get(7) valued 42.6 sets the first bar of
        // that row to 42.
        switch (((MainActivity) getActivity()).getRoad()) {
            case 1:
                sb1.setProgress((int) channelCurves.get(0).get(time).getValue());
                sb2.setProgress((int) channelCurves.get(1).get(time).getValue());
                sb3.setProgress((int) channelCurves.get(2).get(time).getValue());
                sb4.setProgress((int) channelCurves.get(3).get(time).getValue());
                sb5.setProgress((int) channelCurves.get(4).get(time).getValue());
                sb6.setProgress((int) channelCurves.get(5).get(time).getValue());
                sb7.setProgress((int) channelCurves.get(6).get(time).getValue());
                sb8.setProgress((int) channelCurves.get(7).get(time).getValue());
                break;
            case 2:
                sb1_6.setProgress((int) channelCurves.get(0).get(time).getValue());
                sb2_6.setProgress((int) channelCurves.get(1).get(time).getValue());
                sb3_6.setProgress((int) channelCurves.get(2).get(time).getValue());
                sb4_6.setProgress((int) channelCurves.get(3).get(time).getValue());
                sb5_6.setProgress((int) channelCurves.get(4).get(time).getValue());
                sb6_6.setProgress((int) channelCurves.get(5).get(time).getValue());
                break;
            case 3:
                sb14.setProgress((int) channelCurves.get(0).get(time).getValue());
                sb24.setProgress((int) channelCurves.get(1).get(time).getValue());
                sb34.setProgress((int) channelCurves.get(2).get(time).getValue());
                sb44.setProgress((int) channelCurves.get(3).get(time).getValue());
                break;
            default:
                break;
        }
    }

    /**
     * Built in initView, and setWays skips its scheme work while this is still null.
     */
    private SimulatePopupWindow simulatePopupWindow;

    /**
     * Built in initView. Its picks only set tvTime's text.
     */
    private TimePopupWindow timePopupWindow;

    /**
     * Maps an eight-line channel index to its color resource, and any index outside 0..7 gets
     * c_808080, the same as channel 0. getActivity() must be non-null, so it works only while the
     * fragment is attached.
     */
    public int getColor(int channel) {
        int clr = getActivity().getResources().getColor(R.color.c_808080);
        switch (channel) {
            case 0:
                clr = getActivity().getResources().getColor(R.color.c_808080);
                break;
            case 1:
                clr = getActivity().getResources().getColor(R.color.c_0301F8);
                break;
            case 2:
                clr = getActivity().getResources().getColor(R.color.c_04fefd);
                break;
            case 3:
                clr = getActivity().getResources().getColor(R.color.c_ff00fe);
                break;
            case 4:
                clr = getActivity().getResources().getColor(R.color.c_81007f);
                break;
            case 5:
                clr = getActivity().getResources().getColor(R.color.c_ff7e02);
                break;
            case 6:
                clr = getActivity().getResources().getColor(R.color.c_f00a00);
                break;
            case 7:
                clr = getActivity().getResources().getColor(R.color.c_00ff01);
                break;
        }
        return clr;
    }

    /**
     * 六路
     */
    public int getColor6(int channel) {
        // Six-line palette: the eight-line colors without c_ff00fe and c_ff7e02, so channels 3 and
        // up differ from getColor. Out-of-range indexes get c_808080.
        int clr = getActivity().getResources().getColor(R.color.c_808080);
        switch (channel) {
            case 0:
                clr = getActivity().getResources().getColor(R.color.c_808080);
                break;
            case 1:
                clr = getActivity().getResources().getColor(R.color.c_0301F8);
                break;
            case 2:
                clr = getActivity().getResources().getColor(R.color.c_04fefd);
                break;
            case 3:
                clr = getActivity().getResources().getColor(R.color.c_81007f);
                break;
            case 4:
                clr = getActivity().getResources().getColor(R.color.c_f00a00);
                break;
            case 5:
                clr = getActivity().getResources().getColor(R.color.c_00ff01);
                break;
        }
        return clr;
    }

    /**
     * 四路
     */
    public int getColor4(int channel) {
        // Four-line palette: c_808080, c_0301F8, c_81007f and c_f00a00 in order, so channels 2 and
        // 3 differ from both other palettes. Out-of-range indexes get c_808080.
        int clr = getActivity().getResources().getColor(R.color.c_808080);
        switch (channel) {
            case 0:
                clr = getActivity().getResources().getColor(R.color.c_808080);
                break;
            case 1:
                clr = getActivity().getResources().getColor(R.color.c_0301F8);
                break;
            case 2:
                clr = getActivity().getResources().getColor(R.color.c_81007f);
                break;
            case 3:
                clr = getActivity().getResources().getColor(R.color.c_f00a00);
                break;
        }
        return clr;
    }

    /**
     * Posts one command string for the channel named by type. The string joins a fixed prefix
     * chosen by type, that channel's six-row seekBarNum converted by StringUtils.decimalToHex and
     * supplement, and a fixed zero tail. An unmatched type posts nothing.
     */
    private void setSeekBarNum6(SeekBar seekBar, String type) {
        switch (type) {
            case "0":
                EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa0900" + StringUtils.supplement(StringUtils.decimalToHex(seekBarNum16)) +
                        "0000000000000000")));
                break;
            case "1":
                EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa0901" + StringUtils.supplement(StringUtils.decimalToHex(seekBarNum26)) +
                        "0000000000000000")));
                break;
            case "2":
                EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa0904" + StringUtils.supplement(StringUtils.decimalToHex(seekBarNum36)) +
                        "0000000000000000")));
                break;
            case "3":
                EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa0903" + StringUtils.supplement(StringUtils.decimalToHex(seekBarNum46)) +
                        "0000000000000000")));
                break;
            case "4":
                EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa0906" + StringUtils.supplement(StringUtils.decimalToHex(seekBarNum56)) +
                        "0000000000000000")));
                break;
            case "5":
                EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa0905" + StringUtils.supplement(StringUtils.decimalToHex(seekBarNum66)) +
                        "0000000000000000")));
                break;
        }
    }

    /**
     * Same as setSeekBarNum6, for the four-channel row. Types "2" and "3" use the prefixes that
     * setSeekBarNum6 uses for types "4" and "5".
     */
    private void setSeekBarNum4(SeekBar seekBar, String type) {
        switch (type) {
            case "0":
                EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa0900" + StringUtils.supplement(StringUtils.decimalToHex(seekBarNum14)) +
                        "0000000000000000")));
                break;
            case "1":
                EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa0901" + StringUtils.supplement(StringUtils.decimalToHex(seekBarNum24)) +
                        "0000000000000000")));
                break;
            case "2":
                EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa0906" + StringUtils.supplement(StringUtils.decimalToHex(seekBarNum34)) +
                        "0000000000000000")));
                break;
            case "3":
                EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa0905" + StringUtils.supplement(StringUtils.decimalToHex(seekBarNum44)) +
                        "0000000000000000")));
                break;
        }
    }

    /**
     * 获取预设数据集合8路
     */
    private List<List<IncomeBean>> getAutoData() {
        // Returns channel-major data, 8 lists of 24 hourly values (the layout of channelCurves, which
        // setWays assigns it to), read from the eight-line chart whatever road is shown. Each of
        // its 8 data sets needs at least 24 points.
        List<List<IncomeBean>> scheme = new ArrayList<>();
        LineData data = lvChart.getData();
        if (data != null) {
            if (data.getDataSets().size() != 0) {
                for (int i = 0; i < 8; i++) {
                    List<IncomeBean> list = new ArrayList<>();
                    for (int j = 0; j < 24; j++) {
                        LineDataSet dataSet = (LineDataSet) data.getDataSetByIndex(i);
                        // Each bean keeps the hour index as its second argument, e.g. hour 5 gives
                        // "5".
                        IncomeBean incomeBean = new IncomeBean(dataSet.getValues().get(j).getY(), j + "");
                        list.add(incomeBean);
                    }
                    scheme.add(list);
                }
            }
        }
        return scheme;
    }

    /**
     * Hour-major, 24 lists of 8 channel values. Filled by the buildSendScheme methods and read by
     * sendAutoData.
     */
    private List<List<IncomeBean>> sendScheme = new ArrayList<>();

    /**
     * 8路
     */
    public void buildSendScheme() {
        // Needs 8 data sets of at least 24 points each. With no chart data (no LineData, or one
        // with no data sets, as onCreateView leaves it), sendScheme stays empty.
        sendScheme.clear();
        LineData data = lvChart.getData();
        if (data != null && data.getDataSets().size() != 0) {
            for (int i = 0; i < 24; i++) {
                List<IncomeBean> list = new ArrayList<>();
                for (int j = 0; j < 8; j++) {
                    LineDataSet dataSet = (LineDataSet) data.getDataSetByIndex(j);
                    // Transposes the chart data: for hour i, channel j is point i of data set j.
                    // For example, point 7 of set 3 lands at sendScheme.get(7).get(3).
                    IncomeBean incomeBean = new IncomeBean(dataSet.getValues().get(i).getY(), i + "");
                    list.add(incomeBean);
                }
                sendScheme.add(list);
            }
        }
    }

    /**
     * 6路
     */
    public void buildSendScheme6() {
        // Requires 6 data sets of at least 24 points. Channels 6 and 7 are sent as 0, so every
        // hour carries 8 values. With no chart data, sendScheme stays empty.
        sendScheme.clear();
        LineData data = lvChart6.getData();
        if (data == null || data.getDataSets().size() == 0) {
            return;
        }
        for (int i = 0; i < 24; i++) {
            List<IncomeBean> list = new ArrayList<>();
            for (int j = 0; j < 8; j++) {
                if (j < 6) {
                    LineDataSet dataSet = (LineDataSet) data.getDataSetByIndex(j);
                    IncomeBean incomeBean = new IncomeBean(dataSet.getValues().get(i).getY(), i + "");
                    list.add(incomeBean);
                } else if (j == 6) {
                    list.add(new IncomeBean(0, i + ""));
                } else if (j == 7) {
                    list.add(new IncomeBean(0, i + ""));
                }
            }
            sendScheme.add(list);
        }
    }

    /**
     * 4路
     */
    public void buildSendScheme4() {
        // Requires 4 data sets of at least 24 points. Channels 4..7 are sent as 0, so every hour
        // carries 8 values. With no chart data, sendScheme stays empty.
        sendScheme.clear();
        LineData data = lvChart4.getData();
        if (data == null || data.getDataSets().size() == 0) {
            return;
        }
        for (int i = 0; i < 24; i++) {
            List<IncomeBean> list = new ArrayList<>();
            for (int j = 0; j < 8; j++) {
                if (j < 4) {
                    LineDataSet dataSet = (LineDataSet) data.getDataSetByIndex(j);
                    IncomeBean incomeBean = new IncomeBean(dataSet.getValues().get(i).getY(), i + "");
                    list.add(incomeBean);
                } else if (j == 4) {
                    list.add(new IncomeBean(0, i + ""));
                } else if (j == 5) {
                    list.add(new IncomeBean(0, i + ""));
                } else if (j == 6) {
                    list.add(new IncomeBean(0, i + ""));
                } else if (j == 7) {
                    list.add(new IncomeBean(0, i + ""));
                }
            }
            sendScheme.add(list);
        }
    }

    /**
     * Next hour index for sendAutoData. Send resets it to 0 and each hour sent increments it, so
     * it stops at 24.
     */
    private int count = 0;

    /**
     * Called once per EF11 reply, and sends one hour per call: "fa12", the hour, the 8 channel
     * values of sendScheme at count, then "00". The reply to hour 23 (count 24) shows the success
     * toast and closes the dialog. From 24 on, calls send nothing, and with an empty sendScheme
     * no call sends anything.
     */
    public void sendAutoData() {
        Log.d("sendAutoData", "count" + count);

        // count stays at 24 after the last hour, so every later EF11 reply shows the toast and
        // dismisses again until Send resets it.
        if (count == 24) {
            ToastUtils.getInstance().showMessage(getString(R.string.sent_successfully));
            loadingDialog.dismiss();
        }
        if (count <= 23 && sendScheme.size() >= 1) {
            StringBuffer sb = new StringBuffer();
            sb.append("fa12");
            // Each number goes through StringUtils.decimalToHex and supplement. Channel values are
            // cast to int first, so 37.9 is sent as 37.
            sb.append(StringUtils.supplement(StringUtils.decimalToHex(count)));
            // Every buildSendScheme variant gives each hour 8 values, so each command carries 8
            // channel fields.
            for (int i = 0; i < sendScheme.get(count).size(); i++) {
                String value = StringUtils.supplement(StringUtils.decimalToHex((int) sendScheme.get(count).get(i).getValue()));
                sb.append(value);
            }
            sb.append("00");
            EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent(sb.toString())));

            count++;
        }
    }

    /**
     * Same pattern as the eight-channel row: drags update the labels and seekBarNum16..66, and the
     * end of a drag edits channels 0..5 through addEntry6.
     */
    private void initSeekBarListeners6() {
        /**
         * 6路
         */
        sb1_6.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvColor16.setText(i + "%");
                seekBarNum16 = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                addEntry6(seekBarNum16, 0);
            }
        });

        sb2_6.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvColor26.setText(i + "%");
                seekBarNum26 = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                addEntry6(seekBarNum26, 1);
            }
        });
        sb3_6.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvColor36.setText(i + "%");
                seekBarNum36 = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                addEntry6(seekBarNum36, 2);
            }
        });
        sb4_6.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvColor46.setText(i + "%");
                seekBarNum46 = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                addEntry6(seekBarNum46, 3);
            }
        });
        sb5_6.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvColor56.setText(i + "%");
                seekBarNum56 = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                addEntry6(seekBarNum56, 4);
            }
        });

        sb6_6.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvColor66.setText(i + "%");
                seekBarNum66 = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                addEntry6(seekBarNum66, 5);
            }
        });
    }

    /**
     * Same pattern for the four-channel row: the end of a drag edits channels 0..3 through
     * addEntry4, which mirrors the value to both other charts.
     */
    private void initSeekBarListeners4() {
        sb14.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvColor14.setText(i + "%");
                seekBarNum14 = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                addEntry4(seekBarNum14, 0);
            }
        });
        sb24.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvColor24.setText(i + "%");
                seekBarNum24 = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                addEntry4(seekBarNum24, 1);
            }
        });
        sb34.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvColor34.setText(i + "%");
                seekBarNum34 = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                addEntry4(seekBarNum34, 2);
            }
        });
        sb44.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvColor44.setText(i + "%");
                seekBarNum44 = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                addEntry4(seekBarNum44, 3);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(MessageEvent.onDatagramPacket event) {
        // Handles received packets posted with the code "receive_messages" on the main thread and
        // dispatches on the packet's data type. Other codes and unmatched types are ignored. The
        // numbers given to StringUtils.getIntDecompose select which value of dataStr is read.
        if (event == null) {
            return;
        }
        if (!"receive_messages".equals(event.getCode())) {
            return;
        }
        String dataType = event.getDatagramPacket().getDataType();
        String dataStr = event.getDatagramPacket().getDataStr();
        switch (dataType) {
            // EF14 is accepted only from the first selected device when one is selected, and is
            // ignored while loadingDialog is showing.
            case "EF14":
                if (PublicStaticData.current_ip_adapter_auto.size() > 0) {
                    if (!PublicStaticData.current_ip_adapter_auto.get(0).getAddress().equals(event.getDatagramPacket().getAddress())) {
                        return;
                    }
                }
                if (loadingDialog.isShowing()) {
                    return;
                }
                Log.d("MassageAutoSynLog", "接收自动同步消息： address==>" + event.getDatagramPacket().address + "  port==>" + event.getDatagramPacket().port + "  content==>" + UDPServer.bytesToHexString(event
                        .getDatagramPacket().getData(), event.getDatagramPacket().getLength()));
                // With sync on, positions 3..10 (3..8 for six channels, 3..6 for four) set the
                // current road's bars and are written into the charts at currentTime. setProgress
                // alone would move the bars without editing the curves, hence the addEntry calls.
                // Each call snapshots and mirrors on its own.
                if (isSynchronized) {
                    switch (((MainActivity) getActivity()).getRoad()) {
                        case 1:
                            sb1.setProgress(StringUtils.getIntDecompose(dataStr, 3));
                            sb2.setProgress(StringUtils.getIntDecompose(dataStr, 4));
                            sb3.setProgress(StringUtils.getIntDecompose(dataStr, 5));
                            sb4.setProgress(StringUtils.getIntDecompose(dataStr, 6));
                            sb5.setProgress(StringUtils.getIntDecompose(dataStr, 7));
                            sb6.setProgress(StringUtils.getIntDecompose(dataStr, 8));
                            sb7.setProgress(StringUtils.getIntDecompose(dataStr, 9));
                            sb8.setProgress(StringUtils.getIntDecompose(dataStr, 10));
                            Log.d("MassageProgressLog", "接收自动同步消息：" + StringUtils.getIntDecompose(dataStr, 10));
                            addEntry(StringUtils.getIntDecompose(dataStr, 3), 0);
                            addEntry(StringUtils.getIntDecompose(dataStr, 4), 1);
                            addEntry(StringUtils.getIntDecompose(dataStr, 5), 2);
                            addEntry(StringUtils.getIntDecompose(dataStr, 6), 3);
                            addEntry(StringUtils.getIntDecompose(dataStr, 7), 4);
                            addEntry(StringUtils.getIntDecompose(dataStr, 8), 5);
                            addEntry(StringUtils.getIntDecompose(dataStr, 9), 6);
                            addEntry(StringUtils.getIntDecompose(dataStr, 10), 7);
                            break;
                        case 2:
                            sb1_6.setProgress(StringUtils.getIntDecompose(dataStr, 3));
                            sb2_6.setProgress(StringUtils.getIntDecompose(dataStr, 4));
                            sb3_6.setProgress(StringUtils.getIntDecompose(dataStr, 5));
                            sb4_6.setProgress(StringUtils.getIntDecompose(dataStr, 6));
                            sb5_6.setProgress(StringUtils.getIntDecompose(dataStr, 7));
                            sb6_6.setProgress(StringUtils.getIntDecompose(dataStr, 8));

                            addEntry6(StringUtils.getIntDecompose(dataStr, 3), 0);
                            addEntry6(StringUtils.getIntDecompose(dataStr, 4), 1);
                            addEntry6(StringUtils.getIntDecompose(dataStr, 5), 2);
                            addEntry6(StringUtils.getIntDecompose(dataStr, 6), 3);
                            addEntry6(StringUtils.getIntDecompose(dataStr, 7), 4);
                            addEntry6(StringUtils.getIntDecompose(dataStr, 8), 5);
                            break;
                        case 3:
                            sb14.setProgress(StringUtils.getIntDecompose(dataStr, 3));
                            sb24.setProgress(StringUtils.getIntDecompose(dataStr, 4));
                            sb34.setProgress(StringUtils.getIntDecompose(dataStr, 5));
                            sb44.setProgress(StringUtils.getIntDecompose(dataStr, 6));

                            addEntry4(StringUtils.getIntDecompose(dataStr, 3), 0);
                            addEntry4(StringUtils.getIntDecompose(dataStr, 4), 1);
                            addEntry4(StringUtils.getIntDecompose(dataStr, 5), 2);
                            addEntry4(StringUtils.getIntDecompose(dataStr, 6), 3);
                            break;
                    }
                }
                break;
            // Each EF11 reply advances the send sequence by one hour, and this case applies no
            // address filter.
            case "EF11":
                sendAutoData();
                break;
            // EF01 is accepted only from the first selected device. With sync on, the label
            // follows the hour at position 3, and the TextWatcher turns that into currentTime and
            // bar positions. The label is rewritten only when the text differs.
            case "EF01":
                if (PublicStaticData.current_ip_adapter_auto.size() > 0) {
                    if (!PublicStaticData.current_ip_adapter_auto.get(0).getAddress().equals(event.getDatagramPacket().getAddress())) {
                        return;
                    }
                }
                if (isSynchronized) {
                    String hourText = StringUtils.getIntDecomposeNo(dataStr, 3) + ":00";
                    if (!tvTime.getText().toString().equals(StringUtils.supplement(hourText))) {
                        tvTime.setText(StringUtils.supplement(StringUtils.getIntDecomposeNo(dataStr, 3) + "") + ":00");
                    }
                    // For example, three EF01 packets while the dialog shows close it on the
                    // third.
                    if (loadingDialog.isShowing()) {
                        dataCount++;
                        if (dataCount > 2) {
                            dataCount = 0;
                            loadingDialog.dismiss();
                        }
                    }
                } else {
                    // Without sync, the packet only refreshes the address label.
                    if (PublicStaticData.current_ip_adapter_auto.size() > 0) {
                        tvIp.setText("No.1:" + StringUtils.getIp(PublicStaticData.current_ip_adapter_auto.get(0).getAddress()));
                    }
                }
                break;
            // One hour of a Load: position 3 is the hour and positions 4..11 are its 8 channel
            // values. Hours outside 0..23 are dropped, and this case applies no address filter.
            case "EF08":
                Log.d("chart_massage", dataStr);
                Log.d("chart_massage", "" + StringUtils.getIntDecompose(dataStr, 4));
                int hour = StringUtils.getIntDecompose(dataStr, 3);
                if (hour < 0 || hour >= lists_BiaoJI.size()) {
                    break;
                }
                List<IncomeBean> incomeBeans = new ArrayList<IncomeBean>();
                Map<Integer, List<IncomeBean>> listHashMap = new HashMap<Integer, List<IncomeBean>>();
                for (int j = 0; j < 8; j++) {

                    IncomeBean incomeBean = new IncomeBean(StringUtils.getIntDecompose(dataStr, 4 + j), j + "");
                    incomeBeans.add(incomeBean);
                }
                listHashMap.put(hour, incomeBeans);

                hourValues.put(hour, incomeBeans);
                //key做标记 赋值--做标记
                lists_BiaoJI.set(hour, 0);
                // Nothing is redrawn until every hour has arrived. A repeated hour replaces its
                // values without counting twice.
                if (isJieShouWanBi()) {
                    // A check still pending after this finds every flag set and only closes the
                    // dialog.
                    handler_send_data.removeMessages(currentTime);
                    // channelCurves is cleared and refilled in place. currentScheme may hold the
                    // same list object, so it is emptied and refilled too.
                    channelCurves.clear();
                    // The map hourValues is hour → 8 channel values. This loop transposes it into
                    // channelCurves as channel → 24 hourly values, the layout that addEntry,
                    // setColorView and setProgressData read as channelCurves.get(channel).get(hour).
                    // Every key from 0 to 23 is present here, because an hour's flag turns 0 only
                    // together with hourValues.put.
                    for (int i = 0; i < 8; i++) { //循环8路
                        List<IncomeBean> channelValues = new ArrayList<IncomeBean>();
                        for (int j = 0; j < 24; j++) { //循环24小时
                            IncomeBean incomeBean = new IncomeBean(hourValues.get(j).get(i).getValue(), hourValues.get(j).get(i).getTradeDate());
                            channelValues.add(incomeBean);
                        }
                        channelCurves.add(channelValues);
                    }
                    // Channels the current road lacks are zeroed: 6 and 7 for road 2, and 4..7 for
                    // road 3. Example on road 3: channel 5 at hour 12 valued 80 becomes 0.
                    switch (((MainActivity) getActivity()).getRoad()) {
                        case 1:
                            break;
                        case 2:
                            for (int i = 0; i < channelCurves.size(); i++) {
                                for (int j = 0; j < channelCurves.get(i).size(); j++) {
                                    if (i == 6 || i == 7) {
                                        channelCurves.get(i).get(j).setValue(0);
                                    }
                                }
                            }
                            break;
                        case 3:
                            for (int i = 0; i < channelCurves.size(); i++) {
                                for (int j = 0; j < channelCurves.get(i).size(); j++) {
                                    if (i == 4 || i == 5 || i == 6 || i == 7) {
                                        channelCurves.get(i).get(j).setValue(0);
                                    }
                                }
                            }
                            break;
                    }
                    currentScheme = channelCurves;

                    // All three charts are redrawn from the same channelCurves.
                    showLineChart(channelCurves, 1);
                    showLineChart(channelCurves, 2);
                    showLineChart(channelCurves, 3);
                    loadingDialog.dismiss();
                }
                break;
        }
    }


    public List<DatagramPacketEntity> getDatagramPacketList() {
        // Returns MainActivity's datagramPacketEntityList field as it is, and needs the fragment
        // to be attached.
        return ((MainActivity) getActivity()).datagramPacketEntityList;
    }

    /**
     * 判断是否接收 完毕
     *
     * @return
     */
    public boolean isJieShouWanBi() {
        // True when no flag is -1, and an empty flag list also gives true. Example: 23 flags at 0
        // and one at -1 returns false.
        boolean result = true;
        for (int i = 0; i < lists_BiaoJI.size(); i++) {
            if (lists_BiaoJI.get(i) == -1) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * 初始化标记list
     */
    public void initBiaoJiList() {
        // Creates 24 flags, all -1, one per hour. EF08 sets an hour's flag to 0 when its values
        // are stored.
        lists_BiaoJI.clear();
        for (int i = 0; i < 24; i++) {
            lists_BiaoJI.add(-1);
        }

    }

    /**
     * 选择的设备变化时更新显示的IP
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(MessageEvent.onSelectDeviceIp event) {
        // Posted by onClickOk. It rewrites the label with the "No.1:" prefix and the first
        // selected address, and leaves it unchanged when nothing is selected.
        if (event == null) {
            return;
        }
        if (!"select_setting_messages".equals(event.getCode())) {
            return;
        }
        if (PublicStaticData.current_ip_adapter_auto.size() > 0) {
            tvIp.setText("No.1:" + StringUtils.getIp(PublicStaticData.current_ip_adapter_auto.get(0).getAddress()));
        }
    }
}
