/*
 * Combines the attach and removal callbacks for a refresh layout into one type.
 */
package app.listener;

public interface CompositeLayoutCallback extends LayoutCallback, LayoutAttachListener {
}
