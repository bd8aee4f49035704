/*
 * String resource ids that ApiHelper passes to Context.getString to find the meta-data keys, the
 * fallback host and the URL regex.
 */
package com.sybetor.electrombile.api;

public final class ApiResIds {
    public static final class Strings {
        public static final int api_base_http_url_meta_data = 2131296366;
        public static final int api_rest_api_prefix_meta_data = 2131296369;
        public static final int api_base_request_http_host = 2131296367;
        public static final int api_regex_url = 2131296368;
    }
}
