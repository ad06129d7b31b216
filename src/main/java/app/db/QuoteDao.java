package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.Category;
import app.model.Quote;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the quotes database that DatabaseCopier copies out of the assets. open() must come
 * before a query; helper.close() closes the database.
 */
public class QuoteDao {

    public Helper helper;
    public SQLiteDatabase database;

    public QuoteDao(Context context) {

        helper = new Helper(context);

    }

    public void open() {

        // Opens the file that DatabaseCopier wrote. Call it only after the copy: otherwise
        // SQLiteOpenHelper creates an empty file, onCreate adds no tables, and every query fails.
        database = helper.getWritableDatabase();

    }

    public List<Category> getCategories() {

        List<Category> categories = new ArrayList<>();
        // Ordered by id, so the grid follows the ids. A row added with id 9 comes after the four
        // bundled rows.
        Cursor cursor = database.rawQuery("SELECT id, name FROM categories ORDER BY id", null);

        while (cursor.moveToNext()) {

            categories.add(new Category(cursor.getInt(0), cursor.getString(1)));

        }

        cursor.close();
        return categories;

    }

    public List<Quote> searchQuotes(String text) {

        // The text is wrapped in % wildcards. SQLite LIKE ignores ASCII case, so "FRIEND" matches
        // "friend". Empty text matches every quote, and % or _ inside the text act as wildcards.
        return quotes("SELECT text, favorite FROM quotes WHERE text LIKE ? ORDER BY id", "%" + text + "%");

    }

    public List<Quote> getQuotes(int categoryID) {

        return quotes("SELECT text, favorite FROM quotes WHERE category_id = ? ORDER BY id", String.valueOf(categoryID));

    }

    /**
     * open() must have run first. Each query binds exactly one argument.
     */
    private List<Quote> quotes(String sql, String argument) {

        List<Quote> quotes = new ArrayList<>();
        Cursor cursor = database.rawQuery(sql, new String[]{argument});

        while (cursor.moveToNext()) {

            // Any nonzero value in favorite counts as true.
            quotes.add(new Quote(cursor.getString(0), cursor.getInt(1) != 0));

        }

        cursor.close();
        return quotes;

    }

    /**
     * Opens "quotes.sqlite" in the databases directory. The bundled file already has the schema
     * and this version, so onCreate and onUpgrade have nothing to do.
     */
    public static class Helper extends SQLiteOpenHelper {

        public static final int VERSION = 1;

        public Helper(Context context) {

            super(context, "quotes.sqlite", null, VERSION);

        }

        @Override
        public void onCreate(SQLiteDatabase database) {

        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        }

    }

}
