/*
 * Applies two kinds of update to the withdrawal screen. Kind 0 receives a finished file upload,
 * records its URL on the activity and fills the image slot chosen by activity.uploadType. Any
 * other kind marks the bank as bound and then fires the bank row's click.
 */
package com.welnero.module_mine.withdraw;

import android.view.View;

import androidx.lifecycle.Observer;

import com.welnero.lib_common.ExKt;
import com.welnero.lib_common.entity.FileResponse;
import com.welnero.module_mine.databinding.ActivityWithDrawBinding;

public final class ImageUploadObserver implements Observer {
    // Selects which LiveData of the activity this observer handles
    public final int kind;
    public final WithDrawActivity activity;

    public ImageUploadObserver(WithDrawActivity withDrawActivity, int i) {
        this.kind = i;
        this.activity = withDrawActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                FileResponse response = (FileResponse) obj;
                activity.imageUrl = response.getUrl();
                // The upload type tells which of the two image slots receives the file
                int uploadType = activity.uploadType;
                // Only upload types 1 and 2 fill a slot. For any other value both slots stay
                // unchanged, although imageUrl has already been overwritten above.
                if (uploadType == 1) {
                    activity.getFirstUpload().setUrl(activity.imageUrl);
                    // The slot keeps the raw URL, but the image is loaded from the URL after
                    // resolveUrl; the delete icon is made visible once the image is set.
                    ExKt.loadImage(activity.getFirstUpload().getImg(), ExKt.resolveUrl(activity.imageUrl), 0, 0, 0);
                    activity.getFirstUpload().getImg_delete().setVisibility(View.VISIBLE);
                } else if (uploadType == 2) {
                    activity.getSecondUpload().setUrl(activity.imageUrl);
                    ExKt.loadImage(activity.getSecondUpload().getImg(), ExKt.resolveUrl(activity.imageUrl), 0, 0, 0);
                    activity.getSecondUpload().getImg_delete().setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                ActivityWithDrawBinding binding = (ActivityWithDrawBinding) activity.getMBinding();
                binding.tvBindBank.setText("Bound");
                ((ActivityWithDrawBinding) activity.getMBinding()).llBank.performClick();
                return;
            }
        }
    }
}
