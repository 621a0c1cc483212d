/*
 * Tests the beverage copy tools between the company database and the SQLite file. Where a test
 * needs them, the SQLite tables are first built from Derby's definitions.
 */
package px.beverage;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.db.schema.DbTables;
import app.sqlitedb.schema.SQLiteDbTables;

import java.sql.Connection;

import org.junit.jupiter.api.Test;

import px.Stub;

class BeverageTest {

    /**
     * The SQLite tables are there already, as an earlier copy leaves them.
     */
    private Connection loadWithSQLiteTables(String name) throws Exception {
        Stub.load(name);
        // Copies each Derby table's column names and types, so every SQLite table starts empty.
        for (String table : new DbTables().getTableList())
            new SQLiteDbTables().createFromDerby(table);
        return Stub.sqlite();
    }

    @Test
    void toSQLiteCopiesTheListedTablesOnly() throws Exception {
        Connection sqlite = loadWithSQLiteTables("beverage-to-sqlite");
        // Item 3 leaves the other columns out, so it is expected to arrive in SQLite with null in
        // them.
        Stub.run(Stub.derby(), "INSERT INTO INVENTORY_MASTER (ID, ITEM_CODE, GROUP_ID) VALUES (?, ?, ?)", 3, "B-7", 1);
        new ToSQLite().start();
        assertEquals("[1, Y, 1001, 1, 1][2, Y, A-200, 1, 1][3, null, B-7, 1, null]",
                Stub.rows(sqlite, "SELECT * FROM INVENTORY_MASTER ORDER BY ID"));
        // INV_VOUCHER_MASTER is expected to hold two copied rows while OUTGOING stays empty.
        assertEquals("[2, 0]", Stub.rows(sqlite,
                "SELECT (SELECT COUNT(*) FROM INV_VOUCHER_MASTER), (SELECT COUNT(*) FROM OUTGOING)"));
    }

    @Test
    void toDerbyUpdatesKnownIdsAndInsertsTheRest() throws Exception {
        Connection sqlite = loadWithSQLiteTables("beverage-to-derby");
        // The expectation has Derby row 1 as it was and rows 2 and 7 with these SQLite values.
        Stub.run(sqlite, "INSERT INTO INV_VOUCHER_MASTER VALUES (?, ?, ?), (?, ?, ?)", 2, "N", 5, 7, "Y", 9);
        new ToDerby().start();
        assertEquals("[1, Y, 1677609000000][2, N, 5][7, Y, 9]",
                Stub.rows(Stub.derby(), "SELECT * FROM INV_VOUCHER_MASTER ORDER BY ID"));

        // With an empty SQLite table, insertRows is expected to add nothing.
        new ToDerby().insertRows("INV_VOUCHER_TAX");
        assertEquals("[0]", Stub.rows(Stub.derby(), "SELECT COUNT(*) FROM INV_VOUCHER_TAX"));
    }
}
