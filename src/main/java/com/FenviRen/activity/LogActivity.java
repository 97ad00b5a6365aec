/*
 * Shows a running log of UDP messages. On creation it sets the title-bar texts and shows the log
 * text passed in the intent's "log" extra. It stays registered on the event bus, so each received
 * datagram is appended as a line with a timestamp, sender address, port and payload in hex. The
 * right title text clears the shown log and posts a clear-log event, and the back button finishes
 * the activity.
 */
package com.FenviRen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenviRen.R;
import com.FenviRen.base.MyBaseActivity;
import com.FenviRen.udpsocket.UDPServer;
import com.FenviRen.utils.DateUtil;
import com.FenviRen.utils.eventbus.EventBusUtil;
import com.FenviRen.utils.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LogActivity extends MyBaseActivity {

    @Bind(R.id.title_tv_title)
    TextView titleTvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.logTv)
    TextView logTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        // Must run after setContentView so the ids resolve, and before the setText calls below,
        // which use the bound fields.
        ButterKnife.bind(this);
        // Registration is what lets onEventReceived below receive datagram events.
        EventBusUtil.register(this);//订阅


        titleTvTitle.setText("发送记录");
        tvTitleRight.setText("清空日志");

        // If the extra is absent this is null, and the view shows "null" after the header.
        String log = getIntent().getStringExtra("log");
        logTv.setText("消息收发记录：\n" + log);

    }


    @OnClick({R.id.title_ibtn_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_ibtn_back:
                finish();
                break;
            case R.id.tv_title_right:
                logTv.setText("消息收发记录：\n");
                EventBus.getDefault().post(new MessageEvent.onSelectClearLog());
                break;
        }
    }


    //UDP服务端接收到消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(MessageEvent.onDatagramPacket onDatagramPacket) {
        if (onDatagramPacket != null) {
            // getData returns the whole receive buffer, so passing getLength keeps the hex dump to
            // the bytes actually received.
            String massageLog = DateUtil.getDate() + ":  IP=>" + onDatagramPacket.getDatagramPacket().getAddress() +
                    " 端口=>" + onDatagramPacket.getDatagramPacket().getPort() +
                    "\n       接收 =====>" + UDPServer.bytesToHexString(onDatagramPacket.getDatagramPacket().getData(),
                    onDatagramPacket.getDatagramPacket().getLength());

            // The check runs on the whole built line, not only the payload, so a match anywhere
            // hides the message.
            if (!(massageLog.contains("EF01") || massageLog.contains("EF14")))
                logTv.setText(logTv.getText() + massageLog + "\n\n");
        }
    }


}
