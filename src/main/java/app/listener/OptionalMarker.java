/*
 * Empty interface with no methods; in this code, state.do_ implements it.
 */
package app.listener;

public interface OptionalMarker {
}
