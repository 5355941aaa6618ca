package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager;

public final class R {
    private R() {}

    public static final class anim {
        public static int fade_in = 0x7f01001c;

        private anim() {}
    }

    public static final class array {
        public static int com_google_android_gms_fonts_certs = 0x7f030000;
        public static int com_google_android_gms_fonts_certs_dev = 0x7f030001;
        public static int com_google_android_gms_fonts_certs_prod = 0x7f030002;
        public static int preloaded_fonts = 0x7f030003;

        private array() {}
    }

    public static final class color {
        public static int black = 0x7f060021;
        public static int mainColor = 0x7f060205;
        public static int primaryColor = 0x7f0602dc;
        public static int progress_bg_color = 0x7f0602e5;
        public static int progress_bg_color_rom = 0x7f0602e6;
        public static int progress_color = 0x7f0602e7;
        public static int progress_color_rom = 0x7f0602e8;
        public static int switch_green = 0x7f0602ef;
        public static int switch_red = 0x7f0602f0;
        public static int white = 0x7f0602f9;

        private color() {}
    }

    public static final class drawable {
        public static int air_pod_connection = 0x7f08007b;
        public static int airpod_opend = 0x7f08007c;
        public static int airpods_btn = 0x7f08007d;
        public static int battery_10 = 0x7f080080;
        public static int battery_20 = 0x7f080081;
        public static int battery_40 = 0x7f080082;
        public static int battery_60 = 0x7f080083;
        public static int battery_80 = 0x7f080084;
        public static int battery_full = 0x7f080085;
        public static int battery_horzi = 0x7f080086;
        public static int battery_info_main_icon = 0x7f080087;
        public static int bg = 0x7f080088;
        public static int bg_banner_ad = 0x7f080089;
        public static int bg_device_info_screen = 0x7f08008a;
        public static int bg_exit = 0x7f08008b;
        public static int bg_for_white_native = 0x7f08008c;
        public static int bg_side_nav = 0x7f08008d;
        public static int bg_top_round_blue = 0x7f08008e;
        public static int ble_icon = 0x7f08008f;
        public static int blue_gradient = 0x7f080090;
        public static int bluetooth_icon_selection = 0x7f080091;
        public static int bluetooth_select = 0x7f080092;
        public static int btn_battery_info = 0x7f080093;
        public static int btn_connect = 0x7f080098;
        public static int btn_cpu_info = 0x7f080099;
        public static int btn_device_info = 0x7f08009a;
        public static int btn_display_info = 0x7f08009b;
        public static int btn_storage_info = 0x7f0800a0;
        public static int circular_progress = 0x7f0800a1;
        public static int circular_progress_background = 0x7f0800a2;
        public static int circular_progress_background_rom = 0x7f0800a3;
        public static int circular_progress_fill = 0x7f0800a4;
        public static int circular_progress_fill_rom = 0x7f0800a5;
        public static int circular_progress_rom = 0x7f0800a6;
        public static int cpu_info_main_icon = 0x7f0800ba;
        public static int device_info_logo = 0x7f0800c0;
        public static int disconnect = 0x7f0800c1;
        public static int display_info_main_icon = 0x7f0800c2;
        public static int dotted = 0x7f0800c3;
        public static int download_icon = 0x7f0800c4;
        public static int drawer_header = 0x7f0800c5;
        public static int exit = 0x7f0800c6;
        public static int exit_btn = 0x7f0800c7;
        public static int explore_btn = 0x7f0800c8;
        public static int fragment_1_dots = 0x7f0800c9;
        public static int fragment_2_dots = 0x7f0800ca;
        public static int fragment_3_dots = 0x7f0800cb;
        public static int fragment_bg = 0x7f0800cc;
        public static int fragment_bg_color = 0x7f0800cd;
        public static int gradient = 0x7f0800d0;
        public static int ic_launcher_background = 0x7f0800d6;
        public static int ic_launcher_foreground = 0x7f0800d7;
        public static int ic_settings = 0x7f0800e0;
        public static int left_click = 0x7f0800e1;
        public static int left_right_airpods = 0x7f0800e2;
        public static int main_screen_bluetooth_btn = 0x7f0800ef;
        public static int main_screen_device_info_btn = 0x7f0800f0;
        public static int main_screen_mouse_btn = 0x7f0800f1;
        public static int main_screen_top_icon = 0x7f0800f2;
        public static int main_screen_wifi_btn = 0x7f0800f3;
        public static int middle_click = 0x7f0800fe;
        public static int mouse_ad_bg = 0x7f0800ff;
        public static int mouse_devices_icon = 0x7f080100;
        public static int mouse_guide_1 = 0x7f080101;
        public static int mouse_guide_2 = 0x7f080102;
        public static int mouse_icon = 0x7f080103;
        public static int my_device_info_main_icon = 0x7f080129;
        public static int near_ble_btn = 0x7f08012b;
        public static int onbaording_airpods = 0x7f080138;
        public static int onbaording_bluetooth = 0x7f080139;
        public static int onbaording_mouse = 0x7f08013a;
        public static int onboarding_ad_bg = 0x7f08013b;
        public static int oval_shape = 0x7f08013c;
        public static int paired_devices_btn = 0x7f08013d;
        public static int paired_devices_icon = 0x7f08013e;
        public static int privacy_policy = 0x7f080140;
        public static int rate = 0x7f080141;
        public static int rate_us_btn = 0x7f080142;
        public static int right_click = 0x7f080143;
        public static int round_arrow_back_24 = 0x7f080144;
        public static int round_menu_24 = 0x7f080145;
        public static int scroll_bar = 0x7f080146;
        public static int share = 0x7f080147;
        public static int splash_screen_bg = 0x7f080148;
        public static int splash_screen_icons = 0x7f080149;
        public static int start = 0x7f08014a;
        public static int storage_info_main_icon = 0x7f08014b;
        public static int strage_info_bg = 0x7f08014c;
        public static int thankyou_text = 0x7f08014e;
        public static int upload_icon = 0x7f080151;
        public static int user_guide_mouse = 0x7f080152;
        public static int view_details = 0x7f080153;
        public static int white_ad_bg = 0x7f080154;
        public static int white_curved = 0x7f080155;
        public static int wifi_guide_icon = 0x7f080156;
        public static int wifi_guide_text = 0x7f080157;
        public static int wifi_icon = 0x7f080158;
        public static int wifi_speed_test_btn = 0x7f080159;
        public static int wifi_speed_test_icon = 0x7f08015a;
        public static int wifi_ssid = 0x7f08015b;
        public static int wifi_tethering_btn = 0x7f08015c;

        private drawable() {}
    }

    public static final class font {
        public static int inter = 0x7f090000;

        private font() {}
    }

    public static final class id {
        public static int RateTheApp = 0x7f0a0007;
        public static int abi = 0x7f0a000f;
        public static int ad_ly = 0x7f0a0048;
        public static int ad_stars = 0x7f0a0049;
        public static int adaptive_banner_frame = 0x7f0a004a;
        public static int address = 0x7f0a004c;
        public static int airpod_connected = 0x7f0a004f;
        public static int airpod_disconnected = 0x7f0a0050;
        public static int architecture = 0x7f0a005b;
        public static int batter_left = 0x7f0a0064;
        public static int batter_right = 0x7f0a0065;
        public static int bluetooth_status = 0x7f0a006a;
        public static int board = 0x7f0a006b;
        public static int bootloader = 0x7f0a006c;
        public static int brand = 0x7f0a0073;
        public static int brightness = 0x7f0a0074;
        public static int btnUserConsent = 0x7f0a0075;
        public static int btn_airpods = 0x7f0a0076;
        public static int btn_back = 0x7f0a0077;
        public static int btn_battery_info = 0x7f0a0078;
        public static int btn_ble = 0x7f0a0079;
        public static int btn_bluetooth = 0x7f0a007a;
        public static int btn_connect = 0x7f0a007b;
        public static int btn_cpu_info = 0x7f0a007c;
        public static int btn_device_info = 0x7f0a007d;
        public static int btn_display_info = 0x7f0a007e;
        public static int btn_explore = 0x7f0a007f;
        public static int btn_menu = 0x7f0a0080;
        public static int btn_mouse = 0x7f0a0081;
        public static int btn_paired_devices = 0x7f0a0082;
        public static int btn_storage_info = 0x7f0a0083;
        public static int btn_wifi = 0x7f0a0084;
        public static int btn_wifi_speed_test = 0x7f0a0085;
        public static int btn_wifi_tethering = 0x7f0a0086;
        public static int capacity = 0x7f0a008b;
        public static int circularProgressBar = 0x7f0a0099;
        public static int circularProgressBar_rom = 0x7f0a009a;
        public static int connect = 0x7f0a00a3;
        public static int cores = 0x7f0a00ab;
        public static int device = 0x7f0a00c0;
        public static int disconnect = 0x7f0a00c8;
        public static int download_speed = 0x7f0a00ca;
        public static int dpi = 0x7f0a00cb;
        public static int drawer_layout = 0x7f0a00d4;
        public static int exit = 0x7f0a00e2;
        public static int exitNavigationBar = 0x7f0a00e3;
        public static int font_scale = 0x7f0a00f4;
        public static int fragment_container = 0x7f0a00f6;
        public static int hardware = 0x7f0a0103;
        public static int height = 0x7f0a0105;
        public static int id = 0x7f0a010f;
        public static int ip_address = 0x7f0a011a;
        public static int ivPlaceholder = 0x7f0a011d;
        public static int iv_left_click = 0x7f0a011e;
        public static int iv_middle_click = 0x7f0a011f;
        public static int iv_right_click = 0x7f0a0120;
        public static int iv_scrolling = 0x7f0a0121;
        public static int left_percentage = 0x7f0a0128;
        public static int level = 0x7f0a012b;
        public static int ly = 0x7f0a0132;
        public static int ly_native_ad = 0x7f0a0133;
        public static int ly_root_ad = 0x7f0a0134;
        public static int model = 0x7f0a0152;
        public static int name = 0x7f0a0172;
        public static int nativeAction = 0x7f0a0173;
        public static int nativeAd = 0x7f0a0174;
        public static int nativeAdvertiser = 0x7f0a0175;
        public static int nativeBody = 0x7f0a0176;
        public static int nativeHeadline = 0x7f0a0177;
        public static int nativeIcon = 0x7f0a0178;
        public static int nativeMedia = 0x7f0a0179;
        public static int nativePrice = 0x7f0a017a;
        public static int nativeStore = 0x7f0a017b;
        public static int native_ad_view = 0x7f0a017c;
        public static int nav_view = 0x7f0a017d;
        public static int next = 0x7f0a0188;
        public static int niceSwitch = 0x7f0a0189;
        public static int note = 0x7f0a018f;
        public static int plugged = 0x7f0a01a5;
        public static int privacy_policy_navigation = 0x7f0a01a9;
        public static int progress = 0x7f0a01aa;
        public static int radio_version = 0x7f0a01af;
        public static int ram_free_text = 0x7f0a01b0;
        public static int ram_total_text = 0x7f0a01b1;
        public static int ram_used = 0x7f0a01b2;
        public static int ram_used_text = 0x7f0a01b3;
        public static int rate_us = 0x7f0a01b4;
        public static int refres_rate = 0x7f0a01b8;
        public static int right_percentage = 0x7f0a01bf;
        public static int rlPlaceholder = 0x7f0a01c2;
        public static int rl_ad = 0x7f0a01c3;
        public static int rom_free_text = 0x7f0a01c4;
        public static int rom_total_text = 0x7f0a01c5;
        public static int rom_used = 0x7f0a01c6;
        public static int rom_used_text = 0x7f0a01c7;
        public static int root_ly = 0x7f0a01c8;
        public static int rv = 0x7f0a01cb;
        public static int screen_density = 0x7f0a01d1;
        public static int screen_size = 0x7f0a01d2;
        public static int shareNavigationBar = 0x7f0a01f5;
        public static int shimmer_view = 0x7f0a01f8;
        public static int shimmer_view_container = 0x7f0a01f9;
        public static int skip = 0x7f0a01ff;
        public static int speed = 0x7f0a020a;
        public static int speedometer = 0x7f0a020b;
        public static int splashMenu = 0x7f0a020d;
        public static int ssid = 0x7f0a0217;
        public static int status = 0x7f0a021f;
        public static int temprature = 0x7f0a0234;
        public static int txtAd = 0x7f0a0256;
        public static int type = 0x7f0a0257;
        public static int upload_speed = 0x7f0a025c;
        public static int user_consent = 0x7f0a025e;
        public static int user_guide_mouse = 0x7f0a025f;
        public static int value = 0x7f0a0260;
        public static int view_details = 0x7f0a0262;
        public static int voltage = 0x7f0a026b;
        public static int width = 0x7f0a026e;

        private id() {}
    }

    public static final class layout {
        public static int activity_airpods = 0x7f0d001c;
        public static int activity_battery_information = 0x7f0d001d;
        public static int activity_ble_details = 0x7f0d001e;
        public static int activity_bluetooth_connectivity = 0x7f0d001f;
        public static int activity_bluetooth_mouse_guide = 0x7f0d0020;
        public static int activity_bluetooth_select = 0x7f0d0021;
        public static int activity_cpu_information = 0x7f0d0022;
        public static int activity_device_info_selection = 0x7f0d0023;
        public static int activity_device_information = 0x7f0d0024;
        public static int activity_exit = 0x7f0d0025;
        public static int activity_main = 0x7f0d0026;
        public static int activity_mouse = 0x7f0d0027;
        public static int activity_near_ble_scanner = 0x7f0d0028;
        public static int activity_on_boarding = 0x7f0d0029;
        public static int activity_paired_bluetooth_devices_list = 0x7f0d002a;
        public static int activity_screen_information = 0x7f0d002b;
        public static int activity_splash = 0x7f0d002c;
        public static int activity_storage_information = 0x7f0d002d;
        public static int activity_wifi_guide = 0x7f0d002e;
        public static int activity_wifi_speed_test = 0x7f0d002f;
        public static int blueprint_ble_devices = 0x7f0d0031;
        public static int blueprint_bluetooth_devices = 0x7f0d0032;
        public static int blueprint_device_details = 0x7f0d0033;
        public static int fragment_on_boarding1 = 0x7f0d0045;
        public static int fragment_on_boarding2 = 0x7f0d0046;
        public static int fragment_on_boarding3 = 0x7f0d0047;
        public static int loading_ad = 0x7f0d004f;
        public static int mouse_native_ad_container = 0x7f0d0063;
        public static int mouse_native_ad_layout = 0x7f0d0064;
        public static int mouse_native_ad_placeholder = 0x7f0d0065;
        public static int native_ad_ly = 0x7f0d0086;
        public static int onboarding_native_ad_layout = 0x7f0d008d;
        public static int onboarding_native_container = 0x7f0d008e;
        public static int onboarding_native_placeholder = 0x7f0d008f;
        public static int white_native_ad_container = 0x7f0d00a4;
        public static int white_native_ad_layout = 0x7f0d00a5;
        public static int white_native_placeholder = 0x7f0d00a6;

        private layout() {}
    }

    public static final class menu {
        public static int splash_menu = 0x7f0f0000;

        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f100000;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 0x7f13001c;
        public static int battery_percentage = 0x7f13001e;
        public static int close = 0x7f130029;
        public static int default_web_client_id = 0x7f13003d;
        public static int firebase_database_url = 0x7f130044;
        public static int gcm_defaultSenderId = 0x7f130045;
        public static int google_api_key = 0x7f130046;
        public static int google_app_id = 0x7f130047;
        public static int google_crash_reporting_api_key = 0x7f130048;
        public static int google_storage_bucket = 0x7f130049;
        public static int open = 0x7f1300b1;
        public static int project_id = 0x7f1300b8;

        private string() {}
    }

    public static final class style {
        public static int Base_Theme_BluetoothSacnner = 0x7f140057;
        public static int Theme_BluetoothSacnner = 0x7f140238;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 0x7f160000;
        public static int data_extraction_rules = 0x7f160001;
        public static int network_security_config = 0x7f160004;
        public static int paths = 0x7f160005;

        private xml() {}
    }
}
