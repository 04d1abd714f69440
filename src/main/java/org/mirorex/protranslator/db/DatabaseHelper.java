/*
 * Keeps saved language pairs in one SQLite table, each row holding two language names, two codes,
 * two flag resource ids and an integer id. SQLiteOpenHelper calls onCreate the first time the
 * database opens and onUpgrade when the version rises. insertInfo adds a row, getNotes reads every
 * row back into ListSAT objects, and deleteTranslation removes one row by id. getNotes reads
 * columns by position, so it depends on the column order written in onCreate.
 */
package org.mirorex.protranslator.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import org.mirorex.protranslator.model.ListSAT;

public class DatabaseHelper extends SQLiteOpenHelper {


    public static final String DATABASE_NAME = "mydatabase.db";
    /**
     * Raising this runs onUpgrade, which drops the table and every saved pair with it, then
     * creates the table anew.
     */
    public static final int DATABASE_VERSION =1;

    public static final String INFO_TABLE = "transaltion";

    /**
     * These are the column names, but the column order written in onCreate decides the positions 1
     * to 6 that getNotes reads.
     */
    public static final String FROM_lANGUAGE = "from_language";
    public static final String TO_LANGUAGE = "to_language";

    public static final String FROM_CODE = "from_code";
    public static final String TO_CODE = "to_code";

    public static final String FROM_FLAG = "from_flag";
    public static final String TO_FLAG = "to_flag";

    public static final String ID = "id";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // In SQLite an INTEGER PRIMARY KEY column aliases the rowid, so insertInfo can leave id
        // out and SQLite assigns the next key.
        String createTable = "CREATE TABLE " +INFO_TABLE + "("+ID+" INTEGER PRIMARY KEY,"+
                FROM_lANGUAGE + " TEXT ,"+ TO_LANGUAGE+" TEXT,"+FROM_CODE+" TEXT,"+TO_CODE+ " TEXT,"+
                FROM_FLAG +" INTEGER,"+TO_FLAG+" INTEGER)";

        sqLiteDatabase.execSQL(createTable);


    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        String dropQuary = "drop table if exists "+ INFO_TABLE;
        sqLiteDatabase.execSQL(dropQuary);
        onCreate(sqLiteDatabase);
    }


    public  boolean insertInfo(String fromLg,String toLg,String fromcode,String toCode,int fromFlag,int toFlag)
    {
        SQLiteDatabase  sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(FROM_lANGUAGE,fromLg);
        contentValues.put(TO_LANGUAGE,toLg);
        contentValues.put(FROM_CODE,fromcode);
        contentValues.put(TO_CODE,toCode);
        contentValues.put(FROM_FLAG,fromFlag);
        contentValues.put(TO_FLAG,toFlag);


        // insert returns the new row id, or -1 when the insert fails, so true means a row was
        // stored.
        return sqLiteDatabase.insert(INFO_TABLE,null,contentValues) != -1;
    }



    public ArrayList<ListSAT> getNotes()
    {

        ArrayList<ListSAT> notes=new ArrayList<>();
        SQLiteDatabase	sqLiteDatabase	=	getWritableDatabase();
        // SELECT * returns columns in table order: 0 is id, 1 and 2 are the language names, 3 and
        // 4 are the codes, and 5 and 6 are the flags, matching the indexes used below.
        Cursor	cursor	=	sqLiteDatabase.rawQuery("SELECT *FROM "	+	INFO_TABLE,	null);
        // On an empty table moveToFirst returns false, and an empty list comes back.
        if	(cursor.moveToFirst())	{
            do	{
                ListSAT	list=	new	ListSAT();
                list.setId(cursor.getInt(0));
                list.setFromCountryName(cursor.getString(1));
                list.setToCountryName(cursor.getString(2));

                list.setFrom_code(cursor.getString(3));
                list.setTo_code(cursor.getString(4));

                list.setFromFlag(cursor.getInt(5));
                list.setToFlag(cursor.getInt(6));
                notes.add(list);
            }	while	(cursor.moveToNext());
        }
        cursor.close();
        return	notes;
    }


    public	boolean	deleteTranslation(int	id){
        SQLiteDatabase	sqLiteDatabase	=	getWritableDatabase();
        // id is an int, so the concatenated where clause is always a plain number.
        // delete returns the number of rows removed, so 0 means no row had this id.
        return	sqLiteDatabase.delete(INFO_TABLE,	"id="+id,	null)	>	0;
    }



}
