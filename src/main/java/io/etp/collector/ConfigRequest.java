package io.etp.collector;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class ConfigRequest extends
        GeneratedMessageLite<ConfigRequest, ConfigRequest.Builder> implements
        MessageLiteOrBuilder {
  private ConfigRequest() {
    packageName_ = "";
    appVersion_ = "";
    sdkVersion_ = "";
  }
  public static final int APP_ID_FIELD_NUMBER = 1;
  private int appId_;
  /**
   * @return The appId.
   */
  public int getAppId() {
    return appId_;
  }
  /**
   * @param value The appId to set.
   */
  public final void setAppId(int value) {
    
    appId_ = value;
  }
  private void clearAppId() {
    
    appId_ = 0;
  }

  public static final int OS_TYPE_FIELD_NUMBER = 2;
  private int osType_;
  /**
   * @return The osType.
   */
  public int getOsType() {
    return osType_;
  }
  /**
   * @param value The osType to set.
   */
  public final void setOsType(int value) {
    
    osType_ = value;
  }
  private void clearOsType() {
    
    osType_ = 0;
  }

  public static final int PACKAGE_NAME_FIELD_NUMBER = 3;
  private String packageName_;
  /**
   * @return The packageName.
   */
  public String getPackageName() {
    return packageName_;
  }
  /**
   * @return The bytes for packageName.
   */
  public ByteString
      getPackageNameBytes() {
    return ByteString.copyFromUtf8(packageName_);
  }
  /**
   * @param value The packageName to set.
   */
  public final void setPackageName(
      String value) {
    Objects.requireNonNull(value);
    
    packageName_ = value;
  }
  private void clearPackageName() {
    
    packageName_ = getDefaultInstance().getPackageName();
  }
  /**
   * @param value The bytes for packageName to set.
   */
  private void setPackageNameBytes(
      ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    packageName_ = value.toStringUtf8();
  }

  public static final int APP_VERSION_FIELD_NUMBER = 4;
  private String appVersion_;
  /**
   * @return The appVersion.
   */
  public String getAppVersion() {
    return appVersion_;
  }
  /**
   * @return The bytes for appVersion.
   */
  public ByteString
      getAppVersionBytes() {
    return ByteString.copyFromUtf8(appVersion_);
  }
  /**
   * @param value The appVersion to set.
   */
  public final void setAppVersion(
      String value) {
    Objects.requireNonNull(value);
    
    appVersion_ = value;
  }
  private void clearAppVersion() {
    
    appVersion_ = getDefaultInstance().getAppVersion();
  }
  /**
   * @param value The bytes for appVersion to set.
   */
  private void setAppVersionBytes(
      ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    appVersion_ = value.toStringUtf8();
  }

  public static final int SDK_VERSION_FIELD_NUMBER = 5;
  private String sdkVersion_;
  /**
   * @return The sdkVersion.
   */
  public String getSdkVersion() {
    return sdkVersion_;
  }
  /**
   * @return The bytes for sdkVersion.
   */
  public ByteString
      getSdkVersionBytes() {
    return ByteString.copyFromUtf8(sdkVersion_);
  }
  /**
   * @param value The sdkVersion to set.
   */
  public final void setSdkVersion(
      String value) {
    Objects.requireNonNull(value);
    
    sdkVersion_ = value;
  }
  private void clearSdkVersion() {
    
    sdkVersion_ = getDefaultInstance().getSdkVersion();
  }
  /**
   * @param value The bytes for sdkVersion to set.
   */
  private void setSdkVersionBytes(
      ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    sdkVersion_ = value.toStringUtf8();
  }

  public static final int ID_FIELD_NUMBER = 7;
  private long id_;
  /**
   * @return The id.
   */
  public long getId() {
    return id_;
  }
  /**
   * @param value The id to set.
   */
  public final void setId(long value) {
    
    id_ = value;
  }
  private void clearId() {
    
    id_ = 0L;
  }

  public static final int CALIBRATE_FIELD_NUMBER = 8;
  private boolean calibrate_;
  /**
   * @return The calibrate.
   */
  public boolean getCalibrate() {
    return calibrate_;
  }
  /**
   * @param value The calibrate to set.
   */
  public final void setCalibrate(boolean value) {
    
    calibrate_ = value;
  }
  private void clearCalibrate() {
    
    calibrate_ = false;
  }

  public static final int TIMESTAMP_FIELD_NUMBER = 9;
  private long timestamp_;
  /**
   * @return The timestamp.
   */
  public long getTimestamp() {
    return timestamp_;
  }
  /**
   * @param value The timestamp to set.
   */
  public final void setTimestamp(long value) {
    
    timestamp_ = value;
  }
  private void clearTimestamp() {
    
    timestamp_ = 0L;
  }

  public static final int CLOCK_OFFSET_FIELD_NUMBER = 10;
  private long clockOffset_;
  /**
   * @return The clockOffset.
   */
  public long getClockOffset() {
    return clockOffset_;
  }
  /**
   * @param value The clockOffset to set.
   */
  public final void setClockOffset(long value) {
    
    clockOffset_ = value;
  }
  private void clearClockOffset() {
    
    clockOffset_ = 0L;
  }

  public static final int SIGN_FIELD_NUMBER = 11;
  private long sign_;
  /**
   * @return The sign.
   */
  public long getSign() {
    return sign_;
  }
  /**
   * @param value The sign to set.
   */
  public final void setSign(long value) {
    
    sign_ = value;
  }
  private void clearSign() {
    
    sign_ = 0L;
  }

  public static ConfigRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ConfigRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ConfigRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ConfigRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ConfigRequest parseFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ConfigRequest parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ConfigRequest parseDelimitedFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ConfigRequest parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ConfigRequest parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static ConfigRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ConfigRequest parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static ConfigRequest parseFrom(ByteBuffer data,ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data,extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ConfigRequest prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ConfigRequest, Builder> implements
      MessageLiteOrBuilder {
    // Construct using io.etp.collector.ConfigRequest.newBuilder()
    public Builder() {
      super(DEFAULT_INSTANCE);
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ConfigRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "appId_",
            "osType_",
            "packageName_",
            "appVersion_",
            "sdkVersion_",
            "id_",
            "calibrate_",
            "timestamp_",
            "clockOffset_",
            "sign_",
          };
          String info =
              "\u0000\n\u0000\u0000\u0001\u000b\n\u0000\u0000\u0000\u0001\u000b\u0002\u000b\u0003"+
              "\u0208\u0004\u0208\u0005\u0208\u0007\u0003\u0008\u0007\u0009\u0003\n\u0002\u000b"+
              "\u0003";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<ConfigRequest> parser = PARSER;
        if (parser == null) {
          synchronized (ConfigRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ConfigRequest>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final ConfigRequest DEFAULT_INSTANCE;
  static {
    ConfigRequest defaultInstance = new ConfigRequest();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      ConfigRequest.class, defaultInstance);
  }

  public static ConfigRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<ConfigRequest> PARSER;

  public static Parser<ConfigRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
