package app.db.query;

/**
 * Reads one value of the first row: 0 when there is no row or the value is NULL.
 */
public class DbLoader extends Query {

    @Override
    public DbLoader setQuery(String sql) {
        super.setQuery(sql);
        return this;
    }

    public long getLongValue(int column) {
        long[] value = {0};
        query(rs -> {
            if (rs.next())
                value[0] = rs.getLong(column);
        });
        return value[0];
    }

    public int getIntValue(int column) {
        return (int) getLongValue(column);
    }

    public int getCount() {
        return getIntValue(1);
    }
}
