/*
 * DbObject reading from the SQLite file instead of the company database, by replacing the
 * connection source Query starts with.
 */
package app.sqlitedb.query;

import app.db.query.DbObject;
import app.sqlitedb.conn.SQLiteKanexon;

/**
 * DbObject on the SQLite file.
 */
public class SQLiteObject<T> extends DbObject<T> {

    public SQLiteObject(Class<T> type) {
        super(type);
        source = () -> new SQLiteKanexon().getConnection();
    }
}
