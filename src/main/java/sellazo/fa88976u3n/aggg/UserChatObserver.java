/*
 * Observer whose behaviour depends on kind. Kind 0 casts the value to IUserInfo and does nothing
 * more. Any other kind passes the UserChatResponse to V2MessageActivity.onUserChatLoaded. The two
 * static instances provide one observer of each kind.
 */
package sellazo.fa88976u3n.aggg;

import androidx.lifecycle.Observer;

import com.welnero.lib_common.entity.IUserInfo;
import com.welnero.lib_common.entity.UserChatResponse;
import com.welnero.module_im.conversation.V2MessageActivity;

public final class UserChatObserver implements Observer {
    public final static UserChatObserver userInfoObserver = new UserChatObserver(0);

    public final static UserChatObserver chatMessageObserver = new UserChatObserver(1);

    public final int kind;

    public UserChatObserver(int kind) {
        this.kind = kind;
    }


    @Override
    public final void onChanged(Object obj) {

        switch (this.kind) {
            case 0:
                // The cast still throws ClassCastException if a non-IUserInfo value arrives, even
                // though the result is unused.
                final IUserInfo iUserInfo = (IUserInfo) obj;
                return;
            default:
                final UserChatResponse userChatResponse = (UserChatResponse) obj;
                V2MessageActivity.onUserChatLoaded(userChatResponse);
                return;
        }
    }
}
