package px.synclog;

import app.db.query.DbLoader;
import app.db.query.DbUpdater;

import java.util.HashMap;
import java.util.Map;

/**
 * For each table, inserts one SYNC_LOG row per counted ID, with GEN_ID running from 1 to that
 * count. For example, 3 IDs give GEN_IDs 1, 2 and 3.
 */
public class GenerateSyncLog {
	
	public void generate() {
		insertSyncLog("OUTGOING");
		insertSyncLog("STATUS");
	}

	
	private void insertSyncLog(String tableName) {
		
		
		// The count is taken once, before the loop. A count of 0 inserts nothing.
		loadTotalRows(tableName);
		
		
		
		for(int i=1; i <= totalRows; i++) {
			
			Map<String, Object> cols = new HashMap<String, Object>();
			cols.put("TABLE_NAME", tableName);
			cols.put("GEN_ID", i);
			cols.put("OPERATION", 0);
			cols.put("DONE", 0);
			
			DbUpdater upd = new DbUpdater();
			upd.setQuery("SYNC_LOG", cols);
			
			int rows = upd.executeRow();
			
			if(rows > 0) {
				System.out.println("Inserted " + tableName +  " "  + i +" of " + totalRows);
			}
		}
		
		
		
	}
	
	
	private void loadTotalRows(String tableName) {
		String query = "SELECT COUNT (ID) AS TOTAL FROM " + tableName ;
		DbLoader db = new DbLoader();
		db.setQuery(query);
		totalRows = db.getCount();
		
	}
	
	int totalRows = 0;
	
}
