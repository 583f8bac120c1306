package com.tech.downloader.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads Top20List. Only the result key is used, and other keys are skipped.
 */
class Top20ListJsonAdapter(moshi: Moshi) : JsonAdapter<Top20List>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")
    /**
     * Types.newParameterizedType supplies the element type that List<Top20ListItem> loses to
     * erasure at runtime.
     */
    private val listOfTop20ListItemAdapter: JsonAdapter<List<Top20ListItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Top20ListItem::class.java),
                    emptySet(), "result")

    @Volatile
    private var constructorRef: Constructor<Top20List>? = null

    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("Top20List").append(')') }

    override fun fromJson(reader: JsonReader): Top20List {
        var result: List<Top20ListItem>? = null
        // Bit 0 stays set until result is seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result = listOfTop20ListItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFE means result was present, even as null. Otherwise the defaults constructor
        // supplies emptyList().
        return if (mask0 == 0xFFFFFFFE.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Top20List(
                    result = result
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Top20List> = this.constructorRef ?:
                    Top20List::class.java.getDeclaredConstructor(List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }

            // This matches the synthetic defaults constructor Kotlin creates: (List, Int mask,
            // marker).
            localConstructor.newInstance(
                result,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Top20List?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfTop20ListItemAdapter.toJson(writer, value.result)
        writer.endObject()
    }
}
