/*
 * Drives the posts screens through Robolectric against the in-process SERVER, whose state each
 * test edits directly and then checks after taps. The tests reach screens by route through
 * navigateTo, take the started intent with nextStarted and open it with launch. Then they tap
 * views and poll with waitFor until both the server state and the screen agree. Coin, level and
 * VIP values are set on the server first and then fetched again with getMyUserInfo, so the app
 * sees them before the tap that depends on them. Shared state such as MediaRows and extra media
 * entries is reset or removed by the tests that use it.
 */
package com.welnero.module_main

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welnero.lib_common.getToken
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.navigateTo
import com.welnero.module_main.square.detail.BaoInfoActivity
import com.welnero.module_main.square.detail.ThirdDynamicActivity
import com.welnero.module_main.square.item.DynamicTopicFragment
import com.welnero.module_shortvideo.video.VideoCarefullySelectedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sellazo.fa88976u3n.aggg.AppTest

/** Posts (module_main): the feed, a post, likes, follows, tips, sharing, deleting and publishing. */
@RunWith(RobolectricTestRunner::class)
class PostsTest : AppTest() {

    /** The user the app's requests act for (its token): a late reply of an earlier test in this process can leave another user's profile stored. */
    private fun me() = synchronized(SERVER.state) { SERVER.state.tokens[getToken()] } ?: SERVER.state.users[getUserInfo()!!.userId]!!

    /**
     * Collects every text shown in the activity's whole window, dialogs drawn into it included, so
     * a check can look for a string anywhere on screen.
     */
    private fun text(a: Activity) = texts(a.window.decorView)

    /** The row of the feed that shows the text, tapped as a user does. */
    private fun row(a: Activity, title: String): View {
        // Walks the adapter's positions instead of the attached children, because rows far down
        // are only bound once they are scrolled to.
        val rv = a.findViewById<RecyclerView>(R.id.rv)
        for (i in 0 until rv.adapter!!.itemCount) {
            rv.scrollToPosition(i)
            // A condition that never holds makes waitFor run out its full 100 ms, giving the list
            // time to lay out and bind the scrolled row.
            waitFor({ false }, 100)
            // A position that is still unbound gives a null holder and is skipped rather than
            // failing the search.
            val row = rv.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            if (texts(row).contains(title)) return row
        }
        // Reaching this point means no bound row showed the title; the message lists all screen
        // text to show what was there instead.
        throw AssertionError("no row $title in ${text(a)}")
    }

    /**
     * Taps the row, then pauses 300 ms so any dialog or activity start the tap causes has happened
     * before the caller checks.
     */
    private fun tapRow(a: Activity, title: String) {
        row(a, title).performClick()
        waitFor({ false }, 300)
    }

    /**
     * Opens the feed for category id "311" by route and waits until it has at least two rows,
     * enough for the free and the paid post the tests tap.
     */
    private fun openFeed(): ThirdDynamicActivity {
        startMain()
        navigateTo("/square/ThirdDynamicActivity") { it.putString("id", "311"); it.putString("title", "Walks") }
        val feed = launch<ThirdDynamicActivity>(nextStarted(5000)!!)
        assertTrue(waitFor({ feed.findViewById<RecyclerView>(R.id.rv).adapter!!.itemCount >= 2 }, 10000))
        return feed
    }

    /** M1, M2: the feed lists the posts; another's paid post asks for its coins first, then opens with its text. */
    @Test
    fun m1m2_theFeedOpensAPaidPostOnlyAfterItIsBought() {
        // The feed must list the free post before the paid one is tried.
        val feed = openFeed()
        assertTrue(text(feed).contains("A walk in the park"))
        // Ten coins on the server; buying the post must leave 7, so the post costs 3.
        me().coins = 10
        tapRow(feed, "Paid photo set")
        // A null from nextStarted within 500 ms means the tap started no activity: the pay prompt
        // showed instead of the post.
        assertNull("a paid post opened unpaid", nextStarted(500))
        // The pay prompt is found in the feed's own window by its lib_common id.
        val pay = feed.window.decorView.findViewById<TextView>(com.welnero.lib_common.R.id.tv_become_vip)
        pay.performClick()
        // The purchase counts only once the server records it and the prompt has left the window;
        // the message reports both if it times out.
        assertTrue("bought ${me().bought}, coins ${me().coins}, prompt \"${pay.text}\" shown ${pay.isAttachedToWindow}",
            waitFor({ me().bought.isNotEmpty() && !pay.isAttachedToWindow }, 20000))
        // 10 coins before, 7 after: the purchase took exactly 3.
        assertEquals(7, me().coins)
        // Once bought, the same row has to open the post without asking again.
        tapRow(feed, "Paid photo set")
        val open = nextStarted(5000)!!
        val post = launch<BaoInfoActivity>(open)
        // The author's name appears only once the post's data has loaded from the server.
        assertTrue(waitFor({ text(post).contains("Author One") }, 10000))
        assertTrue(text(post).contains("Paid photo set"))
        // M2: the recommended posts are listed under it
        assertTrue(waitFor({ texts(post.mBinding.rvBao).any { it.contains("City lights") } && post.mBinding.rvBao.getChildAt(0).height > 0 }, 5000))
    }

    /**
     * Opens the Square tab by tapping the seventh child of the main bar, then waits for its
     * fragment to resume and returns it.
     */
    private fun square(main: sellazo.fa88976u3n.aggg.MainActivity): VideoCarefullySelectedFragment {
        (main.mBinding.recyclerView as android.view.ViewGroup).getChildAt(6).performClick()
        // The fragment is only returned once resumed, so its binding and child fragments exist
        // when the caller uses them.
        assertTrue(waitFor({ main.supportFragmentManager.fragments.any { it is VideoCarefullySelectedFragment && it.isResumed } }, 10000))
        return main.supportFragmentManager.fragments.first { it is VideoCarefullySelectedFragment } as VideoCarefullySelectedFragment
    }

    /** S15, M1: the Square tab shows its labels and the first one's posts; a label of several topics lists them and a
     *  topic opens its feed; "+" opens the publish form at the publish level the user has and asks for one the user lacks. */
    @Test
    fun s15m1_theSquareTabListsLabelsAndTopicsAndPlusOpensThePublishForm() {
        // This test checks the labels, then the topics, then publishing, each step on the tab
        // opened here.
        val main = startMain()
        val square = square(main)
        // The label list must be exactly these two, in this order.
        assertTrue(waitFor({ texts(square.binding.rv) == listOf("Daily", "Topics") }, 10000))
        // The first label's posts load into the pager below the labels.
        assertTrue(waitFor({ texts(square.binding.viewPager).contains("A walk in the park") }, 10000))
        // Taps the second label, the one made of several topics.
        square.binding.rv.getChildAt(1).performClick()
        // Re-reads the resumed topic fragment on every poll, because it may not exist yet when
        // this lambda is made.
        val topics = { square.childFragmentManager.fragments.firstOrNull { it is DynamicTopicFragment && it.isResumed } as DynamicTopicFragment? }
        // Passes when the topics are exactly City then Food and the City topic's post is shown.
        assertTrue(waitFor({ topics()?.let { it.adapter.data.map { t -> t.categoryName } == listOf("City", "Food") && texts(it.binding.recyclerView).contains("City lights") } == true }, 10000))
        val city = topics()!!.binding.recyclerView.getChildAt(0)
        // The "more" view of the first topic row, City, opens that topic's feed.
        city.findViewById<View>(R.id.ll_more).performClick()
        val feed = launch<ThirdDynamicActivity>(nextStarted(5000)!!)
        // The feed holds City's post but not the Food post, so it is filtered to the one topic.
        assertTrue(waitFor({ text(feed).contains("City lights") && !text(feed).contains("Street food") }, 10000))

        // Level 1 on the server, fetched at once by the blocking call so the app holds it before
        // "+" is tapped.
        me().expLevel = 1
        kotlinx.coroutines.runBlocking { com.welnero.lib_common.repository.mineRepository.getMyUserInfo() }
        square.binding.toolbar.imgRight.performClick()
        val send = nextStarted(5000)!!
        // With the publish level allowed, "+" opens the publish form with type 1.
        assertEquals(com.welnero.module_main.send.SendVideoActivity::class.java.name, send.component!!.className)
        assertEquals(1, send.getIntExtra("type", 0))
        // Raises the stored publish level to 5, above the user's level 1, so the next tap must be
        // refused.
        com.blankj.utilcode.util.SPUtils.getInstance().put("Publishlevel", 5)
        // Lets the earlier tap's activity start pass before "+" is tapped again.
        waitFor({ false }, 600)
        square.binding.toolbar.imgRight.performClick()
        // No activity may start this time; the upgrade prompt below shows instead.
        assertNull("publishing opened above the user's level", nextStarted(500))
        assertTrue(texts(main.window.decorView).contains("Upgrade user level5Available to view"))
    }

    /**
     * Opens a post by id through its route and returns once the post's data is loaded, marked by a
     * non-null dynamicItem.
     */
    private fun openPost(id: String): BaoInfoActivity {
        startMain()
        navigateTo("/square/BaoInfoActivity") { it.putString("id", id) }
        val post = launch<BaoInfoActivity>(nextStarted(5000)!!)
        assertTrue(waitFor({ post.dynamicItem != null }, 10000))
        return post
    }

    /**
     * The id of the first server media with that title; a missing title throws
     * NoSuchElementException.
     */
    private fun postId(title: String) = SERVER.state.media.values.first { it.title == title }.mediaId

    /**
     * Finds a view by id anywhere in the activity's window, which is how the tests reach dialog
     * views by their lib_common ids.
     */
    private fun <T : View> decor(a: Activity, id: Int): T = a.window.decorView.findViewById(id)

    /** M3: a like reaches the server and the count shows it. */
    @Test
    fun m3_aLikeIsCountedOnThePost() {
        // The server entry is the one the post shows, so its count can be compared with the
        // screen.
        val post = openPost(postId("A walk in the park"))
        val media = SERVER.state.media[post.dynamicId]!!
        val before = media.favorCount
        post.mBinding.tvLikeCount.performClick()
        // Both the server count and the label must read one more than before, e.g. 4 becomes 5 on
        // both.
        assertTrue(waitFor({ media.favorCount == before + 1 && post.mBinding.tvLikeCount.text == "${before + 1}" }, 5000))
        // The like is also kept in the user's favors on the server.
        assertTrue(me().favors.contains(media.mediaId))
    }

    /** M4: following the author from a post. */
    @Test
    fun m4_followingTheAuthorFromAPost() {
        // Opens the same free post the like test uses.
        val post = openPost(postId("A walk in the park"))
        // The author's id is taken from the loaded post itself.
        val author = post.dynamicItem!!.userInfoPo!!.userId
        // Starts from not following, so the tap must follow rather than unfollow.
        me().follows.remove(author)
        post.mBinding.tvFollow.performClick()
        // Both the server's follow list and the button text must change.
        assertTrue(waitFor({ me().follows.contains(author) && post.mBinding.tvFollow.text == "Following" }, 5000))
    }

    /** M5, C3: a tip needs 0 < amount <= the coin balance; too many coins opens the top-up dialog. */
    @Test
    fun m5c3_aTipWithinTheBalanceGoesToTheAuthor() {
        val post = openPost(postId("A walk in the park"))
        // Five coins on the server, fetched at once so the tip form checks against this balance.
        me().coins = 5
        kotlinx.coroutines.runBlocking { com.welnero.lib_common.repository.mineRepository.getMyUserInfo() }
        // The author's server entry, so the coins they receive can be checked.
        val author = SERVER.state.users[post.dynamicItem!!.userInfoPo!!.userId]!!
        val authorCoins = author.coins
        // Opens the tip dialog; the pause gives it time to show before its fields are looked up.
        post.mBinding.imgGift.performClick()
        waitFor({ false }, 300)
        val amount = decor<android.widget.EditText>(post, com.welnero.lib_common.R.id.et_price)
        val send = decor<TextView>(post, com.welnero.lib_common.R.id.tv_btn)
        // 9 coins is more than the balance of 5, so no tip is sent and a top-up is offered.
        amount.setText("9")
        send.performClick()
        waitFor({ false }, 500)
        // Accepts either a not-enough message or the top-up button as the sign of the top-up
        // dialog.
        assertTrue("no top-up offered", texts(post.window.decorView).any { it.contains("not enough", true) || it.contains("Insufficient", true) } || decor<View>(post, com.welnero.lib_common.R.id.tv_become_vip) != null)
        // 0 breaks the 0 < amount rule, so the balance must stay 5.
        amount.setText("0")
        send.performClick()
        waitFor({ false }, 500)
        assertEquals(5, me().coins)
        // 3 is within the balance: 5 − 3 = 2 left, and the author gains exactly 3.
        amount.setText("3")
        send.performClick()
        assertTrue(waitFor({ me().coins == 2 && author.coins == authorCoins + 3 }, 5000))
    }

    /** M6, C9: the share poster shows the post and the user's invitation code, and is saved as a picture. */
    @Test
    fun m6c9_sharingShowsAPosterWithTheInvitationCodeAndSavesIt() {
        // Sharing uses the same free post as the other post tests.
        val post = openPost(postId("A walk in the park"))
        post.mBinding.tvShare.performClick()
        waitFor({ false }, 500)
        // The poster is the root view holding the QR code image, so its texts are read from that
        // root.
        val poster = decor<View>(post, com.welnero.lib_common.R.id.img_qrcode).rootView
        val shown = texts(poster)
        assertTrue(shown.toString(), shown.contains("A walk in the park"))
        // The user's share code from the server must appear in some text on the poster.
        assertTrue(shown.toString(), shown.any { it.contains(me().shareCode) })
        // C9: the poster is saved as a picture on the device
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
            .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Along with the granted write permission, this lets the save reach external storage in
        // Robolectric.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        decor<View>(post, com.welnero.lib_common.R.id.tv_save).performClick()
        val pictures = java.io.File(com.blankj.utilcode.util.PathUtils.getExternalPicturesPath())
        // The saved file is found by its "_pic.png" ending and must not be empty.
        assertTrue(waitFor({ pictures.listFiles()?.any { it.name.endsWith("_pic.png") && it.length() > 0 } == true }, 3000))
    }

    /** M7: the author deletes a post from its page. */
    @Test
    fun m7_theAuthorDeletesTheirPost() {
        // The user's id from the server is needed below as the owner of the new post.
        startMain()
        // A post owned by the current user, put straight into server state in category "311".
        val mine = server.State.Media().apply {
            mediaId = "p7-own"; title = "My own post"; mediaType = 3; categoryId = "311"; ownerId = me().userId
        }
        // It is stored before the route opens, so the page loads it from the server.
        SERVER.state.media[mine.mediaId] = mine
        navigateTo("/square/BaoInfoActivity") { it.putString("id", mine.mediaId) }
        val post = launch<BaoInfoActivity>(nextStarted(5000)!!)
        assertTrue(waitFor({ post.dynamicItem != null }, 10000))
        // On one's own post the more button shows and Follow is hidden.
        assertEquals(View.VISIBLE, post.mBinding.imgMore.visibility)
        assertEquals(View.GONE, post.mBinding.tvFollow.visibility)
        post.mBinding.imgMore.performClick()
        waitFor({ false }, 300)
        // Confirms the delete in the dialog that the more button opened.
        decor<TextView>(post, com.welnero.lib_common.R.id.tv_confirm).performClick()
        // The post must be gone from the server and the page closing.
        assertTrue(waitFor({ !SERVER.state.media.containsKey(mine.mediaId) && post.isFinishing }, 5000))
    }

    /** Files on the device that the media picker lists: pictures (no duration) and a video. */
    private fun deviceMedia(): List<java.io.File> {
        // Grants the storage, camera and audio permissions the picker needs, so no permission
        // prompt stops the test.
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        org.robolectric.Shadows.shadowOf(app).grantPermissions(
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO
        )
        // Registers the MediaRows provider under the "media" authority; the picker's query reads
        // the rows set below.
        org.robolectric.Robolectric.buildContentProvider(MediaRows::class.java).create("media")
        // The files live in app storage under "device"; the list holds the two pictures, then the
        // video last.
        val dir = java.io.File(app.filesDir, "device").apply { mkdirs() }
        val files = listOf("lake.png", "hill.png", "walk.mp4").map { name ->
            java.io.File(dir, name).apply {
                // Each picture is a real 8×8 PNG; the ".mp4" is 2048 counting bytes, not a
                // playable video.
                if (name.endsWith(".png")) outputStream().use {
                    android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
                } else writeBytes(ByteArray(2048) { i -> i.toByte() })
            }
        }
        // MediaRows.rows outlives a single test, so it is emptied before the rows are added.
        MediaRows.rows.clear()
        files.forEachIndexed { i, f ->
            MediaRows.rows.add(arrayOf(f.absolutePath, f.name, if (f.name.endsWith(".mp4")) 12000L else 0L, 100L + i, f.name))
        }
        return files
    }

    /** The publish form, from its route, with the picker's rows chosen (by file name) and a text. */
    private fun publishForm(text: String, vararg pick: String): com.welnero.module_main.send.SendVideoActivity {
        // Type 1 matches the intent "+" starts, so this opens the same form.
        navigateTo("/square/SendVideoActivity") { it.putInt("type", 1) }
        val form = launch<com.welnero.module_main.send.SendVideoActivity>(nextStarted(5000)!!)
        // Lets the form add its fragment before the fragment list is searched.
        waitFor({ false }, 300)
        val fragment = form.supportFragmentManager.fragments.first { it is com.welnero.module_main.send.SendBaoFragment }
                as com.welnero.module_main.send.SendBaoFragment
        // The first item of the form's media grid opens the picker dialog.
        fragment.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val picker = decor<RecyclerView>(form, com.welnero.lib_common.R.id.rv)
        // Waits until the picker lists exactly five entries before choosing any.
        assertTrue(waitFor({ picker.adapter!!.itemCount == 5 }, 5000))
        val dialogAdapter = picker.adapter as com.welnero.lib_common.dialog.ChoosePicDialog.SendVideoDialogAdapter
        for (name in pick) {
            // A name not listed gives −1, which makes the !! below fail with no holder.
            val i = dialogAdapter.data.indexOfFirst { it.path.endsWith(name) }
            // Scrolls first, because only a bound row has a holder to tap.
            picker.scrollToPosition(i)
            waitFor({ false }, 100)
            picker.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        }
        // Confirms the picked media, then the text is typed and the toolbar button publishes.
        decor<TextView>(form, com.welnero.lib_common.R.id.tv_confirm).performClick()
        waitFor({ false }, 300)
        fragment.binding.etContent.setText(text)
        form.mBinding.toolbar.tvRight.performClick()
        return form
    }

    /** M8, C9: two pictures picked from the device are uploaded, then the post is published with them. */
    @Test
    fun m8c9_aPostWithPicturesIsUploadedThenPublished() {
        // The main screen has to be started before any route is opened.
        startMain()
        deviceMedia()
        val form = publishForm("Lake and hill", "lake.png", "hill.png")
        // Publishing is finished once the server holds a post with exactly this text.
        assertTrue(waitFor({ SERVER.state.media.values.any { it.content == "Lake and hill" } }, 10000))
        val post = SERVER.state.media.values.first { it.content == "Lake and hill" }
        assertEquals(me().userId, post.ownerId)
        // Picture posts are stored with articleType 2, and picUrl parses into one entry per picked
        // picture: 2.
        assertEquals(2, post.articleType)
        assertEquals(2, com.welnero.lib_common.parseStringList(post.picUrl).size)
        // The form closes after it publishes.
        assertTrue(waitFor({ form.isFinishing }, 3000))
    }

    /** M8, S15: a picked video is handed to the upload service, which uploads cover and video and publishes; the
     *  Square tab shows the upload row until the post is stored. */
    @Test
    fun m8s15_aPostWithAVideoIsPublishedInTheBackground() {
        // The Square tab is opened first so its upload row can be watched while the video goes up.
        val square = square(startMain())
        // The last file of deviceMedia is walk.mp4.
        val video = deviceMedia().last()
        // Gives Robolectric's media retriever a frame at time 0 for this path, so a cover picture
        // can be taken from the video.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(video.absolutePath, 0L,
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888))
        publishForm("My walk", "walk.mp4")
        assertTrue(waitFor({ SERVER.state.media.values.any { it.content == "My walk" } }, 10000))
        val post = SERVER.state.media.values.first { it.content == "My walk" }
        // Video posts are stored with articleType 1, and the video URL keeps the file name.
        assertEquals(1, post.articleType)
        assertTrue(post.videoUrl, post.videoUrl.contains("walk.mp4"))
        assertTrue(post.coverImg.isNotEmpty())
        // The upload row hides once the post is stored; its text stays the same after hiding.
        assertTrue(waitFor({ square.binding.llUpdate.visibility == View.GONE }, 5000))
        assertEquals("上传中……", square.binding.tvUpdate.text.toString())
    }

    /**
     * Puts a post into category "39" with the given pay type, required level and owner; an
     * existing id is replaced.
     */
    private fun post(id: String, title: String, payType: Int, level: Int, owner: String) {
        SERVER.state.media[id] = server.State.Media().apply {
            mediaId = id; this.title = title; mediaType = 3; categoryId = "39"; this.payType = payType; userLevel = level; ownerId = owner
        }
    }

    /** M1 rules: before another's post opens, a level or VIP post asks for them; free and own posts open at once. */
    @Test
    fun m1_thePayGateOpensFreeAndOwnPostsAndStopsLevelAndVipPosts() {
        startMain()
        // The seeded author owns the other-user posts, so the gate applies to them.
        val author = SERVER.state.users.values.first { it.nickName == "Author One" }.userId
        // Level 1 and no VIP, fetched at once so the app's user matches before any tap.
        me().expLevel = 1
        me().vipFlag = 0
        kotlinx.coroutines.runBlocking { com.welnero.lib_common.repository.mineRepository.getMyUserInfo() }
        // The level post needs 5, above the user's 1; the user's own post asks level 9 yet must
        // still open.
        post("p7-free", "A free post", 1, 0, author)
        post("p7-level", "Level five post", 3, 5, author)
        post("p7-vip", "VIP only post", 4, 0, author)
        post("p7-mine", "My paid post", 2, 9, me().userId)
        // Category "39" is the one the four posts were put in.
        navigateTo("/square/ThirdDynamicActivity") { it.putString("id", "39"); it.putString("title", "Gate") }
        val feed = launch<ThirdDynamicActivity>(nextStarted(5000)!!)
        // Exactly four rows, so the feed holds only the posts added above.
        assertTrue(waitFor({ feed.findViewById<RecyclerView>(R.id.rv).adapter!!.itemCount == 4 }, 10000))
        // True only when the tap starts the post page within 500 ms.
        fun opens(title: String): Boolean {
            tapRow(feed, title)
            return nextStarted(500)?.component?.className == BaoInfoActivity::class.java.name
        }
        assertTrue(opens("A free post"))
        assertTrue(opens("My paid post"))
        // The level post must not open, and its upgrade prompt shows instead.
        assertTrue(!opens("Level five post"))
        assertTrue(texts(feed.window.decorView).contains("Upgrade user level5Available to view"))
        assertTrue(!opens("VIP only post"))
        assertTrue(texts(feed.window.decorView).contains("Recharge VIP to view"))
        // Removes the four posts from the shared server state, so later tests in the process do
        // not see them.
        listOf("p7-free", "p7-level", "p7-vip", "p7-mine").forEach { SERVER.state.media.remove(it) }
    }
}
