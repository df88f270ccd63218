package com.dk.mp.apps.office;

public final class R {

	public static final class anim {
        public static final int alphain = 0x7f040000;
        public static final int cycle_anim = 0x7f040001;
        public static final int fade = 0x7f040002;
        public static final int hold = 0x7f040003;
        public static final int hyperspace_in = 0x7f040004;
        public static final int hyperspace_out = 0x7f040005;
        public static final int marked_item_animation = 0x7f040006;
        public static final int my_alpha_action = 0x7f040007;
        public static final int my_scale_action = 0x7f040008;
        public static final int push_bottom_in = 0x7f040009;
        public static final int push_bottom_out = 0x7f04000a;
        public static final int push_down_in = 0x7f04000b;
        public static final int push_down_out = 0x7f04000c;
        public final static int push_left_in = 0x7f04000d;
        public final static int push_left_out = 0x7f04000e;
        public final static int push_right_in = 0x7f04000f;
        public final static int push_right_out = 0x7f040010;
        public static final int push_up_in = 0x7f040011;
        public static final int push_up_out = 0x7f040012;
        public static final int scale_rotate = 0x7f040013;
        public static final int scale_translate = 0x7f040014;
        public static final int scale_translate_rotate = 0x7f040015;
        public static final int slide_down_out = 0x7f040017;
        public static final int slide_left = 0x7f040018;
        public static final int slide_right = 0x7f04001b;
        public static final int slide_up_in = 0x7f04001f;
        public static final int translate_left = 0x7f040020;
        public static final int translate_right = 0x7f040021;
        public static final int unmarked_item_animation = 0x7f040022;
        public static final int wave_scale = 0x7f040023;
        public final static int zoom_enter = 0x7f040024;
        public static final int zoom_exit = 0x7f040025;
        public static final int zoom_out_enter = 0x7f040026;
        public static final int zoom_out_exit = 0x7f040027;
    }

	public static final class array {
		public final static int theme_name = 0x7f0c0005;
		public final static int theme_image = 0x7f0c0006;
		public final static int theme_key = 0x7f0c0007;
		public final static int cleancache = 0x7f0c0008;
		public final static int simpleOpinion = 0x7f0c0009;

	}

	public final static class attr {
		public final static int selection_mode = 0x7f010000;
		public final static int selection_type = 0x7f010001;
		public final static int root_dir = 0x7f010002;
		public final static int error_dir = 0x7f010003;
		public final static int offset_dir = 0x7f010004;
		public final static int extensions = 0x7f010005;
		public final static int title_text = 0x7f010006;
		public final static int progress = 0x7f010007;
		public final static int max = 0x7f010008;
		public final static int progressDrawable = 0x7f010009;
		public final static int track = 0x7f01000a;
		public final static int roundWidth = 0x7f01000b;
		public final static int roundHeight = 0x7f01000c;
		public final static int count = 0x7f01000d;
		public final static int space = 0x7f01000e;
		public final static int point_size = 0x7f01000f;
		public final static int point_seleted_color = 0x7f010010;
		public final static int point_normal_color = 0x7f010011;
		public final static int point_radius = 0x7f010012;
		public final static int adapterViewBackground = 0x7f010013;
		public final static int headerBackground = 0x7f010014;
		public final static int headerTextColor = 0x7f010015;
		public final static int mode = 0x7f010016;
		public final static int modee = 0x7f010017;
		public final static int viewAbove = 0x7f010018;
		public final static int viewBehind = 0x7f010019;
		public final static int behindOffset = 0x7f01001a;
		public final static int behindWidth = 0x7f01001b;
		public final static int behindScrollScale = 0x7f01001c;
		public final static int touchModeAbove = 0x7f01001d;
		public final static int touchModeBehind = 0x7f01001e;
		public final static int shadowDrawable = 0x7f01001f;
		public final static int shadowWidth = 0x7f010020;
		public final static int fadeEnabled = 0x7f010021;
		public final static int fadeDegree = 0x7f010022;
		public final static int selectorEnabled = 0x7f010023;
		public final static int selectorDrawable = 0x7f010024;
		public final static int vpiCirclePageIndicatorStyle = 0x7f010025;
		public final static int vpiIconPageIndicatorStyle = 0x7f010026;
		public final static int vpiLinePageIndicatorStyle = 0x7f010027;
		public final static int vpiTitlePageIndicatorStyle = 0x7f010028;
		public final static int vpiTabPageIndicatorStyle = 0x7f010029;
		public final static int vpiUnderlinePageIndicatorStyle = 0x7f01002a;
		public final static int selectedColor = 0x7f01002c;
		public final static int centered = 0x7f01002b;
		public final static int strokeWidth = 0x7f01002d;
		public final static int unselectedColor = 0x7f01002e;
		public final static int border_thickness = 0x7f01002f;
		public final static int border_inside_color = 0x7f010030;
		public final static int border_outside_color = 0x7f010031;
	}

	public static final class color {

		public final static int slide_bg = 2131230734;
        public final static int black = 2131230729;
        public final static int black_blue = 2131230730;
        public final static int white = 2131230728;
        public final static int title_color = 2131230726;
        public final static int simpletab_bg = 2131230727;
        public final static int red = 2131230736;
        public final static int transparent = 2131230735;
        public final static int translucent = 2131230744;
        public final static int gray = 2131230732;
        public final static int low_gray = 2131230733;
        public final static int blue = 2131230738;
        public final static int point_normal_color = 2131230739;
        public final static int point_seleted_color = 2131230740;
        public final static int list_item = 2131230741;

        public final static int dialog_txt = 2131230754;
		public final static int corner_normal = 2131230752;
		public final static int corner_border = 2131230751;
		public final static int corner_press = 2131230753;
		public final static int attachmen_txt_color = 2131230758;
		public final static int orange = 2131230757;
		public final static int animtab_noselected = 2131230755;
		public final static int animtab_selected = 2131230756;

		public final static int press_more = 2131230759;
		public final static int desc_more = 2131230762;

		public final static int linecolor = 2131230761;
		public final static int bg = 2131230760;

        public final static int colorPrimary=2131230720;
        public final static int colorPrimaryDark=2131230721;
        public final static int colorAccent=2131230722;
        public final static int listview_bar = 2131230805;
        public final static int tab_bg = 2131230807;

        public final static int low_border1_gray = 2131230737;
        public final static int tab_selected = 2131230742;
        public final static int tab_unselected = 2131230743;
        public final static int dialog_title = 2131230745;
        public final static int dialog_line = 2131230746;
        public final static int map_line = 2131230747;
        public final static int map_txt = 2131230748;
        public final static int net_fail = 2131230749;
		public final static int listradio_item = 2131230750;
		public final static int colorHeader = 2131230725;
		public final static int green = 2131230731;
		public final static int textColorPrimary = 2131230723;
		public final static int textColorSecondary = 2131230724;
	}

	public final static class dimen {
		public final static int activity_margin = 2131296256;
		public final static int checkbox_margin = 2131296257;
		public final static int toolbar_image_margin = 2131296258;
		public final static int checkbox_dimens = 2131296259;
	}

	public final static class drawable {
		public final static int tabbg=2130837973;
		public final static int progressbar=2130837887;
		public final static int bump_redbtn_pressed=2130837597;
		public final static int button_r_nor=2130837616;
		public final static int button_r_pre =2130837617;
		public final static int base_edittext_selected=2130837574;
		public final static int base_edittext_normal=2130837573;
		public final static int pwd = 2130837889;
		public final static int uid = 2130837999;
		public final static int errordatas = 2130837690;
		public final static int contacts_sms_normal = 2130837658;
		public final static int contacts_call_normal = 2130837653;
		public final static int contacts_sms_press =2130837659;
		public final static int contacts_sms =2130837657;
		public final static int contacts_call_press=2130837654;
		public final static int contacts_call=2130837652;
		public final static int com_enter_list = 2130837643;
		public final static int selector_item_click = 2130837915;
		public final static int bump_redbtn=2130837596;
		public final static int mylocation = 2130837841;
		public final static int nodata = 2130837844;
		public final static int item_bg = 2130837760;
		public final static int slide_right_normal=2130837941;

		public final static int select_normal =2130837913;
		public final static int select_focused =2130837912;
		public final static int com_bt_402_2_normal =2130837635;
		public final static int com_bt_402_2_pressed =2130837636;
		public final static int com_bt_402_3_pressed =2130837638;
		public final static int com_bt_402_3_normal =2130837637;
		public final static int com_bt_tit_add_selected =2130837640;
		public final static int com_bt_tit_add_normal =2130837639;
		public final static int table_title_bg = 2130837977;
		public final static int toast = 2130837987;
		public final static int wb_btn_huatishuru_nor =2130838002;
		public final static int wb_btn_huatishuru_press =2130838003;
		public final static int wb_share_topbar =2130838005;
		public final static int com_splitline_short =2130837647;
		public final static int contacts_move_to_phone =2130837655;
		public final static int contacts_user_bg = 2130837660;
		public final static int contacts_user_info = 2130837661;
		public final static int contacts_user_line =2130837662;
		public final static int contacts_user_photo =2130837663;
		public final static int contacts_user_photobg =2130837664;

		public final static int shape_round = 2130837933;
		public final static int clear_nor = 2130837633;
		public final static int clear_press = 2130837634;
		public final static int dialog_option_btn = 2130837680;
		public final static int dialog_cancel_btn = 2130837679;
		public final static int progress_loading = 2130837884;
		public final static int progress_clip = 2130837883;
		public final static int user_bg = 2130838000;
		public final static int recent_chat_showright_normal = 2130837897;
		public final static int theme_title_moren = 2130837984;
		public final static int icon_share = 2130837738;
		public final static int locus_line = 2130837795;
		public final static int locus_round_original = 2130837802;
		public final static int locus_arrow =2130837794;
		public final static int locus_line_error =2130837796;
		public final static int locus_line_semicircle =2130837797;
		public final static int locus_round_click =2130837799;
		public final static int locus_round_click_error =2130837801;
		public final static int locus_round_original1 =2130837803;
		public final static int locus_round_click1 =2130837800;
		public final static int lock_avatar_default =2130837792;
		public final static int lock_bg =2130837793;
		public final static int locus_line_semicircle_error =2130837798;

		public final static int slide_left_normal =2130837939;
		public final static int slide_right_selected =2130837942;
		public final static int slide_left_selected =2130837940;
		public final static int slide_horizontal =2130837938;
		public final static int no_corner_list_item_selector=2130837843;
		public final static int com_ic_savepicture_pressed=2130837646;
		public final static int com_ic_savepicture_normal=2130837645;

		public final static int ic_pulltorefresh_arrow = 2130837710;
		public final static int ic_directory_parent =2130837707;
		public final static int bottom_shadow = 2130837591;
		public final static int toolbar_refresh_icon_nor=2130837992;
		public final static int into_icon=2130837758;
		public final static int com_delete_pressed=2130837642;

		public static final int nonetworking=2130837846;
		public static final int app_gwcy=2130837513;
		public static final int app_gzsq=2130837514;
		public static final int app_hysq=2130837515;
		public static final int app_txl=2130837550;
		public static final int app_ydpw=2130837558;
		public static final int app_yzap=2130837561;
		public static final int app_lock=2130837526;
		public static final int application_bg_welcome=2130837562;
		public static final int dialog_border = 2130837676;
		public final static int bantouming=2130838038;
		public final static int back = 2130837564;
		public final static int back_1 = 2130837565;
		public final static int back_press = 2130837567;
		public final static int back_press_1 = 2130837568;
		public final static int biz_news_column_drag_pressed = 2130837586;
		public final static int biz_pc_default_small_profile_bg = 2130837587;
		public final static int border = 2130837589;
		public final static int borwser_errorpage_error = 2130837590;
		public final static int btn_view_map_focused = 2130837594;
		public final static int btn_view_map_normal = 2130837595;
		public final static int but_cancel_normal = 2130837599;
		public final static int but_cancel_pressed = 2130837600;
		public final static int button = 2130837601;
		public final static int button_add = 2130837602;
		public final static int button_back = 2130837603;
		public final static int button_back1 = 2130837604;
		public final static int button_cancel = 2130837605;
		public final static int button_delwords = 2130837606;
		public final static int button_gray = 2130837607;
		public final static int button_gray_little = 2130837608;
		public final static int button_konw = 2130837609;
		public final static int button_loginout = 2130837610;
		public final static int button_normal = 2130837611;
		public final static int button_press = 2130837612;
		public final static int button_profile = 2130837613;
		public final static int button_queding = 2130837614;
		public final static int button_quxiao = 2130837615;
		public final static int button_right = 2130837618;
		public final static int button_save = 2130837619;
		public final static int button_search = 2130837620;
		public final static int button_send = 2130837622;
		public final static int button_share = 2130837623;
		public final static int checkbox = 2130837630;
		public final static int checkbox_checked = 2130837631;
		public final static int checkbox_unchecked = 2130837632;
		public final static int common_bttons_f = 2130837648;
		public final static int common_buttons = 2130837649;
		public final static int common_loading_bg = 2130837650;
		public final static int common_title_bar_separated = 2130837651;
		public final static int contacts_noperson = 2130837656;
		public final static int core_alerm = 2130837665;
		public final static int documet_level1 = 2130837681;
		public final static int documet_level2 = 2130837682;
		public final static int documet_level3 = 2130837683;
		public final static int documet_level4 = 2130837684;
		public final static int frame = 2130837694;
		public final static int gzcx_left = 2130837701;
		public final static int gzcx_right = 2130837702;
		public final static int ic_action_search = 2130837703;
		public final static int ic_add_image = 2130837704;
		public final static int ic_add_image_delete = 2130837705;
		public final static int ic_pulltorefresh_arrow_up = 2130837711;
		public final static int ic_type_file = 2130837712;
		public final static int ic_type_folder = 2130837713;
		public final static int icon_alarm_no = 2130837716;
		public final static int icon_alarm_yes = 2130837717;
		public final static int icon_board = 2130837722;
		public final static int icon_query = 2130837736;
		public final static int iconmarka = 2130837751;
		public final static int iconmarka_normal = 2130837752;
		public final static int iconmarka_press = 2130837753;
		public final static int image_progress = 2130837756;
		public final static int laxia = 2130837765;
		public final static int list_empty_icon = 2130837789;
		public final static int loginanim = 2130837804;
		public final static int map_back = 2130837807;
		public final static int map_popview = 2130837808;
		public final static int map_state = 2130837809;
		public final static int map_stree = 2130837810;
		public final static int menu_read_interface_directory = 2130837811;
		public final static int mlevel0 = 2130837813;
		public final static int mlevel1 = 2130837814;
		public final static int mlevel2 = 2130837815;
		public final static int mlevel3 = 2130837816;
		public final static int mlevel4 = 2130837817;
		public final static int myborder = 2130837825;
		public final static int mylist_corner_all = 2130837826;
		public final static int mylist_corner_all_normal = 2130837827;
		public final static int mylist_corner_all_press = 2130837828;
		public final static int mylist_corner_bottom = 2130837829;
		public final static int mylist_corner_bottom_normal = 2130837830;
		public final static int mylist_corner_bottom_press = 2130837831;
		public final static int mylist_corner_center = 2130837832;
		public final static int mylist_corner_center_normal = 2130837833;
		public final static int mylist_corner_center_press = 2130837834;
		public final static int mylist_corner_line = 2130837835;
		public final static int mylist_corner_shape = 2130837836;
		public final static int mylist_corner_top = 2130837837;
		public final static int mylist_corner_top_normal = 2130837838;
		public final static int mylist_corner_top_press = 2130837839;
		public final static int mylist_item = 2130837840;
		public final static int myprogress_style = 2130837842;
		public final static int nodatas = 2130837845;
		public final static int on_off = 2130837867;
		public final static int photo = 2130837876;
		public final static int photo_bg = 2130837877;
		public final static int photo_detualt = 2130837878;
		public final static int popupwindow_item = 2130837879;
		public final static int privacy_spinner_pop_bg = 2130837880;
		public final static int profile_mobile_button_normal = 2130837881;
		public final static int profile_mobile_button_pressed = 2130837882;
		public final static int progress_loadingbutton = 2130837885;
		public final static int progressallbg = 2130837886;
		public final static int public_bt_bg = 2130837888;
		public final static int pw_bg = 2130838039;
		public final static int radio_checked = 2130837892;
		public final static int radio_uncheck = 2130837893;
		public final static int radiobutton = 2130837894;
		public final static int recommend_add = 2130837898;
		public final static int recommend_add_pressed = 2130837899;
		public final static int search_arrow = 2130837904;
		public final static int search_arrow_normal = 2130837905;
		public final static int search_arrow_press = 2130837906;
		public final static int search_button = 2130837907;
		public final static int search_button_sel = 2130837908;
		public final static int search_pw_bg = 2130837909;
		public final static int seeting_app_lock = 2130837910;
		public final static int seeting_app_unlock = 2130837911;
		public final static int selector_edittext_bg = 2130837914;
		public final static int showimg_share_normal = 2130837936;
		public final static int showimg_share_press = 2130837937;
		public final static int slidebar = 2130837943;
		public final static int slidingmenu_shadow = 2130837944;
		public final static int spinner_bg = 2130837945;
		public final static int switch_off_normal = 2130837949;
		public final static int switch_on_normal = 2130837950;
		public final static int t1 = 2130837953;
		public final static int text = 2130837981;
		public final static int title = 2130837985;
		public final static int touming = 2130838037;
		public final static int txt_send_normal = 2130837995;
		public final static int txt_send_pressed = 2130837996;
		public final static int wallpaper_default = 2130838001;
		public final static int wheel_bg = 2130838028;
		public final static int wheel_val = 2130838030;
	}

	public static final class id {
		public static final int neterror=2131165536;
		public static final int nonetwork =2131165534;
		public static final int oahprogressbar =2131165517;
		public static final int oaprogresstitle=2131165537;
		public static final int fullscreen = 2131165195;
		public static final int imgView = 2131165518;
		public static final int cancelButton = 2131165520;
		public static final int gif = 2131165521;
		public static final int zwsj = 2131165531;
		public static final int zwsj_icon = 2131165532;
		public static final int zwsj_text = 2131165533;
		public static final int name = 2131165265;
		public static final int biaoti = 2131165522;
		public static final int content_put = 2131165524;
		public static final int title_put = 2131165523;
		public static final int top = 2131165216;
		public static final int back = 2131165217;
		public static final int right_txt = 2131165220;
		public static final int left = 2131165192;
		public final static int right = 2131165193;
		public final static int image = 2131165530;
		public final static int recordView = 2131165295;
		public final static int cancel = 2131165273;
		public final static int tab1 = 2131165303;
		public final static int tab2 = 2131165304;
		public final static int viewFlipper = 2131165305;
		public final static int noResult = 2131165289;
		public final static int date_start = 2131165234;
		public final static int date_end = 2131165236;
		public final static int icon = 2131165300;
		public final static int add = 2131165347;
		public final static int addPerson = 2131165301;
		public final static int personView = 2131165302;
		public final static int line = 2131165344;
		public final static int emptydatas = 2131165622;
		public final static int txt_title = 2131165446;
		public final static int tip = 2131165308;
		public final static int apply = 2131165246;
		public final static int hy_title = 2131165233;
		public final static int time_start = 2131165235;
		public final static int time_end = 2131165237;
		public final static int meet_title = 2131165247;
		public final static int meet_starttime = 2131165248;
		public final static int meet_endtime = 2131165249;
		public final static int meet_place = 2131165250;
		public final static int meet_department = 2131165251;
		public final static int meet_person = 2131165252;
		public final static int meet_device = 2131165253;
		public final static int meet_consultflow = 2131165254;
		public final static int applymeet_OA = 2131165259;
		public final static int applymeet_ensure = 2131165260;
		public final static int applymeeet_cancle = 2131165261;
		public final static int time = 2131165255;
		public final static int brokerage = 2131165256;
		public final static int execute = 2131165257;
		public final static int result = 2131165258;
		public final static int delete = 2131165275;
		public final static int check = 2131165274;
		public final static int person = 2131165243;
		public final static int department = 2131165241;
		public final static int equip = 2131165245;
		public final static int dianhua = 2131165586;
		public final static int youxiang = 2131165587;
		public final static int save = 2131165267;
		public final static int yijianlist = 2131165297;
		public final static int yijian = 2131165296;
		public final static int level = 2131165294;
		public final static int isclock = 2131165454;
		public final static int scheduleremind = 2131165462;
		public final static int weekplan_subject = 2131165459;
		public final static int weekplan_site =2131165458;
		public final static int weekplan_time =2131165456;
		public final static int weekplan_date=2131165449;
		public final static int scope = 2131165346;
		public final static int search_Keywords  =2131165563;
		public final static int searchL1  =2131165561;
		public final static int plan=2131165383;
		public static final int content=2131165284;
		public static final int webview=2131165285;
		public static final int dealnum=2131165286;
		public static final int fujianlist=2131165293;
		public static final int simpleOpinion=2131165283;
		public final static int select=2131165615;
		public final static int dname=2131165616;
		public final static int fname=2131165612;
		public static final int dir_path=2131165617;
		public static final int fileList=2131165619;
		public final static int pullUpFromBottom=2131165190;
		public static final int pullDownFromTop=2131165189;
		public final static int formcustomspinner_list=2131165576;
		public final static int listView=2131165214;
		public final static int image_type=2131165611;
		public final static int file_select=2131165186;
		public final static int file_dir_select=2131165188;
		public final static int multi_mode=2131165185;
		public final static int single_mode=2131165184;
		public final static int header = 2131165618;
		public static final int progress=2131165621;
		public static final int listView1=2131165306;
		public static final int listView2=2131165307;
		public static final int album_btn=2131165549;
		public static final int camera_btn=2131165548;
		public static final int txt_send=2131165565;
		public static final int button_send=2131165566;
		public static final int map=2131165569;
		public static final int progressbar=2131165352;
		public static final int addremark=2131165463;
		public static final int appicon=2131165650;
		public static final int applymeet_state=2131165229;
		public static final int applymeet_theme=2131165230;
		public static final int applymeet_time=2131165231;
		public static final int appname=2131165651;
		public static final int author=2131165299;
		public static final int banji=2131165585;
		public static final int bg=2131165567;
		public static final int bmapsView=2131165543;
		public static final int bot=2131165264;
		public static final int both=2131165191;
		public static final int bottom=2131165526;
		public static final int bt_cancleselectall=2131165270;
		public static final int bt_deselectall=2131165271;
		public static final int bt_selectall=2131165269;
		public static final int btn=2131165226;
		public static final int but=2131165529;
		public static final int but_left=2131165572;
		public static final int but_right=2131165573;
		public static final int button=2131165298;
		public static final int button_search=2131165564;
		public static final int buttoncancle=2131165592;
		public static final int buttonsure=2131165591;
		public static final int call=2131165281;
		public static final int cancel_btn=2131165527;
		public static final int center=2131165539;
		public static final int changeView=2131165544;
		public static final int close=2131165528;
		public static final int copy_mygroup=2131165276;
		public static final int department_xl=2131165240;
		public static final int dir_select=2131165187;
		public static final int equip_xl=2131165244;
		public static final int errordatas=2131165623;
		public static final int exitBtn1=2131165403;
		public static final int exit_layout2=2131165401;
		public static final int file_mark=2131165614;
		public static final int footer=2131165620;
		public static final int ftype=2131165613;
		public static final int hysq=2131165227;
		public static final int id_forget_pwd=2131165645;
		public static final int id_lock_hint=2131165643;
		public static final int id_lock_view=2131165644;
		public static final int id_user_avatar=2131165641;
		public static final int id_user_avatarView=2131165640;
		public static final int id_user_name=2131165642;
		public static final int imageView=2131165546;
		public static final int imageView1=2131165315;
		public static final int imageView2=2131165624;
		public static final int img=2131165366;
		public static final int imgerror=2131165535;
		public static final int introduce=2131165368;
		public static final int item=2131165550;
		public static final int items=2131165582;
		public static final int label=2131165345;
		public static final int layout_bg=2131165232;
		public static final int layout_title_bar=2131165288;
		public static final int layout_top=2131165225;
		public static final int line_view=2131165639;
		public static final int linearLayout=2131165488;
		public static final int linearLayout1=2131165571;
		public static final int linearlayout=2131165475;
		public static final int listView_noplan=2131165453;
		public static final int listView_plan=2131165457;
		public static final int listView_totayplan=2131165450;
		public static final int list_view=2131165841;
		public static final int listview=2131165340;
		public static final int login_toast=2131165697;
		public static final int loginout=2131165588;
		public static final int lostPassword=2131165700;
		public static final int mLocusPassWordView=2131165698;
		public static final int main_center_fragment=2131165842;
		public static final int margin=2131165194;
		public static final int messageView=2131165361;
		public static final int modify=2131165279;
		public static final int msg=2131165421;
		public static final int myLocation=2131165545;
		public static final int nonetworking=2131165625;
		public static final int ok=2131165272;
		public static final int pager=2131165341;
		public static final int person_xl=2131165242;
		public static final int photo=2131165262;
		public static final int place=2131165239;
		public static final int place_xl=2131165238;
		public static final int progress_drawable_image_view=2131165552;
		public static final int psw=2131165541;
		public static final int pull_to_load_image=2131165554;
		public static final int pull_to_load_progress=2131165555;
		public static final int pull_to_load_text=2131165556;
		public static final int pull_to_refresh_header=2131165553;
		public static final int pull_to_refresh_image=2131165558;
		public static final int pull_to_refresh_progress=2131165557;
		public static final int pull_to_refresh_text=2131165559;
		public static final int pull_to_refresh_updated_at=2131165560;
		public static final int putview=2131165538;
		public static final int reSetPassword=2131165699;
		public static final int record=2131165287;
		public static final int rightView=2131165219;
		public static final int right_src=2131165579;
		public static final int savePhoto=2131165402;
		public static final int save_mygroup=2131165277;
		public static final int save_photo=2131165278;
		public static final int scrollView=2131165290;
		public static final int searchL2=2131165562;
		public static final int selected_view=2131165196;
		public static final int share=2131165570;
		public static final int showPwsText=2131165542;
		public static final int slidingmenumain=2131165843;
		public static final int slipbtn=2131165701;
		public static final int sms=2131165280;
		public static final int space=2131165525;
		public static final int spinner=2131165348;
		public static final int sss=2131165292;
		public static final int submitView=2131165282;
		public static final int tel=2131165266;
		public static final int text=2131165581;
		public static final int textView1=2131165339;
		public static final int textView2=2131165335;
		public static final int timePicker1=2131165589;
		public static final int timePicker2=2131165598;
		public static final int title=2131165218;
		public static final int titleView=2131165575;
		public static final int title_document=2131165291;
		public static final int title_image=2131165568;
		public static final int toast_layout_root=2131165580;
		public static final int track_image_view=2131165551;
		public static final int tvReset=2131165702;
		public static final int tvSave=2131165703;
		public static final int tv_right=2131165268;
		public static final int txt=2131165407;
		public static final int type=2131165263;
		public static final int uid=2131165540;
		public static final int uploadButton=2131165519;
		public static final int userName=2131165367;
		public static final int view=2131165362;
		public static final int viewpage=2131165574;
		public static final int weekplan=2131165228;
		public static final int weekplan1=2131165448;
		public static final int weekplan2=2131165451;
		public static final int weekplan_department=2131165460;
		public static final int weekplan_device=2131165461;
		public static final int weekplan_noplan=2131165452;
		public static final int weekplan_week=2131165455;
		public static final int wheel1_1=2131165590;
		public static final int wheel2_1=2131165593;
		public static final int wheel2_2=2131165594;
		public static final int wheel3_1=2131165595;
		public static final int wheel3_2=2131165596;
		public static final int wheel3_3=2131165597;
		public static final int wheel5_4=2131165599;
		public static final int wheel5_5=2131165600;
		public static final int widget28=2131165547;
		public static final int xlistview_footer_content=2131165601;
		public static final int xlistview_footer_hint_textview=2131165604;
		public static final int xlistview_footer_progressbar=2131165602;
		public static final int xlistview_footer_progressbarTxt=2131165603;
		public static final int xlistview_header_arrow=2131165608;
		public static final int xlistview_header_content=2131165605;
		public static final int xlistview_header_hint_textview=2131165607;
		public static final int xlistview_header_progressbar=2131165609;
		public static final int xlistview_header_text=2131165606;
		public static final int xuehao=2131165583;
		public static final int xueyuan=2131165467;
		public static final int zhuanye=2131165584;

	}

	public static final class layout {
		public static final int app_applaymeet = 2130903042;
		public static final int app_applymeet_item = 2130903043;
		public static final int app_applymeetapply = 2130903044;
		public static final int app_applymeetdetail = 2130903045;
		public static final int app_applymeetflowrefer = 2130903046;
		public static final int app_applymeetflowrefer_item = 2130903047;
		public static final int app_applymeetsubmitapply = 2130903048;
		public static final int app_contacts_addperson = 2130903049;
		public static final int app_contacts_batch = 2130903050;
		public static final int app_contacts_batch_item = 2130903051;
		public static final int app_contacts_group = 2130903052;
		public static final int app_contacts_item = 2130903053;
		public static final int app_contacts_person = 2130903054;
		public static final int app_contacts_user = 2130903055;
		public static final int app_contacts_user_photo = 2130903056;
		public static final int app_documentdeal_deal = 2130903057;
		public static final int app_documentdeal_submit = 2130903058;
		public static final int app_documentdeal_tab = 2130903059;
		public static final int app_documentdeal_tip = 2130903060;
		public static final int app_documentread_detail = 2130903061;
		public static final int app_documentread_detail_opinion = 2130903062;
		public static final int app_documentread_item = 2130903063;
		public static final int app_documentread_trans = 2130903064;
		public static final int app_documentread_trans_depart = 2130903065;
		public static final int app_documentread_trans_item = 2130903066;
		public static final int app_documentread_trans_item2 = 2130903067;
		public static final int app_documentread_trans_person = 2130903068;
		public static final int app_jobauthore = 2130903089;
		public static final int app_jobauthore_add = 2130903090;
		public static final int app_jobauthore_item = 2130903091;
		public static final int app_weekplan = 2130903143;
		public static final int app_weekplan_item = 2130903144;
		public static final int app_weekplanallpan = 2130903145;
		public static final int app_weekplanallplan_item = 2130903146;
		public static final int app_weekplandetail = 2130903147;
		public static final int core_animtab = 2130903190;
		public static final int core_button_loading = 2130903191;
		public static final int core_cutimage = 2130903192;
		public static final int core_detail = 2130903193;
		public static final int core_dialog_alerm = 2130903194;
		public static final int core_dialog_alermput = 2130903195;
		public static final int core_dialog_alert = 2130903196;
		public static final int core_dialog_check = 2130903197;
		public static final int core_dialog_check_item = 2130903198;
		public static final int core_dialog_input = 2130903199;
		public static final int core_dialog_radio = 2130903200;
		public static final int core_dialog_radio_item = 2130903201;
		public static final int core_dialog_tip = 2130903202;
		public static final int core_dialog_title = 2130903203;
		public static final int core_error = 2130903204;
		public static final int core_fail = 2130903205;
		public static final int core_imageitem = 2130903206;
		public static final int core_listview = 2130903207;
		public static final int core_listview_nodevider = 2130903208;
		public static final int core_loading = 2130903209;
		public static final int core_login = 2130903210;
		public static final int core_map = 2130903211;
		public static final int core_map_popview = 2130903212;
		public static final int core_mylistview = 2130903213;
		public static final int core_photo_dialog = 2130903214;
		public static final int core_plistview = 2130903215;
		public static final int core_popupwindow_item = 2130903216;
		public static final int core_popupwindow_list = 2130903217;
		public static final int core_progress = 2130903218;
		public static final int core_pushlistview = 2130903219;
		public static final int core_refresh_footer = 2130903220;
		public static final int core_refresh_header = 2130903221;
		public static final int core_search = 2130903222;
		public static final int core_search_memory = 2130903223;
		public static final int core_search_pw = 2130903224;
		public static final int core_search_pw_item = 2130903225;
		public static final int core_send = 2130903226;
		public static final int core_showimage = 2130903227;
		public static final int core_simpletab = 2130903228;
		public static final int core_slide = 2130903229;
		public static final int core_slidetab = 2130903230;
		public static final int core_spinner = 2130903231;
		public static final int core_title_back = 2130903233;
		public static final int core_title_refresh = 2130903234;
		public static final int core_toast = 2130903235;
		public static final int core_uploadimage = 2130903236;
		public static final int core_userinfo = 2130903237;
		public static final int core_userinfo_mobile = 2130903238;
		public static final int core_userinfo_photo = 2130903239;
		public static final int core_userinfo_photo_new = 2130903240;
		public static final int core_webview = 2130903241;
		public static final int core_wheel_1 = 2130903242;
		public static final int core_wheel_2 = 2130903243;
		public static final int core_wheel_3 = 2130903244;
		public static final int core_wheel_5 = 2130903245;
		public static final int core_xlistview = 2130903246;
		public static final int core_xlistview_footer = 2130903247;
		public static final int core_xlistview_header = 2130903248;
		public static final int dialog_file_list = 2130903253;
		public static final int dialog_file_list_item = 2130903254;
		public static final int dialog_footer = 2130903255;
		public static final int dialog_header = 2130903256;
		public static final int dialog_main = 2130903257;
		public static final int dialog_waiting = 2130903258;
		public static final int emptylist = 2130903259;
		public static final int item_select_dialog = 2130903266;
		public static final int lock_activity = 2130903267;
		public static final int mp_setting_applock_check = 2130903290;
		public static final int mp_setting_applock_item = 2130903291;
		public static final int mp_setting_applock_reset = 2130903292;
		public static final int select_dialog_layout = 2130903341;
		public static final int slidemenu_center_layout = 2130903342;
		public static final int slidemenu_main = 2130903343;

	}

	public static final class raw {
		public static final int wheel = 2131099650;
		public static final int naoling = 2131099649;
		public static final int androidpn = 2131099648;

	}

	public static final class string {
		public static final int choose_button_label = 2131361793;
		public static final int default_dir = 2131361794;
		public static final int label_parent_directory = 2131361795;
		public static final int last_edit = 2131361796;
		public static final int label_parent_dir = 2131361798;
		public static final int error_dir_access = 2131361797;
		public static final int spinner_tip = 2131361800;
		public static final int dialog_tips = 2131361801;
		public static final int ok = 2131361802;
		public static final int cancle = 2131361803;
		public static final int back = 2131361804;
		public static final int searchMenu = 2131361807;
		public static final int searchLabel = 2131361808;
		public static final int query = 2131361809;
		public static final int searchHint = 2131361810;
		public static final int shureExit = 2131361811;
		public static final int uncaught_exception_exit_tip = 2131361861;
		public static final int userinfo = 2131361843;
		public static final int userinfo_nick = 2131361845;
		public static final int userinfo_birthday = 2131361848;
		public static final int userinfo_email = 2131361846;
		public static final int userinfo_qq = 2131361849;
		public static final int userinfo_tel =2131361847;
		public static final int moren =2131362032;
		public static final int logining = 2131361838;
		public static final int loginauto_fail = 2131361839;
		public static final int net_no = 2131361841;
		public static final int net_fail = 2131361840;
		public static final int newUser = 2131361835;
		public static final int nullInputLabel = 2131361834;
		public static final int strPswInputLabel = 2131361833;
		public static final int strInputAccHint = 2131361830;
		public static final int strInputPswHint = 2131361831;
		public static final int strAccInputLabel = 2131361832;
		public static final int login_error = 2131361829;
		public static final int nodata = 2131361827;
		public static final int login_fail = 2131361828;
		public static final int showpsw = 2131361836;
		public static final int login = 2131361837;
		public static final int xlistview_header_hint_normal = 2131361812;
		public static final int xlistview_header_hint_ready = 2131361813;
		public static final int xlistview_header_hint_loading = 2131361814;
		public static final int xlistview_footer_hint_normal = 2131361815;
		public static final int xlistview_footer_hint_ready = 2131361816;
		public static final int server_error = 2131361817;
		public static final int tipnull = 2131361826;
		public static final int share_net = 2131361825;
		public static final int share = 2131361823;
		public static final int server_fail = 2131361820;
		public static final int save_ok = 2131361818;
		public static final int save_fail = 2131361819;
		public static final int cancel_button_label = 2131361792;

		public static final int reload = 2131361822;
		public static final int schoolName = 2131361926;
		public static final int rootUrl = 2131361842;
		public static final int getUser_fail = 2131361844;


		   public final static int lock_error = 2131361854;
		   public static final int loading = 2131361805;
	        public final static int reloading = 2131361806;
		public final static int lock_reset_success = 2131361856;
		public final static int lock_reset_ready = 2131361857;
		public final static int lock_lost_pass = 2131361858;
		public final static int lock_lost_error = 2131361859;
		public static final int app_name = 2131361799;
		public static final int contacts_advice = 2131362025;
		public static final int contacts_fail = 2131362029;
		public static final int contacts_hint_call = 2131362023;
		public static final int contacts_hint_name = 2131362021;
		public static final int contacts_hint_tel = 2131362022;
		public static final int contacts_in = 2131362026;
		public static final int contacts_nodata = 2131362031;
		public static final int contacts_out = 2131362027;
		public static final int contacts_sns = 2131362024;
		public static final int contacts_success = 2131362028;
		public static final int contacts_title = 2131362020;
		public static final int contacts_wait = 2131362030;
		public static final int desc_more = 2131361860;
		public static final int download_path = 2131361852;
		public static final int download_tip = 2131361850;
		public static final int download_wifi = 2131361851;
		public static final int lock_empty = 2131361855;
		public static final int lock_input = 2131361853;
		public static final int lock_short = 2131361821;
		public static final int share_null = 2131361824;

	}

	public static final class style {
		public static final int AppBaseTheme = 2131427328;
		public static final int AppTheme = 2131427329;
		public static final int MyDialog = 2131427343;
		public final static int txt = 2131427346;
		public final static int txt_button = 2131427347;
		public final static int cancel_button = 2131427348;
		public static final int login_title_txt = 2131427336;
		public static final int login_title_txt1 = 2131427337;
		public static final int marquee = 2131427335;
		public static final int setting_userinfo_tip = 2131427330;
		public static final int setting_userinfo_txt = 2131427332;
		public static final int setting_userinfo_title = 2131427333;
		public static final int AnimBottom = 2131427352;
		public static final int MyDialogStyleBottom = 2131427353;
		public static final int ProgressBar = 2131427354;
		public static final int txt_tip = 2131427351;
		public static final int progressDialog = 2131427355;
		public static final int menulist = 2131427331;
		public final static int but_dialog = 2131427339;
		public final static int but_right = 2131427340;
		public final static int but_back = 2131427341;
		public static final int mylist = 2131427342;
		public static final int translucentDialog = 2131427345;
		public static final int HoloLightDialog = 2131427344;
		public static final int edittext_style = 2131427350;

		public static final int tab_txt = 2131427401;
		public static final int ok_button = 2131427349;
		public static final int title_txt = 2131427338;
		public static final int wheel_title = 2131427334;
	}

	public final static class styleable {
		public final static int[] FilePickerPreference = { R.attr.selection_mode,
                R.attr.selection_type, R.attr.root_dir, R.attr.error_dir,
                R.attr.offset_dir, R.attr.extensions, R.attr.title_text };

		public final static int FilePickerPreference_selection_mode = 0;
		public final static int FilePickerPreference_selection_type = 1;
		public final static int FilePickerPreference_root_dir = 2;
		public final static int FilePickerPreference_error_dir = 3;
		public final static int FilePickerPreference_offset_dir = 4;
		public final static int FilePickerPreference_extensions = 5;
		public final static int FilePickerPreference_title_text = 6;

		public final static int[] RoundProgress= { R.attr.progress, R.attr.max,
				R.attr.progressDrawable, R.attr.track};

		public final static int RoundProgress_progress= 0;
		public final static int RoundProgress_max= 1;
		public final static int RoundProgress_progressDrawable= 2;
		public final static int RoundProgress_track= 3;

		public final static int[] FlowIndicator= {
				R.attr.count, R.attr.space, R.attr.point_size, R.attr.point_seleted_color,
				R.attr.point_normal_color, R.attr.point_radius};

		public final static int FlowIndicator_count= 0;
		public final static int FlowIndicator_space= 1;
		public final static int FlowIndicator_point_size= 2;
		public final static int FlowIndicator_point_seleted_color= 3;
		public final static int FlowIndicator_point_normal_color= 4;
		public final static int FlowIndicator_point_radius= 5;

		public final static int[] PullToRefresh= {
				R.attr.adapterViewBackground, R.attr.headerBackground, R.attr.headerTextColor,
				R.attr.mode };

		public final static int PullToRefresh_adapterViewBackground= 0;
		public final static int PullToRefresh_headerBackground= 1;
		public final static int PullToRefresh_headerTextColor= 2;
		public final static int PullToRefresh_mode= 3;
		public final static int[] RoundAngleImageView= {
				R.attr.roundWidth, R.attr.roundHeight
		};

		public final static int RoundAngleImageView_roundWidth= 0;
		public final static int RoundAngleImageView_roundHeight= 1;

		public final static int[] SlidingMenu= {
				R.attr.modee, R.attr.viewAbove, R.attr.viewBehind, R.attr.behindOffset,
				R.attr.behindWidth, R.attr.behindScrollScale, R.attr.touchModeAbove,
				R.attr.touchModeBehind, R.attr.shadowDrawable, R.attr.shadowWidth,
				R.attr.fadeEnabled, R.attr.fadeDegree, R.attr.selectorEnabled,
				R.attr.selectorDrawable
		};

		public final static int SlidingMenu_modee = 0;
		public final static int SlidingMenu_viewAbove = 1;
		public final static int SlidingMenu_viewBehind = 2;
		public final static int SlidingMenu_behindOffset = 3;
		public final static int SlidingMenu_behindWidth = 4;
		public final static int SlidingMenu_behindScrollScale = 5;
		public final static int SlidingMenu_touchModeAbove = 6;
		public final static int SlidingMenu_touchModeBehind = 7;
		public final static int SlidingMenu_shadowDrawable = 8;
		public final static int SlidingMenu_shadowWidth = 9;
		public final static int SlidingMenu_fadeEnabled = 10;
		public final static int SlidingMenu_fadeDegree = 11;
		public final static int SlidingMenu_selectorEnabled = 12;
		public final static int SlidingMenu_selectorDrawable = 13;

		public final static int[] ViewPagerIndicator= {
				R.attr.vpiCirclePageIndicatorStyle,
				R.attr.vpiIconPageIndicatorStyle,
				R.attr.vpiLinePageIndicatorStyle,
				R.attr.vpiTitlePageIndicatorStyle,
				R.attr.vpiTabPageIndicatorStyle,
				R.attr.vpiUnderlinePageIndicatorStyle
		};
		public final static int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
		public final static int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
		public final static int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
		public final static int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
		public final static int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
		public final static int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;


        public final static int[] roundedimageview= {
                R.attr.border_thickness, R.attr.border_inside_color,
                R.attr.border_outside_color
        };

        public final static int roundedimageview_border_thickness = 0;
        public final static int roundedimageview_border_inside_color = 1;
        public final static int roundedimageview_border_outside_color = 2;

    }

	public static final class xml {
		public static final int searchable = 2131034113;
	}
}
