/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package app.listener;

public interface Tagged {
}
