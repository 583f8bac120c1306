package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tech.downloader.ytmp3.R

/**
 * Private constructor: only a namespace for the direction types.
 */
class HomeNavDirections private constructor() {
  data class ActionHome3ToWebview(
    val argUrl: String = "",
    val argFrom: String = "",
    val argIsSearch3: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_home3_to_webview

    /**
     * Keys must match the argument names the destination reads back.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("argUrl", this.argUrl)
      result.putString("argFrom", this.argFrom)
      result.putBoolean("argIsSearch3", this.argIsSearch3)
      return result
    }
  }

  /**
   * Same arguments and keys as the webview action; only the action id differs.
   */
  data class ActionHome3ToSearch3(
    val argUrl: String = "",
    val argFrom: String = "",
    val argIsSearch3: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_home3_to_search3

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("argUrl", this.argUrl)
      result.putString("argFrom", this.argFrom)
      result.putBoolean("argIsSearch3", this.argIsSearch3)
      return result
    }
  }

  data class ActionHome3ToFeedback(
    val from: String = "1"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_home3_to_feedback

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("from", this.from)
      return result
    }
  }

  /**
   * Only the webview action has a factory; other directions use their constructors.
   */
  public companion object {
    fun actionHome3ToWebview(
      argUrl: String = "",
      argFrom: String = "",
      argIsSearch3: Boolean = false
    ): NavDirections = ActionHome3ToWebview(argUrl = argUrl, argFrom = argFrom, argIsSearch3 =
        argIsSearch3)
  }
}
