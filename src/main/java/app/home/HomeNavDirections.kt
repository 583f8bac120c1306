/*
 * Builds the navigation actions that leave the home graph, each pairing a fixed action id with a
 * Bundle of arguments. The outer class has a private constructor and is never instantiated, so
 * callers go through the companion factories. These either wrap one of the data classes or, for
 * actions without arguments, return ActionOnlyNavDirections. Every argument key is a literal
 * string, so the receiving destination must read it under exactly the same name.
 */
package app.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.tech.downloader.ytmp3.R

class HomeNavDirections private constructor() {
  /**
   * With the defaults, all three keys are still written, as empty strings and false, rather than
   * left out.
   */
  data class ActionHome3ToWebview(
    val argUrl: String = "",
    val argFrom: String = "",
    val argIsSearch3: Boolean = false
  ) : NavDirections {
    /**
     * Not a constructor property, so data-class equality and copy ignore it and compare arguments
     * only.
     */
    override val actionId: Int = R.id.action_home3_to_webview

    /**
     * The getter builds a new Bundle on every read, so changing one returned bundle never affects
     * the next.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("argUrl", this.argUrl)
        result.putString("argFrom", this.argFrom)
        result.putBoolean("argIsSearch3", this.argIsSearch3)
        return result
      }
  }

  /**
   * Sends the same three keys as the webview action and differs only in its action id.
   */
  data class ActionHome3ToSearch3(
    val argUrl: String = "",
    val argFrom: String = "",
    val argIsSearch3: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_home3_to_search3

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("argUrl", this.argUrl)
        result.putString("argFrom", this.argFrom)
        result.putBoolean("argIsSearch3", this.argIsSearch3)
        return result
      }
  }

  /**
   * If the caller passes nothing, "from" is sent as "1", so the key is always present.
   */
  data class ActionHome3ToFeedback(
    val from: String = "1"
  ) : NavDirections {
    override val actionId: Int = R.id.action_home3_to_feedback

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("from", this.from)
        return result
      }
  }

  /**
   * Opens the webview from the search and search-history pages, with the same three arguments.
   */
  data class ActionOpenUrl(
    val argUrl: String = "",
    val argFrom: String = "",
    val argIsSearch3: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_open_url

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("argUrl", this.argUrl)
        result.putString("argFrom", this.argFrom)
        result.putBoolean("argIsSearch3", this.argIsSearch3)
        return result
      }
  }

  data class ActionToSearch(
    val argUrl: String = "",
    val argFrom: String = "",
    val argIsSearch3: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_search

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("argUrl", this.argUrl)
        result.putString("argFrom", this.argFrom)
        result.putBoolean("argIsSearch3", this.argIsSearch3)
        return result
      }
  }

  /**
   * A null argUrl is still stored under its key as a null value, not omitted.
   */
  data class ActionToUrl(val argUrl: String?) : NavDirections {
    override val actionId: Int = R.id.action_to_url

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("argUrl", this.argUrl)
        return result
      }
  }

  /**
   * Defaults to null, which is written under the key like any other value.
   */
  data class ActionToDownloads(val argFromModUrl: String? = null) : NavDirections {
    override val actionId: Int = R.id.action_to_downloads

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("argFromModUrl", this.argFromModUrl)
        return result
      }
  }

  /**
   * Factories typed as NavDirections, so callers never depend on the concrete data classes.
   */
  public companion object {
    fun actionHome3ToWebview(
      argUrl: String = "",
      argFrom: String = "",
      argIsSearch3: Boolean = false
    ): NavDirections = ActionHome3ToWebview(argUrl = argUrl, argFrom = argFrom, argIsSearch3 =
        argIsSearch3)

    /**
     * Passes its parameters by position, so the order must match the constructor's.
     */
    fun actionHome3ToSearch3(argUrl: String = "", argFrom: String = "", argIsSearch3: Boolean = false):
        NavDirections = ActionHome3ToSearch3(argUrl, argFrom, argIsSearch3)

    fun actionHome3ToFeedback(from: String = "1"): NavDirections = ActionHome3ToFeedback(from)

    /**
     * No arguments, so the destination receives an empty bundle.
     */
    fun actionHome3ToHowtouse(): NavDirections = ActionOnlyNavDirections(R.id.action_home3_to_howtouse)

    /** From the search page to the webview. */
    fun actionToSearch(argUrl: String, argFrom: String, argIsSearch3: Boolean): NavDirections =
      ActionToSearch(argUrl, argFrom, argIsSearch3)

    /** From the webview to the search page, which starts empty. */
    fun actionToSearch(): NavDirections = ActionOnlyNavDirections(R.id.action_to_search)

    /** From the webview to the search page, starting from the given text. */
    fun actionToUrl(argUrl: String?): NavDirections = ActionToUrl(argUrl)

    /** From the webview to the downloads page, which highlights the record of the given url. */
    fun actionToDownloads(argFromModUrl: String? = null): NavDirections = ActionToDownloads(argFromModUrl)

    /**
     * Unlike actionToDownloads, this action carries no url argument.
     */
    fun toDownloadPage(): NavDirections = ActionOnlyNavDirections(R.id.to_download_page)

    /**
     * Carries only its action id, with no arguments.
     */
    fun toDestination(): NavDirections = ActionOnlyNavDirections(R.id.to_destination)
  }
}
