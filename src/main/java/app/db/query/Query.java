package app.db.query;

import app.db.conn.Kanexon;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * What the Derby and SQLite query classes share: the SQL, the values bound to its ?s, and the
 * connection it runs on. A failed statement prints its SQL error and gives the empty answer.
 */
public abstract class Query {

    public interface Reader {
        void read(ResultSet rs) throws SQLException;
    }

    protected Supplier<Connection> source = () -> new Kanexon().getConnection();
    protected String sql;
    protected List<Object> params = new ArrayList<>();

    public Query setQuery(String sql) {
        this.sql = sql;
        params.clear();
        return this;
    }

    protected void query(Reader reader) {
        run(ps -> {
            try (ResultSet rs = ps.executeQuery()) {
                reader.read(rs);
            }
            return 0;
        });
    }

    protected int update() {
        return run(PreparedStatement::executeUpdate);
    }

    private interface Execution {
        int run(PreparedStatement ps) throws SQLException;
    }

    private int run(Execution execution) {
        Connection conn = source.get();
        if (conn == null)
            return 0;
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int i = 0; i < params.size(); i++)
                ps.setObject(i + 1, params.get(i));
            return execution.run(ps);
        } catch (SQLException e) {
            System.out.println(e.getMessage() + " [" + sql + "]");
            return 0;
        }
    }
}
