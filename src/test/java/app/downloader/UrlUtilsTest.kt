package app.downloader

import app.download.StringRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The link checks that paste, share, clipboard and browser parsing rest on. */
@RunWith(RobolectricTestRunner::class)
class UrlUtilsTest {
    @After
    fun clearPatterns() = StringRegistry.entries.clear()

    @Test
    fun supportedUrlFollowsTheRegisteredPatternsWithThePlaylistAndFbWatchOverrides() {
        // The splash fills the registry from the pattern list, one pattern a line.
        StringRegistry.entries.add("^https?://([\\w-]+\\.)?youtube\\.com/(watch|shorts)")
        StringRegistry.entries.add("^https?://([\\w-]+\\.)?vimeo\\.com/\\d+")

        assertTrue("https://m.youtube.com/watch?v=abc".isSupportedUrl())
        assertTrue("https://vimeo.com/76979871".isSupportedUrl())
        assertFalse("https://example.com/watch?v=abc".isSupportedUrl())
        // A YouTube link that names a playlist is refused although a pattern matches it.
        assertFalse("https://www.youtube.com/watch?v=abc&feature=playlist".isSupportedUrl())
        // fb.watch is taken although no pattern names it.
        assertTrue("https://fb.watch/aBcD12/".isSupportedUrl())
        StringRegistry.entries.clear()
        assertFalse("https://m.youtube.com/watch?v=abc".isSupportedUrl())
    }

    @Test
    fun webUrlMustBeTheWholeTextAndTheDomainIsItsHost() {
        assertTrue("https://www.youtube.com/watch?v=abc".isWebUrl())
        assertFalse("look at https://www.youtube.com/watch?v=abc".isWebUrl())
        assertFalse("just some words".isWebUrl())

        assertEquals("m.youtube.com", "https://m.youtube.com/watch?v=abc".getUrlDomain())
        assertEquals("not a link", "not a link".getUrlDomain())
    }
}
