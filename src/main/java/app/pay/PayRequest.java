package app.pay;

/**
 * The fields of a WeChat Pay request ({@code PayReq}) as {@link AdLoader#startWechatPay} builds
 * them. It is turned into JSON with Gson, so the field names are the JSON keys that AdLoader
 * reads back when it fills the SDK's {@code PayReq}.
 */
public final class PayRequest {
    public final String appid;
    public final String partnerid;
    public final String prepayid;
    public final String packageValue;
    public final String noncestr;
    public final String timestamp;
    public final String sign;

    public PayRequest(String appid, String partnerid, String prepayid, String packageValue, String noncestr,
            String timestamp, String sign) {
        this.appid = appid;
        this.partnerid = partnerid;
        this.prepayid = prepayid;
        this.packageValue = packageValue;
        this.noncestr = noncestr;
        this.timestamp = timestamp;
        this.sign = sign;
    }
}
