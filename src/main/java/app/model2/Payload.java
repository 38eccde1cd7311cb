/*
 * Empty interface implemented by IntTriple, Labeled and Marker to group them as payloads.
 */
package app.model2;

public interface Payload {}
