/*
 * Stores per-account file and folder records in a local SQLite database with two tables,
 * table_file and table_folder. Data access goes through static methods that share the static
 * instance helper and are synchronized on the class, so only one of them runs at a time. Reads,
 * deletes and the update first make sure the helper exists, run their statement, map any cursor
 * rows to FileBean or FolderBean objects, then close the database, which the next
 * getWritableDatabase call reopens. These all filter on user_id equal to AppUtils.getAccountName,
 * so rows inserted with a different user_id in their bean never show up for the current account.
 */
package app.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmebex.libcore.bean.FileBean;
import com.jalmebex.libcore.bean.FolderBean;

import app.base.AppManager;
import app.util.AppUtils;

import java.util.ArrayList;

public class FileDbHelper extends SQLiteOpenHelper {
    /**
     * Database file name inside the app's private database directory; changing it starts a new
     * empty database instead of reading the existing one.
     */
    private static final String DBNAME = "cq_fl_xyxj.db";
    /**
     * Schema version given to SQLiteOpenHelper; raising it makes Android call onUpgrade for
     * databases already on the device instead of onCreate.
     */
    private static final int VERSION = 2;
    /**
     * Shared helper used by every static method; replaced by init and by openDatabase when null.
     */
    public static FileDbHelper instance;

    public FileDbHelper(@Nullable Context context) {
        super(context, DBNAME, null, VERSION);
    }

    public static void init(Context context) {
        instance = new FileDbHelper(context);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only when the database file is first created; both statements use if not exists, so
        // rerunning them on existing tables does nothing.
        sqLiteDatabase.execSQL(getFileTableSql());
        sqLiteDatabase.execSQL(getFolderTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }

    public final String getFolderTableSql() {
        // folder_id is unique, so a second folder with the same id fails to insert and
        // insertFolder returns an empty string; SQLite still allows several rows whose id is null.
        return "create table if not exists table_folder (" +
                "folder_id varchar(255) unique," +
                "folder_name varchar(255)," +
                "folder_cover varchar(255)," +
                "folder_tag varchar(255)," +
                "folder_path varchar(255)," +
                "create_time integer default 0," +
                "modify_time integer default 0," +
                "delete_time integer default 0," +
                "user_id varchar(255)," +
                "other_remarks varchar(255))";
    }

    public final String getFileTableSql() {
        // Times and sizes are integer columns defaulting to 0, yet cursorToFiles reads them back
        // as strings; file_id is unique across all accounts, not per user.
        return "create table if not exists table_file (" +
                "file_id varchar(255) unique," +
                "file_name varchar(255)," +
                "file_cover varchar(255)," +
                "file_extension varchar(255)," +
                "file_size integer default 0," +
                "file_folder_id varchar(255)," +
                "file_folder_path varchar(255)," +
                "service_path varchar(255)," +
                "create_time integer default 0," +
                "modify_time integer default 0," +
                "delete_time integer default 0," +
                "user_id varchar(255)," +
                "file_type integer," +
                "other_remarks varchar(255))";
    }

    /**
     * Returns one page of the current account's files in a folder, sorted by creation time, with
     * pages counted from 1; any exception yields an empty list.
     */
    @SuppressLint("Range")
    @NonNull
    public synchronized static ArrayList<FileBean> queryFilesPagedByFolder(String folderId, boolean isAsc, int page, int pageSize) {
        try {
            openDatabase();
            String useSql = "SELECT * FROM table_file WHERE user_id=? and file_folder_id=?";
            if (isAsc) {
                useSql += " ORDER BY create_time ASC ";
            } else {
                useSql += " ORDER BY create_time DESC ";
            }
            // Offset is (page - 1) * pageSize: page 3 with size 20 gives LIMIT 20 Offset 40, rows
            // 41 to 60. Page 0 gives a negative offset, which SQLite treats as 0. Both values are
            // ints, so no string enters the SQL text here.
            useSql += " LIMIT " + pageSize + " Offset " + (page - 1) * pageSize;
            SQLiteDatabase db = instance.getWritableDatabase();
            Cursor cursor = db.rawQuery(useSql, new String[]{AppUtils.getAccountName(), folderId});
            ArrayList<FileBean> allFileList = cursorToFiles(cursor, new ArrayList<>());
            closeDatabase();
            return allFileList;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    @SuppressLint("Range")
    @NonNull
    public synchronized static ArrayList<FileBean> queryFilesPagedByType(String fileType, boolean isAsc, int page, int pageSize) {
        try {
            openDatabase();
            // file_type is an integer column but the type is bound as text; SQLite applies the
            // column's integer affinity to the bound value, so "2" matches a stored 2.
            String useSql = "SELECT * FROM table_file WHERE user_id=? and file_type=?";
            if (isAsc) {
                useSql += " ORDER BY create_time ASC ";
            } else {
                useSql += " ORDER BY create_time DESC ";
            }
            useSql += " LIMIT " + pageSize + " Offset " + (page - 1) * pageSize;
            SQLiteDatabase db = instance.getWritableDatabase();
            Cursor cursor = db.rawQuery(useSql, new String[]{AppUtils.getAccountName(), fileType});
            ArrayList<FileBean> allFileList = cursorToFiles(cursor, new ArrayList<>());
            closeDatabase();
            return allFileList;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    @SuppressLint("Range")
    @NonNull
    public synchronized static ArrayList<FileBean> queryFilesByFolder(String folderId) {
        // Unlike the paged variant there is no try block here, so a database error reaches the
        // caller.
        openDatabase();
        SQLiteDatabase db = instance.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM table_file WHERE user_id=? and file_folder_id=?", new String[]{AppUtils.getAccountName(), folderId});
        ArrayList<FileBean> allFileList = cursorToFiles(cursor, new ArrayList<>());
        closeDatabase();
        return allFileList;
    }

    @SuppressLint("Range")
    @NonNull
    public synchronized static ArrayList<FolderBean> queryAllFolders() {
        openDatabase();
        SQLiteDatabase db = instance.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM table_folder WHERE user_id=?", new String[]{AppUtils.getAccountName()});
        ArrayList<FolderBean> allFolderList = cursorToFolders(cursor, new ArrayList<>());
        closeDatabase();
        return allFolderList;
    }

    @SuppressLint("Range")
    @NonNull
    public synchronized static ArrayList<FolderBean> queryFoldersByTag(String tag) {
        openDatabase();
        Cursor cursor = instance.getWritableDatabase().rawQuery("SELECT * FROM table_folder WHERE user_id=? and folder_tag=?", new String[]{AppUtils.getAccountName(), tag});
        ArrayList<FolderBean> folderList = cursorToFolders(cursor, new ArrayList<>());
        closeDatabase();
        return folderList;
    }

    /**
     * Returns a list although folder_id is unique, so it holds at most one folder; an empty list
     * means this account has none with that id.
     */
    @SuppressLint("Range")
    @NonNull
    public synchronized static ArrayList<FolderBean> queryFolderById(String folderId) {
        openDatabase();
        Cursor cursor = instance.getWritableDatabase().rawQuery("SELECT * FROM table_folder WHERE user_id=? and folder_id=?", new String[]{AppUtils.getAccountName(), folderId});
        ArrayList<FolderBean> folderList = cursorToFolders(cursor, new ArrayList<>());
        closeDatabase();
        return folderList;
    }

    /**
     * Does not call openDatabase, so instance must already be set; if it is null the exception is
     * caught and an empty string returned. The row's owner comes from bean.getUser_id, not from
     * the current account name.
     */
    public synchronized static String insertFile(FileBean bean) {
        try {
            ContentValues values = new ContentValues();
            values.put("file_id", bean.getFile_id());
            values.put("file_cover", bean.getFile_cover());
            values.put("file_name", bean.getFile_name());
            values.put("file_extension", bean.getFile_extension());
            values.put("file_size", bean.getFile_size());
            values.put("file_folder_id", bean.getFile_folder_id());
            values.put("file_folder_path", bean.getFile_folder_path());
            values.put("service_path", bean.getService_path());
            values.put("create_time", bean.getCreate_time());
            values.put("modify_time", bean.getModify_time());
            values.put("delete_time", bean.getDelete_time());
            values.put("user_id", bean.getUser_id());
            values.put("file_type", bean.getFile_type());
            values.put("other_remarks", bean.getOther_remarks());

            long rowId = instance.getWritableDatabase().insert("table_file", null, values);
            closeDatabase();
            // insert returns -1 instead of throwing on failure, for example on a duplicate
            // file_id, so that case also yields an empty string.
            return rowId != -1 ? bean.getFile_id() : "";
        } catch (Exception e) {
            return "";
        }
    }

    public synchronized static String insertFolder(FolderBean bean) {
        try {
            ContentValues values = new ContentValues();
            values.put("folder_id", bean.getFolder_id());
            values.put("folder_name", bean.getFolder_name());
            values.put("folder_cover", bean.getFolder_cover());
            values.put("folder_tag", bean.getFolder_tag());
            values.put("folder_path", bean.getFolder_path());
            values.put("create_time", bean.getCreate_time());
            values.put("modify_time", bean.getModify_time());
            values.put("delete_time", bean.getDelete_time());
            values.put("user_id", bean.getUser_id());
            values.put("other_remarks", bean.getOther_remarks());

            long rowId = instance.getWritableDatabase().insert("table_folder", null, values);
            closeDatabase();
            // Same result rule as insertFile: the folder id on success, an empty string on a
            // failed insert or any exception.
            return rowId != -1 ? bean.getFolder_id() : "";
        } catch (Exception e) {
            return "";
        }
    }

    //获取数据库对象
    public static void openDatabase() {
        // getWritableDatabase opens, and on first use creates, the database file; it throws rather
        // than returning null, so a new helper is made here when instance is null.
        if (instance == null || instance.getWritableDatabase() == null) {
            instance = new FileDbHelper(AppManager.getInstance().getContext());
        }
    }

    //关闭数据库
    public static void closeDatabase() {
        // getWritableDatabase reopens a closed database before the close, so with a helper present
        // this ends with the connection closed; the next getWritableDatabase opens it again.
        if (instance != null && instance.getWritableDatabase() != null)
            instance.getWritableDatabase().close();
    }


    //cursor转换成文件集合
    @SuppressLint("Range")
    public synchronized static ArrayList<FileBean> cursorToFiles(Cursor cursor, ArrayList<FileBean> fileList) {
        if (cursor != null) {
            // moveToNext starts before the first row, so the loop visits each row once and does
            // nothing on an empty cursor.
            while (cursor.moveToNext()) {
                FileBean fb = new FileBean();
                // getColumnIndex returns -1 for an absent column, which would make getString
                // throw; every caller selects all table_file columns, and the Range lint warning
                // about -1 is suppressed above.
                fb.setFile_folder_id(cursor.getString(cursor.getColumnIndex("file_folder_id")));
                // Integer columns come back through getString as decimal text, for example 0 as
                // "0"; a NULL column gives null.
                fb.setCreate_time(cursor.getString(cursor.getColumnIndex("create_time")));
                fb.setDelete_time(cursor.getString(cursor.getColumnIndex("delete_time")));
                fb.setModify_time(cursor.getString(cursor.getColumnIndex("modify_time")));
                fb.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
                fb.setFile_id(cursor.getString(cursor.getColumnIndex("file_id")));
                fb.setFile_name(cursor.getString(cursor.getColumnIndex("file_name")));
                fb.setFile_cover(cursor.getString(cursor.getColumnIndex("file_cover")));
                fb.setFile_size(cursor.getString(cursor.getColumnIndex("file_size")));
                fb.setFile_extension(cursor.getString(cursor.getColumnIndex("file_extension")));
                fb.setFile_folder_path(cursor.getString(cursor.getColumnIndex("file_folder_path")));
                fb.setService_path(cursor.getString(cursor.getColumnIndex("service_path")));
                fb.setFile_type(cursor.getString(cursor.getColumnIndex("file_type")));
                fb.setOther_remarks(cursor.getString(cursor.getColumnIndex("other_remarks")));
                fileList.add(fb);
            }
            // The cursor is closed here, so callers must not use it after this returns.
            cursor.close();
        }
        // Returns the list it was given, with new rows appended after any it already held.
        return fileList;
    }

    @SuppressLint("Range")
    public synchronized static ArrayList<FolderBean> cursorToFolders(Cursor cursor, ArrayList<FolderBean> folderList) {
        // Mirrors cursorToFiles for table_folder columns: one FolderBean per row, cursor closed,
        // rows appended to the given list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                FolderBean fb = new FolderBean();
                fb.setFolder_id(cursor.getString(cursor.getColumnIndex("folder_id")));
                fb.setFolder_name(cursor.getString(cursor.getColumnIndex("folder_name")));
                fb.setFolder_cover(cursor.getString(cursor.getColumnIndex("folder_cover")));
                fb.setFolder_tag(cursor.getString(cursor.getColumnIndex("folder_tag")));
                fb.setFolder_path(cursor.getString(cursor.getColumnIndex("folder_path")));
                fb.setCreate_time(cursor.getString(cursor.getColumnIndex("create_time")));
                fb.setModify_time(cursor.getString(cursor.getColumnIndex("modify_time")));
                fb.setDelete_time(cursor.getString(cursor.getColumnIndex("delete_time")));
                fb.setOther_remarks(cursor.getString(cursor.getColumnIndex("other_remarks")));
                fb.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
                folderList.add(fb);
            }
            cursor.close();
        }
        return folderList;
    }

    public synchronized static boolean deleteFilesByFolder(String folderId) {
        openDatabase();
        // Removes every file row of that folder for the current account; true when at least one
        // row was removed.
        int result = instance.getWritableDatabase().delete("table_file", "file_folder_id=? and user_id=?", new String[]{folderId, AppUtils.getAccountName()});
        closeDatabase();
        return result > 0;
    }

    public synchronized static boolean deleteFileById(String fileId) {
        openDatabase();
        int result = instance.getWritableDatabase().delete("table_file", "file_id=? and user_id=?", new String[]{fileId, AppUtils.getAccountName()});
        closeDatabase();
        // True only when exactly one row was deleted; since file_id is unique, 0 means no such
        // file for this account.
        return result == 1;
    }

    public synchronized static boolean deleteFolderById(String folderId) {
        openDatabase();
        // Removes only the folder row; its files stay in table_file unless deleteFilesByFolder is
        // called as well.
        int result = instance.getWritableDatabase().delete("table_folder", "folder_id=? and user_id=?", new String[]{folderId, AppUtils.getAccountName()});
        closeDatabase();
        return result == 1;
    }

    /**
     * Arguments come remarks first, then folderId; returns true when any row changed, so a missing
     * folder gives false.
     */
    public static synchronized boolean updateFolderRemarks(String remarks, String folderId) {
        openDatabase();
        ContentValues values = new ContentValues();
        values.put("other_remarks", remarks);
        int result = instance.getWritableDatabase().update("table_folder", values, "user_id=? and folder_id=?", new String[]{AppUtils.getAccountName(), folderId});
        closeDatabase();
        return result > 0;
    }
}
