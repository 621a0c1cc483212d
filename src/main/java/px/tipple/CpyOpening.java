/*
 * Recomputes opening stock by staging INVENTORY_STOCK rows in a SQLite table, TOUCH_N_FEEL, and
 * writing the results back to Derby. The steps depend on each other in this order: createTable,
 * initItems, updateAll, updateClosing, then copyToDerby. start runs only copyToDerby, so
 * TOUCH_N_FEEL must already be filled by earlier runs of the other steps. Each step that reads
 * rows replaces the shared iList with them.
 */
package px.tipple;

import app.db.query.DbLoader;
import app.db.query.DbObject;
import app.db.query.DbUpdater;
import app.db.query.Result;
import app.sqlitedb.query.SQLiteLoader;
import app.sqlitedb.query.SQLiteUpdater;
import app.sqlitedb.schema.SQLiteDbTables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CpyOpening {
	
	public CpyOpening() {}

	public void start() {
		copyToDerby();
	}
	
	public void createTable() {
		String query = "CREATE TABLE IF NOT EXISTS TOUCH_N_FEEL ("
				+ "ID INTEGER, "
				+ "GODOWN_ID INTEGER, "
				+ "BATCH_NO TEXT, "
				+ "ITEM_OPENING INTEGER, "
				+ "INWARD INTEGER, "
				+ "OUTWARD INTEGER, "
				+ "LOST INTEGER, "
				+ "CLOSING INTEGER)";

		new SQLiteDbTables().createTable(query);
	}
	
	
	/**
	 * Inserts every INVENTORY_STOCK row into TOUCH_N_FEEL. INWARD, OUTWARD, LOST and CLOSING are
	 * not selected, so they are written as the CpyOp field defaults of 0.
	 */
	private void initItems() {
		String query = "SELECT INV_ID AS ID, BATCH_NO, GODOWN_ID, OPENING_STOCK AS ITEM_OPENING FROM INVENTORY_STOCK";
		DbObject<CpyOp> db = new DbObject<CpyOp>(CpyOp.class);
		db.setQuery(query);
		this.iList = db.getAll();
		for(CpyOp cpy : this.iList) {

			Map<String, Object> cols = new HashMap<String, Object>();
			cols.put("ID", cpy.getId());
			cols.put("GODOWN_ID", cpy.getGodownId());
			cols.put("BATCH_NO", cpy.getBatchNo());
			cols.put("ITEM_OPENING", cpy.getItemOpening());
			cols.put("INWARD", cpy.getInward());
			cols.put("OUTWARD", cpy.getOutward());
			cols.put("LOST", cpy.getLost());
			cols.put("CLOSING", cpy.getClosing());
			SQLiteUpdater updater = new SQLiteUpdater();
			updater.setQuery("TOUCH_N_FEEL", cols);
			updater.executeRow();
			
		}
	}
	
	
	private void updateAll() {
		
		String query = "SELECT * FROM TOUCH_N_FEEL";
		SQLiteLoader load = new  SQLiteLoader().setQuery(query);
		
		load.load((rs) -> {
			Result<CpyOp> res = new Result<CpyOp>(CpyOp.class, rs).build();
			this.iList = res.getList();
			System.out.println("List size: " + this.iList.size());
		});

		
		// outward quantity of each item before the cut-off date
		for(CpyOp cpy : this.iList) {			
			// The sum covers only outward vouchers for this item and godown dated before millis.
			// COALESCE turns an item that has no vouchers into 0 instead of null.
			String oQuery = "SELECT COALESCE(SUM(IO_QNTY_SUB_UNIT), 0) AS TOTAL FROM VIEW_INV_VOUCHER "
					+ " WHERE  IO_TYPE = 'O' AND ITEM_ID = "+cpy.getId()+""
					+ " AND GODOWN_ID = " + cpy.getGodownId() + ""
					+ " AND LONGDATE < " + millis;
			int outward = new DbLoader().setQuery(oQuery).getIntValue(1);
			Map<String, Object> col = new HashMap<String, Object>();
			Map<String, Object> prm =  new HashMap<String, Object>();
			col.put("OUTWARD", outward);
			prm.put("ID", cpy.getId());
			// The match uses BATCH_NO 'N/A' and not the row's own batch, so only rows with that
			// batch value get the total.
			prm.put("BATCH_NO", "N/A");
			prm.put("GODOWN_ID", cpy.getGodownId());
			SQLiteUpdater sqlite = new SQLiteUpdater();
			sqlite.setQuery("TOUCH_N_FEEL", col, prm);
			sqlite.executeRow();

		}
		
	}
	

	private void updateClosing() {
		
		// This updates the whole table in one statement. For example, opening 10, inward 0,
		// outward 4 and lost 0 give closing 6.
		String query = "UPDATE TOUCH_N_FEEL SET CLOSING = ITEM_OPENING + INWARD - OUTWARD - LOST";
		new SQLiteUpdater().setQuery(query).executeRow();
			
	}
	
	
	private void copyToDerby()  {
		
		String query = "SELECT * FROM TOUCH_N_FEEL";
		SQLiteLoader load = new  SQLiteLoader().setQuery(query);
		
		load.load((rs) -> {
			Result<CpyOp> res = new Result<CpyOp>(CpyOp.class, rs).build();
			this.iList = res.getList();
			System.out.println("List size: " + this.iList.size());
		});

		// Every opening stock and value is zeroed first, so a stock row with no match in
		// TOUCH_N_FEEL ends at 0. OPENING_VALUE is not set again below.
		String OPZERO = "UPDATE INVENTORY_STOCK SET OPENING_STOCK = 0, OPENING_VALUE = 0";
		new DbUpdater().setQuery(OPZERO).executeRow();
		for(CpyOp cp : this.iList) {
			
			Map<String, Object> col = new HashMap<String, Object>();
			Map<String, Object> prm = new HashMap<String, Object>();
			col.put("OPENING_STOCK", cp.getClosing());
			prm.put("INV_ID", cp.getId());
			prm.put("BATCH_NO", cp.getBatchNo());
			prm.put("GODOWN_ID", cp.getGodownId());
			
			DbUpdater updater = new DbUpdater();
			updater.setQuery("INVENTORY_STOCK", col, prm);
			updater.executeRow();
						
		}
		
	}
	

	
	ArrayList<CpyOp> iList = new ArrayList<CpyOp>();
	
	long millis = 1648751400000l; // 1st APril 2022
	
}
