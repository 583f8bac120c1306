/*
 * Room data-access implementation that stores VideoInfo rows in video_info_table and reads them
 * back. Writes go through the insertion adapter built in the constructor, which binds each entity
 * field to a positional parameter and turns the format list into a string. Reads map each cursor
 * row back into a VideoInfo and decode that string with the shared VideoFormatConverter. insert
 * and trimToLimit run inside a write transaction via CoroutinesRoom.execute, observeAll re-runs
 * its query whenever the table changes, and getByOriginUrl returns the first matching row or null.
 */
package com.tech.downloader.db;

import ad.z_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import json.a_2;

import com.tech.downloader.vo.VideoFormat;
import com.tech.downloader.vo.VideoInfo;

import data.VideoFormatConverter;
import data.VideoInfoDao;

import dg.c_2;

import gd.n_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import nc.s_2;

import rc.d_2;

import rf.f_2;

import analytics.flurry.b_2;

public final class VideoInfoDaoImpl implements VideoInfoDao {
    /**
     * Decodes the stored videoFormats string in both read paths; the insert binding only checks
     * that it is present and encodes the list inline.
     */
    public final VideoFormatConverter __videoFormatConverter = new VideoFormatConverter();

    public final RoomDatabase __db;

    /**
     * Built once in the constructor and reused for every insert; it takes its SQL from createQuery
     * and fills the parameters through bind.
     */
    public final EntityInsertionAdapter<VideoInfo> __insertionAdapterOfVideoInfo;

    /**
     * Shared delete statement for trimToLimit; callers must acquire it and release it after use so
     * the compiled statement can be reused.
     */
    public final SharedSQLiteStatement __preparedStmtOfTrimToLimit;

    /**
     * Builds the insertion adapter and the trim statement against the given database; each
     * supplies its SQL through createQuery.
     */
    public VideoInfoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfVideoInfo = new EntityInsertionAdapter<VideoInfo>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a row that clashes on the table's primary key or a
                // unique index is deleted and the new row written in its place, instead of the
                // insert failing with a constraint error.
                return "INSERT OR REPLACE INTO `video_info_table` (`originUrl`,`title`,`description`,`duration`,`resolution`,`fileExtension`,`thumbnail`,`videoFormats`,`addTimestamp`,`expireTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, VideoInfo entity) {
                // Parameter indices 1 to 10 follow the column order in createQuery; reordering
                // either side without the other would write values into the wrong columns. Null
                // strings are bound as SQL NULL.
                if (entity.getOriginUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getOriginUrl());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDescription());
                }
                // duration and addTimestamp are primitives, so they are always bound and never
                // stored as NULL.
                statement.bindLong(4, entity.getDuration());
                if (entity.getResolution() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getResolution());
                }
                if (entity.getFileExtension() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getFileExtension());
                }
                if (entity.getThumbnail() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getThumbnail());
                }
                final VideoFormatConverter converter = __videoFormatConverter;
                final List<VideoFormat> videoFormats = entity.getVideoFormats();
                Objects.requireNonNull(converter);
                // Encode the format list to a string with the serializer for List<VideoFormat>
                final a_2 stringFormat = a_2.d;
                final c_2 module = stringFormat.a();
                final n_2 elementType = n_2.c.a(z_2.d(VideoFormat.class));
                // The resulting string goes into the videoFormats column and is the text the
                // readers later hand to toVideoFormats.
                final String _tmp = stringFormat.c(b_2.v(module, z_2.a.h(z_2.a(List.class), Collections.singletonList(elementType), true)),
                        videoFormats);
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp);
                }
                statement.bindLong(9, entity.getAddTimestamp());
                if (entity.getExpireTime() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getExpireTime());
                }
            }
        };
        this.__preparedStmtOfTrimToLimit = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Keeps the rows whose addTimestamp is among the 50 newest timestamps and deletes
                // the rest; for example, with 53 rows of distinct timestamps the 3 oldest go. Rows
                // are matched by timestamp, so a row sharing a timestamp with a kept one also
                // survives, and the table can end with more than 50 rows.
                final String _query = "DELETE FROM video_info_table WHERE addTimestamp NOT IN (SELECT addTimestamp FROM video_info_table ORDER BY addTimestamp DESC LIMIT 50)";
                return _query;
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM video_info_table";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final VideoInfo e, final d_2<? super s_2> continuation) {
        // The true flag makes Room run the callable in its transaction context; the explicit begin
        // and end then wrap the single insert.
        return CoroutinesRoom.execute(__db, true, new Callable<s_2>() {
            @Override
            public s_2 call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfVideoInfo.insert(e);
                    // Marking success before endTransaction commits the insert; if insert throws,
                    // this is skipped and the finally block rolls the transaction back.
                    __db.setTransactionSuccessful();
                    return s_2.a;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object trimToLimit(final d_2<? super s_2> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<s_2>() {
            @Override
            public s_2 call() throws Exception {
                // Acquired before the transaction and released in finally after endTransaction, so
                // the shared statement is handed back even when the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfTrimToLimit.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return s_2.a;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfTrimToLimit.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public f_2<List<VideoInfo>> observeAll() {
        // Newest rows first, the same order trimToLimit uses to choose which rows to keep.
        final String _sql = "SELECT * FROM video_info_table ORDER BY addTimestamp DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Listing video_info_table makes Room re-run the callable and emit a fresh list each time
        // that table is invalidated by a write such as insert or trimToLimit; the query object is
        // kept across all runs rather than released after each.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"video_info_table"}, new Callable<List<VideoInfo>>() {
            @Override
            public List<VideoInfo> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name on every run, so the loop below does
                    // not depend on the table's column order; a missing column throws instead of
                    // reading the wrong field.
                    final int _cursorIndexOfOriginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originUrl");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
                    final int _cursorIndexOfFileExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "fileExtension");
                    final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                    final int _cursorIndexOfVideoFormats = CursorUtil.getColumnIndexOrThrow(_cursor, "videoFormats");
                    final int _cursorIndexOfAddTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "addTimestamp");
                    final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
                    // Sized from the row count so the list does not grow while filling; an empty
                    // table yields an empty list, not null.
                    final List<VideoInfo> _result = new ArrayList<VideoInfo>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final VideoInfo _item;
                        final String _tmpOriginUrl;
                        if (_cursor.isNull(_cursorIndexOfOriginUrl)) {
                            _tmpOriginUrl = null;
                        } else {
                            _tmpOriginUrl = _cursor.getString(_cursorIndexOfOriginUrl);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final int _tmpDuration;
                        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        final String _tmpResolution;
                        if (_cursor.isNull(_cursorIndexOfResolution)) {
                            _tmpResolution = null;
                        } else {
                            _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                        }
                        final String _tmpFileExtension;
                        if (_cursor.isNull(_cursorIndexOfFileExtension)) {
                            _tmpFileExtension = null;
                        } else {
                            _tmpFileExtension = _cursor.getString(_cursorIndexOfFileExtension);
                        }
                        final String _tmpThumbnail;
                        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                            _tmpThumbnail = null;
                        } else {
                            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfVideoFormats)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfVideoFormats);
                        }
                        final List<VideoFormat> _tmpVideoFormats;
                        // A NULL videoFormats column passes null to the converter, and whatever it
                        // returns becomes the entity's list.
                        _tmpVideoFormats = __videoFormatConverter.toVideoFormats(_tmp);
                        final long _tmpAddTimestamp;
                        _tmpAddTimestamp = _cursor.getLong(_cursorIndexOfAddTimestamp);
                        final String _tmpExpireTime;
                        if (_cursor.isNull(_cursorIndexOfExpireTime)) {
                            _tmpExpireTime = null;
                        } else {
                            _tmpExpireTime = _cursor.getString(_cursorIndexOfExpireTime);
                        }
                        // Arguments follow the VideoInfo constructor order, which matches the
                        // column order in the insert query.
                        _item = new VideoInfo(_tmpOriginUrl,_tmpTitle,_tmpDescription,_tmpDuration,_tmpResolution,_tmpFileExtension,_tmpThumbnail,_tmpVideoFormats,_tmpAddTimestamp,_tmpExpireTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The query object is reused for every emission, so it goes back to Room's pool
                // only when this callable is garbage-collected.
                _statement.release();
            }
        });
    }

    @Override
    public Object getByOriginUrl(final String url, final d_2<? super VideoInfo> continuation) {
        final String _sql = "SELECT * FROM video_info_table WHERE originUrl = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null url binds SQL NULL, and originUrl = NULL is never true in SQL, so a null argument
        // finds no row and the method resolves to null.
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        // Lets the running query be cancelled through this signal when the calling coroutine is
        // cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<VideoInfo>() {
            @Override
            public VideoInfo call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfOriginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originUrl");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
                    final int _cursorIndexOfFileExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "fileExtension");
                    final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                    final int _cursorIndexOfVideoFormats = CursorUtil.getColumnIndexOrThrow(_cursor, "videoFormats");
                    final int _cursorIndexOfAddTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "addTimestamp");
                    final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
                    final VideoInfo _result;
                    // Only the first matching row is read; if several rows share the url the rest
                    // are ignored, and no match gives a null result.
                    if (_cursor.moveToFirst()) {
                        final String _tmpOriginUrl;
                        if (_cursor.isNull(_cursorIndexOfOriginUrl)) {
                            _tmpOriginUrl = null;
                        } else {
                            _tmpOriginUrl = _cursor.getString(_cursorIndexOfOriginUrl);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final int _tmpDuration;
                        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        final String _tmpResolution;
                        if (_cursor.isNull(_cursorIndexOfResolution)) {
                            _tmpResolution = null;
                        } else {
                            _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                        }
                        final String _tmpFileExtension;
                        if (_cursor.isNull(_cursorIndexOfFileExtension)) {
                            _tmpFileExtension = null;
                        } else {
                            _tmpFileExtension = _cursor.getString(_cursorIndexOfFileExtension);
                        }
                        final String _tmpThumbnail;
                        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                            _tmpThumbnail = null;
                        } else {
                            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfVideoFormats)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfVideoFormats);
                        }
                        final List<VideoFormat> _tmpVideoFormats;
                        _tmpVideoFormats = __videoFormatConverter.toVideoFormats(_tmp);
                        final long _tmpAddTimestamp;
                        _tmpAddTimestamp = _cursor.getLong(_cursorIndexOfAddTimestamp);
                        final String _tmpExpireTime;
                        if (_cursor.isNull(_cursorIndexOfExpireTime)) {
                            _tmpExpireTime = null;
                        } else {
                            _tmpExpireTime = _cursor.getString(_cursorIndexOfExpireTime);
                        }
                        _result = new VideoInfo(_tmpOriginUrl,_tmpTitle,_tmpDescription,_tmpDuration,_tmpResolution,_tmpFileExtension,_tmpThumbnail,_tmpVideoFormats,_tmpAddTimestamp,_tmpExpireTime);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Unlike observeAll, this one-shot query releases its statement as soon as the
                    // cursor is closed.
                    _statement.release();
                }
            }
        }, continuation);
    }
}
