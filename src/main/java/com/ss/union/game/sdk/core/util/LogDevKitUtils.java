/*
 * Sends SDK feature messages to LogUtils.log. Each static method fixes its own tag, so output from
 * one feature can be filtered apart from the others. The class holds no state, and callers only
 * choose the method that matches their feature.
 */
package com.ss.union.game.sdk.core.util;

import com.ss.union.game.sdk.common.util.logger.LogUtils;

public class LogDevKitUtils {

    /**
     * Generic tag with no feature suffix, for messages that belong to none of the named features.
     */
    public static void log(String msg) {
        LogUtils.log("Devkit", msg);
    }

    public static void logAntiAddiction(String msg) {
        LogUtils.log("Devkit_addiction 防沉迷", msg);
    }

    public static void logDeviceAntiAddiction(String msg) {
        LogUtils.log("Devkit_addiction_device 设备防沉迷", msg);
    }

    public static void logUpgrade(String msg) {
        LogUtils.log("Devkit_upgrade 升级", msg);
    }

    public static void logBrowser(String msg) {
        LogUtils.log("Devkit_browser 浏览器", msg);
    }

    public static void logRealName(String msg) {
        LogUtils.log("Devkit_real_name 实名认证", msg);
    }

    public static void logPermission(String msg) {
        LogUtils.log("Devkit_permission 权限", msg);
    }

    public static void logSplash(String msg) {
        LogUtils.log("Devkit_splash 开屏特效", msg);
    }

    public static void logPrivacy(String msg) {
        LogUtils.log("Devkit_privacy 隐私政策", msg);
    }

    public static void logSensitiveWord(String msg) {
        LogUtils.log("Devkit_sensitive_words 敏感词", msg);
    }

    public static void logAnnounce(String msg) {
        LogUtils.log("Devkit_Announcement 公告", msg);
    }

    public static void logPersonalProtection(String msg) {
        LogUtils.log("Devkit_PersonalProtection 个保法简化",msg);
    }

    /**
     * Only this tag and the generic one in log carry no translated label after the identifier.
     */
    public static void logGmPackage(String msg) {
        LogUtils.log("Devkit_Gm_Package", msg);
    }

}
