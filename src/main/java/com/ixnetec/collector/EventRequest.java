package com.ixnetec.collector;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * <pre>
 * 事件请求
 * </pre>
 *
 * Protobuf type {@code com.ixnetec.collector.EventRequest}
 */
public final class EventRequest extends
        com.google.protobuf.GeneratedMessageLite<
                EventRequest, EventRequest.RequestBuilder> implements
        MessageLiteOrBuilder {
    private EventRequest() {
        userId_ = "";
        events_ = emptyProtobufList();
    }

    /**
     * <pre>
     * 事件信息
     * </pre>
     *
     * Protobuf type {@code com.ixnetec.collector.EventRequest.Event}
     */
    public static final class Event extends
            com.google.protobuf.GeneratedMessageLite<
                    Event, Event.EventBuilder> implements
            EventOrBuilder {
        private Event() {
            properties_ =
                    com.google.protobuf.MapFieldLite.emptyMapField();
            type_ = "";
            event_ = "";
            url_ = "";
            title_ = "";
            referrer_ = "";
            elementType_ = "";
            elementId_ = "";
            elementContent_ = "";
            elementPath_ = "";
            elementPosition_ = "";
            networkType_ = "";
        }

        public static final int TYPE_FIELD_NUMBER = 15;
        private String type_;

        /**
         * <pre>
         * 事件类型
         * </pre>
         *
         * <code>string type = 15;</code>
         *
         * @return The type.
         */
        public String getType() {
            return type_;
        }

        /**
         * <pre>
         * 事件类型
         * </pre>
         *
         * <code>string type = 15;</code>
         *
         * @return The bytes for type.
         */
        public com.google.protobuf.ByteString
        getTypeBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(type_);
        }

        /**
         * <pre>
         * 事件类型
         * </pre>
         *
         * <code>string type = 15;</code>
         *
         * @param value The type to set.
         */
        private void setType(
                String value) {
            Objects.requireNonNull(value);

            type_ = value;
        }

        /**
         * <pre>
         * 事件类型
         * </pre>
         *
         * <code>string type = 15;</code>
         */
        private void clearType() {

            type_ = getDefaultInstance().getType();
        }

        /**
         * <pre>
         * 事件类型
         * </pre>
         *
         * <code>string type = 15;</code>
         *
         * @param value The bytes for type to set.
         */
        private void setTypeBytes(
                com.google.protobuf.ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            type_ = value.toStringUtf8();

        }

        public static final int PROPERTIES_FIELD_NUMBER = 14;
        public static final class PropertiesDefaultEntryHolder {
            public static final MapEntryLite<
                    String, String> defaultEntry =
                    MapEntryLite.newDefaultInstance(
                                    WireFormat.FieldType.STRING,
                                    "",
                                    WireFormat.FieldType.STRING,
                                    "");
        }
        private MapFieldLite<
                String, String> properties_ =
                com.google.protobuf.MapFieldLite.emptyMapField();

        private MapFieldLite<String, String>
        internalGetProperties() {
            return properties_;
        }

        private MapFieldLite<String, String>
        internalGetMutableProperties() {
            MapFieldLite<String, String> tmp = properties_;
            if (!tmp.isMutable()) {
                properties_ = tmp.mutableCopy();
            }
            return properties_;
        }
        /**
         * <pre>
         * 属性数据
         * </pre>
         *
         * <code>map&lt;string, string&gt; properties = 14;</code>
         */
        public int getPropertiesCount() {
            return internalGetProperties().size();
        }
        /**
         * <pre>
         * 属性数据
         * </pre>
         *
         * <code>map&lt;string, string&gt; properties = 14;</code>
         */
        public boolean containsProperties(
                String key) {
            Objects.requireNonNull(key);
            return internalGetProperties().containsKey(key);
        }
        /**
         * Use {@link #getPropertiesMap()} instead.
         */
        @Deprecated
        public Map<String, String> getProperties() {
            return getPropertiesMap();
        }
        /**
         * <pre>
         * 属性数据
         * </pre>
         *
         * <code>map&lt;string, string&gt; properties = 14;</code>
         */
        public Map<String, String> getPropertiesMap() {
            return Collections.unmodifiableMap(
                    internalGetProperties());
        }
        /**
         * <pre>
         * 属性数据
         * </pre>
         *
         * <code>map&lt;string, string&gt; properties = 14;</code>
         */

        public String getPropertiesOrDefault(
                String key,
                String defaultValue) {
            Objects.requireNonNull(key);
            MapFieldLite<String, String> map =
                    internalGetProperties();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }
        /**
         * <pre>
         * 属性数据
         * </pre>
         *
         * <code>map&lt;string, string&gt; properties = 14;</code>
         */

        public String getPropertiesOrThrow(
                String key) {
            Objects.requireNonNull(key);
            MapFieldLite<String, String> map =
                    internalGetProperties();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        private Map<String, String> getMutablePropertiesMap() {
            return internalGetMutableProperties();
        }

        public static final int DURATION_FIELD_NUMBER = 12;
        private long duration_;

        /**
         * <pre>
         * 时长
         * </pre>
         *
         * <code>uint64 duration = 12;</code>
         *
         * @return The duration.
         */
        public long getDuration() {
            return duration_;
        }

        /**
         * <pre>
         * 时长
         * </pre>
         *
         * <code>uint64 duration = 12;</code>
         *
         * @param value The duration to set.
         */
        private void setDuration(long value) {

            duration_ = value;
        }

        /**
         * <pre>
         * 时长
         * </pre>
         *
         * <code>uint64 duration = 12;</code>
         */
        private void clearDuration() {

            duration_ = 0L;
        }

        public static final int EVENT_FIELD_NUMBER = 1;
        private String event_;

        /**
         * <pre>
         * 事件名称
         * </pre>
         *
         * <code>string event = 1;</code>
         *
         * @return The event.
         */
        public String getEvent() {
            return event_;
        }

        /**
         * <pre>
         * 事件名称
         * </pre>
         *
         * <code>string event = 1;</code>
         *
         * @return The bytes for event.
         */
        public com.google.protobuf.ByteString
        getEventBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(event_);
        }

        /**
         * <pre>
         * 事件名称
         * </pre>
         *
         * <code>string event = 1;</code>
         *
         * @param value The event to set.
         */
        private void setEvent(
                String value) {
            Objects.requireNonNull(value);

            event_ = value;
        }

        /**
         * <pre>
         * 事件名称
         * </pre>
         *
         * <code>string event = 1;</code>
         */
        private void clearEvent() {

            event_ = getDefaultInstance().getEvent();
        }

        /**
         * <pre>
         * 事件名称
         * </pre>
         *
         * <code>string event = 1;</code>
         *
         * @param value The bytes for event to set.
         */
        private void setEventBytes(
                com.google.protobuf.ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            event_ = value.toStringUtf8();

        }

        public static final int METHOD_FIELD_NUMBER = 2;
        private int method_;

        /**
         * <pre>
         * 请求方法
         * </pre>
         *
         * <code>uint32 method = 2;</code>
         *
         * @return The method.
         */
        public int getMethod() {
            return method_;
        }

        /**
         * <pre>
         * 请求方法
         * </pre>
         *
         * <code>uint32 method = 2;</code>
         *
         * @param value The method to set.
         */
        private void setMethod(int value) {

            method_ = value;
        }

        /**
         * <pre>
         * 请求方法
         * </pre>
         *
         * <code>uint32 method = 2;</code>
         */
        private void clearMethod() {

            method_ = 0;
        }

        public static final int URL_FIELD_NUMBER = 3;
        private String url_;

        /**
         * <pre>
         * 请求地址
         * </pre>
         *
         * <code>string url = 3;</code>
         *
         * @return The url.
         */
        public String getUrl() {
            return url_;
        }

        /**
         * <pre>
         * 请求地址
         * </pre>
         *
         * <code>string url = 3;</code>
         *
         * @return The bytes for url.
         */
        public com.google.protobuf.ByteString
        getUrlBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(url_);
        }

        /**
         * <pre>
         * 请求地址
         * </pre>
         *
         * <code>string url = 3;</code>
         *
         * @param value The url to set.
         */
        private void setUrl(
                String value) {
            Objects.requireNonNull(value);

            url_ = value;
        }

        /**
         * <pre>
         * 请求地址
         * </pre>
         *
         * <code>string url = 3;</code>
         */
        private void clearUrl() {

            url_ = getDefaultInstance().getUrl();
        }

        /**
         * <pre>
         * 请求地址
         * </pre>
         *
         * <code>string url = 3;</code>
         *
         * @param value The bytes for url to set.
         */
        private void setUrlBytes(
                com.google.protobuf.ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            url_ = value.toStringUtf8();

        }

        public static final int TITLE_FIELD_NUMBER = 4;
        private String title_;

        /**
         * <pre>
         * 请求标题
         * </pre>
         *
         * <code>string title = 4;</code>
         *
         * @return The title.
         */
        public String getTitle() {
            return title_;
        }

        /**
         * <pre>
         * 请求标题
         * </pre>
         *
         * <code>string title = 4;</code>
         *
         * @return The bytes for title.
         */
        public com.google.protobuf.ByteString
        getTitleBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(title_);
        }

        /**
         * <pre>
         * 请求标题
         * </pre>
         *
         * <code>string title = 4;</code>
         *
         * @param value The title to set.
         */
        private void setTitle(
                String value) {
            Objects.requireNonNull(value);

            title_ = value;
        }

        /**
         * <pre>
         * 请求标题
         * </pre>
         *
         * <code>string title = 4;</code>
         */
        private void clearTitle() {

            title_ = getDefaultInstance().getTitle();
        }

        /**
         * <pre>
         * 请求标题
         * </pre>
         *
         * <code>string title = 4;</code>
         *
         * @param value The bytes for title to set.
         */
        private void setTitleBytes(
                com.google.protobuf.ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            title_ = value.toStringUtf8();

        }

        public static final int REFERRER_FIELD_NUMBER = 5;
        private String referrer_;

        /**
         * <pre>
         * 请求来源
         * </pre>
         *
         * <code>string referrer = 5;</code>
         *
         * @return The referrer.
         */
        public String getReferrer() {
            return referrer_;
        }

        /**
         * <pre>
         * 请求来源
         * </pre>
         *
         * <code>string referrer = 5;</code>
         *
         * @return The bytes for referrer.
         */
        public com.google.protobuf.ByteString
        getReferrerBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(referrer_);
        }

        /**
         * <pre>
         * 请求来源
         * </pre>
         *
         * <code>string referrer = 5;</code>
         *
         * @param value The referrer to set.
         */
        private void setReferrer(
                String value) {
            Objects.requireNonNull(value);

            referrer_ = value;
        }

        /**
         * <pre>
         * 请求来源
         * </pre>
         *
         * <code>string referrer = 5;</code>
         */
        private void clearReferrer() {

            referrer_ = getDefaultInstance().getReferrer();
        }

        /**
         * <pre>
         * 请求来源
         * </pre>
         *
         * <code>string referrer = 5;</code>
         *
         * @param value The bytes for referrer to set.
         */
        private void setReferrerBytes(
                com.google.protobuf.ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            referrer_ = value.toStringUtf8();

        }

        public static final int ELEMENT_TYPE_FIELD_NUMBER = 6;
        private String elementType_;

        /**
         * <pre>
         * 要素类型
         * </pre>
         *
         * <code>string element_type = 6;</code>
         *
         * @return The elementType.
         */
        public String getElementType() {
            return elementType_;
        }

        /**
         * <pre>
         * 要素类型
         * </pre>
         *
         * <code>string element_type = 6;</code>
         *
         * @return The bytes for elementType.
         */
        public com.google.protobuf.ByteString
        getElementTypeBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(elementType_);
        }

        /**
         * <pre>
         * 要素类型
         * </pre>
         *
         * <code>string element_type = 6;</code>
         *
         * @param value The elementType to set.
         */
        private void setElementType(
                String value) {
            Objects.requireNonNull(value);

            elementType_ = value;
        }

        /**
         * <pre>
         * 要素类型
         * </pre>
         *
         * <code>string element_type = 6;</code>
         */
        private void clearElementType() {

            elementType_ = getDefaultInstance().getElementType();
        }

        /**
         * <pre>
         * 要素类型
         * </pre>
         *
         * <code>string element_type = 6;</code>
         *
         * @param value The bytes for elementType to set.
         */
        private void setElementTypeBytes(
                com.google.protobuf.ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            elementType_ = value.toStringUtf8();

        }

        public static final int ELEMENT_ID_FIELD_NUMBER = 7;
        private String elementId_;

        /**
         * <pre>
         * 要素 id
         * </pre>
         *
         * <code>string element_id = 7;</code>
         *
         * @return The elementId.
         */
        public String getElementId() {
            return elementId_;
        }

        /**
         * <pre>
         * 要素 id
         * </pre>
         *
         * <code>string element_id = 7;</code>
         *
         * @return The bytes for elementId.
         */
        public com.google.protobuf.ByteString
        getElementIdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(elementId_);
        }

        /**
         * <pre>
         * 要素 id
         * </pre>
         *
         * <code>string element_id = 7;</code>
         *
         * @param value The elementId to set.
         */
        private void setElementId(
                String value) {
            Objects.requireNonNull(value);

            elementId_ = value;
        }

        /**
         * <pre>
         * 要素 id
         * </pre>
         *
         * <code>string element_id = 7;</code>
         */
        private void clearElementId() {

            elementId_ = getDefaultInstance().getElementId();
        }

        /**
         * <pre>
         * 要素 id
         * </pre>
         *
         * <code>string element_id = 7;</code>
         *
         * @param value The bytes for elementId to set.
         */
        private void setElementIdBytes(
                com.google.protobuf.ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            elementId_ = value.toStringUtf8();

        }

        public static final int ELEMENT_CONTENT_FIELD_NUMBER = 8;
        private String elementContent_;

        /**
         * <pre>
         * 要素 内容
         * </pre>
         *
         * <code>string element_content = 8;</code>
         *
         * @return The elementContent.
         */
        public String getElementContent() {
            return elementContent_;
        }

        /**
         * <pre>
         * 要素 内容
         * </pre>
         *
         * <code>string element_content = 8;</code>
         *
         * @return The bytes for elementContent.
         */
        public com.google.protobuf.ByteString
        getElementContentBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(elementContent_);
        }

        /**
         * <pre>
         * 要素 内容
         * </pre>
         *
         * <code>string element_content = 8;</code>
         *
         * @param value The elementContent to set.
         */
        private void setElementContent(
                String value) {
            Objects.requireNonNull(value);

            elementContent_ = value;
        }

        /**
         * <pre>
         * 要素 内容
         * </pre>
         *
         * <code>string element_content = 8;</code>
         */
        private void clearElementContent() {

            elementContent_ = getDefaultInstance().getElementContent();
        }

        /**
         * <pre>
         * 要素 内容
         * </pre>
         *
         * <code>string element_content = 8;</code>
         *
         * @param value The bytes for elementContent to set.
         */
        private void setElementContentBytes(
                com.google.protobuf.ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            elementContent_ = value.toStringUtf8();

        }

        public static final int ELEMENT_PATH_FIELD_NUMBER = 9;
        private String elementPath_;

        /**
         * <pre>
         * 要素 路径
         * </pre>
         *
         * <code>string element_path = 9;</code>
         *
         * @return The elementPath.
         */
        public String getElementPath() {
            return elementPath_;
        }

        /**
         * <pre>
         * 要素 路径
         * </pre>
         *
         * <code>string element_path = 9;</code>
         *
         * @return The bytes for elementPath.
         */
        public com.google.protobuf.ByteString
        getElementPathBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(elementPath_);
        }

        /**
         * <pre>
         * 要素 路径
         * </pre>
         *
         * <code>string element_path = 9;</code>
         *
         * @param value The elementPath to set.
         */
        private void setElementPath(
                String value) {
            Objects.requireNonNull(value);

            elementPath_ = value;
        }

        /**
         * <pre>
         * 要素 路径
         * </pre>
         *
         * <code>string element_path = 9;</code>
         */
        private void clearElementPath() {

            elementPath_ = getDefaultInstance().getElementPath();
        }

        /**
         * <pre>
         * 要素 路径
         * </pre>
         *
         * <code>string element_path = 9;</code>
         *
         * @param value The bytes for elementPath to set.
         */
        private void setElementPathBytes(
                com.google.protobuf.ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            elementPath_ = value.toStringUtf8();

        }

        public static final int ELEMENT_POSITION_FIELD_NUMBER = 10;
        private String elementPosition_;

        /**
         * <pre>
         * 要素 位置
         * </pre>
         *
         * <code>string element_position = 10;</code>
         *
         * @return The elementPosition.
         */
        public String getElementPosition() {
            return elementPosition_;
        }

        /**
         * <pre>
         * 要素 位置
         * </pre>
         *
         * <code>string element_position = 10;</code>
         *
         * @return The bytes for elementPosition.
         */
        public com.google.protobuf.ByteString
        getElementPositionBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(elementPosition_);
        }

        /**
         * <pre>
         * 要素 位置
         * </pre>
         *
         * <code>string element_position = 10;</code>
         *
         * @param value The elementPosition to set.
         */
        private void setElementPosition(
                String value) {
            Objects.requireNonNull(value);

            elementPosition_ = value;
        }

        /**
         * <pre>
         * 要素 位置
         * </pre>
         *
         * <code>string element_position = 10;</code>
         */
        private void clearElementPosition() {

            elementPosition_ = getDefaultInstance().getElementPosition();
        }

        /**
         * <pre>
         * 要素 位置
         * </pre>
         *
         * <code>string element_position = 10;</code>
         *
         * @param value The bytes for elementPosition to set.
         */
        private void setElementPositionBytes(
                com.google.protobuf.ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            elementPosition_ = value.toStringUtf8();

        }

        public static final int NETWORK_TYPE_FIELD_NUMBER = 11;
        private String networkType_;

        /**
         * <pre>
         * 网络类型
         * </pre>
         *
         * <code>string network_type = 11;</code>
         *
         * @return The networkType.
         */
        public String getNetworkType() {
            return networkType_;
        }

        /**
         * <pre>
         * 网络类型
         * </pre>
         *
         * <code>string network_type = 11;</code>
         *
         * @return The bytes for networkType.
         */
        public com.google.protobuf.ByteString
        getNetworkTypeBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(networkType_);
        }

        /**
         * <pre>
         * 网络类型
         * </pre>
         *
         * <code>string network_type = 11;</code>
         *
         * @param value The networkType to set.
         */
        private void setNetworkType(
                String value) {
            Objects.requireNonNull(value);

            networkType_ = value;
        }

        /**
         * <pre>
         * 网络类型
         * </pre>
         *
         * <code>string network_type = 11;</code>
         */
        private void clearNetworkType() {

            networkType_ = getDefaultInstance().getNetworkType();
        }

        /**
         * <pre>
         * 网络类型
         * </pre>
         *
         * <code>string network_type = 11;</code>
         *
         * @param value The bytes for networkType to set.
         */
        private void setNetworkTypeBytes(
                com.google.protobuf.ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            networkType_ = value.toStringUtf8();

        }

        public static final int TIMESTAMP_FIELD_NUMBER = 13;
        private long timestamp_;

        /**
         * <pre>
         * 事件触发时间戳
         * </pre>
         *
         * <code>uint64 timestamp = 13;</code>
         *
         * @return The timestamp.
         */
        public long getTimestamp() {
            return timestamp_;
        }

        /**
         * <pre>
         * 事件触发时间戳
         * </pre>
         *
         * <code>uint64 timestamp = 13;</code>
         *
         * @param value The timestamp to set.
         */
        private void setTimestamp(long value) {

            timestamp_ = value;
        }

        /**
         * <pre>
         * 事件触发时间戳
         * </pre>
         *
         * <code>uint64 timestamp = 13;</code>
         */
        private void clearTimestamp() {

            timestamp_ = 0L;
        }

        public static EventRequest.Event parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EventRequest.Event parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static EventRequest.Event parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EventRequest.Event parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static EventRequest.Event parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EventRequest.Event parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static EventRequest.Event parseFrom(java.io.InputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static EventRequest.Event parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static EventRequest.Event parseDelimitedFrom(java.io.InputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static EventRequest.Event parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static EventRequest.Event parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static EventRequest.Event parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static EventRequest.Event.EventBuilder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static EventRequest.Event.EventBuilder newBuilder(EventRequest.Event prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         * 事件信息
         * </pre>
         *
         * Protobuf type {@code com.ixnetec.collector.EventRequest.Event}
         */
        public static final class EventBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        EventRequest.Event, EventRequest.Event.EventBuilder> implements
                EventRequest.EventOrBuilder {
            // Construct using com.ixnetec.collector.EventRequest.Event.newBuilder()
            public EventBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new EventRequest.Event();
                }
                case NEW_BUILDER: {
                    return new EventRequest.Event.EventBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "event_",
                            "method_",
                            "url_",
                            "title_",
                            "referrer_",
                            "elementType_",
                            "elementId_",
                            "elementContent_",
                            "elementPath_",
                            "elementPosition_",
                            "networkType_",
                            "duration_",
                            "timestamp_",
                            "properties_",
                            PropertiesDefaultEntryHolder.defaultEntry,
                            "type_",
                    };
                    String info =
                            "\u0000\u000f\u0000\u0000\u0001\u000f\u000f\u0001\u0000\u0000\u0001"+
                                    "\u0208\u0002\u000b\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007"+
                                    "\u0208\b\u0208\t\u0208\n\u0208\u000b\u0208\f\u0003\r\u0003"+
                                    "\u000e2\u000f\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<EventRequest.Event> parser = PARSER;
                    if (parser == null) {
                        synchronized (EventRequest.Event.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<EventRequest.Event>(
                                                DEFAULT_INSTANCE);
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


        private static final EventRequest.Event DEFAULT_INSTANCE;
        static {
            Event defaultInstance = new Event();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    Event.class, defaultInstance);
        }

        public static EventRequest.Event getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<EventRequest.Event> PARSER;

        public static Parser<EventRequest.Event> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface EventOrBuilder extends
            MessageLiteOrBuilder {


    }

    public static final int APP_ID_FIELD_NUMBER = 1;
    private int appId_;

    /**
     * <pre>
     * 应用 ID
     * </pre>
     *
     * <code>uint32 app_id = 1;</code>
     *
     * @return The appId.
     */
    public int getAppId() {
        return appId_;
    }

    /**
     * <pre>
     * 应用 ID
     * </pre>
     *
     * <code>uint32 app_id = 1;</code>
     *
     * @param value The appId to set.
     */
    private void setAppId(int value) {

        appId_ = value;
    }

    /**
     * <pre>
     * 应用 ID
     * </pre>
     *
     * <code>uint32 app_id = 1;</code>
     */
    private void clearAppId() {

        appId_ = 0;
    }

    public static final int DEVICE_ID_FIELD_NUMBER = 2;
    private long deviceId_;

    /**
     * <pre>
     * 设备 ID
     * </pre>
     *
     * <code>uint64 device_id = 2;</code>
     *
     * @return The deviceId.
     */
    public long getDeviceId() {
        return deviceId_;
    }

    /**
     * <pre>
     * 设备 ID
     * </pre>
     *
     * <code>uint64 device_id = 2;</code>
     *
     * @param value The deviceId to set.
     */
    private void setDeviceId(long value) {

        deviceId_ = value;
    }

    /**
     * <pre>
     * 设备 ID
     * </pre>
     *
     * <code>uint64 device_id = 2;</code>
     */
    private void clearDeviceId() {

        deviceId_ = 0L;
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 3;
    private long timestamp_;

    /**
     * <pre>
     * 时间戳
     * </pre>
     *
     * <code>uint64 timestamp = 3;</code>
     *
     * @return The timestamp.
     */
    public long getTimestamp() {
        return timestamp_;
    }

    /**
     * <pre>
     * 时间戳
     * </pre>
     *
     * <code>uint64 timestamp = 3;</code>
     *
     * @param value The timestamp to set.
     */
    private void setTimestamp(long value) {

        timestamp_ = value;
    }

    /**
     * <pre>
     * 时间戳
     * </pre>
     *
     * <code>uint64 timestamp = 3;</code>
     */
    private void clearTimestamp() {

        timestamp_ = 0L;
    }

    public static final int EVENTS_FIELD_NUMBER = 4;
    private Internal.ProtobufList<Event> events_;

    /**
     * <pre>
     * 事件列表
     * </pre>
     *
     * <code>repeated .com.ixnetec.collector.EventRequest.Event events = 4;</code>
     */
    public List<Event> getEventsList() {
        return events_;
    }

    /**
     * <pre>
     * 事件列表
     * </pre>
     *
     * <code>repeated .com.ixnetec.collector.EventRequest.Event events = 4;</code>
     */
    public List<? extends EventOrBuilder>
    getEventsOrBuilderList() {
        return events_;
    }

    /**
     * <pre>
     * 事件列表
     * </pre>
     *
     * <code>repeated .com.ixnetec.collector.EventRequest.Event events = 4;</code>
     */
    public int getEventsCount() {
        return events_.size();
    }

    /**
     * <pre>
     * 事件列表
     * </pre>
     *
     * <code>repeated .com.ixnetec.collector.EventRequest.Event events = 4;</code>
     */
    public Event getEvents(int index) {
        return events_.get(index);
    }

    /**
     * <pre>
     * 事件列表
     * </pre>
     *
     * <code>repeated .com.ixnetec.collector.EventRequest.Event events = 4;</code>
     */
    public EventOrBuilder getEventsOrBuilder(
            int index) {
        return events_.get(index);
    }

    private void ensureEventsIsMutable() {
        Internal.ProtobufList<Event> tmp = events_;
        if (!tmp.isModifiable()) {
            events_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <pre>
     * 事件列表
     * </pre>
     *
     * <code>repeated .com.ixnetec.collector.EventRequest.Event events = 4;</code>
     */
    private void setEvents(
            int index, Event value) {
        Objects.requireNonNull(value);
        ensureEventsIsMutable();
        events_.set(index, value);
    }

    /**
     * <pre>
     * 事件列表
     * </pre>
     *
     * <code>repeated .com.ixnetec.collector.EventRequest.Event events = 4;</code>
     */
    private void addEvents(Event value) {
        Objects.requireNonNull(value);
        ensureEventsIsMutable();
        events_.add(value);
    }

    /**
     * <pre>
     * 事件列表
     * </pre>
     *
     * <code>repeated .com.ixnetec.collector.EventRequest.Event events = 4;</code>
     */
    private void addEvents(
            int index, Event value) {
        Objects.requireNonNull(value);
        ensureEventsIsMutable();
        events_.add(index, value);
    }

    /**
     * <pre>
     * 事件列表
     * </pre>
     *
     * <code>repeated .com.ixnetec.collector.EventRequest.Event events = 4;</code>
     */
    private void addAllEvents(
            Iterable<? extends Event> values) {
        ensureEventsIsMutable();
        AbstractMessageLite.addAll(values, events_);
    }

    /**
     * <pre>
     * 事件列表
     * </pre>
     *
     * <code>repeated .com.ixnetec.collector.EventRequest.Event events = 4;</code>
     */
    private void clearEvents() {
        events_ = emptyProtobufList();
    }

    /**
     * <pre>
     * 事件列表
     * </pre>
     *
     * <code>repeated .com.ixnetec.collector.EventRequest.Event events = 4;</code>
     */
    private void removeEvents(int index) {
        ensureEventsIsMutable();
        events_.remove(index);
    }

    public static final int USER_ID_FIELD_NUMBER = 5;
    private String userId_;

    /**
     * <pre>
     * 用户 id
     * </pre>
     *
     * <code>string user_id = 5;</code>
     *
     * @return The userId.
     */
    public String getUserId() {
        return userId_;
    }

    /**
     * <pre>
     * 用户 id
     * </pre>
     *
     * <code>string user_id = 5;</code>
     *
     * @return The bytes for userId.
     */
    public com.google.protobuf.ByteString
    getUserIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(userId_);
    }

    /**
     * <pre>
     * 用户 id
     * </pre>
     *
     * <code>string user_id = 5;</code>
     *
     * @param value The userId to set.
     */
    private void setUserId(
            String value) {
        Objects.requireNonNull(value);

        userId_ = value;
    }

    /**
     * <pre>
     * 用户 id
     * </pre>
     *
     * <code>string user_id = 5;</code>
     */
    private void clearUserId() {

        userId_ = getDefaultInstance().getUserId();
    }

    /**
     * <pre>
     * 用户 id
     * </pre>
     *
     * <code>string user_id = 5;</code>
     *
     * @param value The bytes for userId to set.
     */
    private void setUserIdBytes(
            com.google.protobuf.ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        userId_ = value.toStringUtf8();

    }

    public static final int LNG_FIELD_NUMBER = 6;
    private float lng_;

    /**
     * <pre>
     * 经度
     * </pre>
     *
     * <code>float lng = 6;</code>
     *
     * @return The lng.
     */
    public float getLng() {
        return lng_;
    }

    /**
     * <pre>
     * 经度
     * </pre>
     *
     * <code>float lng = 6;</code>
     *
     * @param value The lng to set.
     */
    private void setLng(float value) {

        lng_ = value;
    }

    /**
     * <pre>
     * 经度
     * </pre>
     *
     * <code>float lng = 6;</code>
     */
    private void clearLng() {

        lng_ = 0F;
    }

    public static final int LAT_FIELD_NUMBER = 7;
    private float lat_;

    /**
     * <pre>
     * 纬度
     * </pre>
     *
     * <code>float lat = 7;</code>
     *
     * @return The lat.
     */
    public float getLat() {
        return lat_;
    }

    /**
     * <pre>
     * 纬度
     * </pre>
     *
     * <code>float lat = 7;</code>
     *
     * @param value The lat to set.
     */
    private void setLat(float value) {

        lat_ = value;
    }

    /**
     * <pre>
     * 纬度
     * </pre>
     *
     * <code>float lat = 7;</code>
     */
    private void clearLat() {

        lat_ = 0F;
    }

    public static EventRequest parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EventRequest parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EventRequest parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EventRequest parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EventRequest parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EventRequest parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EventRequest parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static EventRequest parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EventRequest parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static EventRequest parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EventRequest parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static EventRequest parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EventRequest.RequestBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static EventRequest.RequestBuilder newBuilder(EventRequest prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * 事件请求
     * </pre>
     *
     * Protobuf type {@code com.ixnetec.collector.EventRequest}
     */
    public static final class RequestBuilder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    EventRequest, EventRequest.RequestBuilder> implements
            MessageLiteOrBuilder {
        // Construct using com.ixnetec.collector.EventRequest.newBuilder()
        public RequestBuilder() {
            super(DEFAULT_INSTANCE);
        }



    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new EventRequest();
            }
            case NEW_BUILDER: {
                return new EventRequest.RequestBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "appId_",
                        "deviceId_",
                        "timestamp_",
                        "events_",
                        EventRequest.Event.class,
                        "userId_",
                        "lng_",
                        "lat_",
                };
                String info =
                        "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0001\u0000\u0001"+
                                "\u000b\u0002\u0003\u0003\u0003\u0004\u001b\u0005\u0208\u0006\u0001\u0007"+
                                "\u0001";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<EventRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (EventRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<EventRequest>(
                                            DEFAULT_INSTANCE);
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


    private static final EventRequest DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new EventRequest();
        GeneratedMessageLite.registerDefaultInstance(
                EventRequest.class, DEFAULT_INSTANCE);
    }

    public static EventRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<EventRequest> PARSER;

    public static Parser<EventRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
