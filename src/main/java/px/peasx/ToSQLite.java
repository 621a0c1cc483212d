/*
 * Mirrors the whole Derby database into SQLite. start lists every Derby table, creates each one in
 * SQLite except SYNC_LOG, and then copies the rows table by table.
 */
package px.peasx;

import app.db.query.DbMap;
import app.db.query.DbObject;
import app.db.schema.DbTables;
import app.sqlitedb.query.SQLiteUpdater;
import app.sqlitedb.schema.SQLiteDbTables;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ToSQLite {
    
    int count = 0;
    List<IdList> ids = new ArrayList<>();
    
    public void start(){
        createTable();
    }
    
    List<String> tables;
    
    private void createTable(){
        tables = new DbTables().getTableList();
            for(String table: tables){
                if(!table.equals("SYNC_LOG")){
                    new SQLiteDbTables().createFromDerby(table);
                }
                    
            }
            
            // This is a second pass, so every SQLite table exists before any rows are copied.
            for(String table: tables){
                if(!table.equals("SYNC_LOG"))
                    copyData(table);
            }
    }
    
    
    private void copyData(String table){
        
        DbObject<IdList> select = new DbObject(IdList.class);
        select.setQuery("SELECT ID FROM " + table + " ORDER BY ID ASC");
        ids = select.getAll();
        int rows = ids.size();
        // Restarts at 1 for each table and is printed before the row is written, so 4 IDs read
        // Copied 1 of 4 through Copied 4 of 4, empty rows included.
        count = 1;
        for(IdList id : ids){
            System.out.println("Copied " + count + " of " + rows + " IN " + table);
            DbMap db = new DbMap();
            db.setQuery("SELECT * FROM " + table + " WHERE ID = " + id.getId());
            Map dbrow = db.getRow();
            if(!dbrow.isEmpty()){
                SQLiteUpdater sql = new SQLiteUpdater();
                sql.setQuery(table, dbrow);
                sql.executeRow();
            }

            count++;
        }
            
    } 
}
