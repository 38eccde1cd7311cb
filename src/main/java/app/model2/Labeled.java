/*
 * Payload pairing a fixed text label with a fixed integer count.
 */
package app.model2;

public final class Labeled implements Payload {
    public final String label;
    public final int count;

    public Labeled(String label, int count) {
        this.label = label;
        this.count = count;
    }
}
