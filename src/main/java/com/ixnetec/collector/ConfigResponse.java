package com.ixnetec.collector;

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

public final class ConfigResponse extends GeneratedMessageLite<ConfigResponse, ConfigResponse.ConfigResponseBuilder> implements MessageLiteOrBuilder {
    public static final int APPS_FIELD_NUMBER = 4;
    public static final int ENABLE_EXCEPTION_FIELD_NUMBER = 6;
    public static final int ERR_CODE_FIELD_NUMBER = 1;
    public static final int ERR_MSG_FIELD_NUMBER = 2;
    public static final int EVENTS_FIELD_NUMBER = 5;
    private static volatile Parser<ConfigResponse> PARSER = null;
    public static final int TIMESTAMP_FIELD_NUMBER = 7;
    private static final ConfigResponse DEFAULT_INSTANCE = new ConfigResponse();
    private boolean enableException_;
    private int errCode_;
    private MapFieldLite<String, Integer> apps_ = MapFieldLite.emptyMapField();
    private Internal.ProtobufList<String> events_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.LongList timestamp_ = GeneratedMessageLite.emptyLongList();
    private int timestampMemoizedSerializedSize = -1;
    private String errMsg_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(ConfigResponse.class, DEFAULT_INSTANCE);
    }

    private ConfigResponse() {
    }

    private void ensureTimestampIsMutable() {
        if (!this.timestamp_.isModifiable()) {
            this.timestamp_ = GeneratedMessageLite.mutableCopy(this.timestamp_);
        }
    }

    private MapFieldLite<String, Integer> internalGetMutableApps() {
        if (!this.apps_.isMutable()) {
            this.apps_ = this.apps_.mutableCopy();
        }
        return this.apps_;
    }

    // Static accessors for the private mutators.
    public static void access$100(ConfigResponse response, int value) {
        response.setErrCode(value);
    }

    public static void access$1000(ConfigResponse response) {
        response.clearEvents();
    }

    public static void access$1100(ConfigResponse response, ByteString value) {
        response.addEventsBytes(value);
    }

    public static void access$1200(ConfigResponse response, boolean value) {
        response.setEnableException(value);
    }

    public static void access$1300(ConfigResponse response) {
        response.clearEnableException();
    }

    public static void access$1400(ConfigResponse response, int index, long value) {
        response.setTimestamp(index, value);
    }

    public static void access$1500(ConfigResponse response, long value) {
        response.addTimestamp(value);
    }

    public static void access$1600(ConfigResponse response, Iterable values) {
        response.addAllTimestamp(values);
    }

    public static void access$1700(ConfigResponse response) {
        response.clearTimestamp();
    }

    public static void access$200(ConfigResponse response) {
        response.clearErrCode();
    }

    public static void access$300(ConfigResponse response, String value) {
        response.setErrMsg(value);
    }

    public static void access$400(ConfigResponse response) {
        response.clearErrMsg();
    }

    public static void access$500(ConfigResponse response, ByteString value) {
        response.setErrMsgBytes(value);
    }

    public static Map access$600(ConfigResponse response) {
        return response.getMutableAppsMap();
    }

    public static void access$700(ConfigResponse response, int index, String value) {
        response.setEvents(index, value);
    }

    public static void access$800(ConfigResponse response, String value) {
        response.addEvents(value);
    }

    public static void access$900(ConfigResponse response, Iterable values) {
        response.addAllEvents(values);
    }

    private void addAllEvents(Iterable<String> values) {
        this.ensureEventsIsMutable();
        AbstractMessageLite.addAll(values, this.events_);
    }

    private void addAllTimestamp(Iterable<? extends Long> values) {
        this.ensureTimestampIsMutable();
        AbstractMessageLite.addAll(values, this.timestamp_);
    }

    private void addEvents(String value) {
        Objects.requireNonNull(value);
        this.ensureEventsIsMutable();
        this.events_.add(value);
    }

    private void addEventsBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.ensureEventsIsMutable();
        this.events_.add(value.toStringUtf8());
    }

    private void addTimestamp(long value) {
        this.ensureTimestampIsMutable();
        this.timestamp_.addLong(value);
    }

    private void clearEnableException() {
        this.enableException_ = false;
    }

    private void clearErrCode() {
        this.errCode_ = 0;
    }

    private void clearErrMsg() {
        this.errMsg_ = getDefaultInstance().getErrMsg();
    }

    private void clearEvents() {
        this.events_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearTimestamp() {
        this.timestamp_ = GeneratedMessageLite.emptyLongList();
    }

    private void ensureEventsIsMutable() {
        if (!this.events_.isModifiable()) {
            this.events_ = GeneratedMessageLite.mutableCopy(this.events_);
        }

    }

    public static ConfigResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private Map<String, Integer> getMutableAppsMap() {
        return this.internalGetMutableApps();
    }

    private MapFieldLite<String, Integer> internalGetApps() {
        return this.apps_;
    }

    public static ConfigResponseBuilder newBuilder() {
        return (ConfigResponseBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigResponseBuilder newBuilder(ConfigResponse prototype) {
        return (ConfigResponseBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ConfigResponse parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static ConfigResponse parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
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

    public static ConfigResponse parseFrom(InputStream stream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static ConfigResponse parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
    }

    public static ConfigResponse parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static ConfigResponse parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
    }

    public static ConfigResponse parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static ConfigResponse parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static Parser<ConfigResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setEnableException(boolean value) {
        this.enableException_ = value;
    }

    private void setErrCode(int value) {
        this.errCode_ = value;
    }

    private void setErrMsg(String value) {
        Objects.requireNonNull(value);
        this.errMsg_ = value;
    }

    private void setErrMsgBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.errMsg_ = value.toStringUtf8();
    }

    private void setEvents(int index, String value) {
        Objects.requireNonNull(value);
        this.ensureEventsIsMutable();
        this.events_.set(index, value);
    }

    private void setTimestamp(int index, long value) {
        this.ensureTimestampIsMutable();
        this.timestamp_.setLong(index, value);
    }

    public boolean containsApps(String key) {
        Objects.requireNonNull(key);
        return this.internalGetApps().containsKey(key);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Cases are MethodToInvoke ordinals.
        switch (method.ordinal()) {
            case 0:
                return (byte)1;
            case 1:
                return null;
            case 3:
                return new ConfigResponse();
            case 4:
                return new ConfigResponseBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized(ConfigResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            case 2:
                Object[] objects = new Object[]{"errCode_", "errMsg_", "apps_", ConfigResponse.ConfigResponseAppsDefaults.appsEntry, "events_", "enableException_", "timestamp_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0006\0\0\u0001\u0007\u0006\u0001\u0002\0\u0001\u0004\u0002\u0208\u00042\u0005\u021a\u0006\u0007\u0007&", objects);
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Deprecated
    public Map<String, Integer> getApps() {
        return this.getAppsMap();
    }

    public int getAppsCount() {
        return this.internalGetApps().size();
    }

    public Map<String, Integer> getAppsMap() {
        return Collections.unmodifiableMap(this.internalGetApps());
    }

    public int getAppsOrDefault(String key, int defaultValue) {
        Objects.requireNonNull(key);
        MapFieldLite<String, Integer> apps = this.internalGetApps();
        return apps.containsKey(key) ? apps.get(key) : defaultValue;
    }

    public int getAppsOrThrow(String key) {
        Objects.requireNonNull(key);
        MapFieldLite<String, Integer> apps = this.internalGetApps();
        if (!apps.containsKey(key)) {
            throw new IllegalArgumentException();
        } else {
            return apps.get(key);
        }
    }

    public boolean getEnableException() {
        return this.enableException_;
    }

    public int getErrCode() {
        return this.errCode_;
    }

    public String getErrMsg() {
        return this.errMsg_;
    }

    public ByteString getErrMsgBytes() {
        return ByteString.copyFromUtf8(this.errMsg_);
    }

    public String getEvents(int index) {
        return this.events_.get(index);
    }

    public ByteString getEventsBytes(int index) {
        return ByteString.copyFromUtf8(this.events_.get(index));
    }

    public int getEventsCount() {
        return this.events_.size();
    }

    public List<String> getEventsList() {
        return this.events_;
    }

    public long getTimestamp(int index) {
        return this.timestamp_.getLong(index);
    }

    public int getTimestampCount() {
        return this.timestamp_.size();
    }

    public List<Long> getTimestampList() {
        return this.timestamp_;
    }

    public static final class ConfigResponseAppsDefaults {
        public static final MapEntryLite<String, Integer> appsEntry;

        static {
            WireFormat.FieldType keyType = WireFormat.FieldType.STRING;
            WireFormat.FieldType valueType = WireFormat.FieldType.UINT32;
            Integer defaultValue = 0;
            appsEntry = MapEntryLite.newDefaultInstance(keyType, "", valueType, defaultValue);
        }
    }

    public static final class ConfigResponseBuilder extends GeneratedMessageLite.Builder<ConfigResponse, ConfigResponseBuilder> implements MessageLiteOrBuilder {
        public ConfigResponseBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
