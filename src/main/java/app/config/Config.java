package app.config;

/**
 * WeChat Pay merchant settings used by {@link app.pay.AdLoader} to build and sign the
 * {@code unifiedorder} request. The values are placeholders: a build that takes real payments
 * puts its own merchant id and API key here. With the placeholders WeChat refuses every order,
 * so payment stays unpaid.
 */
public final class Config {
    /** WeChat Pay merchant id ({@code mch_id}, the {@code partnerid} of the pay request). */
    public static String merchantId = "YOUR_WECHAT_MCH_ID";

    /** WeChat Pay API key, the {@code key} appended before the MD5 signature. */
    public static String apiKey = "YOUR_WECHAT_API_KEY";

    private Config() {
    }
}
