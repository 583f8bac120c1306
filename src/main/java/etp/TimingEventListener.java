/*
 * Records, for one network call, how many milliseconds after callStart each lifecycle event
 * happened, stored as decimal strings in timings and keyed by event name. Every callback delegates
 * to recordTiming with its own name. UrlProbeTask creates one instance per URL and afterwards adds
 * its own entries to the same map.
 */
package etp;

import androidx.annotation.Nullable;

import http.NetCall;
import http.NetConnection;
import http.NetEventListener;
import http.NetHandshake;
import http.NetRequest;
import http.NetResponse;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimingEventListener extends NetEventListener {
    /**
     * Wall-clock milliseconds of the latest callStart; it stays 0 until one arrives.
     */
    public long startTime;
    /**
     * A plain HashMap, so a repeated event such as a second connectStart overwrites the earlier
     * entry and only the last time is kept.
     */
    public Map<String, String> timings = new HashMap<>();

    @Override
    public void callEnd(NetCall call) {
        recordTiming("callEnd");
    }

    @Override
    public void callFailed(NetCall call, IOException ioe) {
        recordTiming("callFailed");
    }

    @Override
    public void callStart(NetCall call) {
        recordTiming("callStart");
    }

    @Override
    public void connectStart(NetCall call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        recordTiming("connectStart");
    }

    @Override
    public void connectionAcquired(NetCall call, NetConnection connection) {
        recordTiming("connectionAcquired");
    }

    @Override
    public void connectionReleased(NetCall call, NetConnection connection) {
        recordTiming("connectionReleased");
    }

    @Override
    public void dnsEnd(NetCall call, String domainName, List<InetAddress> inetAddressList) {
        recordTiming("dnsEnd");
    }

    @Override
    public void dnsStart(NetCall call, String domainName) {
        recordTiming("dnsStart");
    }

    @Override
    public void requestBodyEnd(NetCall call, long byteCount) {
        recordTiming("requestBodyEnd");
    }

    @Override
    public void requestBodyStart(NetCall call) {
        recordTiming("requestBodyStart");
    }

    @Override
    public void requestHeadersEnd(NetCall call, NetRequest request) {
        recordTiming("requestHeadersEnd");
    }

    @Override
    public void requestHeadersStart(NetCall call) {
        recordTiming("requestHeadersStart");
    }

    @Override
    public void responseBodyEnd(NetCall call, long byteCount) {
        recordTiming("responseBodyEnd");
    }

    @Override
    public void responseBodyStart(NetCall call) {
        recordTiming("responseBodyStart");
    }

    @Override
    public void responseHeadersEnd(NetCall call, NetResponse response) {
        recordTiming("responseHeadersEnd");
    }

    @Override
    public void responseHeadersStart(NetCall call) {
        recordTiming("responseHeadersStart");
    }

    @Override
    public void secureConnectEnd(NetCall call, @Nullable NetHandshake handshake) {
        recordTiming("secureConnectEnd");
    }

    @Override
    public void secureConnectStart(NetCall call) {
        recordTiming("secureConnectStart");
    }

    /**
     * callStart resets the base to now and stores "0". Later events store the gap: callStart at
     * 5000 and dnsEnd at 5012 give dnsEnd="12". An event that arrives before any callStart is
     * measured against 0, which yields the absolute epoch time.
     */
    public final void recordTiming(String name) {
        long milli = System.currentTimeMillis();
        if (name.equals("callStart")) {
            startTime = milli;
        }
        long deltaT = milli - startTime;
        timings.put(name, String.format("%d", deltaT));
    }
}
