package app.db.conn;

import conf.Application;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.derby.drda.NetworkServerControl;

/**
 * The connection to the company database, through Derby's network client.
 */
public class Kanexon {

    private static final Map<String, Connection> OPEN = new HashMap<>();

    public Connection getConnection() {
        return open("jdbc:derby://" + Application.HOST + ":" + NetworkServerControl.DEFAULT_PORTNUMBER + "/"
                + dataFolder() + "/" + Application.DATABASE_NAME);
    }

    /**
     * Application.DATA_LOCATION as a folder of this machine. Derby cannot reopen a database whose
     * absolute path holds a colon, so where paths have no drive letters "D:/PEAS/data" is the
     * folder D/PEAS/data under the working folder.
     */
    public static String dataFolder() {
        String location = Application.DATA_LOCATION;
        return File.separatorChar == '\\' ? location : location.replaceFirst("^([A-Za-z]):", "$1");
    }

    /**
     * One connection a URL, kept open for the queries after it; null when it cannot connect.
     */
    public static synchronized Connection open(String url) {
        try {
            Connection conn = OPEN.get(url);
            if (conn == null || conn.isClosed()) {
                conn = DriverManager.getConnection(url);
                OPEN.put(url, conn);
            }
            return conn;
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            return null;
        }
    }
}
