/*
 * Holds the stream screen's LiveData and fills it. Paged stream results, detail and banners come
 * from repositories inside launch blocks, while the filter option lists are built in place and set
 * at once. Observers read each MutableLiveData. getData and getDetail also drive errorState:
 * getDetail raises it before its request, and both clear it only after their value has been
 * assigned.
 */
package app.a.syronex

import androidx.lifecycle.MutableLiveData
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.entity.StreamScreenResponse
import com.welnero.lib_common.repository.getSquareRepository
import com.welnero.lib_common.repository.getVideoRepository
import com.welnero.lib_http.PageData

class StreamViewModel : BaseViewModel() {

    val detail = MutableLiveData<ShortVideoItem>()

    val banners = MutableLiveData<List<BannerBean>>()

    val streamBanners = MutableLiveData<List<BannerBean>>()

    val ad1Banners = MutableLiveData<List<BannerBean>>()

    val ad2Banners = MutableLiveData<List<BannerBean>>()

    /**
     * Holds only the latest page from getData. Each call replaces the value rather than adding to
     * it, so merging pages is left to the observer.
     */
    val streamPage = MutableLiveData<PageData<ShortVideoItem>>()

    val eyeColorOptions = MutableLiveData<List<StreamScreenResponse>>()

    val hairColorOptions = MutableLiveData<List<StreamScreenResponse>>()

    val specificsOptions = MutableLiveData<List<StreamScreenResponse>>()

    val genderOptions = MutableLiveData<List<StreamScreenResponse>>()

    val bodyTypeOptions = MutableLiveData<List<StreamScreenResponse>>()

    val categoryOptions = MutableLiveData<List<StreamScreenResponse>>()

    /**
     * Every filter defaults to null, and paging defaults to page 1 of 10. For example,
     * getData(pageNo = 2) asks for items 11 to 20 with no filters.
     */
    fun getData(
        pageNo: Int = 1,
        pageSize: Int = 10,
        categoryId: String? = null,
        searchType: String? = null,
        orderType: String? = null,
        isLive: Int? = null,
        broadcastGender: String? = null,
        bodyType: String? = null,
        anchorName: String? = null,
        hairColor: String? = null,
        eyesColor: String? = null,
        city: String? = null,
        specifics: String? = null
    ) {
        launch({
            streamPage.value = getSquareRepository().postDynamicList(
                categoryId,
                pageNo = pageNo,
                pageSize = pageSize,
                type = 7,
                searchType = searchType,
                orderType = orderType, isLive = isLive, anchorName = anchorName,
                broadcastGender = broadcastGender,
                bodyType = bodyType,
                hairColor = hairColor,
                eyeColor = eyesColor,
                city = city,
                specifics=specifics,
            )
            // This is reached only after streamPage has been assigned. getData never sets
            // errorState to true itself, so it can only clear an error left by an earlier call.
            errorState(false)
        })
    }

    fun getDetail(id: String) {
        // The error state is raised before the request and stays raised unless the assignment
        // below completes.
        errorState(true)
        launch({
            detail.value = getVideoRepository().getVideoDetail(id, 7)
            errorState(false)
        })
    }

    fun loadEyeColorOptions() {
        val options = listOf(
            StreamScreenResponse("eyeColorGrey", "grey"),
            StreamScreenResponse("eyeColorGreen", "green"),
            StreamScreenResponse("eyeColorBlue", "blue"),
            StreamScreenResponse("eyeColorHazel", "brown"),
            StreamScreenResponse("eyeColorBrown", "brown"),
            StreamScreenResponse("eyeColorBlack", "black")
        )
        // setValue delivers at once and, by LiveData's rules, must be called on the main thread.
        // Each call rebuilds the list and notifies observers again.
        eyeColorOptions.setValue(options)
    }

    fun loadHairColorOptions() {
        val options = listOf(
            StreamScreenResponse("hairColorBlonde", "Brown haired chick"),
            StreamScreenResponse("hairColorRed", "Red hair"),
            StreamScreenResponse("hairColorBlack", "black hair"),
            StreamScreenResponse("hairColorColorful", "Color"),
            StreamScreenResponse("hairColorHairless", "no hair"),
            StreamScreenResponse("hairColorOther", "Other")
        )
        hairColorOptions.setValue(options)
    }

    fun loadSpecificsOptions() {
        val options = listOf(
            StreamScreenResponse("specificsBigAss", "big ass"),
            StreamScreenResponse("specificsBigTits", "big breasts"),
            StreamScreenResponse("specificsBigCock", "big dick"),
            StreamScreenResponse("specificsHairy", "Hairy vagina"),
            StreamScreenResponse("specificsTattoos", "tattoo"),
            StreamScreenResponse("specificsPiercing", "perforation"),
            StreamScreenResponse("specificLesbians", "Lesbian"),
            StreamScreenResponse("specificInterracial", "interracial"),
            StreamScreenResponse("specificPregnant", "Pregnant"),
            StreamScreenResponse("specificSmallTits", "small boobs"),
            StreamScreenResponse("specificShaven", "shaved")
        )
        specificsOptions.setValue(options)
    }

    fun loadBodyTypeOptions() {
        val options = listOf(
            StreamScreenResponse("bodyTypeThin", "thin"),
            StreamScreenResponse("bodyTypeAverage", "medium"),
            StreamScreenResponse("bodyTypeAthletic", "Athletic"),
            StreamScreenResponse("bodyTypeLarge", "plus size beauties"),
            StreamScreenResponse("bodyTypeCurvy", "full")
        )
        bodyTypeOptions.setValue(options)
    }

    fun loadStreamAd1Banner() {
        launch({
            // Each ad placement has its own LiveData, so the stream_ad1 and stream_ad2 results
            // never overwrite each other.
            ad1Banners.value = getVideoRepository().getBanner("stream_ad1")
        })
    }

    fun loadGenderOptions() {
        val options = listOf(
            StreamScreenResponse("male", "male"),
            StreamScreenResponse("female", "woman"),
            StreamScreenResponse("tranny", "transsexual"),
            StreamScreenResponse("group", "group performance"),
            StreamScreenResponse("couple", "couple")
        )
        genderOptions.setValue(options)
    }

    fun loadStreamAd2Banner() {
        launch({
            ad2Banners.value = getVideoRepository().getBanner("stream_ad2")
        })
    }

    /**
     * Every position writes into the same banners LiveData. If calls for different positions
     * overlap, the one that finishes last sets the value.
     */
    fun getBanner(position: String) {
        launch({
            banners.value = getVideoRepository().getBanner(position)
        })
    }

    fun getBannerStream() {
        launch({
            // Banners for the "streamad" position go into streamBanners, kept apart from the
            // general banners LiveData.
            streamBanners.value = getVideoRepository().getBanner("streamad")
        })
    }

}
