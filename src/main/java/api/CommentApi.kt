/*
 * Declares the suspend POST endpoints for comments, collections, users, login, wallets,
 * withdrawals, AI image jobs, invites, prizes and tasks; ApiHolder.commentApi is the
 * implementation built from it. Each relative path is resolved against the shared base URL.
 * Retrofit serializes the @Body object with the client's converter and puts @Query values into the
 * URL. A decoded BaseResp is returned only for a successful HTTP status. An error status or an I/O
 * failure is thrown into the calling coroutine instead, so callers must handle both exceptions and
 * the BaseResp envelope.
 */
package api

import com.welnero.lib_common.entity.AIFaceFreeTimesResponse
import com.welnero.lib_common.entity.AIFreeTimesResponse
import com.welnero.lib_common.entity.AIRetryRequest
import com.welnero.lib_common.entity.AddWithDrawalInfoRequest
import com.welnero.lib_common.entity.AiConfigResponse
import com.welnero.lib_common.entity.AiFaceResponse
import com.welnero.lib_common.entity.AiFreeTimesRequest
import com.welnero.lib_common.entity.AiRecordRequest
import com.welnero.lib_common.entity.AiResponse
import com.welnero.lib_common.entity.AvailableRecordResponse
import com.welnero.lib_common.entity.BackgroundRequest
import com.welnero.lib_common.entity.BankResponse
import com.welnero.lib_common.entity.BannerClickRequest
import com.welnero.lib_common.entity.BindPhoneRequest
import com.welnero.lib_common.entity.BindUserRequest
import com.welnero.lib_common.entity.BlackListResponse
import com.welnero.lib_common.entity.BlackRequest
import com.welnero.lib_common.entity.BuyCoinResponse
import com.welnero.lib_common.entity.ChangePwdRequest
import com.welnero.lib_common.entity.CoinListResponse
import com.welnero.lib_common.entity.CommentMessageResponse
import com.welnero.lib_common.entity.CommentRequest
import com.welnero.lib_common.entity.CommentResponse
import com.welnero.lib_common.entity.DynamicCommentResponse
import com.welnero.lib_common.entity.EarningSettingResponse
import com.welnero.lib_common.entity.FindPhoneRequest
import com.welnero.lib_common.entity.GetInviteConfigResponse
import com.welnero.lib_common.entity.IUserInfo
import com.welnero.lib_common.entity.InviteEarningResponse
import com.welnero.lib_common.entity.InviteSumResponse
import com.welnero.lib_common.entity.LineResponse
import com.welnero.lib_common.entity.LoginRequests
import com.welnero.lib_common.entity.LoginResponse
import com.welnero.lib_common.entity.MainTabEntity
import com.welnero.lib_common.entity.MediaBodyRequest
import com.welnero.lib_common.entity.MediaLabelResponse
import com.welnero.lib_common.entity.MediaListAllByParentIdRequest
import com.welnero.lib_common.entity.MessageConfigBean
import com.welnero.lib_common.entity.MessageRequest
import com.welnero.lib_common.entity.NoticeListResponse
import com.welnero.lib_common.entity.OpenPrizeRequest
import com.welnero.lib_common.entity.OpenPrizeResponse
import com.welnero.lib_common.entity.PaLabelResponse
import com.welnero.lib_common.entity.PageListRequest
import com.welnero.lib_common.entity.PageListRequest2
import com.welnero.lib_common.entity.PayTypeResponse
import com.welnero.lib_common.entity.PostCommentRequest
import com.welnero.lib_common.entity.PostReportRequest
import com.welnero.lib_common.entity.PostVersionRequest
import com.welnero.lib_common.entity.PostVideoLikeRequest
import com.welnero.lib_common.entity.PremiumItem
import com.welnero.lib_common.entity.PrizeInfoRequest
import com.welnero.lib_common.entity.PrizeInfoVO
import com.welnero.lib_common.entity.PrizeRankRequest
import com.welnero.lib_common.entity.PrizeResponse
import com.welnero.lib_common.entity.PutColRequest
import com.welnero.lib_common.entity.PutVideoLikeRequest
import com.welnero.lib_common.entity.QuestionDetailResponse
import com.welnero.lib_common.entity.QuestionResponse
import com.welnero.lib_common.entity.RecordInviteEarningResponse
import com.welnero.lib_common.entity.RewardBodyRequest
import com.welnero.lib_common.entity.SendSmsRequest
import com.welnero.lib_common.entity.ShareHistoryResponse
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.entity.SubmitAiFacePicRequest
import com.welnero.lib_common.entity.SubmitAiPicRequest
import com.welnero.lib_common.entity.TaskBodyRequest
import com.welnero.lib_common.entity.TaskResponse
import com.welnero.lib_common.entity.TencentAccountImportRequest
import com.welnero.lib_common.entity.TestPostRequest
import com.welnero.lib_common.entity.TestPostResponse
import com.welnero.lib_common.entity.TransRecordBean
import com.welnero.lib_common.entity.TransRecordRequest
import com.welnero.lib_common.entity.UnReadResponse
import com.welnero.lib_common.entity.UpdateUserInfoRequest
import com.welnero.lib_common.entity.UserChatResponse
import com.welnero.lib_common.entity.UserExpResponse
import com.welnero.lib_common.entity.UserWalletRequest
import com.welnero.lib_common.entity.UserWalletResponse
import com.welnero.lib_common.entity.VersionResponse
import com.welnero.lib_common.entity.WalletRequest
import com.welnero.lib_common.entity.WhoHasSeenResponse
import com.welnero.lib_common.entity.WithDrawHistoryResponse
import com.welnero.lib_common.entity.WithDrawRequest
import com.welnero.lib_common.repository.MineRepository
import com.welnero.lib_http.BaseResp
import com.welnero.lib_http.PageData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Applied to the whole interface so the generic types in these signatures reach Retrofit's
 * reflection without the variance wildcards Kotlin can add to JVM signatures.
 */
@JvmSuppressWildcards
interface CommentApi {
    /**
     * Paged: items and paging fields come from the PageData wrapper, not a plain list.
     */
    @POST("media/listCommentByMediaId")
    suspend fun listComments(@Body request: CommentRequest): BaseResp<PageData<CommentResponse>>

    /**
     * The payload is typed Any, so only the BaseResp status is meaningful; the new comment does
     * not come back as a CommentResponse.
     */
    @POST("media/comment/add")
    suspend fun addComment(@Body request: PostCommentRequest): BaseResp<Any>

    /**
     * Returns the whole child list as a plain List, so this call has no paging.
     */
    @POST("media/category/listAllByParentId")
    suspend fun listCategoriesByParentId(
        @Body request: MediaListAllByParentIdRequest
    ): BaseResp<List<MediaLabelResponse>>

    /**
     * Posts EmptyRequest as an explicit body instead of declaring no parameters, so a body object
     * is serialized on every call; the other merchant-level lookups below use the same convention.
     */
    @POST("system/paytype/getPayTypeByMerAcct")
    suspend fun getPayTypes(@Body request: MineRepository.EmptyRequest): BaseResp<List<PayTypeResponse>>

    /**
     * Shares RewardBodyRequest with clickTask, so changing that type changes both requests.
     */
    @POST("cluser/c/tip")
    suspend fun tipUser(@Body request: RewardBodyRequest): BaseResp<Any>

    /**
     * collectMedia and cancelCollect take the same PutColRequest, so undoing a collect posts the
     * same body to the cancel path.
     */
    @POST("media/collect")
    suspend fun collectMedia(@Body request: PutColRequest): BaseResp<Any>

    @POST("media/cancelCollect")
    suspend fun cancelCollect(@Body request: PutColRequest): BaseResp<Any>

    /**
     * Takes PutVideoLikeRequest, a different type from the PostVideoLikeRequest that getVideoLikes
     * uses as its filter.
     */
    @POST("media/favor/add")
    suspend fun addFavor(@Body request: PutVideoLikeRequest): BaseResp<Any>

    /**
     * WalletRequest also drives getInviteDetail and getTransDetailPage; here it yields a page of
     * invite income records.
     */
    @POST("cluser/c/invite/income/page")
    suspend fun getInviteIncomePage(@Body request: WalletRequest): BaseResp<PageData<RecordInviteEarningResponse>>

    /**
     * One of three login calls, with loginByAccount and loginByPhone, and all three return
     * LoginResponse.
     */
    @POST("cluser/c/user/mac/login")
    suspend fun loginByMac(@Body request: LoginRequests): BaseResp<LoginResponse>

    /**
     * The code travels in the query string, which Retrofit URL-encodes, rather than in a body.
     */
    @POST("user/centerUserInfo/code/v1")
    suspend fun getUserInfoByCode(@Query("code") code: String): BaseResp<IUserInfo>

    /**
     * Uses PageListRequest2 rather than the generic PageListRequest, and returns a single
     * WhoHasSeenResponse instead of PageData.
     */
    @POST("user/visit/record/v1")
    suspend fun getVisitRecord(@Body request: PageListRequest2): BaseResp<WhoHasSeenResponse>

    /**
     * Fetches another user's profile by the id in the query; getUserInfo takes no arguments and
     * reads the caller's own profile.
     */
    @POST("cluser/c/user/info/other")
    suspend fun getOtherUserInfo(@Query("userId") userId: String): BaseResp<IUserInfo>

    @POST("system/cdnline/getCdnLineByMerAcct")
    suspend fun getCdnLines(@Body request: MineRepository.EmptyRequest): BaseResp<List<LineResponse>>

    /**
     * Declares no body or query, so the request carries nothing chosen by the caller.
     */
    @POST("cluser/c/user/chat/info")
    suspend fun getUserChatInfo(): BaseResp<UserChatResponse>

    @POST("content/video/comment/num/v1")
    suspend fun getVideoCommentNum(@Query("videoId") videoId: String?): BaseResp<DynamicCommentResponse>

    /**
     * Handles null the same way as getVideoCommentNum and returns the same DynamicCommentResponse
     * type.
     */
    @POST("social/dynamic/comment/num/v1")
    suspend fun getDynamicCommentNum(@Query("dynamicId") dynamicId: String?): BaseResp<DynamicCommentResponse>

    @POST("media/nude/listAllType")
    suspend fun listNudeTypes(@Body request: MineRepository.EmptyRequest): BaseResp<List<PaLabelResponse>>

    /**
     * getFollowedPage and getFollowerPage share their request and result types and differ only by
     * path, so swapping them lists the opposite relation without any type error.
     */
    @POST("cluser/c/follow/followed/page")
    suspend fun getFollowedPage(@Body request: PageListRequest<Any>): BaseResp<PageData<IUserInfo>>

    /**
     * Only a status comes back; the code itself is not returned to the app.
     */
    @POST("cluser/c/user/sms/code")
    suspend fun sendSmsCode(@Body request: SendSmsRequest): BaseResp<Any>

    @POST("cluser/c/user/bind/phone")
    suspend fun bindPhone(@Body request: BindPhoneRequest): BaseResp<Any>

    /**
     * Returns a TestPostResponse; confirmPaySuccess later takes the order id as a query string.
     */
    @POST("cluser/c/pay")
    suspend fun createPay(@Body request: TestPostRequest): BaseResp<TestPostResponse>

    /**
     * deleteAiFace, downloadAiFace and dealWithFail all post AIRetryRequest, so editing that type
     * changes all three requests.
     */
    @POST("activity/face/userDeleteAiface")
    suspend fun deleteAiFace(@Body request: AIRetryRequest): BaseResp<Any>

    /**
     * The payload is untyped Any, so callers can rely only on the BaseResp status.
     */
    @POST("activity/face/userDownloadAiface")
    suspend fun downloadAiFace(@Body request: AIRetryRequest): BaseResp<Any>

    @POST("media/category/listAllCategory")
    suspend fun getCategoryList(@Body request: MineRepository.EmptyRequest): BaseResp<List<MainTabEntity>>

    /**
     * PostVideoLikeRequest fills PageListRequest's type argument here, unlike the Any used by the
     * follow and prize pages.
     */
    @POST("data/video/like/v1")
    suspend fun getVideoLikes(@Body request: PageListRequest<PostVideoLikeRequest>): BaseResp<PageData<ShortVideoItem>>

    @POST("user/invite/event/sum/v1")
    suspend fun getInviteEventSum(): BaseResp<InviteSumResponse>

    @POST("system/goldsetting/getGoldSetByMerchant")
    suspend fun getGoldSettingByMerchant(@Body request: MineRepository.EmptyRequest): BaseResp<List<BuyCoinResponse>>

    /**
     * Posts EmptyRequest, whereas getUserInfo declares no body at all.
     */
    @POST("cluser/c/user/info/exp")
    suspend fun getUserExp(@Body request: MineRepository.EmptyRequest): BaseResp<UserExpResponse>


    @POST("data/work/order/read/v1")
    suspend fun getUnReadOrders(): BaseResp<UnReadResponse>

    @POST("activity/getAvailableRecord")
    suspend fun getAvailableRecord(@Body request: MineRepository.EmptyRequest): BaseResp<AvailableRecordResponse>

    @POST("user/user/tencent/account/import/v1")
    suspend fun importTencentAccount(@Body request: TencentAccountImportRequest): BaseResp<Any>

    @POST("cluser/c/follow/follower/page")
    suspend fun getFollowerPage(@Body request: PageListRequest<Any>): BaseResp<PageData<IUserInfo>>

    //密码修改
    @POST("user/mobile/reset/password/v1")
    suspend fun resetPassword(@Body request: ChangePwdRequest): BaseResp<Any>

    /**
     * The target user id goes in the query string, so no body is posted.
     */
    @POST("cluser/c/follow")
    suspend fun followUser(@Query("userId") userId: String): BaseResp<Any>

    @POST("msg/msg/home/v1")
    suspend fun getMessageHome(): BaseResp<MessageConfigBean>

    /**
     * Although it lists messages page by page, the result is a single CommentMessageResponse
     * rather than PageData.
     */
    @POST("cluser/c/message/page")
    suspend fun getMessagePage(@Body request: MessageRequest): BaseResp<CommentMessageResponse>

    @POST("cluser/c/user/info/update")
    suspend fun updateUserInfo(@Body request: UpdateUserInfoRequest): BaseResp<Any>

    /**
     * The face variant, getAiPicFreeTimes, posts a non-empty AiFreeTimesRequest and returns a
     * different response type.
     */
    @POST("activity/getUserAiFreeTimes")
    suspend fun getUserAiFreeTimes(@Body request: MineRepository.EmptyRequest): BaseResp<AIFreeTimesResponse>

    @POST("activity/receiveRightNow")
    suspend fun receiveRightNow(@Body request: MineRepository.EmptyRequest): BaseResp<Any>

    @POST("activity/dealWithFail")
    suspend fun dealWithFail(@Body request: AIRetryRequest): BaseResp<Any>

    /**
     * getAiFaceResult, getFaceConfPage and getAiRecordPage post the same AiRecordRequest but
     * return different PageData item types, so editing that type changes all three requests.
     */
    @POST("activity/face/getAiFaceResult")
    suspend fun getAiFaceResult(@Body body: AiRecordRequest): BaseResp<PageData<AiFaceResponse>>

    @POST("activity/face/getFaceConfPageList")
    suspend fun getFaceConfPage(@Body body: AiRecordRequest): BaseResp<PageData<AiConfigResponse>>

    @POST("activity/face/getAiPicFreeTimes")
    suspend fun getAiPicFreeTimes(@Body body: AiFreeTimesRequest): BaseResp<AIFaceFreeTimesResponse>

    @POST("activity/getAiRecordPageList")
    suspend fun getAiRecordPage(@Body body: AiRecordRequest): BaseResp<PageData<AiResponse>>

    /**
     * Returns only a status, as does submitAiFacePicture.
     */
    @POST("activity/submitAiPicture")
    suspend fun submitAiPicture(@Body body: SubmitAiPicRequest): BaseResp<Any>

    @POST("activity/face/submitAiFacePicture")
    suspend fun submitAiFacePicture(@Body body: SubmitAiFacePicRequest): BaseResp<Any>

    /**
     * The paging request is typed with Int, yet the result is one BlackListResponse rather than
     * PageData.
     */
    @POST("data/black/list/v1")
    suspend fun getBlackList(@Body body: PageListRequest<Int>): BaseResp<BlackListResponse>

    @POST("data/black/v1")
    suspend fun blockUser(@Body body: BlackRequest): BaseResp<Any>

    /**
     * All three query values are Strings, so callers convert page numbers themselves; subjectId is
     * non-null, so it always appears in the URL.
     */
    @POST("msg/getSysMsgList/v1")
    suspend fun getSysMessages(
        @Query("pageNo") pageNo: String,
        @Query("pageSize") pageSize: String,
        @Query("subjectId") subjectId: String
    ): BaseResp<PageData<NoticeListResponse>>

    @POST("trans/wallet/bank/cards/v1")
    suspend fun getBankCards(): BaseResp<List<BankResponse>>

    /**
     * Only the page number is sent, so the server chooses the page size.
     */
    @POST("cluser/c/withdraw/page")
    suspend fun getWithdrawPage(@Query("pageNo") pageNo: Int): BaseResp<PageData<WithDrawHistoryResponse>>

    /**
     * Reads the withdrawal account; bindWithdrawAccount writes one using a different body type,
     * AddWithDrawalInfoRequest.
     */
    @POST("cluser/c/withdraw/acct/get")
    suspend fun getWithdrawAccount(@Body body: UserWalletRequest): BaseResp<UserWalletResponse>

    @POST("cluser/c/withdraw/apply")
    suspend fun applyWithdraw(@Body body: WithDrawRequest): BaseResp<Any>

    @POST("cluser/c/withdraw/acct/bind")
    suspend fun bindWithdrawAccount(@Body body: AddWithDrawalInfoRequest): BaseResp<Any>

    @POST("system/vipsetting/getVipSettByMerchant")
    suspend fun getVipSettings(@Body request: MineRepository.EmptyRequest): BaseResp<List<PremiumItem>>

    @POST("system/bannersetting/clickBanner")
    suspend fun clickBanner(@Body body: BannerClickRequest): BaseResp<Any>

    /**
     * Takes the same WalletRequest as getInviteIncomePage, but returns one ShareHistoryResponse
     * instead of a page.
     */
    @POST("activity/getInviteDetail")
    suspend fun getInviteDetail(@Body request: WalletRequest): BaseResp<ShareHistoryResponse>

    @POST("activity/prizepool/getPrizePoolByMerchant")
    suspend fun getPrizePool(@Body request: MineRepository.EmptyRequest): BaseResp<List<PrizeResponse>>

    /**
     * Shares RewardBodyRequest with tipUser, whereas receiveTask takes a TaskBodyRequest.
     */
    @POST("uactivity/taskClickdetail/clickTask")
    suspend fun clickTask(@Body request: RewardBodyRequest): BaseResp<Any>

    @POST("activity/tasklist/userGetTaskList")
    suspend fun getTaskList(@Body request: MineRepository.EmptyRequest): BaseResp<List<TaskResponse>>

    @POST("activity/taskClickdetail/recieveTask")
    suspend fun receiveTask(@Body request: TaskBodyRequest): BaseResp<Any>

    /**
     * Page number and size are sent as query Strings named pageNo and maxResults, whereas
     * getSysMessages calls the size pageSize.
     */
    @POST("data/work/order/list/v1")
    suspend fun getQuestionList(
        @Query("pageNo") pageNo: String,
        @Query("maxResults") maxResults: String
    ): BaseResp<PageData<QuestionResponse>>

    /**
     * parentId is an Int query value, and the detail comes back as a List of entries rather than
     * one object.
     */
    @POST("data/work/order/v1")
    suspend fun getQuestionDetail(@Query("parentId") parentId: Int): BaseResp<List<QuestionDetailResponse>>

    @POST("cluser/c/trans/detail/page")
    suspend fun getTransDetailPage(@Body body: WalletRequest): BaseResp<PageData<CoinListResponse>>

    @POST("cluser/c/invite/total")
    suspend fun getInviteTotal(@Body request: MineRepository.EmptyRequest): BaseResp<InviteEarningResponse>

    /**
     * Has no body at all, unlike the EmptyRequest settings lookups, and returns a plain List.
     */
    @POST("trans/user/earning/setting/v1")
    suspend fun getEarningSettings(): BaseResp<List<EarningSettingResponse>>

    @POST("activity/userGetInviteConfig")
    suspend fun getInviteConfig(@Body request: MineRepository.EmptyRequest): BaseResp<List<GetInviteConfigResponse>>

    /**
     * getLeaderBoard and openBlindBox return a plain List of OpenPrizeResponse, while the two
     * record calls below wrap the same item type in PageData.
     */
    @POST("activity/prizerecord/getLeaderBoard")
    suspend fun getLeaderBoard(@Body body: PrizeRankRequest): BaseResp<List<OpenPrizeResponse>>

    @POST("activity/prizerecord/opneBlindBox")
    suspend fun openBlindBox(@Body body: OpenPrizeRequest): BaseResp<List<OpenPrizeResponse>>

    /**
     * getAllPrizeRecords and getUserPrizeRecords take identical PageListRequest<Any> bodies and
     * differ only in path.
     */
    @POST("activity/prizerecord/getAllPrizeRecord")
    suspend fun getAllPrizeRecords(@Body body: PageListRequest<Any>): BaseResp<PageData<OpenPrizeResponse>>

    @POST("activity/prizerecord/userGetPrizeRecord")
    suspend fun getUserPrizeRecords(@Body body: PageListRequest<Any>): BaseResp<PageData<OpenPrizeResponse>>

    @POST("activity/poolinfobind/getPrizeInfoByCode")
    suspend fun getPrizeInfoByCode(@Body body: PrizeInfoRequest): BaseResp<List<PrizeInfoVO>>

    @POST("cluser/c/pay/record")
    suspend fun getPayRecords(@Body body: TransRecordRequest): BaseResp<PageData<TransRecordBean>>

    /**
     * The payload is a Boolean inside BaseResp, so callers check both the envelope status and that
     * flag.
     */
    @POST("cluser/c/pay/success")
    suspend fun confirmPaySuccess(@Query("orderId") orderId: String): BaseResp<Boolean>

    @POST("data/user/report/room/v1")
    suspend fun reportRoom(@Body body: PostReportRequest): BaseResp<Any>

    /**
     * loginByAccount and bindUser post the same BindUserRequest, but only login returns a
     * LoginResponse; bind returns an untyped status.
     */
    @POST("user/login/account/v1")
    suspend fun loginByAccount(@Body request: BindUserRequest): BaseResp<LoginResponse>

    /**
     * Takes FindPhoneRequest, a different type from the BindPhoneRequest used by bindPhone.
     */
    @POST("cluser/c/user/phone/login")
    suspend fun loginByPhone(@Body request: FindPhoneRequest): BaseResp<LoginResponse>

    @POST("user/login/bind/v1")
    suspend fun bindUser(@Body request: BindUserRequest): BaseResp<Any>

    /**
     * logout and cancelAccount take no arguments and return only a status.
     */
    @POST("user/loginOut/v1")
    suspend fun logout(): BaseResp<Any>

    @POST("user/cancellation/v1")
    suspend fun cancelAccount(): BaseResp<Any>

    /**
     * The referral code goes in the query string, as with getUserInfoByCode.
     */
    @POST("cluser/c/user/bind/refer")
    suspend fun bindReferCode(@Query("code") code: String): BaseResp<Any>

    @POST("cluser/c/user/info/get")
    suspend fun getUserInfo(): BaseResp<IUserInfo>

    @POST("system/appversion/userGetLastAppVersion")
    suspend fun getLastAppVersion(@Body body: PostVersionRequest): BaseResp<VersionResponse>

    @POST("user/update/background/v1")
    suspend fun updateBackground(@Body body: BackgroundRequest): BaseResp<Any>

    @POST("media/delContribution")
    suspend fun deleteContribution(@Body body: MediaBodyRequest): BaseResp<Any>
}
