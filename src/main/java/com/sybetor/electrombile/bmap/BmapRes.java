/*
 * Gathers the map module's resource ids into nested classes, one class per resource kind, and each
 * field copies the app's R field of the same name. Because every value is read from R, removing or
 * renaming a resource makes the matching line here fail to compile, which points straight at the
 * entry to change. Adding a resource for the module means adding it to the app's resources and
 * then a line in the right nested class.
 */
package com.sybetor.electrombile.bmap;

import com.sybetor.electrombile.R;

/**
 * The map module's resources, named as the module's classes use them. Each constant is the app's
 * R field of the same name.
 */
public final class BmapRes {

    /**
     * The class only carries constants, so its constructor is private and nothing outside can
     * create one.
     */
    private BmapRes() {
    }

    /**
     * Layout resource ids; each name, activity_bamp_pick_point included, must match its layout
     * file's name exactly.
     */
    public static final class LayoutRes {
        public static final int activity_bamp_pick_point = R.layout.activity_bamp_pick_point;
        public static final int activity_bmap_search_point = R.layout.activity_bmap_search_point;
        public static final int bmap_item_point = R.layout.bmap_item_point;
    }

    /**
     * View ids; a lookup by one of these finds a view only in a layout that declares that id.
     */
    public static final class IdRes {
        public static final int bt_search = R.id.bt_search;
        public static final int bt_send = R.id.bt_send;
        public static final int et_search = R.id.et_search;
        public static final int iv_back = R.id.iv_back;
        public static final int iv_center = R.id.iv_center;
        public static final int iv_checked = R.id.iv_checked;
        public static final int iv_location = R.id.iv_location;
        public static final int iv_search = R.id.iv_search;
        public static final int mRecyclerView = R.id.mRecyclerView;
        public static final int mapView = R.id.mapView;
        public static final int tv_address = R.id.tv_address;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_refresh_status = R.id.tv_refresh_status;
    }

    /**
     * Drawable resource ids; the two bmap_shape_button_green entries are separate resources.
     */
    public static final class DrawableRes {
        public static final int bmap_shape_button_green = R.drawable.bmap_shape_button_green;
        public static final int bmap_shape_button_green_press = R.drawable.bmap_shape_button_green_press;
        public static final int ic_bmap_default_fence = R.drawable.ic_bmap_default_fence;
        public static final int ic_bmap_local = R.drawable.ic_bmap_local;
        public static final int ic_bmap_location_off = R.drawable.ic_bmap_location_off;
        public static final int ic_bmap_location_on = R.drawable.ic_bmap_location_on;
        public static final int ic_bmap_myself = R.drawable.ic_bmap_myself;
    }

    public static final class StringRes {
        public static final int bmap_fenceview_default_radius_format = R.string.bmap_fenceview_default_radius_format;
        public static final int bmap_loading_data = R.string.bmap_loading_data;
        public static final int bmap_search_data_empty = R.string.bmap_search_data_empty;
        public static final int bmap_search_data_error = R.string.bmap_search_data_error;
    }

    /**
     * These are color resource ids, not color values; they must be resolved through the resources
     * before painting.
     */
    public static final class ColorRes {
        public static final int bmap_fence_default_fill_color = R.color.bmap_fence_default_fill_color;
        public static final int bmap_fence_default_stroke_color = R.color.bmap_fence_default_stroke_color;
        public static final int bmap_fence_default_text_bg_color = R.color.bmap_fence_default_text_bg_color;
        public static final int bmap_fence_default_text_color = R.color.bmap_fence_default_text_color;
    }

    /**
     * Dimension resource ids; resolving one through the resources gives a size in pixels for the
     * current screen density.
     */
    public static final class DimenRes {
        public static final int bmap_fence_default_stroke_width = R.dimen.bmap_fence_default_stroke_width;
        public static final int bmap_fence_default_text_bg_left_and_right_padding = R.dimen.bmap_fence_default_text_bg_left_and_right_padding;
        public static final int bmap_fence_default_text_bg_top_and_bottom_padding = R.dimen.bmap_fence_default_text_bg_top_and_bottom_padding;
        public static final int bmap_fence_default_text_size = R.dimen.bmap_fence_default_text_size;
    }

    /**
     * CircleFenceView is the attribute array passed when reading styled attributes; each
     * CircleFenceView_ field is an index into that array, not a resource id, so it has meaning
     * only together with that array.
     */
    public static final class StyleableRes {
        /**
         * Holds the same array object as R, not a copy.
         */
        public static final int[] CircleFenceView = R.styleable.CircleFenceView;
        public static final int CircleFenceView_fence_center_marker = R.styleable.CircleFenceView_fence_center_marker;
        public static final int CircleFenceView_fence_fill_color = R.styleable.CircleFenceView_fence_fill_color;
        public static final int CircleFenceView_fence_stroke_color = R.styleable.CircleFenceView_fence_stroke_color;
        public static final int CircleFenceView_fence_stroke_width = R.styleable.CircleFenceView_fence_stroke_width;
        public static final int CircleFenceView_fence_text_bg_color = R.styleable.CircleFenceView_fence_text_bg_color;
        public static final int CircleFenceView_fence_text_bg_left_and_right_padding = R.styleable.CircleFenceView_fence_text_bg_left_and_right_padding;
        public static final int CircleFenceView_fence_text_bg_top_and_bottom_padding = R.styleable.CircleFenceView_fence_text_bg_top_and_bottom_padding;
        public static final int CircleFenceView_fence_text_color = R.styleable.CircleFenceView_fence_text_color;
        public static final int CircleFenceView_fence_text_format = R.styleable.CircleFenceView_fence_text_format;
        public static final int CircleFenceView_fence_text_size = R.styleable.CircleFenceView_fence_text_size;
        public static final int CircleFenceView_fence_text_style = R.styleable.CircleFenceView_fence_text_style;
    }
}
