/*
 * Holds typed references to the splash screen's views for data binding: an ad image, a skip label
 * and a version label, each kept as a non-null public field.
 */
package sellazo.fa88976u3n.aggg.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final TextView versionText;

  public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adImage, TextView skipText, TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adImage = adImage;
    this.skipText = skipText;
    this.versionText = versionText;
  }
}
