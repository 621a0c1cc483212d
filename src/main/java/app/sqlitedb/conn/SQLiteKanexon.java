package app.sqlitedb.conn;

import app.db.conn.Kanexon;

import conf.Application;

import java.sql.Connection;

/**
 * The connection to the SQLite file that Application.SQLITE_FILE names, in the data folder.
 */
public class SQLiteKanexon {

    public Connection getConnection() {
        return Kanexon.open("jdbc:sqlite:" + Kanexon.dataFolder() + "/" + Application.SQLITE_FILE);
    }
}
