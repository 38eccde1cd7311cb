/*
 * Marker type that joins key-path lookup with the content contract and adds no methods.
 */
package app.shapes;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.KeyPathElement;

public interface ShapeContent extends KeyPathElement, Content {
}
