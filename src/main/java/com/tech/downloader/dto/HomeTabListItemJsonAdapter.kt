/*
 * Converts HomeTabListItem to and from JSON with Moshi, field by field. fromJson reads keys in any
 * order into local variables, records in a bit mask which of the ten keys appeared, and then
 * either calls the constructor directly when all appeared or calls Kotlin's synthetic
 * default-argument constructor through reflection so absent fields get the data class defaults.
 * toJson writes all ten fields in a fixed order. The Moshi instance is used only at construction
 * to fetch the delegate adapters.
 */
package com.tech.downloader.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomeTabListItemJsonAdapter(moshi: Moshi) : JsonAdapter<HomeTabListItem>() {
    /**
     * Key positions here are the indexes that selectName returns and that the when branches below
     * match, so the order must stay in step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("title", "source", "duration", "thumbnail", "viewCount", "publishedAt", "channelTitle",
            "channelId", "avatar", "isDownloading")

    /**
     * Shared by every nullable String field, not only title.
     */
    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val sourceAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "source")

    private val isDownloadingAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isDownloading")

    /**
     * Caches the reflective constructor lookup so only the first decode with missing keys pays for
     * getDeclaredConstructor.
     */
    @Volatile
    private var constructorRef: Constructor<HomeTabListItem>? = null

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("HomeTabListItem").append(')') }

    override fun fromJson(reader: JsonReader): HomeTabListItem {
        var title: String? = null
        var source: String? = null
        var duration: String? = null
        var thumbnail: String? = null
        var viewCount: String? = null
        var publishedAt: String? = null
        var channelTitle: String? = null
        var channelId: String? = null
        var avatar: String? = null
        // The constructor uses this value only when its mask bit is cleared; otherwise the data
        // class default applies.
        var isDownloading: Boolean? = false
        // Each bit starts set, meaning use the default; bit n is cleared when key n is read, so -1
        // means no known key was seen.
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
                    title = titleAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so "title": null yields a null
                    // title instead of the empty-string default.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // source is non-nullable, so a JSON null here throws, while a missing source
                    // key falls back to the empty default.
                    source = sourceAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("source", "source", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    duration = titleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    thumbnail = titleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    viewCount = titleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    publishedAt = titleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    channelTitle = titleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    channelId = titleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    avatar = titleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    isDownloading = isDownloadingAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isDownloading", "isDownloading",
                                    reader)

                    mask0 = mask0 and 0x00000200.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFC00 is -1 with the low ten bits cleared, meaning all ten keys were present; a
        // payload with only title and source leaves mask 0xFFFFFFFC and takes the reflective path.
        return if (mask0 == 0xFFFFFC00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            HomeTabListItem(
                    title = title,
                    source = source as String,
                    duration = duration,
                    thumbnail = thumbnail,
                    viewCount = viewCount,
                    publishedAt = publishedAt,
                    channelTitle = channelTitle,
                    channelId = channelId,
                    avatar = avatar,
                    isDownloading = isDownloading!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<HomeTabListItem> = this.constructorRef ?:
                    HomeTabListItem::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }

            // The synthetic constructor reads mask0 to pick, per parameter, the passed value or
            // the declared default, so a set bit 4 makes viewCount "0"; the trailing null fills
            // the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                title,
                source,
                duration,
                thumbnail,
                viewCount,
                publishedAt,
                channelTitle,
                channelId,
                avatar,
                isDownloading,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: HomeTabListItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written in declaration order, including nulls, whose appearance in the
        // output depends on the writer's null settings.
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("source")
        sourceAdapter.toJson(writer, value.source)
        writer.name("duration")
        titleAdapter.toJson(writer, value.duration)
        writer.name("thumbnail")
        titleAdapter.toJson(writer, value.thumbnail)
        writer.name("viewCount")
        titleAdapter.toJson(writer, value.viewCount)
        writer.name("publishedAt")
        titleAdapter.toJson(writer, value.publishedAt)
        writer.name("channelTitle")
        titleAdapter.toJson(writer, value.channelTitle)
        writer.name("channelId")
        titleAdapter.toJson(writer, value.channelId)
        writer.name("avatar")
        titleAdapter.toJson(writer, value.avatar)
        writer.name("isDownloading")
        isDownloadingAdapter.toJson(writer, value.isDownloading)
        writer.endObject()
    }
}
