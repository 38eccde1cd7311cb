/*
 * Abstract holder of typed view references for a form: a rounded image, several row containers,
 * text views, a tag area, an editable signature field and the included toolbar. The constructor
 * hands the root and local field count to the base class, then copies chosen arguments into final
 * fields. It does no lookup or checking itself, so the caller decides which view lands in which
 * field.
 */
package com.welnero.module_mine.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.welnero.lib_resource.databinding.LayoutToolbarBinding;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActivityEditInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addTagLayout;

  @NonNull
  public final LinearLayout itemEdit1Layout;

  @NonNull
  public final RelativeLayout itemEdit2Layout;

  @NonNull
  public final RelativeLayout itemEdit3Layout;

  @NonNull
  public final RelativeLayout itemEdit4Layout;

  @NonNull
  public final RelativeLayout itemEdit5Layout;

  @NonNull
  public final RelativeLayout itemEdit6Layout;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final LayoutToolbarBinding toolbarBinding;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPost;

  /**
   * Unlike the other tv fields this one is an EditText, so code reading it gets editable text
   * through getText.
   */
  @NonNull
  public final EditText tvSignature;

  /**
   * Arguments are positional and several share a type: six RelativeLayout rows and seven
   * TextViews. Swapping two of them at a call site still compiles and puts the wrong view in a
   * field.
   */
  public ActivityEditInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addTagLayout, LinearLayout itemEdit0Layout, LinearLayout itemEdit1Layout,
      RelativeLayout itemEdit2Layout, RelativeLayout itemEdit3Layout,
      RelativeLayout itemEdit4Layout, RelativeLayout itemEdit5Layout,
      RelativeLayout itemEdit6Layout, RelativeLayout itemEdit7Layout,
      RoundedImageView avatarImage, LinearLayout tagLayout, LayoutToolbarBinding toolbarBinding,
      TextView tvBirthday, TextView tvCountry, TextView tvEmail, TextView tvGender, TextView tvNick,
      TextView tvPhone, TextView tvPost, EditText tvSignature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTagLayout = addTagLayout;
    this.itemEdit1Layout = itemEdit1Layout;
    this.itemEdit2Layout = itemEdit2Layout;
    this.itemEdit3Layout = itemEdit3Layout;
    this.itemEdit4Layout = itemEdit4Layout;
    this.itemEdit5Layout = itemEdit5Layout;
    this.itemEdit6Layout = itemEdit6Layout;
    this.avatarImage = avatarImage;
    this.tagLayout = tagLayout;
    this.toolbarBinding = toolbarBinding;
    this.tvBirthday = tvBirthday;
    this.tvCountry = tvCountry;
    this.tvGender = tvGender;
    this.tvNick = tvNick;
    this.tvPhone = tvPhone;
    this.tvPost = tvPost;
    this.tvSignature = tvSignature;
  }
}
