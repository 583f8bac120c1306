/*
 * Background thread that refreshes remote configuration and registers the device, unless a device
 * id is stored and the last configuration is still within its interval. It runs four steps in
 * order: a clock-calibration request, a gzip config request whose values are written into
 * manager.sdkApi, probing of the config's domains and IPs, and a register call. A thrown exception
 * in any request stops the run; a StatusRuntimeException also clears manager.networkOk, while each
 * successful call sets it.
 */
package etp;

import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SALog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import io.etp.collector.ConfigResponse;
import io.etp.collector.RegisterResponse;
import io.grpc.StatusRuntimeException;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterTask extends Thread {
    private static final String TAG = "ETP.GrpcManager";

    public final GrpcManager manager;

    public RegisterTask(GrpcManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        long configured = manager.sdkApi.getConfiguredAt();
        // The interval is multiplied by 1000, so it is treated as seconds against a millisecond
        // timestamp. Example: configured at 10,000 ms with interval 60 expires once the clock
        // passes 70,000 ms.
        boolean expired = configured + manager.sdkApi.getInterval() * 1000 < System.currentTimeMillis();
        long deviceId = manager.sdkApi.getDeviceId();
        // A device id of 0 always forces the full run, even when the configuration has not
        // expired.
        if (!expired && deviceId != 0) {
            SALog.i(TAG, "registered recently, cancel timer...");
            manager.registered = true;
            return;
        }

        long startAt = System.currentTimeMillis();
        ConfigResponse calibrationConfig = null;
        try {
            calibrationConfig = manager.fetchConfig();
        } catch (Exception e) {
            if (e instanceof StatusRuntimeException) {
                manager.networkOk = false;
            }
            SALog.i(TAG, "calibrate exception..." + e);
            SALog.printStackTrace(e);
            SALog.report(e);
            return;
        }
        manager.networkOk = true;
        // Round-trip time of the calibration call, reported as a decimal string with the $sdk_http
        // event.
        long deltaT = System.currentTimeMillis() - startAt;
        JSONObject prop = new JSONObject();
        try {
            prop.put("url", "config_calibrate");
            prop.put("duration", String.format("%d", deltaT));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("$sdk_http", prop);
        System.currentTimeMillis();
        // The offset is computed only when the server returns exactly three timestamps, read in
        // the order labelled below.
        if (calibrationConfig != null && calibrationConfig.getTimestampList().size() == 3) {
            // t3 客户端接收请求时刻
            long t3 = System.currentTimeMillis();

            // t1 服务器接收请求时刻
            long t1 = calibrationConfig.getTimestampList().get(1);

            // t2 服务器回复请求时刻
            long t2 = calibrationConfig.getTimestampList().get(2);

            // t0 客户端发送请求时刻
            long t0 = calibrationConfig.getTimestampList().get(0);
            // Integer division truncates toward zero. Example: t0=1000, t1=1500, t2=1520 and
            // t3=1040 give (3020-2040)/2 = 490 ms.
            long clockOffset = ((t1 + t2 - t0 - t3) / 2);
            manager.sdkApi.setClockOffset(clockOffset);
        }

        ConfigResponse config = null;
        try {
            config = manager.fetchConfigGzip();
        } catch (Exception e) {
            if (e instanceof StatusRuntimeException) {
                manager.networkOk = false;
            }
            SALog.i(TAG, "config exception..." + e);
            SALog.printStackTrace(e);
            SALog.report(e);
            return;
        }
        manager.networkOk = true;
        SALog.i(TAG, "config..." + config);
        // A null config ends the run before registering. A nonzero error code is only logged and
        // reported through a thrown-and-caught exception, and the code below still applies the
        // config's values.
        if (config == null) {
            // don't get config
            return;
        } else if (config.getErrCode() != 0) {
            try {
                throw new Exception(String.format("BAD ETP CONFIGURATION!!!!!!!!!!!!!!! PLEASE CHECK app_id AND package_name!!!!!!!!!!!!!!!!!  [%d]:%s", config.getErrCode(), config.getErrMsg()));
            } catch (Exception e) {
                SALog.printStackTrace(e);
                SALog.report(e);
            }
        }
        // The event list is replaced only when the config has events, so an empty list keeps the
        // stored ones; the host below follows the same rule.
        if (config.getEventsCount() != 0) {
            manager.sdkApi.setReportEvents(config.getEventsList());
        }
        manager.sdkApi.enableException(config.getEnableException());
        manager.sdkApi.setInterval((long) config.getInterval());
        manager.sdkApi.setEtpConfSign(config.getSign());
        if (!TextUtils.isEmpty(config.getHost())) {
            manager.sdkApi.setEtpHost(config.getHost());
        }

        // new probe
        ArrayList<String> urls = new ArrayList<>();

        // Domains are added before IPs, so they are probed first.
        if (!config.getDomainsList().isEmpty()) {
            urls.addAll(config.getDomainsList());
        }
        if (!config.getIpsList().isEmpty()) {
            urls.addAll(config.getIpsList());
        }

        if (!urls.isEmpty()) {
            // run is called directly rather than start, so all probes finish on this thread before
            // registration begins.
            UrlProbeTask probeTask = new UrlProbeTask(urls);
            probeTask.run();
        }

        try {
            RegisterResponse reply = manager.register(manager.context, config.getAppsMap());

            SALog.i(TAG, "register..." + reply);
            if (reply != null && reply.getErrCode() == 0) {
                long newDeviceId = reply.getId();
                long deviceId2 = manager.sdkApi.getDeviceId();
                // Installed-at and device id are overwritten only when the server returns a
                // nonzero id that differs from the stored one. configuredAt is refreshed on every
                // successful reply, which restarts the expiry window checked at the top.
                if (newDeviceId != 0 && (deviceId2 == 0 || deviceId2 != newDeviceId)) {
                    manager.sdkApi.setInstalledAt(reply.getInstalledAt());
                    manager.sdkApi.setDeviceId(newDeviceId);
                }
                manager.sdkApi.setConfiguredAt(System.currentTimeMillis());
                SALog.i(TAG, "register success, cancel timer...");
                manager.registered = true;
            }
        } catch (Exception e) {
            if (e instanceof StatusRuntimeException) {
                manager.networkOk = false;
            }
            SALog.i(TAG, "register exception..." + e);
            SALog.printStackTrace(e);
            SALog.report(e);
            return;
        }
        manager.networkOk = true;
    }
}
