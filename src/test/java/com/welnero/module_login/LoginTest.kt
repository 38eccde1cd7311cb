/*
 * Two Robolectric tests of logging in. One fills the login page's phone and password with invalid
 * and then valid input and reads the page's message from the view model's uiState. The other
 * empties the stored token and checks that tapping "following" on the Me page opens LoginActivity.
 */
package com.welnero.module_login

import android.view.ViewGroup
import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.repository.mineRepository
import com.welnero.module_mine.mine.V2MineFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sellazo.fa88976u3n.aggg.AppTest

/** L1: a guest binds a phone and a password to the account, within the rules of the login page. */
@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTest() {

    @Test
    fun aGuestBindsAPhoneAndPasswordOnlyWithinTheRules() {
        // Runs the repository's loginV2 to completion, with an empty argument, before the page is
        // built.
        runBlocking { mineRepository.loginV2("") }
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val page = activity.mBinding
        // Fills both fields and taps the button. After a 300 ms pause it returns the page's
        // showMsg, or null when uiState holds none.
        fun submit(phone: String, password: String): String? {
            page.etPhone.setText(phone)
            page.etPassword.setText(password)
            page.btn.performClick()
            waitFor({ false }, 300)
            // what the page toasts
            return activity.viewModel.uiState.value?.showMsg
        }
        // Seven digits is not a valid phone number. "short" has 5 characters, outside the 8 to 16
        // range.
        assertEquals("please enter a valid phone number", submit("1380013", "secret123"))
        assertEquals("Password 8 to 16 characters", submit("13800138000", "short"))
        // With valid input, the server ends up with a user holding the number as either phone or
        // account.
        submit("13800138000", "secret123")
        assertTrue(waitFor({
            SERVER.state.users.values.any { it.phone == "13800138000" || it.account == "13800138000" }
        }, 5000))
    }

    @Test
    fun aScreenThatNeedsALoginOpensTheLoginPageWithoutAToken() {
        val main = startMain()
        (main.mBinding.recyclerView as ViewGroup).getChildAt(7).performClick()
        var me: V2MineFragment? = null
        assertTrue(waitFor({
            me = main.supportFragmentManager.fragments.filterIsInstance<V2MineFragment>().firstOrNull { it.isResumed }
            me != null
        }, 10000))
        // logged out: "following" needs a login, and the login page opens (MessageEvent 10003)
        SPUtils.getInstance().put("token", "")
        me!!.binding.llFollow.performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted(3000)!!.component!!.className)
    }
}
