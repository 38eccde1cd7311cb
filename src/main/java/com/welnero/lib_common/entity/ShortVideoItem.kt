/*
 * Holds one item of a short-video feed as a single record: top-level counters and flags, plus a
 * nullable sub-object for each kind of content it can carry, such as a video, article, actor,
 * product, live anchor or category. Several nested types keep a raw image or video path in a
 * mutable body property, and its getter passes the path through resolveUrl on every read, while
 * the stored value stays unchanged. Reading Video.videoUrl also writes the resolved URL into
 * Alert.url, so each read overwrites that shared value. Body properties are declared outside the
 * data-class constructors, so equals, hashCode, toString and copy leave them out.
 */
package com.welnero.lib_common.entity

import android.text.TextUtils
import com.welnero.lib_common.resolveUrl
import com.dalrofen.dialog.Alert

/**
 * tagList is the only parameter without a default, so every construction must supply it. The
 * counters and the hasFavor, hasFollow, hasCollect, preview and check flags are var, so an item
 * can be updated in place without copy.
 */
data class ShortVideoItem constructor(           val bannerBean: BannerBean? = null,
                                                 val categoryId: String = "",
                      var commentCount: Int = 0,              // 评论数
   val fakeFavorCount: Int = 0,            // 伪赞数量
 val fakeViewCount: Int = 0,             // 伪浏览量
        var colCount: Int = 0,

                                                 var favorCount: Int = 0,                // 点赞总数
                               val goldPayUnit: Int = 0,
   var hasFavor: Boolean = false,          // 有没有点赞
   var hasFollow: Boolean = false,
                var hasCollect: Boolean = false,

   val mediaId: String = "",

   val mediaType: Int = 0,

   val merchantAcct: String = "",

   val payType: Int = 0,

                  var preview: Boolean = false,           // 是否预览

   val recommend: Int = 0,

   val rewardCount: Int = 0,

   val tagList: List<Tag>,

   val top: Int = 0,

   val userInfoPo: IUserInfo? = null,

   val userLevel: Int = 0,

   val video: Video? = null,

   val viewCount: Int = 0,                 // 浏览总数

   val stat: Stat? = null,

   val article: Article? = null,

   val category: Category? = null,

   val actor: Actor? = null,

   val product: Product? = null,

    val anchor: Anchor? = null,

    var check: Boolean = false,

    val isSync: Int = 0

) {

    /**
     * Every field is non-null and has no default, so each one must be supplied when an Anchor is
     * built.
     */
    data class Anchor(
                      val age: Int,
                      val avatarUrl: String,
                      val birthDate: String,
                      val bodyType: String,
                      val broadcastGender: String,
                      val broadcastMobile: Boolean,
                      val country: String,
                      val description: String,
                      val eyeColor: String,
                      val favoritedCount: Int,
                      val gender: String,
                      val hairColor: String,
                      val interestedIn: String,
                      val interests: String,
                      val isNew: Boolean,
                      val isOnline: Boolean,
                      val languages: String,
                      val mediaId: String,
                      val merchantAcct: String,
                      val mlPreviewUrl: String,
                      val name: String,
                      val normalizedHistoryRating: Int,
                      val normalizedViewersRating: Int,
                      val offlineStatus: String,
                      val offlineStatusUpdatedAt: String,
                      val popularSnapshotUrl: String,
                      val previewUrl: String,
                      val previewUrlThumbBig: String,
                      val previewUrlThumbSmall: String,
                      val ratingTrending: Int,
                      val region: String,
                      val schedule: String,
                      val snapshotUrl: String,
                      val specifics: String,
                      val status: String,
                      val streamHeight: Int,
                      val streamUrl: String,
                      val streamUrls: String,
                      val streamWidth: Int,
                      val topic: String,
                      val userId: String,
                      val username: String,
                      val viewersCount: Int,
                      val widgetPreviewUrl: String)
    /**
     * Each weekday list is nullable, so a missing day reads as null rather than as an empty list.
     */
    data class ScheduleData(val fri: List<String>?, val mon: List<String>?, val sat: List<String>?, val sun: List<String>?, val thu: List<String>?, val tue: List<String>?, val wed: List<String>?)

    data class Product(
        val merchantAcct: String,
        val productId: String,
        val subscriptId: String,
        val productName: String,
        val productUrl: String,
        val productAndroidUrl:String,
        val productJumpType: Int,
        val productDetail: String,
        val subscript: Subscript?,
        val isShowClick:Int
    ) {
        var productIcon: String = ""
            get() {
                return if (field.startsWith("http", true)) field else resolveUrl(field)
            }

        data class Subscript(
            val subscriptName: String) {
            /**
             * This getter uses the same http prefix check as productIcon, applied to the text of
             * the nullable field.
             */
            var subscriptUrl: String? = ""
                get() {
                    return if (field.toString().startsWith("http", true)) field else resolveUrl(field)
                }
        }
    }

    data class Actor(
            val startPayPrice: Int,
            val endPayPrice: Int?,
            val actorAge: Int,
            val actorCity: String,
            val cup: String,
            val actorContact: String,
            val actorHeight: Int,
            val actorId: String,
            val actorName: String,
            val actorPicUrl: String,
            val actorServiceDetail: String,
            val actorServiceTime: String,
            val type: Type,
            val agent: String,
            val agentId: String,
            val createAcct: String,
            val createTime: String,
            val expand: String,
            val finishOrderNum: Int,
            val merchantAcct: String,
            val publishStatus: String,
            val publishTime: String,
            var status: Int,
            val totalOrderNum: Int,
            val fakeOrderNum: Int,
            val unlockNum: Int,
            val updateAcct: String,
            val updateTime: String,
            val actorVideoUrl: String,
            val actorStyle: String,
            val weight: String) {
        /**
         * An empty value returns an empty string without calling resolveUrl. Any other value, even
         * a full http URL, is always passed through resolveUrl.
         */
        var actorCoverImg: String = ""
            get() {
                if (TextUtils.isEmpty(field)) {
                    return ""
                }
                return resolveUrl(field)
            }

        /**
         * Type is a plain class, not a data class, so Actor equality compares its type field by
         * reference.
         */
        class Type(
                val project: List<PaLabelResponse.ItemListData>)
    }


    data class Category(
            val categoryId: String,
            val categoryLevel: Int,
            val childCount: Int,
            val firstCategoryId: String,
            val firstCategoryName: String,
            val layout: Int,
            val mediaType: Int,
            val merchantAcct: String,
            val parentId: String,
            val position: Int,
            val secondCategoryId: String,
            val secondCategoryName: String,
            val status: Int,
            val thirdCategoryId: String,
            val thirdCategoryName: String,
            val weight: Int
    ) {
        /**
         * This getter follows the same rule as actorCoverImg: an empty value stays empty, and
         * anything else goes through resolveUrl.
         */
        var categoryCoverImg: String = ""
            get() {
                if (TextUtils.isEmpty(field)) {
                    return ""
                }
                return resolveUrl(field)
            }
    }

    data class Article(
            val articleDescription: String,
            val articleTitle: String,
            val articleType: Int,
            val auditStatus: Int,
            val auditTime: String,
            val content: String,
            val createTime: String,
            val merchantAcct: String,
            val userAcct: String,
            val userId: String,
            val picUrl: String,
            val videoUrl: String,
            val videoType: Int,
            val articleVideoDuration: Int,
            val weight: Int
    ) {
        var articleCoverImg: String = ""
            get() {
                if (TextUtils.isEmpty(field)) {
                    return ""
                }
                return resolveUrl(field)
            }
        /**
         * An unset or empty value reads as Mars, while the stored field stays empty. So a set
         * followed by a get of an empty string returns Mars.
         */
        var positionName: String = ""
            get() {
                return if (TextUtils.isEmpty(field)) "Mars" else field
            }
    }

    /**
     * Stat carries the same counter names as the top-level item fields, but as separate immutable
     * values. Nothing in this file keeps the two sets of counters in agreement.
     */
    data class Stat constructor(
            val commentCount: Int,
            val fakeFavorCount: Int,
            val fakeViewCount: Int,
            val favorCount: Int,
            val mediaId: String,
            val mediaStatId: String,
            val merchantAcct: String,
            val rewardCount: Int,
            val viewCount: Int
    )

    data class Tag(
            val createAcct: String,
            val createTime: String,
            val hot: Int,
            val mediaType: Int,
            val merchantAcct: String,
            val status: Int,
            val tagId: String,
            val tagName: String,
            val updateAcct: String,
            val updateTime: String,
            val weight: Int
    ) {
        /**
         * This getter uses the same empty check and resolveUrl rule as the other cover-image
         * getters.
         */
        var tagCoverImg: String = ""
            get() {
                if (TextUtils.isEmpty(field)) {
                    return ""
                }
                return resolveUrl(field)
            }
    }

    data class Video constructor(
            val createTime: String,
            val merchantAcct: String,
            val resourceId: String,
            val updateTime: String,
            val videoDescription: String,
            val videoDuration: Int,
            val videoTitle: String,
            val videoType: Int,
            val weight: Int
    ) {

        /**
         * An empty value returns an empty string and leaves Alert.url untouched. A non-empty value
         * is resolved on every read, and the result is stored in Alert.url before it is returned.
         * So whichever Video was read last decides what Alert.url holds.
         */
        var videoUrl: String = ""
            get() {
                return if (TextUtils.isEmpty(field)) "" else {
                    val url = resolveUrl(field)
                    Alert.url = url
                    url
                }
            }

        /**
         * Only null becomes an empty string here. An empty string is not caught and is passed to
         * resolveUrl, unlike the getters that test with TextUtils.isEmpty.
         */
        var videoCoverImg: String? = ""
            get() {
                if (field == null) {
                    return ""
                }
                return resolveUrl(field)
            }
    }

}
