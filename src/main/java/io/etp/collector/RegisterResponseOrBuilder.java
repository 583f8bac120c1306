/*
 * Empty interface extending MessageLiteOrBuilder that declares no members of its own.
 */
package io.etp.collector;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RegisterResponseOrBuilder extends MessageLiteOrBuilder {
}
