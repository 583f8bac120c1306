package com.ixnetec.collector;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class RegisterRequest extends GeneratedMessageLite<RegisterRequest, RegisterRequest.Builder> implements MessageLiteOrBuilder {
    public static final int ANDROID_ID_FIELD_NUMBER = 7;
    public static final int APP_ID_FIELD_NUMBER = 2;
    public static final int APP_VERSION_FIELD_NUMBER = 4;
    public static final int ATTRIBUTION_FIELD_NUMBER = 10;
    public static final int CHANNEL_FIELD_NUMBER = 11;
    private static final RegisterRequest DEFAULT_INSTANCE;
    public static final int DEVICE_FIELD_NUMBER = 14;
    public static final int GUID_FIELD_NUMBER = 15;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int IDFV_FIELD_NUMBER = 9;
    public static final int LAT_FIELD_NUMBER = 13;
    public static final int LNG_FIELD_NUMBER = 12;
    public static final int MEDIA_DRM_ID_FIELD_NUMBER = 8;
    public static final int OS_TYPE_FIELD_NUMBER = 3;
    private static volatile Parser<RegisterRequest> PARSER = null;
    public static final int SDK_VERSION_FIELD_NUMBER = 5;
    public static final int TIMESTAMP_FIELD_NUMBER = 16;
    public static final int USER_ID_FIELD_NUMBER = 6;
    private int appId_;
    private Device device_;
    private long id_;
    private float lat_;
    private float lng_;
    private int osType_;
    private long timestamp_;
    private String appVersion_ = "";
    private String sdkVersion_ = "";
    private String userId_ = "";
    private String androidId_ = "";
    private String mediaDrmId_ = "";
    private String guid_ = "";
    private String idfv_ = "";
    private String attribution_ = "";
    private String channel_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<RegisterRequest, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(RegisterRequest.DEFAULT_INSTANCE);
        }
    }

    private RegisterRequest() {
    }

    public String getAppVersion() {
        return this.appVersion_;
    }

    public ByteString getAppVersionBytes() {
        return ByteString.copyFromUtf8(this.appVersion_);
    }

    private void setAppVersion(String str) {
        Objects.requireNonNull(str);
        this.appVersion_ = str;
    }

    private void clearAppVersion() {
        this.appVersion_ = getDefaultInstance().getAppVersion();
    }

    private void setAppVersionBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.appVersion_ = bytes.toStringUtf8();
    }

    public String getSdkVersion() {
        return this.sdkVersion_;
    }

    public ByteString getSdkVersionBytes() {
        return ByteString.copyFromUtf8(this.sdkVersion_);
    }

    private void setSdkVersion(String str) {
        Objects.requireNonNull(str);
        this.sdkVersion_ = str;
    }

    private void clearSdkVersion() {
        this.sdkVersion_ = getDefaultInstance().getSdkVersion();
    }

    private void setSdkVersionBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.sdkVersion_ = bytes.toStringUtf8();
    }

    public String getUserId() {
        return this.userId_;
    }

    public ByteString getUserIdBytes() {
        return ByteString.copyFromUtf8(this.userId_);
    }

    private void setUserId(String str) {
        Objects.requireNonNull(str);
        this.userId_ = str;
    }

    private void clearUserId() {
        this.userId_ = getDefaultInstance().getUserId();
    }

    private void setUserIdBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.userId_ = bytes.toStringUtf8();
    }

    public String getAndroidId() {
        return this.androidId_;
    }

    public ByteString getAndroidIdBytes() {
        return ByteString.copyFromUtf8(this.androidId_);
    }

    private void setAndroidId(String str) {
        Objects.requireNonNull(str);
        this.androidId_ = str;
    }

    private void clearAndroidId() {
        this.androidId_ = getDefaultInstance().getAndroidId();
    }

    private void setAndroidIdBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.androidId_ = bytes.toStringUtf8();
    }

    public String getMediaDrmId() {
        return this.mediaDrmId_;
    }

    public ByteString getMediaDrmIdBytes() {
        return ByteString.copyFromUtf8(this.mediaDrmId_);
    }

    private void setMediaDrmId(String str) {
        Objects.requireNonNull(str);
        this.mediaDrmId_ = str;
    }

    private void clearMediaDrmId() {
        this.mediaDrmId_ = getDefaultInstance().getMediaDrmId();
    }

    private void setMediaDrmIdBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.mediaDrmId_ = bytes.toStringUtf8();
    }

    public String getGuid() {
        return this.guid_;
    }

    public ByteString getGuidBytes() {
        return ByteString.copyFromUtf8(this.guid_);
    }

    private void setGuid(String str) {
        Objects.requireNonNull(str);
        this.guid_ = str;
    }

    private void clearGuid() {
        this.guid_ = getDefaultInstance().getGuid();
    }

    private void setGuidBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.guid_ = bytes.toStringUtf8();
    }

    public String getIdfv() {
        return this.idfv_;
    }

    public ByteString getIdfvBytes() {
        return ByteString.copyFromUtf8(this.idfv_);
    }

    private void setIdfv(String str) {
        Objects.requireNonNull(str);
        this.idfv_ = str;
    }

    private void clearIdfv() {
        this.idfv_ = getDefaultInstance().getIdfv();
    }

    private void setIdfvBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.idfv_ = bytes.toStringUtf8();
    }

    public String getAttribution() {
        return this.attribution_;
    }

    public ByteString getAttributionBytes() {
        return ByteString.copyFromUtf8(this.attribution_);
    }

    private void setAttribution(String str) {
        Objects.requireNonNull(str);
        this.attribution_ = str;
    }

    private void clearAttribution() {
        this.attribution_ = getDefaultInstance().getAttribution();
    }

    private void setAttributionBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.attribution_ = bytes.toStringUtf8();
    }

    public String getChannel() {
        return this.channel_;
    }

    public ByteString getChannelBytes() {
        return ByteString.copyFromUtf8(this.channel_);
    }

    private void setChannel(String str) {
        Objects.requireNonNull(str);
        this.channel_ = str;
    }

    private void clearChannel() {
        this.channel_ = getDefaultInstance().getChannel();
    }

    private void setChannelBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.channel_ = bytes.toStringUtf8();
    }

    public long getId() {
        return this.id_;
    }

    private void setId(long id) {
        this.id_ = id;
    }

    private void clearId() {
        this.id_ = 0L;
    }

    public int getAppId() {
        return this.appId_;
    }

    private void setAppId(int appId) {
        this.appId_ = appId;
    }

    private void clearAppId() {
        this.appId_ = 0;
    }

    public int getOsType() {
        return this.osType_;
    }

    private void setOsType(int osType) {
        this.osType_ = osType;
    }

    private void clearOsType() {
        this.osType_ = 0;
    }

    public long getTimestamp() {
        return this.timestamp_;
    }

    private void setTimestamp(long timestamp) {
        this.timestamp_ = timestamp;
    }

    private void clearTimestamp() {
        this.timestamp_ = 0L;
    }

    public float getLng() {
        return this.lng_;
    }

    private void setLng(float lng) {
        this.lng_ = lng;
    }

    private void clearLng() {
        this.lng_ = 0.0f;
    }

    public float getLat() {
        return this.lat_;
    }

    private void setLat(float lat) {
        this.lat_ = lat;
    }

    private void clearLat() {
        this.lat_ = 0.0f;
    }

    public Device getDevice() {
        Device device = this.device_;
        return device == null ? Device.getDefaultInstance() : device;
    }

    public boolean hasDevice() {
        return this.device_ != null;
    }

    private void setDevice(Device device) {
        Objects.requireNonNull(device);
        this.device_ = device;
    }

    private void clearDevice() {
        this.device_ = null;
    }

    private void mergeDevice(Device device) {
        Objects.requireNonNull(device);
        Device currentDevice = this.device_;
        if (currentDevice != null && currentDevice != Device.getDefaultInstance()) {
            // Merge the given device into a copy of the current one
            this.device_ = (Device) Device.newBuilder(this.device_).mergeFrom(device).buildPartial();
        } else {
            this.device_ = device;
        }
    }

    public static RegisterRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RegisterRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"id_", "appId_", "osType_", "appVersion_", "sdkVersion_", "userId_", "androidId_", "mediaDrmId_", "idfv_", "attribution_", "channel_", "lng_", "lat_", "device_", "guid_", "timestamp_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0010\0\0\u0001\u0010\u0010\0\0\0\u0001\u0003\u0002\u000b\u0003\u000b\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0208\u000b\u0208\f\u0001\r\u0001\u000e\t\u000f\u0208\u0010\u0003", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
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
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static RegisterRequest parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RegisterRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static RegisterRequest parseFrom(ByteString byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static RegisterRequest parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static RegisterRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static RegisterRequest parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Parser<RegisterRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder(RegisterRequest registerRequest) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(registerRequest);
    }

    public static RegisterRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RegisterRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static RegisterRequest parseFrom(ByteString byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static RegisterRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RegisterRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static RegisterRequest parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    static {
        RegisterRequest registerRequest = new RegisterRequest();
        DEFAULT_INSTANCE = registerRequest;
        GeneratedMessageLite.registerDefaultInstance(RegisterRequest.class, registerRequest);
    }
}
