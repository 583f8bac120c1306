package io.etp.collector;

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
  public static final int MEDIA_DRM_ID_FIELD_NUMBER = 28;
  public static final int NAME_FIELD_NUMBER = 25;
  public static final int CARRIER_FIELD_NUMBER = 23;
  public static final int CONF_FIELD_NUMBER = 33;
  public static final int INCREMENTAL_FIELD_NUMBER = 5;
  public static final int LANG_FIELD_NUMBER = 22;
  public static final int LOCATION_FIELD_NUMBER = 31;
  public static final int SDK_VERSION_FIELD_NUMBER = 6;
  public static final int TOTAL_RAM_FIELD_NUMBER = 12;
  public static final int ALARM_FILE_FIELD_NUMBER = 17;
  public static final int MANUFACTURER_FIELD_NUMBER = 7;
  public static final int PRODUCT_FIELD_NUMBER = 32;
  public static final int LAT_FIELD_NUMBER = 30;
  public static final int EMULATOR_FIELD_NUMBER = 26;
  public static final int COUNTRY_FIELD_NUMBER = 21;
  public static final int ADB_ENABLED_FIELD_NUMBER = 14;
  public static final int INPUT_METHOD_FIELD_NUMBER = 16;
  public static final int MODEL_FIELD_NUMBER = 9;
  public static final int SCREEN_OFF_TIME_FIELD_NUMBER = 19;
  public static final int LNG_FIELD_NUMBER = 29;
  public static final int IDFA_FIELD_NUMBER = 3;
  public static final int DEV_ENABLED_FIELD_NUMBER = 15;
  public static final int APPS_FIELD_NUMBER = 24;
  public static final int TIMEZONE_OFFSET_FIELD_NUMBER = 20;
  public static final int TOTAL_STORAGE_FIELD_NUMBER = 13;
  public static final int CLOCK_OFFSET_FIELD_NUMBER = 27;
  public static final int HOST_FIELD_NUMBER = 11;
  public static final int OS_VERSION_FIELD_NUMBER = 4;
  public static final int BUILD_ID_FIELD_NUMBER = 10;
  public static final int RING_TONE_FIELD_NUMBER = 18;
  public static final int BRAND_FIELD_NUMBER = 8;
  private static final Device DEFAULT_INSTANCE;
  private static volatile Parser<Device> PARSER;

  static {
    DEFAULT_INSTANCE = new Device();
    GeneratedMessageLite.registerDefaultInstance(Device.class, Device.DEFAULT_INSTANCE);
  }

  private Internal.IntList apps_;
  private int appsMemoizedSerializedSize;
  private String name_;
  private String carrier_;
  private int timezoneOffset_;
  private String country_;
  private String lang_;
  private String host_;
  private String adbEnabled_;
  private String devEnabled_;
  private String inputMethod_;
  private String alarmFile_;
  private String ringTone_;
  private long totalStorage_;
  private long totalRam_;
  private String screenOffTime_;
  private String idfa_;
  private String osVersion_;
  private String buildId_;
  private String brand_;
  private String incremental_;
  private String sdkVersion_;
  private String manufacturer_;
  private String product_;
  private String model_;
  private boolean emulator_;
  private long clockOffset_;
  private float lng_;
  private float lat_;
  private String mediaDrmId_;
  private String location_;
  private String conf_;

  private Device() {
    this.idfa_ = "";
    this.osVersion_ = "";
    this.incremental_ = "";
    this.sdkVersion_ = "";
    this.manufacturer_ = "";
    this.brand_ = "";
    this.product_ = "";
    this.model_ = "";
    this.name_ = "";
    this.buildId_ = "";
    this.host_ = "";
    this.adbEnabled_ = "";
    this.devEnabled_ = "";
    this.inputMethod_ = "";
    this.alarmFile_ = "";
    this.ringTone_ = "";
    this.screenOffTime_ = "";
    this.country_ = "";
    this.lang_ = "";
    this.carrier_ = "";
    this.apps_ = GeneratedMessageLite.emptyIntList();
    this.mediaDrmId_ = "";
    this.location_ = "";
    this.conf_ = "";
    this.appsMemoizedSerializedSize = -1;
  }

  private void addAllApps(Iterable<? extends Integer> values) {
    this.ensureAppsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(values, this.apps_);
  }

  public final void addApps(int value) {
    this.ensureAppsIsMutable();
    this.apps_.addInt(value);
  }

  private void clearApps() {
    this.apps_ = GeneratedMessageLite.emptyIntList();
  }

  private void setApps(int index, int value) {
    this.ensureAppsIsMutable();
    this.apps_.setInt(index, value);
  }

  // Replaces the shared immutable list with a mutable copy before the first write.
  private void ensureAppsIsMutable() {
    Internal.IntList apps = this.apps_;
    if (!apps.isModifiable())
      this.apps_ = GeneratedMessageLite.mutableCopy(apps);
  }

  private void setNameBytes(ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    this.name_ = value.toStringUtf8();
  }

  public final void setName(String value) {
    Objects.requireNonNull(value);
    this.name_ = value;
  }

  private void clearName() {
    this.name_ = getDefaultInstance().getName();
  }

  private void setCarrierBytes(ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    this.carrier_ = value.toStringUtf8();
  }

  public final void setCarrier(String value) {
    Objects.requireNonNull(value);
    this.carrier_ = value;
  }

  private void clearCarrier() {
    this.carrier_ = getDefaultInstance().getCarrier();
  }

  private void setConfBytes(ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    this.conf_ = value.toStringUtf8();
  }

  public final void setConf(String value) {
    Objects.requireNonNull(value);
    this.conf_ = value;
  }

  private void clearConf() {
    this.conf_ = getDefaultInstance().getConf();
  }

  private void setIncrementalBytes(ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    this.incremental_ = value.toStringUtf8();
  }

  public final void setIncremental(String value) {
    Objects.requireNonNull(value);
    this.incremental_ = value;
  }

  private void clearIncremental() {
    this.incremental_ = getDefaultInstance().getIncremental();
  }

  private void setLangBytes(ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    this.lang_ = value.toStringUtf8();
  }

  public final void setLang(String value) {
    Objects.requireNonNull(value);
    this.lang_ = value;
  }

  private void clearLang() {
    this.lang_ = getDefaultInstance().getLang();
  }

  private void setLocationBytes(ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    this.location_ = value.toStringUtf8();
  }

  private void setLocation(String value) {
    Objects.requireNonNull(value);
    this.location_ = value;
  }

  private void clearLocation() {
    this.location_ = getDefaultInstance().getLocation();
  }

  private void setSdkVersionBytes(ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    this.sdkVersion_ = value.toStringUtf8();
  }

  public final void setSdkVersion(String value) {
    Objects.requireNonNull(value);
    this.sdkVersion_ = value;
  }

  private void clearSdkVersion() {
    this.sdkVersion_ = getDefaultInstance().getSdkVersion();
  }

  public final void setTotalRam(long value) {
    this.totalRam_ = value;
  }

  private void clearTotalRam() {
    this.totalRam_ = 0L;
  }

  private void setAlarmFileBytes(ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    this.alarmFile_ = value.toStringUtf8();
  }

  public final void setAlarmFile(String value) {
    Objects.requireNonNull(value);
    this.alarmFile_ = value;
  }

  private void clearAlarmFile() {
    this.alarmFile_ = getDefaultInstance().getAlarmFile();
  }

  private void setManufacturerBytes(ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    this.manufacturer_ = value.toStringUtf8();
  }

  public final void setManufacturer(String value) {
    Objects.requireNonNull(value);
    this.manufacturer_ = value;
  }

  private void clearManufacturer() {
    this.manufacturer_ = getDefaultInstance().getManufacturer();
  }

  private void setProductBytes(ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    this.product_ = value.toStringUtf8();
  }

  public final void setProduct(String value) {
    Objects.requireNonNull(value);
    this.product_ = value;
  }

  private void clearProduct() {
    this.product_ = getDefaultInstance().getProduct();
  }

  private void setLat(float value) {
    this.lat_ = value;
  }

  private void clearLat() {
    this.lat_ = 0.0F;
  }

  public final void setEmulator(boolean value) {
    this.emulator_ = value;
  }

  private void clearEmulator() {
    this.emulator_ = false;
  }

  private void setCountryBytes(ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    this.country_ = value.toStringUtf8();
  }

  public final void setCountry(String value) {
    Objects.requireNonNull(value);
    this.country_ = value;
  }

  private void clearCountry() {
    this.country_ = getDefaultInstance().getCountry();
  }

  private void setAdbEnabledBytes(ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    this.adbEnabled_ = value.toStringUtf8();
  }

  public final void setAdbEnabled(String value) {
    Objects.requireNonNull(value);
    this.adbEnabled_ = value;
  }

  private void clearAdbEnabled() {
    this.adbEnabled_ = getDefaultInstance().getAdbEnabled();
  }

  private void setInputMethodBytes(ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    this.inputMethod_ = value.toStringUtf8();
  }

  public final void setInputMethod(String value) {
    Objects.requireNonNull(value);
    this.inputMethod_ = value;
  }

  private void clearInputMethod() {
    this.inputMethod_ = getDefaultInstance().getInputMethod();
  }

  private void setModelBytes(ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    this.model_ = value.toStringUtf8();
  }

  public final void setModel(String value) {
    Objects.requireNonNull(value);
    this.model_ = value;
  }

  private void clearModel() {
    this.model_ = getDefaultInstance().getModel();
  }

  private void setScreenOffTimeBytes(ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    this.screenOffTime_ = value.toStringUtf8();
  }

  public final void setScreenOffTime(String value) {
    Objects.requireNonNull(value);
    this.screenOffTime_ = value;
  }

  private void clearScreenOffTime() {
    this.screenOffTime_ = getDefaultInstance().getScreenOffTime();
  }

  private void setLng(float value) {
    this.lng_ = value;
  }

  private void clearLng() {
    this.lng_ = 0.0F;
  }

  private void setIdfaBytes(ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    this.idfa_ = value.toStringUtf8();
  }

  private void setIdfa(String value) {
    Objects.requireNonNull(value);
    this.idfa_ = value;
  }

  private void clearIdfa() {
    this.idfa_ = getDefaultInstance().getIdfa();
  }

  private void setDevEnabledBytes(ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    this.devEnabled_ = value.toStringUtf8();
  }

  public final void setDevEnabled(String value) {
    Objects.requireNonNull(value);
    this.devEnabled_ = value;
  }

  private void clearDevEnabled() {
    this.devEnabled_ = getDefaultInstance().getDevEnabled();
  }

  public final void setTimezoneOffset(int value) {
    this.timezoneOffset_ = value;
  }

  private void clearTimezoneOffset() {
    this.timezoneOffset_ = 0;
  }

  public final void setTotalStorage(long value) {
    this.totalStorage_ = value;
  }

  private void clearTotalStorage() {
    this.totalStorage_ = 0L;
  }

  public final void setClockOffset(long value) {
    this.clockOffset_ = value;
  }

  private void clearClockOffset() {
    this.clockOffset_ = 0L;
  }

  private void setHostBytes(ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    this.host_ = value.toStringUtf8();
  }

  public final void setHost(String value) {
    Objects.requireNonNull(value);
    this.host_ = value;
  }

  private void clearHost() {
    this.host_ = getDefaultInstance().getHost();
  }

  private void setOsVersionBytes(ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    this.osVersion_ = value.toStringUtf8();
  }

  public final void setOsVersion(String value) {
    Objects.requireNonNull(value);
    this.osVersion_ = value;
  }

  private void clearOsVersion() {
    this.osVersion_ = getDefaultInstance().getOsVersion();
  }

  private void setMediaDrmIdBytes(ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    this.mediaDrmId_ = value.toStringUtf8();
  }

  public final void setMediaDrmId(String value) {
    Objects.requireNonNull(value);
    this.mediaDrmId_ = value;
  }

  private void clearMediaDrmId() {
    this.mediaDrmId_ = getDefaultInstance().getMediaDrmId();
  }

  private void setBuildIdBytes(ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    this.buildId_ = value.toStringUtf8();
  }

  public final void setBuildId(String value) {
    Objects.requireNonNull(value);
    this.buildId_ = value;
  }

  private void clearBuildId() {
    this.buildId_ = getDefaultInstance().getBuildId();
  }

  private void setRingToneBytes(ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    this.ringTone_ = value.toStringUtf8();
  }

  public final void setRingTone(String value) {
    Objects.requireNonNull(value);
    this.ringTone_ = value;
  }

  private void clearRingTone() {
    this.ringTone_ = getDefaultInstance().getRingTone();
  }

  private void setBrandBytes(ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    this.brand_ = value.toStringUtf8();
  }

  public final void setBrand(String value) {
    Objects.requireNonNull(value);
    this.brand_ = value;
  }

  private void clearBrand() {
    this.brand_ = getDefaultInstance().getBrand();
  }

  public static Device getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(Device prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static Device parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static Device parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Device parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Device parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Device parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static Device parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Device parseFrom(InputStream input) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static Device parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Device parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Device parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Device parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Device parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Parser<Device> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static final class Builder extends GeneratedMessageLite.Builder<Device, Device.Builder> implements MessageLiteOrBuilder {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  public String getName() {
    return this.name_;
  }

  public ByteString getNameBytes() {
    return ByteString.copyFromUtf8(this.name_);
  }

  public String getCarrier() {
    return this.carrier_;
  }

  public ByteString getCarrierBytes() {
    return ByteString.copyFromUtf8(this.carrier_);
  }

  public String getConf() {
    return this.conf_;
  }

  public ByteString getConfBytes() {
    return ByteString.copyFromUtf8(this.conf_);
  }

  public String getIncremental() {
    return this.incremental_;
  }

  public ByteString getIncrementalBytes() {
    return ByteString.copyFromUtf8(this.incremental_);
  }

  public String getLang() {
    return this.lang_;
  }

  public ByteString getLangBytes() {
    return ByteString.copyFromUtf8(this.lang_);
  }

  public String getLocation() {
    return this.location_;
  }

  public ByteString getLocationBytes() {
    return ByteString.copyFromUtf8(this.location_);
  }

  public String getSdkVersion() {
    return this.sdkVersion_;
  }

  public ByteString getSdkVersionBytes() {
    return ByteString.copyFromUtf8(this.sdkVersion_);
  }

  public long getTotalRam() {
    return this.totalRam_;
  }

  public String getAlarmFile() {
    return this.alarmFile_;
  }

  public ByteString getAlarmFileBytes() {
    return ByteString.copyFromUtf8(this.alarmFile_);
  }

  public String getManufacturer() {
    return this.manufacturer_;
  }

  public ByteString getManufacturerBytes() {
    return ByteString.copyFromUtf8(this.manufacturer_);
  }

  public String getProduct() {
    return this.product_;
  }

  public ByteString getProductBytes() {
    return ByteString.copyFromUtf8(this.product_);
  }

  public float getLat() {
    return this.lat_;
  }

  public boolean getEmulator() {
    return this.emulator_;
  }

  public String getCountry() {
    return this.country_;
  }

  public ByteString getCountryBytes() {
    return ByteString.copyFromUtf8(this.country_);
  }

  public String getAdbEnabled() {
    return this.adbEnabled_;
  }

  public ByteString getAdbEnabledBytes() {
    return ByteString.copyFromUtf8(this.adbEnabled_);
  }

  public String getInputMethod() {
    return this.inputMethod_;
  }

  public ByteString getInputMethodBytes() {
    return ByteString.copyFromUtf8(this.inputMethod_);
  }

  public String getModel() {
    return this.model_;
  }

  public ByteString getModelBytes() {
    return ByteString.copyFromUtf8(this.model_);
  }

  public String getScreenOffTime() {
    return this.screenOffTime_;
  }

  public ByteString getScreenOffTimeBytes() {
    return ByteString.copyFromUtf8(this.screenOffTime_);
  }

  public float getLng() {
    return this.lng_;
  }

  public String getIdfa() {
    return this.idfa_;
  }

  public ByteString getIdfaBytes() {
    return ByteString.copyFromUtf8(this.idfa_);
  }

  public String getDevEnabled() {
    return this.devEnabled_;
  }

  public ByteString getDevEnabledBytes() {
    return ByteString.copyFromUtf8(this.devEnabled_);
  }

  public int getTimezoneOffset() {
    return this.timezoneOffset_;
  }

  public long getTotalStorage() {
    return this.totalStorage_;
  }

  public long getClockOffset() {
    return this.clockOffset_;
  }

  public String getHost() {
    return this.host_;
  }

  public ByteString getHostBytes() {
    return ByteString.copyFromUtf8(this.host_);
  }

  public String getOsVersion() {
    return this.osVersion_;
  }

  public ByteString getOsVersionBytes() {
    return ByteString.copyFromUtf8(this.osVersion_);
  }

  public String getMediaDrmId() {
    return this.mediaDrmId_;
  }

  public ByteString getMediaDrmIdBytes() {
    return ByteString.copyFromUtf8(this.mediaDrmId_);
  }

  public String getBuildId() {
    return this.buildId_;
  }

  public ByteString getBuildIdBytes() {
    return ByteString.copyFromUtf8(this.buildId_);
  }

  public String getRingTone() {
    return this.ringTone_;
  }

  public ByteString getRingToneBytes() {
    return ByteString.copyFromUtf8(this.ringTone_);
  }

  public String getBrand() {
    return this.brand_;
  }

  public ByteString getBrandBytes() {
    return ByteString.copyFromUtf8(this.brand_);
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch(method) {
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[]{"idfa_", "osVersion_", "incremental_", "sdkVersion_", "manufacturer_", "brand_", "model_", "buildId_", "host_", "totalRam_", "totalStorage_", "adbEnabled_", "devEnabled_", "inputMethod_", "alarmFile_", "ringTone_", "screenOffTime_", "timezoneOffset_", "country_", "lang_", "carrier_", "apps_", "name_", "emulator_", "clockOffset_", "mediaDrmId_", "lng_", "lat_", "location_", "product_", "conf_"};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u001f\u0000\u0000\u0003!\u001f\u0000\u0001\u0000\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0208\u000b\u0208\f\u0003\r\u0003\u000e\u0208\u000f\u0208\u0010\u0208\u0011\u0208\u0012\u0208\u0013\u0208\u0014\u0004\u0015\u0208\u0016\u0208\u0017\u0208\u0018+\u0019\u0208\u001a\u0007\u001b\u0002\u001c\u0208\u001d\u0001\u001e\u0001\u001f\u0208 \u0208!\u0208", objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<Device> parser = PARSER;
        if (parser == null) {
          synchronized(Device.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }

        return parser;
      case NEW_MUTABLE_INSTANCE:
        return new Device();
      case NEW_BUILDER:
        return new Device.Builder();
      default:
        throw new UnsupportedOperationException();
    }
  }

  public int getAppsCount() {
    return this.apps_.size();
  }

  public int getApps(int index) {
    return this.apps_.getInt(index);
  }

  public List<Integer> getAppsList() {
    return this.apps_;
  }
}
