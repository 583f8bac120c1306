/*
 * Holds one download report's fields as mutable strings, all empty until set.
 */
package app.analytics

data class DownloadReportItem(
        var source: String = "",
        var selectedType: String = "",
        var isMusic: String = "",
        var domain: String = "",
        var url: String = "",
        var successful: String = "",
        var reason: String = ""
)
