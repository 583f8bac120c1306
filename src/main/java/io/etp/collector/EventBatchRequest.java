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

public final class EventBatchRequest extends GeneratedMessageLite<EventBatchRequest, EventBatchRequest.Builder>
        implements MessageLiteOrBuilder {
    public static final int MESSAGES_FIELD_NUMBER = 1;
    private static final EventBatchRequest DEFAULT_INSTANCE;
    private static volatile Parser<EventBatchRequest> PARSER;
    private Internal.ProtobufList<EventRequest> messages_ = emptyProtobufList();

    static {
        EventBatchRequest instance = new EventBatchRequest();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(EventBatchRequest.class, instance);
    }

    private EventBatchRequest() {
    }

    private void addAllMessages(Iterable<? extends EventRequest> values) {
        ensureMessagesIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(values, this.messages_);
    }

    private void addMessages(int index, EventRequest value) {
        Objects.requireNonNull(value);
        ensureMessagesIsMutable();
        this.messages_.add(index, value);
    }

    private void addMessages(EventRequest value) {
        Objects.requireNonNull(value);
        ensureMessagesIsMutable();
        this.messages_.add(value);
    }

    private void clearMessages() {
        this.messages_ = emptyProtobufList();
    }

    private void ensureMessagesIsMutable() {
        Internal.ProtobufList<EventRequest> messages = this.messages_;
        if (!messages.isModifiable()) {
            this.messages_ = GeneratedMessageLite.mutableCopy(messages);
        }
    }

    public static EventBatchRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(EventBatchRequest prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static EventBatchRequest parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static EventBatchRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EventBatchRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EventBatchRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EventBatchRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static EventBatchRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EventBatchRequest parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static EventBatchRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EventBatchRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EventBatchRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EventBatchRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EventBatchRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<EventBatchRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeMessages(int index) {
        ensureMessagesIsMutable();
        this.messages_.remove(index);
    }

    private void setMessages(int index, EventRequest value) {
        Objects.requireNonNull(value);
        ensureMessagesIsMutable();
        this.messages_.set(index, value);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new EventBatchRequest();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "messages_",
                        EventRequest.class
                };
                // Encoded field layout read by the lite runtime
                String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<EventBatchRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (EventBatchRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public EventRequest getMessages(int index) {
        return this.messages_.get(index);
    }

    public int getMessagesCount() {
        return this.messages_.size();
    }

    public List<EventRequest> getMessagesList() {
        return this.messages_;
    }

    public RegisterResponseOrBuilder getMessagesOrBuilder(int index) {
        return this.messages_.get(index);
    }

    public List<? extends RegisterResponseOrBuilder> getMessagesOrBuilderList() {
        return this.messages_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<EventBatchRequest, Builder> implements MessageLiteOrBuilder {

        public Builder() {
            super(EventBatchRequest.DEFAULT_INSTANCE);
        }

    }
}
