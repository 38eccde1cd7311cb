/*
 * Content that can supply an Android Path describing its current geometry.
 */
package app.shapes;

import android.graphics.Path;

import com.airbnb.lottie.animation.content.Content;

public interface PathContent extends Content {
  Path getPath();
}
