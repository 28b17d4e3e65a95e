package cn.com.chinatelecom.account.api;

public interface ResultListener {
    void onResult(String result);
}
