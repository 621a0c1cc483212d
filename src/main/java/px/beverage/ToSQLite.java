/*
 * Copies a fixed list of inventory, ledger and voucher tables from Derby into SQLite, reading each
 * table's IDs in ascending order and writing every non-empty row whole, ID included. start calls
 * only copyData. createTable, which builds a SQLite table from the Derby schema for every table
 * except SYNC_LOG, is not on that path.
 */
package px.beverage;

import app.db.query.DbMap;
import app.db.query.DbObject;
import app.db.schema.DbTables;
import app.sqlitedb.query.SQLiteUpdater;
import app.sqlitedb.schema.SQLiteDbTables;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import px.peasx.IdList;

public class ToSQLite {
    
    int count = 0;
    List<IdList> ids = new ArrayList<>();
        
    public void start(){
        copyData("INVENTORY_MASTER");
        copyData("INVENTORY_CONFIG");
        copyData("INVENTORY_PRICING");
        copyData("INVENTORY_STOCK");
        copyData("INVENTORY_TAX");
        copyData("LEDGER_MASTER");
        copyData("LEDGER_DETAIL");
        copyData("LEDGER_ACCOUNT");
        copyData("INV_VOUCHER_MASTER");
        copyData("INV_VOUCHER");
        copyData("INV_VOUCHER_TAX_SUMMARY");
        copyData("AC_VOUCHER_REF");
    }
    
    List<String> tables;
    
    private void createTable(){
        tables = new DbTables().getTableList();
            for(String table: tables){
                if(!table.equals("SYNC_LOG")){
                    new SQLiteDbTables().createFromDerby(table);
                }
            }    
    }
    
    
    private void copyData(String table){       
            System.out.println("Reading table: " + table);
            DbObject<IdList> select = new DbObject(IdList.class);
            select.setQuery("SELECT ID FROM " + table + " ORDER BY ID ASC");
            ids = select.getAll();
            
            int rows = ids.size();
            // count restarts at 1 for each table and is printed before the row is written, so 3
            // IDs give Copied 1 of 3 through Copied 3 of 3, IDs with empty rows included.
            count = 1;
            for(IdList id : ids){
                System.out.println("Copied " + count + " of " + rows + " IN " + table);
                DbMap db = new DbMap();
                db.setQuery("SELECT * FROM " + table + " WHERE ID = " + id.getId());
                Map dbrow = db.getRow();
                // An empty map means Derby has no row for that ID, and nothing is written.
                if(!dbrow.isEmpty()){
                    SQLiteUpdater sql = new SQLiteUpdater();
                    sql.setQuery(table, dbrow);
                    sql.executeRow();
                }

                count++;
            }
            
        } 
    
}
