package com.ixnetec.collector;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public final class Device extends GeneratedMessageLite<Device, Device.Builder> implements MessageLiteOrBuilder {
    public static final int ADB_ENABLED_FIELD_NUMBER = 14;
    public static final int ALARM_FILE_FIELD_NUMBER = 17;
    public static final int APPS_FIELD_NUMBER = 24;
    public static final int BRAND_FIELD_NUMBER = 8;
    public static final int BUILD_ID_FIELD_NUMBER = 10;
    public static final int CARRIER_FIELD_NUMBER = 23;
    public static final int CLOCK_OFFSET_FIELD_NUMBER = 27;
    private static final Device DEFAULT_INSTANCE;
    public static final int COUNTRY_FIELD_NUMBER = 21;
    public static final int DEV_ENABLED_FIELD_NUMBER = 15;
    public static final int EMULATOR_FIELD_NUMBER = 26;
    public static final int HOST_FIELD_NUMBER = 11;
    public static final int IDFA_FIELD_NUMBER = 3;
    public static final int INCREMENTAL_FIELD_NUMBER = 5;
    public static final int INPUT_METHOD_FIELD_NUMBER = 16;
    public static final int LANG_FIELD_NUMBER = 22;
    public static final int MANUFACTURER_FIELD_NUMBER = 7;
    public static final int MEDIA_DRM_ID_FIELD_NUMBER = 28;
    public static final int MODEL_FIELD_NUMBER = 9;
    public static final int NAME_FIELD_NUMBER = 25;
    public static final int OS_VERSION_FIELD_NUMBER = 4;
    private static volatile Parser<Device> PARSER = null;
    public static final int RING_TONE_FIELD_NUMBER = 18;
    public static final int SCREEN_OFF_TIME_FIELD_NUMBER = 19;
    public static final int SDK_VERSION_FIELD_NUMBER = 6;
    public static final int TIMEZONE_OFFSET_FIELD_NUMBER = 20;
    public static final int TOTAL_RAM_FIELD_NUMBER = 12;
    public static final int TOTAL_STORAGE_FIELD_NUMBER = 13;
    private String adbEnabled_ = "";
    private String alarmFile_ = "";
    private Internal.IntList apps_ = GeneratedMessageLite.emptyIntList();
    private int
            appsMemoizedSerializedSize
            = -1;
    private String brand_ = "";
    private String buildId_ = "";
    private String carrier_ = "";
    private long clockOffset_;
    private String country_ = "";
    private String devEnabled_ = "";
    private boolean emulator_;
    private String host_ = "";
    private String idfa_ = "";
    private String incremental_ = "";
    private String inputMethod_ = "";
    private String lang_ = "";
    private String manufacturer_ = "";
    private String mediaDrmId_ = "";
    private String model_ = "";
    private String name_ = "";
    private String osVersion_ = "";
    private String ringTone_ = "";
    private String screenOffTime_ = "";
    private String sdkVersion_ = "";
    private int timezoneOffset_;
    private long totalRam_;
    private long totalStorage_;

    public static final class Builder extends GeneratedMessageLite.Builder<Device, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(Device.DEFAULT_INSTANCE);
        }
    }

    static {
        Device device = new Device();
        DEFAULT_INSTANCE = device;
        GeneratedMessageLite.registerDefaultInstance(Device.class, device);
    }

    private Device() {
    }

    public static Device getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Device prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Device parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Device) GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Device parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Device) GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Device parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Device) GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Device parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Device) GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Device parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (Device) GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Device parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Device) GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Device parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Device) GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Device parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Device) GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Device parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Device) GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Device parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Device) GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Device parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Device) GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Device parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Device) GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<Device> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public String getIdfa() {
        return this.idfa_;
    }

    public ByteString getIdfaBytes() {
        return ByteString.copyFromUtf8(this.idfa_);
    }

    private void setIdfa(String value) {
        Objects.requireNonNull(value);
        this.idfa_ = value;
    }

    private void clearIdfa() {
        this.idfa_ = getDefaultInstance().getIdfa();
    }

    private void setIdfaBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.idfa_ = value.toStringUtf8();
    }

    public String getOsVersion() {
        return this.osVersion_;
    }

    public ByteString getOsVersionBytes() {
        return ByteString.copyFromUtf8(this.osVersion_);
    }

    private void setOsVersion(String value) {
        Objects.requireNonNull(value);
        this.osVersion_ = value;
    }

    private void clearOsVersion() {
        this.osVersion_ = getDefaultInstance().getOsVersion();
    }

    private void setOsVersionBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.osVersion_ = value.toStringUtf8();
    }

    public String getIncremental() {
        return this.incremental_;
    }

    public ByteString getIncrementalBytes() {
        return ByteString.copyFromUtf8(this.incremental_);
    }

    private void setIncremental(String value) {
        Objects.requireNonNull(value);
        this.incremental_ = value;
    }

    private void clearIncremental() {
        this.incremental_ = getDefaultInstance().getIncremental();
    }

    private void setIncrementalBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.incremental_ = value.toStringUtf8();
    }

    public String getSdkVersion() {
        return this.sdkVersion_;
    }

    public ByteString getSdkVersionBytes() {
        return ByteString.copyFromUtf8(this.sdkVersion_);
    }

    private void setSdkVersion(String value) {
        Objects.requireNonNull(value);
        this.sdkVersion_ = value;
    }

    private void clearSdkVersion() {
        this.sdkVersion_ = getDefaultInstance().getSdkVersion();
    }

    private void setSdkVersionBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.sdkVersion_ = value.toStringUtf8();
    }

    public String getManufacturer() {
        return this.manufacturer_;
    }

    public ByteString getManufacturerBytes() {
        return ByteString.copyFromUtf8(this.manufacturer_);
    }

    private void setManufacturer(String value) {
        Objects.requireNonNull(value);
        this.manufacturer_ = value;
    }

    private void clearManufacturer() {
        this.manufacturer_ = getDefaultInstance().getManufacturer();
    }

    private void setManufacturerBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.manufacturer_ = value.toStringUtf8();
    }

    public String getBrand() {
        return this.brand_;
    }

    public ByteString getBrandBytes() {
        return ByteString.copyFromUtf8(this.brand_);
    }

    private void setBrand(String value) {
        Objects.requireNonNull(value);
        this.brand_ = value;
    }

    private void clearBrand() {
        this.brand_ = getDefaultInstance().getBrand();
    }

    private void setBrandBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.brand_ = value.toStringUtf8();
    }

    public String getModel() {
        return this.model_;
    }

    public ByteString getModelBytes() {
        return ByteString.copyFromUtf8(this.model_);
    }

    private void setModel(String value) {
        Objects.requireNonNull(value);
        this.model_ = value;
    }

    private void clearModel() {
        this.model_ = getDefaultInstance().getModel();
    }

    private void setModelBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.model_ = value.toStringUtf8();
    }

    public String getBuildId() {
        return this.buildId_;
    }

    public ByteString getBuildIdBytes() {
        return ByteString.copyFromUtf8(this.buildId_);
    }

    private void setBuildId(String value) {
        Objects.requireNonNull(value);
        this.buildId_ = value;
    }

    private void clearBuildId() {
        this.buildId_ = getDefaultInstance().getBuildId();
    }

    private void setBuildIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.buildId_ = value.toStringUtf8();
    }

    public String getHost() {
        return this.host_;
    }

    public ByteString getHostBytes() {
        return ByteString.copyFromUtf8(this.host_);
    }

    private void setHost(String value) {
        Objects.requireNonNull(value);
        this.host_ = value;
    }

    private void clearHost() {
        this.host_ = getDefaultInstance().getHost();
    }

    private void setHostBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.host_ = value.toStringUtf8();
    }

    public long getTotalRam() {
        return this.totalRam_;
    }

    private void setTotalRam(long value) {
        this.totalRam_ = value;
    }

    private void clearTotalRam() {
        this.totalRam_ = 0;
    }

    public long getTotalStorage() {
        return this.totalStorage_;
    }

    private void setTotalStorage(long value) {
        this.totalStorage_ = value;
    }

    private void clearTotalStorage() {
        this.totalStorage_ = 0;
    }

    public String getAdbEnabled() {
        return this.adbEnabled_;
    }

    public ByteString getAdbEnabledBytes() {
        return ByteString.copyFromUtf8(this.adbEnabled_);
    }

    private void setAdbEnabled(String value) {
        Objects.requireNonNull(value);
        this.adbEnabled_ = value;
    }

    private void clearAdbEnabled() {
        this.adbEnabled_ = getDefaultInstance().getAdbEnabled();
    }

    private void setAdbEnabledBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.adbEnabled_ = value.toStringUtf8();
    }

    public String getDevEnabled() {
        return this.devEnabled_;
    }

    public ByteString getDevEnabledBytes() {
        return ByteString.copyFromUtf8(this.devEnabled_);
    }

    private void setDevEnabled(String value) {
        Objects.requireNonNull(value);
        this.devEnabled_ = value;
    }

    private void clearDevEnabled() {
        this.devEnabled_ = getDefaultInstance().getDevEnabled();
    }

    private void setDevEnabledBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.devEnabled_ = value.toStringUtf8();
    }

    public String getInputMethod() {
        return this.inputMethod_;
    }

    public ByteString getInputMethodBytes() {
        return ByteString.copyFromUtf8(this.inputMethod_);
    }

    private void setInputMethod(String value) {
        Objects.requireNonNull(value);
        this.inputMethod_ = value;
    }

    private void clearInputMethod() {
        this.inputMethod_ = getDefaultInstance().getInputMethod();
    }

    private void setInputMethodBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.inputMethod_ = value.toStringUtf8();
    }

    public String getAlarmFile() {
        return this.alarmFile_;
    }

    public ByteString getAlarmFileBytes() {
        return ByteString.copyFromUtf8(this.alarmFile_);
    }

    private void setAlarmFile(String value) {
        Objects.requireNonNull(value);
        this.alarmFile_ = value;
    }

    private void clearAlarmFile() {
        this.alarmFile_ = getDefaultInstance().getAlarmFile();
    }

    private void setAlarmFileBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.alarmFile_ = value.toStringUtf8();
    }

    public String getRingTone() {
        return this.ringTone_;
    }

    public ByteString getRingToneBytes() {
        return ByteString.copyFromUtf8(this.ringTone_);
    }

    private void setRingTone(String value) {
        Objects.requireNonNull(value);
        this.ringTone_ = value;
    }

    private void clearRingTone() {
        this.ringTone_ = getDefaultInstance().getRingTone();
    }

    private void setRingToneBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.ringTone_ = value.toStringUtf8();
    }

    public String getScreenOffTime() {
        return this.screenOffTime_;
    }

    public ByteString getScreenOffTimeBytes() {
        return ByteString.copyFromUtf8(this.screenOffTime_);
    }

    private void setScreenOffTime(String value) {
        Objects.requireNonNull(value);
        this.screenOffTime_ = value;
    }

    private void clearScreenOffTime() {
        this.screenOffTime_ = getDefaultInstance().getScreenOffTime();
    }

    private void setScreenOffTimeBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.screenOffTime_ = value.toStringUtf8();
    }

    public int getTimezoneOffset() {
        return this.timezoneOffset_;
    }

    private void setTimezoneOffset(int value) {
        this.timezoneOffset_ = value;
    }

    private void clearTimezoneOffset() {
        this.timezoneOffset_ = 0;
    }

    public String getCountry() {
        return this.country_;
    }

    public ByteString getCountryBytes() {
        return ByteString.copyFromUtf8(this.country_);
    }

    private void setCountry(String value) {
        Objects.requireNonNull(value);
        this.country_ = value;
    }

    private void clearCountry() {
        this.country_ = getDefaultInstance().getCountry();
    }

    private void setCountryBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.country_ = value.toStringUtf8();
    }

    public String getLang() {
        return this.lang_;
    }

    public ByteString getLangBytes() {
        return ByteString.copyFromUtf8(this.lang_);
    }

    private void setLang(String value) {
        Objects.requireNonNull(value);
        this.lang_ = value;
    }

    private void clearLang() {
        this.lang_ = getDefaultInstance().getLang();
    }

    private void setLangBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.lang_ = value.toStringUtf8();
    }

    public String getCarrier() {
        return this.carrier_;
    }

    public ByteString getCarrierBytes() {
        return ByteString.copyFromUtf8(this.carrier_);
    }

    private void setCarrier(String value) {
        Objects.requireNonNull(value);
        this.carrier_ = value;
    }

    private void clearCarrier() {
        this.carrier_ = getDefaultInstance().getCarrier();
    }

    private void setCarrierBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.carrier_ = value.toStringUtf8();
    }

    public List<Integer> getAppsList() {
        return this.apps_;
    }

    public int getAppsCount() {
        return this.apps_.size();
    }

    public int getApps(int index) {
        return this.apps_.getInt(index);
    }

    private void setApps(int index, int value) {
        ensureAppsIsMutable();
        this.apps_.setInt(index, value);
    }

    private void addApps(int value) {
        ensureAppsIsMutable();
        this.apps_.addInt(value);
    }

    private void addAllApps(Iterable<? extends Integer> values) {
        ensureAppsIsMutable();
        AbstractMessageLite.addAll(values, this.apps_);
    }

    private void clearApps() {
        this.apps_ = GeneratedMessageLite.emptyIntList();
    }

    private void ensureAppsIsMutable() {
        Internal.IntList tmp = this.apps_;
        // copy the list unless it is already mutable
        if (!tmp.isModifiable()) {
            this.apps_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public String getName() {
        return this.name_;
    }

    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    private void setName(String value) {
        Objects.requireNonNull(value);
        this.name_ = value;
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    private void setNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.name_ = value.toStringUtf8();
    }

    public boolean getEmulator() {
        return this.emulator_;
    }

    private void setEmulator(boolean value) {
        this.emulator_ = value;
    }

    private void clearEmulator() {
        this.emulator_ = false;
    }

    public long getClockOffset() {
        return this.clockOffset_;
    }

    private void setClockOffset(long value) {
        this.clockOffset_ = value;
    }

    private void clearClockOffset() {
        this.clockOffset_ = 0;
    }

    public String getMediaDrmId() {
        return this.mediaDrmId_;
    }

    public ByteString getMediaDrmIdBytes() {
        return ByteString.copyFromUtf8(this.mediaDrmId_);
    }

    private void setMediaDrmId(String value) {
        Objects.requireNonNull(value);
        this.mediaDrmId_ = value;
    }

    private void clearMediaDrmId() {
        this.mediaDrmId_ = getDefaultInstance().getMediaDrmId();
    }

    private void setMediaDrmIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.mediaDrmId_ = value.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // dispatch on the ordinal of the requested operation
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u001a\u0000\u0000\u0003\u001c\u001a\u0000\u0001\u0000\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0208\u000b\u0208\f\u0003\r\u0003\u000e\u0208\u000f\u0208\u0010\u0208\u0011\u0208\u0012\u0208\u0013\u0208\u0014\u0004\u0015\u0208\u0016\u0208\u0017\u0208\u0018+\u0019\u0208\u001a\u0007\u001b\u0002\u001c\u0208", new Object[]{"idfa_", "osVersion_", "incremental_", "sdkVersion_", "manufacturer_", "brand_", "model_", "buildId_", "host_", "totalRam_", "totalStorage_", "adbEnabled_", "devEnabled_", "inputMethod_", "alarmFile_", "ringTone_", "screenOffTime_", "timezoneOffset_", "country_", "lang_", "carrier_", "apps_", "name_", "emulator_", "clockOffset_", "mediaDrmId_"});
            case 3:
                return new Device();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<Device> parser = PARSER;
                if (parser == null) {
                    synchronized (Device.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

}
