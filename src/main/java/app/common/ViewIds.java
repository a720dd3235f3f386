/*
 * Holds 905 int constants, one per name, with values that run without gaps from 0x7f080000 to
 * 0x7f080388 in the order the names appear. The names are listed in character-code order, so each
 * value is 0x7f080000 plus that name's zero-based position in the list. The final class has no
 * methods and no fields beyond these, and it declares no constructor, so Java supplies a public
 * no-argument one whose instances hold nothing. Each field is a static final int set from a
 * literal, so the Java compiler copies the number into every class that reads it. Callers built
 * against one set of values keep those numbers until they are recompiled.
 */
package app.common;

/**
 * 视图资源 ID。
 */
public final class ViewIds {
    /**
     * First entry, at position 0, so its value is the base 0x7f080000 itself (2131230720 in
     * decimal). ALT, CTRL, FUNCTION, META, SHIFT and SYM lead the list because capital letters
     * (0x41 to 0x5A) have lower character codes than lowercase letters (0x61 to 0x7A).
     */
    public static final int ALT = 0x7f080000;
    /**
     * The top byte 0x7f leaves the int sign bit clear, so each value is positive. Signed
     * comparisons therefore order these constants the same way as their hex literals: CTRL at
     * 0x7f080001 compares greater than ALT.
     */
    public static final int CTRL = 0x7f080001;
    /**
     * These are static final ints set from literals, which makes them constant expressions, so
     * they can serve as switch case labels. Two labels in one switch must differ, and the
     * one-value-per-position numbering keeps them distinct.
     */
    public static final int FUNCTION = 0x7f080002;
    public static final int META = 0x7f080003;
    public static final int SHIFT = 0x7f080004;
    public static final int SYM = 0x7f080005;
    /**
     * VerificationLine stays in the capitalised block because its first letter is uppercase: 'V'
     * follows the 'S' of SYM, and both come before 'a'. Its value 0x7f080006 is the base plus 6.
     * With a lowercase first letter the name would sort far further down, and every entry in
     * between would shift.
     */
    public static final int VerificationLine = 0x7f080006;
    /**
     * The first name that starts with a lowercase letter takes position 7, hence 0x7f080007.
     */
    public static final int accessibility_action_clickable_span = 0x7f080007;
    /**
     * The numbered accessibility_custom_action_N names are ordered as text, not as numbers, so _0
     * and _1 are followed by _10 to _19 before _2 appears. A suffix therefore cannot be added to
     * the value of _0 to find another entry: _0 is 0x7f080008, but _2 is 0x7f080014, twelve
     * positions later, and _3 is 0x7f08001f.
     */
    public static final int accessibility_custom_action_0 = 0x7f080008;
    public static final int accessibility_custom_action_1 = 0x7f080009;
    /**
     * _10 sits at position 10 (0x0a) only because of where the run happens to start. _11 through
     * _19 keep that match at 11 to 19, and then _2 breaks it at position 20.
     */
    public static final int accessibility_custom_action_10 = 0x7f08000a;
    public static final int accessibility_custom_action_11 = 0x7f08000b;
    public static final int accessibility_custom_action_12 = 0x7f08000c;
    public static final int accessibility_custom_action_13 = 0x7f08000d;
    public static final int accessibility_custom_action_14 = 0x7f08000e;
    public static final int accessibility_custom_action_15 = 0x7f08000f;
    public static final int accessibility_custom_action_16 = 0x7f080010;
    public static final int accessibility_custom_action_17 = 0x7f080011;
    public static final int accessibility_custom_action_18 = 0x7f080012;
    public static final int accessibility_custom_action_19 = 0x7f080013;
    /**
     * _2 lands at position 20 (0x14) because the ten _1x names sort ahead of it. In the same way,
     * _20 to _29 fill positions 21 to 30 before _3 takes 31 (0x1f).
     */
    public static final int accessibility_custom_action_2 = 0x7f080014;
    public static final int accessibility_custom_action_20 = 0x7f080015;
    public static final int accessibility_custom_action_21 = 0x7f080016;
    public static final int accessibility_custom_action_22 = 0x7f080017;
    public static final int accessibility_custom_action_23 = 0x7f080018;
    public static final int accessibility_custom_action_24 = 0x7f080019;
    public static final int accessibility_custom_action_25 = 0x7f08001a;
    public static final int accessibility_custom_action_26 = 0x7f08001b;
    public static final int accessibility_custom_action_27 = 0x7f08001c;
    public static final int accessibility_custom_action_28 = 0x7f08001d;
    public static final int accessibility_custom_action_29 = 0x7f08001e;
    public static final int accessibility_custom_action_3 = 0x7f08001f;
    public static final int accessibility_custom_action_30 = 0x7f080020;
    public static final int accessibility_custom_action_31 = 0x7f080021;
    /**
     * _4 lands at 0x22 (34) because only _30 and _31 sit between _3 and _4, at 32 and 33. From _4
     * to _9 the values again run one apart, ending with _9 at 0x27 (39).
     */
    public static final int accessibility_custom_action_4 = 0x7f080022;
    public static final int accessibility_custom_action_5 = 0x7f080023;
    public static final int accessibility_custom_action_6 = 0x7f080024;
    public static final int accessibility_custom_action_7 = 0x7f080025;
    public static final int accessibility_custom_action_8 = 0x7f080026;
    public static final int accessibility_custom_action_9 = 0x7f080027;
    /**
     * A name that is a prefix of others sorts first, so action (0x28) comes before action0. The
     * digit '0' (0x30) has a lower code than '_' (0x5F), which puts action0 at 0x29, ahead of
     * action_bar at 0x2a.
     */
    public static final int action = 0x7f080028;
    public static final int action0 = 0x7f080029;
    public static final int action_bar = 0x7f08002a;
    public static final int action_bar_activity_content = 0x7f08002b;
    public static final int action_bar_container = 0x7f08002c;
    public static final int action_bar_root = 0x7f08002d;
    public static final int action_bar_spinner = 0x7f08002e;
    public static final int action_bar_subtitle = 0x7f08002f;
    public static final int action_bar_title = 0x7f080030;
    public static final int action_container = 0x7f080031;
    public static final int action_context_bar = 0x7f080032;
    public static final int action_divider = 0x7f080033;
    public static final int action_image = 0x7f080034;
    public static final int action_menu_divider = 0x7f080035;
    public static final int action_menu_presenter = 0x7f080036;
    public static final int action_mode_bar = 0x7f080037;
    public static final int action_mode_bar_stub = 0x7f080038;
    public static final int action_mode_close_button = 0x7f080039;
    public static final int action_text = 0x7f08003a;
    /**
     * actionbarLayoutId follows action_text rather than sitting next to action, because '_' (0x5F)
     * is below 'b' (0x62). The 17 action_ names all come first, which leaves this entry at 0x3b
     * (59).
     */
    public static final int actionbarLayoutId = 0x7f08003b;
    public static final int actions = 0x7f08003c;
    public static final int activity_chooser_view_content = 0x7f08003d;
    /**
     * add (0x3e) comes before add_error, add_img and add_violate, which fill 0x3f to 0x41, because
     * a bare prefix sorts ahead of longer names that begin with it.
     */
    public static final int add = 0x7f08003e;
    public static final int add_error = 0x7f08003f;
    public static final int add_img = 0x7f080040;
    public static final int add_violate = 0x7f080041;
    public static final int alertTitle = 0x7f080042;
    public static final int all = 0x7f080043;
    public static final int allsize_textview = 0x7f080044;
    public static final int always = 0x7f080045;
    public static final int approve = 0x7f080046;
    public static final int appsize_textview = 0x7f080047;
    public static final int arrow = 0x7f080048;
    public static final int arrowView = 0x7f080049;
    public static final int async = 0x7f08004a;
    public static final int auto = 0x7f08004b;
    public static final int backId = 0x7f08004c;
    public static final int barrier = 0x7f08004d;
    public static final int baseline = 0x7f08004e;
    public static final int beginning = 0x7f08004f;
    public static final int big_pic = 0x7f080050;
    public static final int blocking = 0x7f080051;
    public static final int bottom = 0x7f080052;
    public static final int bottomView = 0x7f080053;
    public static final int bottom_btn = 0x7f080054;
    public static final int bottom_layout = 0x7f080055;
    /**
     * Names for similar controls are separate constants with distinct values: btnCancel is 0x56,
     * cancel is 0x63 and btn_canel is 0x5d. They are not interchangeable in equality tests or case
     * labels.
     */
    public static final int btnCancel = 0x7f080056;
    public static final int btnDel = 0x7f080057;
    /**
     * btnOk (0x58) and btn_ok (0x5e) are two different constants. An equality test against the
     * wrong one is simply false, and since both are valid ints the compiler gives no warning.
     */
    public static final int btnOk = 0x7f080058;
    public static final int btnOver = 0x7f080059;
    public static final int btnSubmit = 0x7f08005a;
    /**
     * btnSwitchUser sorts before btn_back because 'S' (0x53) is below '_' (0x5F). For the same
     * reason, the btn names with a capital letter after btn (btnCancel to btnSwitchUser) all come
     * before the btn_ names.
     */
    public static final int btnSwitchUser = 0x7f08005b;
    public static final int btn_back = 0x7f08005c;
    public static final int btn_canel = 0x7f08005d;
    public static final int btn_ok = 0x7f08005e;
    public static final int buttonPanel = 0x7f08005f;
    public static final int calendar_date = 0x7f080060;
    public static final int calendar_view = 0x7f080061;
    public static final int camera = 0x7f080062;
    public static final int cancel = 0x7f080063;
    public static final int cancel_action = 0x7f080064;
    public static final int cancel_bg = 0x7f080065;
    public static final int cancel_imageview = 0x7f080066;
    public static final int category_btn = 0x7f080067;
    /**
     * cbSelectAll (0x68) and cbUserCheck (0x69) fall between category_btn and center. In the
     * second letter, 'a' of category is below 'b', and 'b' is below 'e' of center.
     */
    public static final int cbSelectAll = 0x7f080068;
    public static final int cbUserCheck = 0x7f080069;
    public static final int center = 0x7f08006a;
    public static final int centerCrop = 0x7f08006b;
    public static final int centerInside = 0x7f08006c;
    public static final int center_horizontal = 0x7f08006d;
    public static final int center_vertical = 0x7f08006e;
    public static final int chains = 0x7f08006f;
    public static final int chart_percent = 0x7f080070;
    public static final int chart_title = 0x7f080071;
    public static final int chart_view = 0x7f080072;
    public static final int check = 0x7f080073;
    public static final int check_examine_list = 0x7f080074;
    public static final int checkbox = 0x7f080075;
    public static final int checkmark = 0x7f080076;
    public static final int children_list = 0x7f080077;
    public static final int choice_company_layout = 0x7f080078;
    public static final int choice_img = 0x7f080079;
    public static final int choice_name = 0x7f08007a;
    public static final int chronometer = 0x7f08007b;
    public static final int circular = 0x7f08007c;
    /**
     * The cl names with a capital third letter fill 0x7d to 0x84 and precede clear_signature,
     * because capitals such as 'B' and 'V' have lower codes than 'e'.
     */
    public static final int clBottom = 0x7f08007d;
    public static final int clCheckType = 0x7f08007e;
    public static final int clCheckUser = 0x7f08007f;
    public static final int clEntry = 0x7f080080;
    public static final int clModifyUser = 0x7f080081;
    public static final int clNotInvoice = 0x7f080082;
    public static final int clReplyUser = 0x7f080083;
    public static final int clVerificationUser = 0x7f080084;
    public static final int clear_signature = 0x7f080085;
    public static final int clip_horizontal = 0x7f080086;
    public static final int clip_vertical = 0x7f080087;
    public static final int close = 0x7f080088;
    public static final int collapseActionView = 0x7f080089;
    public static final int color = 0x7f08008a;
    public static final int column = 0x7f08008b;
    public static final int column_reverse = 0x7f08008c;
    public static final int come_back = 0x7f08008d;
    public static final int commit = 0x7f08008e;
    public static final int common_list = 0x7f08008f;
    public static final int company = 0x7f080090;
    public static final int company_belong_line = 0x7f080091;
    public static final int company_check = 0x7f080092;
    public static final int company_name = 0x7f080093;
    public static final int company_title = 0x7f080094;
    public static final int company_work_line = 0x7f080095;
    public static final int confirm = 0x7f080096;
    public static final int consent = 0x7f080097;
    public static final int content = 0x7f080098;
    public static final int contentPanel = 0x7f080099;
    public static final int content_layout = 0x7f08009a;
    public static final int content_textview = 0x7f08009b;
    public static final int content_view = 0x7f08009c;
    public static final int copy_right = 0x7f08009d;
    public static final int cover = 0x7f08009e;
    public static final int create = 0x7f08009f;
    public static final int createApproverLine = 0x7f0800a0;
    public static final int createCountLine = 0x7f0800a1;
    public static final int create_address = 0x7f0800a2;
    public static final int create_code = 0x7f0800a3;
    public static final int create_code_layout = 0x7f0800a4;
    public static final int create_company = 0x7f0800a5;
    public static final int create_company_select = 0x7f0800a6;
    public static final int create_company_title = 0x7f0800a7;
    public static final int create_company_work = 0x7f0800a8;
    public static final int create_company_work_select = 0x7f0800a9;
    public static final int create_company_work_title = 0x7f0800aa;
    public static final int create_modify_content = 0x7f0800ab;
    public static final int create_time = 0x7f0800ac;
    public static final int create_time_select = 0x7f0800ad;
    public static final int create_title = 0x7f0800ae;
    public static final int custom = 0x7f0800af;
    public static final int customPanel = 0x7f0800b0;
    public static final int data_list = 0x7f0800b1;
    public static final int date = 0x7f0800b2;
    public static final int date_layout = 0x7f0800b3;
    public static final int dateselect = 0x7f0800b4;
    public static final int days = 0x7f0800b5;
    public static final int deadline = 0x7f0800b6;
    public static final int decor_content_parent = 0x7f0800b7;
    public static final int default_activity_button = 0x7f0800b8;
    public static final int delete = 0x7f0800b9;
    public static final int detail_code = 0x7f0800ba;
    public static final int detail_content = 0x7f0800bb;
    public static final int detail_site = 0x7f0800bc;
    public static final int detail_time = 0x7f0800bd;
    public static final int detail_title = 0x7f0800be;
    /**
     * To turn a value back into a position, subtract the base: 0x7f0800bf minus 0x7f080000 is
     * 0xbf, or 191, so dialog is the 192nd entry. dialog_button and dialog_view_line follow at 192
     * and 193.
     */
    public static final int dialog = 0x7f0800bf;
    public static final int dialog_button = 0x7f0800c0;
    public static final int dialog_view_line = 0x7f0800c1;
    public static final int dimensions = 0x7f0800c2;
    public static final int direct = 0x7f0800c3;
    public static final int disableHome = 0x7f0800c4;
    public static final int divide = 0x7f0800c5;
    public static final int divider = 0x7f0800c6;
    public static final int down_file_img = 0x7f0800c7;
    public static final int download_fail = 0x7f0800c8;
    public static final int download_file = 0x7f0800c9;
    public static final int download_info_progress = 0x7f0800ca;
    public static final int drawer_layout = 0x7f0800cb;
    public static final int dynamic = 0x7f0800cc;
    public static final int edit_query = 0x7f0800cd;
    public static final int edit_title = 0x7f0800ce;
    public static final int empty_retry_view = 0x7f0800cf;
    public static final int empty_view = 0x7f0800d0;
    public static final int end = 0x7f0800d1;
    public static final int end_padder = 0x7f0800d2;
    public static final int error_retry_view = 0x7f0800d3;
    public static final int error_view = 0x7f0800d4;
    public static final int error_view_tv = 0x7f0800d5;
    /**
     * etAccount opens a run of 16 et names, from 0xd6 to 0xe5. They sort after the error_ names
     * because the second letter 't' (0x74) is above 'r' (0x72).
     */
    public static final int etAccount = 0x7f0800d6;
    public static final int etAccountPassword = 0x7f0800d7;
    public static final int etCheckAccording = 0x7f0800d8;
    public static final int etCheckDescribe = 0x7f0800d9;
    public static final int etCheckLocation = 0x7f0800da;
    public static final int etCheckMethod = 0x7f0800db;
    public static final int etCheckScope = 0x7f0800dc;
    public static final int etCheckSite = 0x7f0800dd;
    public static final int etCodeNo = 0x7f0800de;
    public static final int etContent = 0x7f0800df;
    public static final int etDescribeTitle = 0x7f0800e0;
    public static final int etFeedbackContent = 0x7f0800e1;
    public static final int etModifyDescribe = 0x7f0800e2;
    public static final int etProjectName = 0x7f0800e3;
    public static final int etReason = 0x7f0800e4;
    public static final int etUserSearch = 0x7f0800e5;
    public static final int expand_activities_button = 0x7f0800e6;
    public static final int expanded_menu = 0x7f0800e7;
    public static final int expansion_children = 0x7f0800e8;
    public static final int expansion_children_img = 0x7f0800e9;
    public static final int expansion_children_layout = 0x7f0800ea;
    /**
     * fee, feeNotInvoice and fee_lower show the three tiers of ordering: the bare prefix first,
     * then a capital letter (0x4E), then the underscore (0x5F). Their values are 0xeb, 0xec and
     * 0xed.
     */
    public static final int fee = 0x7f0800eb;
    public static final int feeNotInvoice = 0x7f0800ec;
    public static final int fee_lower = 0x7f0800ed;
    public static final int fee_max = 0x7f0800ee;
    public static final int fee_min = 0x7f0800ef;
    public static final int fee_title = 0x7f0800f0;
    public static final int fee_up = 0x7f0800f1;
    public static final int file_check = 0x7f0800f2;
    public static final int file_del = 0x7f0800f3;
    public static final int file_fragment = 0x7f0800f4;
    public static final int file_img = 0x7f0800f5;
    public static final int file_name = 0x7f0800f6;
    public static final int file_open = 0x7f0800f7;
    public static final int file_path_name = 0x7f0800f8;
    public static final int file_select = 0x7f0800f9;
    public static final int fill = 0x7f0800fa;
    public static final int fill_horizontal = 0x7f0800fb;
    public static final int fill_vertical = 0x7f0800fc;
    public static final int finish = 0x7f0800fd;
    public static final int first = 0x7f0800fe;
    /**
     * fitBottomStart through fitXY (0xff to 0x103) are ordered by the capitals B, C, E, S and X.
     * The run crosses from 0x7f0800ff to 0x7f080100 with no gap: the carry goes into the low 16
     * bits only and leaves the shared upper half 0x7f08 unchanged.
     */
    public static final int fitBottomStart = 0x7f0800ff;
    public static final int fitCenter = 0x7f080100;
    public static final int fitEnd = 0x7f080101;
    public static final int fitStart = 0x7f080102;
    public static final int fitXY = 0x7f080103;
    /**
     * flFragment (0x104) comes before flex_end because 'F' (0x46) is below 'e' (0x65).
     */
    public static final int flFragment = 0x7f080104;
    public static final int flex_end = 0x7f080105;
    public static final int flex_start = 0x7f080106;
    public static final int focusCrop = 0x7f080107;
    public static final int fold_arrow = 0x7f080108;
    public static final int fold_layout = 0x7f080109;
    public static final int folder_arrow = 0x7f08010a;
    public static final int folder_file_content = 0x7f08010b;
    public static final int folder_img = 0x7f08010c;
    public static final int folder_name = 0x7f08010d;
    public static final int folder_progress = 0x7f08010e;
    public static final int footer = 0x7f08010f;
    public static final int forever = 0x7f080110;
    public static final int fragment_content = 0x7f080111;
    public static final int fullWebView = 0x7f080112;
    public static final int gone = 0x7f080113;
    public static final int grid = 0x7f080114;
    public static final int groupApprover = 0x7f080115;
    public static final int groupMeCreate = 0x7f080116;
    public static final int group_divider = 0x7f080117;
    public static final int groups = 0x7f080118;
    public static final int guideline = 0x7f080119;
    public static final int head = 0x7f08011a;
    public static final int head_layout = 0x7f08011b;
    public static final int hms_message_text = 0x7f08011c;
    public static final int hms_progress_bar = 0x7f08011d;
    public static final int hms_progress_text = 0x7f08011e;
    public static final int home = 0x7f08011f;
    public static final int homeAsUp = 0x7f080120;
    public static final int home_page_count = 0x7f080121;
    public static final int home_page_icon = 0x7f080122;
    public static final int home_page_name = 0x7f080123;
    public static final int horizontal = 0x7f080124;
    public static final int hour = 0x7f080125;
    public static final int icArrow = 0x7f080126;
    public static final int icon = 0x7f080127;
    public static final int icon_group = 0x7f080128;
    public static final int ifRoom = 0x7f080129;
    public static final int image = 0x7f08012a;
    public static final int image_choose = 0x7f08012b;
    public static final int image_choose_bottom = 0x7f08012c;
    public static final int image_down_layout = 0x7f08012d;
    public static final int image_grid = 0x7f08012e;
    /**
     * img1 (0x12f) comes before imgRichpushBtnBack because the digit '1' (0x31) is below 'R'
     * (0x52), and digits sort ahead of both cases of letters.
     */
    public static final int img1 = 0x7f08012f;
    public static final int imgRichpushBtnBack = 0x7f080130;
    public static final int imgView = 0x7f080131;
    public static final int img_content = 0x7f080132;
    public static final int img_splash_icon = 0x7f080133;
    public static final int immersion_fits_layout_overlap = 0x7f080134;
    public static final int immersion_navigation_bar_view = 0x7f080135;
    public static final int immersion_status_bar_view = 0x7f080136;
    public static final int indicator = 0x7f080137;
    public static final int info = 0x7f080138;
    public static final int info_company = 0x7f080139;
    public static final int info_company_offer = 0x7f08013a;
    public static final int info_content = 0x7f08013b;
    public static final int info_duty = 0x7f08013c;
    public static final int info_error_list = 0x7f08013d;
    public static final int info_health_state = 0x7f08013e;
    public static final int info_insurance = 0x7f08013f;
    public static final int info_password = 0x7f080140;
    public static final int info_study_date = 0x7f080141;
    public static final int info_title = 0x7f080142;
    public static final int info_title_img = 0x7f080143;
    public static final int info_title_name = 0x7f080144;
    public static final int info_type_work = 0x7f080145;
    public static final int info_violate_title = 0x7f080146;
    public static final int info_work_state = 0x7f080147;
    public static final int input = 0x7f080148;
    public static final int install = 0x7f080149;
    public static final int invisible = 0x7f08014a;
    public static final int invoice = 0x7f08014b;
    public static final int italic = 0x7f08014c;
    public static final int item_content = 0x7f08014d;
    public static final int item_list = 0x7f08014e;
    public static final int item_notice_check = 0x7f08014f;
    public static final int item_pic = 0x7f080150;
    public static final int item_pic_delete = 0x7f080151;
    public static final int item_safe_view_content = 0x7f080152;
    public static final int item_safe_view_title = 0x7f080153;
    public static final int item_team_select_add = 0x7f080154;
    public static final int item_team_select_all = 0x7f080155;
    public static final int item_team_title = 0x7f080156;
    public static final int item_title_check = 0x7f080157;
    public static final int item_touch_helper_previous_elevation = 0x7f080158;
    public static final int item_user_add_img = 0x7f080159;
    public static final int item_user_delete = 0x7f08015a;
    public static final int item_user_head = 0x7f08015b;
    public static final int item_user_list_tip = 0x7f08015c;
    public static final int item_user_list_title = 0x7f08015d;
    public static final int item_user_name = 0x7f08015e;
    /**
     * The 35 iv names with a capital after iv fill 0x15f to 0x181. iv_wage_icon follows them at
     * 0x182, again because capitals sort before '_'.
     */
    public static final int ivArrow = 0x7f08015f;
    public static final int ivCheck = 0x7f080160;
    public static final int ivCheckAdd = 0x7f080161;
    public static final int ivCheckApprove = 0x7f080162;
    public static final int ivCheckCreate = 0x7f080163;
    public static final int ivCheckEntryArrow = 0x7f080164;
    public static final int ivCheckGroup = 0x7f080165;
    public static final int ivCheckImage = 0x7f080166;
    public static final int ivCheckProject = 0x7f080167;
    public static final int ivCheckProjectAdd = 0x7f080168;
    public static final int ivCheckResponsibility = 0x7f080169;
    public static final int ivCheckReview = 0x7f08016a;
    public static final int ivCheckStatus = 0x7f08016b;
    public static final int ivCheckTimeArrow = 0x7f08016c;
    public static final int ivCheckUser = 0x7f08016d;
    public static final int ivChildArrow = 0x7f08016e;
    public static final int ivChildren = 0x7f08016f;
    public static final int ivCreateHead = 0x7f080170;
    public static final int ivCreateWorkCompany = 0x7f080171;
    public static final int ivDel = 0x7f080172;
    public static final int ivFeedback = 0x7f080173;
    public static final int ivFeedbackStatus = 0x7f080174;
    public static final int ivIcon = 0x7f080175;
    public static final int ivLookCheck = 0x7f080176;
    public static final int ivModifyTime = 0x7f080177;
    public static final int ivModifyUser = 0x7f080178;
    public static final int ivQuestionArrow = 0x7f080179;
    public static final int ivReplyUser = 0x7f08017a;
    public static final int ivSelectType = 0x7f08017b;
    public static final int ivSelectUnitArrow = 0x7f08017c;
    public static final int ivSignImg = 0x7f08017d;
    public static final int ivUserHead = 0x7f08017e;
    public static final int ivUserName = 0x7f08017f;
    public static final int ivVideo = 0x7f080180;
    public static final int ivVideoBg = 0x7f080181;
    public static final int iv_wage_icon = 0x7f080182;
    /**
     * left (0x183) follows iv_wage_icon because 'l' comes after 'i'. To keep the list gap-free,
     * adding a name that sorts anywhere above it would raise this value and every later one by
     * one. Classes compiled earlier keep the old inlined numbers, so they must be rebuilt together
     * with this class.
     */
    public static final int left = 0x7f080183;
    public static final int line = 0x7f080184;
    public static final int line1 = 0x7f080185;
    public static final int line2 = 0x7f080186;
    public static final int line3 = 0x7f080187;
    public static final int lineCenter = 0x7f080188;
    public static final int linear_buttons = 0x7f080189;
    public static final int linear_icons = 0x7f08018a;
    /**
     * list (0x18b) leads listMode, list_item and list_pager, which take 0x18c to 0x18e: first the
     * bare prefix, then the capital, then the underscore.
     */
    public static final int list = 0x7f08018b;
    public static final int listMode = 0x7f08018c;
    public static final int list_item = 0x7f08018d;
    public static final int list_pager = 0x7f08018e;
    public static final int llContent = 0x7f08018f;
    public static final int llModify = 0x7f080190;
    public static final int llModifyDate = 0x7f080191;
    public static final int llModifyGroup = 0x7f080192;
    public static final int llModifyUser = 0x7f080193;
    public static final int loading_view = 0x7f080194;
    public static final int loading_view_image = 0x7f080195;
    public static final int loading_width_layout = 0x7f080196;
    public static final int login = 0x7f080197;
    public static final int login_company_name = 0x7f080198;
    public static final int login_edit_view = 0x7f080199;
    public static final int login_name = 0x7f08019a;
    public static final int login_name_view = 0x7f08019b;
    public static final int login_password = 0x7f08019c;
    public static final int login_password_view = 0x7f08019d;
    public static final int login_src = 0x7f08019e;
    public static final int look_group_title = 0x7f08019f;
    public static final int lv_home_menu = 0x7f0801a0;
    public static final int lv_home_title = 0x7f0801a1;
    /**
     * The ly names run from lyBottomMenu to lyTitleLayout and end just before maker, because 'y'
     * (0x79) in the second letter is below 'a' only when compared with nothing longer; here it is
     * the first letter 'l' against 'm' that decides.
     */
    public static final int lyBottomMenu = 0x7f0801a2;
    public static final int lyCheckProject = 0x7f0801a3;
    public static final int lyChildren = 0x7f0801a4;
    public static final int lyChoiceUpload = 0x7f0801a5;
    public static final int lyComeBack = 0x7f0801a6;
    public static final int lyCreateClass = 0x7f0801a7;
    public static final int lyCreateTime = 0x7f0801a8;
    public static final int lySelectAll = 0x7f0801a9;
    public static final int lyShareQQ = 0x7f0801aa;
    public static final int lyShareWx = 0x7f0801ab;
    public static final int lyTitle = 0x7f0801ac;
    public static final int lyTitleLayout = 0x7f0801ad;
    public static final int maker = 0x7f0801ae;
    public static final int mask = 0x7f0801af;
    /**
     * The 16 md_ names occupy 0x1b0 to 0x1bf. Their shared prefix keeps them adjacent, and the run
     * starts at 0x1b0 only because md_buttonDefaultNegative falls at position 432.
     */
    public static final int md_buttonDefaultNegative = 0x7f0801b0;
    public static final int md_buttonDefaultNeutral = 0x7f0801b1;
    public static final int md_buttonDefaultPositive = 0x7f0801b2;
    public static final int md_content = 0x7f0801b3;
    public static final int md_contentListViewFrame = 0x7f0801b4;
    public static final int md_contentRecyclerView = 0x7f0801b5;
    public static final int md_contentScrollView = 0x7f0801b6;
    public static final int md_control = 0x7f0801b7;
    public static final int md_customViewFrame = 0x7f0801b8;
    public static final int md_icon = 0x7f0801b9;
    public static final int md_label = 0x7f0801ba;
    public static final int md_minMax = 0x7f0801bb;
    public static final int md_promptCheckbox = 0x7f0801bc;
    public static final int md_root = 0x7f0801bd;
    public static final int md_title = 0x7f0801be;
    public static final int md_titleFrame = 0x7f0801bf;
    public static final int media_actions = 0x7f0801c0;
    public static final int menu_img = 0x7f0801c1;
    public static final int menu_text = 0x7f0801c2;
    public static final int message = 0x7f0801c3;
    public static final int middle = 0x7f0801c4;
    public static final int mins = 0x7f0801c5;
    public static final int minute = 0x7f0801c6;
    public static final int modify = 0x7f0801c7;
    public static final int modify_password = 0x7f0801c8;
    public static final int month_list = 0x7f0801c9;
    public static final int multiply = 0x7f0801ca;
    public static final int mzw_loading_text = 0x7f0801cb;
    public static final int name = 0x7f0801cc;
    public static final int name_layout = 0x7f0801cd;
    public static final int name_textview = 0x7f0801ce;
    public static final int nav_view = 0x7f0801cf;
    public static final int never = 0x7f0801d0;
    public static final int next = 0x7f0801d1;
    /**
     * noId (0x1d2) is an ordinary entry whose value comes from its position like any other. It is
     * neither 0 nor -1, so it cannot be told apart from real entries by its number.
     */
    public static final int noId = 0x7f0801d2;
    public static final int no_network_retry_view = 0x7f0801d3;
    public static final int no_network_view = 0x7f0801d4;
    public static final int no_network_view_tv = 0x7f0801d5;
    public static final int none = 0x7f0801d6;
    public static final int normal = 0x7f0801d7;
    public static final int normalToolbar = 0x7f0801d8;
    public static final int notice_check = 0x7f0801d9;
    public static final int notification_background = 0x7f0801da;
    public static final int notification_main_column = 0x7f0801db;
    public static final int notification_main_column_container = 0x7f0801dc;
    public static final int now_version = 0x7f0801dd;
    public static final int nowrap = 0x7f0801de;
    public static final int nsvCheck = 0x7f0801df;
    public static final int nsvView = 0x7f0801e0;
    public static final int one = 0x7f0801e1;
    public static final int open_file = 0x7f0801e2;
    public static final int order_code = 0x7f0801e3;
    public static final int order_content = 0x7f0801e4;
    public static final int order_create_time = 0x7f0801e5;
    public static final int order_state = 0x7f0801e6;
    public static final int order_state_img = 0x7f0801e7;
    public static final int order_status = 0x7f0801e8;
    public static final int order_user_pic = 0x7f0801e9;
    public static final int packed = 0x7f0801ea;
    public static final int parent = 0x7f0801eb;
    public static final int parentPanel = 0x7f0801ec;
    public static final int path = 0x7f0801ed;
    public static final int pathId = 0x7f0801ee;
    public static final int percent = 0x7f0801ef;
    public static final int photo = 0x7f0801f0;
    public static final int popLayoutId = 0x7f0801f1;
    public static final int price = 0x7f0801f2;
    public static final int print = 0x7f0801f3;
    public static final int progress_circular = 0x7f0801f4;
    public static final int progress_horizontal = 0x7f0801f5;
    public static final int project_team = 0x7f0801f6;
    public static final int project_title_bar = 0x7f0801f7;
    /**
     * The five ptr_classic_header_rotate_view names fill 0x1f8 to 0x1fc. The shortest sorts first,
     * and the longer ones follow by the letters after the next underscore.
     */
    public static final int ptr_classic_header_rotate_view = 0x7f0801f8;
    public static final int ptr_classic_header_rotate_view_header_last_update = 0x7f0801f9;
    public static final int ptr_classic_header_rotate_view_header_text = 0x7f0801fa;
    public static final int ptr_classic_header_rotate_view_header_title = 0x7f0801fb;
    public static final int ptr_classic_header_rotate_view_progressbar = 0x7f0801fc;
    public static final int punish_amount = 0x7f0801fd;
    public static final int punish_project_team = 0x7f0801fe;
    public static final int punish_team = 0x7f0801ff;
    public static final int punish_team_layout = 0x7f080200;
    public static final int punish_team_title = 0x7f080201;
    /**
     * pushPrograssBar (0x202) sorts ahead of the push_ names because 'P' (0x50) is below '_'
     * (0x5F). The 13 push_ names then fill 0x203 to 0x20f.
     */
    public static final int pushPrograssBar = 0x7f080202;
    public static final int push_big_bigtext_defaultView = 0x7f080203;
    public static final int push_big_bigview_defaultView = 0x7f080204;
    public static final int push_big_defaultView = 0x7f080205;
    public static final int push_big_notification = 0x7f080206;
    public static final int push_big_notification_content = 0x7f080207;
    public static final int push_big_notification_date = 0x7f080208;
    public static final int push_big_notification_icon = 0x7f080209;
    public static final int push_big_notification_icon2 = 0x7f08020a;
    public static final int push_big_notification_title = 0x7f08020b;
    /**
     * The capital C in push_big_pic_default_Content matters only where two names differ at that
     * character. Here 'p' of pic already places it after push_big_notification_title and before
     * push_big_text_notification_area.
     */
    public static final int push_big_pic_default_Content = 0x7f08020c;
    public static final int push_big_text_notification_area = 0x7f08020d;
    public static final int push_pure_bigview_banner = 0x7f08020e;
    public static final int push_pure_bigview_expanded = 0x7f08020f;
    public static final int qr_code_scan = 0x7f080210;
    /**
     * quality and its 12 quality_ followers fill 0x211 to 0x21d as one block. A new quality_ name
     * would land inside this block and renumber everything after it.
     */
    public static final int quality = 0x7f080211;
    public static final int quality_check_user_name = 0x7f080212;
    public static final int quality_project = 0x7f080213;
    public static final int quality_reply_content = 0x7f080214;
    public static final int quality_reply_time = 0x7f080215;
    public static final int quality_search = 0x7f080216;
    public static final int quality_search_arrow = 0x7f080217;
    public static final int quality_search_title = 0x7f080218;
    public static final int quality_skill_child = 0x7f080219;
    public static final int quality_skill_child_content = 0x7f08021a;
    public static final int quality_skill_child_layout = 0x7f08021b;
    public static final int quality_skill_classify = 0x7f08021c;
    public static final int quality_skill_content_layout = 0x7f08021d;
    public static final int question_type = 0x7f08021e;
    public static final int radio = 0x7f08021f;
    public static final int rate = 0x7f080220;
    public static final int rate_title = 0x7f080221;
    public static final int record_content = 0x7f080222;
    public static final int refund_count = 0x7f080223;
    public static final int refund_detail_content = 0x7f080224;
    public static final int refund_detail_not_tax = 0x7f080225;
    public static final int refund_detail_tax_page = 0x7f080226;
    public static final int refund_detail_tax_rate = 0x7f080227;
    public static final int refund_detail_tax_total = 0x7f080228;
    public static final int refund_detail_tax_uppercase = 0x7f080229;
    public static final int refund_detail_time = 0x7f08022a;
    public static final int refund_detail_type = 0x7f08022b;
    public static final int refund_type = 0x7f08022c;
    public static final int refund_type_title = 0x7f08022d;
    public static final int remove = 0x7f08022e;
    public static final int reply = 0x7f08022f;
    public static final int revealDel = 0x7f080230;
    public static final int right = 0x7f080231;
    public static final int right_btn = 0x7f080232;
    public static final int right_icon = 0x7f080233;
    public static final int right_layout = 0x7f080234;
    public static final int right_side = 0x7f080235;
    /**
     * The 27 rl names with a capital third letter run from 0x236 (rlApproveUserList) to 0x250
     * (rlView). rl_wage_month and rl_wage_year follow at 0x251 and 0x252.
     */
    public static final int rlApproveUserList = 0x7f080236;
    public static final int rlCheckCreateList = 0x7f080237;
    public static final int rlCheckGroup = 0x7f080238;
    public static final int rlCheckGroupList = 0x7f080239;
    public static final int rlCheckImageList = 0x7f08023a;
    public static final int rlCheckProject = 0x7f08023b;
    public static final int rlCheckProjectList = 0x7f08023c;
    public static final int rlCheckResponsibilityList = 0x7f08023d;
    public static final int rlCheckReviewList = 0x7f08023e;
    public static final int rlCheckTime = 0x7f08023f;
    public static final int rlCheckUserList = 0x7f080240;
    public static final int rlCreateUnit = 0x7f080241;
    public static final int rlCreateWorkCompany = 0x7f080242;
    public static final int rlDate = 0x7f080243;
    public static final int rlList = 0x7f080244;
    public static final int rlLookGroup = 0x7f080245;
    public static final int rlLookUserList = 0x7f080246;
    public static final int rlModifyUserList = 0x7f080247;
    public static final int rlPreviewUserList = 0x7f080248;
    public static final int rlQuestion = 0x7f080249;
    public static final int rlQuestionList = 0x7f08024a;
    public static final int rlReplyUserList = 0x7f08024b;
    public static final int rlRichpushTitleBar = 0x7f08024c;
    public static final int rlTopFee = 0x7f08024d;
    public static final int rlUploadFile = 0x7f08024e;
    public static final int rlUploadFileList = 0x7f08024f;
    public static final int rlView = 0x7f080250;
    public static final int rl_wage_month = 0x7f080251;
    public static final int rl_wage_year = 0x7f080252;
    public static final int row = 0x7f080253;
    public static final int row_reverse = 0x7f080254;
    public static final int rvCheckContent = 0x7f080255;
    public static final int rvChildList = 0x7f080256;
    public static final int rvFeedbackList = 0x7f080257;
    public static final int rvImageList = 0x7f080258;
    public static final int rvJobs = 0x7f080259;
    public static final int rvList = 0x7f08025a;
    /**
     * ryChildList (0x25b) comes after rvList rather than among the rv names, because 'y' sorts
     * above 'v'.
     */
    public static final int ryChildList = 0x7f08025b;
    public static final int safe = 0x7f08025c;
    public static final int safe_event_type_layout = 0x7f08025d;
    public static final int safe_order_content = 0x7f08025e;
    public static final int safe_order_head = 0x7f08025f;
    public static final int safe_order_name = 0x7f080260;
    public static final int safe_order_reply_content = 0x7f080261;
    public static final int safe_order_reply_head = 0x7f080262;
    public static final int safe_order_reply_img_view = 0x7f080263;
    public static final int safe_order_reply_sign = 0x7f080264;
    public static final int safe_order_reply_time = 0x7f080265;
    public static final int safe_order_state = 0x7f080266;
    public static final int safe_ratio_chart = 0x7f080267;
    public static final int safe_ratio_title = 0x7f080268;
    public static final int same_level = 0x7f080269;
    public static final int screen = 0x7f08026a;
    public static final int scrollIndicatorDown = 0x7f08026b;
    public static final int scrollIndicatorUp = 0x7f08026c;
    public static final int scrollView = 0x7f08026d;
    public static final int scroll_layout = 0x7f08026e;
    /**
     * The 13 search names run from 0x26f to 0x27b. The bare search comes first, and the rest
     * follow by the text after search_.
     */
    public static final int search = 0x7f08026f;
    public static final int search_badge = 0x7f080270;
    public static final int search_bar = 0x7f080271;
    public static final int search_btn = 0x7f080272;
    public static final int search_button = 0x7f080273;
    public static final int search_close_btn = 0x7f080274;
    public static final int search_edit_frame = 0x7f080275;
    public static final int search_go_btn = 0x7f080276;
    public static final int search_list = 0x7f080277;
    public static final int search_mag_icon = 0x7f080278;
    public static final int search_plate = 0x7f080279;
    public static final int search_src_text = 0x7f08027a;
    public static final int search_voice_btn = 0x7f08027b;
    public static final int second = 0x7f08027c;
    public static final int select_date = 0x7f08027d;
    public static final int select_date_img = 0x7f08027e;
    public static final int select_date_time_title = 0x7f08027f;
    public static final int select_dialog_listview = 0x7f080280;
    public static final int select_dialog_time_title_line = 0x7f080281;
    public static final int select_tax = 0x7f080282;
    public static final int select_tax_layout = 0x7f080283;
    public static final int select_tax_title = 0x7f080284;
    public static final int selected_background = 0x7f080285;
    public static final int send_back = 0x7f080286;
    public static final int send_back_reason = 0x7f080287;
    public static final int shortcut = 0x7f080288;
    public static final int showCustom = 0x7f080289;
    public static final int showHome = 0x7f08028a;
    public static final int showTitle = 0x7f08028b;
    public static final int side_bar = 0x7f08028c;
    public static final int sign = 0x7f08028d;
    public static final int signature_pad = 0x7f08028e;
    public static final int size = 0x7f08028f;
    public static final int size_layout = 0x7f080290;
    public static final int skill_classify = 0x7f080291;
    public static final int skill_classify_child = 0x7f080292;
    public static final int skill_classify_child_layout = 0x7f080293;
    public static final int skill_classify_child_title = 0x7f080294;
    public static final int skill_classify_content = 0x7f080295;
    public static final int skill_classify_content_layout = 0x7f080296;
    public static final int skill_classify_content_title = 0x7f080297;
    public static final int skill_classify_layout = 0x7f080298;
    public static final int skill_classify_title = 0x7f080299;
    public static final int skill_project_title = 0x7f08029a;
    public static final int slide_look_more = 0x7f08029b;
    public static final int small_btn = 0x7f08029c;
    public static final int smallicon = 0x7f08029d;
    public static final int space_around = 0x7f08029e;
    public static final int space_between = 0x7f08029f;
    public static final int space_evenly = 0x7f0802a0;
    public static final int spacer = 0x7f0802a1;
    public static final int splash_sync_view = 0x7f0802a2;
    public static final int split_action_bar = 0x7f0802a3;
    public static final int spread = 0x7f0802a4;
    public static final int spread_inside = 0x7f0802a5;
    /**
     * src_atop, src_in and src_over take 0x2a6 to 0x2a8 in the order of 'a', 'i' and 'o' after the
     * underscore. Their values follow only from that position.
     */
    public static final int src_atop = 0x7f0802a6;
    public static final int src_in = 0x7f0802a7;
    public static final int src_over = 0x7f0802a8;
    public static final int standard = 0x7f0802a9;
    public static final int start = 0x7f0802aa;
    public static final int state = 0x7f0802ab;
    public static final int statistics_company_layout = 0x7f0802ac;
    public static final int statistics_filiale_layout = 0x7f0802ad;
    public static final int statistics_filiale_line = 0x7f0802ae;
    public static final int statistics_quarter = 0x7f0802af;
    public static final int statistics_quarter_view = 0x7f0802b0;
    public static final int statistics_work_team_layout = 0x7f0802b1;
    public static final int statistics_year = 0x7f0802b2;
    public static final int statistics_year_view = 0x7f0802b3;
    public static final int status_bar_latest_event_content = 0x7f0802b4;
    public static final int status_view = 0x7f0802b5;
    public static final int stretch = 0x7f0802b6;
    public static final int submenuarrow = 0x7f0802b7;
    public static final int submit = 0x7f0802b8;
    public static final int submit_area = 0x7f0802b9;
    public static final int supervisor_address = 0x7f0802ba;
    public static final int supervisor_info = 0x7f0802bb;
    public static final int supervisor_info_select_layout = 0x7f0802bc;
    public static final int supervisor_info_title = 0x7f0802bd;
    public static final int supervisor_look_layout = 0x7f0802be;
    public static final int supervisor_name = 0x7f0802bf;
    public static final int swipe_refresh_list = 0x7f0802c0;
    public static final int tabMode = 0x7f0802c1;
    /**
     * The 8 tag_ names fill 0x2c2 to 0x2c9. As elsewhere, each number comes only from the name's
     * place in this ordering, not from any meaning of the name.
     */
    public static final int tag_accessibility_actions = 0x7f0802c2;
    public static final int tag_accessibility_clickable_spans = 0x7f0802c3;
    public static final int tag_accessibility_heading = 0x7f0802c4;
    public static final int tag_accessibility_pane_title = 0x7f0802c5;
    public static final int tag_screen_reader_focusable = 0x7f0802c6;
    public static final int tag_transition_group = 0x7f0802c7;
    public static final int tag_unhandled_key_event_manager = 0x7f0802c8;
    public static final int tag_unhandled_key_listeners = 0x7f0802c9;
    public static final int task = 0x7f0802ca;
    public static final int team_list = 0x7f0802cb;
    public static final int team_name = 0x7f0802cc;
    public static final int team_title = 0x7f0802cd;
    public static final int temp_list = 0x7f0802ce;
    /**
     * text (0x2cf) is followed by text2, then textCenter and the textSpacer names. The digit '2'
     * sorts before the capitals, and 'C' sorts before 'S'.
     */
    public static final int text = 0x7f0802cf;
    public static final int text2 = 0x7f0802d0;
    public static final int textCenter = 0x7f0802d1;
    public static final int textSpacerNoButtons = 0x7f0802d2;
    public static final int textSpacerNoTitle = 0x7f0802d3;
    public static final int third_app_dl_progress_text = 0x7f0802d4;
    public static final int third_app_dl_progressbar = 0x7f0802d5;
    public static final int third_app_warn_text = 0x7f0802d6;
    public static final int three = 0x7f0802d7;
    public static final int time = 0x7f0802d8;
    public static final int tip = 0x7f0802d9;
    /**
     * title (0x2da) leads title1 to title3, then titleDividerNoCustom, titleId and titleLayoutId,
     * and the title_ names start at title_back (0x2e1). The order is digits, then capitals, then
     * underscore.
     */
    public static final int title = 0x7f0802da;
    public static final int title1 = 0x7f0802db;
    public static final int title2 = 0x7f0802dc;
    public static final int title3 = 0x7f0802dd;
    public static final int titleDividerNoCustom = 0x7f0802de;
    public static final int titleId = 0x7f0802df;
    public static final int titleLayoutId = 0x7f0802e0;
    public static final int title_back = 0x7f0802e1;
    public static final int title_back_img = 0x7f0802e2;
    public static final int title_bar = 0x7f0802e3;
    public static final int title_bar_transparent = 0x7f0802e4;
    public static final int title_edit = 0x7f0802e5;
    public static final int title_indicator = 0x7f0802e6;
    public static final int title_layout = 0x7f0802e7;
    public static final int title_layout_view = 0x7f0802e8;
    public static final int title_line = 0x7f0802e9;
    public static final int title_right_btn = 0x7f0802ea;
    public static final int title_template = 0x7f0802eb;
    public static final int toas_text = 0x7f0802ec;
    public static final int today_background = 0x7f0802ed;
    public static final int top = 0x7f0802ee;
    public static final int topPanel = 0x7f0802ef;
    public static final int top_view = 0x7f0802f0;
    public static final int total_wage = 0x7f0802f1;
    public static final int triangle_arrow = 0x7f0802f2;
    /**
     * The 76 tv names with a capital third letter fill 0x2f3 to 0x33e. tvTitle here and title
     * above are distinct constants, just as tvSubmit and submit are.
     */
    public static final int tvApproveUserHint = 0x7f0802f3;
    public static final int tvApproveUserTitle = 0x7f0802f4;
    public static final int tvCheckContent = 0x7f0802f5;
    public static final int tvCheckGroupTitle = 0x7f0802f6;
    public static final int tvCheckImageTitle = 0x7f0802f7;
    public static final int tvCheckProjectLocation = 0x7f0802f8;
    public static final int tvCheckProjectName = 0x7f0802f9;
    public static final int tvCheckProjectTitle = 0x7f0802fa;
    public static final int tvCheckResponsibilityTitle = 0x7f0802fb;
    public static final int tvCheckTime = 0x7f0802fc;
    public static final int tvCheckTimeTitle = 0x7f0802fd;
    public static final int tvCheckType = 0x7f0802fe;
    public static final int tvCheckTypeTitle = 0x7f0802ff;
    public static final int tvCheckUserTitle = 0x7f080300;
    public static final int tvChildFee = 0x7f080301;
    public static final int tvChildName = 0x7f080302;
    public static final int tvChildren = 0x7f080303;
    public static final int tvCodeNo = 0x7f080304;
    public static final int tvContent = 0x7f080305;
    public static final int tvCreate = 0x7f080306;
    public static final int tvCreateClass = 0x7f080307;
    public static final int tvCreateName = 0x7f080308;
    public static final int tvCreateStatus = 0x7f080309;
    public static final int tvCreateTime = 0x7f08030a;
    public static final int tvCreateTitle = 0x7f08030b;
    public static final int tvCreateUserTitle = 0x7f08030c;
    public static final int tvCreateWorkCompany = 0x7f08030d;
    public static final int tvEmpty = 0x7f08030e;
    public static final int tvFeedbackContent = 0x7f08030f;
    public static final int tvFeedbackContentTitle = 0x7f080310;
    public static final int tvFeedbackTime = 0x7f080311;
    public static final int tvFileName = 0x7f080312;
    public static final int tvFolderName = 0x7f080313;
    public static final int tvGroupName = 0x7f080314;
    public static final int tvHigh = 0x7f080315;
    public static final int tvIssue = 0x7f080316;
    public static final int tvItemContent = 0x7f080317;
    public static final int tvItemTitle = 0x7f080318;
    public static final int tvJobName = 0x7f080319;
    public static final int tvLookPlanCheck = 0x7f08031a;
    public static final int tvLookUserTitle = 0x7f08031b;
    public static final int tvMeApprover = 0x7f08031c;
    public static final int tvMeApproverCount = 0x7f08031d;
    public static final int tvMeCreate = 0x7f08031e;
    public static final int tvMeCreateCount = 0x7f08031f;
    public static final int tvModifyTime = 0x7f080320;
    public static final int tvModifyTimeTitle = 0x7f080321;
    public static final int tvModifyUserTitle = 0x7f080322;
    public static final int tvName = 0x7f080323;
    public static final int tvNotInvoice = 0x7f080324;
    public static final int tvOrderContent = 0x7f080325;
    public static final int tvPathName = 0x7f080326;
    public static final int tvQuestionTitle = 0x7f080327;
    public static final int tvRefundReason = 0x7f080328;
    public static final int tvRemove = 0x7f080329;
    public static final int tvReplyContent = 0x7f08032a;
    public static final int tvReplyUserTitle = 0x7f08032b;
    public static final int tvReviewTitle = 0x7f08032c;
    public static final int tvRichpushTitle = 0x7f08032d;
    public static final int tvSelectUnit = 0x7f08032e;
    public static final int tvSelectUnitLevel = 0x7f08032f;
    public static final int tvSelectUserCount = 0x7f080330;
    public static final int tvSelectUserSubmit = 0x7f080331;
    public static final int tvShareQQ = 0x7f080332;
    public static final int tvShareWx = 0x7f080333;
    public static final int tvSign = 0x7f080334;
    public static final int tvSignTime = 0x7f080335;
    public static final int tvSubmit = 0x7f080336;
    public static final int tvTime = 0x7f080337;
    public static final int tvTitle = 0x7f080338;
    public static final int tvUpCompanyName = 0x7f080339;
    public static final int tvUploadFile = 0x7f08033a;
    public static final int tvUserName = 0x7f08033b;
    public static final int tvUserTime = 0x7f08033c;
    public static final int tvVerificationUserHint = 0x7f08033d;
    public static final int tvVerificationUserTitle = 0x7f08033e;
    /**
     * tv_splash_copy_right (0x33f) follows tvVerificationUserTitle because 'V' (0x56) is below '_'
     * (0x5F).
     */
    public static final int tv_splash_copy_right = 0x7f08033f;
    public static final int tv_splash_title = 0x7f080340;
    public static final int tv_splash_title2 = 0x7f080341;
    public static final int tv_splash_title_tip = 0x7f080342;
    public static final int tv_wage_month = 0x7f080343;
    public static final int tv_wage_year = 0x7f080344;
    public static final int two = 0x7f080345;
    public static final int type = 0x7f080346;
    public static final int type_fragment = 0x7f080347;
    public static final int uniform = 0x7f080348;
    /**
     * unit (0x349) comes before unit1, then up at 0x34b: a shorter prefix sorts first, and 'i' of
     * unit is below 'p' of up.
     */
    public static final int unit = 0x7f080349;
    public static final int unit1 = 0x7f08034a;
    public static final int up = 0x7f08034b;
    public static final int up_file = 0x7f08034c;
    public static final int up_file_img = 0x7f08034d;
    /**
     * The 14 update_ names run from 0x34e to 0x35b, with update_back_ground_download first because
     * 'b' is the lowest letter after the underscore.
     */
    public static final int update_back_ground_download = 0x7f08034e;
    public static final int update_cancel = 0x7f08034f;
    public static final int update_download = 0x7f080350;
    public static final int update_download_cancel = 0x7f080351;
    public static final int update_download_content = 0x7f080352;
    public static final int update_download_progress = 0x7f080353;
    public static final int update_download_progress_text = 0x7f080354;
    public static final int update_download_title = 0x7f080355;
    public static final int update_exit = 0x7f080356;
    public static final int update_new_message = 0x7f080357;
    public static final int update_retry = 0x7f080358;
    public static final int update_size = 0x7f080359;
    public static final int update_time = 0x7f08035a;
    public static final int update_version_title = 0x7f08035b;
    public static final int useLogo = 0x7f08035c;
    public static final int user_company_name = 0x7f08035d;
    public static final int user_info_card = 0x7f08035e;
    public static final int user_info_head = 0x7f08035f;
    public static final int user_info_name = 0x7f080360;
    public static final int user_pic = 0x7f080361;
    /**
     * The 19 v names with a capital second letter fill 0x362 (vApproveUserLine) to 0x374
     * (vTopLine). version then takes 0x375, because 'T' (0x54) is below 'e' (0x65).
     */
    public static final int vApproveUserLine = 0x7f080362;
    public static final int vBackground = 0x7f080363;
    public static final int vCheckApproveLine = 0x7f080364;
    public static final int vCheckGroupLine = 0x7f080365;
    public static final int vCheckImageLine = 0x7f080366;
    public static final int vCheckResponsibilityLine = 0x7f080367;
    public static final int vCheckUserLine = 0x7f080368;
    public static final int vCreateUserLine = 0x7f080369;
    public static final int vLine = 0x7f08036a;
    public static final int vLine2 = 0x7f08036b;
    public static final int vLineModify = 0x7f08036c;
    public static final int vLineModifyDate = 0x7f08036d;
    public static final int vLookCheckLine = 0x7f08036e;
    public static final int vLookLine = 0x7f08036f;
    public static final int vModifyLine = 0x7f080370;
    public static final int vModifyUserLine = 0x7f080371;
    public static final int vReplyLine = 0x7f080372;
    public static final int vReviewLine = 0x7f080373;
    public static final int vTopLine = 0x7f080374;
    public static final int version = 0x7f080375;
    public static final int version_layout = 0x7f080376;
    public static final int version_textview = 0x7f080377;
    /**
     * view (0x378) leads view1, view2, view_page and view_pager up to 0x37c. view_page sorts
     * before view_pager because the shorter of two otherwise equal names comes first.
     */
    public static final int view = 0x7f080378;
    public static final int view1 = 0x7f080379;
    public static final int view2 = 0x7f08037a;
    public static final int view_page = 0x7f08037b;
    public static final int view_pager = 0x7f08037c;
    public static final int violation_content = 0x7f08037d;
    public static final int wage_list = 0x7f08037e;
    /**
     * webview (0x37f) and fullWebView (0x112) differ in value even though their names overlap, so
     * one cannot stand in for the other.
     */
    public static final int webview = 0x7f08037f;
    public static final int withText = 0x7f080380;
    public static final int word_feed = 0x7f080381;
    public static final int work_team_layout = 0x7f080382;
    /**
     * wrap (0x383), wrap_content and wrap_reverse are followed by wvPopwin at 0x386, because 'r'
     * sorts below 'v' in the second letter.
     */
    public static final int wrap = 0x7f080383;
    public static final int wrap_content = 0x7f080384;
    public static final int wrap_reverse = 0x7f080385;
    public static final int wvPopwin = 0x7f080386;
    public static final int year = 0x7f080387;
    /**
     * yesId is the last entry, at position 904 (0x388), with value 2131231624. A new name that
     * sorts after it would take 0x7f080389 without renumbering anything above it.
     */
    public static final int yesId = 0x7f080388;
}
