package conf;

/**
 * Where the company database is: set by px.db.DerbyConnect.start before any query runs.
 */
public class Application {

    public static String HOST;
    public static String DATA_LOCATION;
    public static String DATABASE_NAME;
    public static String FISCAL_YEAR;

    /**
     * The SQLite file the copy tools read and write, in the DATA_LOCATION folder.
     */
    public static String SQLITE_FILE = "peas.sqlite";
}
