/*
 * Holds int identifiers as public static final constants. Fields with an inline value are
 * compile-time constants that compilers copy into the classes reading them, while the blank finals
 * get their values from the static initialiser when the class loads. Several names also exist in
 * StringIds with different values, among them update_cancel and update_download_progress_text, so
 * every reference must name the right class.
 */
package app.update;

/**
 * No instances are needed; every field is static and is read by qualified name, such as
 * ViewIds.title.
 */
public final class ViewIds {
    public static final int action_container = 2131230769;
    public static final int action_context_bar = 2131230770;
    public static final int action_divider = 2131230771;
    public static final int action_image = 2131230772;
    /**
     * Declaration order does not follow value: action_bar at 2131230762 comes after action_image
     * at 2131230772, and line1 and line3 come before italic although their values are larger. Code
     * must never infer one id from its neighbour's position.
     */
    public static final int action_bar = 2131230762;
    public static final int action_bar_activity_content = 2131230763;
    public static final int action_bar_container = 2131230764;
    public static final int action_bar_root = 2131230765;
    public static final int action_bar_spinner = 2131230766;
    public static final int action_bar_subtitle = 2131230767;
    public static final int action_bar_title = 2131230768;
    public static final int action_text = 2131230778;
    public static final int action_menu_divider = 2131230773;
    public static final int action_menu_presenter = 2131230774;
    public static final int action_mode_bar = 2131230775;
    public static final int action_mode_bar_stub = 2131230776;
    public static final int action_mode_close_button = 2131230777;
    public static final int actions = 2131230780;
    public static final int activity_chooser_view_content = 2131230781;
    public static final int add = 2131230782;

    public static final int alertTitle = 2131230786;
    public static final int async = 2131230794;

    public static final int blocking = 2131230801;
    public static final int bottom = 2131230802;

    public static final int buttonPanel = 2131230815;
    public static final int checkbox = 2131230837;
    public static final int chronometer = 2131230843;
    public static final int content = 2131230872;
    public static final int contentPanel = 2131230873;
    public static final int custom = 2131230895;
    public static final int customPanel = 2131230896;
    public static final int decor_content_parent = 2131230903;
    public static final int default_activity_button = 2131230904;
    /**
     * A blank final that the static initialiser sets to 2131230920. Since it is no compile-time
     * constant, it cannot be a switch case label, and reading it triggers class initialisation.
     */
    public static final int download_fail;
    public static final int edit_query = 2131230925;
    public static final int end = 2131230929;
    public static final int expand_activities_button = 2131230950;
    public static final int expanded_menu = 2131230951;
    public static final int forever = 2131230992;


    public static final int group_divider = 2131230999;
    public static final int home = 2131231007;
    public static final int icon = 2131231015;
    public static final int icon_group = 2131231016;
    public static final int image = 2131231018;
    public static final int info = 2131231032;
    public static final int line1 = 2131231109;
    public static final int line3 = 2131231111;
    public static final int italic = 2131231052;

    public static final int left = 2131231107;
    public static final int list_item = 2131231117;


    public static final int dialog_view_line = 2131230913;
    /**
     * A blank final like download_fail; Java rejects the class unless the static initialiser
     * assigns it exactly once.
     */
    public static final int install;
    public static final int listMode = 2131231116;


    public static final int message = 2131231171;
    public static final int multiply = 2131231178;
    public static final int none = 2131231190;
    public static final int normal = 2131231191;
    public static final int notification_background = 2131231194;
    public static final int notification_main_column = 2131231195;
    public static final int notification_main_column_container = 2131231196;
    public static final int parentPanel = 2131231212;
    public static final int progress_circular = 2131231220;
    public static final int progress_horizontal = 2131231221;


    public static final int radio = 2131231263;

    public static final int right = 2131231281;
    public static final int right_icon = 2131231283;
    public static final int right_side = 2131231285;
    public static final int screen = 2131231338;
    public static final int scrollIndicatorDown = 2131231339;
    public static final int scrollIndicatorUp = 2131231340;
    public static final int scrollView = 2131231341;
    public static final int search_badge = 2131231344;
    public static final int search_bar = 2131231345;
    public static final int search_button = 2131231347;
    public static final int search_close_btn = 2131231348;
    public static final int search_edit_frame = 2131231349;
    public static final int search_go_btn = 2131231350;
    public static final int search_mag_icon = 2131231352;
    public static final int search_plate = 2131231353;
    public static final int search_src_text = 2131231354;
    public static final int search_voice_btn = 2131231355;
    public static final int select_dialog_listview = 2131231360;
    public static final int shortcut = 2131231368;
    public static final int spacer = 2131231393;
    public static final int split_action_bar = 2131231395;
    /**
     * Shares its name with StringIds.update_download_progress_text, but here the static
     * initialiser gives it 2131231572 instead of 2131493247.
     */
    public static final int update_download_progress_text;
    public static final int src_atop = 2131231398;
    public static final int src_in = 2131231399;
    public static final int src_over = 2131231400;
    public static final int start = 2131231402;
    public static final int submenuarrow = 2131231415;
    public static final int submit_area = 2131231417;
    public static final int tabMode = 2131231425;
    public static final int tag_transition_group = 2131231431;
    public static final int tag_unhandled_key_event_manager = 2131231432;
    public static final int tag_unhandled_key_listeners = 2131231433;
    public static final int text = 2131231439;
    public static final int text2 = 2131231440;
    public static final int textSpacerNoButtons = 2131231442;
    public static final int textSpacerNoTitle = 2131231443;
    public static final int time = 2131231448;
    public static final int title = 2131231450;
    public static final int titleDividerNoCustom = 2131231454;
    public static final int title_template = 2131231467;
    public static final int top = 2131231470;
    public static final int topPanel = 2131231471;
    /**
     * The update_ fields from here to update_download_content are all blank finals. Together with
     * update_download_progress_text above and the inline update_size below, they cover 2131231566
     * to 2131231579, with each value used exactly once.
     */
    public static final int update_cancel;
    public static final int update_retry;

    public static final int update_exit;
    public static final int update_back_ground_download;
    public static final int update_download;

    /**
     * update_new_message gets 2131231575 and update_time gets 2131231578; update_retry at
     * 2131231576 and update_size at 2131231577 fill the values between them.
     */
    public static final int update_new_message;

    public static final int update_time;
    public static final int update_version_title;
    public static final int update_download_title;
    public static final int update_download_progress;
    public static final int update_download_cancel;
    public static final int update_download_content;
    public static final int uniform = 2131231560;
    public static final int up = 2131231563;


    /**
     * Declared inline, yet it holds 2131231577, a value inside the statically assigned update_
     * run, between update_retry at 2131231576 and update_time at 2131231578.
     */
    public static final int update_size = 2131231577;

    public static final int wrap_content = 2131231620;

    static {
        // Runs once at class initialisation and assigns each of the fifteen blank finals. Any new
        // blank final field needs a matching assignment here, or the class fails to compile.
        download_fail = 2131230920;
        install = 2131231049;
        update_back_ground_download = 2131231566;
        update_cancel = 2131231567;
        update_download = 2131231568;
        update_download_cancel = 2131231569;
        update_download_content = 2131231570;
        update_download_progress = 2131231571;
        update_download_progress_text = 2131231572;
        update_download_title = 2131231573;
        update_exit = 2131231574;
        update_new_message = 2131231575;
        update_retry = 2131231576;
        update_time = 2131231578;
        update_version_title = 2131231579;
    }
}
