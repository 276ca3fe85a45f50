package com.calrino.esyviewc;

public final class R {
    private R() {}

    public static final class color {
        public static int ColorPrimary = 0x7f050000;
        public static int ColorPrimaryDark = 0x7f050001;
        public static int actionbar_background = 0x7f05001d;
        public static int actionbar_primary = 0x7f05001e;
        public static int actionbar_primary_dark = 0x7f05001f;
        public static int actionbar_title_text = 0x7f050020;
        public static int black = 0x7f050027;
        public static int blue = 0x7f050028;
        public static int colorAccent = 0x7f050036;
        public static int colorPrimary = 0x7f050037;
        public static int colorPrimaryDark = 0x7f050038;
        public static int darkgreen = 0x7f050039;
        public static int dimgray = 0x7f050064;
        public static int gray = 0x7f050069;
        public static int green = 0x7f05006a;
        public static int lightsalmon = 0x7f05006d;
        public static int lime = 0x7f05006e;
        public static int royalblue = 0x7f050255;
        public static int toolbar_bg = 0x7f050263;
        public static int toolbar_icon = 0x7f050264;
        public static int toolbar_title = 0x7f050265;
        public static int white = 0x7f050268;
        public static int yellow = 0x7f050269;

        private color() {}
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 0x7f060052;
        public static int activity_vertical_margin = 0x7f060053;
        public static int fab_margin = 0x7f060094;

        private dimen() {}
    }

    public static final class drawable {
        public static int agenda8 = 0x7f070055;
        public static int battery24 = 0x7f070058;
        public static int gcalendar = 0x7f070066;
        public static int gradient1 = 0x7f070067;
        public static int gradient2 = 0x7f070068;
        public static int gradient3 = 0x7f070069;
        public static int gradient4 = 0x7f07006a;
        public static int gradient5 = 0x7f07006b;
        public static int gradient6 = 0x7f07006c;
        public static int gradient7 = 0x7f07006d;
        public static int gridview = 0x7f07006e;
        public static int gridview0 = 0x7f07006f;
        public static int imgbtn_start = 0x7f070079;
        public static int memory24 = 0x7f07008c;
        public static int saturday = 0x7f0700a4;
        public static int startmenu = 0x7f0700a5;
        public static int startmenu0 = 0x7f0700a6;
        public static int sunday = 0x7f0700a7;
        public static int today = 0x7f0700aa;

        private drawable() {}
    }

    public static final class id {
        public static int ScrollView1 = 0x7f08000c;
        public static int action_app_setting = 0x7f080034;
        public static int action_calendar = 0x7f08003c;
        public static int action_gridview = 0x7f080040;
        public static int action_policy = 0x7f080047;
        public static int action_quit = 0x7f080048;
        public static int lay_bottom = 0x7f0800f1;
        public static int lay_middle = 0x7f0800f2;
        public static int lay_top = 0x7f0800f3;
        public static int layoutArray = 0x7f0800f5;
        public static int layoutH1 = 0x7f0800f6;
        public static int layoutH2 = 0x7f0800f7;
        public static int layoutH3 = 0x7f0800f8;
        public static int layoutH4 = 0x7f0800f9;
        public static int layoutM1 = 0x7f0800fa;
        public static int layoutM2 = 0x7f0800fb;
        public static int layoutM3 = 0x7f0800fc;
        public static int layoutM4 = 0x7f0800fd;
        public static int layout_grid_main = 0x7f0800fe;
        public static int layout_top = 0x7f0800ff;
        public static int layout_vert = 0x7f080100;
        public static int linear1 = 0x7f080107;
        public static int linear2 = 0x7f080108;
        public static int linear3 = 0x7f080109;
        public static int linear4 = 0x7f08010a;
        public static int linear5 = 0x7f08010b;
        public static int linear6 = 0x7f08010c;
        public static int linear7 = 0x7f08010d;
        public static int linear8 = 0x7f08010e;
        public static int scrollView1 = 0x7f080185;
        public static int scrollView2 = 0x7f080186;
        public static int scrollView3 = 0x7f080187;
        public static int scrollView4 = 0x7f080188;
        public static int scrollView5 = 0x7f080189;
        public static int scrollView6 = 0x7f08018a;
        public static int scrollView7 = 0x7f08018b;
        public static int scrollView8 = 0x7f08018c;
        public static int textDate = 0x7f0801d5;
        public static int textTime = 0x7f0801da;
        public static int textView = 0x7f0801dc;
        public static int textView1 = 0x7f0801dd;
        public static int textView2 = 0x7f0801de;
        public static int textView3 = 0x7f0801df;
        public static int textView4 = 0x7f0801e0;
        public static int textView5 = 0x7f0801e1;
        public static int textView6 = 0x7f0801e2;
        public static int textView7 = 0x7f0801e3;
        public static int textView8 = 0x7f0801e4;
        public static int toolbar = 0x7f0801f3;
        public static int toolbar_title = 0x7f0801f4;
        public static int txvPolicy1 = 0x7f080200;
        public static int txvSubject = 0x7f080201;
        public static int txvUrlLink = 0x7f080202;

        private id() {}
    }

    public static final class layout {
        public static int activity_main = 0x7f0b001c;
        public static int activity_policy = 0x7f0b001d;
        public static int content_main = 0x7f0b001e;
        public static int content_policy = 0x7f0b001f;
        public static int custom_list = 0x7f0b0021;
        public static int mygridview = 0x7f0b0061;
        public static int tool_bar = 0x7f0b007c;

        private layout() {}
    }

    public static final class menu {
        public static int menu_main = 0x7f0c0000;

        private menu() {}
    }

    public static final class mipmap {
        public static int calendar_192 = 0x7f0d0000;
        public static int ic_dashboard_white_48dp = 0x7f0d0001;
        public static int ic_event_black_48dp = 0x7f0d0002;
        public static int ic_launcher = 0x7f0d0003;
        public static int ic_view_module_black_48dp = 0x7f0d0004;

        private mipmap() {}
    }

    public static final class string {
        public static int action_app_setting = 0x7f0f001b;
        public static int action_calendar = 0x7f0f001c;
        public static int action_close = 0x7f0f001d;
        public static int action_grid = 0x7f0f001e;
        public static int action_gridview = 0x7f0f001f;
        public static int action_policy = 0x7f0f0020;
        public static int app_name = 0x7f0f0022;
        public static int lbl_permission_msg1 = 0x7f0f0033;
        public static int lbl_permission_title1 = 0x7f0f0034;
        public static int lbl_policy = 0x7f0f0035;
        public static int lbl_policy_details1 = 0x7f0f0036;
        public static int msg_lastweek = 0x7f0f005a;
        public static int msg_nextweek = 0x7f0f005b;
        public static int msg_permission_error = 0x7f0f005c;
        public static int msg_permission_never = 0x7f0f005d;
        public static int msg_permission_ng1 = 0x7f0f005e;
        public static int msg_permission_ok = 0x7f0f005f;
        public static int msg_permission_request1 = 0x7f0f0060;
        public static int msg_permission_retry = 0x7f0f0061;
        public static int url_policy = 0x7f0f008d;

        private string() {}
    }

    public static final class style {
        public static int ActionBar = 0x7f100000;
        public static int ActionBar_TitleTextStyle = 0x7f100001;
        public static int AppTheme = 0x7f10000a;
        public static int AppTheme_AppBarOverlay = 0x7f10000b;
        public static int AppTheme_NoActionBar = 0x7f10000c;
        public static int AppTheme_PopupOverlay = 0x7f10000d;
        public static int NoActionBarTheme = 0x7f10012a;
        public static int ToolbarTitle = 0x7f1002c8;

        private style() {}
    }
}
