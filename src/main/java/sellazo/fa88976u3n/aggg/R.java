package sellazo.fa88976u3n.aggg;

public final class R {
    public static final class drawable {
        private drawable() {}

        public static final int ic_launcher_background = 0x7f0801e2;

        public static final int ic_launcher_foreground = 0x7f0801e3;
    }

    public static final class id {
        private id() {}

        public static final int banner = 0x7f0a006f;

        public static final int img = 0x7f0a0193;

        public static final int img_ad = 0x7f0a01a3;

        public static final int img_check = 0x7f0a01b1;

        public static final int img_close_ad = 0x7f0a01b3;

        public static final int ll = 0x7f0a0228;

        public static final int rl = 0x7f0a032a;

        public static final int rv = 0x7f0a0342;

        public static final int tab = 0x7f0a039b;

        public static final int tv = 0x7f0a03e2;

        public static final int tv_skip = 0x7f0a048f;

        public static final int tv_version = 0x7f0a04a9;

        public static final int view_red = 0x7f0a04da;

        public static final int vp = 0x7f0a04e8;

        public static final int vp_container = 0x7f0a04e9;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_launcher = 0x7f0d0045;

        public static final int activity_main = 0x7f0d004a;

        public static final int activity_splash = 0x7f0d006b;

        public static final int fragment_stream_and_pa = 0x7f0d00ec;

        public static final int item_main_tab = 0x7f0d012a;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f0f0000;

        public static final int ic_launcher_round = 0x7f0f0001;
    }

    public static final class string {
        private string() {}

        /**
         * 渠道邀请码
         */
        public static final int channel_invite_code = 0x7f120041;
    }
}
