package com.facebook.ads;

public final class R {
    public R() {
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131493155;

        public style() {
        }
    }

    public static final class string {
        public static final int accept = 2131427364;
        public static final int common_google_play_services_enable_button = 2131427389;
        public static final int common_google_play_services_enable_text = 2131427390;
        public static final int common_google_play_services_enable_title = 2131427391;
        public static final int common_google_play_services_install_button = 2131427392;
        public static final int common_google_play_services_install_text = 2131427393;
        public static final int common_google_play_services_install_title = 2131427394;
        public static final int common_google_play_services_notification_ticker = 2131427395;
        public static final int common_google_play_services_unknown_issue = 2131427396;
        public static final int common_google_play_services_unsupported_text = 2131427397;
        public static final int common_google_play_services_update_button = 2131427398;
        public static final int common_google_play_services_update_text = 2131427399;
        public static final int common_google_play_services_update_title = 2131427400;
        public static final int common_google_play_services_updating_text = 2131427401;
        public static final int common_google_play_services_wear_update_text = 2131427402;
        public static final int common_open_on_phone = 2131427403;
        public static final int common_signin_button_text = 2131427404;
        public static final int common_signin_button_text_long = 2131427405;
        public static final int create_calendar_message = 2131427406;
        public static final int create_calendar_title = 2131427407;
        public static final int debug_menu_ad_information = 2131427408;
        public static final int debug_menu_creative_preview = 2131427409;
        public static final int debug_menu_title = 2131427410;
        public static final int debug_menu_troubleshooting = 2131427411;
        public static final int decline = 2131427412;
        public static final int store_picture_message = 2131427416;
        public static final int store_picture_title = 2131427417;

        public string() {
        }
    }

    public static final class integer {
        public static final int google_play_services_version = 2131230724;

        public integer() {
        }
    }

    public static final class id {
        public static final int adjust_height = 2131165212;
        public static final int adjust_width = 2131165213;
        public static final int auto = 2131165217;
        public static final int button = 2131165223;
        public static final int center = 2131165227;
        public static final int dark = 2131165245;
        public static final int icon_only = 2131165260;
        public static final int item_touch_helper_previous_elevation = 2131165266;
        public static final int light = 2131165269;
        public static final int none = 2131165281;
        public static final int normal = 2131165282;
        public static final int radio = 2131165292;
        public static final int standard = 2131165321;
        public static final int text = 2131165327;
        public static final int text2 = 2131165328;
        public static final int wide = 2131165341;
        public static final int wrap_content = 2131165343;

        public id() {
        }
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131099759;
        public static final int common_google_signin_btn_icon_dark = 2131099760;
        public static final int common_google_signin_btn_icon_dark_disabled = 2131099761;
        public static final int common_google_signin_btn_icon_dark_focused = 2131099762;
        public static final int common_google_signin_btn_icon_dark_normal = 2131099763;
        public static final int common_google_signin_btn_icon_dark_pressed = 2131099764;
        public static final int common_google_signin_btn_icon_light = 2131099765;
        public static final int common_google_signin_btn_icon_light_disabled = 2131099766;
        public static final int common_google_signin_btn_icon_light_focused = 2131099767;
        public static final int common_google_signin_btn_icon_light_normal = 2131099768;
        public static final int common_google_signin_btn_icon_light_pressed = 2131099769;
        public static final int common_google_signin_btn_text_dark = 2131099770;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099771;
        public static final int common_google_signin_btn_text_dark_focused = 2131099772;
        public static final int common_google_signin_btn_text_dark_normal = 2131099773;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099774;
        public static final int common_google_signin_btn_text_light = 2131099775;
        public static final int common_google_signin_btn_text_light_disabled = 2131099776;
        public static final int common_google_signin_btn_text_light_focused = 2131099777;
        public static final int common_google_signin_btn_text_light_normal = 2131099778;
        public static final int common_google_signin_btn_text_light_pressed = 2131099779;

        public drawable() {
        }
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131034219;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131034220;
        public static final int item_touch_helper_swipe_escape_velocity = 2131034221;

        public dimen() {
        }
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2130968639;
        public static final int common_google_signin_btn_text_dark_default = 2130968640;
        public static final int common_google_signin_btn_text_dark_disabled = 2130968641;
        public static final int common_google_signin_btn_text_dark_focused = 2130968642;
        public static final int common_google_signin_btn_text_dark_pressed = 2130968643;
        public static final int common_google_signin_btn_text_light = 2130968644;
        public static final int common_google_signin_btn_text_light_default = 2130968645;
        public static final int common_google_signin_btn_text_light_disabled = 2130968646;
        public static final int common_google_signin_btn_text_light_focused = 2130968647;
        public static final int common_google_signin_btn_text_light_pressed = 2130968648;

        public color() {
        }
    }

    public static final class attr {
        public static final int adSize = 2130837538;
        public static final int adSizes = 2130837539;
        public static final int adUnitId = 2130837540;
        public static final int buttonSize = 2130837570;
        public static final int circleCrop = 2130837583;
        public static final int colorScheme = 2130837598;
        public static final int imageAspectRatio = 2130837664;
        public static final int imageAspectRatioAdjust = 2130837665;
        public static final int layoutManager = 2130837672;
        public static final int reverseLayout = 2130837713;
        public static final int scopeUris = 2130837714;
        public static final int spanCount = 2130837726;
        public static final int stackFromEnd = 2130837732;

        public attr() {
        }
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] AdsAttrs = {2130837538, 2130837539, 2130837540};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] LoadingImageView = {2130837583, 2130837664, 2130837665};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_spanCount = 4;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int[] RecyclerView = {16842948, 16842993, 2130837672, 2130837713, 2130837726, 2130837732};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] SignInButton = {2130837570, 2130837598, 2130837714};

        public styleable() {
        }
    }
}
