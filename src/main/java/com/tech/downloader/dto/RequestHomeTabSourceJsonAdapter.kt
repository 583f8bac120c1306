/*
 * Reads and writes RequestHomeTabSource as a JSON object with category_id, offset, region and
 * count. category_id and offset are required, so a missing key throws a missing-property error,
 * and a null for any key is rejected. Only region and count have defaults, so only they are
 * tracked in the mask. When either is absent, the adapter calls the cached default-argument
 * constructor by reflection, which fills in US or 10. toJson writes all four keys.
 */
package com.tech.downloader.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as JsonUtil

class RequestHomeTabSourceJsonAdapter(moshi: Moshi) :
    JsonAdapter<RequestHomeTabSource>() {

    private val options: JsonReader.Options = JsonReader.Options.of("category_id", "offset", "region", "count")

    @Volatile
    private var constructorRef: Constructor<RequestHomeTabSource>? = null

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "category_id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "region")

    override fun fromJson(reader: JsonReader): RequestHomeTabSource {
        reader.beginObject()

        // Only bit 4 (region) and bit 8 (count) are ever cleared; the required keys have no
        // default to track.
        var mask = -1
        var categoryId: Int? = null
        var offset: Int? = null
        var region: String? = null
        // Placeholder for the primitive constructor slot; when count is absent its mask bit stays
        // set and the constructor uses 10 instead.
        var count: Int = 0

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Required keys throw on JSON null and leave mask unchanged; whether they are
                // absent is checked only after the object ends.
                0 -> categoryId = this.intAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("category_id", "category_id", reader)
                1 -> offset = this.intAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("offset", "offset", reader)
                2 -> {
                    region = this.stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("region", "region", reader)
                    mask = mask and 0xFFFFFFFB.toInt() // 4.inv() -> 清掉 region 对应的位
                }
                3 -> {
                    count = this.intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("count", "count", reader)
                    // 8.inv() marks count as present.
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFF3 means both region and count appeared. Example: category_id 5 and offset 0
        // alone leave mask at -1, so the else branch passes region null and count 0, and the
        // object gets US and 10.
        return if (mask == 0xFFFFFFF3.toInt()) { // 默认值都补齐了，直接构造
            RequestHomeTabSource(
                category_id = categoryId ?: throw JsonUtil.missingProperty("category_id", "category_id", reader),
                offset = offset ?: throw JsonUtil.missingProperty("offset", "offset", reader),
                region = region as String,
                count = count
            )
        } else {
            // 通过带默认值的构造函数
            val local = constructorRef
                ?: RequestHomeTabSource::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // A missing category_id or offset throws missingProperty before the call. Bits 1 and 2
            // stay set, but their parameters have no default, so only bits 4 and 8 affect the
            // result.
            local.newInstance(
                categoryId ?: throw JsonUtil.missingProperty("category_id", "category_id", reader),
                offset ?: throw JsonUtil.missingProperty("offset", "offset", reader),
                region, // 允许 null，构造函数里有默认值
                count,
                mask,
                null
            )
        }
    }

    /**
     * Every property is non-null, so all four keys are always written.
     */
    override fun toJson(writer: JsonWriter, value: RequestHomeTabSource?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("category_id")
        this.intAdapter.toJson(writer, value.category_id)

        writer.name("offset")
        this.intAdapter.toJson(writer, value.offset)

        writer.name("region")
        this.stringAdapter.toJson(writer, value.region)

        writer.name("count")
        this.intAdapter.toJson(writer, value.count)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RequestHomeTabSource)"
}
