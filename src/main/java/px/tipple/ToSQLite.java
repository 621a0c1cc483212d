/*
 * Copies Derby data into SQLite. It first creates a SQLite table for each Derby table except
 * SYNC_LOG. It then copies the listed tables one row at a time by ascending Derby ID, inserting
 * each full row as read.
 */
package px.tipple;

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
	
	public void start() {
		
		createTable();
		copyData("PREFERENCE");
		copyData("PRINT_PREFERENCE");
		copyData("INVENTORY_CATEGORY");
		copyData("INVENTORY_TYPE");
		copyData("INVENTORY_GODOWN");
		copyData("INVENTORY_MASTER");
		copyData("INVENTORY_CONFIG");
		copyData("INVENTORY_PRICING");
		copyData("INVENTORY_STOCK");
		copyData("INVENTORY_TAX");
		copyData("LEDGER_GROUP");
		copyData("LEDGER_MASTER");
		copyData("LEDGER_DETAIL");
		copyData("ADDRESS_BOOK");
		copyData("LEDGER_ACCOUNT");
		copyData("STATUTORY_MASTER");
		copyData("INV_VOUCHER_MASTER");
		copyData("INV_VOUCHER");
		copyData("AC_VOUCHER_REF");

	}
	
	private void createTable() {
		tables = new DbTables().getTableList();
		
		for(String table : tables) {
			if(table.equals("SYNC_LOG"))continue;
			new SQLiteDbTables().createFromDerby(table);

		}
	}
	
	
	
	private void copyData(String table) {
		
		System.out.println("Reading table: " + table);

		
		
		DbObject<IdList> select = new DbObject<IdList>(IdList.class);
		select.setQuery("SELECT ID FROM " + table + " ORDER BY ID ASC");
		ids = select.getAll();
		int rows = ids.size();
		// count and ids are reset for each table, so the progress numbers start over per table.
		count = 1;
		for(IdList id : ids) {
			// The message prints before the copy, so "Copied 1 of N" shows before the first row is
			// written.
			System.out.println("Copied " + count +" of " + rows + " IN "+ table );
			DbMap db = new DbMap();
			db.setQuery("SELECT * FROM " + table + " WHERE ID = " + id.getId());
			Map<String, Object> dbrow = db.getRow();
			// An ID whose row comes back empty is skipped but still counted.
			if(!dbrow.isEmpty()) {
				SQLiteUpdater sql = new SQLiteUpdater();
				sql.setQuery(table, dbrow);
				sql.executeRow();
			}
			count++;
		}
		
	}
	
	
	int count = 0;

	List<IdList> ids = new ArrayList<IdList>();

	List<String> tables; 
	
}
