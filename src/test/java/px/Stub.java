/*
 * Gives each test its own Derby database and SQLite file, and helpers to run statements and read
 * results back as text. load must come first: it creates and fills the database, points the
 * application at it through DerbyConnect, then names the SQLite file after it.
 */
package px;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.db.conn.Kanexon;
import app.sqlitedb.conn.SQLiteKanexon;

import conf.Application;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringJoiner;

import org.apache.derby.tools.ij;

import px.db.DerbyConnect;

/**
 * Test fixture: a new company database loaded from stubs/company.sql, connected as the tools are,
 * with a SQLite file of its own. Tests run in target/ (see pom.xml).
 */
public class Stub {

    public static void load(String name) throws Exception {
        // The embedded URL uses the relative folder D/PEAS/data, the form Kanexon.dataFolder gives
        // a location that starts with a drive letter; create=true makes the database when it is
        // new.
        try (Connection conn = DriverManager.getConnection("jdbc:derby:D/PEAS/data/" + name + ";create=true");
                FileInputStream script = new FileInputStream("../stubs/company.sql")) {
            // ij.runScript returns the number of statements that failed, so 0 means the whole
            // script ran.
            assertEquals(0, ij.runScript(conn, script, "UTF-8", OutputStream.nullOutputStream(), "UTF-8"));
        }
        new DerbyConnect().start(name);
        // Each test passes a different name, so no two tests share a SQLite file or its cached
        // connection.
        Application.SQLITE_FILE = name + ".sqlite";
    }

    public static Connection derby() {
        // Kanexon keeps one connection per URL, so this is the same connection the code under test
        // uses.
        return new Kanexon().getConnection();
    }

    public static Connection sqlite() {
        return new SQLiteKanexon().getConnection();
    }

    /**
     * Binds the values in order to the ?s; nothing is returned, so a test checks the effect with
     * rows.
     */
    public static void run(Connection conn, String sql, Object... values) throws SQLException {
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++)
                ps.setObject(i + 1, values[i]);
            ps.executeUpdate();
        }
    }

    /**
     * The query's rows, each as [value, value].
     */
    public static String rows(Connection conn, String sql) throws SQLException {
        StringBuilder out = new StringBuilder();
        try (PreparedStatement ps = conn.prepareStatement(sql); ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                StringJoiner row = new StringJoiner(", ", "[", "]");
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
                    row.add(String.valueOf(rs.getObject(i)));
                // Rows are joined with no separator, NULL shows as null, and a query with no rows
                // gives the empty string.
                out.append(row);
            }
        }
        return out.toString();
    }
}
