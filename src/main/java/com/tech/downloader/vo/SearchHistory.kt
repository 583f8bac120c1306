package com.tech.downloader.vo

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A typed search (keywords, with the search url built from them) or a visited link (url only).
 * Searching the same url again replaces the older row.
 */
@Keep
@Entity(tableName = "search_history_table")
data class SearchHistory(
    var title: String = "",
    var keywords: String = "",
    @PrimaryKey
    var url: String = ""
)
