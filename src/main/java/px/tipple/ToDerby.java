/*
 * Copies rows from SQLite into Derby for four tables, one ID at a time in ascending order. For
 * each ID it reads the SQLite row and drops the four audit columns. It then updates the Derby row
 * with that ID if one exists, or inserts the row if not, so a second run updates rows and does not
 * duplicate them.
 */
package px.tipple;

import app.db.query.DbLoader;
import app.db.query.DbUpdater;
import app.sqlitedb.query.SQLiteObject;
import app.sqlitedb.query.SQLiteResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import px.peasx.IdList;

public class ToDerby {
	
	public void start() {
		
		copyData("LEDGER_MASTER");
		copyData("ADDRESS_BOOK");
		copyData("LEDGER_ACCOUNT");
		copyData("STATUTORY_MASTER");

	}
	
	
	private boolean checkRow(String tableName, long id) {
		System.out.println("Checking id " + id + " IN " + tableName);

		String query = "SELECT COUNT(*) AS TOTAL FROM " + tableName + " WHERE ID = " + id;
		int total = new DbLoader().setQuery(query).getCount();
		
		return (total > 0);
	}
	
	public void copyData(String tableName) {
		
		loadIds(tableName);
		for(IdList id : idList) {
			System.out.println("");
			SQLiteResult db = new SQLiteResult();
			db.setQuery("SELECT * FROM " + tableName + " WHERE ID = " + id.getId());
			Map<String, Object> dbrow = db.getRow();
			// The audit columns are left out, so an update keeps Derby's existing values and an
			// insert omits them.
			dbrow.remove("CREATE_ON");
			dbrow.remove("CREATE_BY");
			dbrow.remove("MODIFY_ON");
			dbrow.remove("MODIFY_BY");
			
			
			
			// The emptiness test comes after the removals, so a row that held only audit columns
			// is skipped.
			if(!dbrow.isEmpty()) {
				
				if(checkRow(tableName, id.getId())) {

					System.out.println("Checking id " + id.getId() + " IN " + tableName + " Row will be updated..");

					// ID is only the match key here, so it is removed from the columns to set. The
					// insert branch keeps it, so the new row gets the same ID.
					dbrow.remove("ID");
					Map<String, Object> param = new HashMap<String, Object>();
					param.put("ID", id.getId());
					
					DbUpdater updater = new DbUpdater();
					updater.setQuery(tableName, dbrow, param);
					updater.executeRow();
					
					
				}else {

					System.out.print("Checking id " + id.getId() + " IN " + tableName + " Row will be inserted.");
					
					DbUpdater updater = new DbUpdater();
					updater.setQuery(tableName, dbrow);
					updater.executeRow();
									
					
				}
				
				
			}
		}
		
	}
	
	public void loadIds(String tableName) {
				
		idList = new ArrayList<IdList>();
		SQLiteObject<IdList> select = new SQLiteObject<IdList>(IdList.class);
		select.setQuery("SELECT ID FROM " + tableName + " ORDER BY ID ASC");
		idList = select.getAll();

	}
	
	List<IdList> idList = new ArrayList<IdList>();

	
}
