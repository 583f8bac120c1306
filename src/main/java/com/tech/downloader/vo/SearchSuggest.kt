package com.tech.downloader.vo

/**
 * One suggestion line; fromDb tells a match from the search history from a server suggestion.
 */
data class SearchSuggest(val title: String, val fromDb: Boolean)
