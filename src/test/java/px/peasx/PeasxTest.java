/*
 * Tests the peasx copy tools. ToSQLite must copy every Derby table except SYNC_LOG, with its
 * values. ToDerby must update the rows whose ID Derby has and insert the others.
 */
package px.peasx;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;

import org.junit.jupiter.api.Test;

import px.Stub;

class PeasxTest {

    @Test
    void toSQLiteCopiesEveryTableButSyncLogWithItsValues() throws Exception {
        Stub.load("peasx-to-sqlite");
        // Row 2 leaves IS_ACTIVE and CREATE_ON out, so they are expected as null in SQLite.
        Stub.run(Stub.derby(), "INSERT INTO LEDGER_MASTER (ID, CREATE_BY) VALUES (?, ?)", 2, "clerk");
        new ToSQLite().start();
        Connection sqlite = Stub.sqlite();
        assertEquals("[1, Y, 1648751400000, admin][2, null, null, clerk]",
                Stub.rows(sqlite, "SELECT ID, IS_ACTIVE, CREATE_ON, CREATE_BY FROM LEDGER_MASTER ORDER BY ID"));
        assertEquals("[1, 1, N/A, 12, 240.0][2, 2, N/A, 5, 75.5]", Stub.rows(sqlite,
                "SELECT ID, INV_ID, BATCH_NO, OPENING_STOCK, OPENING_VALUE FROM INVENTORY_STOCK ORDER BY ID"));
        // Expects 24 sqlite_master entries, none named SYNC_LOG; in SQLite, a comparison is 1 or
        // 0, so SUM counts the matches.
        assertEquals("[24, 0]", Stub.rows(sqlite, "SELECT COUNT(*), SUM(name = 'SYNC_LOG') FROM sqlite_master"));
    }

    @Test
    void toDerbyUpdatesKnownIdsAndInsertsTheRest() throws Exception {
        Stub.load("peasx-to-derby");
        Connection sqlite = Stub.sqlite();
        // This SQLite table is made by hand with only two columns.
        Stub.run(sqlite, "CREATE TABLE AC_VOUCHER_REF (ID INTEGER, IS_ACTIVE TEXT)");
        Stub.run(sqlite, "INSERT INTO AC_VOUCHER_REF VALUES (?, ?), (?, ?)", 1, "Y", 3, "Y");
        // Derby row 1 starts as N, so the expected Y shows it was updated from SQLite; row 3 is
        // new.
        Stub.run(Stub.derby(), "INSERT INTO AC_VOUCHER_REF (ID, IS_ACTIVE) VALUES (?, ?)", 1, "N");
        new ToDerby().start();
        assertEquals("[1, Y][3, Y]", Stub.rows(Stub.derby(), "SELECT ID, IS_ACTIVE FROM AC_VOUCHER_REF ORDER BY ID"));

        Stub.run(sqlite, "CREATE TABLE INV_VOUCHER_TAX (ID INTEGER, IS_ACTIVE TEXT)");
        Stub.run(sqlite, "INSERT INTO INV_VOUCHER_TAX VALUES (?, ?)", 3, "Y");
        new ToDerby().insertRows("INV_VOUCHER_TAX");
        // The expectation has IDs 1 to 3, each with an empty IS_ACTIVE, not the Y the SQLite row
        // holds.
        assertEquals("[1, ][2, ][3, ]", Stub.rows(Stub.derby(), "SELECT ID, IS_ACTIVE FROM INV_VOUCHER_TAX ORDER BY ID"));
    }
}
