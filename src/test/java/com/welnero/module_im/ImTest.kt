/*
 * Robolectric tests that drive the app from the Me tab into the message centre, customer service
 * and group chat. The chat server's state lives in SERVER.state and is changed directly under its
 * lock. Other members are made with member and speak through say, which opens their own OkHttp
 * socket to the server the app uses, so live messages reach the app as they would from a peer.
 * chatFrom follows the start from ChatRoomActivity to ChatNewActivity, send types and taps send,
 * and lastMessage reads what the server stored, so each test checks both the server and the
 * screen. After every test, reset closes the members' sockets and restores the group chat level.
 */
package com.welnero.module_im

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.welnero.lib_common.getUserInfo
import com.welnero.module_im.chat.ChatNewActivity
import com.welnero.module_im.chat.ChatRoomActivity
import com.welnero.module_im.conversation.V2MessageActivity
import com.welnero.module_mine.mine.V2MineFragment
import kotlinx.coroutines.GlobalState
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sellazo.fa88976u3n.aggg.AppTest
import sellazo.fa88976u3n.aggg.MainActivity
import server.State
import java.io.File
import java.io.FileOutputStream

/** I1–I6: the message centre, customer service and group chat, from the Me tab, over the chat socket. */
@RunWith(RobolectricTestRunner::class)
class ImTest : AppTest() {

    /**
     * Every socket opened by say, kept so reset can cancel each one after the test.
     */
    private val sockets = ArrayList<WebSocket>()

    /**
     * Runs after each test. It cancels the members' sockets and puts Groupchatlevel back to "1",
     * undoing the raise to "3" in the group chat level test.
     */
    @After
    fun reset() {
        sockets.forEach { it.cancel() }
        SERVER.state.dictionary["Groupchatlevel"] = "1"
    }

    /**
     * Taps the bottom bar's child at index 7 and polls for up to 10 s for a resumed
     * V2MineFragment. The lambda stores the match in me, so the later !! can only fail if the wait
     * has already failed the assertion.
     */
    private fun meTab(main: MainActivity): V2MineFragment {
        (main.mBinding.recyclerView as ViewGroup).getChildAt(7).performClick()
        var me: V2MineFragment? = null
        assertTrue(waitFor({
            me = main.supportFragmentManager.fragments.filterIsInstance<V2MineFragment>().firstOrNull { it.isResumed }
            me != null
        }, 10000))
        return me!!
    }

    /** Another member of the chat server, with a token of their own. */
    private fun member(id: String, name: String): State.User = synchronized(SERVER.state) {
        // Registers the member under both its id and its token, which is "tok-" plus the id: id
        // "ann2" gives "tok-ann2". Calling it again with the same id overwrites both entries,
        // since the token is derived from the id.
        State.User().apply {
            userId = id
            nickName = name
            token = "tok-$id"
            SERVER.state.users[id] = this
            SERVER.state.tokens[token] = this
        }
    }

    /** That member's own socket to the chat server; a message as the app's WebSocketRequest writes it. */
    private fun say(who: State.User, command: String, chatType: Int, content: String, roomId: String = "", dialogueId: String = "", to: String? = null) {
        // The URL is the app's own SOCKET_URL with its query replaced by this member's token:
        // "base?token=mine" becomes "base?token=tok-ann2". The listener ignores every event, so
        // this socket only sends.
        val socket = OkHttpClient().newWebSocket(
            Request.Builder().url(GlobalState.SOCKET_URL.substringBefore("?") + "?token=" + who.token).build(),
            object : WebSocketListener() {})
        // Recorded so reset can cancel it once the test ends.
        sockets.add(socket)
        // sentMemberInfo travels as a JSON string inside the JSON message, which is why it is
        // encoded on its own first.
        val info = GsonUtils.toJson(mapOf("memberId" to who.userId, "nickName" to who.nickName))
        // msgType 1 is a text message; the picture test expects 2 for an image. In these tests
        // chatType 1 goes with PRIVATE_CHAT and a dialogueId, 2 with ROOM_CHAT and a roomId, and
        // the unused one is left empty.
        socket.send(GsonUtils.toJson(mapOf("commandType" to command, "sentTime" to 0, "data" to mapOf(
            "chatType" to chatType, "companyAcct" to "cls", "content" to content, "dialogueId" to dialogueId, "msgType" to 1,
            "roomId" to roomId, "sentMemberId" to who.userId, "sentMemberInfo" to info, "sentVipLevel" to "0", "recvMemberId" to to))))
    }

    /**
     * Polls the texts under the window's decor view until text is among them. A false result costs
     * the whole wait, which is why negative checks pass a shorter millis.
     */
    private fun shows(activity: Activity, text: String, millis: Long = 5000) = waitFor({ texts(activity.window.decorView).contains(text) }, millis)

    /**
     * The intent from the Me page must target ChatRoomActivity. Launching it starts
     * ChatNewActivity, whose intent is taken as the next started activity and launched in turn;
     * the !! fails the test if nothing was started.
     */
    private fun chatFrom(room: Intent?): ChatNewActivity {
        assertEquals(ChatRoomActivity::class.java.name, room!!.component!!.className)
        launch<ChatRoomActivity>(room)
        val chat = nextStarted(5000)
        assertEquals(ChatNewActivity::class.java.name, chat!!.component!!.className)
        // the first page of the history is in (it replaces the list) before anything new is expected in it
        return launch<ChatNewActivity>(chat).also { opened -> assertTrue(waitFor({ !opened.firstLoad }, 5000)) }
    }

    /**
     * Drives the same path a user takes: the input field, then the send button.
     */
    private fun send(chat: ChatNewActivity, text: String) {
        // the sender's info (api/chat/gmi) is in before the first send
        assertTrue(waitFor({ chat.sentMemberInfo != null }, 5000))
        chat.mBinding.etInput.setText(text)
        chat.mBinding.tvSend.performClick()
    }

    /**
     * The last message the server stored, read under the same lock used for writes. It is null
     * while the list is empty, so waits on it simply keep polling.
     */
    private fun lastMessage(): Map<String, Any?>? = synchronized(SERVER.state) { SERVER.state.messages.lastOrNull() }

    @Test
    fun theMessageCentreListsLikesCommentsAndNoticesAndOpensTheUserOrThePost() {
        val main = startMain()
        val me = meTab(main)
        val myId = getUserInfo()!!.userId
        val ann = member("ann1", "Ann")
        // The post is owned by the logged-in user, so the other member's favour counts as a like
        // on it and their comment as a comment on it; the notice has a blank userId.
        synchronized(SERVER.state) {
            val post = State.Media().apply { mediaId = "post1"; title = "My trip"; mediaType = 3; ownerId = myId }
            SERVER.state.media[post.mediaId] = post
            ann.favors.add(post.mediaId)
            SERVER.state.comments.add(State.Comment().apply {
                commentId = "c1"; mediaId = "post1"; content = "Nice trip"; userId = ann.userId; createTime = "2024-05-01 10:00:00"
            })
            SERVER.state.notices.add(mapOf("id" to "n1", "userId" to "", "title" to "Maintenance", "contentText" to "Tonight at ten", "createTime" to "2024-05-01"))
        }
        me.binding.llMsg.performClick()
        val centre = launch<V2MessageActivity>(nextStarted(5000)!!)
        // The tab order is fixed. Index 1 is comments and index 2 notices, which the red-dot
        // checks and tab clicks below rely on.
        assertEquals(listOf("like", "Comment", "notify", "group chat"), centre.messageTopAdapter.data.map { it.title })
        // red dots on the lists that hold something new
        assertTrue(waitFor({ centre.messageTopAdapter.data[1].red && centre.messageTopAdapter.data[2].red }, 5000))

        // I2: likes first; the avatar opens who liked it
        assertTrue(shows(centre, "Ann"))
        // Likes are the first page of the pager, and row 0 is the single like seeded above.
        val likes = centre.mBinding.vp.findViewById<RecyclerView>(R.id.recyclerView)
        likes.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.ivHead).performClick()
        val user = nextStarted(3000)!!
        assertEquals("com.welnero.module_main.user.V3UserCenterActivity", user.component!!.className)
        assertEquals("ann1", user.getStringExtra("userId"))

        // the comments tab: a comment on my post opens the post
        centre.mBinding.tabs.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(shows(centre, "Nice trip"))
        // Row 0 of this fragment's list is comment c1, whose mediaId "post1" becomes the id extra
        // checked below.
        val comments = centre.supportFragmentManager.fragments.filterIsInstance<com.welnero.module_im.message.CommentFragment>().first()
        comments.adapter.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val post = nextStarted(3000)!!
        assertEquals("com.welnero.module_main.square.detail.BaoInfoActivity", post.component!!.className)
        assertEquals("post1", post.getStringExtra("id"))

        // the notices tab
        centre.mBinding.tabs.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertTrue(shows(centre, "Tonight at ten"))
        // the comments were read: their dot is gone
        assertTrue(waitFor({ !centre.messageTopAdapter.data[1].red }, 5000))
        assertTrue(texts(centre.window.decorView).contains("Maintenance"))
    }

    @Test
    fun customerServiceShowsTheHistoryAndSendsATextOverTheSocket() {
        val main = startMain()
        val me = meTab(main)
        val myId = getUserInfo()!!.userId
        synchronized(SERVER.state) {
            // A history message from "cs" to the user in dialogue "cs-" plus the user's id. Its
            // sentMemberInfo names the sender "Support".
            SERVER.state.messages.add(mutableMapOf<String, Any>("chatType" to 1, "msgType" to 1, "content" to "Welcome, how can we help?",
                "dialogueId" to "cs-$myId", "sentMemberId" to "cs", "recvMemberId" to myId, "roomId" to "", "messageId" to "m1",
                "sentMemberInfo" to GsonUtils.toJson(mapOf("memberId" to "cs", "nickName" to "Support")), "sentTime" to 1L))
        }
        me.binding.llService.performClick()
        val chat = chatFrom(nextStarted(5000))
        assertEquals("Support", chat.mBinding.toolbar.tvTitle.text.toString())
        assertTrue(shows(chat, "Welcome, how can we help?"))

        send(chat, "Where is my order?")
        // the stand-in's chat server keeps it in the dialogue, for the support side; the socket echoes it into the chat
        assertTrue(waitFor({ lastMessage()?.get("content") == "Where is my order?" }, 5000))
        // The app addressed the send itself: the same dialogue as the history, to "cs" and from
        // the user.
        assertEquals("cs-$myId", lastMessage()!!["dialogueId"])
        assertEquals("cs", lastMessage()!!["recvMemberId"])
        assertEquals(myId, lastMessage()!!["sentMemberId"])
        assertTrue(shows(chat, "Where is my order?"))
        // After a successful send the input is emptied.
        assertEquals("", chat.mBinding.etInput.text.toString())
        // another member's private message belongs to another dialogue
        say(member("ann3", "Ann"), "PRIVATE_CHAT", 1, "Hi there", dialogueId = "d-ann", to = myId)
        assertTrue(waitFor({ lastMessage()?.get("content") == "Hi there" }, 5000))
        // Waits the full 2 s. A message in dialogue "d-ann" must not appear in the "cs-" chat,
        // although the server stored it.
        assertFalse(shows(chat, "Hi there", 2000))
    }

    @Test
    fun groupChatOpensTheFirstRoomAndSendsToIt() {
        val main = startMain()
        val me = meTab(main)
        me.binding.llChat.performClick()
        val chat = chatFrom(nextStarted(5000))
        // chatType 2 is the room type, the same value say uses for ROOM_CHAT.
        assertEquals("Lobby", chat.mBinding.toolbar.tvTitle.text.toString())
        assertEquals(2, chat.chatType)

        send(chat, "Hello room")
        assertTrue(waitFor({ lastMessage()?.get("content") == "Hello room" }, 5000))
        // The message went to room "1", the room this chat opened.
        assertEquals("1", lastMessage()!!["roomId"])
        assertEquals(2, lastMessage()!!["chatType"])
        assertTrue(shows(chat, "Hello room"))
    }

    @Test
    fun aPictureIsPickedCompressedUploadedAndSentAsAnImageMessage() {
        val main = startMain()
        val me = meTab(main)
        me.binding.llService.performClick()
        val chat = chatFrom(nextStarted(5000))
        assertTrue(waitFor({ chat.sentMemberInfo != null }, 5000))
        // a small picture in the gallery
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "beach.png")
        // A 40x30 ARGB bitmap written as a full-quality PNG, so the gallery result points to a
        // real file.
        FileOutputStream(picture).use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)

        chat.mBinding.imgAddPic.performClick()
        // The gallery is opened for a result. The shadow hands that request back so the test can
        // answer it with the file's Uri, as if the user had picked it.
        val pick = shadowOf(chat).nextStartedActivityForResult
        assertNotNull("the gallery was not opened", pick)
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        // uploaded to the chat server's image host, then sent as message type 2 with the image's path
        assertTrue(waitFor({ lastMessage()?.get("msgType") == 2 }, 10000))
        val path = lastMessage()!!["content"] as String
        // The content is the path the server gave the upload. It ends in .jpg although the source
        // was a PNG; the path is passed as the failure message.
        assertTrue(path, path.startsWith("/files/") && path.endsWith(".jpg"))
        // The chat's own list holds an image message with the same path, so the echo reached the
        // screen.
        assertTrue(waitFor({ chat.adapter.data.any { it.msgType == 2 && it.content == path } }, 5000))
    }

    @Test
    fun liveMessagesReachTheChatAndTheRedDotsAndAnInvalidTokenAsksToLogInAgain() {
        val main = startMain()
        val me = meTab(main)
        val myId = getUserInfo()!!.userId
        val ann = member("ann2", "Ann")
        // on the Me page: a private message lights the service dot, a room message the group chat dot and the Me tab
        waitFor({ false }, 500)
        say(ann, "PRIVATE_CHAT", 1, "Hi there", dialogueId = "d-ann", to = myId)
        assertTrue(waitFor({ me.binding.viewRedService.visibility == android.view.View.VISIBLE }, 5000))
        say(ann, "ROOM_CHAT", 2, "Room news", roomId = "1")
        assertTrue(waitFor({ me.binding.chatRed.visibility == android.view.View.VISIBLE }, 5000))
        // The room message also marks the bottom-bar item whose expand is "/mine".
        assertTrue(main.adapter.data.first { it.expand == "/mine" }.showRed)

        // in the room, another member's message reaches the open chat
        me.binding.llChat.performClick()
        val chat = chatFrom(nextStarted(5000))
        assertTrue(waitFor({ chat.sentMemberInfo != null }, 5000))
        // Two room messages, each from its own socket: one for room "2" and one for this chat's
        // room "1". Only the second may appear in the chat.
        say(ann, "ROOM_CHAT", 2, "Next door", roomId = "2")
        say(ann, "ROOM_CHAT", 2, "Anyone here?", roomId = "1")
        assertTrue(shows(chat, "Anyone here?"))
        // another room's message stays out of this one
        assertFalse(shows(chat, "Next door", 1000))

        // a login elsewhere replaces the token: the next send is refused and the chat asks to log in again
        val oldToken = SERVER.state.users[myId]!!.token
        synchronized(SERVER.state) { SERVER.state.tokens.remove(oldToken) }
        send(chat, "Still there?")
        assertTrue(waitFor({ chat.normalDialog.isShow }, 5000))
        assertEquals("The current login information has expired", chat.normalDialog.tv_title.text.toString())
        // The refused text never reached the server's message list.
        assertFalse(SERVER.state.messages.any { it["content"] == "Still there?" })
        // re-register: a new login, new chat addresses, the socket again
        chat.normalDialog.tv_confirm.performClick()
        // Confirming logs in again. The waits check, in order, that the server issued a new token,
        // that SOCKET_URL was rebuilt to end with it, and that the app's WebSocketClient holds a
        // socket for that exact URL before sending again.
        assertTrue(waitFor({ SERVER.state.users[myId]!!.token.let { it != null && it != oldToken } }, 5000))
        assertTrue(waitFor({ GlobalState.SOCKET_URL.endsWith(SERVER.state.users[myId]!!.token) }, 5000))
        assertTrue(waitFor({ app.websocket.WebSocketClient.instance?.let { it.webSocket != null && it.url == GlobalState.SOCKET_URL } == true }, 5000))
        send(chat, "Back again")
        assertTrue(waitFor({ lastMessage()?.get("content") == "Back again" }, 5000))
    }

    @Test
    fun theGroupChatIsClosedBelowTheLevelTheServerSets() {
        // Set before the app starts; reset puts it back to "1".
        SERVER.state.dictionary["Groupchatlevel"] = "3"
        val main = startMain()
        val me = meTab(main)
        val myId = getUserInfo()!!.userId
        // The logged-in user is at level 1, below the required 3.
        assertEquals(1, getUserInfo()!!.expLevel)
        // Marks how many server calls were made so far, so only calls after this point are checked
        // below.
        val calls = SERVER.calls.size
        me.binding.llChat.performClick()
        // The toast text joins "Upgrade user level", the level 3 and "Unlockable" without spaces.
        assertTrue(shows(main, "Upgrade user level3Unlockable"))
        waitFor({ false }, 500)
        // After a 500 ms pause nothing was started, and no room list call ("api/chat/rlist") was
        // made after the mark.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
        assertFalse(SERVER.calls.subList(calls, SERVER.calls.size).contains("api/chat/rlist"))
        // room messages don't reach a member below the level either
        say(member("ann3", "Ann"), "ROOM_CHAT", 2, "Members only", roomId = "1")
        // Allows 1.5 s for the room message to arrive. The group chat dot must still be GONE for a
        // member below the level.
        waitFor({ false }, 1500)
        assertEquals(android.view.View.GONE, me.binding.chatRed.visibility)

        // at level 3 (after a refresh of the page) the room opens
        synchronized(SERVER.state) { SERVER.state.users[myId]!!.expLevel = 3 }
        // Refreshing the Me page reloads the user info, and the wait checks for level 3 before the
        // next tap.
        me.onRefresh(me.binding.refreshLayout)
        assertTrue(waitFor({ getUserInfo()?.expLevel == 3 }, 5000))
        me.binding.llChat.performClick()
        assertEquals(ChatRoomActivity::class.java.name, nextStarted(5000)!!.component!!.className)
    }
}
