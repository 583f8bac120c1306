package etp;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaDrm;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sensorsdata.analytics.android.sdk.SALog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataGPSLocation;
import com.sensorsdata.analytics.android.sdk.util.AppInfoUtils;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.sensorsdata.analytics.android.sdk.util.TimeUtils;

import io.etp.collector.BytesRequest;
import io.etp.collector.BytesResponse;
import io.etp.collector.ConfigRequest;
import io.etp.collector.ConfigResponse;
import io.etp.collector.Device;
import io.etp.collector.EventRequest;
import io.etp.collector.EventResponse;
import io.etp.collector.RegisterRequest;
import io.etp.collector.RegisterResponse;
import io.grpc.CallOptions;
import io.grpc.ManagedChannelBuilder;
import io.grpc.ManagedChannelProvider;
import io.grpc.ManagedChannelRegistry;
import io.grpc.MethodDescriptor;
import io.grpc.StatusRuntimeException;
import io.grpc.TlsChannelCredentials;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xb.CollectorGrpc;
import yb.r_2;

public class GrpcManager {

    public class StatusCheckTask extends TimerTask {
        @Override
        public void run() {
            SALog.i("ETP.GrpcManager",
                    new StringBuilder().append("StatusCheck...").append(sdkApi.getDeviceId().longValue())
                            .append("....networkOk:")
                            .append(networkOk).append("...registered:").append(registered).toString());
            if (!registered) {
                new RegisterTask(GrpcManager.this).start();
            }
            if (!networkOk) {
                if (useTls) {
                    createSecureChannel(host, port);
                } else {
                    createPlainChannel(host, port);
                }
            }
        }
    }

    public r_2 channel;
    public CollectorGrpc.CollectorBlockingStub stub;
    public final SensorsDataAPI sdkApi;
    public final String host;
    public final int port;
    public final boolean useTls;
    public boolean registered;
    public boolean networkOk;
    public Context context;

    public GrpcManager(final Context context, final SensorsDataAPI sdkApi, final String serverUrl)
            throws Exception {
        this.registered = false;
        this.networkOk = true;
        this.context = context;
        this.sdkApi = sdkApi;
        String etpHost = sdkApi.getEtpHost();
        String targetHost = TextUtils.isEmpty(etpHost) ? serverUrl : etpHost;
        try {
            String[] hostPortArray = targetHost.split(":");
            this.host = hostPortArray[0];
            this.port = Integer.parseInt(hostPortArray[1]);
        } catch (Exception e) {
            throw new Exception(String
                    .format("BAD ETP CONFIGURATION!!!!!!!!!!!!!!! PLEASE CHECK serverUrl!!!!!!!!!!!!!!!!!  %s",
                            targetHost));
        }
        if (TextUtils.isEmpty(this.host) || this.port == 0) {
            throw new Exception(String
                    .format("BAD ETP CONFIGURATION!!!!!!!!!!!!!!! PLEASE CHECK serverUrl!!!!!!!!!!!!!!!!!  %s",
                            targetHost));
        }
        // port 443 is served over TLS, every other port in plaintext
        this.useTls = this.port == 443;
        if (useTls) {
            createSecureChannel(this.host, this.port);
        } else {
            createPlainChannel(this.host, this.port);
        }
        new Timer().schedule(new StatusCheckTask(), 0, 60 * 1000);
    }

    public void createSecureChannel(String host, int port) {
        if (channel == null) {
            TlsChannelCredentials.Builder credentialsBuilder = new TlsChannelCredentials.Builder(null);
            TlsChannelCredentials credentials = new TlsChannelCredentials(credentialsBuilder);
            String authority;
            try {
                authority = new URI(null, null, host, port, null, null, null).getAuthority();
            } catch (URISyntaxException e) {
                throw new IllegalArgumentException("Invalid host or port: " + host + " " + port, e);
            }
            ManagedChannelRegistry registry = ManagedChannelRegistry.getDefaultRegistry();
            if (registry.providers().isEmpty()) {
                throw new ManagedChannelRegistry.ProviderNotFoundException(
                        "No functional channel service provider found. "
                                + "Try adding a dependency on the grpc-okhttp, "
                                + "grpc-netty, or grpc-netty-shaded artifact");
            }
            // the first provider that yields a builder wins; otherwise collect every provider's error
            StringBuilder errors = new StringBuilder();
            for (ManagedChannelProvider provider : registry.providers()) {
                ManagedChannelProvider.NewChannelBuilderResult result =
                        provider.newChannelBuilder(authority, credentials);
                ManagedChannelBuilder channelFactory = result.channelBuilder;
                if (channelFactory != null) {
                    channel = channelFactory.b(host).a();
                    CallOptions callOptions = CallOptions.DEFAULT.withOption(ec.c_2.b, ec.c_2.d_2.BLOCKING);
                    this.stub = new CollectorGrpc.CollectorBlockingStub(channel, callOptions, null);
                    return;
                }
                errors.append("; ");
                errors.append(provider.getClass().getName());
                errors.append(": ");
                errors.append(result.error);
            }
            throw new ManagedChannelRegistry.ProviderNotFoundException(errors.substring(2));
        } else {
            channel.i();
        }
    }

    public void createPlainChannel(String host, int port) {
        if (channel != null) {
            channel.i();
        } else {
            List<ManagedChannelProvider> providers = ManagedChannelRegistry.getDefaultRegistry().providers();
            ManagedChannelProvider provider;
            if (providers.isEmpty()) {
                provider = null;
            } else {
                provider = providers.get(0);
            }
            if (provider == null) {
                throw new ManagedChannelProvider.ProviderNotFoundException(
                        "No functional channel service provider found. "
                                + "Try adding a dependency on the grpc-okhttp, "
                                + "grpc-netty, or grpc-netty-shaded artifact");
            }
            ManagedChannelBuilder channelFactory = provider.builderForAddress(host, port);
            channel = channelFactory.c().a();
            CallOptions callOptions = CallOptions.DEFAULT.withOption(ec.c_2.b, ec.c_2.d_2.BLOCKING);
            this.stub = new CollectorGrpc.CollectorBlockingStub(channel, callOptions, null);
        }
    }

    public static byte[] gunzip(final byte[] compressed) throws IOException {
        if (compressed != null && compressed.length > 0) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ByteArrayInputStream bis = new ByteArrayInputStream(compressed);
            GZIPInputStream gzipInputStream = new GZIPInputStream(bis);
            byte[] buf = new byte[GZIP_BUFFER_SIZE];
            int len;
            while ((len = gzipInputStream.read(buf)) >= 0) {
                bos.write(buf, 0, len);
            }
            return bos.toByteArray();
        } else {
            return compressed;
        }
    }

    public ConfigResponse fetchConfig() {
        ConfigResponse res = null;
        GeneratedMessageLite.Builder builder = ConfigRequest.newBuilder();
        builder.copyOnWrite();
        ((ConfigRequest) builder.instance).setId(sdkApi.getDeviceId());
        builder.copyOnWrite();
        ((ConfigRequest) builder.instance).setCalibrate(true);
        builder.copyOnWrite();
        ((ConfigRequest) builder.instance).setTimestamp(System.currentTimeMillis());
        builder.copyOnWrite();
        ((ConfigRequest) builder.instance).setClockOffset(sdkApi.getClockOffset());
        builder.copyOnWrite();
        ((ConfigRequest) builder.instance).setSign(sdkApi.getEtpConfSign());
        ConfigRequest req = (ConfigRequest) builder.build();

        ec.b_2 abstractStub = stub;
        // the method descriptor is created once and shared
        MethodDescriptor configMethod = CollectorGrpc.configMethod;
        if (configMethod == null) {
            synchronized (CollectorGrpc.class) {
                configMethod = CollectorGrpc.configMethod;
                if (configMethod == null) {
                    MethodDescriptor.Builder methodBuilder = MethodDescriptor.newBuilder();
                    methodBuilder.type = MethodDescriptor.MethodType.UNARY;
                    methodBuilder.fullMethodName =
                            MethodDescriptor.generateFullMethodName("collector.Collector", "Config");
                    methodBuilder.sampledToLocalTracing = true;
                    methodBuilder.requestMarshaller = new dc.b_2.a_2<>(ConfigRequest.getDefaultInstance());
                    methodBuilder.responseMarshaller = new dc.b_2.a_2<>(ConfigResponse.getDefaultInstance());
                    configMethod = CollectorGrpc.configMethod = methodBuilder.build();
                }
            }
        }
        res = (ConfigResponse) ec.c_2.a(abstractStub.a, configMethod, abstractStub.b, req);
        SALog.i("ETP.GrpcManager", "config" + res);
        return res;
    }

    public ConfigResponse fetchConfigGzip() {
        ConfigResponse res = null;
        GeneratedMessageLite.Builder builder = ConfigRequest.newBuilder();
        builder.copyOnWrite();
        ((ConfigRequest) builder.instance).setId(sdkApi.getDeviceId());
        builder.copyOnWrite();
        ((ConfigRequest) builder.instance).setAppId(sdkApi.getAppId());
        builder.copyOnWrite();
        ((ConfigRequest) builder.instance).setOsType(1);
        builder.copyOnWrite();
        ((ConfigRequest) builder.instance).setPackageName(context.getPackageName());
        builder.copyOnWrite();
        ((ConfigRequest) builder.instance).setAppVersion(AppInfoUtils.getAppVersionName(context));
        builder.copyOnWrite();
        ((ConfigRequest) builder.instance).setSdkVersion("5.6.2");
        builder.copyOnWrite();
        ((ConfigRequest) builder.instance).setSign(sdkApi.getEtpConfSign());
        ConfigRequest req = (ConfigRequest) builder.build();

        ec.b_2 abstractStub = stub;
        // the method descriptor is created once and shared
        MethodDescriptor configGzipMethod = CollectorGrpc.configGzipMethod;
        if (configGzipMethod == null) {
            synchronized (CollectorGrpc.class) {
                configGzipMethod = CollectorGrpc.configGzipMethod;
                if (configGzipMethod == null) {
                    MethodDescriptor.Builder methodBuilder = MethodDescriptor.newBuilder();
                    methodBuilder.type = MethodDescriptor.MethodType.UNARY;
                    methodBuilder.fullMethodName =
                            MethodDescriptor.generateFullMethodName("collector.Collector", "ConfigGzip");
                    methodBuilder.sampledToLocalTracing = true;
                    methodBuilder.requestMarshaller = new dc.b_2.a_2<>(ConfigRequest.getDefaultInstance());
                    methodBuilder.responseMarshaller = new dc.b_2.a_2<>(BytesResponse.getDefaultInstance());
                    configGzipMethod = CollectorGrpc.configGzipMethod = methodBuilder.build();
                }
            }
        }
        BytesResponse gzipRes = (BytesResponse) ec.c_2.a(abstractStub.a, configGzipMethod, abstractStub.b, req);
        if (gzipRes == null) {
            return res;
        }
        try {
            res = ConfigResponse.parseFrom(gunzip(gzipRes.getData().toByteArray()));
        } catch (InvalidProtocolBufferException e) {
            SALog.printStackTrace(e);
            SALog.report(e);
        } catch (IOException e) {
            SALog.printStackTrace(e);
            SALog.report(e);
        }
        SALog.i("ETP.GrpcManager", "config" + res);
        return res;
    }

    public RegisterResponse register(final Context context, final Map<String, Integer> APPS) {
        RegisterResponse res = null;
        GeneratedMessageLite.Builder builder = RegisterRequest.newBuilder();
        builder.copyOnWrite();
        ((RegisterRequest) builder.instance).setId(sdkApi.getDeviceId());
        builder.copyOnWrite();
        ((RegisterRequest) builder.instance).setAppId(sdkApi.getAppId());
        builder.copyOnWrite();
        ((RegisterRequest) builder.instance).setOsType(1);
        builder.copyOnWrite();
        ((RegisterRequest) builder.instance).setAppVersion(AppInfoUtils.getAppVersionName(this.context));
        builder.copyOnWrite();
        ((RegisterRequest) builder.instance).setSdkVersion("5.6.2");
        builder.copyOnWrite();
        ((RegisterRequest) builder.instance).setTimestamp(System.currentTimeMillis());

        String userId = sdkApi.getLoginId();
        if (userId != null) {
            builder.copyOnWrite();
            ((RegisterRequest) builder.instance).setUserId(userId);
        }
        String guid = sdkApi.getGuid();
        if (guid != null) {
            builder.copyOnWrite();
            ((RegisterRequest) builder.instance).setGuid(guid);
        }

        String androidId =
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            androidId = sdkApi.getAnonymousId();
        }
        if (androidId != null) {
            builder.copyOnWrite();
            ((RegisterRequest) builder.instance).setAndroidId(androidId);
        }
        String channel = sdkApi.getChannel();
        SALog.i("ETP.GrpcManager", "channel" + channel);
        if (channel != null) {
            builder.copyOnWrite();
            ((RegisterRequest) builder.instance).setChannel(channel);
        }

        Location loc = null;
        if (SensorsDataUtils.checkHasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")
                && SensorsDataUtils
                .checkHasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
            LocationManager locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location locNet = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            long gpsTime = loc != null ? loc.getTime() : 0;
            long netTime = locNet != null ? locNet.getTime() : 0;
            // prefer the network fix unless the GPS fix is strictly newer
            if (gpsTime - netTime <= 0) {
                loc = locNet;
            }
        }
        if (loc != null) {
            builder.copyOnWrite();
            ((RegisterRequest) builder.instance).setLat((float) loc.getLatitude());
            builder.copyOnWrite();
            ((RegisterRequest) builder.instance).setLng((float) loc.getLongitude());
        } else {
            SensorsDataGPSLocation location = sdkApi.getGPSLocation();
            if (location != null) {
                builder.copyOnWrite();
                ((RegisterRequest) builder.instance).setLat(
                        (float) (location.getLatitude() / Math.pow(10, 6)));
                builder.copyOnWrite();
                ((RegisterRequest) builder.instance).setLng(
                        (float) (location.getLongitude() / Math.pow(10, 6)));
            }
        }

        GeneratedMessageLite.Builder deviceInfo = Device.newBuilder();
        deviceInfo.copyOnWrite();
        ((Device) deviceInfo.instance).setOsVersion(System.getProperty("os.version"));
        deviceInfo.copyOnWrite();
        ((Device) deviceInfo.instance).setIncremental(Build.VERSION.INCREMENTAL);
        deviceInfo.copyOnWrite();
        ((Device) deviceInfo.instance).setSdkVersion(String.format("%d", Build.VERSION.SDK_INT));
        deviceInfo.copyOnWrite();
        ((Device) deviceInfo.instance).setManufacturer(Build.MANUFACTURER);
        deviceInfo.copyOnWrite();
        ((Device) deviceInfo.instance).setBrand(Build.BRAND);
        deviceInfo.copyOnWrite();
        ((Device) deviceInfo.instance).setModel(Build.MODEL);
        deviceInfo.copyOnWrite();
        ((Device) deviceInfo.instance).setProduct(Build.PRODUCT);
        deviceInfo.copyOnWrite();
        ((Device) deviceInfo.instance).setBuildId(Build.ID);
        deviceInfo.copyOnWrite();
        ((Device) deviceInfo.instance).setHost(Build.HOST);
        //获取devid
        UUID uuid = new UUID(-1301668207276963122L, -6645017420763422227L);
        MediaDrm md = null;
        String widevineUUID = null;
        try {
            md = new MediaDrm(uuid);
            byte[] wvId = md.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(wvId);
            BigInteger bigInt = new BigInteger(1, messageDigest.digest());
            widevineUUID = bigInt.toString(16);
        } catch (Exception e) {
            SALog.printStackTrace(e);
            SALog.report(e);
        } finally {
            if (md != null) {
                if (Build.VERSION.SDK_INT >= 28) {
                    md.close();
                } else {
                    md.release();
                }
            }
        }
        if (widevineUUID != null) {
            deviceInfo.copyOnWrite();
            ((Device) deviceInfo.instance).setMediaDrmId(widevineUUID);
        }

        String deviceNickName = Build.DEVICE;

        if (SensorsDataUtils.checkHasPermission(context, "android.permission.BLUETOOTH")) {
            deviceNickName = BluetoothAdapter.getDefaultAdapter().getName();
        }
        deviceInfo.copyOnWrite();
        ((Device) deviceInfo.instance).setName(deviceNickName);

        try {
            ActivityManager activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memInfo);
            deviceInfo.copyOnWrite();
            ((Device) deviceInfo.instance).setTotalRam(memInfo.totalMem);
        } catch (Exception e) {
            SALog.printStackTrace(e);
            SALog.report(e);
        }
        try {
            StatFs statFs =
                    new StatFs(Environment.getDataDirectory().getAbsolutePath());
            deviceInfo.copyOnWrite();
            ((Device) deviceInfo.instance).setTotalStorage(statFs.getTotalBytes());
        } catch (Exception e) {
            SALog.printStackTrace(e);
            SALog.report(e);
        }

        String adbStatus = "";
        try {
            adbStatus = Settings.Global
                    .getString(context.getContentResolver(), Settings.Global.ADB_ENABLED);
        } catch (Exception e) {
        }
        if (adbStatus != null) {
            deviceInfo.copyOnWrite();
            ((Device) deviceInfo.instance).setAdbEnabled(adbStatus);
        }
        String devStatus = "";
        try {
            devStatus = Settings.Global
                    .getString(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED);
        } catch (Exception e) {
        }
        if (devStatus != null) {
            deviceInfo.copyOnWrite();
            ((Device) deviceInfo.instance).setDevEnabled(devStatus);
        }

        String inputMethod = "";
        try {
            inputMethod = Settings.Secure
                    .getString(context.getContentResolver(),
                            Settings.Secure.DEFAULT_INPUT_METHOD);
        } catch (Exception e) {

        }
        if (inputMethod != null) {
            deviceInfo.copyOnWrite();
            ((Device) deviceInfo.instance).setInputMethod(inputMethod);
        }
        String alarmFile = "";
        try {
            alarmFile = Settings.System.getString(context.getContentResolver(),
                    Settings.System.ALARM_ALERT);
        } catch (Exception e) {

        }
        if (alarmFile != null) {
            deviceInfo.copyOnWrite();
            ((Device) deviceInfo.instance).setAlarmFile(alarmFile);
        }
        String screenOffTime = "";
        try {
            screenOffTime = Settings.System.getString(context.getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Exception e) {

        }
        if (screenOffTime != null) {
            deviceInfo.copyOnWrite();
            ((Device) deviceInfo.instance).setScreenOffTime(screenOffTime);
        }
        Integer zoneOffset = TimeUtils.getZoneOffset();
        if (zoneOffset != null) {
            deviceInfo.copyOnWrite();
            ((Device) deviceInfo.instance).setTimezoneOffset(zoneOffset);
        }
        try {
            Locale defaultLocale = context.getResources().getConfiguration().locale;
            deviceInfo.copyOnWrite();
            ((Device) deviceInfo.instance).setCountry(defaultLocale.getCountry());
            deviceInfo.copyOnWrite();
            ((Device) deviceInfo.instance).setLang(defaultLocale.getLanguage());
        } catch (Exception e) {
            SALog.printStackTrace(e);
            SALog.report(e);
        }
        try {
            TelephonyManager manager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String NetworkOperatorName = manager.getNetworkOperatorName();
            if (NetworkOperatorName != null) {
                deviceInfo.copyOnWrite();
                ((Device) deviceInfo.instance).setCarrier(NetworkOperatorName);
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
            SALog.report(e);
        }
        try {
            Ringtone rt = RingtoneManager.getRingtone(context, RingtoneManager
                    .getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE));
            String ringTone = rt.getTitle(context);
            if (ringTone != null) {
                deviceInfo.copyOnWrite();
                ((Device) deviceInfo.instance).setRingTone(ringTone);
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
            SALog.report(e);
        }
        if (APPS != null && APPS.size() != 0) {
            final PackageManager pm = context.getPackageManager();
            for (String packageName : APPS.keySet()) {
                boolean exists = false;
                try {
                    pm.getPackageInfo(packageName, PackageManager.GET_GIDS);
                    exists = true;
                } catch (PackageManager.NameNotFoundException e) {
                    exists = false;
                    // There is no package for the given package name
                } catch (Exception e) {
                    SALog.printStackTrace(e);
                    SALog.report(e);
                }
                if (exists) {
                    deviceInfo.copyOnWrite();
                    ((Device) deviceInfo.instance).addApps(APPS.get(packageName));
                }
            }
        }
        try {
            if (EmulatorDetector.instance == null) {
                EmulatorDetector.instance = new EmulatorDetector(context.getApplicationContext());
            }
            EmulatorDetector detector = EmulatorDetector.instance;
            detector.forceDetect = true;
            boolean emulator = detector.isEmulator();
            deviceInfo.copyOnWrite();
            ((Device) deviceInfo.instance).setEmulator(emulator);
        } catch (Exception e) {
            SALog.printStackTrace(e);
            SALog.report(e);
        }
        try {
            android.content.res.Configuration configuration = context.getResources()
                    .getConfiguration();
            StringBuilder conf = new StringBuilder(128);
            conf.append(configuration.fontScale).append(",");
            conf.append(configuration.mnc).append(",");
            conf.append(configuration.mcc).append(",");
            conf.append(configuration.uiMode).append(",");
            conf.append(configuration.keyboard).append(",");
            conf.append(configuration.orientation).append(",");
            conf.append(configuration.screenLayout).append(",");
            try {
                String configString = configuration.toString();
                Pattern re = Pattern.compile("\\ss\\.([\\d]*)\\s");
                Matcher m = re.matcher(configString);
                if (m.find() && m.groupCount() == 1) {
                    conf.append(m.group(1));
                } else {
                    conf.append(0);
                }
                deviceInfo.copyOnWrite();
                ((Device) deviceInfo.instance).setConf(conf.toString());
            } catch (Exception e) {
                conf.append(0);
                SALog.printStackTrace(e);
                SALog.report(e);
            }
        } catch (Exception e) {
            SALog.printStackTrace(e);
            SALog.report(e);
        }

        deviceInfo.copyOnWrite();
        ((Device) deviceInfo.instance).setClockOffset(sdkApi.getClockOffset());
        builder.copyOnWrite();
        ((RegisterRequest) builder.instance).setDevice((Device) deviceInfo.build());
        RegisterRequest req = (RegisterRequest) builder.build();

        ec.b_2 abstractStub = stub;
        // the method descriptor is created once and shared
        MethodDescriptor registerMethod = CollectorGrpc.registerMethod;
        if (registerMethod == null) {
            synchronized (CollectorGrpc.class) {
                registerMethod = CollectorGrpc.registerMethod;
                if (registerMethod == null) {
                    MethodDescriptor.Builder methodBuilder = MethodDescriptor.newBuilder();
                    methodBuilder.type = MethodDescriptor.MethodType.UNARY;
                    methodBuilder.fullMethodName =
                            MethodDescriptor.generateFullMethodName("collector.Collector", "Register");
                    methodBuilder.sampledToLocalTracing = true;
                    methodBuilder.requestMarshaller = new dc.b_2.a_2<>(RegisterRequest.getDefaultInstance());
                    methodBuilder.responseMarshaller = new dc.b_2.a_2<>(RegisterResponse.getDefaultInstance());
                    registerMethod = methodBuilder.build();
                    CollectorGrpc.registerMethod = registerMethod;
                }
            }
        }
        res = (RegisterResponse) ec.c_2.a(abstractStub.a, registerMethod, abstractStub.b, req);
        SALog.i("ETP.GrpcManager", "REGISTER..." + res);
        return res;
    }


    private static final int GZIP_BUFFER_SIZE = 256;

    public EventResponse reportEvents(Context context, String eventsJson)
            throws Exception {
        EventResponse res = null;
        Long deviceId = sdkApi.getDeviceId();
        if (deviceId == 0) {
            throw new Exception("device_id is zero...");
        }

        EventRequest eventReq = null;
        JSONArray array = null;
        try {
            array = new JSONArray(eventsJson);
        } catch (JSONException e) {
            SALog.printStackTrace(e);
            SALog.report(e);
        }
        if (array != null) {
            GeneratedMessageLite.Builder builder = EventRequest.newBuilder();
            builder.copyOnWrite();
            ((EventRequest) builder.instance).setAppId(sdkApi.getAppId());
            builder.copyOnWrite();
            ((EventRequest) builder.instance).setDeviceId(deviceId);
            String androidId =
                    Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(androidId)) {
                androidId = sdkApi.getAnonymousId();
            }
            if (androidId != null) {
                builder.copyOnWrite();
                ((EventRequest) builder.instance).setDeviceId2(androidId);
            }
            builder.copyOnWrite();
            ((EventRequest) builder.instance).setOsType(1);
            builder.copyOnWrite();
            ((EventRequest) builder.instance).setAppVersion(AppInfoUtils.getAppVersionName(this.context));
            String channel = sdkApi.getChannel();
            if (channel != null) {
                builder.copyOnWrite();
                ((EventRequest) builder.instance).setChannel(channel);
            }
            builder.copyOnWrite();
            ((EventRequest) builder.instance).setBrand(Build.BRAND);
            builder.copyOnWrite();
            ((EventRequest) builder.instance).setModel(Build.MODEL);
            builder.copyOnWrite();
            ((EventRequest) builder.instance).setProduct(Build.PRODUCT);
            builder.copyOnWrite();
            ((EventRequest) builder.instance).setOsVersion(String.format("%d", Build.VERSION.SDK_INT));

            try {
                TelephonyManager manager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                String NetworkOperatorName = manager.getNetworkOperatorName();
                if (NetworkOperatorName != null) {
                    builder.copyOnWrite();
                    ((EventRequest) builder.instance).setCarrier(NetworkOperatorName);
                }
            } catch (Exception e) {
                SALog.printStackTrace(e);
                SALog.report(e);
            }

            builder.copyOnWrite();
            ((EventRequest) builder.instance).setInstalledAt(sdkApi.getInstalledAt());
            long clockOffset = sdkApi.getClockOffset();
            float latitude = 0;
            float longitude = 0;
            String loginId = "";
            GeneratedMessageLite.Builder eventBuilder;
            String event;
            String evtType;
            Long time;
            Long startedAt;
            JSONObject properties;
            int method;

            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject jsonObject = array.getJSONObject(i);
                    properties = jsonObject.getJSONObject("properties");
                    event = jsonObject.optString("event");
                    evtType = jsonObject.optString("type");
                    time = jsonObject.getLong("time");
                    startedAt = jsonObject.optLong("started_at");
                    if (TextUtils.isEmpty(loginId)) {
                        loginId = jsonObject.optString("login_id");
                    }
                    if (latitude == 0) {
                        latitude = (float) (properties.optLong("$latitude") / Math.pow(10, 6));
                    }
                    if (longitude == 0) {
                        longitude = (float) (properties.optLong("$longitude") / Math.pow(10, 6));
                    }
                    String method_ = properties.optString("$lib_method");
                    String screenName = properties.optString("$screen_name");
                    String title = properties.optString("$title");
                    String referrer = properties.optString("$referrer");
                    String elementType = properties.optString("$element_type");
                    String elementId = properties.optString("$element_id");
                    String elementContent = properties.optString("$element_content");
                    String elementPath = properties.optString("$element_path");
                    String elementPos = properties.optString("$element_position");
                    final String networkType = properties.optString("$network_type");
                    final Double eventDuration = properties.optDouble("event_duration");
                    // 2 marks auto-tracked events, 1 everything else
                    if ("autoTrack".equals(method_)) {
                        method = 2;
                    } else {
                        method = 1;
                    }
                    eventBuilder = EventRequest.Event.newBuilder();
                    eventBuilder.copyOnWrite();
                    ((EventRequest.Event) eventBuilder.instance).setType(evtType);
                    eventBuilder.copyOnWrite();
                    ((EventRequest.Event) eventBuilder.instance).setEvent(event);
                    eventBuilder.copyOnWrite();
                    ((EventRequest.Event) eventBuilder.instance).setMethod(method);
                    eventBuilder.copyOnWrite();
                    ((EventRequest.Event) eventBuilder.instance).setUrl(screenName);
                    eventBuilder.copyOnWrite();
                    ((EventRequest.Event) eventBuilder.instance).setTitle(title);
                    eventBuilder.copyOnWrite();
                    ((EventRequest.Event) eventBuilder.instance).setReferrer(referrer);
                    eventBuilder.copyOnWrite();
                    ((EventRequest.Event) eventBuilder.instance).setElementType(elementType);
                    eventBuilder.copyOnWrite();
                    ((EventRequest.Event) eventBuilder.instance).setElementId(elementId);
                    eventBuilder.copyOnWrite();
                    ((EventRequest.Event) eventBuilder.instance).setElementContent(elementContent);
                    eventBuilder.copyOnWrite();
                    ((EventRequest.Event) eventBuilder.instance).setElementPath(elementPath);
                    eventBuilder.copyOnWrite();
                    ((EventRequest.Event) eventBuilder.instance).setElementPosition(elementPos);
                    eventBuilder.copyOnWrite();
                    ((EventRequest.Event) eventBuilder.instance).setNetworkType(networkType);
                    eventBuilder.copyOnWrite();
                    ((EventRequest.Event) eventBuilder.instance).setTimestamp(time + clockOffset);
                    eventBuilder.copyOnWrite();
                    ((EventRequest.Event) eventBuilder.instance).setDuration((long) (eventDuration * 1000));
                    if (startedAt != 0) {
                        eventBuilder.copyOnWrite();
                        ((EventRequest.Event) eventBuilder.instance).setStartedAt(startedAt + clockOffset);
                    }
                    // custom properties only; preset ones start with "$"
                    Iterator<String> iterator = properties.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (key.startsWith("$")) {
                            continue;
                        }
                        String value = properties.getString(key);
                        Objects.requireNonNull(value);
                        eventBuilder.copyOnWrite();
                        ((EventRequest.Event) eventBuilder.instance).getMutablePropertiesMap().put(key, value);
                    }
                    builder.copyOnWrite();
                    ((EventRequest) builder.instance).addEvents((EventRequest.Event) eventBuilder.build());
                } catch (JSONException e) {
                    SALog.printStackTrace(e);
                    SALog.report(e);
                }
            }
            if (TextUtils.isEmpty(loginId)) {
                loginId = sdkApi.getLoginId();
            }
            if (!TextUtils.isEmpty(loginId)) {
                builder.copyOnWrite();
                ((EventRequest) builder.instance).setUserId(loginId);
            }
            builder.copyOnWrite();
            ((EventRequest) builder.instance).setLat(latitude);
            builder.copyOnWrite();
            ((EventRequest) builder.instance).setLng(longitude);
            builder.copyOnWrite();
            ((EventRequest) builder.instance).setTimestamp(System.currentTimeMillis() + clockOffset);
            eventReq = (EventRequest) builder.build();
        }
        GeneratedMessageLite.Builder byteReqBuilder = BytesRequest.newBuilder();
        BytesRequest byteReq;
        try {
            byte[] serialedBytes = eventReq.toByteArray();
            byte[] compressedEvents;
            if (serialedBytes != null && serialedBytes.length > 0) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                GZIPOutputStream gzipOutputStream = new GZIPOutputStream(bos);
                gzipOutputStream.write(serialedBytes);
                gzipOutputStream.close();
                compressedEvents = bos.toByteArray();
            } else {
                compressedEvents = null;
            }
            byteReqBuilder.copyOnWrite();
            ((BytesRequest) byteReqBuilder.instance)
                    .setData(ByteString.copyFrom(compressedEvents, 0, compressedEvents.length));
            byteReq = (BytesRequest) byteReqBuilder.build();
        } catch (IOException e) {
            SALog.printStackTrace(e);
            SALog.report(e);
            byteReq = null;
        }
        try {
            res = stub.report(byteReq);
        } catch (Exception e) {
            if (e instanceof StatusRuntimeException) {
                this.networkOk = false;
            }
            throw e;
        }
        networkOk = true;
        SALog.i("ETP.GrpcManager", "report..." + res);
        if (res.getErrCode() != 0) {
            throw new Exception(String.format("bad response %d:%s", res.getErrCode(), res.getErrMsg()));
        }
        return res;
    }
}
