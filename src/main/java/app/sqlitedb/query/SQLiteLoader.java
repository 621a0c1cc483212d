package app.sqlitedb.query;

import app.db.query.DbLoader;
import app.sqlitedb.conn.SQLiteKanexon;

/**
 * DbLoader on the SQLite file.
 */
public class SQLiteLoader extends DbLoader {

    public SQLiteLoader() {
        source = () -> new SQLiteKanexon().getConnection();
    }

    @Override
    public SQLiteLoader setQuery(String sql) {
        super.setQuery(sql);
        return this;
    }

    /**
     * Hands the query's ResultSet to the reader.
     */
    public void load(Reader reader) {
        query(reader);
    }
}
