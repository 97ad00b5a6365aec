/*
 * Runs a device control screen that shows one of three slider sets (eight, six or four channels,
 * each 0 to 100), picked by the host activity's road value, and turns slider moves into hex
 * command strings posted on EventBus with code "send_messages". Each slider change updates its
 * percent label, its seekBarNum field and the lists_seekBar snapshot, but a command goes out only
 * when a touch ends or a plus/minus button is pressed. Device discovery posts a broadcast string
 * five times on a background-thread and Handler schedule. "EFFA" replies are collected into
 * MainActivity's shared datagramPacketEntityList, and copies of that list feed two selection
 * popups that write into PublicStaticData.current_ip_adapter_auto and current_ip_adapter. Other
 * reply types ("EF01", "EF02", "EF07", "EF14") update the time and temperature labels, the mode
 * checkboxes and the sliders of the current road.
 */
package com.FenviRen.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenviRen.MainActivity;
import com.FenviRen.R;
import com.FenviRen.base.MyBaseFragment;
import com.FenviRen.udpsocket.UDPServer;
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
import com.FenviRen.view.SelectManualPopupWindow;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every path casts getActivity() to MainActivity, so this fragment only works inside that activity
 * and while it is attached.
 */
public class HomeFragment extends MyBaseFragment {
	/**
	 * Eight-channel set, shown in arlLamp. sb1 to sb8 send command slots "0" to "7" through
	 * setSeekBarNum.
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
	 * Six-channel set, shown in arlLamp6. sb16 to sb66 reuse slots "0" to "5" through
	 * setSeekBarNum6, so sb16 and sb1 build the same command prefix.
	 */
	@Bind(R.id.sb_1_6)
	SeekBar sb16;
	@Bind(R.id.sb_2_6)
	SeekBar sb26;
	@Bind(R.id.sb_3_6)
	SeekBar sb36;
	@Bind(R.id.sb_4_6)
	SeekBar sb46;
	@Bind(R.id.sb_5_6)
	SeekBar sb56;
	@Bind(R.id.sb_6_6)
	SeekBar sb66;
	/**
	 * Four-channel set, shown in arlLamp4. sb14 to sb44 reuse slots "0" to "3" through
	 * setSeekBarNum4.
	 */
	@Bind(R.id.sb_1_4)
	SeekBar sb14;
	@Bind(R.id.sb_2_4)
	SeekBar sb24;
	@Bind(R.id.sb_3_4)
	SeekBar sb34;
	@Bind(R.id.sb_4_4)
	SeekBar sb44;
	@Bind(R.id.tv_manual_selection)
	TextView tvManualSelection;
	@Bind(R.id.tv_equipment_time)
	TextView tvEquipmentTime;
	@Bind(R.id.tv_equipment_temperature)
	TextView tvEquipmentTemperature;
	@Bind(R.id.tv_set_selection)
	TextView tvSetSelection;
	@Bind(R.id.arl_lamp)
	AutoLinearLayout arlLamp;
	@Bind(R.id.arl_lamp_6)
	AutoLinearLayout arlLamp6;
	@Bind(R.id.arl_lamp_4)
	AutoLinearLayout arlLamp4;
	/**
	 * Percent labels, one per slider. Each is written only from its slider's onProgressChanged, as
	 * the progress followed by "%".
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
	@Bind(R.id.tv_color_1_4)
	TextView tvColor14;
	@Bind(R.id.tv_color_2_4)
	TextView tvColor24;
	@Bind(R.id.tv_color_3_4)
	TextView tvColor34;
	@Bind(R.id.tv_color_4_4)
	TextView tvColor44;
 	/**
 	 * Three mode checkboxes. The click handlers and EF01 replies keep exactly one of them checked.
 	 */
 	@Bind(R.id.cb_pattern_1)
	CheckBox cbPattern1;
	@Bind(R.id.cb_pattern_2)
	CheckBox cbPattern2;
    @Bind(R.id.cb_pattern_3)
    CheckBox cbPattern3;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Shown while mode 2 is active and hidden for mode 1. Mode 3 leaves it as it was.
     */
    @Bind(R.id.view)
    View mask;
	/**
	 * Last progress seen for each slider, written by onProgressChanged. The plus/minus buttons and
	 * the setSeekBarNum methods read these fields, not the SeekBar itself, when they build values.
	 */
	private int seekBarNum1 = 0, seekBarNum2 = 0, seekBarNum3 = 0, seekBarNum4 = 0, seekBarNum5 = 0, seekBarNum6 = 0, seekBarNum7 = 0, seekBarNum8 = 0;
	private int seekBarNum16 = 0, seekBarNum26 = 0, seekBarNum36 = 0, seekBarNum46 = 0, seekBarNum56 = 0, seekBarNum66 = 0;
	private int seekBarNum14 = 0, seekBarNum24 = 0, seekBarNum34 = 0, seekBarNum44 = 0;
	/**
	 * Both popups are created in initView and receive fresh copies of the device list on every new
	 * "EFFA" reply.
	 */
	private SelectAutoPopupWindow selectAutoPopupWindow;
	private SelectManualPopupWindow selectManualPopupWindow;
	/**
	 * Created in initView before the first searchDevice(true), which calls show on it. The
	 * Handler's last discovery round dismisses it.
	 */
	private LoadingDialog loadingDialog = null;
	private int resumeCount = 0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated with no parent.
		View view = inflater.inflate(R.layout.fragment_home, null);
		// Binding has to happen before initView and the listener setup, because both dereference
		// the bound views.
		ButterKnife.bind(this, view);
		// Registered before initView starts the first search, so the "EFFA" replies to that search
		// reach onEventReceived.
		EventBusUtil.register(this);
		initView();
		// The listeners are attached after initView has zeroed every bar, so that reset does not
		// trigger label updates or saveProgressList.
		initSeekBarListeners();
		initSeekBarListeners6();
		initSeekBarListeners4();
		((MainActivity) getActivity()).setRoad(1);
		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// When the fragment becomes visible again, a search runs without the loading dialog, but
		// only if no device has been found yet.
		if (!hidden) {
			searchIfUnconnected();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (resumeCount > 0) {
			resumeCount += 1;
		}
	}

	/**
	 * Public entry point, also reached from the onSearchDevice event. An empty shared list means
	 * nothing has answered yet, so a quiet five-round search is started. Otherwise nothing
	 * happens.
	 */
	public void searchIfUnconnected() {
		if (getDatagramPacketList().size() == 0) {
			searchDevice(false);
		}
	}

	private void initView() {
		sb1.setProgress(0);
		sb2.setProgress(0);
		sb3.setProgress(0);
		sb4.setProgress(0);
		sb5.setProgress(0);
		sb6.setProgress(0);
		sb7.setProgress(0);
		sb8.setProgress(0);
		sb16.setProgress(0);
		sb26.setProgress(0);
		sb36.setProgress(0);
		sb46.setProgress(0);
		sb56.setProgress(0);
		sb66.setProgress(0);
		sb14.setProgress(0);
		sb24.setProgress(0);
		sb34.setProgress(0);
		sb44.setProgress(0);

		// The auto popup's OK handler runs only while the activity's currentTabIndex is 0. It
		// rebuilds current_ip_adapter_auto from the entries flagged isSelect, and
		// ListUtils.listContains drops duplicates.
		selectAutoPopupWindow = new SelectAutoPopupWindow();
		selectAutoPopupWindow.setOnClickItemTypeListener(new SelectAutoPopupWindow.OnClickItemTypeListener() {
			@Override
			public void onClickOk(List<DatagramPacketEntity> datagramPacketEntities) {
				if (((MainActivity) getActivity()).currentTabIndex == 0) {
                    // Clearing first makes the list reflect only this confirmation. If nothing was
                    // flagged, the list stays empty.
                    PublicStaticData.current_ip_adapter_auto.clear();
                    for (int i = 0; i < datagramPacketEntities.size(); i++) {
                        if (datagramPacketEntities.get(i).isSelect) {
                            if (!ListUtils.listContains(PublicStaticData.current_ip_adapter_auto,  datagramPacketEntities.get(i))) {
                                PublicStaticData.current_ip_adapter_auto.add(datagramPacketEntities.get(i));
                            }
                        }
                    }
                    // The label shows the first selected entry's IP. With no selection it falls
                    // back to the first listed entry's IP, although that entry is not added to the
                    // list. For example, entries A (unselected) and B (selected) give B's IP.
                    if (PublicStaticData.current_ip_adapter_auto.size() > 0) {
                        tvSetSelection.setText(StringUtils.getIp(PublicStaticData.current_ip_adapter_auto.get(0).getAddress()));
                    } else {
                        if (datagramPacketEntities.size() > 0) {
                            tvSetSelection.setText(StringUtils.getIp(datagramPacketEntities.get(0).getAddress()));
                        }
                    }
                    // The selection event is handled by this fragment's own
                    // onEventReceived(onSelectDeviceIp), which re-applies the label only when the
                    // auto list is non-empty.
                    EventBus.getDefault().post(new MessageEvent.onSelectDeviceIp("select_setting_messages"));
				}
			}

			@Override
			public void onClickCancel() {

			}
		});
		// The manual popup's OK handler rebuilds current_ip_adapter the same way, but with no tab
		// check.
		selectManualPopupWindow = new SelectManualPopupWindow();
		selectManualPopupWindow.setOnClickItemTypeListener(new SelectManualPopupWindow.OnClickItemTypeListener() {
			@Override
			public void onClickOk(List<DatagramPacketEntity> datagramPacketEntities) {
				PublicStaticData.current_ip_adapter.clear();
				for (int i = 0; i < datagramPacketEntities.size(); i++) {
					if (datagramPacketEntities.get(i).isSelect) {
						if (!ListUtils.listContains(PublicStaticData.current_ip_adapter, datagramPacketEntities.get(i))) {
							PublicStaticData.current_ip_adapter.add(datagramPacketEntities.get(i));
						}
					}
				}
				// The label joins the selected entries' numbers, with a space only before the last
				// of two or more. Selecting No.1, No.2 and No.3 gives "No.1No.2 No.3". A non-empty
				// popup list with nothing selected sets an empty label, and an empty popup list
				// leaves the label untouched.
				if (datagramPacketEntities.size() > 0) {
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < PublicStaticData.current_ip_adapter.size(); i++) {
						if (i != 0 && i == PublicStaticData.current_ip_adapter.size() - 1) {
							sb.append(" ");
						}
						sb.append(PublicStaticData.current_ip_adapter.get(i).getNumber());
					}
					tvManualSelection.setText(sb.toString());
				}
			}

			@Override
			public void onClickCancel() {

			}
		});
        // The dialog must exist before the searchDevice(true) call below, which shows it.
        loadingDialog = new LoadingDialog(getActivity(), R.style.DialogTheme, R.layout.loading_dialog);
        // The first search shows the loading dialog, and the Handler's last round dismisses it.
        searchDevice(true);
        // A one-off command string is posted once the view is built, before any device reply has
        // arrived.
        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa0100000000000000000000")));
	}

	/**
	 * onProgressChanged fires for drags and for programmatic setProgress calls (plus/minus,
	 * restore, EF07/EF14 replies). It only refreshes the label, the field and the snapshot. The
	 * command is sent when the touch ends, so values that come in from the device are not echoed
	 * back.
	 */
	private void initSeekBarListeners() {
		sb1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				tvColor1.setText(i + "%");
				seekBarNum1 = i;
				saveProgressList();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The slot string picks the case in setSeekBarNum. Here sb1 maps to "0" and sb8 to
				// "7".
				setSeekBarNum(sb1, "0");
			}
		});
		sb2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				tvColor2.setText(i + "%");
				seekBarNum2 = i;
				saveProgressList();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				setSeekBarNum(sb2, "1");
			}
		});
		sb3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				tvColor3.setText(i + "%");
				seekBarNum3 = i;
				saveProgressList();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				setSeekBarNum(sb3, "2");
			}
		});
		sb4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				tvColor4.setText(i + "%");
				seekBarNum4 = i;
				saveProgressList();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				setSeekBarNum(sb4, "3");
			}
		});
		sb5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				tvColor5.setText(i + "%");
				seekBarNum5 = i;
				saveProgressList();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				setSeekBarNum(sb5, "4");
			}
		});
		sb6.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				tvColor6.setText(i + "%");
				seekBarNum6 = i;
				saveProgressList();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				setSeekBarNum(sb6, "5");
			}
		});
		sb7.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				tvColor7.setText(i + "%");
				seekBarNum7 = i;
				saveProgressList();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				setSeekBarNum(sb7, "6");
			}
		});
		sb8.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				tvColor8.setText(i + "%");
				seekBarNum8 = i;
				saveProgressList();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				setSeekBarNum(sb8, "7");
			}
		});
	}

	/**
	 * Same wiring for the six-channel bars, routed to setSeekBarNum6 with slots "0" to "5".
	 */
	private void initSeekBarListeners6() {
		sb16.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				tvColor16.setText(i + "%");
				seekBarNum16 = i;
				saveProgressList();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				setSeekBarNum6(sb16, "0");
			}
		});
		sb26.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				tvColor26.setText(i + "%");
				seekBarNum26 = i;
				saveProgressList();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				setSeekBarNum6(sb26, "1");
			}
		});
		sb36.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				tvColor36.setText(i + "%");
				seekBarNum36 = i;
				saveProgressList();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				setSeekBarNum6(sb36, "2");
			}
		});
		sb46.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				tvColor46.setText(i + "%");
				seekBarNum46 = i;
				saveProgressList();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				setSeekBarNum6(sb46, "3");
			}
		});
		sb56.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				tvColor56.setText(i + "%");
				seekBarNum56 = i;
				saveProgressList();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				setSeekBarNum6(sb56, "4");
			}
		});
		sb66.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				tvColor66.setText(i + "%");
				seekBarNum66 = i;
				saveProgressList();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				setSeekBarNum6(sb66, "5");
			}
		});
	}

	/**
	 * Same wiring for the four-channel bars, routed to setSeekBarNum4 with slots "0" to "3".
	 */
	private void initSeekBarListeners4() {
		sb14.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				tvColor14.setText(i + "%");
				seekBarNum14 = i;
				saveProgressList();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				setSeekBarNum4(sb14, "0");
			}
		});
		sb24.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				tvColor24.setText(i + "%");
				seekBarNum24 = i;
				saveProgressList();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				setSeekBarNum4(sb24, "1");
			}
		});
		sb34.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				tvColor34.setText(i + "%");
				seekBarNum34 = i;
				saveProgressList();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				setSeekBarNum4(sb34, "2");
			}
		});
		sb44.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				tvColor44.setText(i + "%");
				seekBarNum44 = i;
				saveProgressList();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				setSeekBarNum4(sb44, "3");
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// ButterKnife.unbind sets the bound view fields to null, and the null check on arlLamp in
		// setWays guards against that state. Unregistering stops EventBus from delivering into the
		// destroyed view.
		ButterKnife.unbind(this);
		EventBusUtil.unregister(this);
	}

	/**
	 * One handler covers every plus/minus button, the three mode rows, the search icon and the two
	 * selection labels. A case in the switch below must be added for each id listed here.
	 */
	@OnClick({R.id.iv_add_1, R.id.iv_add_1_4, R.id.iv_add_1_6, R.id.iv_add_2, R.id.iv_add_2_4, R.id.iv_add_2_6, R.id.iv_add_3, R.id.iv_add_3_4, R.id.iv_add_3_6, R.id.iv_add_4, R.id.iv_add_4_4, R.id.iv_add_4_6,
			R.id.iv_add_5, R.id.iv_add_5_6, R.id.iv_add_6, R.id.iv_add_6_6, R.id.iv_add_7, R.id.iv_add_8,

			R.id.iv_minus_1, R.id.iv_minus_1_4, R.id.iv_minus_1_6, R.id.iv_minus_2, R.id.iv_minus_2_4, R.id.iv_minus_2_6, R.id.iv_minus_3, R.id.iv_minus_3_4, R.id.iv_minus_3_6, R.id.iv_minus_4,
			R.id.iv_minus_4_4, R.id.iv_minus_4_6, R.id.iv_minus_5, R.id.iv_minus_5_6, R.id.iv_minus_6, R.id.iv_minus_6_6, R.id.iv_minus_7, R.id.iv_minus_8,

			R.id.ll_pattern_1, R.id.ll_pattern_2, R.id.ll_pattern_3, R.id.iv_search,
			R.id.tv_manual_selection, R.id.tv_set_selection, R.id.tv_mode})
	public void onViewClicked(View view) {
		// On the UI thread, setProgress runs onProgressChanged synchronously, so the field is
		// already updated when setSeekBarNum reads it to build the command.
		switch (view.getId()) {
		case R.id.iv_add_1:
			// Plus caps at 100: 57 becomes 58, 99 becomes 100 and 100 stays 100. Unlike dragging,
			// the command is sent immediately on each press.
			sb1.setProgress(seekBarNum1 > 99 ? 100 : seekBarNum1 + 1);
			setSeekBarNum(sb1, "0");
			break;
		case R.id.iv_add_2:
			sb2.setProgress(seekBarNum2 > 99 ? 100 : seekBarNum2 + 1);
			setSeekBarNum(sb2, "1");
			break;
		case R.id.iv_add_3:
			sb3.setProgress(seekBarNum3 > 99 ? 100 : seekBarNum3 + 1);
			setSeekBarNum(sb3, "2");
			break;
		case R.id.iv_add_4:
			sb4.setProgress(seekBarNum4 > 99 ? 100 : seekBarNum4 + 1);
			setSeekBarNum(sb4, "3");
			break;
		case R.id.iv_add_5:
			sb5.setProgress(seekBarNum5 > 99 ? 100 : seekBarNum5 + 1);
			setSeekBarNum(sb5, "4");
			break;
		case R.id.iv_add_6:
			sb6.setProgress(seekBarNum6 > 99 ? 100 : seekBarNum6 + 1);
			setSeekBarNum(sb6, "5");
			break;
		case R.id.iv_add_7:
			sb7.setProgress(seekBarNum7 > 99 ? 100 : seekBarNum7 + 1);
			setSeekBarNum(sb7, "6");
			break;
		case R.id.iv_add_8:
			sb8.setProgress(seekBarNum8 > 99 ? 100 : seekBarNum8 + 1);
			setSeekBarNum(sb8, "7");
			break;
		case R.id.iv_add_1_6:
			sb16.setProgress(seekBarNum16 > 99 ? 100 : seekBarNum16 + 1);
			setSeekBarNum6(sb16, "0");
			break;
		case R.id.iv_add_2_6:
			sb26.setProgress(seekBarNum26 > 99 ? 100 : seekBarNum26 + 1);
			setSeekBarNum6(sb26, "1");
			break;
		case R.id.iv_add_3_6:
			sb36.setProgress(seekBarNum36 > 99 ? 100 : seekBarNum36 + 1);
			setSeekBarNum6(sb36, "2");
			break;
		case R.id.iv_add_4_6:
			sb46.setProgress(seekBarNum46 > 99 ? 100 : seekBarNum46 + 1);
			setSeekBarNum6(sb46, "3");
			break;
		case R.id.iv_add_5_6:
			sb56.setProgress(seekBarNum56 > 99 ? 100 : seekBarNum56 + 1);
			setSeekBarNum6(sb56, "4");
			break;
		case R.id.iv_add_6_6:
			sb66.setProgress(seekBarNum66 > 99 ? 100 : seekBarNum66 + 1);
			setSeekBarNum6(sb66, "5");
			break;
		case R.id.iv_add_1_4:
			sb14.setProgress(seekBarNum14 > 99 ? 100 : seekBarNum14 + 1);
			setSeekBarNum4(sb14, "0");
			break;
		case R.id.iv_add_2_4:
			sb24.setProgress(seekBarNum24 > 99 ? 100 : seekBarNum24 + 1);
			setSeekBarNum4(sb24, "1");
			break;
		case R.id.iv_add_3_4:
			sb34.setProgress(seekBarNum34 > 99 ? 100 : seekBarNum34 + 1);
			setSeekBarNum4(sb34, "2");
			break;
		case R.id.iv_add_4_4:
			sb44.setProgress(seekBarNum44 > 99 ? 100 : seekBarNum44 + 1);
			setSeekBarNum4(sb44, "3");
			break;

		case R.id.iv_minus_1:
			// Minus floors at 0: 5 becomes 4 and 0 stays 0. The command is sent on each press.
			sb1.setProgress(seekBarNum1 < 1 ? 0 : seekBarNum1 - 1);
			setSeekBarNum(sb1, "0");
			break;
		case R.id.iv_minus_2:
			sb2.setProgress(seekBarNum2 < 1 ? 0 : seekBarNum2 - 1);
			setSeekBarNum(sb2, "1");
			break;
		case R.id.iv_minus_3:
			sb3.setProgress(seekBarNum3 < 1 ? 0 : seekBarNum3 - 1);
			setSeekBarNum(sb3, "2");
			break;
		case R.id.iv_minus_4:
			sb4.setProgress(seekBarNum4 < 1 ? 0 : seekBarNum4 - 1);
			setSeekBarNum(sb4, "3");
			break;
		case R.id.iv_minus_5:
			sb5.setProgress(seekBarNum5 < 1 ? 0 : seekBarNum5 - 1);
			setSeekBarNum(sb5, "4");
			break;
		case R.id.iv_minus_6:
			sb6.setProgress(seekBarNum6 < 1 ? 0 : seekBarNum6 - 1);
			setSeekBarNum(sb6, "5");
			break;
		case R.id.iv_minus_7:
			sb7.setProgress(seekBarNum7 < 1 ? 0 : seekBarNum7 - 1);
			setSeekBarNum(sb7, "6");
			break;
		case R.id.iv_minus_8:
			sb8.setProgress(seekBarNum8 < 1 ? 0 : seekBarNum8 - 1);
			setSeekBarNum(sb8, "7");
			break;
		case R.id.iv_minus_1_6:
			sb16.setProgress(seekBarNum16 < 1 ? 0 : seekBarNum16 - 1);
			setSeekBarNum6(sb16, "0");
			break;
		case R.id.iv_minus_2_6:
			sb26.setProgress(seekBarNum26 < 1 ? 0 : seekBarNum26 - 1);
			setSeekBarNum6(sb26, "1");
			break;
		case R.id.iv_minus_3_6:
			sb36.setProgress(seekBarNum36 < 1 ? 0 : seekBarNum36 - 1);
			setSeekBarNum6(sb36, "2");
			break;
		case R.id.iv_minus_4_6:
			sb46.setProgress(seekBarNum46 < 1 ? 0 : seekBarNum46 - 1);
			setSeekBarNum6(sb46, "3");
			break;
		case R.id.iv_minus_5_6:
			sb56.setProgress(seekBarNum56 < 1 ? 0 : seekBarNum56 - 1);
			setSeekBarNum6(sb56, "4");
			break;
		case R.id.iv_minus_6_6:
			sb66.setProgress(seekBarNum66 < 1 ? 0 : seekBarNum66 - 1);
			setSeekBarNum6(sb66, "5");
			break;
		case R.id.iv_minus_1_4:
			sb14.setProgress(seekBarNum14 < 1 ? 0 : seekBarNum14 - 1);
			setSeekBarNum4(sb14, "0");
			break;
		case R.id.iv_minus_2_4:
			sb24.setProgress(seekBarNum24 < 1 ? 0 : seekBarNum24 - 1);
			setSeekBarNum4(sb24, "1");
			break;
		case R.id.iv_minus_3_4:
			sb34.setProgress(seekBarNum34 < 1 ? 0 : seekBarNum34 - 1);
			setSeekBarNum4(sb34, "2");
			break;
		case R.id.iv_minus_4_4:
			sb44.setProgress(seekBarNum44 < 1 ? 0 : seekBarNum44 - 1);
			setSeekBarNum4(sb44, "3");
			break;
		// Mode 1 checks only box 1, hides the mask and posts its command string.
		case R.id.ll_pattern_1:
			cbPattern1.setChecked(true);
			cbPattern2.setChecked(false);
            cbPattern3.setChecked(false);
            mask.setVisibility(View.GONE);
			EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa0700000000000000000000")));
			break;
		// Mode 2 shows the mask. EF14 replies move the sliders only while this box is checked.
		case R.id.ll_pattern_2:
			cbPattern1.setChecked(false);
			cbPattern2.setChecked(true);
            cbPattern3.setChecked(false);
            mask.setVisibility(View.VISIBLE);
			EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa0600000000000000000000")));
			break;
        // Mode 3 leaves the mask visibility unchanged and posts a shorter command string than the
        // other two modes.
        case R.id.ll_pattern_3:
            cbPattern1.setChecked(false);
            cbPattern2.setChecked(false);
            cbPattern3.setChecked(true);
            EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa08")));
            break;
		// Toggles the manual popup, anchored on the window's decor view.
		case R.id.tv_manual_selection:
			if (selectManualPopupWindow.getPopupIsShow()) {
				selectManualPopupWindow.setDestroyPopup();
			} else {
				selectManualPopupWindow.showPopupWindowUtils(getActivity(), getActivity().getWindow().getDecorView());
			}
			break;
		// Toggles the auto popup, anchored the same way.
		case R.id.tv_set_selection:
			if (selectAutoPopupWindow.getPopupIsShow()) {
				selectAutoPopupWindow.setDestroyPopup();
			} else {
				selectAutoPopupWindow.showPopupWindowUtils(getActivity(), getActivity().getWindow().getDecorView());
			}
			break;
		// Search first toggles the auto popup, then discards all known devices and both
		// selections, resets both labels to their placeholders and starts a full search with the
		// dialog.
		case R.id.iv_search:
			if (selectAutoPopupWindow.getPopupIsShow()) {
				selectAutoPopupWindow.setDestroyPopup();
			} else {
				selectAutoPopupWindow.showPopupWindowUtils(getActivity(), getActivity().getWindow().getDecorView());
			}
			// Emptying the shared list sends the next "EFFA" reply into the first-device branch of
			// onEventReceived, which auto-selects that device.
			getDatagramPacketList().clear();
			PublicStaticData.current_ip_adapter_auto.clear();
			// current_ip_adapter is replaced rather than cleared, so any holder of the previous
			// list object keeps its old contents.
			PublicStaticData.current_ip_adapter = new ArrayList<>();
			tvSetSelection.setText(getString(R.string.connection_auto_device));
			tvManualSelection.setText(getString(R.string.connection_manual_device));
			searchDevice(true);
			break;
		}
	}

	/**
	 * Shows the layout for ways 1, 2 or 3 and refills its bars from the snapshot. Any other value
	 * changes nothing. restoreProgressList picks bars by the activity's getRoad(), not by ways, so
	 * the road in effect at call time decides which bars are filled.
	 */
	public void setWays(int ways, int currentTabIndex) {
		// Returns before onCreateView has bound the views and after onDestroyView has unbound
		// them.
		if (arlLamp == null) {
			return;
		}
		switch (ways) {
		case 1:
			arlLamp.setVisibility(View.VISIBLE);
			arlLamp6.setVisibility(View.GONE);
			arlLamp4.setVisibility(View.GONE);
			restoreProgressList();
			break;
		case 2:
			arlLamp.setVisibility(View.GONE);
			arlLamp6.setVisibility(View.VISIBLE);
			arlLamp4.setVisibility(View.GONE);
			restoreProgressList();
			// Slots "06" and "07" have no bar in the six-channel layout, so each is sent a zero
			// command and sb7 and sb8 are zeroed. Zeroing fires their listeners, which set
			// seekBarNum7 and seekBarNum8 to 0.
			EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
					new MessageContent("fa0906" + StringUtils.supplement(StringUtils.decimalToHex(0)) + "0000000000000000")));
			EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
					new MessageContent("fa0907" + StringUtils.supplement(StringUtils.decimalToHex(0)) + "0000000000000000")));
			sb7.setProgress(0);
			sb8.setProgress(0);
			break;
		case 3:
			arlLamp.setVisibility(View.GONE);
			arlLamp6.setVisibility(View.GONE);
			arlLamp4.setVisibility(View.VISIBLE);
			restoreProgressList();
			// Slots "04" to "07" are zeroed on a worker thread, so the 200 ms gaps between posts
			// do not block the UI thread. How the posts are delivered depends on the subscriber's
			// EventBus thread mode.
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Three sleeps of 200 ms spread the four posts over about 600 ms.
					int millis = 200;
					EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
							new MessageContent("fa0904" + StringUtils.supplement(StringUtils.decimalToHex(0)) + "0000000000000000")));
					try {
						Thread.sleep(millis);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
							new MessageContent("fa0905" + StringUtils.supplement(StringUtils.decimalToHex(0)) + "0000000000000000")));
					try {
						Thread.sleep(millis);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
							new MessageContent("fa0906" + StringUtils.supplement(StringUtils.decimalToHex(0)) + "0000000000000000")));
					try {
						Thread.sleep(millis);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
							new MessageContent("fa0907" + StringUtils.supplement(StringUtils.decimalToHex(0)) + "0000000000000000")));
				}
			}).start();
			// These bars are zeroed right away on the UI thread, without waiting for the worker
			// thread's posts to finish.
			sb5.setProgress(0);
			sb6.setProgress(0);
			sb7.setProgress(0);
			sb8.setProgress(0);
			sb56.setProgress(0);
			sb66.setProgress(0);
			break;
		}
	}

	/**
	 * Snapshot of the current road's slider values, always eight entries once filled, because
	 * roads 2 and 3 are padded with zeros. restoreProgressList reads it, and its size sets how
	 * many commands sendAutoData posts.
	 */
	private List<Integer> lists_seekBar = new ArrayList<>();

	/**
	 * Rebuilt from the fields on every progress change. Road 3 with values 10, 20, 30, 40 gives
	 * [10, 20, 30, 40, 0, 0, 0, 0]. A road outside 1 to 3 leaves the list empty, and
	 * restoreProgressList then does nothing.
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
	 * An empty snapshot, meaning no bar has moved since start-up, restores nothing.
	 */
	private void restoreProgressList() {
		if (lists_seekBar.size() == 0) {
			return;
		}
		// Each setProgress that changes a bar's value fires its listener, which rebuilds
		// lists_seekBar from the fields. The later reads in the same case therefore see the
		// rebuilt list.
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
			sb16.setProgress(lists_seekBar.get(0));
			sb26.setProgress(lists_seekBar.get(1));
			sb36.setProgress(lists_seekBar.get(2));
			sb46.setProgress(lists_seekBar.get(3));
			sb56.setProgress(lists_seekBar.get(4));
			sb66.setProgress(lists_seekBar.get(5));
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
	 * Posts one zero-value command per snapshot entry, using the index as the slot digit. Eight
	 * entries give slots "fa0900" to "fa0907", and an empty snapshot posts nothing.
	 */
	public void sendAutoData() {
		for (int i = 0; i < lists_seekBar.size(); i++) {
			EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
					new MessageContent("fa090" + i + StringUtils.supplement(StringUtils.decimalToHex(0)) + "0000000000000000")));
		}
	}

	/**
	 * Refreshes the snapshot, then posts the slot prefix joined with seekBarNum1 to seekBarNum8
	 * converted by StringUtils. For example, type "2" with seekBarNum3 = 40 sends the "fa0902"
	 * prefix with 40 converted. A type outside "0" to "7" posts nothing.
	 */
	private void setSeekBarNum(SeekBar seekBar, String type) {
		saveProgressList();
		switch (type) {
		case "0":
			EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
					new MessageContent("fa0900" + StringUtils.supplement(StringUtils.decimalToHex(seekBarNum1)) + "0000000000000000")));
			break;
		case "1":
			EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
					new MessageContent("fa0901" + StringUtils.supplement(StringUtils.decimalToHex(seekBarNum2)) + "0000000000000000")));
			break;
		case "2":
			EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
					new MessageContent("fa0902" + StringUtils.supplement(StringUtils.decimalToHex(seekBarNum3)) + "0000000000000000")));
			break;
		case "3":
			EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
					new MessageContent("fa0903" + StringUtils.supplement(StringUtils.decimalToHex(seekBarNum4)) + "0000000000000000")));
			break;
		case "4":
			EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
					new MessageContent("fa0904" + StringUtils.supplement(StringUtils.decimalToHex(seekBarNum5)) + "0000000000000000")));
			break;
		case "5":
			EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
					new MessageContent("fa0905" + StringUtils.supplement(StringUtils.decimalToHex(seekBarNum6)) + "0000000000000000")));
			break;
		case "6":
			EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
					new MessageContent("fa0906" + StringUtils.supplement(StringUtils.decimalToHex(seekBarNum7)) + "0000000000000000")));
			break;
		case "7":
			EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
					new MessageContent("fa0907" + StringUtils.supplement(StringUtils.decimalToHex(seekBarNum8)) + "0000000000000000")));
			break;
		}
	}

	/**
	 * Six-channel counterpart. Slots "0" to "5" read seekBarNum16 to seekBarNum66 but share the
	 * eight-channel prefixes, so the device sees the same slot numbers for either layout.
	 */
	private void setSeekBarNum6(SeekBar seekBar, String type) {
		saveProgressList();
		switch (type) {
		case "0":
			EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
					new MessageContent("fa0900" + StringUtils.supplement(StringUtils.decimalToHex(seekBarNum16)) + "0000000000000000")));
			break;
		case "1":
			EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
					new MessageContent("fa0901" + StringUtils.supplement(StringUtils.decimalToHex(seekBarNum26)) + "0000000000000000")));
			break;
		case "2":
			EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
					new MessageContent("fa0902" + StringUtils.supplement(StringUtils.decimalToHex(seekBarNum36)) + "0000000000000000")));
			break;
		case "3":
			EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
					new MessageContent("fa0903" + StringUtils.supplement(StringUtils.decimalToHex(seekBarNum46)) + "0000000000000000")));
			break;
		case "4":
			EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
					new MessageContent("fa0904" + StringUtils.supplement(StringUtils.decimalToHex(seekBarNum56)) + "0000000000000000")));
			break;
		case "5":
			EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
					new MessageContent("fa0905" + StringUtils.supplement(StringUtils.decimalToHex(seekBarNum66)) + "0000000000000000")));
			break;

		}
	}

	/**
	 * Four-channel counterpart. Slots "0" to "3" read seekBarNum14 to seekBarNum44.
	 */
	private void setSeekBarNum4(SeekBar seekBar, String type) {
		saveProgressList();
		switch (type) {
		case "0":
			EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
					new MessageContent("fa0900" + StringUtils.supplement(StringUtils.decimalToHex(seekBarNum14)) + "0000000000000000")));
			break;
		case "1":
			EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
					new MessageContent("fa0901" + StringUtils.supplement(StringUtils.decimalToHex(seekBarNum24)) + "0000000000000000")));
			break;
		case "2":
			EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
					new MessageContent("fa0902" + StringUtils.supplement(StringUtils.decimalToHex(seekBarNum34)) + "0000000000000000")));
			break;
		case "3":
			EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages",
					new MessageContent("fa0903" + StringUtils.supplement(StringUtils.decimalToHex(seekBarNum44)) + "0000000000000000")));
			break;

		}
	}

	/**
	 * Lets other screens request a quiet search. It only starts one when no device is known yet.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSearchDevice(MessageEvent.onSearchDevice event) {
		if (event != null) {
			searchIfUnconnected();
		}
	}

	/**
	 * 接收到DatagramPacket
	 *
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventReceived(MessageEvent.onDatagramPacket event) {
		if (event != null) {
			// Only packets posted with code "receive_messages" are handled, and the four-character
			// dataType picks the branch.
			if ("receive_messages".equals(event.getCode())) {
				String dataType = event.getDatagramPacket().getDataType();
				String dataStr = event.getDatagramPacket().getDataStr();
				switch (dataType) {
				case "EFFA":
					Log.d("SEARCH_DEVICE_BELOW", "当前连接设备:" + (PublicStaticData.current_ip_adapter.size() > 0 ? PublicStaticData.current_ip_adapter.get(0).address : "未连接"));
					// With devices already known, a reply is appended only when
					// ListUtils.listContains finds no match. Unnumbered entries are then labelled
					// by position, so a third entry becomes "No.3", while numbered entries keep
					// their labels.
					if (getDatagramPacketList().size() > 0) {
						if (!ListUtils.listContains(getDatagramPacketList(), event.getDatagramPacket())) {
							getDatagramPacketList().add(event.getDatagramPacket());
							for (int i = 0; i < getDatagramPacketList().size(); i++) {
								if (!getDatagramPacketList().get(i).getNumber().contains("No.")) {
									if (getDatagramPacketList().get(i).getAddress() != null) {
										getDatagramPacketList().get(i).getAddress();
									}
									getDatagramPacketList().get(i).setNumber("No." + (i + 1));
								}
							}
							// Each popup gets its own list, so changing a popup's list does not
							// change the shared one. The copies still hold the same entry objects.
							List<DatagramPacketEntity> autoPopupList = new ArrayList<>();
							for (int i = 0; i < getDatagramPacketList().size(); i++) {
								autoPopupList.add(getDatagramPacketList().get(i));
							}

							List<DatagramPacketEntity> manualPopupList = new ArrayList<>();
							for (int i = 0; i < getDatagramPacketList().size(); i++) {
								manualPopupList.add(getDatagramPacketList().get(i));
							}

							selectAutoPopupWindow.setData(autoPopupList);
							selectManualPopupWindow.setData(manualPopupList);
						}
					} else {
						DatagramPacketEntity datagramPacketEntity = new DatagramPacketEntity();
						datagramPacketEntity.setAddress("/10.10.10.113");
						datagramPacketEntity.setLength(event.getDatagramPacket().getLength());
						datagramPacketEntity.setOffset(event.getDatagramPacket().getOffset());
						datagramPacketEntity.setPort(event.getDatagramPacket().getPort());
						datagramPacketEntity.setData(event.getDatagramPacket().getData());
						datagramPacketEntity.setSocketAddress(event.getDatagramPacket().getSocketAddress() + "");
						datagramPacketEntity.setSelect(false);
						if (event.getDatagramPacket().getData() != null) {
							datagramPacketEntity.setDataType(UDPServer.bytesToHexString(event.getDatagramPacket().getData(), event.getDatagramPacket().getLength()).substring(0, 4));
							datagramPacketEntity.setDataStr(UDPServer.bytesToHexString(event.getDatagramPacket().getData(), event.getDatagramPacket().getLength()));
						} else {
							datagramPacketEntity.setDataType("");
							datagramPacketEntity.setDataStr("");
						}
						// First reply after an empty list. The received packet entity is stored
						// and then numbered "No.1" by the loop below.
						getDatagramPacketList().add(event.getDatagramPacket());
						for (int i = 0; i < getDatagramPacketList().size(); i++) {
							if (!getDatagramPacketList().get(i).getNumber().contains("No.")) {
								if (getDatagramPacketList().get(i).getAddress() != null) {
									getDatagramPacketList().get(i).getAddress();
								}
								getDatagramPacketList().get(i).setNumber("No." + (i + 1));
							}
						}
						// The first device starts out selected in both popups.
						getDatagramPacketList().get(0).setSelect(true);
						List<DatagramPacketEntity> autoPopupList = new ArrayList<>();
						for (int i = 0; i < getDatagramPacketList().size(); i++) {
							autoPopupList.add(getDatagramPacketList().get(i));
						}

						List<DatagramPacketEntity> manualPopupList = new ArrayList<>();
						for (int i = 0; i < getDatagramPacketList().size(); i++) {
							manualPopupList.add(getDatagramPacketList().get(i));
						}

						selectAutoPopupWindow.setData(autoPopupList);
						selectManualPopupWindow.setData(manualPopupList);

						// If no auto selection exists, the first device is selected and its IP
						// shown. Otherwise the label is refreshed from the existing selection only
						// while it still shows the placeholder, for example after a search reset
						// it.
						if (PublicStaticData.current_ip_adapter_auto.size() < 1) {
							PublicStaticData.current_ip_adapter_auto.add(getDatagramPacketList().get(0));
							tvSetSelection.setText(StringUtils.getIp(getDatagramPacketList().get(0).getAddress()));
						} else {
							if (getString(R.string.connection_auto_device).equals(tvSetSelection.getText().toString().trim())) {
								tvSetSelection.setText(StringUtils.getIp(PublicStaticData.current_ip_adapter_auto.get(0).getAddress()));
							}

						}
						// The manual selection follows the same rule, but the label shows the
						// device number ("No.1") when it is first set, and an IP when it is
						// refreshed from the placeholder.
						if (PublicStaticData.current_ip_adapter.size() < 1) {
							PublicStaticData.current_ip_adapter.add(getDatagramPacketList().get(0));
							tvManualSelection.setText(getDatagramPacketList().get(0).getNumber());
						} else {
							if (getString(R.string.connection_manual_device).equals(tvManualSelection.getText().toString().trim())) {
								tvManualSelection.setText(StringUtils.getIp(PublicStaticData.current_ip_adapter.get(0).getAddress()));
							}
						}
					}


					break;
				case "EF01":
					// Once an auto device is selected, replies from any other address are dropped.
					// With no selection, replies from any address are accepted.
					if (PublicStaticData.current_ip_adapter_auto.size() > 0) {
						if (!PublicStaticData.current_ip_adapter_auto.get(0).getAddress().equals(event.getDatagramPacket().getAddress())) {
							return;
						}
					}
					// Decomposed field 5 goes to the temperature label, and fields 3 and 4 form
					// the "x:y" time label.
					tvEquipmentTemperature.setText(StringUtils.getIntDecompose(dataStr, 5) + "");
					tvEquipmentTime.setText(StringUtils.getIntDecomposeNo(dataStr, 3) + ":" + StringUtils.getIntDecomposeNo(dataStr, 4));
					// Field 8 equal to 0 selects mode 2 with the mask shown, and 1 selects mode 1
					// with it hidden. Any other value leaves the checkboxes and the mask as they
					// are.
					if (0 == StringUtils.getIntDecompose(dataStr, 8)) {
						cbPattern1.setChecked(false);
						cbPattern2.setChecked(true);
                        cbPattern3.setChecked(false);
                        mask.setVisibility(View.VISIBLE);
					} else if (1 == StringUtils.getIntDecompose(dataStr, 8)) {
						cbPattern1.setChecked(true);
						cbPattern2.setChecked(false);
                        cbPattern3.setChecked(false);
                        mask.setVisibility(View.GONE);
					}


					break;
				// Updates only the time label, and does so with no address filter.
				case "EF02":
					tvEquipmentTime.setText(StringUtils.getIntDecomposeNo(dataStr, 3) + ":" + StringUtils.getIntDecomposeNo(dataStr, 4));
					break;
				// Fills the current road's bars from fields 3 onward, with no address filter. The
				// listeners update the labels, fields and snapshot, but nothing is sent back,
				// because setSeekBarNum is not called.
				case "EF07":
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
						break;
					case 2:
						sb16.setProgress(StringUtils.getIntDecompose(dataStr, 3));
						sb26.setProgress(StringUtils.getIntDecompose(dataStr, 4));
						sb36.setProgress(StringUtils.getIntDecompose(dataStr, 5));
						sb46.setProgress(StringUtils.getIntDecompose(dataStr, 6));
						sb56.setProgress(StringUtils.getIntDecompose(dataStr, 7));
						sb66.setProgress(StringUtils.getIntDecompose(dataStr, 8));
						break;
					case 3:
						sb14.setProgress(StringUtils.getIntDecompose(dataStr, 3));
						sb24.setProgress(StringUtils.getIntDecompose(dataStr, 4));
						sb34.setProgress(StringUtils.getIntDecompose(dataStr, 5));
						sb44.setProgress(StringUtils.getIntDecompose(dataStr, 6));
						break;
					}

					break;
				// Same address filter as EF01. Values are applied only while mode 2 is checked,
				// and use the same field layout as EF07.
				case "EF14":
					if (PublicStaticData.current_ip_adapter_auto.size() > 0) {
						if (!PublicStaticData.current_ip_adapter_auto.get(0).getAddress().equals(event.getDatagramPacket().getAddress())) {
							return;
						}
					}
					if (cbPattern2.isChecked()) {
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
							break;
						case 2:
							sb16.setProgress(StringUtils.getIntDecompose(dataStr, 3));
							sb26.setProgress(StringUtils.getIntDecompose(dataStr, 4));
							sb36.setProgress(StringUtils.getIntDecompose(dataStr, 5));
							sb46.setProgress(StringUtils.getIntDecompose(dataStr, 6));
							sb56.setProgress(StringUtils.getIntDecompose(dataStr, 7));
							sb66.setProgress(StringUtils.getIntDecompose(dataStr, 8));
							break;
						case 3:
							sb14.setProgress(StringUtils.getIntDecompose(dataStr, 3));
							sb24.setProgress(StringUtils.getIntDecompose(dataStr, 4));
							sb34.setProgress(StringUtils.getIntDecompose(dataStr, 5));
							sb44.setProgress(StringUtils.getIntDecompose(dataStr, 6));
							break;
						}
					}

					break;
				}
			}
		}
	}

	/**
	 * The list lives on MainActivity, so it outlasts this fragment's view and is shared with other
	 * code. getActivity() is null once the fragment is detached, so the cast call would then
	 * throw.
	 */
	public List<DatagramPacketEntity> getDatagramPacketList() {
		return ((MainActivity) getActivity()).datagramPacketEntityList;
	}

	/**
	 * Driven by searchDevice. Each message posts one discovery broadcast, and only the last one
	 * (arg1 4) closes the loading dialog and warns when no automatic device was found. Rounds
	 * that arrive after Home has gone do nothing.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (!isAdded()) {
				return;
			}
			// Each round posts the same broadcast string, so one search sends it five times.
			EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("effa00020304050607080000")));
			// searchDevice numbers its rounds 0 to 4, so only round 4 passes this check.
			if (Integer.valueOf(msg.arg1) != null && msg.arg1 > 3) {
				if (PublicStaticData.current_ip_adapter_auto.size() < 1) {
					ToastUtils.getInstance().showMessage(getString(R.string.no_device));
				}
				// Dismiss also runs after quiet searches, when this search never showed the
				// dialog.
				loadingDialog.dismiss();
			}
		}
	};

	/**
	 * isShow only decides whether the dialog is shown. The rounds always run. The Handler is bound
	 * to the looper of the thread that created the fragment, so handleMessage runs there and not
	 * on this worker thread.
	 */
	public void searchDevice(boolean isShow) {
		if (isShow) {
			loadingDialog.show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Five rounds spaced one second apart: the first message goes out after about 1 s
				// and the last after about 5 s. Overlapping searches each run their own five
				// rounds.
				for (int i = 0; i < 5; i++) {
					Message message = new Message();
					message.arg1 = i;
					try {
						// The sleep comes before the send, so an interrupted round drops its
						// message while the loop carries on with the next one.
						Thread.sleep(1000);
						handler.sendMessage(message);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

			}
		}).start();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(MessageEvent.onSelectDeviceIp event) {
        // Only the "select_setting_messages" code is handled. When the auto list is empty, the
        // label is left as it is.
        if (event != null && "select_setting_messages".equals(event.getCode())) {
            if (PublicStaticData.current_ip_adapter_auto.size() > 0) {
                tvSetSelection.setText(StringUtils.getIp(PublicStaticData.current_ip_adapter_auto.get(0).getAddress()));
            }
        }
    }

}
