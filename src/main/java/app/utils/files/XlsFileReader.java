/*
 * Loads one .xls sheet into memory as a list of fixed-width cell arrays. Construct it with the
 * path and a zero-based sheet index, set the column count, call read, then getXlsData.
 * DataFormatter turns each cell, numbers included, into the text the sheet shows.
 */
package app.utils.files;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;

/**
 * Reads one sheet of an .xls file: each row as columnCount cells, each the text the sheet shows.
 */
public class XlsFileReader {

    private final String path;
    private final int sheet;
    /**
     * Stays 0 until set, which makes every row an empty array.
     */
    private int columnCount;
    private final List<Object[]> xlsData = new ArrayList<>();

    public XlsFileReader(String path, int sheet) {
        this.path = path;
        this.sheet = sheet;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void read() {
        DataFormatter formatter = new DataFormatter();
        try (FileInputStream in = new FileInputStream(path); HSSFWorkbook book = new HSSFWorkbook(in)) {
            for (Row row : book.getSheetAt(sheet)) {
                // Each array has exactly columnCount entries whatever the row holds; an absent
                // cell becomes the empty string, which DataFormatter gives for null.
                Object[] cells = new Object[columnCount];
                for (int i = 0; i < columnCount; i++)
                    cells[i] = formatter.formatCellValue(row.getCell(i));
                // Rows accumulate, so a second read appends the sheet again.
                xlsData.add(cells);
            }
        } catch (IOException e) {
            // A file that cannot be opened is reported and leaves the list as it was.
            System.out.println(path + ": " + e.getMessage());
        }
    }

    public List<Object[]> getXlsData() {
        return xlsData;
    }
}
