/*
 * Defines Room migrations that bring tables already on a device up to newer schema versions by
 * running raw SQL on the database Room passes in. Most steps add one NOT NULL column with a
 * default so existing rows stay valid; one rebuilds the download table to change its key, and one
 * empties the video info table. The VIDEO_INFO steps reuse version numbers 1 to 3, so they belong
 * only with the video info database.
 */
package com.tech.downloader.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_1_2: Migration = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE download_record_table ADD COLUMN isFromIntent INTEGER NOT NULL DEFAULT(0)"
        )
    }
}
/**
 * Goes from 1 straight to 3 by replaying MIGRATION_1_2 and then adding pauseCount, leaving the
 * same columns as running 1-to-2 and 2-to-3 in turn.
 */
val MIGRATION_1_3: Migration = object : Migration(1, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        MIGRATION_1_2.migrate(database)
        database.execSQL(
            "ALTER TABLE download_record_table ADD COLUMN pauseCount INTEGER NOT NULL DEFAULT(0)"
        )
    }
}

val MIGRATION_2_3: Migration = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE download_record_table ADD COLUMN pauseCount INTEGER NOT NULL DEFAULT(0)"
        )
    }
}

val MIGRATION_5_6: Migration = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE download_record_table ADD COLUMN downloadFrom TEXT NOT NULL DEFAULT ''"
        )
    }
}

/**
 * SQLite's ALTER TABLE cannot change a primary key, so a new table is created whose key joins url,
 * formatId, videoHeightSize and abr.
 */
val MIGRATION_6_7: Migration = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS download_record_table_new (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, " +
                    "`addTimestamp` INTEGER NOT NULL, `progress` REAL NOT NULL, `status` INTEGER NOT NULL, `formatId` TEXT NOT NULL, " +
                    "`videoHeightSize` TEXT NOT NULL, `abr` INTEGER NOT NULL, `fileExtension` TEXT NOT NULL, `processId` TEXT NOT NULL, " +
                    "`isFromIntent` INTEGER NOT NULL, `pauseCount` INTEGER NOT NULL, `downloadFrom` TEXT NOT NULL, " +
                    "PRIMARY KEY(`url`,`formatId`,`videoHeightSize`,`abr`))"
        )
        // Copies every row over, filling abr from the old asr column; two rows that share all four
        // key values would make this INSERT fail.
        database.execSQL(
            "INSERT INTO download_record_table_new (`url`, `title`, `thumbnail`, `addTimestamp`, `progress`, `status`, `formatId`, " +
                    "`videoHeightSize`, `abr`, `fileExtension`, `processId`, `isFromIntent`, `pauseCount`, `downloadFrom`) " +
                    "SELECT `url`, `title`, `thumbnail`, `addTimestamp`, `progress`, `status`, `formatId`, " +
                    "`videoHeightSize`, `asr`, `fileExtension`, `processId`, `isFromIntent`, `pauseCount`, `downloadFrom` FROM download_record_table"
        )
        // Dropping only after the copy keeps the data, and the rename gives Room the table name it
        // expects.
        database.execSQL("DROP TABLE download_record_table")
        database.execSQL("ALTER TABLE download_record_table_new RENAME TO download_record_table")
    }
}

val MIGRATION_7_8: Migration = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE download_record_table ADD COLUMN duration INTEGER NOT NULL DEFAULT(0)"
        )
    }
}

val MIGRATION_8_9: Migration = object : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE download_record_table ADD COLUMN fileFolder TEXT NOT NULL DEFAULT('')"
        )
        database.execSQL(
            "ALTER TABLE download_record_table ADD COLUMN fileName TEXT NOT NULL DEFAULT('')"
        )
    }
}

/**
 * Rows that already exist get hasPlayed = 1 from the default.
 */
val MIGRATION_9_10: Migration = object : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE download_record_table ADD COLUMN hasPlayed INTEGER NOT NULL DEFAULT(1)"
        )
    }
}

/**
 * Changes no columns; it deletes all rows, so every video info entry is lost on upgrade from
 * version 1.
 */
val VIDEO_INFO_MIGRATION_1_2: Migration = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DELETE FROM video_info_table")
    }
}

val VIDEO_INFO_MIGRATION_2_3: Migration = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE video_info_table ADD COLUMN expireTime TEXT NOT NULL DEFAULT ''"
        )
    }
}
