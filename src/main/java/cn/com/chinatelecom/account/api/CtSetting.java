package cn.com.chinatelecom.account.api;

/**
 * A request's timeouts in milliseconds (connect, read, and the total one that bounds the whole
 * request) and the address of the pre-login gateway.
 */
public class CtSetting {
    private final int connTimeout;
    private final int readTimeout;
    private final int totalTimeout;
    private final String gatewayUrl;

    public CtSetting(int connTimeout, int readTimeout, int totalTimeout, String gatewayUrl) {
        this.connTimeout = connTimeout;
        this.readTimeout = readTimeout;
        this.totalTimeout = totalTimeout;
        this.gatewayUrl = gatewayUrl;
    }

    public int getConnTimeout() {
        return connTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getTotalTimeout() {
        return totalTimeout;
    }

    public String getGatewayUrl() {
        return gatewayUrl;
    }
}
