package app.db.query;

import java.util.Map;
import java.util.StringJoiner;

/**
 * Runs an INSERT, UPDATE or DELETE, its values bound as parameters.
 */
public class DbUpdater extends Query {

    @Override
    public DbUpdater setQuery(String sql) {
        super.setQuery(sql);
        return this;
    }

    /**
     * INSERT INTO table (cols) VALUES (their values).
     */
    public DbUpdater setQuery(String table, Map<String, Object> cols) {
        StringJoiner names = new StringJoiner(", ", " (", ")");
        StringJoiner marks = new StringJoiner(", ", " VALUES (", ")");
        cols.keySet().forEach(name -> {
            names.add(name);
            marks.add("?");
        });
        setQuery("INSERT INTO " + table + names + marks);
        params.addAll(cols.values());
        return this;
    }

    /**
     * UPDATE table SET each col WHERE each param is equal, joined by AND.
     */
    public DbUpdater setQuery(String table, Map<String, Object> cols, Map<String, Object> params) {
        StringJoiner set = new StringJoiner(", ");
        StringJoiner where = new StringJoiner(" AND ");
        cols.keySet().forEach(name -> set.add(name + " = ?"));
        params.keySet().forEach(name -> where.add(name + " = ?"));
        setQuery("UPDATE " + table + " SET " + set + " WHERE " + where);
        this.params.addAll(cols.values());
        this.params.addAll(params.values());
        return this;
    }

    public int executeRow() {
        return update();
    }
}
