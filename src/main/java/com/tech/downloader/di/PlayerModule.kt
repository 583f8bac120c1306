package com.tech.downloader.di

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ServiceScoped

/**
 * The music service's player and the data source its media sources read files through. Both live
 * as long as the service, which releases the player in onDestroy.
 */
@Module
@InstallIn(ServiceComponent::class)
object PlayerModule {

    @ServiceScoped
    @Provides
    fun provideExoPlayer(@ApplicationContext context: Context): SimpleExoPlayer =
        SimpleExoPlayer.Builder(context)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                    .setUsage(C.USAGE_MEDIA)
                    .build(),
                true
            )
            .build()

    @ServiceScoped
    @Provides
    fun provideDataSourceFactory(@ApplicationContext context: Context): DataSource.Factory =
        DefaultDataSource.Factory(context)
}
