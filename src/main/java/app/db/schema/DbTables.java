package app.db.schema;

import app.db.conn.Kanexon;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The company database's own tables.
 */
public class DbTables {

    /**
     * The names of the tables of the connection's schema: no views, no system tables.
     */
    public List<String> getTableList() {
        List<String> tables = new ArrayList<>();
        Connection conn = new Kanexon().getConnection();
        if (conn == null)
            return tables;
        try (ResultSet rs = conn.getMetaData().getTables(null, conn.getSchema(), "%", new String[] {"TABLE"})) {
            while (rs.next())
                tables.add(rs.getString("TABLE_NAME"));
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
        return tables;
    }

    /**
     * Gives the space of deleted rows back to the file system.
     */
    public void compress(String table) {
        Connection conn = new Kanexon().getConnection();
        if (conn == null)
            return;
        try (CallableStatement call = conn.prepareCall("CALL SYSCS_UTIL.SYSCS_COMPRESS_TABLE(?, ?, 1)")) {
            call.setString(1, conn.getSchema());
            call.setString(2, table);
            call.execute();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
    }
}
