package app.a.syronex;

public final class R {

    public static final class drawable {
        public static final int ic_icon_number_of_people = 2131231096;
        public static final int ic_stream_icon_close = 2131231276;
        public static final int ic_stream_icon_fire = 2131231277;
        public static final int ic_stream_online = 2131231278;
        public static final int rec_offline = 2131231695;
        public static final int rec_online = 2131231696;

        private drawable() {
        }
    }

    public static final class id {
        public static final int appbarLayout = 2131361891;
        public static final int banner = 2131361903;
        public static final int banner1 = 2131361904;
        public static final int banner2 = 2131361905;
        public static final int card = 2131361942;
        public static final int coll = 2131361974;
        public static final int constraint = 2131361979;
        public static final int coordinator = 2131361989;
        public static final int et = 2131362055;
        public static final int img = 2131362195;
        public static final int img_back = 2131362219;
        public static final int img_close = 2131362226;
        public static final int img_close_ad1 = 2131362228;
        public static final int img_close_ad2 = 2131362229;
        public static final int img_head = 2131362237;
        public static final int img_head2 = 2131362238;
        public static final int img_mine_head = 2131362244;
        public static final int img_screen = 2131362258;
        public static final int ll = 2131362344;
        public static final int ll_off_line = 2131362403;
        public static final int ll_reward = 2131362406;
        public static final int ll_reward_tips = 2131362407;
        public static final int ll_to_stream = 2131362416;
        public static final int player = 2131362561;
        public static final int refresh = 2131362584;
        public static final int rl1 = 2131362603;
        public static final int rl2 = 2131362604;
        public static final int rv = 2131362626;
        public static final int rv_tab = 2131362632;
        public static final int toolbar = 2131362763;
        public static final int tv = 2131362786;
        public static final int tv_age_sex = 2131362848;
        public static final int tv_city = 2131362862;
        public static final int tv_coin = 2131362864;
        public static final int tv_col = 2131362865;
        public static final int tv_done = 2131362879;
        public static final int tv_hot = 2131362894;
        public static final int tv_left = 2131362901;
        public static final int tv_line = 2131362906;
        public static final int tv_mine_nickname = 2131362914;
        public static final int tv_next_time = 2131362921;
        public static final int tv_nickname = 2131362922;
        public static final int tv_notice = 2131362925;
        public static final int tv_person_num = 2131362935;
        public static final int tv_reset = 2131362949;
        public static final int tv_right = 2131362952;
        public static final int tv_time = 2131362973;
        public static final int tv_title = 2131362977;
        public static final int tv_topic = 2131362981;
        public static final int view_bottom = 2131363030;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_stream = 2131558508;
        public static final int activity_stream_col = 2131558509;
        public static final int activity_stream_user = 2131558510;
        public static final int dialog_stream_screen = 2131558581;
        public static final int fragment_stream_list = 2131558637;
        public static final int item_stream = 2131558731;
        public static final int item_stream_col_user = 2131558732;
        public static final int item_stream_screen = 2131558733;
        public static final int item_stream_screen_item = 2131558734;
        public static final int layout_banner_head_stream = 2131558768;

        private layout() {
        }
    }

    public static final class string {
        public static final int hello_blank_fragment = 2131886233;

        private string() {
        }
    }
}
