/*
 * Holds fifteen views of one layout as final fields, plus the included toolbar's binding. Among
 * the views are three RoundedImageViews, a JzvdStd video player and four TextViews. The subclass
 * finds each view and passes it in, so these references stay fixed for the binding's life and
 * callers need no view lookups.
 */
package app.a.module_ai.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.jzvd.JzvdStd;

import com.welnero.lib_resource.databinding.LayoutToolbarBinding;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActivityAiFaceUploadBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * RoundedImageView extends ImageView, so any call made on a plain ImageView also works on these
   * three fields.
   */
  @NonNull
  public final RoundedImageView pictureImage;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView customAddImage;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final RoundedImageView customImage;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView customDeleteImage;

  @NonNull
  public final JzvdStd videoPlayer;

  @NonNull
  public final RelativeLayout customLayout;

  /**
   * This is a binding, not a view: reach the toolbar's views through its fields and its root
   * through getRoot().
   */
  @NonNull
  public final LayoutToolbarBinding toolbarBinding;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView postText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are stored unchanged in declaration order, with no checks. Which view fills each
   * parameter is decided by the subclass's casts from its bindings array.
   */
  public ActivityAiFaceUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ConstraintLayout constraintLayout, RoundedImageView pictureImage,
      ImageView addImage, ImageView customAddImage, RoundedImageView coverImage,
      RoundedImageView customImage, ImageView deleteImage, ImageView customDeleteImage,
      JzvdStd videoPlayer, RelativeLayout customLayout, LayoutToolbarBinding toolbarBinding,
      TextView contentText, TextView addText, TextView postText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.constraintLayout = constraintLayout;
    this.pictureImage = pictureImage;
    this.addImage = addImage;
    this.customAddImage = customAddImage;
    this.coverImage = coverImage;
    this.customImage = customImage;
    this.deleteImage = deleteImage;
    this.customDeleteImage = customDeleteImage;
    this.videoPlayer = videoPlayer;
    this.customLayout = customLayout;
    this.toolbarBinding = toolbarBinding;
    this.contentText = contentText;
    this.addText = addText;
    this.postText = postText;
    this.titleText = titleText;
  }
}
