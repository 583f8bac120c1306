package com.tech.downloader

/**
 * Function reference to [MainActivity.onSupportNavigateUp] on the given activity.
 */
class NavigateUpReference(private val receiver: MainActivity) : () -> Boolean {
    /**
     * @return the result of [MainActivity.onSupportNavigateUp].
     */
    override fun invoke(): Boolean {
        // Lets the activity's up navigation be passed as a () -> Boolean.
        return receiver.onSupportNavigateUp()
    }
}
