/*
 * Copies table definitions from the company database into the SQLite file. Derby's metadata gives
 * each column's name and type name, and these become one CREATE TABLE IF NOT EXISTS statement run
 * through SQLiteUpdater.
 */
package app.sqlitedb.schema;

import app.db.conn.Kanexon;
import app.sqlitedb.query.SQLiteUpdater;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringJoiner;

/**
 * Tables of the SQLite file.
 */
public class SQLiteDbTables {

    /**
     * Creates the table, unless it is there, with the Derby table's column names and types.
     */
    public void createFromDerby(String table) {
        StringJoiner columns = new StringJoiner(", ", "CREATE TABLE IF NOT EXISTS " + table + " (", ")");
        Connection conn = new Kanexon().getConnection();
        if (conn == null)
            return;
        try (ResultSet rs = conn.getMetaData().getColumns(null, conn.getSchema(), table, null)) {
            while (rs.next())
                columns.add(rs.getString("COLUMN_NAME") + " " + rs.getString("TYPE_NAME"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            // On a metadata error nothing is created, so a half-read column list is never sent to
            // SQLite.
            return;
        }
        createTable(columns.toString());
    }

    public void createTable(String sql) {
        // Query clears the parameters and runs the text as given, so sql must be a complete
        // statement.
        new SQLiteUpdater().setQuery(sql).executeRow();
    }
}
