/*
 * Reads and writes MusicNewWeekResponse as a JSON object, mapping the keys data, err_code, message
 * and status to payload, errorCode, message and status. fromJson records in a bit mask which keys
 * appeared. If all four appeared, it calls the normal constructor. Otherwise it calls the Kotlin
 * default-argument constructor through reflection, so absent keys get the class's defaults. That
 * constructor is looked up on first need and cached in a volatile field, and toJson passes all
 * four keys to the writer in a fixed order.
 */
package com.tech.downloader.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as JsonUtil

class MusicNewWeekResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MusicNewWeekResponse>() {

    /**
     * Key order fixes the indexes selectName returns, 0 to 3, which the when branches and the mask
     * bits in fromJson depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "err_code", "message", "status")

    /**
     * Filled lazily on first use; concurrent first calls may each do the lookup, and volatile
     * makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<MusicNewWeekResponse>? = null

    private val nullableMusicNewWeekListAdapter: JsonAdapter<MusicNewWeekList?> =
        moshi.adapter(MusicNewWeekList::class.java, emptySet(), "payload")

    /**
     * Shared by err_code and status, both decoded as nullable boxed Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "errorCode")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): MusicNewWeekResponse {
        reader.beginObject()

        var payload: MusicNewWeekList? = null
        var errorCode: Int? = null
        var message: String? = null
        var status: Int? = null
        // All bits start set, and each key read clears its own bit (data 1, err_code 2, message 4,
        // status 8), so a bit still set means that key was absent. An explicit JSON null still
        // clears the bit, so the null replaces the default.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // data -> payload
                    payload = this.nullableMusicNewWeekListAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // err_code -> errorCode
                    errorCode = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // message
                    message = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    // status
                    status = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their value; a repeated known key
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // 0xFFFFFFF0 means all four low bits were cleared. Example: with only data and status
        // present, mask is -1 & ~1 & ~8 = 0xFFFFFFF6, so bits 2 and 4 stay set and errorCode and
        // message take their defaults.
        return if (mask == 0xFFFFFFF0.toInt()) {
            // 无默认参数：直接构造
            MusicNewWeekResponse(
                payload = payload,
                errorCode = errorCode,
                message = message,
                status = status
            )
        } else {
            // 有默认参数：使用 $mask 构造函数
            val local = constructorRef
                ?: MusicNewWeekResponse::class.java.getDeclaredConstructor(
                    MusicNewWeekList::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // The mask tells the synthetic constructor which parameters to replace with defaults;
            // the trailing null fills the marker parameter.
            local.newInstance(
                payload,
                errorCode,
                message,
                status,
                mask,
                null // DefaultConstructorMarker
            )
        }
    }

    /**
     * A null value is not written here; nullSafe() wraps the adapter for that. For null properties
     * the name is still passed to the writer, whose serializeNulls setting decides whether the
     * pair is emitted.
     */
    override fun toJson(writer: JsonWriter, value: MusicNewWeekResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("data")
        this.nullableMusicNewWeekListAdapter.toJson(writer, value.payload)

        writer.name("err_code")
        this.nullableIntAdapter.toJson(writer, value.errorCode)

        writer.name("message")
        this.nullableStringAdapter.toJson(writer, value.message)

        writer.name("status")
        this.nullableIntAdapter.toJson(writer, value.status)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MusicNewWeekResponse)"
}
