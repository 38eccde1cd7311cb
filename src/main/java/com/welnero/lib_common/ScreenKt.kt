/*
 * Handles a banner tap from an Activity. It reports the click to mineRepository when
 * checkLogin(false) passes, then routes by jump type. Type 0 maps fixed link codes to in-app
 * screens, and each of those routes is also gated on checkLogin(false). Type 1 hands the url to
 * Test3.close. An empty jump url or any other type leads to no navigation.
 */
package com.welnero.lib_common

import android.app.Activity
import android.text.TextUtils
import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_common.repository.mineRepository
import com.welnero.lib_http.Test3
import com.welnero.lib_utils.event.BaoliaoEvent
import com.welnero.lib_utils.event.StreamEvent
import org.greenrobot.eventbus.EventBus

fun Activity.openBanner(
    data: BannerBean
) {
    // The click report is gated on its own check, and the routing below runs whether or not it
    // passes.
    if (checkLogin(false)) {
        netLaunch {
            mineRepository.bannerClick(data.bannerCode)
        }
    }
    if (TextUtils.isEmpty(data.jumpUrl).not()) {
        when (data.jumpType) {
            0 -> {
                // Type 0: the jump url is an in-app link code
                if (TextUtils.isEmpty(data.jumpUrl).not()) {
                    // A code not in this list matches no branch, so nothing happens.
                    when (data.jumpUrl.toString()) {
                        "JUMP_LINK_STREAM" -> {
                            if (checkLogin(false)) {
                                navigateTo("/main/MainActivity")
                                // StreamEvent goes to the default EventBus right after the main
                                // screen is opened. BaoliaoEvent follows the same pattern in the
                                // gossip branch.
                                EventBus.getDefault().post(StreamEvent())
                            }
                        }

                        "BECOME_LINK_VIP" -> {
                            if (checkLogin(false)) {
                                navigateTo("/mine/BecomeVipActivity")
                            }
                        }

                        "JUMP_LINK_PROXY" -> {
                            if (checkLogin(false)) {
                                navigateTo("/mine/ShareVipActivity")
                            }
                        }

                        "JUMP_LINK_GOSSIP" -> {
                            if (checkLogin(false)) {
                                navigateTo("/main/MainActivity")
                                EventBus.getDefault().post(BaoliaoEvent())
                            }
                        }

                        "JUMP_LINK_MISSION" -> {
                            if (checkLogin(false)) {
                                navigateTo("/video/MyTaskActivity")

                            }
                        }

                        "CHARGE_LINK_COIN" -> {
                            if (checkLogin(false)) {
                                navigateTo("/mine/BuyCoinActivity")
                            }
                        }

                        "JUMP_LINK_AI" -> {
                            if (checkLogin(false)) {
                                navigateTo("/ai/AiClearActivity")
                            }
                        }

                        "JUMP_LINK_CUSTOMER" -> {
                            if (checkLogin(false)) {
                                // The chat screen gets chatType set to 1 in the bundle passed to
                                // navigateTo.
                                navigateTo("/chat/ChatRoomActivity") {
                                    it.putInt("chatType", 1)
                                }
                            }
                        }

                    }
                }
            }

            1 -> {
                // Any exception from Test3.close is caught and printed, so a bad url does not end
                // the tap handling with a crash.
                try {
                    Test3.close(this, data.jumpUrl.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


    }

}
