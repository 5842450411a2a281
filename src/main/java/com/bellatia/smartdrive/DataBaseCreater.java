/*
 * Wraps one SQLite database with three tables: questions and question_sets, filled from two raw
 * text resources the first time the file is created, and history, which grows by one row per
 * graded answer. Callers must call open before any query, since every method uses the db field it
 * sets, and close when done. A run is the group of history rows sharing one login_id.
 */
package com.bellatia.smartdrive;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's SQLite database: the questions, the question sets and the history of graded answers.
 * The questions and sets are loaded from res/raw when the database is first created.
 */
public class DataBaseCreater {
    private static final String DATABASE_NAME = "smartdrive.db";
    /**
     * A higher number on an existing file makes SQLiteOpenHelper call onUpgrade instead of
     * onCreate.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * questions() reads columns by index in this order, and Datamodel's constructor takes them in
     * the same order, so the three must change together.
     */
    private static final String QUESTION_COLUMNS = "id, q_id, question, opt1, opt2, opt3, anws, img_path, lang";
    private final Context context;
    private DatabaseHelper dbHelper;
    private SQLiteDatabase db;

    public DataBaseCreater(Context context) {
        this.context = context;
    }

    /**
     * On first use getWritableDatabase creates the file and runs DatabaseHelper.onCreate, so the
     * first open also loads the questions and sets. Returning this lets construction and open be
     * chained.
     */
    public DataBaseCreater open() {
        dbHelper = new DatabaseHelper(context);
        db = dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        dbHelper.close();
    }

    /** The question rows with this q_id. */
    public List<Datamodel> get_ALL_Question_Details(String q_id) {
        // An unknown q_id gives an empty list, and a q_id loaded twice gives both rows.
        return questions(db.rawQuery("SELECT " + QUESTION_COLUMNS + " FROM questions WHERE q_id = ?", new String[]{q_id}));
    }

    /** Every question, in the order loaded. */
    public List<Datamodel> ALL_Question_Details() {
        return questions(db.rawQuery("SELECT " + QUESTION_COLUMNS + " FROM questions ORDER BY id", null));
    }

    /**
     * id is an INTEGER column read back as a string. The cursor is closed here, so each caller
     * passes a fresh one.
     */
    private List<Datamodel> questions(Cursor c) {
        List<Datamodel> list = new ArrayList<Datamodel>();
        while (c.moveToNext()) {
            list.add(new Datamodel(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                    c.getString(5), c.getString(6), c.getString(7), c.getString(8)));
        }
        c.close();
        return list;
    }

    /** The question ids of one set, in order. */
    public List<Datamodel2> get_Set_Question_Details(int set_no) {
        // The set number is bound as text, which SQLite converts to a number when comparing it
        // with the INTEGER column; ORDER BY id keeps the order the ids had in the resource line.
        Cursor c = db.rawQuery("SELECT q_id FROM question_sets WHERE set_no = ? ORDER BY id", new String[]{String.valueOf(set_no)});
        List<Datamodel2> list = new ArrayList<Datamodel2>();
        while (c.moveToNext()) {
            list.add(new Datamodel2(c.getString(0)));
        }
        c.close();
        return list;
    }

    /** The highest run id in the history, 0 when there is none. */
    public int Check_max_id() {
        return firstInt("SELECT MAX(login_id) FROM history");
    }

    /** The set number of the most recent run, 0 when there is none. */
    public int Check_set_no() {
        // Takes the set of the last inserted row, not of the highest login_id: after rows for run
        // 1 on set 14 and run 2 on set 1, it gives 1.
        return firstInt("SELECT set_no FROM history ORDER BY id DESC LIMIT 1");
    }

    private int firstInt(String sql) {
        Cursor c = db.rawQuery(sql, null);
        // MAX over an empty table still returns one row holding NULL, which getInt reads as 0, as
        // the tests expect; a query with no rows also gives 0.
        int value = c.moveToFirst() ? c.getInt(0) : 0;
        c.close();
        return value;
    }

    public void insert_history(String q_id, int login_id, int set_no, String answer, String correct) {
        ContentValues values = new ContentValues();
        values.put("q_id", q_id);
        values.put("login_id", login_id);
        values.put("set_no", set_no);
        values.put("answer", answer);
        values.put("correct", correct);
        db.insert("history", null, values);
    }

    /** One run's graded answers, in the order answered. */
    public List<Datamodel3> get_History_Details(int login_id) {
        Cursor c = db.rawQuery("SELECT q_id, answer, correct FROM history WHERE login_id = ? ORDER BY id", new String[]{String.valueOf(login_id)});
        List<Datamodel3> list = new ArrayList<Datamodel3>();
        while (c.moveToNext()) {
            list.add(new Datamodel3(c.getString(0), c.getString(1), c.getString(2)));
        }
        c.close();
        return list;
    }

    /** The answer counts of every recorded run, oldest first. */
    public List<Datamodel4> get_Attempt_Details() {
        // answer = correct is 1 or 0 per row, and TOTAL sums it as a real number that getInt
        // truncates. A run with A/A, B/C and C/C gives COUNT 3 and TOTAL 2.0, so 3 total, 2
        // correct and 1 wrong.
        Cursor c = db.rawQuery("SELECT COUNT(*), TOTAL(answer = correct) FROM history GROUP BY login_id ORDER BY login_id", null);
        List<Datamodel4> list = new ArrayList<Datamodel4>();
        while (c.moveToNext()) {
            int total = c.getInt(0), correct = c.getInt(1);
            list.add(new Datamodel4(total, correct, total - correct));
        }
        c.close();
        return list;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        private final Context context;

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // SQLiteOpenHelper runs onCreate inside a transaction, so an exception while loading
            // rolls back the tables and the next open runs onCreate again.
            db.execSQL("CREATE TABLE questions (id INTEGER PRIMARY KEY AUTOINCREMENT, q_id TEXT, question TEXT, opt1 TEXT, opt2 TEXT, opt3 TEXT, anws TEXT, img_path TEXT, lang TEXT)");
            db.execSQL("CREATE TABLE question_sets (id INTEGER PRIMARY KEY AUTOINCREMENT, set_no INTEGER, q_id TEXT)");
            db.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT, q_id TEXT, login_id INTEGER, set_no INTEGER, answer TEXT, correct TEXT)");
            // questions.txt: q_id, question, opt1, opt2, opt3, anws, img_path, lang, tab-separated
            String[] columns = {"q_id", "question", "opt1", "opt2", "opt3", "anws", "img_path", "lang"};
            for (String line : readLines(R.raw.questions)) {
                // Each line needs at least eight fields, or fields[i] throws; fields past the
                // eighth are ignored.
                String[] fields = line.split("\t");
                ContentValues values = new ContentValues();
                for (int i = 0; i < columns.length; i++) {
                    values.put(columns[i], fields[i]);
                }
                db.insert("questions", null, values);
            }
            // question_sets.txt: the set number, a tab, then its question ids in order
            for (String line : readLines(R.raw.question_sets)) {
                String[] fields = line.split("\t");
                // A line of 3, a tab and then 12 45 7 yields three rows for set 3 with q_ids 12,
                // 45 and 7, in that id order; a set number that is not an integer makes parseInt
                // throw.
                for (String q_id : fields[1].split(" ")) {
                    ContentValues values = new ContentValues();
                    values.put("set_no", Integer.parseInt(fields[0]));
                    values.put("q_id", q_id);
                    db.insert("question_sets", null, values);
                }
            }
        }

        /**
         * Returns the resource's non-empty lines decoded as UTF-8, and wraps an IOException in an
         * unchecked exception so it can leave onCreate.
         */
        private List<String> readLines(int resource) {
            List<String> lines = new ArrayList<String>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getResources().openRawResource(resource), StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    if (!line.isEmpty()) {
                        lines.add(line);
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return lines;
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
