package px.peasx;

import app.db.query.DbLoader;
import app.db.query.DbMap;
import app.db.query.DbUpdater;
import app.sqlitedb.query.SQLiteLoader;
import app.sqlitedb.query.SQLiteResult;
import app.sqlitedb.query.SQLiteUpdater;
import app.sqlitedb.schema.SQLiteDbTables;

import java.util.Map;

public class CopyPEASx {
    
    
    /**
     * Creates the SQLite table first, then probes IDs 1 through the highest Derby ID. For example,
     * a highest ID of 10 probes IDs 1 to 10.
     */
    private void moveData(String tableName){
        new SQLiteDbTables().createFromDerby(tableName);
        int maxId = new DbLoader().setQuery("SELECT MAX(ID) AS ID FROM " + tableName).getCount();
        for(int i=1; i<=maxId; i++) {
            DbMap db = new DbMap();
            db.setQuery("SELECT * FROM " + tableName + " WHERE ID = " + i);
            Map dbrow = db.getRow();
            System.out.println("Map: " + dbrow.toString());
            // An ID with no row gives an empty map and is skipped.
            if(dbrow.isEmpty())
                continue;

            SQLiteUpdater sql = new SQLiteUpdater();
            sql.setQuery(tableName, dbrow);
            sql.executeRow();
        }
    } 
    
    /**
     * This is the reverse direction: SQLite rows are written to Derby, probing IDs 1 through the
     * highest SQLite ID.
     */
    private void xData(String tableName){
        int maxId = new SQLiteLoader().setQuery("SELECT MAX(ID) AS ID FROM " + tableName).getCount();
        for(int i=1; i<=maxId; i++) {
            SQLiteResult db = new SQLiteResult();
            db.setQuery("SELECT * FROM " + tableName + " WHERE ID = " + i);
            Map dbrow = db.getRow();
            System.out.println("Map: " + dbrow.toString());
            if(dbrow.isEmpty())
                continue;
            // ID is dropped, so the Derby insert is written without the SQLite ID.
            dbrow.remove("ID");
            DbUpdater sql = new DbUpdater();
            sql.setQuery(tableName, dbrow);
            sql.executeRow();
        }
    } 
    
}
