/*
 * Drives phone binding, account switching, password login and reset, and account binding through
 * Robolectric against the in-process SERVER. Settings is reached through the main bar's Mine tab;
 * the other screens open by route or by an explicit Intent. Each test puts or edits users in
 * server state first, types into the form, taps, and polls the view model, the stored token or
 * server fields. The current user is the one whose token matches the token saved in SPUtils.
 */
package com.welnero.module_mine

import android.content.Intent
import android.view.ViewGroup
import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.navigateTo
import com.welnero.module_mine.mine.V2MineFragment
import com.welnero.module_mine.pwd.BindAccountActivity
import com.welnero.module_mine.pwd.BindAccountFragment
import com.welnero.module_mine.pwd.BindPhoneActivity
import com.welnero.module_mine.pwd.FindAccountFragment
import com.welnero.module_mine.pwd.FindPhoneActivity
import com.welnero.module_mine.pwd.FindPhoneFragment
import com.welnero.module_mine.pwd.ForgetPwdActivity
import com.welnero.module_mine.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.State
import sellazo.fa88976u3n.aggg.AppTest

/** Phone, account and password (module_mine M9–M13): bind, switch, log in, reset. */
@RunWith(RobolectricTestRunner::class)
class AccountTest : AppTest() {

    /**
     * The server user whose token equals the one saved in SPUtils; first throws if none matches.
     */
    private fun me() = SERVER.state.users.values.first { it.token == SPUtils.getInstance().getString("token") }

    /**
     * Opens the eighth child of the main bar, waits for the Mine fragment to resume, then taps its
     * settings icon.
     */
    private fun openSettings(): SettingActivity {
        val main = startMain()
        (main.mBinding.recyclerView as ViewGroup).getChildAt(7).performClick()
        lateinit var mine: V2MineFragment
        assertTrue(waitFor({
            main.supportFragmentManager.fragments.filterIsInstance<V2MineFragment>().firstOrNull { it.isResumed }?.also { mine = it } != null
        }, 10000))
        mine.binding.imgSetting.performClick()
        return launch(nextStarted(5000)!!)
    }

    /** Another user on the server, with a phone and a password. */
    private fun owner(phone: String, password: String = ""): State.User {
        // Another server user; the id is "9" plus the phone's last four digits, e.g. "13900000002"
        // gives "90002" and share code "S90002".
        val u = State.User()
        u.userId = "9" + phone.takeLast(4)
        u.nickName = "Owner $phone"
        u.shareCode = "S" + u.userId
        u.phone = phone
        u.password = password
        // Stored under its id, so a second call with the same last four digits replaces the first.
        SERVER.state.users[u.userId] = u
        return u
    }

    /**
     * M9: a wrong SMS code is refused and clears the form, then the right code binds the phone.
     * Only the device's guest users, those with a mac, have their phone cleared first.
     */
    @Test
    fun m9_aPhoneIsBoundOnlyWithTheSmsCode() {
        // the device's guest starts without a phone
        SERVER.state.users.values.filter { it.mac.isNotEmpty() }.forEach { it.phone = "" }
        val settings = openSettings()
        settings.mBinding.llBindPhone.performClick()
        val bind = launch<BindPhoneActivity>(nextStarted(5000)!!)
        val page = bind.mBinding
        page.etPhone.setText("13900000001")
        page.tvSmsTime.performClick()
        // The send must succeed before the countdown starts.
        assertTrue(waitFor({ bind.viewModel.sendSmsResult.value == true }, 5000))
        // The countdown shows as "Resend(" text once the code is sent.
        assertTrue(waitFor({ page.tvSmsTime.text.startsWith("Resend(") }, 3000))
        // a wrong code: the server refuses, the form is cleared
        page.etCode.setText("111111")
        page.toolbar.tvRight.performClick()
        // The server answers the wrong code with error 1003.
        assertTrue(waitFor({ bind.viewModel.errorState.value?.code == 1003 }, 5000))
        // The refusal clears the phone field, so the server phone must still be empty.
        assertEquals("", page.etPhone.text.toString())
        assertEquals("", me().phone)
        // The phone is typed again because the refusal cleared it.
        page.etPhone.setText("13900000001")
        page.etCode.setText("123456")
        page.toolbar.tvRight.performClick()
        // With "123456" the server stores the phone and the form reports success.
        assertTrue(waitFor({ me().phone == "13900000001" }, 5000))
        assertTrue(waitFor({ bind.viewModel.uiState.value?.success == true }, 5000))
    }

    /**
     * M10: switching by phone and SMS code makes the stored token and user info the owner's.
     */
    @Test
    fun m10_switchingAccountByPhoneAndSmsLogsInAsItsOwner() {
        val owner = owner("13900000002")
        val settings = openSettings()
        settings.mBinding.llSwitchPhone.performClick()
        val switch = launch<BindPhoneActivity>(nextStarted(5000)!!)
        // The same activity serves binding and switching; the title shows which.
        assertEquals("Switch account", switch.mBinding.toolbar.tvTitle.text.toString())
        switch.mBinding.etPhone.setText("13900000002")
        switch.mBinding.etCode.setText("123456")
        switch.mBinding.toolbar.tvRight.performClick()
        // The stored token becomes the owner's, and the saved user info follows it.
        assertTrue(waitFor({ SPUtils.getInstance().getString("token") == owner.token }, 5000))
        assertEquals("Owner 13900000002", getUserInfo()!!.nickName)
    }

    /**
     * M13 then M11: reset the owner's password by SMS from the account page, then log in with the
     * new one.
     */
    @Test
    fun m11_m13_theAccountTabLogsInAndForgetResetsThePasswordBySms() {
        val owner = owner("13900000003", "oldpass123")
        startMain()
        navigateTo("/mine/FindPhoneActivity")
        val find = launch<FindPhoneActivity>(nextStarted(5000)!!)
        // Page 1 holds the account-and-password form.
        find.mBinding.viewPager.currentItem = 1
        lateinit var account: FindAccountFragment
        assertTrue(waitFor({
            find.supportFragmentManager.fragments.filterIsInstance<FindAccountFragment>().firstOrNull()?.also { account = it } != null
        }, 5000))
        // M13: forgot the password: reset it by SMS code
        account.binding.tvForget.performClick()
        val forget = launch<ForgetPwdActivity>(nextStarted(5000)!!)
        val page = forget.mBinding
        page.etPhone.setText("13900000003")
        page.tvSmsTime.performClick()
        // The countdown text shows once the code is sent.
        assertTrue(waitFor({ page.tvSmsTime.text.endsWith("Resend after s") }, 5000))
        // A four-digit code is refused on the device: the message is set at once, with no waiting
        // on the server.
        page.codeEdit.setText("1234")
        page.passwordEdit.setText("newpass123")
        page.confirmPasswordEdit.setText("newpass123")
        page.btn.performClick()
        assertEquals("Please enter correct verify code", forget.viewModel.uiState.value!!.showMsg)
        // A six-digit wrong code reaches the server, which answers 1003 and leaves the password
        // unchanged.
        page.codeEdit.setText("654321")
        page.btn.performClick()
        assertTrue(waitFor({ forget.viewModel.errorState.value?.code == 1003 }, 5000))
        assertEquals("oldpass123", owner.password)
        // "123456" succeeds, the page closes and the server holds the new password.
        page.codeEdit.setText("123456")
        page.btn.performClick()
        assertTrue(waitFor({ forget.isFinishing }, 5000))
        assertEquals("newpass123", owner.password)
        // M11: log in with the account and the new password
        account.binding.etAccent.setText("13900000003")
        // The account page is still open under the closed reset page, so its fields are used
        // directly.
        account.binding.etPassword.setText("newpass123")
        account.binding.btn.performClick()
        // The login is done once the stored token is the owner's.
        assertTrue(waitFor({ SPUtils.getInstance().getString("token") == owner.token }, 5000))
        assertEquals(owner.userId, getUserInfo()!!.userId)
    }

    /**
     * M12: a guest with no account name yet binds one with a password.
     */
    @Test
    fun m12_anAccountNameAndPasswordAreBound() {
        // Gives each device guest its mac as the account value before the app starts.
        SERVER.state.users.values.filter { it.mac.isNotEmpty() }.forEach { it.account = it.mac }
        startMain()
        // The guest is captured before binding, so its fields can be checked afterwards.
        val guest = me()
        // Opens the bind screen directly with an explicit Intent on the application context.
        val bind = launch<BindAccountActivity>(Intent(SERVER.let { org.robolectric.RuntimeEnvironment.getApplication() }, BindAccountActivity::class.java))
        // Page 1 holds the account name form.
        bind.mBinding.vp.currentItem = 1
        lateinit var account: BindAccountFragment
        assertTrue(waitFor({
            bind.supportFragmentManager.fragments.filterIsInstance<BindAccountFragment>().firstOrNull()?.also { account = it } != null
        }, 5000))
        val page = account.binding
        // a guest has no account name yet: the form shows
        assertEquals(android.view.View.VISIBLE, page.layoutEmpty.visibility)
        page.etAccent.setText("neo2024")
        page.etPassword.setText("secret123")
        page.etConfirm.setText("secret123")
        page.btn.performClick()
        // The server stores the new account name and the password typed twice.
        assertTrue(waitFor({ guest.account == "neo2024" }, 5000))
        assertEquals("secret123", guest.password)
    }
}
