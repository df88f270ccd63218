package com.dk.mp.apps.exam;

public final class R {

    public static final class anim {
        public static final int alphain=0x7f040000;
        public static final int cycle_anim=0x7f040001;
        public static final int fade=0x7f040002;
        public static final int hold=0x7f040003;
        public static final int hyperspace_in=0x7f040004;
        public static final int hyperspace_out=0x7f040005;
        public static final int marked_item_animation=0x7f040006;
        public static final int my_alpha_action=0x7f040007;
        public static final int my_scale_action=0x7f040008;
        public static final int push_bottom_in=0x7f040009;
        public static final int push_bottom_out=0x7f04000a;
        public static final int push_down_in=0x7f04000b;
        public static final int push_down_out=0x7f04000c;
        public static final int push_left_in=0x7f04000d;
        public static final int push_left_out=0x7f04000e;
        public static final int push_right_in=0x7f04000f;
        public static final int push_right_out=0x7f040010;
        public static final int push_up_in=0x7f040011;
        public static final int push_up_out=0x7f040012;
        public static final int scale_rotate=0x7f040013;
        public static final int scale_translate=0x7f040014;
        public static final int scale_translate_rotate=0x7f040015;
        public static final int slide_down_out=0x7f040017;
        public static final int slide_left=0x7f040018;
        public static final int slide_right=0x7f04001b;
        public static final int slide_up_in=0x7f04001f;
        public static final int translate_left=0x7f040020;
        public static final int translate_right=0x7f040021;
        public static final int unmarked_item_animation=0x7f040022;
        public static final int wave_scale=0x7f040023;
        public static final int zoom_enter=0x7f040024;
        public static final int zoom_exit=0x7f040025;
        public static final int zoom_out_enter=0x7f040026;
        public static final int zoom_out_exit=0x7f040027;
    }

    public static final class attr {
        public static final int adapterViewBackground=0x7f010013;
        public static final int behindOffset=0x7f01001a;
        public static final int behindScrollScale=0x7f01001c;
        public static final int behindWidth=0x7f01001b;
        public static final int border_inside_color=0x7f010030;
        public static final int border_outside_color=0x7f010031;
        public static final int border_thickness=0x7f01002f;
        public static final int centered=0x7f01002b;
        public static final int count=0x7f01000d;
        public static final int error_dir=0x7f010003;
        public static final int extensions=0x7f010005;
        public static final int fadeDegree=0x7f010022;
        public static final int fadeEnabled=0x7f010021;
        public static final int headerBackground=0x7f010014;
        public static final int headerTextColor=0x7f010015;
        public static final int max=0x7f010008;
        public static final int mode=0x7f010016;
        public static final int modee=0x7f010017;
        public static final int viewAbove=0x7f010018;
        public static final int viewBehind=0x7f010019;
        public static final int offset_dir=0x7f010004;
        public static final int point_normal_color=0x7f010011;
        public static final int point_radius=0x7f010012;
        public static final int point_seleted_color=0x7f010010;
        public static final int point_size=0x7f01000f;
        public static final int space=0x7f01000e;
        public static final int progress=0x7f010007;
        public static final int progressDrawable=0x7f010009;
        public static final int roundHeight=0x7f01000c;
        public static final int roundWidth=0x7f01000b;
        public static final int selectedColor=0x7f01002c;
        public static final int strokeWidth=0x7f01002d;
        public static final int selection_mode=0x7f010000;
        public static final int selection_type=0x7f010001;
        public static final int selectorDrawable=0x7f010024;
        public static final int selectorEnabled=0x7f010023;
        public static final int shadowDrawable=0x7f01001f;
        public static final int shadowWidth=0x7f010020;
        public static final int title_text=0x7f010006;
        public static final int touchModeAbove=0x7f01001d;
        public static final int touchModeBehind=0x7f01001e;
        public static final int track=0x7f01000a;
        public static final int root_dir=0x7f010002;
		public static final int unselectedColor=0x7f01002e;
        public static final int vpiCirclePageIndicatorStyle=0x7f010025;
        public static final int vpiIconPageIndicatorStyle=0x7f010026;
        public static final int vpiLinePageIndicatorStyle=0x7f010027;
        public static final int vpiTabPageIndicatorStyle=0x7f010029;
        public static final int vpiTitlePageIndicatorStyle=0x7f010028;
        public static final int vpiUnderlinePageIndicatorStyle=0x7f01002a;
    }

    public static final class color {
        public static final int animtab_noselected=0x7f080023;
        public static final int animtab_selected=0x7f080024;
        public static final int attachmen_txt_color=0x7f080026;
        public static final int bg=0x7f080028;
        public static final int black=0x7f080009;
        public static final int black_blue=0x7f08000a;
        public static final int blue=0x7f080012;
        public static final int colorAccent=0x7f080002;
        public static final int colorHeader=0x7f080005;
        public static final int colorPrimary=0x7f080000;
        public static final int colorPrimaryDark=0x7f080001;
        public static final int textColorPrimary=0x7f080003;
        public static final int textColorSecondary=0x7f080004;
        public static final int title_color=0x7f080006;
        public static final int simpletab_bg=0x7f080007;
        public static final int white=0x7f080008;
        public static final int green=0x7f08000b;
        public static final int gray=0x7f08000c;
        public static final int low_gray=0x7f08000d;
        public static final int slide_bg=0x7f08000e;
        public static final int transparent=0x7f08000f;
        public static final int red=0x7f080010;
        public static final int low_border1_gray=0x7f080011;
        public static final int corner_border=0x7f08001f;
        public static final int corner_normal=0x7f080020;
        public static final int corner_press=0x7f080021;
        public static final int listradio_item=0x7f08001e;
        public static final int net_fail=0x7f08001d;
        public static final int map_line=0x7f08001b;
        public static final int map_txt=0x7f08001c;
        public static final int dialog_line=0x7f08001a;
        public static final int dialog_title=0x7f080019;
        public static final int dialog_txt=0x7f080022;
        public static final int translucent=0x7f080018;
        public static final int tab_unselected=0x7f080017;
        public static final int tab_selected=0x7f080016;
        public static final int list_item=0x7f080015;
        public static final int point_seleted_color=0x7f080014;
        public static final int point_normal_color=0x7f080013;
        public static final int linecolor=0x7f080029;
        public static final int press_more=0x7f080027;
        public static final int desc_more=0x7f08002a;
        public static final int orange=0x7f080025;
    }

    public static final class dimen {
        public static final int activity_margin=0x7f090000;
        public static final int checkbox_margin=0x7f090001;
        public static final int toolbar_image_margin=0x7f090002;
        public static final int checkbox_dimens=0x7f090003;
    }

    public static final class drawable {
        public static final int app_exam=0x7f020007;
        public static final int app_lock=0x7f020016;
        public static final int application_bg_welcome=0x7f02003a;
        public static final int back=0x7f02003c;
        public static final int back_1=0x7f02003d;
        public static final int back_press=0x7f02003f;
        public static final int back_press_1=0x7f020040;
        public static final int base_edittext_normal=0x7f020045;
        public static final int base_edittext_selected=0x7f020046;
        public static final int biz_news_column_drag_pressed=0x7f020052;
        public static final int biz_pc_default_small_profile_bg=0x7f020053;
        public static final int borwser_errorpage_error=0x7f020056;
        public static final int bottom_shadow=0x7f020057;
        public static final int btn_view_map_focused=0x7f02005a;
        public static final int btn_view_map_normal=0x7f02005b;
        public static final int bump_redbtn=0x7f02005c;
        public static final int bump_redbtn_pressed=0x7f02005d;
        public static final int but_cancel_normal=0x7f02005f;
        public static final int but_cancel_pressed=0x7f020060;
        public static final int button=0x7f020061;
        public static final int button_back=0x7f020063;
        public static final int button_back1=0x7f020064;
        public static final int button_cancel=0x7f020065;
        public static final int button_delwords=0x7f020066;
        public static final int button_gray=0x7f020067;
        public static final int button_gray_little=0x7f020068;
        public static final int button_konw=0x7f020069;
        public static final int button_loginout=0x7f02006a;
        public static final int button_normal=0x7f02006b;
        public static final int button_press=0x7f02006c;
        public static final int button_profile=0x7f02006d;
        public static final int button_queding=0x7f02006e;
        public static final int button_quxiao=0x7f02006f;
        public static final int button_r_nor=0x7f020070;
        public static final int button_r_pre=0x7f020071;
        public static final int button_right=0x7f020072;
        public static final int button_save=0x7f020073;
        public static final int button_search=0x7f020074;
        public static final int button_send=0x7f020076;
        public static final int button_share=0x7f020077;
        public static final int checkbox=0x7f02007e;
        public static final int checkbox_checked=0x7f02007f;
        public static final int checkbox_unchecked=0x7f020080;
        public static final int clear_nor=0x7f020081;
        public static final int clear_press=0x7f020082;
        public static final int com_bt_402_2_normal=0x7f020083;
        public static final int com_bt_402_2_pressed=0x7f020084;
        public static final int com_bt_402_3_normal=0x7f020085;
        public static final int com_bt_402_3_pressed=0x7f020086;
        public static final int com_ic_savepicture_normal=0x7f02008d;
        public static final int com_ic_savepicture_pressed=0x7f02008e;
        public static final int com_splitline_short=0x7f02008f;
        public static final int common_bttons_f=0x7f020090;
        public static final int common_buttons=0x7f020091;
        public static final int common_loading_bg=0x7f020092;
        public static final int common_title_bar_separated=0x7f020093;
        public static final int core_alerm=0x7f0200a1;
        public static final int dialog_border=0x7f0200ac;
        public static final int dialog_cancel_btn=0x7f0200af;
        public static final int dialog_option_btn=0x7f0200b0;
        public static final int errordatas=0x7f0200ba;
        public static final int frame=0x7f0200be;
        public static final int ic_action_search=0x7f0200c7;
        public static final int ic_add_image=0x7f0200c8;
        public static final int ic_add_image_delete=0x7f0200c9;
        public static final int ic_directory_parent=0x7f0200cb;
        public static final int ic_pulltorefresh_arrow=0x7f0200ce;
        public static final int ic_pulltorefresh_arrow_up=0x7f0200cf;
        public static final int ic_type_file=0x7f0200d0;
        public static final int ic_type_folder=0x7f0200d1;
        public static final int icon_alarm_no=0x7f0200d4;
        public static final int icon_alarm_yes=0x7f0200d5;
        public static final int icon_board=0x7f0200da;
        public static final int icon_query=0x7f0200e8;
        public static final int icon_share=0x7f0200ea;
        public static final int iconmarka=0x7f0200f7;
        public static final int iconmarka_normal=0x7f0200f8;
        public static final int iconmarka_press=0x7f0200f9;
        public static final int image_progress=0x7f0200fc;
        public static final int into_icon=0x7f0200fe;
        public static final int invigilate_item_bg=0x7f0200ff;
        public static final int item_bg=0x7f020100;
        public static final int item_title=0x7f020101;
        public static final int list_empty_icon=0x7f02011d;
        public static final int lock_avatar_default=0x7f020120;
        public static final int lock_bg=0x7f020121;
        public static final int locus_arrow=0x7f020122;
        public static final int locus_line=0x7f020123;
        public static final int locus_line_error=0x7f020124;
        public static final int locus_line_semicircle=0x7f020125;
        public static final int locus_line_semicircle_error=0x7f020126;
        public static final int locus_round_click=0x7f020127;
        public static final int locus_round_click1=0x7f020128;
        public static final int locus_round_click_error=0x7f020129;
        public static final int locus_round_original=0x7f02012a;
        public static final int locus_round_original1=0x7f02012b;
        public static final int loginanim=0x7f02012c;
        public static final int map_back=0x7f02012f;
        public static final int map_popview=0x7f020130;
        public static final int map_state=0x7f020131;
        public static final int map_stree=0x7f020132;
        public static final int menu_read_interface_directory=0x7f020133;
        public static final int myborder=0x7f020141;
        public static final int mylist_corner_all=0x7f020142;
        public static final int mylist_corner_all_normal=0x7f020143;
        public static final int mylist_corner_all_press=0x7f020144;
        public static final int mylist_corner_bottom=0x7f020145;
        public static final int mylist_corner_bottom_normal=0x7f020146;
        public static final int mylist_corner_bottom_press=0x7f020147;
        public static final int mylist_corner_center=0x7f020148;
        public static final int mylist_corner_center_normal=0x7f020149;
        public static final int mylist_corner_center_press=0x7f02014a;
        public static final int mylist_corner_line=0x7f02014b;
        public static final int mylist_corner_shape=0x7f02014c;
        public static final int mylist_corner_top=0x7f02014d;
        public static final int mylist_corner_top_normal=0x7f02014e;
        public static final int mylist_corner_top_press=0x7f02014f;
        public static final int mylist_item=0x7f020150;
        public static final int mylocation=0x7f020151;
        public static final int myprogress_style=0x7f020152;
        public static final int no_corner_list_item_selector=0x7f020153;
        public static final int nodata=0x7f020154;
        public static final int nodatas=0x7f020155;
        public static final int nonetworking=0x7f020156;
        public static final int on_off=0x7f02016b;
        public static final int photo=0x7f020174;
        public static final int photo_bg=0x7f020175;
        public static final int photo_detualt=0x7f020176;
        public static final int popupwindow_item=0x7f020177;
        public static final int privacy_spinner_pop_bg=0x7f020178;
        public static final int profile_mobile_button_normal=0x7f020179;
        public static final int profile_mobile_button_pressed=0x7f02017a;
        public static final int progress_clip=0x7f02017b;
        public static final int progress_loading=0x7f02017c;
        public static final int progress_loadingbutton=0x7f02017d;
        public static final int progressallbg=0x7f02017e;
        public static final int progressbar=0x7f02017f;
        public static final int public_bt_bg=0x7f020180;
        public static final int pw_bg=0x7f020217;
        public static final int pwd=0x7f020181;
        public static final int radio_checked=0x7f020184;
        public static final int radio_uncheck=0x7f020185;
        public static final int radiobutton=0x7f020186;
        public static final int recent_chat_showright_normal=0x7f020189;
        public static final int recommend_add=0x7f02018a;
        public static final int recommend_add_pressed=0x7f02018b;
        public static final int search_arrow=0x7f020190;
        public static final int search_arrow_normal=0x7f020191;
        public static final int search_arrow_press=0x7f020192;
        public static final int search_button=0x7f020193;
        public static final int search_button_sel=0x7f020194;
        public static final int search_pw_bg=0x7f020195;
        public static final int seeting_app_lock=0x7f020196;
        public static final int seeting_app_unlock=0x7f020197;
        public static final int select_focused=0x7f020198;
        public static final int select_normal=0x7f020199;
        public static final int selector_edittext_bg=0x7f02019a;
        public static final int selector_item_click=0x7f02019b;
        public static final int shape_round=0x7f0201ad;
        public static final int showimg_share_normal=0x7f0201b0;
        public static final int showimg_share_press=0x7f0201b1;
        public static final int slide_horizontal=0x7f0201b2;
        public static final int slide_left_normal=0x7f0201b3;
        public static final int slide_left_selected=0x7f0201b4;
        public static final int slide_right_normal=0x7f0201b5;
        public static final int slide_right_selected=0x7f0201b6;
        public static final int slidebar=0x7f0201b7;
        public static final int slidingmenu_shadow=0x7f0201b8;
        public static final int spinner_bg=0x7f0201b9;
        public static final int switch_off_normal=0x7f0201bd;
        public static final int switch_on_normal=0x7f0201be;
        public static final int t1=0x7f0201c1;
        public static final int tabbg=0x7f0201d5;
        public static final int table_title_bg=0x7f0201d9;
        public static final int text=0x7f0201dd;
        public static final int theme_title_moren=0x7f0201e0;
        public static final int title=0x7f0201e1;
        public static final int toast=0x7f0201e3;
        public static final int toolbar_refresh_icon_nor=0x7f0201e8;
        public static final int txt_send_normal=0x7f0201eb;
        public static final int txt_send_pressed=0x7f0201ec;
        public static final int uid=0x7f0201ef;
        public static final int user_bg=0x7f0201f0;
        public static final int wallpaper_default=0x7f0201f1;
        public static final int wb_btn_huatishuru_nor=0x7f0201f2;
        public static final int wb_btn_huatishuru_press=0x7f0201f3;
        public static final int wb_share_topbar=0x7f0201f5;
        public static final int wheel_bg=0x7f02020c;
        public static final int wheel_val=0x7f02020e;
        public static final int touming=0x7f020215;
        public static final int bantouming=0x7f020216;
        
    }
    
    public static final class id {
        public static final int album_btn=0x7f07016d;
        public static final int appicon=0x7f0701d2;
        public static final int appname=0x7f0701d3;
        public static final int back=0x7f070021;
        public static final int banji=0x7f070191;
        public static final int bg=0x7f07017f;
        public static final int biaoti=0x7f070152;
        public static final int bmapsView=0x7f070167;
        public static final int bot=0x7f070050;
        public static final int both=0x7f070007;
        public static final int bottom=0x7f070156;
        public static final int but=0x7f070159;
        public static final int changeView=0x7f070168;
        public static final int but_left=0x7f070184;
        public static final int but_right=0x7f070185;
        public static final int button=0x7f070072;
        public static final int button_search=0x7f07017c;
        public static final int button_send=0x7f07017e;
        public static final int buttoncancle=0x7f070198;
        public static final int buttonsure=0x7f070197;
        public static final int camera_btn=0x7f07016c;
        public static final int cancel=0x7f070059;
        public static final int cancelButton=0x7f070150;
        public static final int cancel_btn=0x7f070157;
        public static final int center=0x7f070163;
        public static final int check=0x7f07005a;
        public static final int close=0x7f070158;
        public static final int content=0x7f070064;
        public static final int content_put=0x7f070154;
        public static final int delete=0x7f07005b;
        public static final int dianhua=0x7f070192;
        public static final int dir_path=0x7f0701b1;
        public static final int dir_select=0x7f070003;
        public static final int dname=0x7f0701b0;
        public static final int emptydatas=0x7f0701b6;
        public static final int errordatas=0x7f0701b7;
        public static final int exitBtn1=0x7f0700db;
        public static final int exit_layout2=0x7f0700d9;
        public static final int fileList=0x7f0701b3;
        public static final int file_dir_select=0x7f070004;
        public static final int file_mark=0x7f0701ae;
        public static final int file_select=0x7f070002;
        public static final int fname=0x7f0701ac;
        public static final int footer=0x7f0701b4;
        public static final int formcustomspinner_list=0x7f070188;
        public static final int ftype=0x7f0701ad;
        public static final int fullscreen=0x7f07000b;
        public static final int gif=0x7f070151;
        public static final int header=0x7f0701b2;
        public static final int icon=0x7f070074;
        public static final int id_forget_pwd=0x7f0701cd;
        public static final int id_lock_hint=0x7f0701cb;
        public static final int id_lock_view=0x7f0701cc;
        public static final int id_user_avatar=0x7f0701c9;
        public static final int id_user_avatarView=0x7f0701c8;
        public static final int id_user_name=0x7f0701ca;
        public static final int image=0x7f07015a;
        public static final int imageView=0x7f07016a;
        public static final int imageView1=0x7f070083;
        public static final int imageView2=0x7f0701b8;
        public static final int image_type=0x7f0701ab;
        public static final int img=0x7f0700b6;
        public static final int imgView=0x7f07014e;
        public static final int imgerror=0x7f07015f;
        public static final int introduce=0x7f0700b8;
        public static final int item=0x7f07016e;
        public static final int items=0x7f07018e;
        public static final int layout_bg=0x7f070030;
        public static final int left=0x7f070008;
        public static final int layout_title_bar=0x7f070068;
        public static final int layout_top=0x7f070029;
        public static final int line=0x7f0700a0;
        public static final int line_view=0x7f0701c7;
        public static final int linearLayout=0x7f070130;
        public static final int linearLayout1=0x7f070183;
        public static final int linearlayout=0x7f070123;
        public static final int list_view=0x7f070291;
        public static final int listview=0x7f07009c;
        public static final int login_toast=0x7f070201;
        public static final int loginout=0x7f070194;
        public static final int lostPassword=0x7f070204;
        public static final int mLocusPassWordView=0x7f070202;
        public static final int main_center_fragment=0x7f070292;
        public static final int map=0x7f070181;
        public static final int margin=0x7f07000a;
        public static final int messageView=0x7f0700b1;
        public static final int msg=0x7f0700ed;
        public static final int multi_mode=0x7f070001;
        public static final int myLocation=0x7f070169;
        public static final int neterror=0x7f070160;
        public static final int nonetwork=0x7f07015e;
        public static final int nonetworking=0x7f0701b9;
        public static final int oahprogressbar=0x7f07014d;
        public static final int oaprogresstitle=0x7f070161;
        public static final int ok=0x7f070058;
        public static final int pager=0x7f07009d;
        public static final int photo=0x7f07004e;
        public static final int progress=0x7f0701b5;
        public static final int progress_drawable_image_view=0x7f070170;
        public static final int progressbar=0x7f0700a8;
        public static final int psw=0x7f070165;
        public static final int pullDownFromTop=0x7f070005;
        public static final int pullUpFromBottom=0x7f070006;
        public static final int pull_to_load_image=0x7f070172;
        public static final int pull_to_load_progress=0x7f070173;
        public static final int pull_to_load_text=0x7f070174;
        public static final int pull_to_refresh_header=0x7f070171;
        public static final int pull_to_refresh_image=0x7f070176;
        public static final int pull_to_refresh_progress=0x7f070175;
        public static final int pull_to_refresh_text=0x7f070177;
        public static final int pull_to_refresh_updated_at=0x7f070178;
        public static final int putview=0x7f070162;
        public static final int reSetPassword=0x7f070203;
        public static final int right=0x7f070009;
        public static final int rightView=0x7f070023;
        public static final int right_src=0x7f07018b;
        public static final int right_txt=0x7f070024;
        public static final int save=0x7f070053;
        public static final int savePhoto=0x7f0700da;
        public static final int scrollview=0x7f070084;
        public static final int searchL1=0x7f070179;
        public static final int searchL2=0x7f07017a;
        public static final int search_Keywords=0x7f07017b;
        public static final int select=0x7f0701af;
        public static final int selected_view=0x7f07000c;
        public static final int share=0x7f070182;
        public static final int showPwsText=0x7f070166;
        public static final int single_mode=0x7f070000;
        public static final int slidingmenumain=0x7f070293;
        public static final int slipbtn=0x7f070205;
        public static final int space=0x7f070155;
        public static final int text=0x7f07018d;
        public static final int textView1=0x7f07009b;
        public static final int textView2=0x7f070097;
        public static final int time_end=0x7f070035;
        public static final int time_start=0x7f070033;
        public static final int timePicker1=0x7f070195;
        public static final int timePicker2=0x7f07019e;
        public static final int tip=0x7f07007c;
        public static final int title=0x7f070022;
        public static final int titleView=0x7f070187;
        public static final int title_image=0x7f070180;
        public static final int title_put=0x7f070153;
        public static final int toast_layout_root=0x7f07018c;
        public static final int top=0x7f070020;
        public static final int track_image_view=0x7f07016f;
        public static final int tvReset=0x7f070206;
        public static final int tvSave=0x7f070207;
        public static final int txt=0x7f0700df;
        public static final int txt_send=0x7f07017d;
        public static final int txt_title=0x7f070106;
        public static final int uid=0x7f070164;
        public static final int uploadButton=0x7f07014f;
        public static final int userName=0x7f0700b7;
        public static final int view=0x7f0700b2;
        public static final int viewpage=0x7f070186;
        public static final int webview=0x7f070065;
        public static final int wheel1_1=0x7f070196;
        public static final int wheel2_1=0x7f070199;
        public static final int wheel2_2=0x7f07019a;
        public static final int wheel3_1=0x7f07019b;
        public static final int wheel3_2=0x7f07019c;
        public static final int wheel3_3=0x7f07019d;
        public static final int wheel5_4=0x7f07019f;
        public static final int wheel5_5=0x7f0701a0;
        public static final int widget28=0x7f07016b;
        public static final int xlistview_footer_content=0x7f0701a1;
        public static final int xlistview_footer_hint_textview=0x7f0701a4;
        public static final int xlistview_footer_progressbar=0x7f0701a2;
        public static final int xlistview_footer_progressbarTxt=0x7f0701a3;
        public static final int xlistview_header_arrow=0x7f0701a8;
        public static final int xlistview_header_content=0x7f0701a5;
        public static final int xlistview_header_hint_textview=0x7f0701a7;
        public static final int xlistview_header_progressbar=0x7f0701a9;
        public static final int xlistview_header_text=0x7f0701a6;
        public static final int xuehao=0x7f07018f;
        public static final int xueyuan=0x7f07011b;
        public static final int youxiang=0x7f070193;
        public static final int zhuanye=0x7f070190;
        public static final int zwsj=0x7f07015b;
        public static final int zwsj_icon=0x7f07015c;
        public static final int zwsj_text=0x7f07015d;
        public static final int detailview;
        public static final int tv;
        public static final int lis;
        public static final int item1;
        public static final int item2;
        public static final int item3;
        public static final int item4;
        public static final int listView=0x7f07001e;

        static {
            detailview=0x7f070085;
            item1=0x7f070088;
            item2=0x7f07008b;
            item3=0x7f070089;
            item4=0x7f07008a;
            lis=0x7f070087;
            tv=0x7f070086;
        }
    }

    public static final class layout {
        public static final int app_exam;
        public static final int app_exam_date;
        public static final int app_exam_item;
        public static final int core_animtab=0x7f030096;
        public static final int core_button_loading=0x7f030097;
        public static final int core_cutimage=0x7f030098;
        public static final int core_detail=0x7f030099;
        public static final int core_dialog_alerm=0x7f03009a;
        public static final int core_dialog_alermput=0x7f03009b;
        public static final int core_dialog_alert=0x7f03009c;
        public static final int core_dialog_check=0x7f03009d;
        public static final int core_dialog_check_item=0x7f03009e;
        public static final int core_dialog_input=0x7f03009f;
        public static final int core_dialog_radio=0x7f0300a0;
        public static final int core_dialog_radio_item=0x7f0300a1;
        public static final int core_dialog_tip=0x7f0300a2;
        public static final int core_dialog_title=0x7f0300a3;
        public static final int core_error=0x7f0300a4;
        public static final int core_fail=0x7f0300a5;
        public static final int core_imageitem=0x7f0300a6;
        public static final int core_listview=0x7f0300a7;
        public static final int core_listview_nodevider=0x7f0300a8;
        public static final int core_loading=0x7f0300a9;
        public static final int core_login=0x7f0300aa;
        public static final int core_map=0x7f0300ab;
        public static final int core_map_popview=0x7f0300ac;
        public static final int core_mylistview=0x7f0300ad;
        public static final int core_photo_dialog=0x7f0300ae;
        public static final int core_plistview=0x7f0300af;
        public static final int core_popupwindow_item=0x7f0300b0;
        public static final int core_popupwindow_list=0x7f0300b1;
        public static final int core_progress=0x7f0300b2;
        public static final int core_pushlistview=0x7f0300b3;
        public static final int core_refresh_footer=0x7f0300b4;
        public static final int core_refresh_header=0x7f0300b5;
        public static final int core_search=0x7f0300b6;
        public static final int core_search_memory=0x7f0300b7;
        public static final int core_search_pw=0x7f0300b8;
        public static final int core_search_pw_item=0x7f0300b9;
        public static final int core_send=0x7f0300ba;
        public static final int core_showimage=0x7f0300bb;
        public static final int core_simpletab=0x7f0300bc;
        public static final int core_slide=0x7f0300bd;
        public static final int core_slidetab=0x7f0300be;
        public static final int core_spinner=0x7f0300bf;
        public static final int core_title_back=0x7f0300c1;
        public static final int core_title_refresh=0x7f0300c2;
        public static final int core_toast=0x7f0300c3;
        public static final int core_uploadimage=0x7f0300c4;
        public static final int core_userinfo=0x7f0300c5;
        public static final int core_userinfo_mobile=0x7f0300c6;
        public static final int core_userinfo_photo=0x7f0300c7;
        public static final int core_userinfo_photo_new=0x7f0300c8;
        public static final int core_webview=0x7f0300c9;
        public static final int core_wheel_1=0x7f0300ca;
        public static final int core_wheel_2=0x7f0300cb;
        public static final int core_wheel_3=0x7f0300cc;
        public static final int core_wheel_5=0x7f0300cd;
        public static final int core_xlistview=0x7f0300ce;
        public static final int core_xlistview_footer=0x7f0300cf;
        public static final int core_xlistview_header=0x7f0300d0;
        public static final int dialog_file_list=0x7f0300d5;
        public static final int dialog_file_list_item=0x7f0300d6;
        public static final int dialog_footer=0x7f0300d7;
        public static final int dialog_header=0x7f0300d8;
        public static final int dialog_main=0x7f0300d9;
        public static final int dialog_waiting=0x7f0300da;
        public static final int emptylist=0x7f0300db;
        public static final int item_select_dialog=0x7f0300e2;
        public static final int lock_activity=0x7f0300e3;
        public static final int mp_setting_applock_check=0x7f0300fa;
        public static final int mp_setting_applock_item=0x7f0300fb;
        public static final int mp_setting_applock_reset=0x7f0300fc;
        public static final int select_dialog_layout=0x7f03012d;
        public static final int slidemenu_center_layout=0x7f03012e;
        public static final int slidemenu_main=0x7f03012f;

        static {
            app_exam=0x7f030020;
            app_exam_date=0x7f030021;
            app_exam_item=0x7f030022;
        }
    }

    public static final class raw {
        public static final int androidpn=0x7f060000;
        public static final int naoling=0x7f060001;
        public static final int wheel=0x7f060002;
    }

    
    public static final class string {
        public static final int exam_title;
        public static final int exam_subtitle=0x7f0a012e;
        public static final int exam_teacer;
        public static final int exam_place;
        
        public static final int app_name=0x7f0a0007;
        public static final int desc_more=0x7f0a0044;
        public static final int download_path=0x7f0a003c;
        public static final int download_tip=0x7f0a003a;
        public static final int download_wifi=0x7f0a003b;
        public static final int getUser_fail=0x7f0a0034;
        public static final int lock_empty=0x7f0a003f;
        public static final int lock_error=0x7f0a003e;
        public static final int lock_input=0x7f0a003d;
        public static final int lock_lost_error=0x7f0a0043;
        public static final int lock_lost_pass=0x7f0a0042;
        public static final int lock_reset_ready=0x7f0a0041;
        public static final int lock_reset_success=0x7f0a0040;
        public static final int lock_short=0x7f0a001d;
        public static final int login=0x7f0a002d;
        public static final int login_error=0x7f0a0025;
        public static final int login_fail=0x7f0a0024;
        public static final int loginauto_fail=0x7f0a002f;
        public static final int logining=0x7f0a002e;
        public static final int net_fail=0x7f0a0030;
        public static final int net_no=0x7f0a0031;
        public static final int newUser=0x7f0a002b;
        public static final int nodata=0x7f0a0023;
        public static final int nullInputLabel=0x7f0a002a;
        public static final int server_error=0x7f0a0019;
        public static final int server_fail=0x7f0a001c;
        public static final int share=0x7f0a001f;
        public static final int share_net=0x7f0a0021;
        public static final int share_null=0x7f0a0020;
        public static final int showpsw=0x7f0a002c;
        public static final int tipnull=0x7f0a0022;
        public static final int cancel_button_label=0x7f0a0000;
        public static final int choose_button_label=0x7f0a0001;
        public static final int default_dir=0x7f0a0002;
        public static final int error_dir_access=0x7f0a0005;
        public static final int label_parent_dir=0x7f0a0006;
        public static final int label_parent_directory=0x7f0a0003;
        public static final int last_edit=0x7f0a0004;
        public static final int back=0x7f0a000c;
        public static final int cancle=0x7f0a000b;
        public static final int dialog_tips=0x7f0a0009;
        public static final int ok=0x7f0a000a;
        public static final int spinner_tip=0x7f0a0008;
        public static final int loading=0x7f0a000d;
        public static final int reloading=0x7f0a000e;
        public static final int searchMenu=0x7f0a000f;
        public static final int searchLabel=0x7f0a0010;
        public static final int query=0x7f0a0011;
        public static final int searchHint=0x7f0a0012;
        public static final int shureExit=0x7f0a0013;
        public static final int xlistview_header_hint_normal=0x7f0a0014;
        public static final int xlistview_header_hint_ready=0x7f0a0015;
        public static final int xlistview_header_hint_loading=0x7f0a0016;
        public static final int xlistview_footer_hint_normal=0x7f0a0017;
        public static final int xlistview_footer_hint_ready=0x7f0a0018;
        public static final int save_ok=0x7f0a001a;
        public static final int save_fail=0x7f0a001b;
        public static final int reload=0x7f0a001e;
        public static final int strInputAccHint=0x7f0a0026;
        public static final int strInputPswHint=0x7f0a0027;
        public static final int strAccInputLabel=0x7f0a0028;
        public static final int strPswInputLabel=0x7f0a0029;
        public static final int rootUrl=0x7f0a0032;
        public static final int userinfo=0x7f0a0033;
        public static final int userinfo_nick=0x7f0a0035;
        public static final int userinfo_email=0x7f0a0036;
        public static final int userinfo_tel=0x7f0a0037;
        public static final int userinfo_birthday=0x7f0a0038;
        public static final int userinfo_qq=0x7f0a0039;
        public static final int uncaught_exception_exit_tip=0x7f0a0045;

        static {
            exam_place=0x7f0a012f;
            exam_teacer=0x7f0a0130;
            exam_title=0x7f0a012d;
        }
    }

    public static final class style {
        public static final int AppBaseTheme=0x7f0b0000;
        public static final int AppTheme=0x7f0b0001;
        public static final int setting_userinfo_tip=0x7f0b0002;
        public static final int menulist=0x7f0b0003;
        public static final int setting_userinfo_txt=0x7f0b0004;
        public static final int setting_userinfo_title=0x7f0b0005;
        public static final int wheel_title=0x7f0b0006;
        public static final int marquee=0x7f0b0007;
        public static final int login_title_txt=0x7f0b0008;
        public static final int login_title_txt1=0x7f0b0009;
        public static final int title_txt=0x7f0b000a;
        public static final int but_dialog=0x7f0b000b;
        public static final int but_right=0x7f0b000c;
        public static final int but_back=0x7f0b000d;
        public static final int mylist=0x7f0b000e;
        public static final int MyDialog=0x7f0b000f;
        public static final int HoloLightDialog=0x7f0b0010;
        public static final int translucentDialog=0x7f0b0011;
        public static final int txt=0x7f0b0012;
        public static final int txt_button=0x7f0b0013;
        public static final int cancel_button=0x7f0b0014;
        public static final int ok_button=0x7f0b0015;
        public static final int edittext_style=0x7f0b0016;
        public static final int txt_tip=0x7f0b0017;
        public static final int AnimBottom=0x7f0b0018;
        public static final int MyDialogStyleBottom=0x7f0b0019;
        public static final int ProgressBar=0x7f0b001a;
        public static final int progressDialog=0x7f0b001b;
    }

    public static final class styleable {
        public static final int[] FilePickerPreference = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006
        };
        /**
         * <p>This symbol is the offset where the {@link R.attr#selection_mode}
         * attribute's value can be found in the {@link #FilePickerPreference} array.
         */
        public static final int FilePickerPreference_selection_mode = 0;
        /**
         * <p>This symbol is the offset where the {@link R.attr#selection_type}
         * attribute's value can be found in the {@link #FilePickerPreference} array.
         */
        public static final int FilePickerPreference_selection_type = 1;
        /**
         * <p>This symbol is the offset where the {@link R.attr#root_dir}
         * attribute's value can be found in the {@link #FilePickerPreference} array.
         */
        public static final int FilePickerPreference_root_dir = 2;
        /**
         * <p>This symbol is the offset where the {@link R.attr#error_dir}
         * attribute's value can be found in the {@link #FilePickerPreference} array.
         */
        public static final int FilePickerPreference_error_dir = 3;
        /**
         * <p>This symbol is the offset where the {@link R.attr#offset_dir}
         * attribute's value can be found in the {@link #FilePickerPreference} array.
         */
        public static final int FilePickerPreference_offset_dir = 4;
        /**
         * <p>This symbol is the offset where the {@link R.attr#extensions}
         * attribute's value can be found in the {@link #FilePickerPreference} array.
         */
        public static final int FilePickerPreference_extensions = 5;
        /**
         * <p>This symbol is the offset where the {@link R.attr#title_text}
         * attribute's value can be found in the {@link #FilePickerPreference} array.
         */
        public static final int FilePickerPreference_title_text = 6;
        public static final int[] FlowIndicator = {
            0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010,
            0x7f010011, 0x7f010012
        };
        public static final int FlowIndicator_point_radius = 5;
        public static final int FlowIndicator_count = 0;
        public static final int FlowIndicator_space = 1;
        public static final int FlowIndicator_point_size = 2;
        public static final int FlowIndicator_point_seleted_color = 3;
        public static final int FlowIndicator_point_normal_color = 4;
        public static final int[] PullToRefresh = {
            0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016
        };
        public static final int PullToRefresh_adapterViewBackground = 0;
        public static final int PullToRefresh_headerBackground = 1;
        public static final int PullToRefresh_headerTextColor = 2;
        public static final int PullToRefresh_mode = 3;
        public static final int[] RoundAngleImageView = {
            0x7f01000b, 0x7f01000c
        };
        public static final int RoundAngleImageView_roundHeight = 1;
        public static final int RoundAngleImageView_roundWidth = 0;
        public static final int[] RoundProgress = {
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a
        };
        public static final int RoundProgress_progress = 0;
        public static final int RoundProgress_max = 1;
        public static final int RoundProgress_progressDrawable = 2;
        public static final int RoundProgress_track = 3;
        public static final int[] SlidingMenu = {
            0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
            0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e,
            0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022,
            0x7f010023, 0x7f010024
        };
        public static final int SlidingMenu_modee = 0;
        public static final int SlidingMenu_viewAbove = 1;
        public static final int SlidingMenu_viewBehind = 2;
        public static final int SlidingMenu_behindOffset = 3;
        public static final int SlidingMenu_behindWidth = 4;
        public static final int SlidingMenu_behindScrollScale = 5;
        public static final int SlidingMenu_touchModeAbove = 6;
        public static final int SlidingMenu_touchModeBehind = 7;
        public static final int SlidingMenu_shadowDrawable = 8;
        public static final int SlidingMenu_shadowWidth = 9;
        public static final int SlidingMenu_fadeEnabled = 10;
        public static final int SlidingMenu_fadeDegree = 11;
        public static final int SlidingMenu_selectorEnabled = 12;
        public static final int SlidingMenu_selectorDrawable = 13;
        public static final int[] ViewPagerIndicator = {
            0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028,
            0x7f010029, 0x7f01002a
        };
        /**
         * <p>This symbol is the offset where the {@link R.attr#vpiCirclePageIndicatorStyle}
         * attribute's value can be found in the {@link #ViewPagerIndicator} array.
         */
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        /**
         * <p>This symbol is the offset where the {@link R.attr#vpiIconPageIndicatorStyle}
         * attribute's value can be found in the {@link #ViewPagerIndicator} array.
         */
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        /**
         * <p>This symbol is the offset where the {@link R.attr#vpiLinePageIndicatorStyle}
         * attribute's value can be found in the {@link #ViewPagerIndicator} array.
         */
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        /**
         * <p>This symbol is the offset where the {@link R.attr#vpiTabPageIndicatorStyle}
         * attribute's value can be found in the {@link #ViewPagerIndicator} array.
         */
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
        /**
         * <p>This symbol is the offset where the {@link R.attr#vpiTitlePageIndicatorStyle}
         * attribute's value can be found in the {@link #ViewPagerIndicator} array.
         */
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
        /**
         * <p>This symbol is the offset where the {@link R.attr#vpiUnderlinePageIndicatorStyle}
         * attribute's value can be found in the {@link #ViewPagerIndicator} array.
         */
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
        public static final int[] roundedimageview = {
            0x7f01002f, 0x7f010030, 0x7f010031
        };
        public static final int roundedimageview_border_thickness = 0;
        public static final int roundedimageview_border_inside_color = 1;
        public static final int roundedimageview_border_outside_color = 2;
    }

    public static final class xml {
        public static final int searchable=0x7f050001;
    }
}
