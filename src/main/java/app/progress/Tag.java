/*
 * Empty marker interface with no methods of its own.
 */
package app.progress;

public interface Tag {
}
