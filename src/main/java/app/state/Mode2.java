/*
 * Modes made of a numeric code plus writable and durable flags, with named constants and a VALUES
 * table.
 */
package app.state;

public class Mode2 {
    public final int code;
    public final boolean writable;
    public final boolean durable;

    public Mode2(int code, boolean writable, boolean durable) {
        this.code = code;
        this.writable = writable;
        this.durable = durable;
    }

    public static final Mode2 BASE = new Mode2(0, true, false);

    public static final Mode2 OPEN = new Mode2(2, false, false);

    public static final Mode2 CLOSED = new Mode2(3, true, false);

    public static final Mode2 SHARED = new Mode2(4, true, false);

    /**
     * Index equals code from 0 to 4. OPEN is the only non-writable entry, and the unnamed code 1
     * is the only durable one.
     */
    public static final Mode2[] VALUES = {
            BASE,
            new Mode2(1, true, true),
            OPEN,
            CLOSED,
            SHARED
    };
}
