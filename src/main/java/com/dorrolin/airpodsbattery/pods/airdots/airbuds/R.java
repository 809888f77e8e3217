package com.dorrolin.airpodsbattery.pods.airdots.airbuds;

public final class R {
    private R() {
    }

    public static final class color {
        public static int adBorder = 2131034139;
        public static int background = 2131034163;
        public static int black = 2131034170;
        public static int border = 2131034171;
        public static int firebasecolor = 2131034248;
        public static int gray = 2131034261;
        public static int grey = 2131034262;
        public static int header = 2131034263;
        public static int notConnect = 2131034739;
        public static int purple_200 = 2131034750;
        public static int purple_500 = 2131034751;
        public static int purple_700 = 2131034752;
        public static int teal_200 = 2131034766;
        public static int teal_700 = 2131034767;
        public static int text_colors = 2131034771;
        public static int white = 2131034792;

        private color() {
        }
    }

    public static final class dimen {
        public static int main_menu_banner_loading_height = 2131100754;
        public static int main_menu_banner_loading_min_height = 2131100755;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int arrowright = 2131165331;
        public static int backbt = 2131165334;
        public static int bell = 2131165335;
        public static int bg_ad_container = 2131165336;
        public static int bg_agreement_accept_button = 2131165337;
        public static int bg_agreement_policy_card = 2131165338;
        public static int bg_battery_circle = 2131165339;
        public static int bg_button_danger = 2131165340;
        public static int bg_button_primary = 2131165341;
        public static int bg_button_secondary = 2131165342;
        public static int bg_main_menu_card = 2131165343;
        public static int bg_main_menu_premium_card = 2131165344;
        public static int bluetooth = 2131165345;
        public static int bluetooth_disabled = 2131165346;
        public static int circular_layout = 2131165355;
        public static int earphone = 2131165380;
        public static int equ = 2131165381;
        public static int exit = 2131165382;
        public static int golden_round = 2131165385;
        public static int help_bt = 2131165388;
        public static int ic_star_rating = 2131165404;
        public static int m_ad = 2131165416;
        public static int noads = 2131165438;
        public static int noti_iconer = 2131165439;
        public static int premium = 2131165453;
        public static int restore_purchase = 2131165454;
        public static int round_button = 2131165455;
        public static int star = 2131165456;
        public static int sub_price_bk = 2131165457;
        public static int subs_btn = 2131165458;
        public static int switch_thumb_color = 2131165459;
        public static int type = 2131165568;
        public static int vol200 = 2131165569;

        private drawable() {
        }
    }

    public static final class font {
        public static int a1 = 2131230720;
        public static int a2 = 2131230721;
        public static int a3 = 2131230722;

        private font() {
        }
    }

    public static final class id {
        public static int accepted = 2131296271;
        public static int accepted1 = 2131296272;
        public static int accepted2 = 2131296273;
        public static int adContainer = 2131296331;
        public static int adLoadingLayout = 2131296332;
        public static int ad_separate = 2131296337;
        public static int all_bt_layout = 2131296346;
        public static int bannerAdSection = 2131296379;
        public static int bannerContainer = 2131296380;
        public static int bannerLoadingLayout = 2131296381;
        public static int bass_boost = 2131296388;
        public static int bass_boost_label = 2131296389;
        public static int batteryDialogMessage = 2131296390;
        public static int batteryDialogTitle = 2131296391;
        public static int batteryIconContainer = 2131296392;
        public static int battery_level = 2131296393;
        public static int bolt = 2131296399;
        public static int bolt_layout = 2131296400;
        public static int bottomBannerInclude = 2131296402;
        public static int bottomSection = 2131296403;
        public static int bt_en_dis = 2131296413;
        public static int connect_bt = 2131296445;
        public static int contentScroll = 2131296451;
        public static int crown = 2131296458;
        public static int device_name = 2131296479;
        public static int disable_notification = 2131296487;
        public static int enable_bt = 2131296510;
        public static int enable_bt_prg = 2131296511;
        public static int enable_notification = 2131296512;
        public static int enable_text = 2131296513;
        public static int enabledSwitch = 2131296514;
        public static int free_session_text = 2131296537;
        public static int give_permission_bt = 2131296542;
        public static int go_back = 2131296548;
        public static int header = 2131296556;
        public static int help_button = 2131296559;
        public static int layoutPrice = 2131296593;
        public static int layoutone = 2131296594;
        public static int layouttwo = 2131296595;
        public static int linesBottom = 2131296603;
        public static int mainMenuBannerHost = 2131296607;
        public static int menuScroll = 2131296632;
        public static int more_info = 2131296642;
        public static int more_info1 = 2131296643;
        public static int more_info2 = 2131296644;
        public static int my_template = 2131296673;
        public static int name_layout = 2131296674;
        public static int no200 = 2131296691;
        public static int notification_layout = 2131296698;
        public static int policyScroll = 2131296723;
        public static int policyText = 2131296724;
        public static int ppDesc = 2131296728;
        public static int ppLink = 2131296729;
        public static int ppolicy = 2131296730;
        public static int premiumText = 2131296731;
        public static int premium_explainer = 2131296732;
        public static int premium_status = 2131296733;
        public static int rateDialogMessage = 2131296738;
        public static int rateDialogTitle = 2131296739;
        public static int rateno = 2131296740;
        public static int rateyes = 2131296741;
        public static int reset = 2131296747;
        public static int rootView = 2131296755;
        public static int seekbarVolume = 2131296781;
        public static int slider_1 = 2131296797;
        public static int slider_2 = 2131296798;
        public static int slider_3 = 2131296799;
        public static int slider_4 = 2131296800;
        public static int slider_5 = 2131296801;
        public static int slider_label_1 = 2131296802;
        public static int slider_label_2 = 2131296803;
        public static int slider_label_3 = 2131296804;
        public static int slider_label_4 = 2131296805;
        public static int slider_label_5 = 2131296806;
        public static int starsRow = 2131296825;
        public static int subDes = 2131296835;
        public static int subExit = 2131296836;
        public static int subName = 2131296837;
        public static int subPrice = 2131296838;
        public static int sub_button = 2131296839;
        public static int sys_volume = 2131296843;
        public static int yes200 = 2131296920;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131492892;
        public static int agree_accept = 2131492893;
        public static int audio_200 = 2131492896;
        public static int battery_dialog = 2131492897;
        public static int billing = 2131492898;
        public static int custom_rater = 2131492903;
        public static int eq_class = 2131492920;
        public static int fragment_gallery = 2131492921;
        public static int include_collapsible_banner_bottom = 2131492928;
        public static int include_large_banner_bottom = 2131492929;
        public static int main_menu = 2131492934;
        public static int main_menu1 = 2131492935;
        public static int notification_working_now = 2131493003;
        public static int openad_loading = 2131493004;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_background = 2131623937;
        public static int ic_launcher_foreground = 2131623938;
        public static int ic_launcher_round = 2131623939;

        private mipmap() {
        }
    }

    public static final class string {
        public static int AppID = 2131820544;
        public static int AppOpen = 2131820545;
        public static int AppOpenBackup = 2131820546;
        public static int Banner1 = 2131820547;
        public static int Banner2 = 2131820548;
        public static int Inters1 = 2131820550;
        public static int Inters2 = 2131820551;
        public static int MainOdo_AskToRate = 2131820552;
        public static int MainOdo_Nope = 2131820553;
        public static int MainOdo_RateIt = 2131820554;
        public static int MainOdo_RateTitle = 2131820555;
        public static int Native1 = 2131820556;
        public static int NativeBK = 2131820557;
        public static int PermissionReq = 2131820558;
        public static int Rewarded1 = 2131820559;
        public static int RewardedBK = 2131820560;
        public static int ThePolcy = 2131820561;
        public static int ad_loading = 2131820589;
        public static int agreement_accept = 2131820590;
        public static int agreement_continue_notice = 2131820591;
        public static int agreement_privacy_title = 2131820592;
        public static int all_sessions_used = 2131820593;
        public static int app_name = 2131820595;
        public static int bass_booster = 2131820609;
        public static int battery = 2131820610;
        public static int battery_info = 2131820611;
        public static int bt_disabled = 2131820614;
        public static int bt_enabled = 2131820615;
        public static int buy_premium_to_continue = 2131820616;
        public static int click_permission = 2131820629;
        public static int close = 2131820630;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131820634;
        public static int congrats = 2131820653;
        public static int connect_to_bt = 2131820654;
        public static int default_web_client_id = 2131820658;
        public static int disable = 2131820659;
        public static int disable_battery_opti = 2131820660;
        public static int enable = 2131820663;
        public static int enable_bt = 2131820664;
        public static int equalizer = 2131820665;
        public static int equalizer_explain = 2131820666;
        public static int error = 2131820667;
        public static int explainVolume = 2131820669;
        public static int feature2 = 2131820677;
        public static int feature3 = 2131820678;
        public static int featuresExplain = 2131820679;
        public static int free_sessions = 2131820680;
        public static int free_trail = 2131820681;
        public static int free_trail2 = 2131820682;
        public static int gcm_defaultSenderId = 2131820683;
        public static int give_perm_settings = 2131820684;
        public static int go_back = 2131820685;
        public static int go_premium = 2131820686;
        public static int google_api_key = 2131820687;
        public static int google_app_id = 2131820688;
        public static int google_crash_reporting_api_key = 2131820689;
        public static int google_storage_bucket = 2131820690;
        public static int help = 2131820691;
        public static int how_to_cancel = 2131820693;
        public static int how_to_use = 2131820694;
        public static int itemOwned = 2131820698;
        public static int leftside = 2131820701;
        public static int main_menu_subtitle = 2131820774;
        public static int manageSub = 2131820775;
        public static int monthly = 2131820796;
        public static int noAds = 2131820843;
        public static int no_ads_explain = 2131820844;
        public static int not_connected = 2131820845;
        public static int notification = 2131820847;
        public static int notification_id = 2131820848;
        public static int ok = 2131820849;
        public static int onlyforpremium = 2131820850;
        public static int open = 2131820851;
        public static int pending = 2131820857;
        public static int plz_wait = 2131820858;
        public static int ppolicy = 2131820859;
        public static int premium_feature_useonetime = 2131820860;
        public static int premium_features = 2131820861;
        public static int premium_sub = 2131820862;
        public static int press_again_to_exit = 2131820863;
        public static int price = 2131820864;
        public static int privacyPolicy = 2131820865;
        public static int privacy_policy_label = 2131820866;
        public static int privacy_policy_link = 2131820867;
        public static int privpolicy = 2131820868;
        public static int project_id = 2131820869;
        public static int purchased = 2131820870;
        public static int restorePurchase = 2131820873;
        public static int rightside = 2131820874;
        public static int searching_for_battery = 2131820876;
        public static int skip = 2131820878;
        public static int splash_loading = 2131820879;
        public static int start_free_trial = 2131820880;
        public static int subscribeNow = 2131820885;
        public static int subscribe_with_price = 2131820886;
        public static int subscription_details_weekly = 2131820887;
        public static int then_charged_weekly = 2131820892;
        public static int trial_format = 2131820895;
        public static int userCancelled = 2131821055;
        public static int volume200 = 2131821056;
        public static int volume_boost_explain = 2131821057;
        public static int volume_booster = 2131821058;
        public static int watch_vid = 2131821059;
        public static int week_sub = 2131821060;
        public static int weekly = 2131821061;

        private string() {
        }
    }

    public static final class style {
        public static int AppThemee = 2131886088;
        public static int openAd = 2131887171;

        private style() {
        }
    }
}
