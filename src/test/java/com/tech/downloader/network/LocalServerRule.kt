package com.tech.downloader.network

import org.junit.rules.ExternalResource
import stubs.server.LocalServer

/**
 * Starts the local server from stubs/ on a free loopback port and points the app's `app.server.url` at it, for each
 * test (`@get:Rule`) or for a whole class (`@ClassRule`); stops it and clears the setting afterwards.
 */
class LocalServerRule : ExternalResource() {
    private lateinit var server: LocalServer

    override fun before() {
        server = LocalServer.start(0)
        System.setProperty("app.server.url", server.baseUrl())
    }

    override fun after() {
        server.stop()
        System.clearProperty("app.server.url")
    }

    fun baseUrl(): String = server.baseUrl()

    /** Stops the server early, for a test of the app's unreachable-server path. */
    fun stop() = server.stop()
}
