package app.db.query;

/**
 * New row IDs from the clock: each call gives a higher ID than any call before it.
 */
public class AutoIncrement {

    private static final AutoIncrement INSTANCE = new AutoIncrement();
    private long last = 0;

    public static AutoIncrement get() {
        return INSTANCE;
    }

    public synchronized long getId() {
        last = Math.max(last + 1, System.currentTimeMillis());
        return last;
    }
}
