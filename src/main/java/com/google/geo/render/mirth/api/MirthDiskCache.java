package com.google.geo.render.mirth.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.google.android.apps.common.proguard.UsedByNative;

import java.io.Closeable;
import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * An SQLite-based disk cache. Entries in the cache are identified by a unique string key.
 * <p>
 * All SQLite operations are performed on a worker thread owned by this cache. The blocking
 * members of this cache should not be called from the main (UI) thread of your app.
 */
@UsedByNative
public class MirthDiskCache implements Closeable {
  /**
   * Average entry size assumed when the cache holds no entries, so a byte overshoot can still be
   * turned into a number of entries to trim.
   */
  private static final int DEFAULT_FILE_SIZE = 32768;
  /**
   * Extra entries trimmed on top of the overshoot, indexed by trimRound clamped to the last slot:
   * rounds 0 through 6 add 0, 1, 4, 12, 24, 48 and 96, and every later round adds 96.
   */
  private static final int[] trimSizes = {
      1 * 0, 1 * 1, 2 * 2, 3 * 4, 4 * 6, 6 * 8, 6 * 16
  };
  /**
   * In-memory mirror of SUM(size) and COUNT(*). It is loaded in openDatabase and afterwards only
   * changed through addToTotals on the worker thread, never re-read from disk.
   */
  private long totalSize;
  long entryCount;
  /**
   * 80 << 20 is 83,886,080 bytes; a write that leaves totalSize above this queues a trim.
   */
  long maxSize = 80 << 20; // 80MB disk space
  /**
   * Consecutive writes that ended over maxSize; a write that stays within it resets this to 0.
   */
  int trimRound = 0;

  final String cacheName;
  SQLiteDatabase database;
  DatabaseHelper dbHelper;
  // The table name is not templated right now.
  static final String table = "cache_entries";
  /**
   * One thread runs every job in submission order, so a non-blocking write is applied before any
   * later read, and database needs no locking.
   */
  private final ExecutorService executor = Executors.newSingleThreadExecutor();

  abstract class SubmitJob<V> implements Callable<V> {
    // A job is submitted to the worker thread as soon as it is constructed.
    // Call get() to wait for its result.
    private Future<V> future = executor.submit(this);

    /**
     * Any failure, including interruption or an exception thrown by call(), yields null, the same
     * result as a closed database.
     */
    public V get() {
      try {
        return future.get();
      } catch (Exception e) {
        return null;
      }
    }
  }

  /**
   * A job that runs within a SQLite transaction on the worker thread.
   *
   * Notes:
   * <ul>
   * <li>Constructing the job submits it without blocking.</li>
   * <li>If you need the result, call get() which blocks on a Future object.</li>
   * <li>If the database is not open, the job does nothing and yields null.</li>
   * </ul>
   */
  abstract class SQLiteTransactionJob<V> extends SubmitJob<V> {
    /**
     * Must call setTransactionSuccessful before returning, or endTransaction rolls the work back.
     */
    protected abstract V runTransaction();

    public V call() {
      if (database == null) {
        return null;
      }
      // endTransaction in finally means an exception rolls back, then reaches the caller of get()
      // as null.
      database.beginTransaction();
      try {
        return runTransaction();
      } finally {
        database.endTransaction();
      }
    }
  }

  // Creates the cache table and its indices.
  static void createTable(SQLiteDatabase db, final String table_name) {
    // Produces "CREATE TABLE cache_entries (id INTEGER PRIMARY KEY AUTOINCREMENT,key TEXT NOT
    // NULL,timestamp INTEGER,size INTEGER,data BLOB);". The unique key index built below is what
    // makes CONFLICT_REPLACE in writeEntryData replace an existing row.
    String statement = spaces("CREATE", "TABLE", table_name, parens(commas( //
    spaces("id", "INTEGER PRIMARY KEY AUTOINCREMENT"), //
        spaces("key", "TEXT", "NOT NULL"), //
        spaces("timestamp", "INTEGER"), //
        spaces("size", "INTEGER"), //
        spaces("data", "BLOB"))) //
    ) + ";";
    db.execSQL(statement);

    // Unique index on the key.
    statement = buildIndexSql(table_name, "key", "UNIQUE", "");
    db.execSQL(statement);

    // Ascending index on the timestamp.
    statement = buildIndexSql(table_name, "timestamp", "", "ASC");
    db.execSQL(statement);
  }

  public static String parens(String s) {
    return "(" + s + ")";
  }

  public static String spaces(String... words) {
    return listOf(" ", words);
  }

  public static String commas(String... words) {
    return listOf(",", words);
  }

  // Intersperse text and join into single string.
  public static String listOf(String separator, String... words) {
    // Empty words still get separators, so spaces("CREATE", "", "INDEX") gives "CREATE  INDEX",
    // which SQLite accepts.
    StringBuilder sb = new StringBuilder();
    boolean is_first = true;
    for (String word : words) {
      if (!is_first) {
        sb.append(separator);
      }
      sb.append(word);
      is_first = false;
    }
    return sb.toString();
  }

  // Opens and creates the cache database.
  static class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context, String db_name) {
      // Schema version 1 with an empty onUpgrade: raising the version leaves the existing table
      // unchanged.
      super(context, db_name, null, 1);
    }

    /**
     * Runs on every open, before onCreate.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
      // Turn off secure_delete.
      disablePragma(db, "secure_delete", false);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
      createTable(db, table);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      // Do nothing at the moment
    }
  }

  // Turns off a SQLite pragma by executing the appropriate PRAGMA statement.
  static void disablePragma(SQLiteDatabase db, final String name, boolean value) {
    String statement = spaces("PRAGMA", name + "=off") + ";";
    SQLiteStatement sql_statement = db.compileStatement(statement);
    try {
      sql_statement.simpleQueryForLong();
    } finally {
      sql_statement.close();
    }
  }

  /**
   * Total size and number of the entries in the disk cache.
   */
  @UsedByNative
  public static class Stats {

    /**
     * Annotated for native use; native code reads these fields, so keep their names.
     */
    @UsedByNative
    final long mTotalSize;
    @UsedByNative
    final long mCount;

    public Stats(long total_size, long count) {
      mTotalSize = total_size;
      mCount = count;
    }
  }

  /**
   * Creates a cache backed by the database with the given name.
   */
  public MirthDiskCache(String cache_name) {
    // Nothing is opened here. Until an OpenCacheJob has run, transaction jobs yield null, and
    // writes are dropped.
    cacheName = cache_name;
  }

  @UsedByNative
  public MirthDiskCacheEntryInfo[] checkEntries(final String[] keys) {
    // Blocks until the worker runs the lookup; null if the database is not open or the job failed.
    return new SQLiteTransactionJob<MirthDiskCacheEntryInfo[]>() {
      @Override
      protected MirthDiskCacheEntryInfo[] runTransaction() {
        return findEntries(keys);
      }
    }.get();
  }

  @UsedByNative
  public MirthDiskCacheEntryInfo checkEntry(final String key) {
    return new SQLiteTransactionJob<MirthDiskCacheEntryInfo>() {
      @Override
      protected MirthDiskCacheEntryInfo runTransaction() {
        return findEntry(key);
      }
    }.get();
  }

  private MirthDiskCacheEntryInfo findEntry(String key) {
    // Only existence matters, so the smallest column is fetched.
    Cursor cursor = queryColumns(key, wrapArray("id"));
    try {
      boolean exists = cursor.moveToFirst();
      database.setTransactionSuccessful();
      MirthDiskCacheEntryInfo info = new MirthDiskCacheEntryInfo();
      info.exists = exists;
      return info;
    } finally {
      cursor.close();
    }
  }

  /**
   * One placeholder per key, e.g. three keys give "key = ? OR key = ? OR key = ?".
   */
  private MirthDiskCacheEntryInfo[] findEntries(String[] keys) {
    final String[] columns = wrapArray("key");
    StringBuilder esc = new StringBuilder();
    esc.append("key = ?");
    for (int i = 1; i < keys.length; ++i) {
      esc.append(" OR key = ?");
    }
    Cursor cursor = database.query(table, columns, esc.toString(), keys, null, null, null, null);
    MirthDiskCacheEntryInfo[] info = new MirthDiskCacheEntryInfo[keys.length];
    // A duplicated key maps to its last position, so only that position is marked as existing.
    Map<String, Integer> keyIndices = new HashMap<String, Integer>(keys.length);
    for (int i = 0; i < keys.length; ++i) {
      info[i] = new MirthDiskCacheEntryInfo();
      keyIndices.put(keys[i], i);
    }
    try {
      while (cursor.moveToNext()) {
        int keyColumnIndex = cursor.getColumnIndex("key");
        Integer resultIndex = keyIndices.get(cursor.getString(keyColumnIndex));
        if (resultIndex != null) {
          info[resultIndex].exists = true;
        }
      }
      database.setTransactionSuccessful();
    } finally {
      cursor.close();
    }
    return info;
  }

  @UsedByNative
  public byte[] readEntry(final String key) {
    return new SQLiteTransactionJob<byte[]>() {
      @Override
      protected byte[] runTransaction() {
        return readData(key);
      }
    }.get();
  }

  /**
   * Null when the key is absent.
   */
  private byte[] readData(String key) {
    Cursor cursor = queryColumns(key, wrapArray("data"));
    try {
      byte[] result = null;
      if (cursor.moveToFirst()) {
        int data_column = cursor.getColumnIndex("data");
        result = cursor.getBlob(data_column);
      }
      database.setTransactionSuccessful();
      return result;
    } finally {
      cursor.close();
    }
  }

  /**
   * Returns true at once, whether or not the key exists or the database is open; updating a
   * missing key changes no row.
   */
  @UsedByNative
  public boolean touchEntry(final String key) {
    // This call will return without blocking.
    new SQLiteTransactionJob<Void>() {
      @Override
      protected Void runTransaction() {
        updateTimestamp(MirthDiskCache.this, key);
        return null;
      }
    };
    return true;
  }

  /**
   * Writes an entry to the disk cache.
   */
  @UsedByNative
  public boolean writeEntry(final String key, final byte[] data) {
    // This call will return without blocking.
    new SQLiteTransactionJob<Void>() {
      @Override
      protected Void runTransaction() {
        writeEntryData(MirthDiskCache.this, key, data);
        return null;
      }
    };
    return true;
  }

  /**
   * Writes an entry to the given disk cache inside a transaction.
   */
  static void writeEntryData(final MirthDiskCache cacheObject, final String key, byte[] data) {
    // data must be non-null. Runs inside the caller's transaction on the worker thread.
    ContentValues values = new ContentValues();
    values.put("key", key);
    values.put("timestamp", new Date().getTime());
    values.put("size", data.length);
    values.put("data", data);

    // Read before the replace, which drops the old row; -1 means the key is new.
    final long originalRowSize = cacheObject.getEntrySize(key);

    // Write (or replace) the data.
    long rowId = cacheObject.database.insertWithOnConflict(table, null, values,
        SQLiteDatabase.CONFLICT_REPLACE);
    // -1 means the insert failed; totals are left as they were.
    if (rowId != -1) {
      long sizeDifference;
      if (originalRowSize < 0) {
        // Previous entry didn't exist, so it's acceptable to blindly increment count
        sizeDifference = data.length;
        cacheObject.addToTotals(1, sizeDifference);
      } else {
        // Previous entry did exist; we want the increase/decrease in size, and don't increase
        // the count
        sizeDifference = data.length - originalRowSize;
        cacheObject.addToTotals(0, sizeDifference);
      }
      // Example: 1000 entries totalling 84,000,000 bytes average 84,000; a 200,000 byte write
      // gives 200,000 / 84,000 = 2, plus 1, plus 4 for trimRound 2, so 7 entries are trimmed.
      if (cacheObject.totalSize > cacheObject.maxSize) {
        // The number of records to trim is:
        // (sizeDifference / currentAverageRecordSize) + 1, a shrinking entry counting as no growth,
        // plus an amount that grows with the number of consecutive trim rounds.
        final int trimSize =
            (int) (Math.max(sizeDifference, 0)
                / (cacheObject.entryCount > 0 ? cacheObject.totalSize / cacheObject.entryCount
                    : DEFAULT_FILE_SIZE)) + 1
                + trimSizes[Math.min(cacheObject.trimRound, trimSizes.length - 1)];
        // Queued as its own job, so it runs after this transaction commits and after any jobs
        // already waiting.
        cacheObject.new SQLiteTransactionJob<Void>() {
          // Note this call will return without blocking.
          @Override
          protected Void runTransaction() {
            trimEntries(cacheObject, trimSize);
            return null;
          }
        };
      } else {
        cacheObject.trimRound = 0;
      }
    }
    // Committed even when the insert failed.
    cacheObject.database.setTransactionSuccessful();
  }

  /**
   * Trim the specified number of the oldest entries in the given database.
   */
  static void trimEntries(MirthDiskCache cacheObject, int toTrim) {
    // Find the size and count of the entries that will be deleted.
    long totalRemovedSize = cacheObject.sumOldestSizes(toTrim);
    // LIMIT cannot return more rows than exist, so the removed count is capped at entryCount to
    // keep totals in step with the delete.
    long totalRemovedCount = Math.min(toTrim, cacheObject.entryCount);

    // Now actually remove them
    String deleteStmtString = spaces("DELETE", "FROM", table, "WHERE", "key", "IN",
        parens(spaces("SELECT", "key", "FROM", table, "ORDER BY", "timestamp", "LIMIT",
            String.valueOf(toTrim)))) + ";";
    SQLiteStatement deleteStmt = cacheObject.database.compileStatement(deleteStmtString);

    try {
      deleteStmt.executeUpdateDelete();
    } finally {
      deleteStmt.close();
    }
    // Update our tracking of how big the cache is:
    cacheObject.addToTotals(-totalRemovedCount, -totalRemovedSize);
    cacheObject.database.setTransactionSuccessful();
    // Each trim in a row raises the extra amount trimmed by the next one.
    ++cacheObject.trimRound;
  }

  @UsedByNative
  public void removeEntry(final String key) {
    new SQLiteTransactionJob<Void>() {
      @Override
      protected Void runTransaction() {
        deleteEntry(MirthDiskCache.this, key);
        return null;
      }
    };
  }

  /**
   * Size is read before the delete; a missing key deletes nothing and leaves totals unchanged.
   */
  static void deleteEntry(MirthDiskCache cacheObject, String key) {
    long originalRowSize = cacheObject.getEntrySize(key);
    String whereClause = "key = ?";
    String whereArgs[] = {key};
    int rowsDeleted = cacheObject.database.delete(table, whereClause, whereArgs);
    if (rowsDeleted != 0) {
      cacheObject.addToTotals(-1, -originalRowSize);
    }
    cacheObject.database.setTransactionSuccessful();
  }

  @UsedByNative
  public void clear() {
    // A plain job, not a transaction, because it closes and deletes the database file. It returns
    // without waiting, and does nothing if the cache is not open.
    new SubmitJob<Void>() {
      @Override
      public Void call() {
        clearDatabase(MirthDiskCache.this);
        return null;
      }
    };
  }

  @UsedByNative
  public Stats getStats() {
    // Read without going through the worker, so queued writes and trims may not be counted yet.
    return new Stats(totalSize, entryCount);
  }

  /**
   * Closes the cache database.
   */
  @Override
  public void close() {
    // Blocks until every earlier job has run, then closes; jobs submitted afterwards yield null.
    new SubmitJob<Void>() {
      @Override
      public Void call() {
        closeDatabase();
        return null;
      }
    }.get();
  }

  private void closeDatabase() {
    if (database != null) {
      database.close();
      database = null;
    }
  }

  // Helper to the bulk trim function, looks up the total size of the given number of items
  // after ordering by timestamp.
  private long sumOldestSizes(int toTrim) {
    // "SELECT SUM(size) FROM (SELECT * FROM cache_entries ORDER BY timestamp LIMIT n) temp;". With
    // no rows SUM is NULL, which reads as 0.
    String selectSql = spaces("SELECT", "SUM(size)", "FROM",
        parens(spaces("SELECT", "*", "FROM", table, "ORDER BY", "timestamp", "LIMIT",
            String.valueOf(toTrim))), "temp") + ";";
    SQLiteStatement selectStmt = database.compileStatement(selectSql);
    try {
      return selectStmt.simpleQueryForLong();
    } finally {
      selectStmt.close();
    }
  }

  // Helper function for simple incrementing of the total size and counter.
  private void addToTotals(long amountCount, long amountSize) {
    // Only called on the worker thread.
    totalSize += amountSize;
    entryCount += amountCount;
  }

  // Update only the timestamp for the supplied entry.
  static void updateTimestamp(MirthDiskCache diskCacheObject, final String key) {
    ContentValues values = new ContentValues();
    values.put("timestamp", new Date().getTime());
    String whereClause = "key = ?";
    String whereArgs[] = {key};
    // A fresh timestamp moves the entry to the back of the trim order.
    diskCacheObject.database.update(table, values, whereClause, whereArgs);
    diskCacheObject.database.setTransactionSuccessful();
  }

  /** Opens the cache database if it is not open yet. */
  static boolean openCache(MirthDiskCache cacheObject, Context context) {
    // Only the first call opens the database; later calls ignore their context. Always returns
    // true.
    if (cacheObject.database == null) {
      cacheObject.dbHelper = new DatabaseHelper(context, cacheObject.cacheName);
      cacheObject.openDatabase();
    }
    return true;
  }

  /** Clears the cache database in place on an open cache. */
  static void clearDatabase(final MirthDiskCache cacheObject) {
    // Close the database, delete it, then reopen it.
    if (cacheObject.database != null) {
      // The path is taken first because closeDatabase clears database. Reopening recreates the
      // table through onCreate and reloads the totals as 0.
      String path = cacheObject.database.getPath();
      cacheObject.closeDatabase();
      SQLiteDatabase.deleteDatabase(new File(path));
      cacheObject.openDatabase();
    }
  }


  final void openDatabase() {
    // dbHelper must already be set by openCache. Totals are recomputed from disk because no
    // earlier in-memory values survive a reopen.
    database = dbHelper.getWritableDatabase();
    // Initialize the stats
    totalSize = sumSizes();
    entryCount = countEntries();
  }

  // Returns the stored size of the entry, or -1 if there is no such entry.
  private long getEntrySize(String key) {
    Cursor cursor = queryColumns(key, wrapArray("size"));
    try {
      long result = -1;
      if (cursor.moveToFirst()) {
        int data_column = cursor.getColumnIndex("size");
        result = cursor.getLong(data_column);
      }
      return result;
    } finally {
      cursor.close();
    }
  }

  private long countEntries() {
    String selectSql = spaces("SELECT", "COUNT(*)", "FROM", table) + ";";
    SQLiteStatement selectStmt = database.compileStatement(selectSql);
    try {
      return selectStmt.simpleQueryForLong();
    } finally {
      selectStmt.close();
    }
  }

  private long sumSizes() {
    String selectSql = spaces("SELECT", "SUM", parens("size"), "FROM", table) + ";";
    SQLiteStatement selectStmt = database.compileStatement(selectSql);
    try {
      return selectStmt.simpleQueryForLong();
    } finally {
      selectStmt.close();
    }
  }

  // Allows performing a search for a particular key in the cache table with specific columns.
  private Cursor queryColumns(String key, String[] columns) {
    // The key is bound as an argument, never spliced into the SQL.
    return database.query(table, columns, "key = ?", new String[] {key}, null, null, null, null);
  }

  // Helper function to allow inlined creation of arrays of strings.
  private static String[] wrapArray(String value) {
    return new String[] {value};
  }

  // This creates the SQL necessary to create an index over a table with the given values.
  private static String buildIndexSql(final String table_name, final String field_name,
      final String unique, final String sort_asc_desc) {
    // E.g. "CREATE UNIQUE INDEX cache_entries_by_key ON cache_entries (key );" and "CREATE  INDEX
    // cache_entries_by_timestamp ON cache_entries (timestamp ASC);".
    return spaces("CREATE", unique, "INDEX", table_name + "_by_" + field_name, "ON",
        table_name, parens(spaces(field_name, sort_asc_desc))) + ";";
  }
}
