/*
 * Tests the tipple tools: copying to SQLite past a table Derby lacks, copying back to Derby
 * without taking its audit columns, writing closing stock as opening stock, and deleting data from
 * the cut-off on.
 */
package px.tipple;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.db.schema.DbTables;
import app.sqlitedb.schema.SQLiteDbTables;

import java.sql.Connection;

import org.junit.jupiter.api.Test;

import px.Stub;

class TippleTest {

    @Test
    void toSQLiteGoesOnPastAListedTableTheDatabaseLacks() throws Exception {
        Stub.load("tipple-to-sqlite");
        // Dropping PREFERENCE checks that a listed table missing from Derby does not stop the copy
        // of the others.
        Stub.run(Stub.derby(), "DROP TABLE PREFERENCE");
        Stub.run(Stub.derby(), "INSERT INTO AC_VOUCHER_REF (ID, IS_ACTIVE) VALUES (?, ?)", 4, "Y");
        new ToSQLite().start();
        Connection sqlite = Stub.sqlite();
        assertEquals("[4, Y]", Stub.rows(sqlite, "SELECT * FROM AC_VOUCHER_REF"));
        assertEquals("[1, Y, 1648751400000, admin, 1648751400000, admin]", Stub.rows(sqlite, "SELECT * FROM LEDGER_MASTER"));
        // Expects 23 sqlite_master entries and none named SYNC_LOG.
        assertEquals("[23, 0]", Stub.rows(sqlite, "SELECT COUNT(*), SUM(name = 'SYNC_LOG') FROM sqlite_master"));
    }

    @Test
    void toDerbyKeepsTheAuditColumnsOfDerby() throws Exception {
        Stub.load("tipple-to-derby");
        for (String table : new DbTables().getTableList())
            new SQLiteDbTables().createFromDerby(table);
        // Both rows carry 5, x, 6, y in the four audit columns. The expectation keeps Derby's
        // values for row 1 and nulls for new row 4, so those columns are not taken from SQLite.
        Stub.run(Stub.sqlite(), "INSERT INTO LEDGER_MASTER VALUES (?, ?, ?, ?, ?, ?), (?, ?, ?, ?, ?, ?)",
                1, "N", 5, "x", 6, "y", 4, "Y", 5, "x", 6, "y");
        new ToDerby().start();
        assertEquals("[1, N, 1648751400000, admin, 1648751400000, admin][4, Y, null, null, null, null]",
                Stub.rows(Stub.derby(), "SELECT * FROM LEDGER_MASTER ORDER BY ID"));
    }

    @Test
    void cpyOpeningWritesClosingAsOpeningByItemBatchAndGodown() throws Exception {
        Stub.load("tipple-opening");
        // Adds a second stock row for item 2, in batch B1 at godown 1.
        Stub.run(Stub.derby(), "INSERT INTO INVENTORY_STOCK (ID, INV_ID, BATCH_NO, GODOWN_ID, OPENING_STOCK, OPENING_VALUE)"
                + " VALUES (?, ?, ?, ?, ?, ?)", 3, 2, "B1", 1, 4, 10.0);
        CpyOpening opening = new CpyOpening();
        // createTable is called first so that TOUCH_N_FEEL exists in the SQLite file for the
        // insert below.
        opening.createTable();
        // Closing 7 for godown 1 batch N/A and 3 for godown 1 batch B1. The expectation puts these
        // in stock rows 1 and 3, gives row 2, which has no match, 0, and sets every OPENING_VALUE
        // to 0.0.
        Stub.run(Stub.sqlite(), "INSERT INTO TOUCH_N_FEEL (ID, GODOWN_ID, BATCH_NO, CLOSING) VALUES (?, ?, ?, ?), (?, ?, ?, ?)",
                1, 1, "N/A", 7, 2, 1, "B1", 3);
        opening.start();
        assertEquals("[1, 7, 0.0][2, 0, 0.0][3, 3, 0.0]",
                Stub.rows(Stub.derby(), "SELECT ID, OPENING_STOCK, OPENING_VALUE FROM INVENTORY_STOCK ORDER BY ID"));
    }

    @Test
    void fySplitDeletesRowsOnOrAfterTheCutOff() throws Exception {
        Stub.load("tipple-fy-split");
        Stub.run(Stub.derby(), "INSERT INTO INV_VOUCHER_MASTER (ID, LONGDATE) VALUES (?, ?)", 3, 1680287400000L);
        Stub.run(Stub.derby(), "INSERT INTO INV_VOUCHER (ID, MASTER_ID) VALUES (?, ?)", 3, 3);
        // Ledger rows 2 and 3 share one LONGDATE, yet only the SALES row is expected to go, so the
        // OPP. BALANCE row is kept.
        Stub.run(Stub.derby(), "INSERT INTO LEDGER_ACCOUNT (ID, VOUCHER_TYPE, LONGDATE) VALUES (?, ?, ?), (?, ?, ?), (?, ?, ?)",
                1, "SALES", 1677609000000L, 2, "SALES", 1682879400000L, 3, "OPP. BALANCE", 1682879400000L);
        FYSplit split = new FYSplit();
        split.start();
        // Each delete step is repeated for as long as its flag stays set.
        while (split.ledgerAc)
            split.deleteLedgerAc();
        while (split.acVoucher)
            split.deleteAcVoucher();
        // Expected IDs: voucher master 1, voucher 1, ledger 1 and 3, and AC_VOUCHER 1, so voucher
        // 3 and its line are deleted.
        assertEquals("[1][1][1][3][1]", Stub.rows(Stub.derby(), "SELECT ID FROM INV_VOUCHER_MASTER UNION ALL SELECT ID FROM"
                + " INV_VOUCHER UNION ALL SELECT ID FROM LEDGER_ACCOUNT UNION ALL SELECT ID FROM AC_VOUCHER"));
    }
}
