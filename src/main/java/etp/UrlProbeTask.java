/*
 * Probes each URL in list order on a fresh client and reports one $network_metric event per URL.
 * Each event combines the call's lifecycle timings with the status code, the first 100 characters
 * of the body or the exception message, the total time and the URL.
 */
package etp;

import com.sensorsdata.analytics.android.sdk.SALog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import http.NetClient;
import http.NetRequest;
import http.NetResponse;
import http.NetResponseBody;

import netutil.FixedListenerFactory;
import netutil.NetUtil;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class UrlProbeTask extends Thread {
    /**
     * A raw list whose elements are cast to String, so a non-string entry throws
     * ClassCastException and stops the remaining probes.
     */
    public final List urls;

    public UrlProbeTask(List list) {
        urls = list;
    }

    @Override
    public void run() {
        for (int i = 0; i < urls.size(); i++) {
            String url = (String) urls.get(i);
            TimingEventListener evtListener = new TimingEventListener();
            // Each URL gets a new client with its own TimingEventListener, so timings never mix
            // between probes. The timeout is built from 30 seconds through NetUtil.checkDuration.
            NetClient.Builder builder = new NetClient(new NetClient.Builder()).newBuilder();
            builder.eventListenerFactory = new FixedListenerFactory(evtListener);
            TimeUnit unit = TimeUnit.SECONDS;
            builder.timeoutMillis = NetUtil.checkDuration("timeout", 30L, unit);
            NetClient newClient = new NetClient(builder);

            NetRequest.Builder rbuilder = new NetRequest.Builder();
            rbuilder.url(url);
            NetRequest req = rbuilder.build();
            long startAt = System.currentTimeMillis();
            try {
                NetResponse resp = ((okhttp3.internal.connection.e_2) newClient.newCall(req)).execute();
                NetResponseBody body = resp.body;
                evtListener.timings.put("status_code", String.format("%d", resp.code));
                String s = body.string();
                // Bodies longer than 100 characters are cut to their first 100, so a 250-character
                // body stores characters 0 to 99.
                if (s.length() > 100) {
                    s = s.substring(0, 100);
                }
                evtListener.timings.put("response", s);
            } catch (IOException e) {
                SALog.printStackTrace(e);
                evtListener.timings.put("exception", e.getMessage());
            }

            // total_time covers only executing the call and reading the body, not building the
            // client.
            long endAt = System.currentTimeMillis();
            evtListener.timings.put("total_time", String.format("%d", endAt - startAt));
            evtListener.timings.put("url", url);
            SensorsDataAPI.sharedInstance().track("$network_metric", new JSONObject(evtListener.timings));
        }
    }

}
