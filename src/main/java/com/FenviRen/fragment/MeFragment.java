/*
 * Shows device parameters in five text views and lets the user edit four of them through one
 * shared LampPopupWindow, exchanging commands and replies over EventBus. onCreateView binds the
 * views, registers for events, builds the popup with its confirm handler and, when a current
 * device is known, posts an fa01 query. A click sets the popup's type and toggles it; on confirm
 * the typed number is range-checked, converted to hex and posted as a send_messages command.
 * Incoming receive_messages packets are matched by EF type code and written into the views, each
 * reply code sharing its digits with a command code.
 */
package com.FenviRen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenviRen.R;
import com.FenviRen.activity.PrivacyPrivilegesActivity;
import com.FenviRen.base.MyBaseFragment;
import com.FenviRen.utils.PublicStaticData;
import com.FenviRen.utils.StringUtils;
import com.FenviRen.utils.ToastUtils;
import com.FenviRen.utils.eventbus.EventBusUtil;
import com.FenviRen.utils.eventbus.MessageEvent;
import com.FenviRen.utils.eventbus.eventbusentity.MessageContent;
import com.FenviRen.view.LampPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Temperature control interface
 */
public class MeFragment extends MyBaseFragment{
    /**
     * Display only: it has no click handler and is filled solely by the EF01 reply.
     */
    @Bind(R.id.tv_temperature_1)
    TextView tvTemperature1;
    /**
     * Each of the next four views opens the popup with its own type (view 2 gives "1", 3 gives
     * "2", 4 gives "3", 5 gives "4"). Each is refreshed by the reply whose digits match the
     * command that type sends, e.g. type "1" sends fa05 and EF05 updates view 2.
     */
    @Bind(R.id.tv_temperature_2)
    TextView tvTemperature2;
    @Bind(R.id.tv_temperature_3)
    TextView tvTemperature3;
    @Bind(R.id.tv_temperature_4)
    TextView tvTemperature4;
    @Bind(R.id.tv_temperature_5)
    TextView tvTemperature5;
    @Bind(R.id.tv_privacy_privileges)
    TextView tv_privacy_privileges;
    //Temperature control popups
    private LampPopupWindow lampPopupWindow;
    /**
     * A new popup is created on each view creation and shared by all four editable fields; the
     * type string set before showing decides which command onClickok builds. The fa01 query goes
     * out only when current_ip_adapter_auto has an entry, so with no device nothing is requested
     * at start.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me,null);
        // Fields must be bound before any setText, and registration is what lets onEventReceived
        // get packets.
        ButterKnife.bind(this, view);
        EventBusUtil.register(this);
        lampPopupWindow = new LampPopupWindow();
        lampPopupWindow.setOnClickItemTypeListener(new LampPopupWindow.OnClickItemTypeListener() {
            @Override
            public void onClickok(String type, String content) {
                //  The entered value
                int temperature = TextUtils.isEmpty(content) ? 0 : Integer.parseInt(content);
                // 0 ~ 255 - 00 ~ FF
                String temperature_hex = StringUtils.supplement(StringUtils.decimalToHex(temperature));
                // Empty content becomes 0 before conversion, so an empty confirm still posts a
                // command carrying the hex of 0. Each branch returns early on an out-of-range
                // value, leaving the popup open and sending nothing; otherwise it posts, then
                // dismisses the popup if still shown.
                switch (type) {
                    case "1"://Start the temperature
                        // The check is skipped when content is empty or the hex string has one
                        // character or fewer. Example: 40 exceeds 38 and shows the toast; 30
                        // passes and yields fa05, its hex twice, then sixteen zeros.
                        if(!TextUtils.isEmpty(content)&&temperature_hex.length()>1) {
                            if (Integer.parseInt(content) > 38 || Integer.parseInt(content) < 25) {
                                ToastUtils.getInstance().showMessage(getActivity().getResources().getString(R.string.data_out_of_range));
                                return;
                            }
                        }
                        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa05" + temperature_hex + temperature_hex + "0000000000000000")));
                        //Close window
                        if (lampPopupWindow.getPopupIsShow()) {
                            lampPopupWindow.setDismiss();
                        }
                        break;

                    case "2"://Work range
                        // Accepts 40 to 55 inclusive; unlike type 1, the check depends only on
                        // content being non-empty.
                        if(!TextUtils.isEmpty(content)) {
                            if (Integer.parseInt(content) > 55 || Integer.parseInt(content) < 40) {
                                ToastUtils.getInstance().showMessage(getActivity().getResources().getString(R.string.data_out_of_range));
                                return;
                            }
                        }
                        // Types 1 to 4 share one command layout: a four-character code, the
                        // value's hex written twice, then sixteen zeros.
                        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa03"+temperature_hex+temperature_hex+"0000000000000000" )));
                        //Close window
                        if (lampPopupWindow.getPopupIsShow()) {
                            lampPopupWindow.setDismiss();
                        }
                        break;
                    case "3"://Turn and turn range
                        if(!TextUtils.isEmpty(content)) {
                            // Accepts 60 to 75 inclusive, so 59 or 76 gets the toast.
                            if (Integer.parseInt(content) > 75 || Integer.parseInt(content) < 60) {
                                ToastUtils.getInstance().showMessage(getActivity().getResources().getString(R.string.data_out_of_range));
                                return;
                            }
                        }
                        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa04"+temperature_hex+temperature_hex+"0000000000000000" )));
                        //Close window
                        if (lampPopupWindow.getPopupIsShow()) {
                            lampPopupWindow.setDismiss();
                        }
                        break;

                    case "4"://The speed
                        // Accepts 5 to 100 inclusive; an empty entry skips the check and sends 0.
                        if(!TextUtils.isEmpty(content)) {
                            if (Integer.parseInt(content) > 100 || Integer.parseInt(content) < 5) {
                                ToastUtils.getInstance().showMessage(getActivity().getResources().getString(R.string.data_out_of_range));
                                return;
                            }
                        }
                        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa13"+temperature_hex+temperature_hex+"0000000000000000" )));
                        //Close window
                        if (lampPopupWindow.getPopupIsShow()) {
                            lampPopupWindow.setDismiss();
                        }
                        break;

                    // Accepts 0 to 23, and its command differs: the fixed prefix fa1a1a is
                    // followed by the hex only once.
                    case "5":
                        if(!TextUtils.isEmpty(content)&&temperature_hex.length()>1) {
                            if (Integer.parseInt(content) > 23 || Integer.parseInt(content) < 0) {
                                ToastUtils.getInstance().showMessage(getActivity().getResources().getString(R.string.data_out_of_range));
                                return;
                            }
                        }
                        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa1a1a"+temperature_hex+"0000000000000000" )));
                        //Close window
                        if (lampPopupWindow.getPopupIsShow()) {
                            lampPopupWindow.setDismiss();
                        }
                        break;
                }

            }

            // Cancelling sends no command and changes no state here.
            @Override
            public void onClickCancel() {

            }
        });
        //send messages
        if (PublicStaticData.current_ip_adapter_auto.size()>0) {
            EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent("fa0100000000000000000000")));
        }
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in onCreateView.
        ButterKnife.unbind(this);
    }

    /**
     * Runs on the main thread because it calls setText on views. Only receive_messages events are
     * handled, and the address test compares against the first entry of current_ip_adapter_auto
     * alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(MessageEvent.onDatagramPacket event) {
        if(null!= event){
            if("receive_messages".equals(event.getCode())) {
                //Accept only packets from the current device, or any packet when none is set
                if (PublicStaticData.current_ip_adapter_auto.size() <= 0 || PublicStaticData.current_ip_adapter_auto.get(0).getAddress().equals(event.getDatagramPacket().getAddress())) {
                    String dataType = event.getDatagramPacket().getDataType();
                    String dataStr = event.getDatagramPacket().getDataStr();
                    // EF03, EF04, EF05 and EF13 each read index 3 of dataStr through
                    // getIntDecompose; any other type is ignored.
                    switch (dataType) {
                        case "EF03"://Work range
                            tvTemperature3.setText(StringUtils.getIntDecompose(dataStr, 3) + "");
                            break;

                        case "EF04"://Turn and turn range
                            tvTemperature4.setText(StringUtils.getIntDecompose(dataStr, 3) + "");
                            break;

                        case "EF05"://Start the temperature
                            tvTemperature2.setText(StringUtils.getIntDecompose(dataStr, 3) + "");
                            break;

                        case "EF13"://The speed
                            tvTemperature5.setText(StringUtils.getIntDecompose(dataStr, 3) + "");
                            break;
                        // EF01 answers the fa01 query sent at start and fills all five views, from
                        // indexes 5, 9, 6, 7 and 10 for views 1 to 5.
                        case "EF01":
                            tvTemperature1.setText(StringUtils.getIntDecompose(dataStr, 5) + "");
                            tvTemperature2.setText(StringUtils.getIntDecompose(dataStr, 9) + "");
                            tvTemperature3.setText(StringUtils.getIntDecompose(dataStr, 6) + "");
                            tvTemperature4.setText(StringUtils.getIntDecompose(dataStr, 7) + "");
                            tvTemperature5.setText(StringUtils.getIntDecompose(dataStr, 10) + "");
                            break;
                    }
                }
            }

        }
    }

    /**
     * The popup toggles: if shown, a click destroys it instead of reopening, though the type is
     * reassigned first either way. Each show passes a title string matching the clicked field.
     */
    @OnClick({R.id.tv_temperature_2, R.id.tv_temperature_3, R.id.tv_temperature_4, R.id.tv_temperature_5,R.id.tv_privacy_privileges})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_temperature_2:
                lampPopupWindow.setType("1");
                if(lampPopupWindow.getPopupIsShow()){
                    lampPopupWindow.setDestroyPopup();
                }else {
                    lampPopupWindow.showPopupWindowUtils(getActivity(), getActivity().getWindow().getDecorView(), getActivity().getResources().getString(R.string.fan_starting_temperature));
                }
                break;
            case R.id.tv_temperature_3:
                lampPopupWindow.setType("2");
                if(lampPopupWindow.getPopupIsShow()){
                    lampPopupWindow.setDestroyPopup();
                }else {
                    lampPopupWindow.showPopupWindowUtils(getActivity(), getActivity().getWindow().getDecorView(), getActivity().getResources().getString(R.string.work_range));
                }
                break;
            case R.id.tv_temperature_4:
                lampPopupWindow.setType("3");
                if(lampPopupWindow.getPopupIsShow()){
                    lampPopupWindow.setDestroyPopup();
                }else {
                    lampPopupWindow.showPopupWindowUtils(getActivity(), getActivity().getWindow().getDecorView(), getActivity().getResources().getString(R.string.turn_range));
                }
                break;
            case R.id.tv_temperature_5:
                lampPopupWindow.setType("4");
                if(lampPopupWindow.getPopupIsShow()){
                    lampPopupWindow.setDestroyPopup();
                }else {
                    lampPopupWindow.showPopupWindowUtils(getActivity(), getActivity().getWindow().getDecorView(), getActivity().getResources().getString(R.string.the_speed));
                }
                break;
            case R.id.tv_privacy_privileges:
                // Opens PrivacyPrivilegesActivity from the hosting activity with no extras.
                Intent intent_privacy=new Intent(getActivity(),PrivacyPrivilegesActivity.class);
                startActivity(intent_privacy);
                break;
        }
    }
}
