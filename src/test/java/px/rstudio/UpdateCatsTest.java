/*
 * Tests UpdateCats against a sheet it writes to 1.xls in the working folder. Missing groups and
 * categories must be created in upper case, each category once under each group, and each item
 * must get its group and category.
 */
package px.rstudio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.FileOutputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;

import px.Stub;

class UpdateCatsTest {

    @Test
    void createsMissingGroupsAndCategoriesUnderTheirGroupOnceAndSetsThemOnItems() throws Exception {
        Stub.load("rstudio-update-cats");
        // BEER already exists under category 1, and the expectation lists it there only once.
        Stub.run(Stub.derby(), "INSERT INTO INVENTORY_CATEGORY (ID, P_ID, CATEGORY_NAME) VALUES (?, ?, ?)", 5, 1, "BEER");
        try (HSSFWorkbook book = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream("1.xls")) {
            Sheet sheet = book.createSheet();
            // Columns are item code, group and category; "wine" against "Wine" and "Beer" against
            // "BEER" check that names match without regard to case.
            String[][] rows = {{"", "Beer", "Lager"}, {"A-200", "wine", "Beer"}, {"B-7", "Wine", "Lager"}};
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < 3; c++)
                    row.createCell(c).setCellValue(rows[r][c]);
            }
            // Checks that a numeric item-code cell is matched to the item coded 1001.
            sheet.getRow(0).getCell(0).setCellValue(1001); // an item code typed as a number
            book.write(out);
        }
        String categories = "SELECT c.CATEGORY_NAME, p.CATEGORY_NAME FROM INVENTORY_CATEGORY c"
                + " LEFT JOIN INVENTORY_CATEGORY p ON c.P_ID = p.ID ORDER BY c.CATEGORY_NAME, p.CATEGORY_NAME";
        // Each category beside its parent: LAGER appears under both BEER and WINE, and WINE only
        // once though the sheet spells it two ways.
        String expected = "[BEER, PRIMARY][BEER, WINE][LAGER, BEER][LAGER, WINE][PRIMARY, null][WINE, PRIMARY]";

        new UpdateCats().start();
        assertEquals(expected, Stub.rows(Stub.derby(), categories));
        // The inner joins list only items with both a group and a category set.
        assertEquals("[1001, BEER, LAGER][A-200, WINE, BEER]", Stub.rows(Stub.derby(),
                "SELECT m.ITEM_CODE, g.CATEGORY_NAME, c.CATEGORY_NAME FROM INVENTORY_MASTER m JOIN INVENTORY_CATEGORY g"
                        + " ON m.GROUP_ID = g.ID JOIN INVENTORY_CATEGORY c ON m.CATEGORY_ID = c.ID ORDER BY m.ITEM_CODE"));
        // A second run must leave the categories unchanged, so existing names are found, not added
        // again.
        new UpdateCats().start();
        assertEquals(expected, Stub.rows(Stub.derby(), categories));
    }
}
