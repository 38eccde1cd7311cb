package com.welnero.module_shortvideo;

public final class R {
    public static final class drawable {
        private drawable() {}

        public static final int seek_thumb = 2131231706;
        public static final int seek_thumb_translation = 2131231709;
    }

    public static final class id {
        private id() {}

        public static final int appbarLayout = 2131361891;
        public static final int banner = 2131361903;
        public static final int card = 2131361942;
        public static final int clickView = 2131361969;
        public static final int coll = 2131361974;
        public static final int constraint = 2131361979;
        public static final int container = 2131361980;
        public static final int controller = 2131361986;
        public static final int etSearch = 2131362058;
        public static final int fl_web_container = 2131362142;
        public static final int flow = 2131362145;
        public static final int flowClassify = 2131362147;
        public static final int flowHistory = 2131362148;
        public static final int flowSelected = 2131362150;
        public static final int img = 2131362195;
        public static final int imgDelete = 2131362198;
        public static final int imgSearch = 2131362207;
        public static final int imgSearchDelete = 2131362208;
        public static final int imgSound = 2131362209;
        public static final int img_ad = 2131362211;
        public static final int img_all = 2131362217;
        public static final int img_all_screen = 2131362218;
        public static final int img_back = 2131362219;
        public static final int img_banner = 2131362222;
        public static final int img_close = 2131362226;
        public static final int img_cover = 2131362231;
        public static final int img_like = 2131362240;
        public static final int img_more = 2131362245;
        public static final int img_no = 2131362246;
        public static final int img_pay_blur = 2131362247;
        public static final int img_play = 2131362249;
        public static final int img_proxy = 2131362251;
        public static final int img_screen = 2131362258;
        public static final int img_select = 2131362259;
        public static final int img_share = 2131362262;
        public static final int img_update = 2131362266;
        public static final int iv = 2131362304;
        public static final int ll = 2131362344;
        public static final int llHistory = 2131362349;
        public static final int llSearch = 2131362355;
        public static final int ll_ad = 2131362360;
        public static final int ll_all_video = 2131362364;
        public static final int ll_become_vip = 2131362367;
        public static final int ll_bottom_ad = 2131362372;
        public static final int ll_change = 2131362376;
        public static final int ll_comment = 2131362379;
        public static final int ll_flow = 2131362383;
        public static final int ll_heart = 2131362386;
        public static final int ll_like = 2131362389;
        public static final int ll_more = 2131362392;
        public static final int ll_msg = 2131362393;
        public static final int ll_right = 2131362408;
        public static final int ll_search = 2131362409;
        public static final int ll_share = 2131362411;
        public static final int ll_show_time = 2131362412;
        public static final int ll_update = 2131362418;
        public static final int loading = 2131362430;
        public static final int player = 2131362561;
        public static final int refresh = 2131362584;
        public static final int rl = 2131362602;
        public static final int rl_check = 2131362611;
        public static final int rl_no_pay = 2131362614;
        public static final int rl_seek = 2131362618;
        public static final int rl_switch = 2131362619;
        public static final int rv = 2131362626;
        public static final int rv_tag = 2131362633;
        public static final int rv_tiktok = 2131362634;
        public static final int seek = 2131362657;
        public static final int tab = 2131362715;
        public static final int tv = 2131362786;
        public static final int tvAge = 2131362790;
        public static final int tvContent = 2131362799;
        public static final int tvId = 2131362812;
        public static final int tvNick = 2131362822;
        public static final int tvPlayNum = 2131362825;
        public static final int tvSwitchLine = 2131362833;
        public static final int tvTitle = 2131362835;
        public static final int tv_ad = 2131362846;
        public static final int tv_bottom_ad = 2131362856;
        public static final int tv_btn = 2131362858;
        public static final int tv_coin = 2131362864;
        public static final int tv_comment = 2131362866;
        public static final int tv_content = 2131362869;
        public static final int tv_do = 2131362878;
        public static final int tv_end_time = 2131362885;
        public static final int tv_free = 2131362891;
        public static final int tv_heart_num = 2131362892;
        public static final int tv_hot = 2131362894;
        public static final int tv_like = 2131362904;
        public static final int tv_like_num = 2131362905;
        public static final int tv_msg = 2131362916;
        public static final int tv_msg_num = 2131362917;
        public static final int tv_new = 2131362920;
        public static final int tv_no = 2131362923;
        public static final int tv_pay = 2131362933;
        public static final int tv_pay_title = 2131362934;
        public static final int tv_start_time = 2131362963;
        public static final int tv_switch = 2131362967;
        public static final int tv_switch_line = 2131362968;
        public static final int tv_time = 2131362973;
        public static final int tv_title = 2131362977;
        public static final int tv_type = 2131362982;
        public static final int tv_update = 2131362983;
        public static final int tv_video_msg = 2131362986;
        public static final int tv_vip = 2131362987;
        public static final int toolBar = 2131362762;
        public static final int toolbar = 2131362763;
        public static final int tvs = 2131362999;
        public static final int videoDetailAdView = 2131363016;
        public static final int view = 2131363023;
        public static final int viewBg = 2131363027;
        public static final int view_bottom = 2131363030;
        public static final int vp = 2131363048;
        public static final int vv = 2131363050;
        public static final int ivCover = 2131362310;
        public static final int playerView = 2131362562;
        public static final int videoplayer = 2131363022;
        public static final int frame = 2131362155;
        public static final int head = 2131362172;
    }

    public static final class layout {
        private layout() {}

        public static final int item_exoplayer = 2131558690;
        public static final int item_recommend_list = 2131558720;
        public static final int item_recommend_list_item = 2131558721;
        public static final int item_tiktok = 2131558737;
        public static final int item_tiktok_ad = 2131558738;
        public static final int item_video_list = 2131558752;
        public static final int pop_screen = 2131558861;
        public static final int pop_screen2 = 2131558862;
        public static final int tab_layout_txt = 2131558875;
        public static final int activity_all_screen = 2131558451;
        public static final int activity_all_screen_item = 2131558452;
        public static final int activity_my_like = 2131558479;
        public static final int activity_my_task = 2131558480;
        public static final int activity_play_list = 2131558487;
        public static final int activity_play_search_list = 2131558488;
        public static final int activity_rank = 2131558497;
        public static final int activity_search = 2131558499;
        public static final int activity_search_result = 2131558500;
        public static final int activity_video_detail = 2131558522;
        public static final int activity_video_vip = 2131558523;
        public static final int activity_web = 2131558524;
        public static final int custom_part_shadow_popup = 2131558536;
        public static final int dialog_task = 2131558583;
        public static final int fragment_home = 2131558617;
        public static final int fragment_home_item = 2131558618;
        public static final int fragment_main_home = 2131558621;
        public static final int fragment_search_short_video_list_item = 2131558630;
        public static final int fragment_search_video_list_item = 2131558631;
        public static final int fragment_rank_item = 2131558629;
        public static final int fragment_short_video_topic = 2131558634;
        public static final int fragment_v4_home = 2131558642;
        public static final int fragment_video_carefully_selected = 2131558643;
        public static final int fragment_video_list = 2131558644;
        public static final int fragment_video_list_item = 2131558645;
        public static final int fragment_video_vip = 2131558646;
        public static final int item_all_screen = 2131558659;
        public static final int item_choose_tag4 = 2131558671;
        public static final int item_h4 = 2131558693;
        public static final int item_my_task = 2131558703;
        public static final int item_s4 = 2131558722;
        public static final int item_s5 = 2131558723;
        public static final int item_short_tag = 2131558729;
        public static final int item_tag = 2131558735;
        public static final int item_tiktok_dynamic = 2131558739;
        public static final int item_tiktok_recyclerview_adapter = 2131558740;
        public static final int item_video_item = 2131558751;
        public static final int item_topic_big = 2131558742;
        public static final int item_topic_btn = 2131558743;
        public static final int item_topic_h5 = 2131558744;
        public static final int item_topic_h6 = 2131558745;
        public static final int item_topic_s4 = 2131558746;
        public static final int item_topic_type_s5 = 2131558747;
        public static final int item_topic_yh7 = 2131558748;
        public static final int item_yh7 = 2131558758;
        public static final int layout_banner_head = 2131558765;
        public static final int layout_banner_head_topic = 2131558769;
        public static final int layout_controller = 2131558771;
        public static final int layout_controller_dynamic = 2131558772;
        public static final int layout_rank_head = 2131558780;
    }

    public static final class string {
        private string() {}

        public static final int hello_blank_fragment = 2131886233;
    }
}
