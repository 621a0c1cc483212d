package app.db.query;

import java.sql.ResultSetMetaData;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The first row as column name to value, in column order; empty when there is no row.
 */
public class DbMap extends Query {

    public Map<String, Object> getRow() {
        Map<String, Object> row = new LinkedHashMap<>();
        query(rs -> {
            if (rs.next()) {
                ResultSetMetaData meta = rs.getMetaData();
                for (int i = 1; i <= meta.getColumnCount(); i++)
                    row.put(meta.getColumnLabel(i), rs.getObject(i));
            }
        });
        return row;
    }
}
