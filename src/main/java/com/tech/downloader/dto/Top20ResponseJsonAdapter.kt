package com.tech.downloader.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Reads and writes Top20Response, mapping "data" to payload and "err_code" to errorCode. Unknown
 * keys are skipped.
 */
class Top20ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Top20Response>() {
  /**
   * The order of these names fixes the indexes matched in fromJson, so reordering them means
   * renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "err_code", "message",
      "status")

  private val nullableTop20ListAdapter: JsonAdapter<Top20List?> =
      moshi.adapter(Top20List::class.java, emptySet(), "payload")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "errorCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  /**
   * Looked up on the first object with a missing key and then reused. Concurrent first calls may
   * each look it up, and whichever result is stored works.
   */
  @Volatile private var constructorRef: Constructor<Top20Response>? = null

  override fun fromJson(reader: JsonReader): Top20Response {
    // Starts with every bit set, and each key read clears its bit (data is bit 0 through status at
    // bit 3). A bit left set tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    var payload: Top20List? = null
    var errorCode: Int? = null
    var message: String? = null
    var status: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is accepted and still clears the bit, so the null replaces the
          // default.
          payload = nullableTop20ListAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          errorCode = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          status = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 has bits 0-3 cleared, which happens only when all four keys were present.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Top20Response(
          payload = payload,
          errorCode = errorCode,
          message = message,
          status = status
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (invoked by a default value of a property in the data class)
      val localConstructor: Constructor<Top20Response> = this.constructorRef ?:
          Top20Response::class.java.getDeclaredConstructor(Top20List::class.java,
          Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      localConstructor.newInstance(
          payload,
          errorCode,
          message,
          status,
          mask0,
          null
      )
    }
  }

  /**
   * Always writes all four names in this order, handing null values to the value adapters.
   */
  override fun toJson(writer: JsonWriter, value: Top20Response?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableTop20ListAdapter.toJson(writer, value.payload)
    writer.name("err_code")
    nullableIntAdapter.toJson(writer, value.errorCode)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("status")
    nullableIntAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Top20Response").append(')') }
}
