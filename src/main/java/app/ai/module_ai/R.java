package app.ai.module_ai;

public final class R {

    public static final class id {
        public static final int banner = 2131361903;
        public static final int card = 2131361942;
        public static final int constraint = 2131361979;
        public static final int img = 2131362195;
        public static final int img2 = 2131362196;
        public static final int img_add = 2131362212;
        public static final int img_add_custom = 2131362213;
        public static final int img_close = 2131362226;
        public static final int img_cover = 2131362231;
        public static final int img_custom = 2131362232;
        public static final int img_delete = 2131362233;
        public static final int img_delete_custom = 2131362234;
        public static final int img_play = 2131362249;
        public static final int img_video = 2131362268;
        public static final int ll = 2131362344;
        public static final int ll_no_vip_tips = 2131362402;
        public static final int player = 2131362561;
        public static final int refresh = 2131362584;
        public static final int rl_custom = 2131362612;
        public static final int rv = 2131362626;
        public static final int rv_tab = 2131362632;
        public static final int tab = 2131362715;
        public static final int toolbar = 2131362763;
        public static final int tv = 2131362786;
        public static final int tv_add = 2131362847;
        public static final int tv_become_vip = 2131362853;
        public static final int tv_delete = 2131362876;
        public static final int tv_download = 2131362880;
        public static final int tv_free = 2131362891;
        public static final int tv_hot = 2131362894;
        public static final int tv_name = 2131362918;
        public static final int tv_post = 2131362938;
        public static final int tv_retry = 2131362951;
        public static final int tv_status = 2131362965;
        public static final int tv_time = 2131362973;
        public static final int tv_tips = 2131362976;
        public static final int tv_title = 2131362977;
        public static final int tv_vip_tips = 2131362989;
        public static final int vp = 2131363048;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_ai_clear = 2131558448;
        public static final int activity_ai_face_upload = 2131558449;
        public static final int activity_ai_list = 2131558450;
        public static final int dialog_ai = 2131558553;
        public static final int fragment_ai = 2131558601;
        public static final int fragment_ai_clear = 2131558602;
        public static final int fragment_ai_list = 2131558603;
        public static final int fragment_ai_list_item = 2131558604;
        public static final int fragment_ai_list_video_pic = 2131558605;
        public static final int fragment_ai_video_pic = 2131558606;
        public static final int item_ai_config = 2131558652;
        public static final int item_ai_face_list = 2131558653;
        public static final int item_ai_list = 2131558654;
        public static final int item_ai_main_tab = 2131558655;
        public static final int item_ai_tab = 2131558656;

        private layout() {
        }
    }

    public static final class string {
        public static final int hello_blank_fragment = 2131886233;

        private string() {
        }
    }
}
