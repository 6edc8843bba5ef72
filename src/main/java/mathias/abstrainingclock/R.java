package mathias.abstrainingclock;

public final class R {
    public static final class attr {
        public static final int buttonBarButtonStyle = 0x7f010001;
        public static final int buttonBarStyle = 0x7f010000;
        public static final int gifsrc = 0x7f010002;
    }
    public static final class color {
        public static final int black_overlay = 0x7f050000;
        public static final int transparent = 0x7f050001;
    }
    public static final class drawable {
        public static final int bg_shape = 0x7f020000;
        public static final int blur_v_shape = 0x7f020001;
        public static final int btm_w_bg = 0x7f020002;
        public static final int eight = 0x7f020003;
        public static final int five = 0x7f020004;
        public static final int four = 0x7f020005;
        public static final int g_circle_outline = 0x7f020006;
        public static final int ic_launcher = 0x7f020007;
        public static final int one = 0x7f020008;
        public static final int pause_48 = 0x7f020009;
        public static final int play_48 = 0x7f02000a;
        public static final int r_bg = 0x7f02000b;
        public static final int r_circle_outline = 0x7f02000c;
        public static final int seven = 0x7f02000d;
        public static final int six = 0x7f02000e;
        public static final int square_red = 0x7f02000f;
        public static final int square_white = 0x7f020010;
        public static final int square_yellow = 0x7f020011;
        public static final int three = 0x7f020012;
        public static final int top_r_bg = 0x7f020013;
        public static final int two = 0x7f020014;
        public static final int v_shape = 0x7f020015;
        public static final int w_btm_bg = 0x7f020016;
        public static final int w_circle_outline = 0x7f020017;
        public static final int w_l_bg = 0x7f020018;
        public static final int w_r_bg = 0x7f020019;
    }
    public static final class id {
        public static final int circle = 0x7f080007;
        public static final int cycle = 0x7f080005;
        public static final int fade = 0x7f080003;
        public static final int focus = 0x7f080001;
        public static final int image = 0x7f080002;
        public static final int rest_counter = 0x7f080004;
        public static final int root = 0x7f080000;
        public static final int sw = 0x7f080008;
        public static final int work_counter = 0x7f080006;
    }
    public static final class layout {
        public static final int activity_fullscreen = 0x7f030000;
        public static final int splash_layout = 0x7f030001;
    }
    public static final class raw {
        public static final int abswork = 0x7f040000;
        public static final int absworkrest = 0x7f040001;
        public static final int alarm = 0x7f040002;
        public static final int beep = 0x7f040003;
    }
    public static final class string {
        public static final int app_name = 0x7f060000;
        public static final int dummy_button = 0x7f060001;
        public static final int work_default = 0x7f060002;
        public static final int cool_default = 0x7f060003;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f070000;
        public static final int AppTheme = 0x7f070001;
        public static final int FullscreenTheme = 0x7f070002;
        public static final int ButtonBar = 0x7f070003;
        public static final int ButtonBarButton = 0x7f070004;
        public static final int FullscreenActionBarStyle = 0x7f070005;
        public static final int Theme_Transparent = 0x7f070006;
    }
    public static final class styleable {
        public static final int[] ButtonBarContainerTheme = { 0x7f010000, 0x7f010001 };
        public static final int ButtonBarContainerTheme_buttonBarButtonStyle = 1;
        public static final int ButtonBarContainerTheme_buttonBarStyle = 0;
        public static final int[] GIFView = { 0x7f010002 };
        public static final int GIFView_gifsrc = 0;
    }
}
