/*
 * Drives the app's main screen: three tab fragments share one container, a UDP server runs on a
 * thread pool, and menu and popup choices become hex command strings posted as events.
 * onMessageContent chooses destinations for each command from PublicStaticData, starts one
 * SendMessageThread per destination and logs each send. The channel count (road) is stored in
 * preferences as Eight, Six or Four and pushed to HomeFragment and ChartFragment through setWays.
 * initData must run once in onCreate after ButterKnife.bind, because it uses the bound views and
 * builds the fragments, server and popups the callbacks rely on. onDestroy then undoes the event
 * registration, the multicast lock and the server.
 */
package com.FenviRen;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenviRen.activity.LogActivity;
import com.FenviRen.activity.ToConfigureActivity;
import com.FenviRen.base.MyApplacation;
import com.FenviRen.base.MyBaseActivity;
import com.FenviRen.fragment.ChartFragment;
import com.FenviRen.fragment.HomeFragment;
import com.FenviRen.fragment.MeFragment;
import com.FenviRen.runtimepermissions.PermissionUtils;
import com.FenviRen.udpsocket.SendMessageThread;
import com.FenviRen.udpsocket.UDPServer;
import com.FenviRen.utils.DateUtil;
import com.FenviRen.utils.ImageUtils;
import com.FenviRen.utils.PublicStaticData;
import com.FenviRen.utils.SPUtils;
import com.FenviRen.utils.ScreenManager;
import com.FenviRen.utils.StringUtils;
import com.FenviRen.utils.ToastUtils;
import com.FenviRen.utils.eventbus.EventBusUtil;
import com.FenviRen.utils.eventbus.MessageEvent;
import com.FenviRen.utils.eventbus.eventbusentity.DatagramPacketEntity;
import com.FenviRen.utils.eventbus.eventbusentity.MessageContent;
import com.FenviRen.utils.language.LanguageType;
import com.FenviRen.utils.language.LanguageUtil;
import com.FenviRen.utils.umeng.umengUtils;
import com.FenviRen.view.LampPopupWindow;
import com.FenviRen.view.PopupWindowUtils;
import com.FenviRen.view.ProductModelPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the three tab fragments, runs the UDP receiving server and the outgoing send path, and
 * keeps a text log of sent and received packets in logBuffer. Outgoing commands arrive as
 * "send_messages" events and are sent from onMessageContent.
 */
public class MainActivity extends MyBaseActivity {
    /**
     * The three icon and label pairs make up the bottom tab bar; setBottomColor and
     * removeBottomColor swap their image and text colour.
     */
    @Bind(R.id.main_iv_1)
    ImageView mainIv1;
    @Bind(R.id.main_tv_1)
    TextView mainTv1;
    @Bind(R.id.main_iv_2)
    ImageView mainIv2;
    @Bind(R.id.main_tv_2)
    TextView mainTv2;
    @Bind(R.id.main_iv_3)
    ImageView mainIv3;
    @Bind(R.id.main_tv_3)
    TextView mainTv3;
    /**
     * Title bar views: the right text opens the menu popup, the title text shows the version and
     * opens the log, and the back button shows the logo and logs device info.
     */
    @Bind(R.id.tv_title_right)
    TextView titleTvRight;
    @Bind(R.id.title_tv_title)
    TextView titleTvTitle;
    @Bind(R.id.title_ibtn_back)
    ImageButton titleIbtnBack;
    /**
     * Fragment页面。
     */
    private HomeFragment homeFragment;
    private ChartFragment chartFragment;
    private MeFragment meFragment;
    /**
     * Indexed by tab number 0 to 2, the same numbering used by index and currentTabIndex, so
     * fragmentControl depends on this order.
     */
    private Fragment[] fragments;
    /**
     * 底部默认索引，默认选择第一个
     */
    private int index = 0;
    /**
     * The tab actually shown; fragmentControl copies index into it only after the swap, and it is
     * also passed to setWays.
     */
    public int currentTabIndex = 0;
    /**
     * Time of the last back press that showed the exit hint, used by onKeyDown's two-second
     * double-press rule.
     */
    private long exitTime = 0;
    /**
     * 1:八路 2:六路 3:四路
     */
    public int road = 1;
    /**
     * 广播模式
     */
    private WifiManager.MulticastLock lock;

    /**
     * Port choice dialog; its applicationPort starts from the saved BINDPORT preference and is
     * updated on each confirm.
     */
    private ProductModelPopupWindow portPopupWindow;

    private PopupWindowUtils popupWindowUtils;

    /**
     * Numeric input popup; only its type "5" input is acted on in onClickok.
     */
    private LampPopupWindow lampPopupWindow;

    /** The receiving server and its pool, stopped in onDestroy. */
    private ExecutorService exec;
    private UDPServer server;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since bind fetches every required view
        // from it.
        setBaseContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        //初始化控件
        initData();
        // Attached after initData returns, this listener replaces the one initData put on the same
        // view, so a long press shows this toast.
        titleTvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ToastUtils.getInstance();
                ToastUtils.showMessage("打包日期：2022.03.23");
                return true;
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, so nothing after this point may touch them.
        ButterKnife.unbind(this);
        EventBusUtil.unregister(this);
        // lock is null only if initData never got as far as acquiring it.
        if (lock!=null){
            //释放广播
            lock.release();
        }
        // Ends the receiving thread and frees its port, so the next activity can bind it.
        if (server != null) {
            server.setLife(false);
            exec.shutdown();
        }
    }

    /**
     * 初始化控件
     */
    public void initData() {
        // Registration makes the three @Subscribe methods receive events; onDestroy unregisters.
        EventBusUtil.register(this);
        /**
         * //定义多播锁，用于广播
         */
        WifiManager manager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // A held multicast lock lets the Wi-Fi interface pass multicast packets to the app instead
        // of filtering them, which the UDP server needs; it stays held until onDestroy.
        lock = manager.createMulticastLock("test wifi");
        //获得多播锁
        lock.acquire();

        // The title becomes "v " plus the installed versionName; if the lookup fails the title
        // keeps the text from the layout.
        PackageManager pm = getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            titleTvTitle.setText("v " + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        requestPermission();
        // All three fragments are created now but only the first is added; fragmentControl adds
        // the others the first time they are chosen.
        homeFragment = new HomeFragment();
        chartFragment = new ChartFragment();
        meFragment = new MeFragment();
        fragments = new Fragment[]{homeFragment,chartFragment,meFragment};
        // index is still 0 here, so this highlights the first tab to match the fragment shown
        // below.
        setBottomColor();
        /**添加Fragment，默认显示homeFragment页面*/
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_fl_content,fragments[index]).show(fragments[index]).commit();
        // The server runs on a pool thread, keeping its receive loop off the main thread;
        // onDestroy ends it with setLife(false) and shuts the pool down.
        exec = Executors.newCachedThreadPool();
        //创建一个服务器，等待接收客户端连接
        server = new UDPServer(PublicStaticData.PORT8080);
        exec.execute(server);//在这里启动了接受线程，等待客户端连接
        /**
         * 添加popupWindow
         */
        popupWindowUtils = new PopupWindowUtils();
        popupWindowUtils.initData(this);
        // Positions map to menu items. The listener uses lampPopupWindow and
        // portPopupWindow, which are created further down this method, so it relies on no
        // click arriving before initData returns.
        popupWindowUtils.setOnClickItemTypeListener(new PopupWindowUtils.OnClickItemTypeListener() {
            @Override
            public void onClickText(String text, int position) {
                switch (position) {
                    case 0:
                        ToConfigureActivity.toActivity(MainActivity.this);
                        break;
                    case 1:
                        // Builds the time command from "fa02", the hour and minute strings and
                        // sixteen zeros; if supplement returns null for either part nothing is
                        // sent.
                        String hour = StringUtils.supplement(DateUtil.getDateHour());
                        String minute = StringUtils.supplement(DateUtil.getDateMinute());
                        if (hour != null && minute != null) {
                            EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa02" + hour + minute + "0000000000000000")));
                        }
                        break;
                    case 2:
                        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa0100000000000000000000")));
                        break;
                    case 3:
                        // Menu choices of channel count pass mark 0, so both fragments are updated
                        // and the choice is saved.
                        initEight(0);
                        break;
                    case 4:
                        initSix(0);
                        break;
                    case 5:
                        initFour(0);
                        break;
                    case 6:
                        changeLanguage(LanguageType.CHINESE.getLanguage());
                        break;
                    case 7:
                        changeLanguage(LanguageType.ENGLISH.getLanguage());
                        break;
                    case 8:
                        // The menu popup is closed first so the input popup does not open on top
                        // of it.
                        if (popupWindowUtils.getPopupIsShow()){
                            popupWindowUtils.setDestroyPopup();
                        }
                        //扇子温差 类型
                        lampPopupWindow.setType("5");
                        //如果弹出窗口已显示
                        if (lampPopupWindow.getPopupIsShow()) {
                            lampPopupWindow.setDestroyPopup();
                        } else {
                            lampPopupWindow.showPopupWindowUtils(MainActivity.this,
                                    getWindow().getDecorView(),
                                    getResources().getString(R.string.fan_time_difference));
                        }
                        break;
                    case 9:
                        changeLanguage(LanguageType.CHINESE_TW.getLanguage());
                        break;
                    case 10:
                        //服务器端口号
                        // 如果弹出窗口已显示
                        if (portPopupWindow.getPopupIsShow()) {
                            portPopupWindow.setDestroyPopup();
                        } else {
                            portPopupWindow.showPopupWindowUtils(MainActivity.this, getWindow().getDecorView());
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        /**
         * 端口号设置弹框
         */
        portPopupWindow = new ProductModelPopupWindow(MyApplacation.getContext());
        portPopupWindow.initData(4);
        // Becomes the empty string when no BINDPORT preference has been saved.
        portPopupWindow.applicationPort = getOfflineData(1);
        // 动态弹出窗口确定点击事件
        portPopupWindow.setOnClickItemTypeListener(new ProductModelPopupWindow.OnClickItemTypeListener() {
            @Override
            public void onClickOk(int selectedIndex, String applicationPort) {
                String port;
                // Index 1 picks BindPort10001. Index 0 and any unknown index both fall back to
                // BindPort8080. The preference is written, and the wheel opens on it next time.
                switch (selectedIndex) {
                    case 0:
                        port = PublicStaticData.BindPort8080;
                        break;
                    case 1:
                        port = PublicStaticData.BindPort10001;
                        break;
                    default:
                        port = PublicStaticData.BindPort8080;
                        break;
                }
                ToastUtils.getInstance();
                // Only the preference and the dialog's value change here; the server started in
                // initData keeps using PORT8080.
                ToastUtils.showMessage(getString(R.string.modify_port));
                SPUtils.savePreference(MyApplacation.getContext(), SPUtils.BINDPORT, port);
                portPopupWindow.applicationPort = port;
            }

            @Override
            public void onClickCancel() {

            }
        });

        lampPopupWindow = new LampPopupWindow();
        lampPopupWindow.setOnClickItemTypeListener(new LampPopupWindow.OnClickItemTypeListener() {
            @Override
            public void onClickok(String type, String content) {
                // num is computed before any check: empty content is treated as 0, and content
                // that is not an integer makes parseInt throw NumberFormatException.
                String num = StringUtils.supplement(StringUtils.decimalToHex(TextUtils.isEmpty(content) ? 0 : Integer.parseInt(content)));
                switch (type) {
                    case "5":
                        // The 0 to 23 check runs only when content is non-empty and num is longer
                        // than one character; an out-of-range value shows a toast and leaves the
                        // switch without sending, and the popup stays open.
                        if (!TextUtils.isEmpty(content) && num.length() > 1){
                            if (Integer.parseInt(content) > 23 || Integer.parseInt(content) < 0){
                                ToastUtils.getInstance();
                                ToastUtils.showMessage(getResources().getString(R.string.data_out_of_range));
                                break;
                            }
                        }
                        // The command is "fa1a1a", then num, then sixteen zeros; the popup is
                        // dismissed only after a send.
                        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
                                new MessageContent("fa1a1a" + num + "0000000000000000")));
                        if (lampPopupWindow.getPopupIsShow()){
                            lampPopupWindow.setDismiss();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onClickCancel() {

            }
        });
        // Loads the logo image into the back button.
        ImageUtils.loadClipImage(this, R.mipmap.logo, titleIbtnBack);

        // This listener is replaced by the one onCreate sets after initData returns.
        titleTvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ToastUtils.getInstance();
                ToastUtils.showMessage("打包日期：2020.05.18");
                return true;
            }
        });
    }

    /**
     * 获取缓存数据
     *
     * @param type
     */
    private String getOfflineData(int type) {
        // Only type 1 is handled; any other type returns the empty string.
        String data = "";
        switch (type) {
            case 1:
                //服务器端口
                if (SPUtils.getPreference(MyApplacation.getContext(), SPUtils.BINDPORT) != null) {
                    data = SPUtils.getPreference(MyApplacation.getContext(), SPUtils.BINDPORT);
                }
                break;
        }
        return data;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs on every return from the stopped state, before the activity is shown again.
        homeFragment.searchIfUnconnected();
    }

    /**
     * 按缓存的路数通知Fragment，mark 1 第一个Fragment 2 第二个 其他 全部
     *
     * @param mark
     */
    public void setRoad(int mark) {
        // An empty, missing or unknown stored value falls back to eight channels; for example, a
        // stored "Six" with mark 1 calls initSix(1), which updates only homeFragment.
        String data = SPUtils.getPreference(MyApplacation.getContext(), SPUtils.ROAD);
        if (!TextUtils.isEmpty(data)) {
            switch (data) {
                case "Eight":
                    initEight(mark);
                    break;
                case "Six":
                    initSix(mark);
                    break;
                case "Four":
                    initFour(mark);
                    break;
                default:
                    initEight(mark);
                    break;
            }
        } else {
            initEight(mark);
        }
    }

    /**
     * 初始化八路
     */
    public void initEight(int mark) {
        // mark 1 updates homeFragment only, mark 2 only chartFragment, and any other value both;
        // the choice is saved so setRoad can restore it later.
        road = 1;
        //告诉各个Fragment当前路数
        if (mark == 1) {
            homeFragment.setWays(road, currentTabIndex);
        } else if (mark == 2) {
            chartFragment.setWays(road, currentTabIndex);
        } else {
            homeFragment.setWays(road, currentTabIndex);
            chartFragment.setWays(road, currentTabIndex);
        }
        SPUtils.savePreference(this, SPUtils.ROAD, "Eight");
    }

    /**
     * 初始化六路
     */
    public void initSix(int mark) {
        // Same as initEight, with road 2 and the stored value "Six".
        road = 2;
        //告诉各个Fragment当前路数
        if (mark == 1) {
            homeFragment.setWays(road, currentTabIndex);
        } else if (mark == 2) {
            chartFragment.setWays(road, currentTabIndex);
        } else {
            homeFragment.setWays(road, currentTabIndex);
            chartFragment.setWays(road, currentTabIndex);
        }
        SPUtils.savePreference(this, SPUtils.ROAD, "Six");
    }

    /**
     * 初始化四路
     */
    public void initFour(int mark) {
        // Same as initEight, with road 3 and the stored value "Four".
        road = 3;
        //告诉各个Fragment当前路数
        if (mark == 1) {
            homeFragment.setWays(road, currentTabIndex);
        } else if (mark == 2) {
            chartFragment.setWays(road, currentTabIndex);
        } else {
            homeFragment.setWays(road, currentTabIndex);
            chartFragment.setWays(road, currentTabIndex);
        }
        SPUtils.savePreference(this, SPUtils.ROAD, "Four");
    }

    /**
     * 语言切换入口
     *
     * @param language
     */
    private void changeLanguage(String language) {
        // Below API N the app locale is changed here directly; on N and later this method only
        // stores the preference.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            LanguageUtil.changeAppLanguage(MyApplacation.getContext(), language);
        }
        SPUtils.savePreference(this, SPUtils.LANGUAGE, language);
        // The device is told too: "en" and any unknown code send the command ending in 01 after
        // fa1b1b, while "zh" and "zh_TW" send the one ending in 00; each case shows its own toast.
        switch (language) {
            case "en":
                EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa1b1b010000000000000000")));
                ToastUtils.getInstance();
                ToastUtils.showMessage(getResources().getString(R.string.language_e));
                break;
            case "zh":
                EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa1b1b000000000000000000")));
                ToastUtils.getInstance();
                ToastUtils.showMessage(getResources().getString(R.string.language_z));
                break;
            case "zh_TW":
                EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa1b1b000000000000000000")));
                ToastUtils.getInstance();
                ToastUtils.showMessage(getResources().getString(R.string.language_zh_rtw));
                break;
            default:
                EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa1b1b010000000000000000")));
                ToastUtils.getInstance();
                ToastUtils.showMessage(getResources().getString(R.string.language_e));
                break;
        }
    }

    @OnClick({R.id.main_ll_1, R.id.main_ll_2, R.id.main_ll_3, R.id.title_ibtn_back, R.id.tv_title_right, R.id.title_tv_title})
    public void onViewClicked(View view) {
        // Tab clicks set index and call fragmentControl, which does nothing when that tab is
        // already shown.
        switch (view.getId()) {
            case R.id.main_ll_1:
                index = 0;
                fragmentControl();
                break;
            case R.id.main_ll_2:
                index = 1;
                fragmentControl();
                break;
            case R.id.main_ll_3:
                index = 2;
                fragmentControl();
                break;
            case R.id.title_ibtn_back:
                Log.d("deviceInfo", umengUtils.getDeviceInfo(this));
                break;
            case R.id.tv_title_right:
                if (popupWindowUtils.getPopupIsShow()) {
                    popupWindowUtils.setDestroyPopup();
                } else {
                    popupWindowUtils.showPopupWindowUtils(MainActivity.this, titleTvRight);
                }
                break;
            case R.id.title_tv_title:
                // Passes a copy of logBuffer as a string extra, so entries appended later do not
                // reach an already open LogActivity.
                startActivity(new Intent(this, LogActivity.class).putExtra("log", logBuffer.toString()));
                break;
            default:
                break;
        }
    }

    //获取当前路数
    public int getRoad() {
        return road;
    }

    //获取当前选择框
    public int getCurrentTabIndex() {
        return currentTabIndex;
    }

    /**
     * 切换Fragment显示
     **/
    public void fragmentControl() {
        if (currentTabIndex != index) {
            // Order matters: removeBottomColor reads the old currentTabIndex and setBottomColor
            // reads the new index, so currentTabIndex changes only at the end. Going from tab 0 to
            // 2, tab 0 turns black, tab 2 turns white, fragments[0] is hidden, and fragments[2] is
            // added if needed and shown.
            removeBottomColor();
            setBottomColor();
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            // Hiding rather than removing keeps every added fragment alive between switches, so
            // each is added only once.
            if (!fragments[index].isAdded()) {
                trx.add(R.id.main_fl_content, fragments[index]);
            }
            trx.show(fragments[index]).commit();
            currentTabIndex = index;
        }
    }

    /**
     * 设置选中状态颜色。
     **/
    private void setBottomColor() {
        switch (index) {
            case 0:
                mainIv1.setImageResource(R.mipmap.home002);
                mainTv1.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                mainIv2.setImageResource(R.mipmap.ekg002);
                mainTv2.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                mainIv3.setImageResource(R.mipmap.fan002);
                mainTv3.setTextColor(getResources().getColor(R.color.white));
                break;
            default:
                break;
        }
    }

    /**
     * 恢复未选中状态颜色。
     */
    private void removeBottomColor() {
        switch (currentTabIndex) {
            case 0:
                mainIv1.setImageResource(R.mipmap.home001);
                mainTv1.setTextColor(getResources().getColor(R.color.black));
                break;
            case 1:
                mainIv2.setImageResource(R.mipmap.ekg001);
                mainTv2.setTextColor(getResources().getColor(R.color.black));
                break;
            case 2:
                mainIv3.setImageResource(R.mipmap.fan001);
                mainTv3.setTextColor(getResources().getColor(R.color.black));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A press more than 2000 ms after the last recorded one shows a hint and records the
            // time; one within 2000 ms closes all activities. Presses at 0 and 1500 ms exit, while
            // presses at 0 and 2500 ms only show the hint twice.
            if (System.currentTimeMillis() - exitTime > 2000) {
                showMessage(getResources().getString(R.string.press_once));
                exitTime = System.currentTimeMillis();
            } else {
                ScreenManager.getInstance().finishAllActivity();
            }
            // Returning true consumes the back key, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Text log shared by incoming and outgoing packets; onSelectClearLog swaps in a new buffer
     * rather than emptying this one.
     */
    private StringBuffer logBuffer = new StringBuffer();
    public List<DatagramPacketEntity> datagramPacketEntityList = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(MessageEvent.onDatagramPacket event) {
        if (event != null) {
            // The line holds the time, the sender's address and port, and the payload as hex cut
            // to getLength, because getData returns the whole receive buffer.
            String massageLog = DateUtil.getDate() + ":" + "  IP=>" + event.getDatagramPacket().getAddress() + " 端口=>" + event.getDatagramPacket().getPort() + "\n" + "      " + " 接收 =====>" + UDPServer.bytesToHexString(event.getDatagramPacket().getData(), event.getDatagramPacket().getLength());
            // The test runs on the whole line, including address text, and lines containing EF01
            // or EF14 are left out of the log.
            if (!massageLog.contains("EF01") && !massageLog.contains("EF14")) {
                logBuffer.append(massageLog + "\n\n");
                switch (event.getCode()) {
                    case "send_messages":
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(MessageEvent.onSelectClearLog event) {
        // Replacing the buffer clears the log for the next LogActivity opened; an open one keeps
        // the copy it was given.
        logBuffer = new StringBuffer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageContent(MessageEvent.onMessageContent event) {
        if (event != null) {
            switch (event.getCode()) {
                /**
                 * 发送消息
                 */
                case "send_messages":
                    // The exact string effa00020304050607080000 goes only to PublicStaticData.IP
                    // and PORT.
                    String data = event.getMessageContent().getMessageText();
                    if (!TextUtils.isEmpty(data) && data.equals("effa00020304050607080000")) {
                        SendMessageThread send = new SendMessageThread(StringUtils.toBytes(data), PublicStaticData.IP, PublicStaticData.PORT);
                        // One new thread per packet keeps network I/O off the main thread, where
                        // this subscriber runs.
                        new Thread(send).start();
                        sendLog(data, PublicStaticData.IP, PublicStaticData.PORT);
                    } else if (!TextUtils.isEmpty(data) && ("fa09".equals(data.substring(0, 4)) || "fa07".equals(data.substring(0, 4)) || "fa06".equals(data.substring(0, 4)) || "fa08".equals(data.substring(0, 4)))) {
                        for (int i = 0; i < PublicStaticData.current_ip_adapter.size(); i++) {
                            SendMessageThread send = new SendMessageThread(StringUtils.toBytes(data), PublicStaticData.current_ip_adapter.get(i).getAddress(), PublicStaticData.current_ip_adapter.get(i).getPort());
                            new Thread(send).start();
                            sendLog(data, PublicStaticData.current_ip_adapter.get(i).getAddress(), PublicStaticData.current_ip_adapter.get(i).getPort());
                        }
                    } else {
                        // Everything else goes to each entry of current_ip_adapter_auto; for
                        // example, a "fa02" command with two entries starts two threads and writes
                        // two log lines.
                        for (int i = 0; i < PublicStaticData.current_ip_adapter_auto.size(); i++) {
                            SendMessageThread send = new SendMessageThread(StringUtils.toBytes(data), PublicStaticData.current_ip_adapter_auto.get(i).getAddress(), PublicStaticData.current_ip_adapter_auto.get(i).getPort());
                            new Thread(send).start();
                            sendLog(data, PublicStaticData.current_ip_adapter_auto.get(i).getAddress(), PublicStaticData.current_ip_adapter_auto.get(i).getPort());
                        }
                        // With no auto entries the command still goes out, to the default IP and
                        // PORT.
                        if (PublicStaticData.current_ip_adapter_auto.size() == 0) {
                            SendMessageThread send = new SendMessageThread(StringUtils.toBytes(data), PublicStaticData.IP, PublicStaticData.PORT);
                            new Thread(send).start();
                            sendLog(data, PublicStaticData.IP, PublicStaticData.PORT);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void requestPermission() {
        // If the permission is already granted nothing happens. After an earlier refusal, the
        // explanation dialog's OK button asks again with request code 1. In the don't-ask-again
        // case it asks directly with code 2.
        PermissionUtils.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, new PermissionUtils.PermissionCheckCallBack() {

            @Override
            public void onHasPermission() {
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                showExplainDialog(permission, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtils.requestPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, 1);
                    }
                });
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, 2);
            }
        });
    }

    private void showExplainDialog(String[] permission, DialogInterface.OnClickListener onClickListener) {
        // The dialog has only a positive button, and the permission array is not shown in it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.application_authority)).setMessage(getString(R.string.we_need_you_to_turn_on_location_permissions)).setPositiveButton(getString(R.string.ok), onClickListener).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Both request codes handle the result the same way: a toast appears only when the grant
        // failed.
        switch (requestCode) {
            case 1:
                if (!PermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    Toast.makeText(this, getString(R.string.location_permission_acquisition_failed), Toast.LENGTH_SHORT).show();
                }
                break;

            case 2:

                if (!PermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    Toast.makeText(this, getString(R.string.location_permission_acquisition_failed), Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;

        }
    }

    /**
     * Increased by one in each sendLog call.
     */
    int sentCount = 0;

    public void sendLog(String massage, String ip, int port) {
        // Each entry gives the time, the target IP and port, and the hex command text as sent.
        String massageLog = DateUtil.getDate() + ":  " + "IP" + " => " + ip + " 端口 => " + port + "\n"
                + "       " + "发送" + " => " + massage;
        sentCount++;
        // Each sent line goes to logcat and to logBuffer.
        Log.d("MassageLog 发送消息：", massageLog);
        logBuffer.append(massageLog + "\n\n");
    }
}
