package io.etp.collector;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ConfigResponse extends
        GeneratedMessageLite<ConfigResponse, ConfigResponse.Builder> implements
        MessageLiteOrBuilder {
    public static final int APPS_FIELD_NUMBER = 4;
    public static final int DOMAINS_FIELD_NUMBER = 10;
    public static final int ENABLE_EXCEPTION_FIELD_NUMBER = 6;
    public static final int ERR_CODE_FIELD_NUMBER = 1;
    public static final int ERR_MSG_FIELD_NUMBER = 2;
    public static final int EVENTS_FIELD_NUMBER = 5;
    public static final int HOST_FIELD_NUMBER = 13;
    public static final int INTERVAL_FIELD_NUMBER = 9;
    public static final int IPS_FIELD_NUMBER = 11;
    public static final int MODE_FIELD_NUMBER = 8;
    public static final int SIGN_FIELD_NUMBER = 12;
    public static final int TIMESTAMP_FIELD_NUMBER = 7;

    private static final ConfigResponse DEFAULT_INSTANCE;
    private static volatile Parser<ConfigResponse> PARSER;

    static {
        ConfigResponse defaultInstance = new ConfigResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ConfigResponse.class, defaultInstance);
    }
    private int errCode_;
    private String errMsg_ = "";
    private MapFieldLite<String, Integer> apps_ = MapFieldLite.emptyMapField();
    private Internal.ProtobufList<String> events_ = GeneratedMessageLite.emptyProtobufList();
    private boolean enableException_;
    private int timestampMemoizedSerializedSize;
    private Internal.LongList timestamp_ = GeneratedMessageLite.emptyLongList();
    private int mode_;
    private int interval_;
    private Internal.ProtobufList<String> domains_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<String> ips_ = GeneratedMessageLite.emptyProtobufList();
    private long sign_;
    private String host_ = "";

    {
        timestampMemoizedSerializedSize = -1;
    }

    private ConfigResponse() {
    }

    public static ConfigResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ConfigResponse prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ConfigResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ConfigResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ConfigResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ConfigResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ConfigResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ConfigResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ConfigResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ConfigResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ConfigResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ConfigResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ConfigResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ConfigResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<ConfigResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public int getErrCode() {
        return this.errCode_;
    }

    private void setErrCode(int value) {
        this.errCode_ = value;
    }

    private void clearErrCode() {
        this.errCode_ = 0;
    }

    public String getErrMsg() {
        return this.errMsg_;
    }

    public ByteString getErrMsgBytes() {
        return ByteString.copyFromUtf8(this.errMsg_);
    }

    private void setErrMsg(String value) {
        Objects.requireNonNull(value);
        this.errMsg_ = value;
    }

    private void setErrMsgBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.errMsg_ = value.toStringUtf8();
    }

    private void clearErrMsg() {
        this.errMsg_ = getDefaultInstance().getErrMsg();
    }

    private MapFieldLite<String, Integer> internalGetApps() {
        return this.apps_;
    }

    private MapFieldLite<String, Integer> internalGetMutableApps() {
        MapFieldLite<String, Integer> mapValue = this.apps_;
        if (!mapValue.isMutable()) {
            this.apps_ = mapValue.mutableCopy();
        }

        return this.apps_;
    }

    public int getAppsCount() {
        return this.internalGetApps().size();
    }

    public boolean containsApps(String key) {
        Objects.requireNonNull(key);
        return this.internalGetApps().containsKey(key);
    }

    /**
     * Use {@link #getAppsMap()} instead.
     */
    @Deprecated
    public Map<String, Integer> getApps() {
        return this.getAppsMap();
    }

    public Map<String, Integer> getAppsMap() {
        return Collections.unmodifiableMap(this.internalGetApps());
    }

    public int getAppsOrDefault(String key, int defaultValue) {
        Objects.requireNonNull(key);
        MapFieldLite<String, Integer> mapValue = this.internalGetApps();
        return mapValue.containsKey(key) ? mapValue.get(key).intValue() : defaultValue;
    }

    public int getAppsOrThrow(String key) {
        Objects.requireNonNull(key);
        MapFieldLite<String, Integer> mapValue = this.internalGetApps();
        if (!mapValue.containsKey(key)) {
            throw new IllegalArgumentException();
        } else {
            return mapValue.get(key).intValue();
        }
    }

    private Map<String, Integer> getMutableAppsMap() {
        return this.internalGetMutableApps();
    }

    public List<String> getEventsList() {
        return this.events_;
    }

    public int getEventsCount() {
        return this.events_.size();
    }

    public String getEvents(int index) {
        return this.events_.get(index);
    }

    public ByteString getEventsBytes(int index) {
        return ByteString.copyFromUtf8(this.events_.get(index));
    }

    private void ensureEventsIsMutable() {
        Internal.ProtobufList<String> check = this.events_;
        if (!check.isModifiable()) {
            this.events_ = GeneratedMessageLite.mutableCopy(check);
        }
    }

    private void setEvents(int index, String value) {
        Objects.requireNonNull(value);
        this.ensureEventsIsMutable();
        this.events_.set(index, value);
    }

    private void addEvents(String value) {
        Objects.requireNonNull(value);
        this.ensureEventsIsMutable();
        this.events_.add(value);
    }

    private void addAllEvents(Iterable<String> values) {
        this.ensureEventsIsMutable();
        AbstractMessageLite.addAll(values, this.events_);
    }

    private void clearEvents() {
        this.events_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addEventsBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.ensureEventsIsMutable();
        this.events_.add(value.toStringUtf8());
    }

    public boolean getEnableException() {
        return this.enableException_;
    }

    private void setEnableException(boolean value) {
        this.enableException_ = value;
    }

    private void clearEnableException() {
        this.enableException_ = false;
    }

    public List<Long> getTimestampList() {
        return this.timestamp_;
    }

    public int getTimestampCount() {
        return this.timestamp_.size();
    }

    public long getTimestamp(int index) {
        return this.timestamp_.getLong(index);
    }

    private void setTimestamp(int index, long value) {
        this.ensureTimestampIsMutable();
        this.timestamp_.setLong(index, value);
    }

    private void addTimestamp(long value) {
        this.ensureTimestampIsMutable();
        this.timestamp_.addLong(value);
    }

    private void addAllTimestamp(Iterable<? extends Long> values) {
        this.ensureTimestampIsMutable();
        AbstractMessageLite.addAll(values, this.timestamp_);
    }

    private void clearTimestamp() {
        this.timestamp_ = GeneratedMessageLite.emptyLongList();
    }

    private void ensureTimestampIsMutable() {
        Internal.LongList check = this.timestamp_;
        if (!check.isModifiable()) {
            this.timestamp_ = GeneratedMessageLite.mutableCopy(check);
        }
    }

    public int getMode() {
        return this.mode_;
    }

    private void setMode(int value) {
        this.mode_ = value;
    }

    private void clearMode() {
        this.mode_ = 0;
    }

    public int getInterval() {
        return this.interval_;
    }

    private void setInterval(int value) {
        this.interval_ = value;
    }

    private void clearInterval() {
        this.interval_ = 0;
    }

    public List<String> getDomainsList() {
        return this.domains_;
    }

    public int getDomainsCount() {
        return this.domains_.size();
    }

    public String getDomains(int index) {
        return this.domains_.get(index);
    }

    public ByteString getDomainsBytes(int index) {
        return ByteString.copyFromUtf8(this.domains_.get(index));
    }

    private void ensureDomainsIsMutable() {
        Internal.ProtobufList<String> mapCheck = this.domains_;
        if (!mapCheck.isModifiable()) {
            this.domains_ = GeneratedMessageLite.mutableCopy(mapCheck);
        }
    }

    private void setDomains(int index, String value) {
        Objects.requireNonNull(value);
        this.ensureDomainsIsMutable();
        this.domains_.set(index, value);
    }

    private void addDomains(String value) {
        Objects.requireNonNull(value);
        this.ensureDomainsIsMutable();
        this.domains_.add(value);
    }

    private void addAllDomains(Iterable<String> values) {
        this.ensureDomainsIsMutable();
        AbstractMessageLite.addAll(values, this.domains_);
    }

    private void clearDomains() {
        this.domains_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addDomainsBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.ensureDomainsIsMutable();
        this.domains_.add(value.toStringUtf8());
    }

    public List<String> getIpsList() {
        return this.ips_;
    }

    public int getIpsCount() {
        return this.ips_.size();
    }

    public String getIps(int index) {
        return this.ips_.get(index);
    }

    public ByteString getIpsBytes(int index) {
        return ByteString.copyFromUtf8(this.ips_.get(index));
    }

    private void ensureIpsIsMutable() {
        Internal.ProtobufList<String> mapCheck = this.ips_;
        if (!mapCheck.isModifiable()) {
            this.ips_ = GeneratedMessageLite.mutableCopy(mapCheck);
        }
    }

    private void setIps(int index, String value) {
        Objects.requireNonNull(value);
        this.ensureIpsIsMutable();
        this.ips_.set(index, value);
    }

    private void addIps(String value) {
        Objects.requireNonNull(value);
        this.ensureIpsIsMutable();
        this.ips_.add(value);
    }

    private void addAllIps(Iterable<String> values) {
        this.ensureIpsIsMutable();
        AbstractMessageLite.addAll(values, this.ips_);
    }

    private void clearIps() {
        this.ips_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addIpsBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.ensureIpsIsMutable();
        this.ips_.add(value.toStringUtf8());
    }

    public long getSign() {
        return this.sign_;
    }

    private void setSign(long value) {
        this.sign_ = value;
    }

    private void clearSign() {
        this.sign_ = 0L;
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

    private void setHostBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.host_ = value.toStringUtf8();
    }

    private void clearHost() {
        this.host_ = getDefaultInstance().getHost();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Cases are the ordinals of MethodToInvoke.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"errCode_", "errMsg_", "apps_", MapDefaults.defaultEntry, "events_", "enableException_", "timestamp_", "mode_", "interval_", "domains_", "ips_", "sign_", "host_"};
                String info = "\u0000\f\u0000\u0000\u0001\r\f\u0001\u0004\u0000\u0001\u0004\u0002\u0208\u00042\u0005\u021a\u0006\u0007\u0007&\b\u000b\t\u000b\n\u021a\u000b\u021a\f\u0003\r\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case 3:
                return new ConfigResponse();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<ConfigResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
        }

        throw new UnsupportedOperationException();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<ConfigResponse, Builder> implements
            MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    public static final class MapDefaults {
        public static final MapEntryLite<String, Integer> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.UINT32, 0);
    }
}
