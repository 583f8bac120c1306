package com.tech.downloader

/**
 * Where the app's servers are: every client's base URL is read here. The system property `app.server.url`
 * points them at the local server from stubs/ (the run command and tests set it); the default is this machine.
 */
object ServerConfig {
    const val DEFAULT_BASE_URL = "http://127.0.0.1:8765/"

    @JvmStatic
    val baseUrl: String
        get() = System.getProperty("app.server.url") ?: DEFAULT_BASE_URL
}
