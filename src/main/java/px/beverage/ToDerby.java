/*
 * Copies four voucher tables from SQLite into Derby, one table after another in the order start
 * lists them. For each table, loadIds fills the shared idList with the SQLite IDs in ascending
 * order. copyData then reads each full SQLite row and asks checkRow whether Derby already has that
 * ID, updating the row if so and inserting it if not, so a repeated run overwrites rows instead of
 * adding them again.
 */
package px.beverage;

import app.db.query.DbLoader;
import app.db.query.DbUpdater;
import app.sqlitedb.query.SQLiteLoader;
import app.sqlitedb.query.SQLiteObject;
import app.sqlitedb.query.SQLiteResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import px.peasx.IdList;

public class ToDerby {
    
    
    
    public void start(){
        copyData("INV_VOUCHER_MASTER");
        copyData("INV_VOUCHER_TAX_SUMMARY");
        copyData("INV_VOUCHER_TAX");
        copyData("INV_VOUCHER");
    }
    
    /**
     * Inserts into Derby one row per number from 1 to the SQLite maximum ID, each setting only
     * IS_ACTIVE to an empty string; a maximum of 5 gives five inserts.
     */
    public void insertRows(String tableName){
        long maxId = new SQLiteLoader().setQuery("SELECT MAX(ID) FROM " + tableName).getLongValue(1);
        for(int i = 1; i <= maxId; i++) {
            System.out.println("Inserting row " + i + " of " + maxId + " IN " + tableName);
            String query = "INSERT INTO " + tableName + " (IS_ACTIVE) VALUES ('')";  
            new DbUpdater().setQuery(query).executeRow();

        }
    }
    
    
    private boolean checkRow(String tableName, long id){
        System.out.println("Checking id " + id+" IN " + tableName);
        String query = "SELECT COUNT(*) AS TOTAL FROM " + tableName + " WHERE ID = " + id;
        int total = new DbLoader().setQuery(query).getCount();
        return (total > 0);
    }
    
    
    public void copyData(String tableName){
        loadIds(tableName);
            for (IdList id : idList){
                System.out.println("");
                SQLiteResult db = new SQLiteResult();
                db.setQuery("SELECT * FROM " + tableName + " WHERE ID = " + id.getId());
                Map dbrow = db.getRow();
                // An ID with no SQLite row gives an empty map and is skipped.
                if(dbrow.isEmpty()){
                    continue;
                }
                
                if(checkRow(tableName, id.getId())){
                    System.out.println("Checking id " + id.getId() + " IN " + tableName + " Row will be updated..");
                    // ID leaves the column map and goes into the WHERE parameters, so only the
                    // other columns are overwritten.
                    dbrow.remove("ID");
                    Map param = new HashMap();
                    param.put("ID", id.getId()); 
                    DbUpdater updater = new DbUpdater();
                    updater.setQuery(tableName, dbrow, param);
                    updater.executeRow();
                }else{
                    System.out.print("Checking id " + id.getId() + " IN " + tableName + " Row will be inserted.");
                    DbUpdater updater = new DbUpdater();
                    // Here the map still holds ID, so the new Derby row keeps the SQLite ID.
                    updater.setQuery(tableName, dbrow);
                    updater.executeRow();
                }
            }
    }
    
    public void loadIds(String tableName){
        idList = new ArrayList<>();
        SQLiteObject<IdList> select = new SQLiteObject(IdList.class);
        select.setQuery("SELECT ID FROM " + tableName + " ORDER BY ID ASC");
        idList  = select.getAll();
    }
    List<IdList> idList = new ArrayList<>();
}
