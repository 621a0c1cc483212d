package app.db.query;

import java.util.ArrayList;

/**
 * Each row as a new T, mapped by Result.
 */
public class DbObject<T> extends Query {

    private final Class<T> type;

    public DbObject(Class<T> type) {
        this.type = type;
    }

    public void bindParam(Object value) {
        params.add(value);
    }

    public ArrayList<T> getAll() {
        ArrayList<T> list = new ArrayList<>();
        query(rs -> list.addAll(new Result<T>(type, rs).build().getList()));
        return list;
    }

    /**
     * The first row, or a new T when there is none.
     */
    public T get() {
        ArrayList<T> list = getAll();
        return list.isEmpty() ? Result.create(type) : list.get(0);
    }
}
