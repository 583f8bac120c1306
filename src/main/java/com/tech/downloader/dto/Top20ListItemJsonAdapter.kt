package com.tech.downloader.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads Top20ListItem. Fields missing from the JSON fall back to the class's default values, while an
 * explicit JSON null stays null.
 */
class Top20ListItemJsonAdapter(moshi: Moshi) : JsonAdapter<Top20ListItem>() {
    /**
     * The position of each name is the index selectName returns and the when below matches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "source", "score", "duration", "thumbnail")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "score")

    @Volatile
    private var constructorRef: Constructor<Top20ListItem>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("Top20ListItem").append(')') }

    override fun fromJson(reader: JsonReader): Top20ListItem {
        var title: String? = null
        var source: String? = null
        var score: Int? = null
        var duration: String? = null
        var thumbnail: String? = null
        // Bit i set means field i was not seen.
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
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    score = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    duration = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    thumbnail = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFE0: all five keys were present, even as null.
        return if (mask0 == 0xFFFFFFE0.toInt()) {
            Top20ListItem(
                title = title,
                source = source,
                score = score,
                duration = duration,
                thumbnail = thumbnail
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Top20ListItem> = this.constructorRef
                ?: Top20ListItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(title, source, score, duration, thumbnail, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Top20ListItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value.source)
        writer.name("score")
        nullableIntAdapter.toJson(writer, value.score)
        writer.name("duration")
        nullableStringAdapter.toJson(writer, value.duration)
        writer.name("thumbnail")
        nullableStringAdapter.toJson(writer, value.thumbnail)
        writer.endObject()
    }
}
