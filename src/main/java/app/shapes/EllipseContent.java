/*
 * Builds an animated ellipse outline as an Android Path and caches it until an animation changes.
 * The constructor creates size and position animations from the shape model, hands them to the
 * layer and listens to both, so onValueChanged clears the cache and asks the drawable to redraw.
 * setContents links the ellipse to earlier simultaneous trim paths. getPath rebuilds lazily and
 * feeds each rebuilt path, not cached returns, to the accumulator.
 */
package app.shapes;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.interface__2;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.do_;

import animation.BaseKeyframeAnimation;
import keypath.KeyPath;
import model.ShapeModel;
import utils.KeyPathResolver;
import value.ValueCallback;

import java.util.List;

public class EllipseContent
    implements PathContent, BaseKeyframeAnimation.AnimationListener, ShapeContent {
  public final String name;
  public final LottieDrawable drawable;
  public final BaseKeyframeAnimation<?, PointF> sizeAnimation;
  public final BaseKeyframeAnimation<?, PointF> positionAnimation;
  public final ShapeModel shapeModel;
  public final Path path = new Path();
  public final PathAccumulator pathAccumulator = new PathAccumulator();
  public boolean pathValid;

  public EllipseContent(LottieDrawable drawable, do_ layer, ShapeModel shapeModel) {
    name = shapeModel.name;
    this.drawable = drawable;

    sizeAnimation = shapeModel.size.createAnimation();
    positionAnimation = shapeModel.position.createAnimation();
    this.shapeModel = shapeModel;

    layer.case__4(sizeAnimation);
    layer.case__4(positionAnimation);

    // Without these listener registrations, invalidate would never run and getPath would keep
    // returning the first path it built.
    sizeAnimation.listeners.add(this);
    positionAnimation.listeners.add(this);
  }

  @Override
  public void onValueChanged() {
    invalidate();
  }

  @Override
  public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    // Only trim paths listed before this ellipse are scanned; those of type SIMULTANEOUSLY join
    // the accumulator and get this ellipse added to their pathContents, while other trim types are
    // skipped.
    for (int i = 0; i < contentsBefore.size(); i++) {
      Content content = contentsBefore.get(i);
      if (content instanceof TrimPathContent) {
        TrimPathContent trimPath = (TrimPathContent) content;
        if (trimPath.type == ShapeTrimPath.Type.SIMULTANEOUSLY) {
          pathAccumulator.addTrimPath(trimPath);
          trimPath.pathContents.add(this);
        }
      }
    }
  }

  @Override
  public Path getPath() {
    if (pathValid) {
      return path;
    }

    path.reset();

    // A hidden shape yields an empty path that is still marked valid, so it stays empty until an
    // animation reports a change.
    if (shapeModel.hidden) {
      pathValid = true;
      return path;
    }

    // Handles sit 0.55228 of each half-axis from the on-curve points; for size (100, 60),
    // halfWidth is 50, halfHeight is 30, cp is about 27.61 and cp2 is about 16.57.
    PointF size = sizeAnimation.getValue();
    float halfWidth = size.x / 2f;
    float halfHeight = size.y / 2f;
    float cp = 0.55228f * halfWidth;
    float cp2 = 0.55228f * halfHeight;

    path.reset();
    // Both branches start at the top point; the default order passes (halfWidth, 0), the bottom
    // and then (-halfWidth, 0), while reversed visits the left side first, flipping the winding.
    if (shapeModel.reversed) {
      path.moveTo(0, -halfHeight);
      path.cubicTo(0 - cp, -halfHeight, -halfWidth, 0 - cp2, -halfWidth, 0);
      path.cubicTo(-halfWidth, 0 + cp2, 0 - cp, halfHeight, 0, halfHeight);
      path.cubicTo(0 + cp, halfHeight, halfWidth, 0 + cp2, halfWidth, 0);
      path.cubicTo(halfWidth, 0 - cp2, 0 + cp, -halfHeight, 0, -halfHeight);
    } else {
      path.moveTo(0, -halfHeight);
      path.cubicTo(0 + cp, -halfHeight, halfWidth, 0 - cp2, halfWidth, 0);
      path.cubicTo(halfWidth, 0 + cp2, 0 + cp, halfHeight, 0, halfHeight);
      path.cubicTo(0 - cp, halfHeight, -halfWidth, 0 + cp2, -halfWidth, 0);
      path.cubicTo(-halfWidth, 0 - cp2, 0 - cp, -halfHeight, 0, -halfHeight);
    }
    // The curve is drawn around the origin and then shifted, so position is the centre; size (100,
    // 60) at (10, 20) spans x from -40 to 60 and y from -10 to 50.
    PointF position = positionAnimation.getValue();
    path.offset(position.x, position.y);
    path.close();

    pathAccumulator.addPath(path);
    pathValid = true;
    return path;
  }

  private void invalidate() {
    pathValid = false;
    drawable.invalidateSelf();
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public <T> void setValueCallback(T property, @Nullable ValueCallback<T> callback) {
    // Properties are matched by identity against the two keys; any other property is ignored, and
    // the casts assume PointF callbacks.
    if (property == interface__2.catch__3) {
      sizeAnimation.valueCallback = (ValueCallback<PointF>) callback;
    } else if (property == interface__2.final__3) {
      positionAnimation.valueCallback = (ValueCallback<PointF>) callback;
    }
  }

  @Override
  public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath
      currentPartialKeyPath) {
    KeyPathResolver.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }
}
