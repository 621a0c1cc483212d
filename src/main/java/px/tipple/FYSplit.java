/*
 * Deletes records dated on or after millis, one ID per call. start repeats deleteInvoice until no
 * invoice ID is found. Each call removes one master row and its INV_VOUCHER lines. The ledger and
 * account voucher deletes follow the same pattern with their own flags. deleteSync clears SYNC_LOG
 * and compressTables compacts four tables. start calls none of these.
 */
package px.tipple;

import app.db.query.DbLoader;
import app.db.query.DbUpdater;
import app.db.schema.DbTables;

public class FYSplit {

	public void start() {
		
		while(invoice) {

			deleteInvoice();
			
		}
		
	}
	
	
	boolean kot = true, invoice = true, ledgerAc = true, acVoucher = true, sync = true;
	
	
	public void deleteInvoice()   {
		
		System.out.println("Checking Invoices...");
		DbLoader db = new DbLoader();
		db.setQuery("SELECT ID FROM INV_VOUCHER_MASTER WHERE LONGDATE >= " + millis);
		// Only one ID is handled per call. An id of 0 or less is treated as no match.
		long id = db.getLongValue(1);
		int row = 0;
		
		// Setting the flag from this lookup ends start's loop once no invoice on or after millis
		// remains.
		invoice = (id > 0);
		
		if(id > 0) {
			row += new DbUpdater().setQuery("DELETE FROM INV_VOUCHER_MASTER WHERE ID = " + id).executeRow();
			row += new DbUpdater().setQuery("DELETE FROM INV_VOUCHER WHERE MASTER_ID = " + id).executeRow();
			System.out.println(row + " Rows deleted from INV_VOUCHER_MASTER and INV_VOUCHER : " + id );
		}

	}
	
	
	public void deleteLedgerAc() {
		System.out.println("Checking Ledger Accounts...");
		DbLoader db = new DbLoader();
		db.setQuery("SELECT ID FROM LEDGER_ACCOUNT WHERE VOUCHER_TYPE != 'OPP. BALANCE' AND LONGDATE >= " + millis);
		long id = db.getLongValue(1);
		int row = 0;
		ledgerAc = (id > 0);
		if(id > 0) {
			row += new DbUpdater().setQuery("DELETE FROM LEDGER_ACCOUNT WHERE ID = " + id).executeRow();
			System.out.println(row + " Rows deleted from LEDGER_ACCOUNT. id: " + id);
		}

	}

	public void deleteAcVoucher() {
		System.out.println("Checking AcVoucher...");

		DbLoader db = new DbLoader();
		db.setQuery("SELECT ID FROM AC_VOUCHER WHERE LONGDATE >= " + millis);
		long id = db.getLongValue(1);
		int row = 0;
		acVoucher = (id > 0);
		if(id > 0) {
			row += new DbUpdater().setQuery("DELETE FROM AC_VOUCHER WHERE ID = " + id).executeRow();
			System.out.println(row + " Rows deleted from AC_VOUCHER. id: " + id);
		}

	}
	
	public void deleteSync() {
		System.out.println("Deleting sync log");

		// Deletes IDs below 1000, then below 2000, and so on up to below 3999000. That is 3999
		// statements in all, and the loop runs them all even when nothing is left to delete.
		for(int i = 1000; i < 4000000; i += 1000) {
			int row = new DbUpdater().setQuery("DELETE FROM SYNC_LOG WHERE ID < " + i).executeRow();
			System.out.println(row + "Deleted from SYNC_LOG");
		}
	}
	
	public void compressTables() {
		
		new DbTables().compress("SYNC_LOG");
		new DbTables().compress("LEDGER_ACCOUNT");
		new DbTables().compress("INV_VOUCHER_MASTER");
		new DbTables().compress("INV_VOUCHER");

	}
	
	
	long millis = 1680287400000L; // 1st April 2023
}
