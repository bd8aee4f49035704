/*
 * Holds fixed integer resource ids as public static final fields of the nested Id class. The
 * values are written as literals, so they stay correct only while the build assigns the same ids
 * to these resources. If the resources are renumbered, these fields keep the old numbers. Every
 * field except snackbar_text is a compile-time constant, which the compiler copies into each class
 * that reads it.
 */
package com.sybetor.widget.util;

/**
 * <ul>
 * <li>固定的资源ID值</li>
 * </ul>
 */
public final class ResourceIds {

    /**
     * Entries are listed alphabetically by name, not by value, so neighbouring entries can be far
     * apart numerically.
     */
    public static final class Id {

        /**
         * A stale value here does not fail at compile time; findViewById with an id that no view
         * has returns null.
         */
        public static final int action0 = 0x7f10020b;
        public static final int action_bar = 0x7f100098;
        public static final int action_bar_activity_content = 0x7f100004;
        public static final int action_bar_container = 0x7f100097;
        public static final int action_bar_root = 0x7f100093;
        public static final int action_bar_spinner = 0x7f100005;
        public static final int action_bar_subtitle = 0x7f100079;
        public static final int action_bar_title = 0x7f100078;
        public static final int action_container = 0x7f100208;
        public static final int action_context_bar = 0x7f100099;
        public static final int action_divider = 0x7f10020f;
        public static final int action_image = 0x7f100209;
        public static final int action_menu_divider = 0x7f100006;
        public static final int action_menu_presenter = 0x7f100007;
        public static final int action_mode_bar = 0x7f100095;
        public static final int action_mode_bar_stub = 0x7f100094;
        public static final int action_mode_close_button = 0x7f10007a;
        public static final int action_text = 0x7f10020a;
        public static final int actions = 0x7f100218;
        public static final int activity_chooser_view_content = 0x7f10007b;
        public static final int add = 0x7f10003d;
        public static final int alertTitle = 0x7f10008c;
        public static final int all = 0x7f100028;
        public static final int always = 0x7f100069;
        public static final int auto = 0x7f100045;
        public static final int beginning = 0x7f10005e;
        public static final int bottom = 0x7f100046;
        public static final int buttonPanel = 0x7f100080;
        public static final int cancel_action = 0x7f10020c;
        public static final int center = 0x7f10002c;
        public static final int center_horizontal = 0x7f100047;
        public static final int center_vertical = 0x7f100048;
        public static final int checkbox = 0x7f10008f;
        public static final int chronometer = 0x7f100214;
        public static final int clip_horizontal = 0x7f10004f;
        public static final int clip_vertical = 0x7f100050;
        public static final int collapseActionView = 0x7f10006a;
        public static final int contentPanel = 0x7f100083;
        public static final int custom = 0x7f10006e;
        public static final int customPanel = 0x7f100089;
        public static final int decor_content_parent = 0x7f100096;
        public static final int default_activity_button = 0x7f10007e;
        public static final int design_bottom_sheet = 0x7f100176;
        public static final int design_menu_item_action_area = 0x7f10017d;
        public static final int design_menu_item_action_area_stub = 0x7f10017c;
        public static final int design_menu_item_text = 0x7f10017b;
        public static final int design_navigation_view = 0x7f10017a;
        public static final int disableHome = 0x7f100032;
        public static final int edit_query = 0x7f10009a;
        public static final int end = 0x7f10002d;
        public static final int end_padder = 0x7f10021a;
        public static final int enterAlways = 0x7f100038;
        public static final int enterAlwaysCollapsed = 0x7f100039;
        public static final int exitUntilCollapsed = 0x7f10003a;
        public static final int expand_activities_button = 0x7f10007c;
        public static final int expanded_menu = 0x7f10008e;
        public static final int fill = 0x7f100051;
        public static final int fill_horizontal = 0x7f100052;
        public static final int fill_vertical = 0x7f100049;
        public static final int fixed = 0x7f100076;
        public static final int home = 0x7f10000b;
        public static final int homeAsUp = 0x7f100033;
        public static final int icon = 0x7f10006f;
        public static final int icon_group = 0x7f100219;
        public static final int ifRoom = 0x7f10006b;
        public static final int image = 0x7f10007d;
        public static final int info = 0x7f100215;
        public static final int item_touch_helper_previous_elevation = 0x7f10000c;
        public static final int largeLabel = 0x7f100172;
        public static final int left = 0x7f10004a;
        public static final int line1 = 0x7f10000d;
        public static final int line3 = 0x7f10000e;
        public static final int listMode = 0x7f10002f;
        public static final int list_item = 0x7f10007f;
        public static final int mMessage = 0x7f10018e;
        public static final int masked = 0x7f1002aa;
        public static final int media_actions = 0x7f10020e;
        public static final int middle = 0x7f10005f;
        public static final int mini = 0x7f100057;
        public static final int multiply = 0x7f10003e;
        public static final int navigation_header_container = 0x7f100179;
        public static final int never = 0x7f10006c;
        public static final int none = 0x7f10002b;
        public static final int normal = 0x7f100030;
        public static final int notification_background = 0x7f100217;
        public static final int notification_main_column = 0x7f100211;
        public static final int notification_main_column_container = 0x7f100210;
        public static final int parallax = 0x7f10004d;
        public static final int parentPanel = 0x7f100082;
        public static final int pin = 0x7f10004e;
        public static final int progress_circular = 0x7f100010;
        public static final int progress_horizontal = 0x7f100011;
        public static final int radio = 0x7f100091;
        public static final int right = 0x7f10004b;
        public static final int right_icon = 0x7f100216;
        public static final int right_side = 0x7f100212;
        public static final int screen = 0x7f10003f;
        public static final int scroll = 0x7f10003b;
        public static final int scrollIndicatorDown = 0x7f100088;
        public static final int scrollIndicatorUp = 0x7f100084;
        public static final int scrollView = 0x7f100085;
        public static final int scrollable = 0x7f100077;
        public static final int search_badge = 0x7f10009c;
        public static final int search_bar = 0x7f10009b;
        public static final int search_button = 0x7f10009d;
        public static final int search_close_btn = 0x7f1000a2;
        public static final int search_edit_frame = 0x7f10009e;
        public static final int search_go_btn = 0x7f1000a4;
        public static final int search_mag_icon = 0x7f10009f;
        public static final int search_plate = 0x7f1000a0;
        public static final int search_src_text = 0x7f1000a1;
        public static final int search_voice_btn = 0x7f1000a5;
        public static final int select_dialog_listview = 0x7f1000a6;
        public static final int shortcut = 0x7f100090;
        public static final int showCustom = 0x7f100034;
        public static final int showHome = 0x7f100035;
        public static final int showTitle = 0x7f100036;
        public static final int smallLabel = 0x7f100171;
        public static final int snackbar_action = 0x7f100178;
        /**
         * Blank final with no initializer, so Java requires the static block below to assign it
         * exactly once or the class does not compile.
         */
        public static final int snackbar_text;
        public static final int snap = 0x7f10003c;
        public static final int spacer = 0x7f100081;
        public static final int split_action_bar = 0x7f100015;
        public static final int src_atop = 0x7f100040;
        public static final int src_in = 0x7f100041;
        public static final int src_over = 0x7f100042;
        public static final int start = 0x7f10002e;
        public static final int status_bar_latest_event_content = 0x7f10020d;
        public static final int submenuarrow = 0x7f100092;
        public static final int submit_area = 0x7f1000a3;
        public static final int tabMode = 0x7f100031;
        public static final int text = 0x7f100017;
        public static final int text2 = 0x7f100018;
        public static final int textSpacerNoButtons = 0x7f100087;
        public static final int textSpacerNoTitle = 0x7f100086;
        public static final int text_input_password_toggle = 0x7f10017e;
        public static final int textinput_counter = 0x7f100019;
        public static final int textinput_error = 0x7f10001a;
        public static final int time = 0x7f100213;
        public static final int title = 0x7f10001b;
        public static final int titleDividerNoCustom = 0x7f10008d;
        public static final int title_template = 0x7f10008b;
        public static final int top = 0x7f10004c;
        public static final int topPanel = 0x7f10008a;
        public static final int touch_outside = 0x7f100175;
        public static final int transition_current_scene = 0x7f10001c;
        public static final int transition_scene_layoutid_cache = 0x7f10001f;
        public static final int up = 0x7f100021;
        public static final int useLogo = 0x7f100037;
        public static final int view_offset_helper = 0x7f100022;
        public static final int visible = 0x7f1002a9;
        public static final int withText = 0x7f10006d;
        public static final int wrap_content = 0x7f100044;

        // Assigned here so the value is not a compile-time constant
        static {
            // Because this field is not a constant, a class that reads snackbar_text gets the
            // value at run time, and the read triggers initialization of Id. Reads of the other
            // fields are replaced by their literal at compile time and do not initialize Id. A
            // change to this value therefore reaches callers without recompiling them, while a
            // change to any other field does not.
            snackbar_text = 0x7f100177;
        }

    }

}
