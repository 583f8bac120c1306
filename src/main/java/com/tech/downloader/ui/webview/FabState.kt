package com.tech.downloader.ui.webview

sealed class FabState {
    object Downloading : FabState()
    object Idle : FabState()
    object Converting : FabState()
}
