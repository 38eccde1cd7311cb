/*
 * Exposes AI-related server data to UI observers: banners, free-use counts, paged AI and face
 * records, face configurations, uploads and submissions. Each public method makes its repository
 * call inside launch from BaseViewModel and writes the returned value into a MutableLiveData
 * field, so a caller triggers a load and then observes the matching field. Most methods call
 * errorState(false) after storing the result, and several call errorState(true) before launching.
 * Some fields are shared between methods, so observers see whichever of those calls finished last.
 */
package app.ai.module_ai

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.progress.ProgressListener
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.AIFaceFreeTimesResponse
import com.welnero.lib_common.entity.AIFreeTimesResponse
import com.welnero.lib_common.entity.AiConfigResponse
import com.welnero.lib_common.entity.AiFaceResponse
import com.welnero.lib_common.entity.AiResponse
import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_common.repository.getCommentRepository
import com.welnero.lib_common.repository.getFileRepository
import com.welnero.lib_common.repository.getVideoRepository
import com.welnero.lib_http.PageData
import java.io.File

class AIViewModel : BaseViewModel() {
    /**
     * loadBanner fills banners and loadBanner2 fills banners2, so a screen can observe two banner
     * positions separately.
     */
    val banners = MutableLiveData<List<BannerBean>>()
    val banners2 = MutableLiveData<List<BannerBean>>()
    fun loadBanner2(position: String) {
        launch { banners2.value = getVideoRepository().getBanner(position) }
    }

    /**
     * Both uploadFile and uploadFacePIc write this field, so an observer cannot tell from the
     * value alone which upload produced it.
     */
    var uploadResult = MutableLiveData<String>()
    var contentImgUrl = MutableLiveData<String>()
    /**
     * Both submitAiPic and submitAiFacePic write this field, so the last submission to finish
     * decides the value.
     */
    var submitResult = MutableLiveData<Boolean>()
    val freeTimes = MutableLiveData<AIFreeTimesResponse>()
    fun loadFreeTimes() {
        launch {
            freeTimes.value = getCommentRepository().userAiFreeTimes()
            errorState(false)
        }
    }

    val faceFreeTimes = MutableLiveData<AIFaceFreeTimesResponse>()
    fun loadFaceFreeTimes(aiType: Int) {
        errorState(true)
        launch {
            faceFreeTimes.value = getCommentRepository().userAiFreePICTimes(aiType)
            errorState(false)
        }
    }

    fun uploadFile(file: File, listener: ProgressListener) {
        errorState(true)
        launch {
            uploadResult.value = getFileRepository().doUploadAIFile(file, listener)
        }
    }

    fun loadBanner(position: String) {
        launch { banners.value = getVideoRepository().getBanner(position) }
    }

    val aiPage = MutableLiveData<PageData<AiResponse>>()
    fun loadAiPageData(pageNo: Int, aiStatus: Int?) {
        launch {
            // a status of 0 requests the records without a status filter
            aiPage.value = getCommentRepository().aiRetry(pageNo, if (aiStatus == 0) null else aiStatus)
            errorState(false)
        }
    }

    fun aiRetry(id: String) {
        launch {
            getCommentRepository().aiRetry(id)
            // This message is sent only after aiRetry returns.
            errorState(false, message = "please wait")
        }
    }

    val facePage = MutableLiveData<PageData<AiFaceResponse>>()
    /**
     * Unlike loadAiPageData, this passes aiStatus to the repository unchanged, so a status of 0 is
     * sent as 0 and is not mapped to null.
     */
    fun loadFacePage(pageNo: Int, aiType: Int, aiStatus: Int?) {
        launch {
            facePage.value = getCommentRepository().aiFaceRecordList(pageNo, aiType, aiStatus)
            errorState(false)
        }
    }

    fun submitAiPic(context: Context, url: String) {
        launch {
            submitResult.value = getCommentRepository().submitAiPic(context,url)
            errorState(false)
        }
    }

    fun submitAiFacePic(context: Context, userFaceImg: String, faceConfCode: String, aiType: Int, videoName: String, userContentImg: String) {
        launch {
            submitResult.value = getCommentRepository().submitAiFacePic(context, userFaceImg, faceConfCode, aiType, videoName, userContentImg)
            errorState(false)
        }
    }

    val configPage = MutableLiveData<PageData<AiConfigResponse>>()
    fun loadFaceConfig(pageNo: Int, aiType: Int) {
        // Only the first page calls errorState(true) before launching. Page 1 calls it, while page
        // 2 or later fetches more results without it.
        if (pageNo == 1) {
            errorState(true)
        }
        launch {
            configPage.value = getCommentRepository().aiFaceConfig(pageNo, aiType)
            errorState(false)
        }
    }

    fun uploadFacePIc(context: Context, file: File, aiType: Int, confCode: String, listener: ProgressListener) {
        launch {
            uploadResult.value = getFileRepository().uploadFacePIc(context, file, aiType, confCode, listener)
            errorState(false)
        }
    }

    fun uploadAiContentImg(file: File, listener: ProgressListener) {
        launch {
            // Only this upload sets contentImgUrl, which keeps the content image URL apart from
            // uploadResult.
            contentImgUrl.value = getFileRepository().uploadAiContentImg(file, listener)
            errorState(false)
        }
    }
}
