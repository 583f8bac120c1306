package com.tech.downloader.dto

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * The suggestion XML: `<toplevel><CompleteSuggestion><suggestion data="..."/></CompleteSuggestion>...</toplevel>`.
 */
@Root(name = "toplevel", strict = false)
class SearchSuggestResponse {
    @field:ElementList(entry = "CompleteSuggestion", inline = true, required = false)
    var suggestionItemList: MutableList<SuggestionItem> = mutableListOf()
}

@Root(name = "CompleteSuggestion", strict = false)
class SuggestionItem {
    @field:Element(name = "suggestion")
    var suggestion: Suggestion = Suggestion()
}

@Root(name = "suggestion", strict = false)
class Suggestion {
    @field:Attribute(name = "data")
    var data: String = ""
}
