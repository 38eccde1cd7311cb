/*
 * A single LiveData Observer whose behaviour depends on kind. Kind 0 stores the received list as
 * JSON under the "video_bottom" SPUtils key, and kind 1 passes a chat response to
 * ChatNewActivity.onUserChat. Any other kind only casts the value to List. The three static
 * instances cover kinds 0, 1 and 2.
 */
package sellazo.fa88976u3n.aggg;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.welnero.lib_common.entity.UserChatResponse;
import com.welnero.module_im.chat.ChatNewActivity;

import java.util.List;

public final class MultiObserver implements Observer {

    public final static MultiObserver videoListObserver = new MultiObserver(0);

    public final static MultiObserver chatObserver = new MultiObserver(1);

    public final static MultiObserver vipObserver = new MultiObserver(2);



    public final int kind;

    public MultiObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object obj) {

        // Each branch casts obj to the type its kind expects, so a value of a different type
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                final List list = (List) obj;
                SPUtils.getInstance().put("video_bottom", GsonUtils.toJson(list));
                return;
            case 1:
                final UserChatResponse userChatResponse = (UserChatResponse) obj;
                ChatNewActivity.onUserChat(userChatResponse);
                return;
            default:
                List items = (List) obj;
                return;
        }
    }
}
