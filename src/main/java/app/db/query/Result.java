/*
 * Turns a ResultSet into a list of new T objects. build reads the column labels once and picks the
 * public setters whose @Column name matches one of them, ignoring case. Then, for each row, it
 * creates a T with its no-argument constructor and calls those setters.
 */
package app.db.query;

import app.db.schema.Column;

import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Maps rows to objects: each setter marked @Column(name) whose column the row has, and whose value
 * is not NULL, is called with that value as a long, int or String.
 */
public class Result<T> {

    private final Class<T> type;
    private final ResultSet rs;
    private final ArrayList<T> list = new ArrayList<>();

    public Result(Class<T> type, ResultSet rs) {
        this.type = type;
        this.rs = rs;
    }

    public Result<T> build() {
        try {
            ResultSetMetaData meta = rs.getMetaData();
            // Labels are upper-cased, and so are the annotation names below, so a setter marked
            // "id" still matches a column labelled ID.
            Set<String> columns = new HashSet<>();
            for (int i = 1; i <= meta.getColumnCount(); i++)
                columns.add(meta.getColumnLabel(i).toUpperCase());
            List<Method> setters = new ArrayList<>();
            // getMethods gives only public methods, inherited ones included, so a non-public
            // setter is never called.
            for (Method setter : type.getMethods()) {
                Column column = setter.getAnnotation(Column.class);
                if (column != null && columns.contains(column.name().toUpperCase()))
                    setters.add(setter);
            }
            while (rs.next()) {
                T row = create(type);
                for (Method setter : setters) {
                    String name = setter.getAnnotation(Column.class).name();
                    // A NULL skips the setter, so the field keeps whatever the constructor gave it
                    // rather than the 0 that getLong would return.
                    if (rs.getObject(name) == null)
                        continue;
                    Class<?> param = setter.getParameterTypes()[0];
                    // Any parameter type other than long or int is given the value as a String.
                    setter.invoke(row, param == long.class ? rs.getLong(name)
                            : param == int.class ? rs.getInt(name) : rs.getString(name));
                }
                list.add(row);
            }
        } catch (SQLException | ReflectiveOperationException e) {
            // A failure stops the loop, and the rows built before it stay in the list.
            System.out.println(e.getMessage());
        }
        return this;
    }

    public ArrayList<T> getList() {
        return list;
    }

    /**
     * DbObject.get also uses this for its empty answer; a type without an accessible no-argument
     * constructor fails with IllegalStateException.
     */
    static <T> T create(Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
