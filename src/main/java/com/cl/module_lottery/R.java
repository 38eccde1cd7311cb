package com.cl.module_lottery;

public final class R {
    public static final class id {
        public static final int check = 2131361954;
        public static final int img = 2131362195;
        public static final int img_bg = 2131362223;
        public static final int img_gift = 2131362236;
        public static final int img_left = 2131362239;
        public static final int img_no = 2131362246;
        public static final int img_prize = 2131362250;
        public static final int img_rank = 2131362253;
        public static final int img_record = 2131362254;
        public static final int img_right = 2131362256;
        public static final int img_super = 2131362263;
        public static final int ll = 2131362344;
        public static final int ll_bottom = 2131362371;
        public static final int ll_middle = 2131362391;
        public static final int rb = 2131362575;
        public static final int rb1 = 2131362576;
        public static final int rb2 = 2131362577;
        public static final int rb3 = 2131362578;
        public static final int rb4 = 2131362579;
        public static final int refresh = 2131362584;
        public static final int rg = 2131362592;
        public static final int rl = 2131362602;
        public static final int rv = 2131362626;
        public static final int tab = 2131362715;
        public static final int toolbar = 2131362763;
        public static final int tv = 2131362786;
        public static final int tv_btn = 2131362858;
        public static final int tv_id = 2131362895;
        public static final int tv_msg = 2131362916;
        public static final int tv_no = 2131362923;
        public static final int tv_num = 2131362926;
        public static final int tv_open1 = 2131362929;
        public static final int tv_open2 = 2131362930;
        public static final int tv_open3 = 2131362931;
        public static final int tv_time = 2131362973;
        public static final int tv_times = 2131362975;
        public static final int tv_tips = 2131362976;
        public static final int tv_title = 2131362977;
        public static final int view_bottom = 2131363030;
        public static final int vp = 2131363048;
        private id() {
        }
    }

    public static final class layout {
        public static final int activity_lottery_new = 2131558472;
        public static final int activity_lottery_rank = 2131558473;
        public static final int activity_prize_pool = 2131558490;
        public static final int activity_winning_record = 2131558525;
        public static final int dialog_lottery = 2131558569;
        public static final int dialog_normal_lottery = 2131558571;
        public static final int dialog_super = 2131558582;
        public static final int fragment_prize_pool = 2131558628;
        public static final int fragment_today_item_rank = 2131558638;
        public static final int fragment_today_rank = 2131558639;
        public static final int item_lottery = 2131558695;
        public static final int item_lottery_list = 2131558696;
        public static final int item_prize_pool = 2131558716;
        public static final int item_today_item_rank = 2131558741;
        public static final int item_winninng = 2131558756;
        private layout() {
        }
    }

}
