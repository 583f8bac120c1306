/*
 * Sends one-off highlight requests, each a String and two Ints, to a single collector through a
 * rendezvous channel. Each value is consumed once, and the send suspends in viewModelScope until
 * it is collected.
 */
package com.tech.downloader.ui.download

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class FromModViewModel : ViewModel() {

    private val _highlightRecord = Channel<Triple<String, Int, Int>>()
    val highlightRecord = _highlightRecord.receiveAsFlow()

    fun setHighlightRecord(value: Triple<String, Int, Int>): Job =
        viewModelScope.launch {
            _highlightRecord.send(value)
        }

}
