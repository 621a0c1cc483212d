/*
 * Tests that StartApp.main, on the 2016-17 database, writes one SYNC_LOG row for each OUTGOING and
 * STATUS row, with operation and done at 0, and leaves OUTGOING with three rows.
 */
package px.start;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import px.Stub;

class StartAppTest {

    @Test
    void writesOneSyncLogRowForEachOutgoingAndStatusRow() throws Exception {
        Stub.load("2016-17");
        StartApp.main(new String[0]);
        assertEquals("[OUTGOING, 1, 0, 0][OUTGOING, 2, 0, 0][OUTGOING, 3, 0, 0][STATUS, 1, 0, 0][STATUS, 2, 0, 0]",
                Stub.rows(Stub.derby(), "SELECT TABLE_NAME, GEN_ID, OPERATION, DONE FROM SYNC_LOG ORDER BY ID"));
        assertEquals("[3]", Stub.rows(Stub.derby(), "SELECT COUNT(*) FROM OUTGOING"));
    }
}
