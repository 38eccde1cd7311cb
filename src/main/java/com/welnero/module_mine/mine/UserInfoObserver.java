/*
 * Updates screens from LiveData values for one of three targets picked by type. Type 0 finishes
 * ChangeNameOrSignActivity after an edit, 1 fills MineFragment's profile header, and any other
 * value fills V2MineFragment's header. Both fragment branches stop the pull-to-refresh and show
 * the avatar, nickname, counts and VIP level from the emitted user info. They then build a
 * membership line from the globally stored user's VIP end and a level threshold kept in SPUtils.
 */
package com.welnero.module_mine.mine;

import kotlin.jvm.internal.Intrinsics;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.SPUtils;
import com.welnero.lib_common.ExKt;
import com.welnero.lib_common.entity.IUserInfo;
import com.welnero.lib_utils.event.MessageEvent;
import com.welnero.module_mine.databinding.FragmentMineBinding;
import com.welnero.module_mine.databinding.FragmentV2MineBinding;

import java.util.List;

import kotlin.text.StringsKt;
import org.greenrobot.eventbus.EventBus;

public final class UserInfoObserver implements Observer {
    public final int type;
    /**
     * Held as Object and cast according to type; a mismatched pair throws ClassCastException on
     * the first change.
     */
    public final Object target;

    public UserInfoObserver(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        String vipText;
        // Stays empty unless the user is VIP and reaches the free-video level, so in every other
        // case the membership line gets no suffix.
        String freeVideoSuffix = "";
        // Splitting on single spaces means only the part of the VIP end before the first space is
        // shown.
        String[] separators = {" "};
        switch (this.type) {
            case 0:
                ChangeNameOrSignActivity changeNameOrSignActivity = (ChangeNameOrSignActivity) this.target;
                // The Boolean value is not read; every emission takes the same path.
                Boolean result = (Boolean) obj;
                int initValue = ChangeNameOrSignActivity.INIT_VALUE;
                Intrinsics.checkNotNullParameter(changeNameOrSignActivity, "this$0");
                // The event is posted before finish(), so subscribers on the default bus receive
                // it even though this activity closes right after.
                EventBus.getDefault().post(new MessageEvent(10009, Boolean.TRUE));
                changeNameOrSignActivity.showToast("Successfully modified");
                changeNameOrSignActivity.finish();
                return;
            case 1:
                MineFragment mineFragment = (MineFragment) this.target;
                IUserInfo info = (IUserInfo) obj;
                int defaultValue = MineFragment.defaultValue;
                Intrinsics.checkNotNullParameter(mineFragment, "this$0");
                // Reads the threshold level from the shared-preferences key coinvideofree, which
                // is 100000 when nothing is stored. For example, a user at level 8 then gets no
                // free-video suffix, but with a stored value of 5 they do.
                int freeVideoLevel = SPUtils.getInstance().getInt("coinvideofree", 100000);
                ((FragmentMineBinding) mineFragment.getBinding()).refreshLayout.finishRefresh();
                ((FragmentMineBinding) mineFragment.getBinding()).ivHead.loadAvatar(info.getHeadUrl(), info.getVipFlag());
                ((FragmentMineBinding) mineFragment.getBinding()).tvNick.setText(info.getNickName());
                ((FragmentMineBinding) mineFragment.getBinding()).tvFansNum.setText(ExKt.formatCount(info.getFollowers()));
                ((FragmentMineBinding) mineFragment.getBinding()).tvFollowNum.setText(ExKt.formatCount(info.getFollowed()));
                ((FragmentMineBinding) mineFragment.getBinding()).vipView.setVipLevel(info.getExpLevel());
                ((FragmentMineBinding) mineFragment.getBinding()).tvCoin.setText(info.getCoinBalance());
                IUserInfo currentUser = ExKt.getUserInfo();
                // The VIP end comes from ExKt.getUserInfo, not from the emitted info. With no
                // stored user, String.valueOf turns null into "null", so the line reads
                // "Membership validity period:null".
                CharSequence vipEnd = currentUser == null ? null : currentUser.getVipEnd();
                // Kotlin's split with limit 0 returns every piece; for example, "A B" gives ["A",
                // "B"] and the text keeps "A".
                List vipEndParts = StringsKt.split(String.valueOf(vipEnd), separators, false, 0);
                if (vipEndParts.size() > 0) {
                    vipText = "Membership validity period:" + ((String) vipEndParts.get(0));
                } else {
                    StringBuilder validityBuilder = new StringBuilder();
                    validityBuilder.append("Membership validity period:");
                    IUserInfo fallbackUser = ExKt.getUserInfo();
                    validityBuilder.append((Object) (fallbackUser == null ? null : fallbackUser.getVipEnd()));
                    vipText = validityBuilder.toString();
                }
                TextView vipTextView = ((FragmentMineBinding) mineFragment.getBinding()).tvNormalVip;
                if (info.getVipFlag()) {
                    StringBuilder vipTextBuilder = new StringBuilder();
                    vipTextBuilder.append(vipText);
                    // The check is inclusive: a level exactly equal to the threshold also earns
                    // the suffix.
                    if (info.getExpLevel() >= freeVideoLevel) {
                        freeVideoSuffix = ", free gold coin video";
                    }
                    vipTextBuilder.append(freeVideoSuffix);
                    vipText = vipTextBuilder.toString();
                } else {
                    // Non-VIP users see this prompt in place of any validity date, replacing the
                    // text built above.
                    vipText = "You are not a VIP yet, activate it now";
                }
                vipTextView.setText(vipText);
                return;
            default:
                // Follows the same steps as the MineFragment branch, except that it also shows the
                // visitor count, shows no coin balance, writes into tvVip, and reads the threshold
                // after building the validity text.
                V2MineFragment v2MineFragment = (V2MineFragment) this.target;
                IUserInfo v2Info = (IUserInfo) obj;
                int initialStatus = V2MineFragment.initialStatus;
                Intrinsics.checkNotNullParameter(v2MineFragment, "this$0");
                ((FragmentV2MineBinding) v2MineFragment.getBinding()).refreshLayout.finishRefresh();
                ((FragmentV2MineBinding) v2MineFragment.getBinding()).ivHead.loadAvatar(v2Info.getHeadUrl(), v2Info.getVipFlag());
                ((FragmentV2MineBinding) v2MineFragment.getBinding()).tvNick.setText(v2Info.getNickName());
                ((FragmentV2MineBinding) v2MineFragment.getBinding()).tvFansNum.setText(ExKt.formatCount(v2Info.getFollowers()));
                ((FragmentV2MineBinding) v2MineFragment.getBinding()).tvFollowNum.setText(ExKt.formatCount(v2Info.getFollowed()));
                ((FragmentV2MineBinding) v2MineFragment.getBinding()).tvWhoHasSeenNum.setText(ExKt.formatCount(v2Info.getVisitors()));
                ((FragmentV2MineBinding) v2MineFragment.getBinding()).vipView.setVipLevel(v2Info.getExpLevel());
                IUserInfo v2CurrentUser = ExKt.getUserInfo();
                CharSequence v2VipEnd = v2CurrentUser == null ? null : v2CurrentUser.getVipEnd();
                // As above, only the stored user's VIP end before its first space is kept.
                List v2VipEndParts = StringsKt.split(String.valueOf(v2VipEnd), separators, false, 0);
                if (v2VipEndParts.size() > 0) {
                    vipText = "Membership validity period:" + ((String) v2VipEndParts.get(0));
                } else {
                    StringBuilder v2ValidityBuilder = new StringBuilder();
                    v2ValidityBuilder.append("Membership validity period:");
                    IUserInfo v2FallbackUser = ExKt.getUserInfo();
                    v2ValidityBuilder.append((Object) (v2FallbackUser == null ? null : v2FallbackUser.getVipEnd()));
                    vipText = v2ValidityBuilder.toString();
                }
                int v2FreeVideoLevel = SPUtils.getInstance().getInt("coinvideofree", 100000);
                TextView v2VipTextView = ((FragmentV2MineBinding) v2MineFragment.getBinding()).tvVip;
                if (v2Info.getVipFlag()) {
                    StringBuilder v2VipTextBuilder = new StringBuilder();
                    v2VipTextBuilder.append(vipText);
                    if (v2Info.getExpLevel() >= v2FreeVideoLevel) {
                        freeVideoSuffix = ", free gold coin video";
                    }
                    v2VipTextBuilder.append(freeVideoSuffix);
                    vipText = v2VipTextBuilder.toString();
                } else {
                    vipText = "You are not a VIP yet, activate it now";
                }
                v2VipTextView.setText(vipText);
                return;
        }
    }
}
