package app.shapes;

import keypath.KeyPathElement;

/**
 * Combines Content and KeyPathElement and declares no methods of its own.
 */
public interface ShapeContent extends KeyPathElement, Content {
}
