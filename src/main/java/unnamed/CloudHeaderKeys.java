/*
 * Defines the keys for the API key, app device id, leaf cert, JWT, cert chain and is-from-Android
 * headers, each built with the string marshaller so its value is set and read as a String.
 */
package unnamed;

/**
 * The metadata keys of the headers sent with cloud requests.
 */
final class CloudHeaderKeys {
  static final MetadataKey API_KEY_HEADER = MetadataKey.of("x-goog-api-key", Metadata.STRING_MARSHALLER);
  static final MetadataKey DEVICE_ID_HEADER = MetadataKey.of("x-goog-nest-app-device-id", Metadata.STRING_MARSHALLER);

  static final MetadataKey CERT_HEADER = MetadataKey.of("x-goog-nest-cert", Metadata.STRING_MARSHALLER);
  static final MetadataKey JWT_HEADER = MetadataKey.of("x-goog-nest-jwt", Metadata.STRING_MARSHALLER);
  static final MetadataKey CERT_CHAIN_HEADER = MetadataKey.of("x-goog-nest-cert-chain", Metadata.STRING_MARSHALLER);
  static final MetadataKey FROM_ANDROID_HEADER = MetadataKey.of("x-goog-nest-is-from-android", Metadata.STRING_MARSHALLER);

}
