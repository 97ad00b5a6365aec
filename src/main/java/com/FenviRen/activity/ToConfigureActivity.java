/*
 * Reads the phone's current Wi-Fi on every resume. On confirm, it runs an ESPTouch task with that
 * SSID, the BSSID and the typed password on a background thread, behind a loading dialog that can
 * be cancelled. The result returns on the UI thread to showResult, which prints the device's
 * address or a failure text. The esptouchTask and loadingDialog fields are shared by confirm,
 * showResult and onDestroy: they let a stale or cancelled run be dropped and a running one be
 * stopped when the screen closes.
 */
package com.FenviRen.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.FenviRen.R;
import com.FenviRen.base.MyBaseActivity;
import com.FenviRen.utils.LoadingDialog;
import com.FenviRen.utils.esptouch.EsptouchTask;
import com.FenviRen.utils.esptouch.IEsptouchResult;
import com.FenviRen.utils.esptouch.IEsptouchTask;

/**
 * Sets the device's Wi-Fi: the phone's current Wi-Fi and a password go to the device by ESPTouch.
 */
public class ToConfigureActivity extends MyBaseActivity {

    private TextView tvWifiSsid;
    private EditText etWifiPassword;
    private TextView tvResult;

    private String ssid = "";
    private String bssid;
    private IEsptouchTask esptouchTask;
    private LoadingDialog loadingDialog;

    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, ToConfigureActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_to_configure);
        setBaseTitle(R.string.configure_title);
        tvWifiSsid = findViewById(R.id.tv_wifi_ssid);
        etWifiPassword = findViewById(R.id.et_wifi_password);
        tvResult = findViewById(R.id.tv_result);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 当前连接的Wi-Fi; getSSID gives the name in quotes, "<unknown ssid>" when there is none
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        ssid = info == null || info.getSSID() == null ? "" : info.getSSID();
        // Strips the surrounding quotes, so "\"Home\"" becomes Home. The length test runs after
        // both quote tests, so a lone quote passes neither branch and stays as it is.
        if (ssid.startsWith("\"") && ssid.endsWith("\"") && ssid.length() >= 2) {
            ssid = ssid.substring(1, ssid.length() - 1);
        } else if ("<unknown ssid>".equals(ssid)) {
            ssid = "";
        }
        // Null when there is no connection info, and handed to EsptouchTask that way.
        bssid = info == null ? null : info.getBSSID();
        tvWifiSsid.setText(ssid);
    }

    private void confirm() {
        // An empty SSID means no usable Wi-Fi was read on the last resume, so no task is started.
        if (ssid.isEmpty()) {
            showMessage(getString(R.string.configure_no_wifi));
            return;
        }
        tvResult.setText("");
        final IEsptouchTask task = new EsptouchTask(ssid, bssid, etWifiPassword.getText().toString(), this);
        // Kept so that showResult can tell this run from an older one and onDestroy can interrupt
        // it.
        esptouchTask = task;
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Interrupts the task captured for this dialog, not whatever esptouchTask holds by
                // then.
                task.interrupt();
            }
        });
        loadingDialog.show();
        // executeForResult blocks, so it runs off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                IEsptouchResult result;
                try {
                    result = task.executeForResult();
                } catch (RuntimeException e) {
                    result = null;
                }
                final IEsptouchResult r = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showResult(task, r);
                    }
                });
            }
        }).start();
    }

    private void showResult(IEsptouchTask task, IEsptouchResult result) {
        // Drops the result when the screen is closing or when a later confirm has replaced
        // esptouchTask.
        if (isFinishing() || task != esptouchTask) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // A cancelled run ends with the dialog closed and no message.
        if (result != null && result.isCancelled()) {
            return;
        }
        if (result != null && result.isSuc()) {
            tvResult.setText(getString(R.string.configure_success, result.getInetAddress().getHostAddress()));
        } else {
            tvResult.setText(R.string.configure_failed);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a run still in progress. Its thread's result is then dropped by showResult,
        // because the activity is finishing.
        if (esptouchTask != null) {
            esptouchTask.interrupt();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
