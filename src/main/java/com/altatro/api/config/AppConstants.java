/*
 * Holds the app's shared constants: server endpoint templates whose %s slots are filled with
 * String.format, command URIs, broadcast action names and preference keys. Nearly all values are
 * compile-time constants, but useProdServer, WEB_PLAY_URL, REQUEST_TIMEOUT_MS and the two inner
 * URL fields are mutable statics shared across the process. getInnerJsUrl and getInnerCssUrl read
 * useProdServer on every call and store their result in innerJsUrl and innerCssUrl, so the flag
 * must be set before the first call for the right host to be chosen.
 */
package com.altatro.api.config;

/**
 * Declared final so it cannot be subclassed; every member is static and is reached through the
 * class name.
 */
public final class AppConstants {
    // api url define
    // user
    public static final String USER_INFO_URL = "http://api.dictapp.example/api/v2/auth/UserInfo";

    // tingroom media
    public static final String MEDIA_ARCHIVE_URL = "http://api.dictapp.example/api/v3/media/archive/%s";
    public static final String MEDIA_MP3_URL = "http://api.dictapp.example/api/v3/media/mp3/%s";
    public static final String CHANNEL_CATE_LIST_URL = "http://api.dictapp.example/api/v3/channel/catelist";
    /**
     * Has no placeholder and ends in a slash, so a caller appends the remaining segment directly
     * instead of formatting.
     */
    public static final String CHANNEL_TRANS_CATE_LIST_URL = "http://api.dictapp.example/api/v3/channel/transcatelist/";
    /**
     * Takes three arguments in order: path segment, page, page size; for example
     * String.format(CHANNEL_LIST_URL, "42", 1, PAGE_SIZE) yields
     * ".../channellist/42?page=1&page_item=25".
     */
    public static final String CHANNEL_LIST_URL = "http://api.dictapp.example/api/v3/channel/channellist/%s?page=%s&page_item=%s";
    public static final String MEDIA_LIST_URL = "http://api.dictapp.example/api/v3/media/list/%s?page=%s&page_item=%s";
    public static final String CHANNEL_SEARCH_URL = "http://api.dictapp.example/api/v3/channel/searchChannel/%s";
    /**
     * Takes only page and page size, in that order; there is no path segment before the query.
     */
    public static final String MEDIA_RECOMMEND_LIST_URL = "http://api.dictapp.example/api/v3/media/RecommendList/?page=%s&page_item=%s";
    public static final String MEDIA_COMMON_RES_URL = "http://api.dictapp.example/api/v3/media/common_res?md5=%s";
    /**
     * Is the path and query of MEDIA_COMMON_RES_URL without the host, so API_HOST +
     * MEDIA_COMMON_RES_PATH gives the same string; keep the two in step when either changes.
     */
    public static final String MEDIA_COMMON_RES_PATH = "/api/v3/media/common_res?md5=%s";
    public static final String MEDIA_HOMEPAGE_URL = "http://api.dictapp.example/api/v3/media/homepage";
    public static final String CHANNEL_SUB_LIST_URL = "http://api.dictapp.example/api/v3/channel/subchannel/%s";
    public static final String CHANNEL_SYNC_URL = "http://api.dictapp.example/api/v3/channel/channelsync";
    public static final String MEDIA_LOG_URL = "http://api.dictapp.example/api/v3/media/medialog";
    public static final String MEDIA_SENTENCE_URL = "http://api.dictapp.example/api/v3/media/MediaSentence/%s";
    /**
     * Like MEDIA_USER_INFO_URL below, this has no placeholder and ends in a slash, so values are
     * appended rather than formatted.
     */
    public static final String SENTENCE_INDEX_URL = "http://www.dictapp.example/TingSentence/Index/";
    public static final String MEDIA_USER_INFO_URL = "http://www.dictapp.example/TingSentence/MediaUserInfo/";
    /**
     * Intended as the page_item argument of the paged list templates above, which sets how many
     * entries one request asks for.
     */
    public static final int PAGE_SIZE = 25;

    // js command
    public final static String CMD_MEDIA_PLAY = "cmd://media/play";
    public final static String CMD_READER_CAPTURE = "cmd://reader/capture";
    public final static String CMD_READER_CLEAR_CAPTURE = "cmd://reader/clearCapture";
    public final static String CMD_READER_TRANS = "cmd://reader/trans";
    public static final String CMD_READER_BUY_VIP_BY_TRANS = "cmd://reader/buyvipbytrans";
    public final static String CMD_USER_LOGOUT = "cmd://user/logout";
    public final static String CMD_READER_TOUCH_CHANNEL_NAME = "cmd://reader/touchChannelName";

    public static final String COMMON_RESOURCE_ZIP_MD5_KEY = "common_resource_zip_md5";

    public static final String ACTION_CACHE_CLEAR = "com.altatro.cache_clear";

    public static final String ACTION_MEDIA_TRANS_UPDATE_FINISH = "media_trans_updatefinish";

    public static final String NETWORK_ERROR_ACTION = "network_error";
    public static final String NETWORK_ERROR_KEY = "network_error_key";

    /**
     * Both patterns are seven characters of 0 or 1, one per weekday, so any new pattern must keep
     * that length.
     */
    public static final String REPEAT_PATTERN_WEEKDAYS = "1111100"; // 周一至周五
    public static final String REPEAT_PATTERN_NONE = "0000000"; // 从不
    public static final String TEMP_FILE_SUFFIX = "_tmp";
    public static final String NO_VALUE = "-1";
    /**
     * The four %s slots are filled in order with id, playduration, readduration and opentime; the
     * template uses single quotes, so a parser must accept them.
     */
    public static final String PLAY_EVENT_JSON_TEMPLATE = "{'key':'play','value':{'id':'%s','playduration':'%s','readduration':'%s',opentime:'%s'}}";

    public static final String OPEN_LOCAL_CHANNEL_KEY = "open_local_channel";
    public static final String ARTICLE_TRANSLATE_TOTAL_COUNT_KEY = "key_article_translate_totalcount";
    public static final String ARTICLE_TRANSLATE_DATE_KEY = "key_article_translate_date";
    public static final String SUGGESTION_EMAIL_KEY = "key_suggestion_email";

    public static final String USER_IS_VIP_KEY = "key_user_isvip";

    public static final String ARTICLE_AUTO_NEXT_KEY = "key_article_auto_next";

    public static final String MEDIA_INFO_URL = "http://api.dictapp.example/api/v3/media/mediasinfo";
    public static final String TRANS_STATE_KEY = "key_transState";
    public static final String TAP_CAPTURE_MODE_KEY = "key_tapCaptureMode";
    public static final String AUTO_SPEAK_KEY = "key_autoSpeak";
    public static final String AUTO_ADD_WORD_LIST_KEY = "key_autoAddWordList";
    public static final String SPEED_CONTROL_KEY = "key_speedControl";
    public static final String WORD_EXP_LEVEL_KEY = "key_wordExpLevel";
    public static final String STUDY_REPEAT_LEVEL_KEY = "key_studyRepeatLevel";
    public static final String SLEEP_STATE_KEY = "key_sleepState";
    public static final String THEME_KEY = "key_theme";

    // 企鹅授权URL
    public static final String QQ_AUTHORIZE_URL = "https://graph.qq.com/oauth2.0/authorize?response_type=code&client_id=%s&redirect_uri=http%%3A%%2F%%2Fwww.dictapp.example&scope=get_user_info";
    /**
     * Three %s slots in order: client id, client secret, authorization code; the redirect_uri here
     * must match the one sent in the authorize request above.
     */
    public static final String QQ_TOKEN_URL = "https://graph.qq.com/oauth2.0/token?grant_type=authorization_code&client_id=%s&client_secret=%s&code=%s&state=dictapp&redirect_uri=http%%3A%%2F%%2Fwww.dictapp.example";
    public static final String QQ_USER_INFO_URL = "https://graph.qq.com/oauth2.0/me?access_token=%s";

    /**
     * These two carry no placeholders, so any query or form parameters are supplied separately by
     * the caller.
     */
    public static final String WEIBO_AUTHORIZE_URL = "https://open.weibo.cn/2/oauth2/authorize";
    public static final String WEIBO_ACCESS_TOKEN_URL = "https://api.weibo.com/oauth2/access_token";

    public static final String ACTION_CLOCK_UPDATE = "com.altatro.clock_update";
    public static final String ACTION_TABHOST_ORIENTATION_UPDATE = "com.altatro.tabhost_orientation_update";
    public static final String ACTION_ARTICLE_DOWNLOAD_FINISH = "com.altatro.article_download_finish";

    public static final String ACTION_ARTICLE_AUDIO_DOWNLOAD_FINISH = "com.altatro.article_audio_download_finish";

    public static final String ACTION_SUBSCRIBE_ARTICLE_READ_FINISH = "com.altatro.subscribe_article_read_finish";
    /**
     * Has the same string as ACTION_ARTICLE_DOWNLOAD_FINISH, so an intent sent under either name
     * reaches receivers registered for both.
     */
    public static final String ACTION_ARTICLE_DOWNLOAD_COMPLETE = "com.altatro.article_download_finish";
    public static final String ACTION_HISTORY_FEATURE = "com.altatro.feature.history";
    public static final String ACTION_HISTORY_EMPTY = "com.altatro.feature.history_empty";

    public static final String ACTION_VIP_PURCHASED = "com.altatro.vip_purchased";
    public static final String ACTION_SUBSCRIBE_UPDATE = "com.altatro.subscribe_update";
    public static final String ACTION_SUBSCRIBE_CHANGE = "com.altatro.subscribe_change";
    public static final String ACTION_ARTICLE_SUBSCRIBE_DOWNLOAD_FINISH = "com.altatro.article_subscribe_download_finish";
    public static final String ACTION_ARTICLE_SUBSCRIBE_DOWNLOAD_SERVER_ERROR = "com.altatro.article_subscribe_download_servererror";
    public static final String ACTION_SUBSCRIBE_CLEAR = "com.altatro.subscribe_clear";
    public static final String ACTION_LOGIN_SUCCESS = "com.altatro.login_success";
    public static final String ACTION_LOGOUT = "com.altatro.login_out";
    public static final String ACTION_NOT_WIFI_DOWNLOAD_ERROR = "com.altatro.not_wifi_download_error";
    public static final String ACTION_DOWNLOAD_ARTICLE_STOP = "com.altatro.download_article_stop";
    public static final String ACTION_DOWNLOAD_ARTICLE_START = "com.altatro.download_article_start";
    public static final String ACTION_DOWNLOAD_ARTICLE_FINISH = "com.altatro.download_article_finish";
    public static final String ACTION_SYNC_FEATURE_FINISH = "com.altatro.sync_featrue_finish";
    public static final String LOOP_PLAY_ARTICLE_MODE_KEY = "key_loop_play_article_mode";
    /**
     * Not final, so it can be reassigned at run time; its one %s is the media id, and order is
     * fixed at 0.
     */
    public static String WEB_PLAY_URL = "http://www.dictapp.example/webting/Play?id=%s&order=0";

    public static final String ACTION_PING = "com.altatro.gucdxj.intent.action.ping";

    public static final String ALARM_CLOCK_NAME = "AlarmClock";

    public static final String SUBSCRIBE_WIFI_ONLY_KEY = "Key_Subscribe_Wifi_Only";
    public static final String SUPPORT_ORIENTATION_LANDSCAPE_KEY = "KEY_SUPPORT_ORIENTATION_LANDSCAPE";
    public static final String AUTO_CLEAN_CACHE_KEY = "key_auto_clean_cache";
    public static final String SUBSCRIBE_CHANNEL_UPDATE_KEY = "key_subscribe_channel_update";
    public static final String NEED_SHOW_READER_HELPER_KEY = "key_need_show_reader_helper";

    public static final String DOWNLOAD_ARTICLE_COUNT_KEY = "key_download_article_count";
    public static final String PLAYER_THEME_KEY = "key_player_theme";
    public static final String PLAYER_SCREEN_LIGHT_KEY = "key_player_screen_light";
    public static final String PLAYER_FONT_SIZE_INDEX_KEY = "key_player_font_size_index";

    public static final String PLAYER_VOLUME_OPEN_KEY = "key_player_volume_open";

    /**
     * A boolean compile-time constant, so it is inlined into callers when they are compiled.
     */
    public static final boolean IS_ENABLED_DEFAULT = false;

    public static final String MEDIA_SHOW_KEY = "key_media_show";
    public static final String MEDIA_NEXT_RANGE_KEY = "key_media_next_range";
    public static final String MEDIA_PRE_RANGE_KEY = "key_media_pre_rang";

    /**
     * Both start as null and are only assigned inside their getters; reading a field before its
     * getter has run gives null.
     */
    public static String innerJsUrl = null;
    public static String innerCssUrl = null;

    /**
     * Recomputes the URL from useProdServer on every call and overwrites innerJsUrl, so changing
     * the flag takes effect at the next call; the result is never null.
     */
    public static String getInnerJsUrl() {
        if (useProdServer) {
            innerJsUrl = "http://static.dictapp.example/mediapool/inner-android.js";
        } else {
            innerJsUrl = "http://10.0.1.21/inner-android.js";
        }

        return innerJsUrl;
    }

    /**
     * Mirrors getInnerJsUrl for the stylesheet and likewise stores its result in innerCssUrl;
     * being private, it can only be called from inside this class.
     */
    private static String getInnerCssUrl() {
        if (useProdServer) {
            innerCssUrl = "http://static.dictapp.example/mediapool/inner-android.css";
        } else {
            innerCssUrl = "http://10.0.1.21/inner-android.css";
        }

        return innerCssUrl;
    }

    /**
     * The constants below that concatenate API_HOST are still compile-time constants because both
     * parts are final String literals; they therefore use plain http.
     */
    public static final String API_HOST = "http://api.dictapp.example";
    // Name and password go in the POST form body, over TLS.
    public static final String LOGIN_URL = "https://api.dictapp.example/api/v2/auth/authorize";
    /**
     * Written as a full https literal instead of API_HOST plus a path, so it keeps TLS while the
     * API_HOST-based URLs do not.
     */
    public static final String REGISTER_URL = "https://api.dictapp.example/api/v2/auth/newaccount";
    /**
     * The single %s is appended after the path, so the argument becomes the last path segment.
     */
    public static final String RESET_PASSWORD_URL = API_HOST + "/api/v2/auth/ResetPassword/%s";
    public static final String SEND_SUGGESTION_URL = API_HOST + "/api/v2/appsupport/sendsuggestion";
    public static final String OPEN_ID_LOGIN_URL = API_HOST + "/api/v2/auth/LoginAccountWithOpenId";
    public static final String CHECK_VERSION_URL = API_HOST + "/api/v2/appsupport/checkversion";
    /**
     * Defaults to false, so the inner JS and CSS getters return the LAN address until this is set
     * to true.
     */
    public static boolean useProdServer = false;
    /**
     * Timeout in milliseconds, so 2000 is two seconds; it is mutable, and code that reads it later
     * sees any value assigned at run time.
     */
    public static int REQUEST_TIMEOUT_MS = 2000;
}
