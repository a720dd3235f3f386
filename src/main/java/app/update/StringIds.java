/*
 * Holds int identifiers as public static final constants that other classes read by name. Most get
 * their value where they are declared, so they are compile-time constants that compilers copy into
 * every class reading them. The blank finals get their values in the static initialiser, and
 * readers fetch those at run time once the class has loaded. An inline value therefore changes for
 * a reading class only after that class is recompiled, while a static-initialiser value changes
 * for every reader at once.
 */
package app.update;

/**
 * No constructor is declared, so the class has only the implicit public one; it holds no instance
 * state, and every field is static.
 */
public final class StringIds {
    public static final int abc_action_bar_home_description = 2131492865;
    public static final int abc_action_bar_up_description = 2131492866;
    public static final int abc_action_menu_overflow_description = 2131492867;
    public static final int abc_action_mode_done = 2131492868;
    public static final int abc_activity_chooser_view_see_all = 2131492869;
    public static final int abc_activitychooserview_choose_application = 2131492870;
    public static final int abc_capital_off = 2131492871;
    public static final int abc_capital_on = 2131492872;
    public static final int abc_font_family_body_1_material = 2131492873;
    public static final int abc_font_family_body_2_material = 2131492874;
    public static final int abc_font_family_button_material = 2131492875;
    public static final int abc_font_family_caption_material = 2131492876;
    public static final int abc_font_family_display_1_material = 2131492877;
    public static final int abc_font_family_display_2_material = 2131492878;
    public static final int abc_font_family_display_3_material = 2131492879;
    public static final int abc_font_family_display_4_material = 2131492880;
    public static final int abc_font_family_headline_material = 2131492881;
    public static final int abc_font_family_menu_material = 2131492882;
    public static final int abc_font_family_subhead_material = 2131492883;
    public static final int abc_font_family_title_material = 2131492884;
    public static final int abc_menu_alt_shortcut_label = 2131492885;
    public static final int abc_menu_ctrl_shortcut_label = 2131492886;
    public static final int abc_menu_delete_shortcut_label = 2131492887;
    public static final int abc_menu_enter_shortcut_label = 2131492888;
    public static final int abc_menu_function_shortcut_label = 2131492889;
    public static final int abc_menu_meta_shortcut_label = 2131492890;
    public static final int abc_menu_shift_shortcut_label = 2131492891;
    public static final int abc_menu_space_shortcut_label = 2131492892;
    public static final int abc_menu_sym_shortcut_label = 2131492893;
    public static final int abc_prepend_shortcut_label = 2131492894;
    public static final int abc_search_hint = 2131492895;
    public static final int abc_searchview_description_clear = 2131492896;
    public static final int abc_searchview_description_query = 2131492897;
    public static final int abc_searchview_description_search = 2131492898;
    public static final int abc_searchview_description_submit = 2131492899;
    public static final int abc_searchview_description_voice = 2131492900;
    public static final int abc_shareactionprovider_share_with = 2131492901;
    public static final int abc_shareactionprovider_share_with_application = 2131492902;
    public static final int abc_toolbar_collapse_description = 2131492903;

    public static final int app_name = 2131492907;



    public static final int check_update = 2131492918;

    public static final int search_menu_title = 2131493159;
    public static final int status_bar_notification_info_overflow = 2131493207;
    /**
     * Values do not follow declaration order: update_fail_open_web holds 2131493249 yet sits above
     * toast_update_tip at 2131493227, so nothing may assume values ascend by position.
     */
    public static final int update_fail_open_web = 2131493249;
    public static final int toast_update_tip = 2131493227;


    public static final int update_dialog_force_text = 2131493233;
    public static final int update_download = 2131493234;
    public static final int update_download_again = 2131493235;
    public static final int update_download_back = 2131493236;
    public static final int update_download_background_title = 2131493237;
    public static final int update_download_cancel_install = 2131493238;

    /**
     * Declared without a value, so the static initialiser below must assign it exactly once; Java
     * rejects the class if that assignment is missing or repeated. Because it is not a
     * compile-time constant, it cannot serve as a switch case label.
     */
    public static final int update_download_error;

    public static final int update_download_error_content;
    public static final int update_download_exit;
    public static final int update_download_install = 2131493243;
    public static final int update_download_install_content;

    public static final int update_cancel;
    public static final int update_download_complete;
    public static final int update_version_time;
    public static final int update_version_title;
    public static final int update_download_loading;
    public static final int update_download_loading_title;
    public static final int update_download_progress_text;

    public static final int update_download_title = 2131493248;

    public static final int updatefun_provider_file_authorities;

    static {
        // Together with the inline update_ fields, update_cancel at 2131493232 through
        // updatefun_provider_file_authorities at 2131493252 use every value in that range exactly
        // once. update_download_install (2131493243) and update_download_title (2131493248) are
        // the ones declared inline.
        update_cancel = 2131493232;
        update_download_complete = 2131493239;
        update_download_error = 2131493240;
        update_download_error_content = 2131493241;
        update_download_exit = 2131493242;
        update_download_install_content = 2131493244;
        update_download_loading = 2131493245;
        update_download_loading_title = 2131493246;
        update_download_progress_text = 2131493247;
        update_version_time = 2131493250;
        update_version_title = 2131493251;
        // The block runs once, when the class initialises and before any outside reader gets one
        // of these fields, so readers never see the default 0 here.
        updatefun_provider_file_authorities = 2131493252;
    }
}
