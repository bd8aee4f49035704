/*
 * Holds integer resource identifiers that PageButton passes to Resources and
 * obtainStyledAttributes, grouped by resource kind into nested classes of constants.
 */
package com.sybetor.widget.pagebutton;

public final class ResourceIds {
    /**
     * Default colors, used when the matching attributes are absent.
     */
    public static final class Colors {
        public static final int page_button_background_color = 0x7f0e0085;
        public static final int page_button_center_text_color = 0x7f0e0086;
        public static final int page_button_side_text_color = 0x7f0e0087;
    }

    /**
     * Defaults for text sizes, height, margins and side padding, read with
     * getDimensionPixelOffset.
     */
    public static final class Dimens {
        public static final int page_button_center_text_size = 0x7f0a00d2;
        public static final int page_button_default_height = 0x7f0a00d3;
        public static final int page_button_default_text_size = 0x7f0a00d4;
        public static final int page_button_side_click_padding = 0x7f0a00d5;
        public static final int page_button_side_text_size = 0x7f0a00d6;
        public static final int page_button_top_and_bottom_margin = 0x7f0a00d7;
    }

    /**
     * Fallback icons that setStyle loads when the ICON style has no icons from attributes.
     */
    public static final class Drawables {
        public static final int page_button_ic_left = 0x7f020125;
        public static final int page_button_ic_right = 0x7f020126;
    }

    public static final class Styleable {
        /**
         * Attribute ids passed to obtainStyledAttributes. The thirteen PageButton_* constants
         * below are positions 0 to 12 in this array, so reordering the array means changing them
         * too.
         */
        public static final int[] PageButton = {0x7f0101b7, 0x7f0101b8, 0x7f0101b9, 0x7f0101ba, 0x7f0101bb,
                0x7f0101bc, 0x7f0101bd, 0x7f0101be, 0x7f0101bf, 0x7f0101c0, 0x7f0101c1, 0x7f0101c2, 0x7f0101c3};
        /**
         * Each index tells TypedArray where to find that attribute's value; for example,
         * PageButton_page_button_style, which is 12, reads the last entry.
         */
        public static final int PageButton_page_button_center_text = 2;
        public static final int PageButton_page_button_center_text_color = 3;
        public static final int PageButton_page_button_center_text_size = 4;
        public static final int PageButton_page_button_default_bg_color = 11;
        public static final int PageButton_page_button_left_icon = 0;
        public static final int PageButton_page_button_left_text = 5;
        public static final int PageButton_page_button_right_icon = 1;
        public static final int PageButton_page_button_right_text = 6;
        public static final int PageButton_page_button_side_click_padding = 9;
        public static final int PageButton_page_button_side_text_color = 7;
        public static final int PageButton_page_button_side_text_size = 8;
        public static final int PageButton_page_button_style = 12;
        public static final int PageButton_page_button_top_and_bottom_margin = 10;
    }
}
