/*
 * DbUpdater whose statements run on the SQLite file's connection, set in the constructor.
 */
package app.sqlitedb.query;

import app.db.query.DbUpdater;
import app.sqlitedb.conn.SQLiteKanexon;

/**
 * DbUpdater on the SQLite file.
 */
public class SQLiteUpdater extends DbUpdater {

    public SQLiteUpdater() {
        source = () -> new SQLiteKanexon().getConnection();
    }
}
