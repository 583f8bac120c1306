/*
 * Reads and writes MusicNewWeekItem with Moshi, matching each key by its position in the options
 * list. fromJson throws on an explicit null for any known key, and it records in mask0 which of
 * the ten defaulted properties were read. After the object is read, it either calls the
 * constructor directly or calls a cached reflective constructor that applies defaults for the keys
 * that were absent. createTime has no default, so it is tracked only through its nullable local
 * variable and must be present on both paths. toJson writes all eleven keys.
 */
package com.tech.downloader.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class MusicNewWeekItemJsonAdapter(
  moshi: Moshi,
):
    JsonAdapter<MusicNewWeekItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("video_id", "title", "author",
      "published_at", "thumbnails", "duration", "view_count", "like_count", "comment_count",
      "create_time", "isDownloading")

  /**
   * A single non-null String adapter serves all nine string properties; the `?: throw` after each
   * read is what turns a JSON null into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "videoId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "createTime")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isDownloading")

  @Volatile private var constructorRef: Constructor<MusicNewWeekItem>? = null

  override fun fromJson(reader: JsonReader): MusicNewWeekItem {
    // Bits 0 to 8 track the string properties and bit 10 tracks isDownloading; bit 9 belongs to
    // createTime but is never cleared, because that property has no default.
    var mask0 = -1
    var videoId: String? = null
    var title: String? = null
    var author: String? = null
    var publishedAt: String? = null
    var thumbnails: String? = null
    var duration: String? = null
    var viewCount: String? = null
    var likeCount: String? = null
    var commentCount: String? = null
    var createTime: Long? = null
    // Starts as false rather than null because the reflective path passes it to a primitive
    // boolean parameter, and reflection rejects null there even when bit 10 tells the constructor
    // to use the default.
    var isDownloading: Boolean? = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit `"video_id": null` throws instead of falling back to the empty-string
          // default; the same rule holds for every branch below.
          videoId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoId", "video_id", reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          author = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author", "author",
              reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          publishedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishedAt",
              "published_at", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          thumbnails = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnails",
              "thumbnails", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          duration = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
              "duration", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          viewCount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("viewCount",
              "view_count", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          likeCount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likeCount",
              "like_count", reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          commentCount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentCount",
              "comment_count", reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          // No mask bit is cleared here; whether create_time was present is checked later through
          // this variable being non-null.
          createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
              "create_time", reader)
        }
        10 -> {
          isDownloading = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDownloading",
              "isDownloading", reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffa00 has bits 0 to 8 and bit 10 cleared and bit 9 set, so it matches only when every
    // defaulted key was read; a missing thumbnails key leaves 0xfffffa10 and takes the reflective
    // branch.
    return if (mask0 == 0xfffffa00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      MusicNewWeekItem(
          videoId = videoId as String,
          title = title as String,
          author = author as String,
          publishedAt = publishedAt as String,
          thumbnails = thumbnails as String,
          duration = duration as String,
          viewCount = viewCount as String,
          likeCount = likeCount as String,
          commentCount = commentCount as String,
          createTime = createTime ?: throw Util.missingProperty("createTime", "create_time",
              reader),
          isDownloading = isDownloading as Boolean
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (invoked by a default value of a property in the data class)
      val localConstructor: Constructor<MusicNewWeekItem> = this.constructorRef ?:
          MusicNewWeekItem::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // Absent strings arrive here as null and are replaced by defaults because their bits are
      // still set; an absent create_time still throws missingProperty before the constructor runs.
      localConstructor.newInstance(
          videoId,
          title,
          author,
          publishedAt,
          thumbnails,
          duration,
          viewCount,
          likeCount,
          commentCount,
          createTime ?: throw Util.missingProperty("createTime", "create_time", reader),
          isDownloading,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: MusicNewWeekItem?): Unit {
    // Rejects a null item; nullable values need this adapter wrapped with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("video_id")
    stringAdapter.toJson(writer, value.videoId)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("author")
    stringAdapter.toJson(writer, value.author)
    writer.name("published_at")
    stringAdapter.toJson(writer, value.publishedAt)
    writer.name("thumbnails")
    stringAdapter.toJson(writer, value.thumbnails)
    writer.name("duration")
    stringAdapter.toJson(writer, value.duration)
    writer.name("view_count")
    stringAdapter.toJson(writer, value.viewCount)
    writer.name("like_count")
    stringAdapter.toJson(writer, value.likeCount)
    writer.name("comment_count")
    stringAdapter.toJson(writer, value.commentCount)
    writer.name("create_time")
    // createTime is a non-null Long, so it is written on every call, even when it came from the
    // source object unchanged.
    longAdapter.toJson(writer, value.createTime)
    writer.name("isDownloading")
    booleanAdapter.toJson(writer, value.isDownloading)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("MusicNewWeekItem").append(')') }
}
