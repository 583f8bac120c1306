package com.tech.downloader.di

import android.content.Context
import app.download2.DownloadRepository
import com.yausername.youtubedl_android.YoutubeDL
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

/** yt-dlp and the repository that parses links and enqueues downloads with it. */
@Module
@InstallIn(SingletonComponent::class)
object DownloadModule {

    @Provides
    fun provideYoutubeDL(): YoutubeDL = YoutubeDL.getInstance()

    @Provides
    @Singleton
    fun provideDownloadRepository(
        @ApplicationContext context: Context,
        ytDl: YoutubeDL,
        dispatcher: CoroutineDispatcher
    ): DownloadRepository = DownloadRepository(context, ytDl, dispatcher)
}
