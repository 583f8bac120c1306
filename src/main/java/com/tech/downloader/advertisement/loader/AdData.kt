/*
 * Holds one ad source's type, placement id and unit id; toString leaves out the unit id.
 */
package com.tech.downloader.advertisement.loader

data class AdData(val type: AdManager.AdType, val placementId: String, val unitId: String) {
    override fun toString(): String {
        return "${StringBuilder()
            .append("type: ")
            .append(type)
            .append(", placementId: ")
            .append(placementId)}"
    }

}
