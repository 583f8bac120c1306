package com.tech.downloader

import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import com.tech.downloader.databinding.ItemSearchHistoryBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingTest {
    @Test
    fun bindingInflatesItsLinkedLayout() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val binding = ItemSearchHistoryBinding.inflate(inflater)
        binding.itemTextTitle.text = "title"
        assertSame(binding.itemTextTitle, binding.root.findViewById(com.tech.downloader.ytmp3.R.id.item_text_title))
        assertEquals("title", binding.itemTextTitle.text.toString())
    }
}
