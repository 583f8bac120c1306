package com.tech.downloader.di

import ads.AdEnvironment
import ads.AdRefreshController
import ads.AppExitAdController
import ads.ClipboardNativeAdHelper
import ads.DefaultFilePlayAdHelper
import ads.FilePlayAdHelper
import ads.HomeTabNativeAdHelper
import ads.PreloadAdHelper
import ads.SplashAdHelper
import android.content.Context
import app.download2.AdConfigRepository
import app.download2.AppPrefs
import com.tech.downloader.advertisement.loader.AdDispatcher
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The ad placements' helpers, one per app: the screen that binds and preloads a placement and the
 * screen that shows it reach the same helper, and the dispatcher keeps one manager per placement.
 */
@Module
@InstallIn(SingletonComponent::class)
object AdModule {

    @Provides
    @Singleton
    fun provideAdConfigRepository(): AdConfigRepository = AdConfigRepository()

    @Provides
    @Singleton
    fun provideAdDispatcher(@ApplicationContext context: Context): AdDispatcher = AdDispatcher(context)

    @Provides
    @Singleton
    fun provideAdEnvironment(@ApplicationContext context: Context, prefs: AppPrefs): AdEnvironment =
        AdEnvironment(context, prefs)

    @Provides
    @Singleton
    fun provideSplashAdHelper(dispatcher: AdDispatcher, config: AdConfigRepository, prefs: AppPrefs): SplashAdHelper =
        SplashAdHelper(dispatcher, config, prefs)

    @Provides
    @Singleton
    fun providePreloadAdHelper(dispatcher: AdDispatcher, config: AdConfigRepository, prefs: AppPrefs): PreloadAdHelper =
        PreloadAdHelper(dispatcher, config, prefs)

    @Provides
    @Singleton
    fun provideFilePlayAdHelper(dispatcher: AdDispatcher, config: AdConfigRepository, prefs: AppPrefs): FilePlayAdHelper =
        FilePlayAdHelper(dispatcher, config, prefs)

    @Provides
    @Singleton
    fun provideDefaultFilePlayAdHelper(
        dispatcher: AdDispatcher, config: AdConfigRepository, prefs: AppPrefs
    ): DefaultFilePlayAdHelper = DefaultFilePlayAdHelper(dispatcher, config, prefs)

    @Provides
    @Singleton
    fun provideHomeTabNativeAdHelper(
        dispatcher: AdDispatcher, config: AdConfigRepository, prefs: AppPrefs
    ): HomeTabNativeAdHelper = HomeTabNativeAdHelper(dispatcher, config, prefs)

    @Provides
    @Singleton
    fun provideClipboardNativeAdHelper(
        dispatcher: AdDispatcher, config: AdConfigRepository, prefs: AppPrefs
    ): ClipboardNativeAdHelper = ClipboardNativeAdHelper(dispatcher, config, prefs)

    @Provides
    @Singleton
    fun provideAppExitAdController(
        dispatcher: AdDispatcher, config: AdConfigRepository, prefs: AppPrefs
    ): AppExitAdController = AppExitAdController(dispatcher, config, prefs)

    @Provides
    @Singleton
    fun provideAdRefreshController(
        dispatcher: AdDispatcher, config: AdConfigRepository, prefs: AppPrefs
    ): AdRefreshController = AdRefreshController(dispatcher, config, prefs)
}
