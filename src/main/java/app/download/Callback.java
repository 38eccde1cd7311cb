/*
 * Empty marker interface with no methods; SqliteBreakpointHolder implements it.
 */
package app.download;

public interface Callback {}
