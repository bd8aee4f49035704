/*
 * Holds fixed Android string resource ids, grouped under StringIds, that the update dialogs pass
 * to getString and to MaterialDialog builders instead of a generated R class. The numbers only
 * name the intended strings while they agree with the ids in the app's resource table. Eight
 * fields get their values in a static initializer rather than inline. Because of that, Java does
 * not treat them as compile-time constants.
 */
package com.sybetor.electrombile.update;

/**
 * 资源id
 */
public final class AppResources {

    /**
     * 字符串资源id
     */
    public static final class StringIds {
        /**
         * Entries are ordered by name, not by value. For example, the abc_font_family group jumps
         * to 2131296354, and abc_search_hint then drops back to 2131296264.
         */
        public static final int abc_action_bar_home_description = 2131296256;
        public static final int abc_action_bar_up_description = 2131296257;
        public static final int abc_action_menu_overflow_description = 2131296258;
        public static final int abc_action_mode_done = 2131296259;
        public static final int abc_activity_chooser_view_see_all = 2131296260;
        public static final int abc_activitychooserview_choose_application = 2131296261;
        public static final int abc_capital_off = 2131296262;
        public static final int abc_capital_on = 2131296263;
        public static final int abc_font_family_body_1_material = 2131296354;
        public static final int abc_font_family_body_2_material = 2131296355;
        public static final int abc_font_family_button_material = 2131296356;
        public static final int abc_font_family_caption_material = 2131296357;
        public static final int abc_font_family_display_1_material = 2131296358;
        public static final int abc_font_family_display_2_material = 2131296359;
        public static final int abc_font_family_display_3_material = 2131296360;
        public static final int abc_font_family_display_4_material = 2131296361;
        public static final int abc_font_family_headline_material = 2131296362;
        public static final int abc_font_family_menu_material = 2131296363;
        public static final int abc_font_family_subhead_material = 2131296364;
        public static final int abc_font_family_title_material = 2131296365;
        public static final int abc_search_hint = 2131296264;
        public static final int abc_searchview_description_clear = 2131296265;
        public static final int abc_searchview_description_query = 2131296266;
        public static final int abc_searchview_description_search = 2131296267;
        public static final int abc_searchview_description_submit = 2131296268;
        public static final int abc_searchview_description_voice = 2131296269;
        public static final int abc_shareactionprovider_share_with = 2131296270;
        public static final int abc_shareactionprovider_share_with_application = 2131296271;
        public static final int abc_toolbar_collapse_description = 2131296272;
        public static final int app_name = 2131296376;
        /**
         * This field and the other blank finals are assigned exactly once in the static block
         * below. Without an inline initializer they are not constant expressions, so callers read
         * them at run time and cannot use them as switch case labels or annotation values.
         */
        public static final int app_update_dialog_background_negative;
        public static final int app_update_dialog_common_negative;
        public static final int app_update_dialog_common_neutral;
        public static final int app_update_dialog_common_positive;
        /**
         * Unlike their app_update neighbours, these two are ordinary inline constants.
         */
        public static final int app_update_is_newly = 2131296381;
        public static final int app_update_is_unknown_error = 2131296382;
        public static final int app_update_new_app;
        public static final int app_update_new_app_desc_format;
        public static final int app_update_new_app_force_desc_format;
        public static final int app_update_status;
        public static final int md_back_label = 2131296648;
        public static final int md_cancel_label = 2131296649;
        public static final int md_choose_label = 2131296650;
        public static final int md_custom_label = 2131296651;
        public static final int md_done_label = 2131296652;
        public static final int md_error_label = 2131296653;
        public static final int md_presets_label = 2131296654;
        public static final int md_storage_perm_error = 2131296655;
        public static final int new_folder = 2131296695;
        public static final int search_menu_title = 2131296273;
        public static final int status_bar_notification_info_overflow = 2131296274;

        static {
            // These are the values the update UI reads. app_update_status titles the progress
            // dialog, and background_negative labels its button that calls runInBackground. The
            // three common_ ids label the prompt's buttons. new_app titles the prompt, and the two
            // desc formats are the String.format templates it fills.
            app_update_dialog_background_negative = 2131296377;
            app_update_dialog_common_negative = 2131296378;
            app_update_dialog_common_neutral = 2131296379;
            app_update_dialog_common_positive = 2131296380;
            app_update_new_app = 2131296383;
            app_update_new_app_desc_format = 2131296384;
            app_update_new_app_force_desc_format = 2131296385;
            app_update_status = 2131296386;
        }
    }

}
