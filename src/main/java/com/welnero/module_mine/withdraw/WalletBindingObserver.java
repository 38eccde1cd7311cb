/*
 * Keeps the withdrawal screen in step with view-model state and the user's wallets. Kind 0
 * forwards a UiModel's loading flag and message to the activity. Any other kind stores the wallet
 * list, sets a bound label per wallet type from whether an account is present, and then shows
 * total revenue from the cached user info.
 */
package com.welnero.module_mine.withdraw;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.welnero.lib_common.ExKt;
import com.welnero.lib_common.base.BaseViewModel;
import com.welnero.lib_common.entity.IUserInfo;
import com.welnero.lib_common.entity.UserWalletResponse;
import com.welnero.module_mine.databinding.ActivityWithDrawBinding;

import java.util.List;

public final class WalletBindingObserver implements Observer {
    // Selects which LiveData of the activity this observer handles
    public final int kind;
    public final WithDrawActivity activity;

    public WalletBindingObserver(WithDrawActivity withDrawActivity, int i) {
        this.kind = i;
        this.activity = withDrawActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                BaseViewModel.UiModel model = (BaseViewModel.UiModel) obj;
                activity.showLoading(model.getLoading());
                activity.showToast(model.getShowMsg());
                return;
            }
            default: {
                List list = (List) obj;
                activity.walletList = list;
                ActivityWithDrawBinding binding = (ActivityWithDrawBinding) activity.getMBinding();
                for (UserWalletResponse response : (List<UserWalletResponse>) list) {
                    TextView status;
                    // A switch on a String throws NullPointerException if getType returns null.
                    // Every type other than bank, wechat and alipay writes to tvBindOther, so with
                    // several such wallets the last one in the list decides that label.
                    switch (response.getType()) {
                        case "bank":
                            status = binding.tvBindBank;
                            break;
                        case "wechat":
                            status = binding.tvBindWechat;
                            break;
                        case "alipay":
                            status = binding.tvBindAlipay;
                            break;
                        default:
                            status = binding.tvBindOther;
                            break;
                    }
                    // A null or empty account counts as unbound: account "" gives Go to binding,
                    // and any non-empty account gives Bound.
                    status.setText(TextUtils.isEmpty(response.getAccount()) ? "Go to binding" : "Bound");
                }
                IUserInfo info = ExKt.getUserInfo();
                // Without user info the concatenation appends null, giving the text Total revenue:
                // ¥null.
                binding.tvTotalRevenue.setText("Total revenue: \u00a5" + (info != null ? info.getBalance() : null));
                return;
            }
        }
    }
}
