package com.welnero.module_main;

public final class R {

    public static final class id {
        private id() {
        }

        public static final int app_top_bar = 2131361890;
        public static final int btn = 2131361931;
        public static final int coll = 2131361974;
        public static final int item_video_effect = 2131362303;
        public static final int iv = 2131362304;
        public static final int llIndicator = 2131362350;
        public static final int flowClassify = 2131362147;
        public static final int rl_video = 2131362620;
        public static final int tv = 2131362786;
        public static final int head = 2131362172;
        public static final int view1 = 2131363024;
        public static final int view2 = 2131363025;
        public static final int view3 = 2131363026;
        public static final int viewBg = 2131363027;
        public static final int rvHead = 2131362628;
        public static final int tvNick = 2131362822;
        public static final int tvAddress = 2131362789;
        public static final int tvCost = 2131362801;

        public static final int refresh = 2131362584;

        public static final int rl_h = 2131362613;
        public static final int rl_s = 2131362617;
        public static final int tvFollow = 2131362808;

        public static final int img_like = 2131362240;
        public static final int tvContent = 2131362799;

        public static final int layout = 2131362324;
        public static final int mLlEffectContainer = 2131362442;
        public static final int mLlTrimContainer = 2131362443;
        public static final int mViewEffectIndicator = 2131362451;
        public static final int mViewTrimIndicator = 2131362453;
        public static final int thumb = 2131362756;
        public static final int view = 2131363023;

        public static final int banner = 2131361903;
        public static final int mIvPosition = 2131362440;
        public static final int mSurfaceView = 2131362448;
        public static final int mTvShootTip = 2131362450;
        public static final int mViewPager = 2131362452;
        public static final int tab = 2131362715;
        public static final int img = 2131362195;
        public static final int tv_type = 2131362982;
        public static final int tagView = 2131362717;
        public static final int tv_time = 2131362973;

        public static final int container = 2131361980;
        public static final int ll_tab = 2131362414;
        public static final int vp = 2131363048;

        public static final int etContent = 2131362056;
        public static final int llTouch = 2131362358;
        public static final int ll = 2131362344;
        public static final int seekBarLayout = 2131362658;
        public static final int tv_l_time = 2131362900;
        public static final int tv_s_time = 2131362955;
        public static final int btConfirm = 2131361928;
        public static final int tvVideoLength = 2131362842;
        public static final int imgAdd = 2131362197;
        public static final int tvTitleInputNum = 2131362836;
        public static final int tv_btn = 2131362858;
        public static final int jzVideoPlayer = 2131362322;

        public static final int toolbarBack = 2131362764;
        public static final int video = 2131363015;
        public static final int ll_more = 2131362392;
        public static final int img_cover = 2131362231;
        public static final int ivCover = 2131362310;
        public static final int view_bottom = 2131363030;
        public static final int rl = 2131362602;
        public static final int img_head = 2131362237;
        public static final int tvTitle = 2131362835;
        public static final int img_update = 2131362266;
        public static final int tv_update = 2131362983;
        public static final int ll_update = 2131362418;
        public static final int tv_content = 2131362869;
        public static final int mPicRecyclerView = 2131362444;

        public static final int img_back = 2131362219;
        public static final int tv_pic_num = 2131362937;
        public static final int tv_sign = 2131362958;
        public static final int tv_name = 2131362918;
        public static final int tv_follow_num = 2131362889;
        public static final int tv_fans_num = 2131362886;
        public static final int tv_more = 2131362915;
        public static final int rv_bao = 2131362631;

        public static final int tv_submit = 2131362966;

        public static final int player = 2131362561;
        public static final int appbarLayout = 2131361891;
        public static final int card = 2131361942;
        public static final int tv_title = 2131362977;
        public static final int rv = 2131362626;
        public static final int ll_like = 2131362389;
        public static final int ll_head = 2131362385;
        public static final int ll_name = 2131362400;
        public static final int tv_location = 2131362908;
        public static final int tv_comment_num = 2131362867;

        public static final int btFollow = 2131361929;
        public static final int addImage = 2131361879;
        public static final int tv_dynamic_title = 2131362883;
        public static final int tvCommentCount = 2131362797;
        public static final int tvCommentCount2 = 2131362798;
        public static final int tvLikeCount = 2131362815;
        public static final int tvShare = 2131362829;
        public static final int contentVideo = 2131361983;

        public static final int et_title = 2131362072;
        public static final int rlBgImg = 2131362605;
        public static final int tvCoverTips = 2131362803;
        public static final int imgMore = 2131362201;
        public static final int tvMore = 2131362818;
        public static final int tvVip = 2131362843;
        public static final int tvCopy = 2131362800;
        public static final int tvSexs = 2131362828;
        public static final int tvSex = 2131362827;
        public static final int tvSignature = 2131362830;
        public static final int tvEdit = 2131362806;
        public static final int tvUserId = 2131362840;
        public static final int tvFollowing = 2131362810;
        public static final int tvFollower = 2131362809;
        public static final int ll_trim_tab = 2131362417;
        public static final int ll_effect_tab = 2131362381;
        public static final int mHsvEffect = 2131362439;
        public static final int mHRecyclerView = 2131362438;
        public static final int llSelectTag = 2131362356;
        public static final int flow = 2131362145;
        public static final int flowTag = 2131362151;
        public static final int mSmartRefreshLayout = 2131362447;
        public static final int mRecyclerView = 2131362445;
        public static final int ivHead = 2131362312;
        public static final int ivHead2 = 2131362313;
        public static final int tv_nickname = 2131362922;
        public static final int mRlVideo = 2131362446;
        public static final int mBanner = 2131362437;
        public static final int tv_duration = 2131362882;
        public static final int toolbar = 2131362763;
        public static final int toolbars = 2131362773;
        public static final int rlToolbar = 2131362608;
        public static final int toolbarChat = 2131362765;
        public static final int toolbarShare = 2131362771;
        public static final int toolbarFollow = 2131362766;
        public static final int toolbarMore = 2131362768;
        public static final int toolbarNick = 2131362769;
        public static final int tvToolbarCountry = 2131362837;
        public static final int tvToolbarSex = 2131362838;
        public static final int toolbarLabel = 2131362767;
        public static final int toolbarRight = 2131362770;
        public static final int mTagRecyclerView = 2131362449;
        public static final int tvInputNum = 2131362813;
        public static final int img_s_cover = 2131362257;
        public static final int llAdd = 2131362345;
        public static final int ivContent = 2131362308;
        public static final int mJCameraView = 2131362441;
        public static final int tvLocation = 2131362816;
        public static final int tvCountry = 2131362802;
        public static final int img_gift = 2131362236;
        public static final int tvTime = 2131362834;
        public static final int tv_status = 2131362965;
        public static final int tv_tag = 2131362969;
        public static final int vipView = 2131363042;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_v3_user_center = 2131558520;
        public static final int pop_screen_v3 = 2131558864;

        public static final int fragment_active = 2131558600;
        public static final int item_active = 2131558649;

        public static final int activity_video_camera = 2131558521;
        public static final int activity_trim_video = 2131558513;

        public static final int video_thumb_item_layout = 2131558901;

        public static final int fragment_dynamic_topic = 2131558613;
        public static final int item_dynamic_image = 2131558685;
        public static final int item_dynamic_text = 2131558686;
        public static final int layout_head_recommend = 2131558775;

        public static final int item_d1 = 2131558680;
        public static final int item_d1_item = 2131558681;
        public static final int item_d2 = 2131558682;
        public static final int item_d2_item = 2131558683;
        public static final int item_selecte_tag = 2131558725;

        public static final int item_bao = 2131558660;
        public static final int item_preview_img = 2131558714;
        public static final int item_preview_img_bao = 2131558715;
        public static final int activity_bao_info = 2131558453;
        public static final int fragment_square = 2131558635;
        public static final int fragment_d1 = 2131558611;
        public static final int item_bao_info = 2131558661;
        public static final int item_dynamic_video = 2131558689;
        public static final int activity_user_center = 2131558514;
        public static final int activity_active_detail = 2131558446;

        public static final int item_pic_list = 2131558713;
        public static final int item_active_show = 2131558651;
        public static final int activity_send_active_show = 2131558501;

        public static final int activity_dynamic_info = 2131558463;
        public static final int activity_play_video = 2131558489;
        public static final int activity_report = 2131558498;
        public static final int activity_send_video = 2131558502;
        public static final int activity_third_dynamic = 2131558511;
        public static final int activity_v2_user_center = 2131558518;
        public static final int fragment_bao_item_dynamic = 2131558607;
        public static final int fragment_dynamic = 2131558612;
        public static final int fragment_send_bao = 2131558632;
        public static final int fragment_send_dynamic = 2131558633;
        public static final int fragment_v2_dynamic = 2131558640;
        public static final int item_active_detail = 2131558650;
        public static final int item_dynamic = 2131558684;
        public static final int item_dynamic_user = 2131558687;
        public static final int item_dynamic_v2 = 2131558688;
        public static final int item_grid_video = 2131558692;
        public static final int item_image = 2131558694;
        public static final int item_user_tag = 2131558749;
        public static final int item_video_effect = 2131558750;
        public static final int layout_head_dynamic_user = 2131558773;
        public static final int layout_head_dynamic_user_v2 = 2131558774;
        public static final int personal_home_header_new = 2131558859;
    }

    public static final class string {
        private string() {
        }

        public static final int hello_blank_fragment = 2131886233;
    }
}
