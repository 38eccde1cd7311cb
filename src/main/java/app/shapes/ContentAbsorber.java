/*
 * Contract for content that removes earlier entries from a shared content list through its
 * iterator.
 */
package app.shapes;

import com.airbnb.lottie.animation.content.Content;

import java.util.ListIterator;

public interface ContentAbsorber {
  void absorbContent(ListIterator<Content> contentsIterator);
}
