/*
 * Holds process-wide mutable state and shared string keys as public static fields, which other
 * classes read and write directly with no synchronization. Nothing here saves these values, so
 * each one goes back to its initializer when the process starts again. fileDownloadUrl is built
 * from ApiConfig.baseUrl once, when this class is first loaded.
 */
package com.evnevo.shunhing;

import com.evnevo.shunhing.model.User;
import com.evnevo.shunhing.model.WarrantyDataCache;

public class AppConstants {

    public static boolean isLoggedIn = false;

    public static boolean isRememberMe = false;

    public static boolean isNotificationEnabled = false;

    public static boolean isLanguageChanged = false;

    /**
     * Starts at -1, the same initial value as the subModelNoId fields; the five numbered serial
     * and id pairs below are fixed fields rather than a list.
     */
    public static int selectedSubModelSlot = -1;

    public static String subModelSerialNo1 = "";
    public static String subModelSerialNo2 = "";
    public static String subModelSerialNo3 = "";
    public static String subModelSerialNo4 = "";
    public static String subModelSerialNo5 = "";

    public static int subModelNoId1 = -1;
    public static int subModelNoId2 = -1;
    public static int subModelNoId3 = -1;
    public static int subModelNoId4 = -1;
    public static int subModelNoId5 = -1;

    public static String deviceId = "";
    public static String serviceBookingEntry = "";

    /**
     * Evaluated once at class load from the final ApiConfig.baseUrl and ends with an empty id=
     * value, so a file id is appended to the end.
     */
    public static String fileDownloadUrl = com.evnevo.shunhing.api.ApiConfig.baseUrl + "mobile_api/mobileFileStoreService/DownloadFile?id=";

    public static String englishLanguageCode = "en";
    public static String chineseLanguageCode = "zh-HK";

    public static boolean isWarrantyChanged = false;
    public static boolean isServiceChanged = false;
    public static boolean isEManualChanged = false;
    public static boolean isNotificationChanged = false;

    public static String pushToken = "";
    public static int unreadNotificationCount = 0;

    public static boolean isAppInForeground = false;

    public static boolean isFirstLaunch = false;

    public static String openFirstAppKey = "open_first_app";

    public static String appName = "ServiceApp";

    public static String verifyEmailType = "VERIFY_EMAIL";

    public static boolean isVerified = false;

    public static String openNotificationsKey = "open_notifications";
    public static String saveLoginKey = "save_login";

    public static int httpOkCode = 200;

    public static int sessionExpiredCode = 1002;

    public static User currentUser = null;

    public static String pendingAction = "";

    /**
     * With String.matches the whole input must fit: the lookaheads demand at least one digit and
     * one ASCII letter, and the body allows only 8 to 12 letters or digits, so abc12345 passes
     * while abcdefgh and abc_1234 fail.
     */
    public static String passwordPattern = "(?=.*?\\d)(?=.*?[A-Za-z])[0-9A-Za-z]{8,12}";
    /**
     * Eight digits whose first is 4 to 9: 91234567 matches, while 31234567 and 9123456 do not.
     */
    public static String phoneNumberPattern = "^(4|5|6|7|8|9)\\d{7}$";

    public static String mailingDistrictKey = "MailingDistrict";
    public static String mailingRegionKey = "MailingRegion";
    public static String warrantyDealerKey = "WarrantyDealer";
    public static String serviceBookingDateKey = "ServiceBookingDate";

    public static boolean isWarrantyDataLoaded = false;

    public static boolean isPushEnabled = true;

    /**
     * Has no initializer, so it is null until something assigns it.
     */
    public static WarrantyDataCache warrantyDataCache;

    public static String resultKey = "result";
    public static String openWarrantyListKey = "openWarrantyList";
    public static String openWarrantyRenewalListKey = "openWarrantyRenewalList";
    public static String openServiceListKey = "openServiceList";
    public static String homepageKey = "homepage";

}
