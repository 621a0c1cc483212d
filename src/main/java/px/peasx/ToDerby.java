/*
 * Copies the AC_VOUCHER_REF table from SQLite into Derby. loadIds fills the shared idList with the
 * SQLite IDs in ascending order, and copyData reads each full SQLite row. checkRow then counts the
 * Derby rows with the same ID to choose between updating that row and inserting a new one, so a
 * second run overwrites rows instead of duplicating them.
 */
package px.peasx;

import app.db.query.DbLoader;
import app.db.query.DbUpdater;
import app.sqlitedb.query.SQLiteLoader;
import app.sqlitedb.query.SQLiteObject;
import app.sqlitedb.query.SQLiteResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToDerby {
    
    
    
    public void start(){
        copyData("AC_VOUCHER_REF");
    }
    
    /**
     * Inserts into Derby one row per number from 1 to the SQLite maximum ID, each setting only
     * IS_ACTIVE to an empty string; a maximum of 3 gives three inserts.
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
                if(dbrow.isEmpty()){
                    continue;
                }
                
                if(checkRow(tableName, id.getId())){
                    System.out.println("Checking id " + id.getId() + " IN " + tableName + " Row will be updated..");
                    // ID moves from the column map into the WHERE parameters, so the update leaves
                    // the key alone and rewrites the rest.
                    dbrow.remove("ID");
                    Map param = new HashMap();
                    param.put("ID", id.getId()); 
                    DbUpdater updater = new DbUpdater();
                    updater.setQuery(tableName, dbrow, param);
                    updater.executeRow();
                }else{
                    System.out.print("Checking id " + id.getId() + " IN " + tableName + " Row will be inserted.");
                    DbUpdater updater = new DbUpdater();
                    // The map still holds ID here, so the inserted Derby row keeps its SQLite ID.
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
    /**
     * Shared by loadIds and copyData; each loadIds call replaces it, so it holds only the last
     * table's IDs.
     */
    List<IdList> idList = new ArrayList<>();
}
