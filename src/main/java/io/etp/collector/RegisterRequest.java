package io.etp.collector;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Protobuf;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

//注册请求
public final class RegisterRequest extends GeneratedMessageLite<RegisterRequest, RegisterRequest.Builder> implements MessageLiteOrBuilder {
    public static final int DEVICE_FIELD_NUMBER = 14;
    //android-id
    public static final int ANDROID_ID_FIELD_NUMBER = 7;
    public static final int APP_ID_FIELD_NUMBER = 2;
    //app版本号
    public static final int APP_VERSION_FIELD_NUMBER = 4;
    //渠道
    public static final int CHANNEL_FIELD_NUMBER = 11;
    public static final int GUID_FIELD_NUMBER = 15;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int IDFV_FIELD_NUMBER = 9;
    public static final int LAT_FIELD_NUMBER = 13;
    public static final int LNG_FIELD_NUMBER = 12;
    public static final int OS_TYPE_FIELD_NUMBER = 3;
    //sdk 版本号
    public static final int SDK_VERSION_FIELD_NUMBER = 5;
    public static final int TIMESTAMP_FIELD_NUMBER = 16;
    public static final int USER_ID_FIELD_NUMBER = 6;
    private static final RegisterRequest DEFAULT_INSTANCE = new RegisterRequest();
    private static volatile Parser<RegisterRequest> PARSER;
    private int appId_;
    private long id_;
    //OS 类型
    private int osType_;
    private float lat_;
    private float lng_;
    private long timestamp_;
    private Device device_;
    //sdk 版本号
    private String sdkVersion_ = "";
    //app版本号
    private String appVersion_ = "";
    private String channel_ = "";
    private String guid_ = "";
    //android-id
    private String androidId_ = "";
    private String userId_ = "";
    private String idfv_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(RegisterRequest.class, DEFAULT_INSTANCE);
    }

    private RegisterRequest() {}

    public static void access$1100(RegisterRequest request) {
        request.clearSdkVersion();
    }

    public static void access$1200(RegisterRequest request, ByteString value) {
        request.setSdkVersionBytes(value);
    }

    public static void access$1400(RegisterRequest request) {
        request.clearUserId();
    }

    public static void access$1500(RegisterRequest request, ByteString value) {
        request.setUserIdBytes(value);
    }

    public static void access$1700(RegisterRequest request) {
        request.clearAndroidId();
    }

    public static void access$1800(RegisterRequest request, ByteString value) {
        request.setAndroidIdBytes(value);
    }

    public static void access$200(RegisterRequest request) {
        request.clearId();
    }

    public static void access$2000(RegisterRequest request) {
        request.clearGuid();
    }

    public static void access$2100(RegisterRequest request, ByteString value) {
        request.setGuidBytes(value);
    }

    public static void access$2200(RegisterRequest request, String value) {
        request.setIdfv(value);
    }

    public static void access$2300(RegisterRequest request) {
        request.clearIdfv();
    }

    public static void access$2400(RegisterRequest request, ByteString value) {
        request.setIdfvBytes(value);
    }

    public static void access$2600(RegisterRequest request) {
        request.clearChannel();
    }

    public static void access$2700(RegisterRequest request, ByteString value) {
        request.setChannelBytes(value);
    }

    public static void access$2900(RegisterRequest request) {
        request.clearLng();
    }

    public static void access$3100(RegisterRequest request) {
        request.clearLat();
    }

    public static void access$3300(RegisterRequest request) {
        request.clearTimestamp();
    }

    public static void access$3500(RegisterRequest request, Device device) {
        request.mergeDevice(device);
    }

    public static void access$3600(RegisterRequest request) {
        request.clearDevice();
    }

    public static void access$400(RegisterRequest request) {
        request.clearAppId();
    }

    public static void access$600(RegisterRequest request) {
        request.clearOsType();
    }

    public static void access$800(RegisterRequest request) {
        request.clearAppVersion();
    }

    public static void access$900(RegisterRequest request, ByteString value) {
        request.setAppVersionBytes(value);
    }

    private void clearAndroidId() {
        this.androidId_ = getDefaultInstance().getAndroidId();
    }

    private void clearAppId() {
        this.appId_ = 0;
    }

    private void clearAppVersion() {
        this.appVersion_ = getDefaultInstance().getAppVersion();
    }

    private void clearChannel() {
        this.channel_ = getDefaultInstance().getChannel();
    }

    private void clearDevice() {
        this.device_ = null;
    }

    private void clearGuid() {
        this.guid_ = getDefaultInstance().getGuid();
    }

    private void clearId() {
        this.id_ = 0;
    }

    private void clearIdfv() {
        this.idfv_ = getDefaultInstance().getIdfv();
    }

    private void clearLat() {
        this.lat_ = 0.0f;
    }

    private void clearLng() {
        this.lng_ = 0.0f;
    }

    private void clearOsType() {
        this.osType_ = 0;
    }

    private void clearSdkVersion() {
        this.sdkVersion_ = getDefaultInstance().getSdkVersion();
    }

    private void clearTimestamp() {
        this.timestamp_ = 0;
    }

    private void clearUserId() {
        this.userId_ = getDefaultInstance().getUserId();
    }

    public static RegisterRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeDevice(Device device) {
        Objects.requireNonNull(device);
        Device current = this.device_;
        if (current == null || current == Device.getDefaultInstance()) {
            this.device_ = device;
        } else {
            // merge the given device into a copy of the current one
            GeneratedMessageLite.Builder builder = Device.newBuilder(this.device_);
            builder.e();
            GeneratedMessageLite instance = builder.b;
            Protobuf.c.b(instance).a(instance, device);
            this.device_ = (Device) builder.d();
        }
    }

    public static RegisterRequest.Builder newBuilder() {
        return (RegisterRequest.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static RegisterRequest parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (RegisterRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RegisterRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (RegisterRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<RegisterRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAndroidIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.androidId_ = value.s();
    }

    private void setAppVersionBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.appVersion_ = value.s();
    }

    private void setChannelBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.channel_ = value.s();
    }

    private void setGuidBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.guid_ = value.s();
    }

    private void setIdfv(String value) {
        Objects.requireNonNull(value);
        this.idfv_ = value;
    }

    private void setIdfvBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.idfv_ = value.s();
    }

    public String getAndroidId() {
        return this.androidId_;
    }

    public ByteString getAndroidIdBytes() {
        return ByteString.copyFromUtf8(this.androidId_);
    }

    public int getAppId() {
        return this.appId_;
    }

    public String getAppVersion() {
        return this.appVersion_;
    }

    public ByteString getAppVersionBytes() {
        return ByteString.copyFromUtf8(this.appVersion_);
    }

    public String getChannel() {
        return this.channel_;
    }

    public ByteString getChannelBytes() {
        return ByteString.copyFromUtf8(this.channel_);
    }

    public Device getDevice() {
        Device device = this.device_;
        return device == null ? Device.getDefaultInstance() : device;
    }

    public String getGuid() {
        return this.guid_;
    }

    public ByteString getGuidBytes() {
        return ByteString.copyFromUtf8(this.guid_);
    }

    public long getId() {
        return this.id_;
    }

    public String getIdfv() {
        return this.idfv_;
    }

    public ByteString getIdfvBytes() {
        return ByteString.copyFromUtf8(this.idfv_);
    }

    public float getLat() {
        return this.lat_;
    }

    public float getLng() {
        return this.lng_;
    }

    public int getOsType() {
        return this.osType_;
    }

    public String getSdkVersion() {
        return this.sdkVersion_;
    }

    public ByteString getSdkVersionBytes() {
        return ByteString.copyFromUtf8(this.sdkVersion_);
    }

    public long getTimestamp() {
        return this.timestamp_;
    }

    public String getUserId() {
        return this.userId_;
    }

    public ByteString getUserIdBytes() {
        return ByteString.copyFromUtf8(this.userId_);
    }

    public boolean hasDevice() {
        return this.device_ != null;
    }

    public static RegisterRequest.Builder newBuilder(RegisterRequest registerRequest) {
        return (RegisterRequest.Builder) DEFAULT_INSTANCE.createBuilder(registerRequest);
    }

    public static RegisterRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RegisterRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static RegisterRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RegisterRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public final void setAndroidId(String value) {
        Objects.requireNonNull(value);
        this.androidId_ = value;
    }

    public final void setAppId(int value) {
        this.appId_ = value;
    }

    public final void setAppVersion(String value) {
        Objects.requireNonNull(value);
        this.appVersion_ = value;
    }

    public final void setChannel(String value) {
        Objects.requireNonNull(value);
        this.channel_ = value;
    }

    public final void setDevice(Device device) {
        Objects.requireNonNull(device);
        this.device_ = device;
    }

    public final void setGuid(String value) {
        Objects.requireNonNull(value);
        this.guid_ = value;
    }

    public final void setId(long value) {
        this.id_ = value;
    }

    public final void setLat(float value) {
        this.lat_ = value;
    }

    public final void setLng(float value) {
        this.lng_ = value;
    }

    public final void setOsType(int value) {
        this.osType_ = value;
    }

    public final void setSdkVersion(String value) {
        Objects.requireNonNull(value);
        this.sdkVersion_ = value;
    }

    private void setSdkVersionBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.sdkVersion_ = value.s();
    }

    public final void setTimestamp(long value) {
        this.timestamp_ = value;
    }

    public final void setUserId(String value) {
        Objects.requireNonNull(value);
        this.userId_ = value;
    }

    private void setUserIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.userId_ = value.s();
    }

    public static RegisterRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (RegisterRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // cases follow the ordinals of MethodToInvoke
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u000e\0\0\u0001\u0010\u000e\0\0\0\u0001\u0003\u0002\u000b\u0003\u000b\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\t\u0208\u000b\u0208\f\u0001\r\u0001\u000e\t\u000f\u0208\u0010\u0003", new Object[]{"id_", "appId_", "osType_", "appVersion_", "sdkVersion_", "userId_", "androidId_", "idfv_", "channel_", "lng_", "lat_", "device_", "guid_", "timestamp_"});
            case 3:
                return new RegisterRequest();
            case 4:
                return new RegisterRequest.Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<RegisterRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (RegisterRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static RegisterRequest parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (RegisterRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RegisterRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RegisterRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static RegisterRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (RegisterRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RegisterRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RegisterRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RegisterRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RegisterRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RegisterRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (RegisterRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static RegisterRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (RegisterRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RegisterRequest, RegisterRequest.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(RegisterRequest.DEFAULT_INSTANCE);
        }
    }
}
