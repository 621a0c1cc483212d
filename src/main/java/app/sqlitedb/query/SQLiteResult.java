package app.sqlitedb.query;

import app.db.query.DbMap;
import app.sqlitedb.conn.SQLiteKanexon;

/**
 * DbMap on the SQLite file.
 */
public class SQLiteResult extends DbMap {

    public SQLiteResult() {
        source = () -> new SQLiteKanexon().getConnection();
    }
}
