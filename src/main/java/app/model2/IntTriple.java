/*
 * Payload of three ints; first and second can be reassigned, while third stays fixed.
 */
package app.model2;

public final class IntTriple implements Payload {
    public int first;
    public int second;
    public final int third;

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
