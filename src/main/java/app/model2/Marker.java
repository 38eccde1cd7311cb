/*
 * Payload implementation with no fields, whose instances carry no data.
 */
package app.model2;

public final class Marker implements Payload {}
