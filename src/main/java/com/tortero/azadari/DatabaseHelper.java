package com.tortero.azadari;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Copies the prebuilt asset "question.db" to databases/MusicData. All queries then run on the
 * table MusicData through the handle that openDB opens.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static String DB_PATH;
    private static String DB_NAME1 = "question.db";
    private static String NEW_DB_NAME1 = "MusicData";

    private SQLiteDatabase myDataBase;
    ArrayList<String> arr_imagename = new ArrayList<String>();
    ArrayList<String> arr_question = new ArrayList<String>();
    ArrayList<String> arr_question2 = new ArrayList<String>();
    ArrayList<String> arr_answer = new ArrayList<String>();
    ArrayList<String> songlist = new ArrayList<String>();
    ArrayList<String> menuitem = new ArrayList<String>();

    ArrayList<String> categorynamme = new ArrayList<String>();

    ArrayList<String> singernamme = new ArrayList<String>();

    ArrayList<String> songurl = new ArrayList<String>();

    private final Context myContext;
    public static final String KEY_NAME = "Name";

    /**
     * Raising this number makes the next getWritableDatabase call onUpgrade. onUpgrade deletes the
     * copied file, so CreateDatabase copies the asset again.
     */
    static final int DB_VERSION = 725;
    protected static String DB_NEWPATH;

    /**
     * Constructor Takes and keeps a reference of the passed context in order
     * to access to the application assets and resources.
     *
     * @param context
     */

    public DatabaseHelper(Context context) {

        super(context, DB_NAME1, null, DB_VERSION);
        this.myContext = context;
        // This static path is reassigned by every construction. DB_NEWPATH is derived from it, so
        // both refer to the last context's database folder.
        DB_PATH = context.getDatabasePath(DB_NAME1).getParent() + "/";
        DB_NEWPATH = DB_PATH + NEW_DB_NAME1;
        Log.i("DatabaseHelper", "********DatabaseHelper, db version="
                + DB_VERSION);
        Log.i("DatabaseHelper,Path", "********" + DB_NEWPATH);
    }

    /**
     * Creates a empty database on the system and rewrites it with your own
     * database.
     */
    public void CreateDatabase() throws IOException {

        // The first check lets getWritableDatabase run the version check. The second check then
        // sees whether onUpgrade removed the copy.
        boolean dbExist = checkDatabase();
        Log.i("CreateDatabase", "********CreateDatabase,dbExist=" + dbExist);
        if (dbExist) {
            // If Database already exists
            this.getWritableDatabase();
            Log.i("CreateDatabase", "********executed getWritableDatabase");
        }
        // 2. Check for DB again
        dbExist = checkDatabase();
        Log.i("CreateDatabase", "********CreateDatabase,dbExist=" + dbExist);
        if (!dbExist) {
            // By calling this method and empty database will be created into
            // the default system path
            // of your application so we are gonna be able to overwrite that
            // database with our database.
            // 3. Creates Empty Database
            this.getReadableDatabase();

            try {
                // 4. Copy the database from assests
                copyDatabase();

            } catch (IOException e) {

                // IOException is turned into an Error. Callers that catch IOException or Exception
                // do not stop it.
                throw new Error("Error copying database");

            }
        }

    }

    /**
     * Check if the database already exist to avoid re-copying the file each
     * time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    public boolean checkDatabase() {

        SQLiteDatabase checkDB = null;
        Log.i("checkDatabase", "********checkDatabase");
        try {

            Log.d("DB Path=", DB_NEWPATH);
            checkDB = SQLiteDatabase.openDatabase(DB_NEWPATH, null,
                    SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {

            // database does't exist yet.

        }

        if (checkDB != null) {

            checkDB.close();

        }

        return checkDB != null;
    }

    /**
     * Only the copied MusicData file is deleted. The helper's own database is kept.
     */
    public void deleteDB() {
        File dbFile = new File(DB_NEWPATH);
        boolean isDeleted = dbFile.delete();
        Log.d("Delete DB is=", "" + isDeleted);
    }

    /**
     * Copies your database from your local assets-folder to the just created
     * empty database in the system folder, from where it can be accessed and
     * handled. This is done by transfering bytestream.
     */
    private void copyDatabase() throws IOException {
        Log.i("copyDatabase", "********copyDatabase");
        // Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME1);

        // Path to the just created empty db

        Log.d("in CopyDB method DB Path=", DB_NEWPATH);
        String outFileName = DB_NEWPATH;

        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {

            myOutput.write(buffer, 0, length);

        }

        // Close the streams
        Log.i("copyDatabase", "********copy Done");
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    /**
     * Call this before any query method, or myDataBase is null. If the copy is absent, opening it
     * throws.
     */
    public SQLiteDatabase openDB() throws SQLException {
        Log.i("openDB", "********openDB");

        myDataBase = SQLiteDatabase.openDatabase(DB_NEWPATH, null,
                SQLiteDatabase.OPEN_READWRITE);

        return myDataBase;

    }

    @Override
    public synchronized void close() {

        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("onCreate", "********onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("OnUpgrade", "********Testing");
        File dbFile = new File(DB_NEWPATH);
        boolean isDeleted = dbFile.delete();
        Log.d("onUpgrade DB is delted=", "" + isDeleted);
    }

    /**
     * Returns the fixed menu labels if MusicData has at least one row, and an empty list
     * otherwise. The same list object is cleared and refilled on every call.
     */
    public ArrayList<String> question() {

        menuitem.clear();

        Cursor c1 = myDataBase.rawQuery(
                "select Distinct MenuName from MusicData", null);
        if (c1.moveToFirst()) {

            menuitem.add("Duas And Ziarat");
            menuitem.add("Nohay");
            menuitem.add("Majlis");
            menuitem.add("Munqabat");
            menuitem.add("Salam");
            menuitem.add("Islamic Serial");
        }

        c1.close();
        return menuitem;
    }

    public ArrayList<String> categoryName(String menuName, String contentType) {
        categorynamme.clear();

        // The categories come back in descending order.
        String query = "select Distinct CategoryName from MusicData  where MenuName =?"
                + " and ContentType=?"
                + " order by CategoryName desc";
        Cursor c1 = myDataBase.rawQuery(query, new String[] { menuName,
                contentType });
        if (c1.moveToFirst()) {

            do {
                String categoryname = c1.getString(c1
                        .getColumnIndex("CategoryName"));
                categorynamme.add(categoryname);

            } while (c1.moveToNext());

        }
        c1.close();
        return categorynamme;

    }

    public ArrayList<String> singerName(String menuName, String categoryName,
                                        String contentType) {
        singernamme.clear();

        String query = "select Distinct SingerName from MusicData where MenuName =?"
                + " and ContentType=?"
                + " and categoryName=?";

        Cursor c1 = myDataBase.rawQuery(query, new String[] { menuName,
                contentType, categoryName });
        if (c1.moveToFirst()) {

            do {
                String singername = c1.getString(c1
                        .getColumnIndex("SingerName"));
                singernamme.add(singername);

            } while (c1.moveToNext());

        }
        c1.close();
        return singernamme;

    }

    public ArrayList<MusicData> songName(String menuName, String categoryName,
                                         String singerName, String contentType) {
        ArrayList<MusicData> songnamme = new ArrayList<MusicData>();

        // The indexes 0, 1 and 2 below depend on this column order.
        String query = "select SongName,ContentType,SongUrl from MusicData where MenuName =?"
                + " and categoryName=?"
                + " and ContentType=?"
                + " and singername= ?";

        Cursor c1 = myDataBase.rawQuery(query, new String[] { menuName,
                categoryName, contentType, singerName });
        if (c1.moveToFirst()) {

            do {
                MusicData data = new MusicData();
                data.setSongName(c1.getString(0));
                data.setContentType(c1.getString(1));
                data.setSongUrl(c1.getString(2));
                songnamme.add(data);


            } while (c1.moveToNext());

        }
        c1.close();
        return songnamme;

    }

    public ArrayList<String> songUrl(String menuName, String categoryName,
                                     String singerName, String contentType) {
        songurl.clear();

        String query = "select Distinct SongUrl from MusicData where MenuName =?"
                + " and categoryName=?"
                + " and ContentType=?"
                + " and singername= ?";

        Cursor c1 = myDataBase.rawQuery(query, new String[] { menuName,
                categoryName, contentType, singerName });
        if (c1.moveToFirst()) {

            do {
                String songurl1 = c1.getString(c1.getColumnIndex("SongUrl"));
                songurl.add(songurl1);

            } while (c1.moveToNext());

        }
        c1.close();
        return songurl;

    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor questionoption(String que) {
        String query = "select * from MusicData where ques =?";
        Cursor c2 = myDataBase.rawQuery(query, new String[] { que });

        return c2;

    }

    public ArrayList<String> answer() {
        arr_answer.clear();
        Cursor c1 = myDataBase.rawQuery("select * from MusicData", null);
        if (c1.moveToFirst()) {

            do {
                String a = c1.getString(c1.getColumnIndex("ContentType"));
                arr_answer.add(a);

            } while (c1.moveToNext());

        }
        c1.close();
        return arr_answer;
    }


}
