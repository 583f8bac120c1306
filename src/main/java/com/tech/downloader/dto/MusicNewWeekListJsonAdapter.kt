/*
 * Reads and writes MusicNewWeekList, whose only key is "result". The list adapter obtained from
 * Moshi decodes each element with the item adapter. fromJson skips unknown keys and clears bit 0
 * of mask0 when "result" is seen. Seen: direct constructor, even for a JSON null. Absent: the
 * cached reflective constructor applies the emptyList default.
 */
package com.tech.downloader.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class MusicNewWeekListJsonAdapter(
  moshi: Moshi,
):
    JsonAdapter<MusicNewWeekList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  /**
   * Built from a parameterized List<MusicNewWeekItem> type, so each element goes through the
   * MusicNewWeekItem adapter.
   */
  private val listOfMusicNewWeekItemAdapter: JsonAdapter<List<MusicNewWeekItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MusicNewWeekItem::class.java),
      emptySet(), "result")

  @Volatile private var constructorRef: Constructor<MusicNewWeekList>? = null

  override fun fromJson(reader: JsonReader): MusicNewWeekList {
    var mask0 = -1
    var result: List<MusicNewWeekItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = listOfMusicNewWeekItemAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means bit 0 was cleared, so an explicit `"result": null` reaches the constructor
    // as null.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      MusicNewWeekList(
          result = result
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (invoked by a default value of a property in the data class)
      val localConstructor: Constructor<MusicNewWeekList> = this.constructorRef ?:
          MusicNewWeekList::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorRef =
          it }
      // Reached only with mask0 still -1, so the constructor ignores the passed null and uses
      // emptyList.
      localConstructor.newInstance(
          result,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: MusicNewWeekList?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfMusicNewWeekItemAdapter.toJson(writer, value.result)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("MusicNewWeekList").append(')') }
}
