package cn.com.chinatelecom.account.api.a;

/**
 * Hands on the SDK's hidden messages. They are not decoded here: a message is returned as it is.
 */
public final class d {
    public static String a(String message) {
        return message;
    }
}
