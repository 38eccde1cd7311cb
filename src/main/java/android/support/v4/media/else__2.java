package android.support.v4.media;

/** The string-concatenation helper the module mappers call: new__4(a, b) is a + b. */
public final class else__2 {
    private else__2() {
    }

    public static String new__4(String a, Object b) {
        return a + b;
    }
}
