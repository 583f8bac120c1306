package com.tech.downloader.di

import android.app.DownloadManager
import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import androidx.work.WorkManager
import app.download2.AppPrefs
import app.download2.DownloadRecordRepository
import app.download2.SearchHistoryRepository
import app.download2.VideoInfoRepository
import com.tech.downloader.db.DownloadRecordDatabase
import com.tech.downloader.db.MIGRATION_1_2
import com.tech.downloader.db.MIGRATION_1_3
import com.tech.downloader.db.MIGRATION_2_3
import com.tech.downloader.db.MIGRATION_5_6
import com.tech.downloader.db.MIGRATION_6_7
import com.tech.downloader.db.MIGRATION_7_8
import com.tech.downloader.db.MIGRATION_8_9
import com.tech.downloader.db.MIGRATION_9_10
import com.tech.downloader.db.SearchHistoryDatabase
import com.tech.downloader.db.VIDEO_INFO_MIGRATION_1_2
import com.tech.downloader.db.VIDEO_INFO_MIGRATION_2_3
import com.tech.downloader.db.VideoInfoDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dao.DownloadRecordDao
import dao.SearchHistoryDao
import dao.VideoInfoDao
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The stores (three Room databases and the UI_PREF preferences file), their repositories and the
 * system services the data jobs use.
 */
@Module
@InstallIn(SingletonComponent::class)
object DataModule {

    @Provides
    @Singleton
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences("UI_PREF", Context.MODE_PRIVATE)

    @Provides
    @Singleton
    fun provideAppPrefs(prefs: SharedPreferences): AppPrefs = AppPrefs(prefs)

    @Provides
    fun provideDownloadManager(@ApplicationContext context: Context): DownloadManager =
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    @Provides
    fun provideWorkManager(@ApplicationContext context: Context): WorkManager = WorkManager.getInstance(context)

    @Provides
    fun provideDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    @Singleton
    fun provideDownloadRecordDatabase(@ApplicationContext context: Context): DownloadRecordDatabase =
        Room.databaseBuilder(context, DownloadRecordDatabase::class.java, "download_record_database")
            .addMigrations(
                MIGRATION_1_2, MIGRATION_1_3, MIGRATION_2_3, MIGRATION_5_6, MIGRATION_6_7,
                MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10
            )
            .build()

    @Provides
    @Singleton
    fun provideVideoInfoDatabase(@ApplicationContext context: Context): VideoInfoDatabase =
        Room.databaseBuilder(context, VideoInfoDatabase::class.java, "video_info_database")
            .addMigrations(VIDEO_INFO_MIGRATION_1_2, VIDEO_INFO_MIGRATION_2_3)
            .build()

    @Provides
    @Singleton
    fun provideSearchHistoryDatabase(@ApplicationContext context: Context): SearchHistoryDatabase =
        Room.databaseBuilder(context, SearchHistoryDatabase::class.java, "search_history_database").build()

    @Provides
    fun provideDownloadRecordDao(db: DownloadRecordDatabase): DownloadRecordDao = db.DownloadRecordDao()

    @Provides
    fun provideVideoInfoDao(db: VideoInfoDatabase): VideoInfoDao = db.VideoInfoDao()

    @Provides
    fun provideSearchHistoryDao(db: SearchHistoryDatabase): SearchHistoryDao = db.SearchHistoryDao()

    @Provides
    @Singleton
    fun provideDownloadRecordRepository(
        dao: DownloadRecordDao,
        @ApplicationContext context: Context,
        dispatcher: CoroutineDispatcher
    ): DownloadRecordRepository = DownloadRecordRepository(dao, context, dispatcher)

    @Provides
    @Singleton
    fun provideVideoInfoRepository(dao: VideoInfoDao, dispatcher: CoroutineDispatcher): VideoInfoRepository =
        VideoInfoRepository(dao, dispatcher)

    @Provides
    @Singleton
    fun provideSearchHistoryRepository(dao: SearchHistoryDao, dispatcher: CoroutineDispatcher): SearchHistoryRepository =
        SearchHistoryRepository(dao, dispatcher)
}
