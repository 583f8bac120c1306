package com.tech.downloader.ui

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.createGraph
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Test host for the app's Hilt fragments while no @AndroidEntryPoint activity is in the build: it hands its fragments
 * an activity component from the app's Hilt graph, as a generated Hilt activity base does.
 */
class HiltHostActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    private val manager by lazy { ActivityComponentManager(this) }
    override fun componentManager() = manager
    override fun generatedComponent(): Any = manager.generatedComponent()

    /** Its views find a NavController at route "screen", also after the activity is recreated. */
    override fun onCreate(savedInstanceState: Bundle?) {
        val navController = NavHostController(this).apply {
            navigatorProvider.addNavigator(RecordingNavigator())
            graph = createGraph(startDestination = "screen") {
                destination(NavDestinationBuilder(navigatorProvider.getNavigator(RecordingNavigator::class.java), "screen"))
            }
        }
        Navigation.setViewNavController(findViewById(android.R.id.content), navController)
        super.onCreate(savedInstanceState)
    }
}

/** Records navigation only: the screens' own navigator classes are not what these tests run. */
@Navigator.Name("recorded")
class RecordingNavigator : Navigator<NavDestination>() {
    override fun createDestination() = NavDestination(this)
}

/** Shows [fragment] with [args] in a [HiltHostActivity]. */
fun <F : Fragment> hostFragment(fragment: F, args: Bundle = Bundle()): F {
    val activity = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
    fragment.arguments = args
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    shadowOf(Looper.getMainLooper()).idle()
    return fragment
}

/** The fragments of [fm] and, depth first, of their child fragment managers. */
fun fragments(fm: FragmentManager): List<Fragment> =
    fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

/** The shown text view under [view] (or [view] itself) that reads [word], as a user finds a control by its word. */
fun shownWithText(view: View, word: String): View? = when {
    !view.isShown -> null
    view is TextView && view.text.toString() == word -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownWithText(view.getChildAt(it), word) }
    else -> null
}

/** The tab of [tabs] that shows [word], as a user picks a tab by its word. */
fun tabWithText(tabs: TabLayout, word: String): View =
    (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.view }.single { shownWithText(it, word) != null }
