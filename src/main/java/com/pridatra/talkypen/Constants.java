/*
 * Holds every server endpoint the app calls, grouped by feature, each built as the base address
 * plus a fixed relative path. Callers read these fields instead of joining paths themselves, and
 * only URL_PENBOOK_DETAILS expects a suffix.
 */
package com.pridatra.talkypen;

/**
 * Addresses of the app's server. The host comes from the system property "talkypen.host" (base URL
 * with a trailing slash) and defaults to model.Constants.HOST_TEST. The URL_* fields are built once,
 * when this class is first used, so the property must be set before then.
 */
public class Constants {

    public static String getBaseIp() {
        return System.getProperty("talkypen.host", com.pridatra.talkypen.model.Constants.HOST_TEST);
    }

    //用户
    public static final String URL_USER_LOGIN = getBaseIp() + "api/user/login";
    /**
     * Each initializer calls a method, so these are not compile-time constants; other classes read
     * them at run time rather than inlining them, and their first read triggers this class's
     * initialization.
     */
    public static final String URL_USER_REGISTER = getBaseIp() + "api/user/register";
    public static final String URL_USER_RETRIEVEPASSWORD = getBaseIp() + "api/user/retrievePassword";
    public static final String URL_USER_INFO = getBaseIp() + "api/user/info";
    public static final String URL_USER_LOGOUT = getBaseIp() + "api/user/logout";
    public static final String URL_USER_CHECK_DEVICE = getBaseIp() + "api/user/checkDevice";
    public static final String URL_USER_CHANGEINFO = getBaseIp() + "api/user/changeInfo";
    public static final String URL_USER_CHANGEMOBILE = getBaseIp() + "api/user/changeMobile";
    public static final String URL_USER_CHANGEPASSWORD = getBaseIp() + "api/user/changePassword";
    public static final String URL_USER_REGISTERCARDCODE = getBaseIp() + "api/user/registerCardCode";

    //短信验证码
    public static final String URL_SMS_SEND = getBaseIp() + "api/sms/send";
    public static final String URL_SMS_CHECK = getBaseIp() + "api/sms/check";

    //专辑
    public static final String URL_ALBUM_LIST = getBaseIp() + "api/album/list";
    /**
     * The advert list sits with the album endpoints but has its own api/advert path.
     */
    public static final String URL_ADVERT_LIST = getBaseIp() + "api/advert/list";
    public static final String URL_ALBUM_DETAIL = getBaseIp() + "api/album/detail";
    public static final String URL_ALBUM_AUDIO_DETAIL = getBaseIp() + "api/album/audioDetail";
    public static final String URL_CATEGORY_DATA = getBaseIp() + "api/category/data";

    //收听记录、收藏
    public static final String URL_RECORDS_ADD = getBaseIp() + "api/records/add";
    public static final String URL_RECORDS_LIST = getBaseIp() + "api/records/list";
    public static final String URL_RECORDS_REMOVE = getBaseIp() + "api/records/remove";
    public static final String URL_COLLECTION_ADD = getBaseIp() + "api/collection/add";
    public static final String URL_COLLECTION_LIST = getBaseIp() + "api/collection/list";

    //消息
    public static final String URL_NEWS_LIST = getBaseIp() + "api/news/list";
    public static final String URL_NEWS_READ = getBaseIp() + "api/news/read";
    public static final String URL_NEWS_CLEAR = getBaseIp() + "api/news/clear";

    //点读书
    public static final String URL_BOOK_LIST = getBaseIp() + "api/book/list";
    public static final String URL_BOOK_CACHEDBOOK = getBaseIp() + "api/book/cachedBook";
    public static final String URL_BOOK_BYCODE = getBaseIp() + "api/book/byCode";
    public static final String URL_BOOK_CODELIST = getBaseIp() + "api/book/codeList";
    public static final String URL_BOOK_AUDIO = getBaseIp() + "api/book/audio";

    //版本更新 (GET)
    public static final String URL_CHECK_UPDATE = getBaseIp() + "api/app/checkUpdate";

    //网页
    public static final String URL_AGREEMENT = getBaseIp() + "pages/agreement.html";
    public static final String URL_PRIVACY = getBaseIp() + "pages/privacy.html";
    public static final String URL_HELP = getBaseIp() + "pages/help.html";
    /** The book's id is appended. */
    public static final String URL_PENBOOK_DETAILS = getBaseIp() + "pages/penbook/";
}
