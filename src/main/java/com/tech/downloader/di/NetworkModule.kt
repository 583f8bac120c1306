package com.tech.downloader.di

import android.content.Context
import api.HomePageApi
import api.SearchSuggestApi
import app.api.FeedbackApi
import app.download2.FeedbackRepository
import app.download2.HomeTabSourceRepository
import app.download2.SearchSuggestRepository
import app.xmlconverter.XmlConverterFactory
import com.squareup.moshi.Moshi
import com.tech.downloader.ServerConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.OkHttpClient
import org.simpleframework.xml.core.Persister
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The Retrofit clients of the app's servers; every base URL is [ServerConfig.baseUrl].
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    @Provides
    @Singleton
    fun provideMoshi(): Moshi = Moshi.Builder().build()

    @Provides
    @Singleton
    fun provideHomePageApi(client: OkHttpClient, moshi: Moshi): HomePageApi = Retrofit.Builder()
        .baseUrl(ServerConfig.baseUrl)
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(HomePageApi::class.java)

    @Suppress("DEPRECATION")
    @Provides
    @Singleton
    fun provideSearchSuggestApi(client: OkHttpClient): SearchSuggestApi = Retrofit.Builder()
        .baseUrl(ServerConfig.baseUrl)
        .client(client)
        .addConverterFactory(XmlConverterFactory(Persister(), true))
        .build()
        .create(SearchSuggestApi::class.java)

    @Provides
    @Singleton
    fun provideFeedbackApi(client: OkHttpClient): FeedbackApi = Retrofit.Builder()
        .baseUrl(ServerConfig.baseUrl)
        .client(client)
        .build()
        .create(FeedbackApi::class.java)

    @Provides
    fun provideHomeTabSourceRepository(api: HomePageApi, dispatcher: CoroutineDispatcher) =
        HomeTabSourceRepository(api, dispatcher)

    @Provides
    fun provideSearchSuggestRepository(api: SearchSuggestApi, dispatcher: CoroutineDispatcher) =
        SearchSuggestRepository(api, dispatcher)

    @Provides
    fun provideFeedbackRepository(api: FeedbackApi, @ApplicationContext context: Context) =
        FeedbackRepository(api, context)
}
