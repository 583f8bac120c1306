/*
 * Carries three navigation arguments, argUrl, argFrom and argIsSearch3, and converts them to and
 * from a Bundle using keys spelled like the properties.
 */
package com.tech.downloader.ui.webview

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebViewFragmentArgs(
    val argUrl: String = "",
    val argFrom: String = "",
    val argIsSearch3: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("argUrl", this.argUrl)
        result.putString("argFrom", this.argFrom)
        result.putBoolean("argIsSearch3", this.argIsSearch3)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            // Sets the class loader before any read so the bundle can unparcel its contents.
            bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
            val __argUrl : String
            // A missing key falls back to "", but a key that is present with a null value throws,
            // so the property stays non-null. The same rule applies to argFrom.
            if (bundle.containsKey("argUrl")) {
                __argUrl = bundle.getString("argUrl") ?:
                        throw IllegalArgumentException("Argument \"argUrl\" is marked as non-null but was passed a null value.")
            } else {
                __argUrl = ""
            }
            val __argFrom : String
            if (bundle.containsKey("argFrom")) {
                __argFrom = bundle.getString("argFrom") ?:
                        throw IllegalArgumentException("Argument \"argFrom\" is marked as non-null but was passed a null value.")
            } else {
                __argFrom = ""
            }
            val __argIsSearch3 : Boolean
            // A missing argIsSearch3 key means false; getBoolean itself never yields null.
            if (bundle.containsKey("argIsSearch3")) {
                __argIsSearch3 = bundle.getBoolean("argIsSearch3")
            } else {
                __argIsSearch3 = false
            }
            return WebViewFragmentArgs(__argUrl, __argFrom, __argIsSearch3)
        }
    }
}
