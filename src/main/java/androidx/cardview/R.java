package androidx.cardview;

public final class R {
    private R(){}
    public static final class attr{
        public static final int cardBackgroundColor = 2130968747;
        public static final int cardCornerRadius = 2130968748;
        public static final int cardElevation = 2130968749;
        public static final int cardMaxElevation = 2130968751;
        public static final int cardPreventCornerOverlap = 2130968752;
        public static final int cardUseCompatPadding = 2130968753;
        public static final int cardViewStyle = 2130968754;
        public static final int contentPadding = 2130968891;
        public static final int contentPaddingBottom = 2130968892;
        public static final int contentPaddingLeft = 2130968894;
        public static final int contentPaddingRight = 2130968895;
        public static final int contentPaddingTop = 2130968897;

        private attr(){}
    }
    public static final class color{
        public static final int cardview_dark_background = 2131099702;
        public static final int cardview_light_background = 2131099703;
        public static final int cardview_shadow_end_color =  2131099704;
        public static final int cardview_shadow_start_color = 2131099705;
        private color(){}
    }
    public static final class dimen{
        public static final int cardview_compat_inset_shadow =  2131165272;
        public static final int cardview_default_elevation = 2131165273;
        public static final int cardview_default_radius = 2131165274;
        private dimen(){}
    }
    public static final class style{
        public static final  int Base_CardView = 2131951630;
        public static final  int CardView = 2131951887;
        public static final int CardView_Dark = 2131951888;
        public static final int CardView_Light = 2131951889;
        private  style(){}



    }
    public static final class styleable{
        public static final int[] CardView = {
                0x0101013f,//16843071
                0x01010140,//16843072
                R.attr.cardBackgroundColor,
                R.attr.cardCornerRadius,
                R.attr.cardElevation,
                R.attr.cardMaxElevation,
                R.attr.cardPreventCornerOverlap,
                R.attr.cardUseCompatPadding,
                R.attr.contentPadding,
                R.attr.contentPaddingBottom,
                R.attr.contentPaddingLeft,
                R.attr.contentPaddingRight,
                R.attr.contentPaddingTop
        };
        public static final int CardView_android_minHeight =  1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;

        private styleable(){}

    }

}
