/*
 * Maps each DCS request parameter to the short query key used when the configuration URL is built.
 */
package unnamed;

enum DcsParameter {
    DEVICE_MODEL("m"),
    MANUFACTURER("M"),
    PRODUCT_NAME("p"),
    BUILD_NUMBER("b"),
    CONNECTION_TYPE("c"),
    IS_ENG_BUILD("eng"),
    SERIAL_NO("d"),
    TIME_DELTA("t"),
    SIGNATURE("s"),
    CERTIFICATE("x"),
    APP_ID("a"),
    RELEASE_CHANNEL("r"),
    PRODUCT_TYPE("pt"),
    LOCAL_NETWORK_ID("ln"),
    APP_TAGS("at"),
    SKIP_CACHE("sc");
    
    /**
     * Keys are case-sensitive: DEVICE_MODEL uses "m" and MANUFACTURER uses "M".
     */
    public final String queryKey;

    private DcsParameter(String queryKey) {
        this.queryKey = queryKey;
    }
}
