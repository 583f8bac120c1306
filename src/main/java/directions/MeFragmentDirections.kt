package directions

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.tech.downloader.ytmp3.R

/**
 * The Me page's navigation actions (graph nav_me).
 */
class MeFragmentDirections private constructor() {
  data class ActionMeToFeedback(val from: String = "1") : NavDirections {
    override val actionId: Int = R.id.action_me_to_feedback

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("from", this.from)
        return result
      }
  }

  companion object {
    fun actionMeToAbout(): NavDirections = ActionOnlyNavDirections(R.id.action_me_to_about)

    fun actionMeToSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_me_to_settings)

    fun actionMeToHowtouse(): NavDirections = ActionOnlyNavDirections(R.id.action_me_to_howtouse)

    fun actionMeToFeedback(from: String = "1"): NavDirections = ActionMeToFeedback(from)
  }
}
