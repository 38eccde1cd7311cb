package app.rive.runtime.module_pa;

public final class R {
    public static final class drawable {
        private drawable() {}

        public static final int ic_pa_heart = 2131231240;

        public static final int ic_pa_like = 2131231241;

        public static final int ic_pa_like_red = 2131231242;

        public static final int ic_pa_like_select = 2131231243;

        public static final int ic_pa_lock = 2131231244;

        public static final int ic_pa_pay_coin = 2131231245;

        public static final int ic_pa_pay_dialog_bg = 2131231246;

        public static final int ic_pa_play = 2131231247;

        public static final int ic_reserve = 2131231269;

        public static final int ic_reserve_select = 2131231270;

        public static final int icon_pa_lock = 2131231362;

        public static final int rec_10_black_pa = 2131231538;

        public static final int rec_10_f71cff = 2131231539;

        public static final int rec_10_fe6fc5_80 = 2131231540;

        public static final int rec_16_pa_tag1 = 2131231576;

        public static final int rec_16_pa_tag2 = 2131231577;

        public static final int rec_16_pa_tag3 = 2131231578;

        public static final int rec_16_pa_tag4 = 2131231579;

        public static final int rec_25_8972fe = 2131231597;

        public static final int rec_25_f9efff = 2131231602;

        public static final int rec_25_free = 2131231603;

        public static final int rec_30_black_46 = 2131231628;
    }

    public static final class id {
        private id() {}

        public static final int appbarLayout = 2131361891;

        public static final int banner = 2131361903;

        public static final int banner_top = 2131361908;

        public static final int coll = 2131361974;

        public static final int constraint = 2131361979;

        public static final int et = 2131362055;

        public static final int flow = 2131362145;

        public static final int head = 2131362172;

        public static final int img = 2131362195;

        public static final int img_back = 2131362219;

        public static final int img_close = 2131362226;

        public static final int img_head = 2131362237;

        public static final int img_like = 2131362240;

        public static final int img_lock = 2131362241;

        public static final int img_play = 2131362249;

        public static final int ll = 2131362344;

        public static final int ll_bottom = 2131362371;

        public static final int ll_like = 2131362389;

        public static final int ll_talk = 2131362415;

        public static final int refresh = 2131362584;

        public static final int rlToolbar = 2131362608;

        public static final int rv = 2131362626;

        public static final int tab = 2131362715;

        public static final int toolbar = 2131362763;

        public static final int toolbars = 2131362773;

        public static final int tv = 2131362786;

        public static final int tv_balance = 2131362851;

        public static final int tv_buy = 2131362859;

        public static final int tv_cancel = 2131362860;

        public static final int tv_content = 2131362869;

        public static final int tv_done = 2131362879;

        public static final int tv_left = 2131362901;

        public static final int tv_like = 2131362904;

        public static final int tv_location = 2131362908;

        public static final int tv_lock_tips = 2131362909;

        public static final int tv_nickname = 2131362922;

        public static final int tv_pay = 2131362933;

        public static final int tv_person_num = 2131362935;

        public static final int tv_price = 2131362939;

        public static final int tv_price_ql = 2131362941;

        public static final int tv_reserve = 2131362947;

        public static final int tv_reserve_num = 2131362948;

        public static final int tv_reset = 2131362949;

        public static final int tv_right = 2131362952;

        public static final int tv_sign = 2131362958;

        public static final int tv_talk_num = 2131362971;

        public static final int tv_time = 2131362973;

        public static final int tv_title = 2131362977;

        public static final int tv_type = 2131362982;

        public static final int tv_watch_num = 2131362992;

        public static final int view = 2131363023;

        public static final int vp = 2131363048;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_main = 2131558474;

        public static final int activity_pa_appointment = 2131558483;

        public static final int activity_pa_detail = 2131558484;

        public static final int banner_top_layout = 2131558532;

        public static final int dialog_pa_et = 2131558573;

        public static final int dialog_pa_pay = 2131558574;

        public static final int dialog_pa_screen = 2131558575;

        public static final int fragment_pa = 2131558626;

        public static final int fragment_pa_item = 2131558627;

        public static final int item_pa = 2131558707;

        public static final int item_pa_screen = 2131558708;

        public static final int item_pa_screen_item = 2131558709;

        public static final int item_pa_tag = 2131558710;

        public static final int layout_banner_head_qinglou = 2131558767;

        public static final int layout_qinglou_detail = 2131558779;
    }

    public static final class string {
        private string() {}

        public static final int hello_blank_fragment = 2131886233;
    }
}
