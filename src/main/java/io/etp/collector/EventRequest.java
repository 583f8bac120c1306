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

import java.util.Collections;
import java.util.Objects;

public final class EventRequest extends GeneratedMessageLite<io.etp.collector.EventRequest, io.etp.collector.EventRequest.Builder> implements io.etp.collector.RegisterResponseOrBuilder {
    /**
     * <pre>
     * 应用标识
     * </pre>
     */
    public static final int APP_ID_FIELD_NUMBER = 1;
    public static final int APP_VERSION_FIELD_NUMBER = 10;
    public static final int BRAND_FIELD_NUMBER = 12;
    public static final int CARRIER_FIELD_NUMBER = 18;
    public static final int CHANNEL_FIELD_NUMBER = 11;
    public static final int COUNTRY_FIELD_NUMBER = 16;
    public static final int DEVICE_ID2_FIELD_NUMBER = 8;
    /**
     * <pre>
     * 设备标识
     * </pre>
     */
    public static final int DEVICE_ID_FIELD_NUMBER = 2;
    /**
     * <pre>
     * 事件列表
     * </pre>
     */
    public static final int EVENTS_FIELD_NUMBER = 4;
    public static final int INSTALLED_AT_FIELD_NUMBER = 19;
    public static final int IP_FIELD_NUMBER = 17;
    /**
     * <pre>
     * 纬度
     * </pre>
     */
    public static final int LAT_FIELD_NUMBER = 7;
    /**
     * <pre>
     * 经度
     * </pre>
     */
    public static final int LNG_FIELD_NUMBER = 6;
    public static final int MODEL_FIELD_NUMBER = 14;
    public static final int OS_TYPE_FIELD_NUMBER = 9;
    public static final int OS_VERSION_FIELD_NUMBER = 15;
    private static volatile Parser<io.etp.collector.EventRequest> PARSER;
    public static final int PRODUCT_FIELD_NUMBER = 13;
    public static final int TIMESTAMP_FIELD_NUMBER = 3;
    /**
     * <pre>
     * 用户标识
     * </pre>
     */
    public static final int USER_ID_FIELD_NUMBER = 5;
    private static final io.etp.collector.EventRequest DEFAULT_INSTANCE;

    static {
        GeneratedMessageLite.registerDefaultInstance(io.etp.collector.EventRequest.class, DEFAULT_INSTANCE = new io.etp.collector.EventRequest());
    }

    private int appId_;
    private long deviceId_;
    private long timestamp_;
    private long installedAt_;
    private int osType_;

    private EventRequest() {
    }

    private Internal.ProtobufList<io.etp.collector.EventRequest.Event> events_ = emptyProtobufList();
    private float lat_;
    private float lng_;
    private java.lang.String deviceId2_ = "";
    private java.lang.String userId_ = "";
    private java.lang.String appVersion_ = "";
    private java.lang.String channel_ = "";
    private java.lang.String brand_ = "";
    private java.lang.String product_ = "";
    private java.lang.String model_ = "";
    private java.lang.String osVersion_ = "";
    private java.lang.String country_ = "";
    private java.lang.String ip_ = "";
    private java.lang.String carrier_ = "";

    private void addAllEvents(java.lang.Iterable<? extends io.etp.collector.EventRequest.Event> values) {
        this.ensureEventsIsMutable();
        AbstractMessageLite.addAll(values, events_);
    }

    private void addEvents(int index, io.etp.collector.EventRequest.Event value) {
        Objects.requireNonNull(value);

        this.ensureEventsIsMutable();
        events_.add(index, value);
    }

    public final void addEvents(io.etp.collector.EventRequest.Event value) {
        Objects.requireNonNull(value);

        this.ensureEventsIsMutable();
        events_.add(value);
    }

    private void clearAppId() {
        appId_ = 0;
    }

    private void clearAppVersion() {
        appVersion_ = getDefaultInstance().getAppVersion();
    }

    private void clearBrand() {
        brand_ = getDefaultInstance().getBrand();
    }

    private void clearCarrier() {
        carrier_ = getDefaultInstance().getCarrier();
    }

    private void clearChannel() {
        channel_ = getDefaultInstance().getChannel();
    }

    private void clearCountry() {
        country_ = getDefaultInstance().getCountry();
    }

    private void clearDeviceId() {
        deviceId_ = 0L;
    }

    private void clearDeviceId2() {
        deviceId2_ = getDefaultInstance().getDeviceId2();
    }

    private void clearEvents() {
        events_ = emptyProtobufList();
    }

    private void clearInstalledAt() {
        installedAt_ = 0L;
    }

    private void clearIp() {
        ip_ = getDefaultInstance().getIp();
    }

    private void clearLat() {
        lat_ = 0.0F;
    }

    private void clearLng() {
        lng_ = 0.0F;
    }

    private void clearModel() {
        model_ = getDefaultInstance().getModel();
    }

    private void clearOsType() {
        osType_ = 0;
    }

    private void clearOsVersion() {
        osVersion_ = getDefaultInstance().getOsVersion();
    }

    private void clearProduct() {
        product_ = getDefaultInstance().getProduct();
    }

    private void clearTimestamp() {
        timestamp_ = 0L;
    }

    private void clearUserId() {
        userId_ = getDefaultInstance().getUserId();
    }

    private void ensureEventsIsMutable() {
        Internal.ProtobufList<io.etp.collector.EventRequest.Event> tmp = events_;
        if (!tmp.isModifiable()) {
            events_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static io.etp.collector.EventRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static io.etp.collector.EventRequest.Builder newBuilder() {
        return (io.etp.collector.EventRequest.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static io.etp.collector.EventRequest.Builder newBuilder(io.etp.collector.EventRequest prototype) {
        return (io.etp.collector.EventRequest.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static io.etp.collector.EventRequest parseDelimitedFrom(java.io.InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static io.etp.collector.EventRequest parseDelimitedFrom(
            java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static io.etp.collector.EventRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static io.etp.collector.EventRequest parseFrom(
            ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static io.etp.collector.EventRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static io.etp.collector.EventRequest parseFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static io.etp.collector.EventRequest parseFrom(java.io.InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static io.etp.collector.EventRequest parseFrom(
            java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static io.etp.collector.EventRequest parseFrom(java.nio.ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static io.etp.collector.EventRequest parseFrom(
            java.nio.ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static io.etp.collector.EventRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static io.etp.collector.EventRequest parseFrom(
            byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<io.etp.collector.EventRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeEvents(int index) {
        this.ensureEventsIsMutable();
        events_.remove(index);
    }

    public final void setAppId(int value) {
        appId_ = value;
    }

    public final void setAppVersion(java.lang.String value) {
        Objects.requireNonNull(value);

        appVersion_ = value;
    }

    private void setAppVersionBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        appVersion_ = value.toStringUtf8();
    }

    public final void setBrand(java.lang.String value) {
        Objects.requireNonNull(value);

        brand_ = value;
    }

    private void setBrandBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        brand_ = value.toStringUtf8();
    }

    public final void setCarrier(java.lang.String value) {
        Objects.requireNonNull(value);

        carrier_ = value;
    }

    private void setCarrierBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        carrier_ = value.toStringUtf8();
    }

    public final void setChannel(java.lang.String value) {
        Objects.requireNonNull(value);

        channel_ = value;
    }

    private void setChannelBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        channel_ = value.toStringUtf8();
    }

    private void setCountry(java.lang.String value) {
        Objects.requireNonNull(value);

        country_ = value;
    }

    private void setCountryBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        country_ = value.toStringUtf8();
    }

    public final void setDeviceId(long value) {
        deviceId_ = value;
    }

    public final void setDeviceId2(java.lang.String value) {
        Objects.requireNonNull(value);

        deviceId2_ = value;
    }

    private void setDeviceId2Bytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        deviceId2_ = value.toStringUtf8();
    }

    private void setEvents(int index, io.etp.collector.EventRequest.Event value) {
        Objects.requireNonNull(value);

        this.ensureEventsIsMutable();
        events_.set(index, value);
    }

    public final void setInstalledAt(long value) {
        installedAt_ = value;
    }

    private void setIp(java.lang.String value) {
        Objects.requireNonNull(value);

        ip_ = value;
    }

    private void setIpBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ip_ = value.toStringUtf8();
    }

    public final void setLat(float value) {
        lat_ = value;
    }

    public final void setLng(float value) {
        lng_ = value;
    }

    public final void setModel(java.lang.String value) {
        Objects.requireNonNull(value);

        model_ = value;
    }

    private void setModelBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        model_ = value.toStringUtf8();
    }

    public final void setOsType(int value) {
        osType_ = value;
    }

    public final void setOsVersion(java.lang.String value) {
        Objects.requireNonNull(value);

        osVersion_ = value;
    }

    private void setOsVersionBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        osVersion_ = value.toStringUtf8();
    }

    public final void setProduct(java.lang.String value) {
        Objects.requireNonNull(value);

        product_ = value;
    }

    private void setProductBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        product_ = value.toStringUtf8();
    }

    public final void setTimestamp(long value) {
        timestamp_ = value;
    }

    public final void setUserId(java.lang.String value) {
        Objects.requireNonNull(value);

        userId_ = value;
    }

    private void setUserIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        userId_ = value.toStringUtf8();
    }

    @Override
    public final java.lang.Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, java.lang.Object arg0, java.lang.Object arg1) {
        switch (method.ordinal()) {
            case 0: {
                return Byte.valueOf((byte) 1);
            }
            case 1: {
                return null;
            }
            case 2: {
                java.lang.Object[] objects = new java.lang.Object[]{"appId_", "deviceId_", "timestamp_", "events_", io.etp.collector.EventRequest.Event.class, "userId_", "lng_", "lat_", "deviceId2_", "osType_", "appVersion_", "channel_", "brand_", "product_", "model_", "osVersion_", "country_", "ip_", "carrier_", "installedAt_"};
                java.lang.String info = "\0\u0013\0\0\u0001\u0013\u0013\0\u0001\0\u0001\u000b\u0002\u0003\u0003\u0003\u0004\u001b\u0005\u0208\u0006\u0001\u0007\u0001\b\u0208\t\u000b\n\u0208\u000b\u0208\f\u0208\r\u0208\u000e\u0208\u000f\u0208\u0010\u0208\u0011\u0208\u0012\u0208\u0013\u0003";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new io.etp.collector.EventRequest();
            }
            case 4: {
                return new io.etp.collector.EventRequest.Builder();
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                Parser<io.etp.collector.EventRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (io.etp.collector.EventRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public int getAppId() {
        return appId_;
    }

    public java.lang.String getAppVersion() {
        return appVersion_;
    }

    public ByteString getAppVersionBytes() {
        return ByteString.copyFromUtf8(appVersion_);
    }

    public java.lang.String getBrand() {
        return brand_;
    }

    public ByteString getBrandBytes() {
        return ByteString.copyFromUtf8(brand_);
    }

    public java.lang.String getCarrier() {
        return carrier_;
    }

    public ByteString getCarrierBytes() {
        return ByteString.copyFromUtf8(carrier_);
    }

    public java.lang.String getChannel() {
        return channel_;
    }

    public ByteString getChannelBytes() {
        return ByteString.copyFromUtf8(channel_);
    }

    public java.lang.String getCountry() {
        return country_;
    }

    public ByteString getCountryBytes() {
        return ByteString.copyFromUtf8(country_);
    }

    public long getDeviceId() {
        return deviceId_;
    }

    public java.lang.String getDeviceId2() {
        return deviceId2_;
    }

    public ByteString getDeviceId2Bytes() {
        return ByteString.copyFromUtf8(deviceId2_);
    }

    public io.etp.collector.EventRequest.Event getEvents(int index) {
        return events_.get(index);
    }

    public int getEventsCount() {
        return events_.size();
    }

    public java.util.List<io.etp.collector.EventRequest.Event> getEventsList() {
        return events_;
    }

    public io.etp.collector.EventRequest.EventOrBuilder getEventsOrBuilder(int index) {
        return events_.get(index);
    }

    public java.util.List<? extends io.etp.collector.EventRequest.EventOrBuilder> getEventsOrBuilderList() {
        return events_;
    }

    public long getInstalledAt() {
        return installedAt_;
    }

    public java.lang.String getIp() {
        return ip_;
    }

    public ByteString getIpBytes() {
        return ByteString.copyFromUtf8(ip_);
    }

    public float getLat() {
        return lat_;
    }

    public float getLng() {
        return lng_;
    }

    public java.lang.String getModel() {
        return model_;
    }

    public ByteString getModelBytes() {
        return ByteString.copyFromUtf8(model_);
    }

    public int getOsType() {
        return osType_;
    }

    public java.lang.String getOsVersion() {
        return osVersion_;
    }

    public ByteString getOsVersionBytes() {
        return ByteString.copyFromUtf8(osVersion_);
    }

    public java.lang.String getProduct() {
        return product_;
    }

    public ByteString getProductBytes() {
        return ByteString.copyFromUtf8(product_);
    }

    public long getTimestamp() {
        return timestamp_;
    }

    public java.lang.String getUserId() {
        return userId_;
    }

    public ByteString getUserIdBytes() {
        return ByteString.copyFromUtf8(userId_);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<io.etp.collector.EventRequest, io.etp.collector.EventRequest.Builder> implements io.etp.collector.RegisterResponseOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

    }

    public static final class Event extends GeneratedMessageLite<io.etp.collector.EventRequest.Event, io.etp.collector.EventRequest.Event.Builder> implements io.etp.collector.EventRequest.EventOrBuilder {
        public static final int EVENT_FIELD_NUMBER = 1;
        public static final int DURATION_FIELD_NUMBER = 12;
        public static final int ELEMENT_CONTENT_FIELD_NUMBER = 8;
        public static final int ELEMENT_ID_FIELD_NUMBER = 7;
        public static final int ELEMENT_PATH_FIELD_NUMBER = 9;
        public static final int ELEMENT_POSITION_FIELD_NUMBER = 10;
        public static final int ELEMENT_TYPE_FIELD_NUMBER = 6;
        private static volatile Parser<io.etp.collector.EventRequest.Event> PARSER;
        public static final int TIMESTAMP_FIELD_NUMBER = 13;
        public static final int METHOD_FIELD_NUMBER = 2;
        public static final int NETWORK_TYPE_FIELD_NUMBER = 11;
        /**
         * <pre>
         * 事件属性
         * </pre>
         */
        public static final int PROPERTIES_FIELD_NUMBER = 14;
        public static final int REFERRER_FIELD_NUMBER = 5;
        public static final int STARTED_AT_FIELD_NUMBER = 16;
        public static final int TYPE_FIELD_NUMBER = 15;
        /**
         * <pre>
         * 事件标题
         * </pre>
         */
        public static final int TITLE_FIELD_NUMBER = 4;
        /**
         * <pre>
         * 事件 url
         * </pre>
         */
        public static final int URL_FIELD_NUMBER = 3;
        private static final io.etp.collector.EventRequest.Event DEFAULT_INSTANCE;

        static {
            GeneratedMessageLite.registerDefaultInstance(io.etp.collector.EventRequest.Event.class, DEFAULT_INSTANCE = new io.etp.collector.EventRequest.Event());
        }

        private int method_;
        private long duration_;
        private long timestamp_;
        private long startedAt_;
        private MapFieldLite<java.lang.String, java.lang.String> properties_ = MapFieldLite.emptyMapField();
        private java.lang.String type_ = "";
        private java.lang.String event_ = "";
        private java.lang.String url_ = "";
        private java.lang.String title_ = "";
        private java.lang.String referrer_ = "";
        private java.lang.String elementType_ = "";
        private java.lang.String elementId_ = "";
        private java.lang.String elementContent_ = "";
        private java.lang.String elementPath_ = "";
        private java.lang.String elementPosition_ = "";
        private java.lang.String networkType_ = "";

        private Event() {
        }

        private MapFieldLite<java.lang.String, java.lang.String> internalGetMutableProperties() {
            MapFieldLite<java.lang.String, java.lang.String> current = properties_;
            if (!current.isMutable()) {
                properties_ = current.mutableCopy();
            }

            return properties_;
        }

        private void clearDuration() {
            duration_ = 0L;
        }

        private void clearElementContent() {
            elementContent_ = getDefaultInstance().getElementContent();
        }

        private void clearElementId() {
            elementId_ = getDefaultInstance().getElementId();
        }

        private void clearElementPath() {
            elementPath_ = getDefaultInstance().getElementPath();
        }

        private void clearElementPosition() {
            elementPosition_ = getDefaultInstance().getElementPosition();
        }

        private void clearElementType() {
            elementType_ = getDefaultInstance().getElementType();
        }

        private void clearEvent() {
            event_ = getDefaultInstance().getEvent();
        }

        private void clearMethod() {
            method_ = 0;
        }

        private void clearNetworkType() {
            networkType_ = getDefaultInstance().getNetworkType();
        }

        private void clearReferrer() {
            referrer_ = getDefaultInstance().getReferrer();
        }

        private void clearStartedAt() {
            startedAt_ = 0L;
        }

        private void clearTimestamp() {
            timestamp_ = 0L;
        }

        private void clearTitle() {
            title_ = getDefaultInstance().getTitle();
        }

        private void clearType() {
            type_ = getDefaultInstance().getType();
        }

        private void clearUrl() {
            url_ = getDefaultInstance().getUrl();
        }

        public static io.etp.collector.EventRequest.Event getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public final java.util.Map<java.lang.String, java.lang.String> getMutablePropertiesMap() {
            return internalGetMutableProperties();
        }

        private MapFieldLite<java.lang.String, java.lang.String> internalGetProperties() {
            return properties_;
        }

        public static io.etp.collector.EventRequest.Event.Builder newBuilder() {
            return (io.etp.collector.EventRequest.Event.Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static io.etp.collector.EventRequest.Event.Builder newBuilder(io.etp.collector.EventRequest.Event prototype) {
            return (io.etp.collector.EventRequest.Event.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static io.etp.collector.EventRequest.Event parseDelimitedFrom(java.io.InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static io.etp.collector.EventRequest.Event parseDelimitedFrom(
                java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static io.etp.collector.EventRequest.Event parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static io.etp.collector.EventRequest.Event parseFrom(
                ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static io.etp.collector.EventRequest.Event parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static io.etp.collector.EventRequest.Event parseFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static io.etp.collector.EventRequest.Event parseFrom(java.io.InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static io.etp.collector.EventRequest.Event parseFrom(
                java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static io.etp.collector.EventRequest.Event parseFrom(java.nio.ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static io.etp.collector.EventRequest.Event parseFrom(
                java.nio.ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static io.etp.collector.EventRequest.Event parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static io.etp.collector.EventRequest.Event parseFrom(
                byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<io.etp.collector.EventRequest.Event> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public final void setDuration(long value) {
            duration_ = value;
        }

        public final void setElementContent(java.lang.String value) {
            Objects.requireNonNull(value);

            elementContent_ = value;
        }

        private void setElementContentBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            elementContent_ = value.toStringUtf8();
        }

        public final void setElementId(java.lang.String value) {
            Objects.requireNonNull(value);

            elementId_ = value;
        }

        private void setElementIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            elementId_ = value.toStringUtf8();
        }

        public final void setElementPath(java.lang.String value) {
            Objects.requireNonNull(value);

            elementPath_ = value;
        }

        private void setElementPathBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            elementPath_ = value.toStringUtf8();
        }

        public final void setElementPosition(java.lang.String value) {
            Objects.requireNonNull(value);

            elementPosition_ = value;
        }

        private void setElementPositionBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            elementPosition_ = value.toStringUtf8();
        }

        public final void setElementType(java.lang.String value) {
            Objects.requireNonNull(value);

            elementType_ = value;
        }

        private void setElementTypeBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            elementType_ = value.toStringUtf8();
        }

        public final void setEvent(java.lang.String value) {
            Objects.requireNonNull(value);

            event_ = value;
        }

        private void setEventBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            event_ = value.toStringUtf8();
        }

        public final void setMethod(int value) {
            method_ = value;
        }

        public final void setNetworkType(java.lang.String value) {
            Objects.requireNonNull(value);

            networkType_ = value;
        }

        private void setNetworkTypeBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            networkType_ = value.toStringUtf8();
        }

        public final void setReferrer(java.lang.String value) {
            Objects.requireNonNull(value);

            referrer_ = value;
        }

        private void setReferrerBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            referrer_ = value.toStringUtf8();
        }

        public final void setStartedAt(long value) {
            startedAt_ = value;
        }

        public final void setTimestamp(long value) {
            timestamp_ = value;
        }

        public final void setTitle(java.lang.String value) {
            Objects.requireNonNull(value);

            title_ = value;
        }

        private void setTitleBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            title_ = value.toStringUtf8();
        }

        public final void setType(java.lang.String value) {
            Objects.requireNonNull(value);

            type_ = value;
        }

        private void setTypeBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            type_ = value.toStringUtf8();
        }

        public final void setUrl(java.lang.String value) {
            Objects.requireNonNull(value);

            url_ = value;
        }

        private void setUrlBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            url_ = value.toStringUtf8();
        }

        public boolean containsProperties(java.lang.String key) {
            Objects.requireNonNull(key);

            return this.internalGetProperties().containsKey(key);
        }

        @Override
        public final java.lang.Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, java.lang.Object arg0, java.lang.Object arg1) {
            switch (method.ordinal()) {
                case 0: {
                    return Byte.valueOf((byte) 1);
                }
                case 1: {
                    return null;
                }
                case 2: {
                    java.lang.Object[] objects = new java.lang.Object[]{"event_", "method_", "url_", "title_", "referrer_", "elementType_", "elementId_", "elementContent_", "elementPath_", "elementPosition_", "networkType_", "duration_", "timestamp_", "properties_", io.etp.collector.EventRequest.Event.PropertiesDefaultEntry.defaultEntry, "type_", "startedAt_"};
                    java.lang.String info = "\0\u0010\0\0\u0001\u0010\u0010\u0001\0\0\u0001\u0208\u0002\u000b\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0208\u000b\u0208\f\u0003\r\u0003\u000e2\u000f\u0208\u0010\u0003";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case 3: {
                    return new io.etp.collector.EventRequest.Event();
                }
                case 4: {
                    return new io.etp.collector.EventRequest.Event.Builder();
                }
                case 5: {
                    return DEFAULT_INSTANCE;
                }
                case 6: {
                    Parser<io.etp.collector.EventRequest.Event> parser = PARSER;
                    if (parser == null) {
                        synchronized (io.etp.collector.EventRequest.Event.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public long getDuration() {
            return duration_;
        }

        public java.lang.String getElementContent() {
            return elementContent_;
        }

        public ByteString getElementContentBytes() {
            return ByteString.copyFromUtf8(elementContent_);
        }

        public java.lang.String getElementId() {
            return elementId_;
        }

        public ByteString getElementIdBytes() {
            return ByteString.copyFromUtf8(elementId_);
        }

        public java.lang.String getElementPath() {
            return elementPath_;
        }

        public ByteString getElementPathBytes() {
            return ByteString.copyFromUtf8(elementPath_);
        }

        public java.lang.String getElementPosition() {
            return elementPosition_;
        }

        public ByteString getElementPositionBytes() {
            return ByteString.copyFromUtf8(elementPosition_);
        }

        public java.lang.String getElementType() {
            return elementType_;
        }

        public ByteString getElementTypeBytes() {
            return ByteString.copyFromUtf8(elementType_);
        }

        public java.lang.String getEvent() {
            return event_;
        }

        public ByteString getEventBytes() {
            return ByteString.copyFromUtf8(event_);
        }

        public int getMethod() {
            return method_;
        }

        public java.lang.String getNetworkType() {
            return networkType_;
        }

        public ByteString getNetworkTypeBytes() {
            return ByteString.copyFromUtf8(networkType_);
        }

        public java.lang.String getReferrer() {
            return referrer_;
        }

        public ByteString getReferrerBytes() {
            return ByteString.copyFromUtf8(referrer_);
        }

        public long getStartedAt() {
            return startedAt_;
        }

        public long getTimestamp() {
            return timestamp_;
        }

        public java.lang.String getTitle() {
            return title_;
        }

        public ByteString getTitleBytes() {
            return ByteString.copyFromUtf8(title_);
        }

        public java.lang.String getType() {
            return type_;
        }

        public ByteString getTypeBytes() {
            return ByteString.copyFromUtf8(type_);
        }

        public java.lang.String getUrl() {
            return url_;
        }

        public ByteString getUrlBytes() {
            return ByteString.copyFromUtf8(url_);
        }

        @java.lang.Deprecated
        public java.util.Map<java.lang.String, java.lang.String> getProperties() {
            return this.getPropertiesMap();
        }

        public int getPropertiesCount() {
            return this.internalGetProperties().size();
        }

        public java.util.Map<java.lang.String, java.lang.String> getPropertiesMap() {
            return Collections.unmodifiableMap(this.internalGetProperties());
        }

        public java.lang.String getPropertiesOrDefault(java.lang.String key, java.lang.String defaultValue) {
            Objects.requireNonNull(key);

            MapFieldLite<java.lang.String, java.lang.String> map = this.internalGetProperties();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        public java.lang.String getPropertiesOrThrow(java.lang.String key) {
            Objects.requireNonNull(key);

            MapFieldLite<java.lang.String, java.lang.String> map = this.internalGetProperties();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            } else {
                return map.get(key);
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<io.etp.collector.EventRequest.Event, io.etp.collector.EventRequest.Event.Builder> implements io.etp.collector.EventRequest.EventOrBuilder {
            public Builder() {
                super(DEFAULT_INSTANCE);
            }

        }

        public static final class PropertiesDefaultEntry {
            static {
                WireFormat.FieldType stringType = WireFormat.FieldType.STRING;
                defaultEntry = MapEntryLite.newDefaultInstance(stringType, "", stringType, "");
            }

            public static final MapEntryLite<java.lang.String, java.lang.String> defaultEntry;
        }

    }

    public static interface EventOrBuilder extends MessageLiteOrBuilder {

    }
}
