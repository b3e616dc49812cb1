/*
 * Checks dock certificate chains against one root CA loaded from the classpath. create reads the
 * root certificate resource and parses it as X.509. It pairs that single trust anchor with the
 * expected-issuer map from DockCertificates. validateCertificate parses a '|'-separated list of
 * PEM certificates and runs PKIX path validation against that anchor. It then checks that the leaf
 * was issued by the name expected for the product type. Both paths share one X.509
 * CertificateFactory.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.base.Splitter;
import com.google.common.base.Throwables;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.io.Resources;
import java.nio.charset.StandardCharsets;
import java.time.Instant;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Queue;

final class DockAuthenticator {
  /**
   * PKIX trust anchors; create puts only the root CA here.
   */
  private final ImmutableSet trustAnchors;
  /**
   * Product type to the DER-encoded issuer name that the leaf certificate's issuer must equal.
   */
  private final ImmutableMap issuers;

  public static final GoogleLogger LOGGER = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/device/DockAuthenticator");
  public static final GoogleLogger LOG = LOGGER;
  /**
   * Created at class load, so a missing X.509 provider fails during class initialization.
   */
  private static final CertificateFactory certificateFactory = createCertificateFactory();

  /**
   * A missing resource fails checkArgument with IllegalArgumentException. Read or parse errors of
   * checked type become IllegalStateException.
   */
  static DockAuthenticator create() {
    try {
      // Prefer the thread's context class loader, falling back to the loader of Resources.
      ClassLoader loader = Thread.currentThread().getContextClassLoader();
      ClassLoader fallbackLoader = Resources.class.getClassLoader();
      if (loader == null) {
        if (fallbackLoader == null) {
          throw new NullPointerException("Both parameters are null");
        }
        loader = fallbackLoader;
      }
      URL rootCaUrl = loader.getResource("tv/eureka/tools/keygen/eureka_ca/cast_root_ca.crt");
      Preconditions.checkArgument(rootCaUrl != null, "resource %s not found.", "tv/eureka/tools/keygen/eureka_ca/cast_root_ca.crt");
      Charset utf8 = StandardCharsets.UTF_8;
      Closer closer = new Closer(Closer.DEFAULT_SUPPRESSOR);
      byte[] byteArray;
      try {
        InputStream in = rootCaUrl.openStream();
        if (in != null) {
          // Registering the stream with the closer lets the finally block close it.
          closer.stack.addFirst(in);
        }
        in.getClass();
        Queue<byte[]> bufs = new ArrayDeque<byte[]>(20);
        int highestOneBit = Integer.highestOneBit(0);
        // Starting chunk size: highestOneBit(0) is 0, so this is max(128, 0) capped at 8192, i.e.
        // 128 bytes.
        int bufSize = Math.min(8192, Math.max(128, highestOneBit + highestOneBit));
        int totalRead = 0;
        // Reads the whole stream into growing chunks, then joins them.
        readAll:
        {
          // 2147483639 is Integer.MAX_VALUE minus 8, the largest total this reader accepts. Each
          // pass allocates one chunk and fills it until it is full or the stream ends.
          while (totalRead < 2147483639) {
            int chunkSize = Math.min(bufSize, 2147483639 - totalRead);
            byte[] buf = new byte[chunkSize];
            bufs.add(buf);
            int bufRead = 0;
            while (bufRead < chunkSize) {
              int read = in.read(buf, bufRead, chunkSize - bufRead);
              // End of stream: join the first totalRead bytes of the chunks and leave the labeled
              // block.
              if (read == -1) {
                byteArray = ByteStreams.combineBuffers(bufs, totalRead);
                break readAll;
              }
              bufRead += read;
              totalRead += read;
            }
            // Chunks grow fourfold below 4096 bytes and double after that: 128, 512, 2048, 8192,
            // 16384 and so on. The long product is clamped back into int range.
            long newBufSize = (long) bufSize * (bufSize < 4096 ? 4 : 2);
            bufSize = newBufSize > Integer.MAX_VALUE ?
                Integer.MAX_VALUE : (newBufSize < Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) newBufSize);
          }
          // The cap was reached, so one more byte means the content cannot fit in one array.
          if (in.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
          }
          byteArray = ByteStreams.combineBuffers(bufs, 2147483639);
        }
      } catch (Throwable th) {
        // Records the throwable on the closer before rethrowing. IOException passes through
        // unchanged; anything else is wrapped in RuntimeException, which create does not catch.
        closer.thrown = th;
        Throwables.propagateIfInstanceOf(th, IOException.class);
        throw new RuntimeException(th);
      } finally {
        closer.close();
      }
      String pemCertificate = new String(byteArray, utf8);
      byte[] pemBytes = pemCertificate.getBytes(StandardCharsets.UTF_8);
      InputStream pemStream = new ByteArrayInputStream(pemBytes);
      X509Certificate caCert = (X509Certificate) certificateFactory.generateCertificate(pemStream);
      ImmutableSet anchors = ImmutableSet.of(new TrustAnchor(caCert, null));
      ImmutableMap issuers = DockCertificates.EXPECTED_ISSUERS;
      return new DockAuthenticator(anchors, issuers);
    } catch (CertificateException | IOException exp) {
      throw new IllegalStateException("Failed to create DockAuthenticator.", exp);
    }
  }

  private static CertificateFactory createCertificateFactory() {
    try {
      return CertificateFactory.getInstance("X.509");
    } catch (CertificateException exp) {
      throw new IllegalStateException("Failed to create CertificateFactory.", exp);
    }
  }

  /**
   * Returns the leaf certificate when every check passes; otherwise it logs the cause and returns
   * null, never throwing what it catches. Example: "A|B" gives the chain [A, B] with A as leaf. A
   * must chain through B to the root, and its issuer must equal issuers.get(productType).
   */
  final X509Certificate validateCertificate(String productType, ByteString productCerts) {
    try {
      ImmutableList.Builder builder = ImmutableList.builder();
      // Splitter keeps empty pieces, so a leading, trailing or doubled '|' yields an empty string
      // that is parsed like any other piece.
      Iterator<String> iterator = Splitter.on('|').split(productCerts.toStringUtf8()).iterator();
      while (iterator.hasNext()) {
        String pemCertificate = iterator.next();
        try (InputStream pemStream = new ByteArrayInputStream(pemCertificate.getBytes(StandardCharsets.UTF_8))) {
          X509Certificate cert = (X509Certificate) certificateFactory.generateCertificate(pemStream);
          builder.add(cert);
        }
      }
      ImmutableList chain = builder.build();
      // Validates at the current time, with revocation checking off and policy qualifiers
      // accepted.
      PKIXParameters params = new PKIXParameters(trustAnchors);
      params.setDate(java.util.Date.from(Instant.now()));
      params.setRevocationEnabled(false);
      params.setPolicyQualifiersRejected(false);
      CertPathValidator validator = CertPathValidator.getInstance("PKIX");
      CertPath certPath = certificateFactory.generateCertPath(chain);
      validator.validate(certPath, params);
      // These checks run only after path validation succeeds. A one-certificate chain or an
      // unknown product type throws IllegalStateException, which is logged below as an issuer
      // failure.
      Preconditions.checkState(chain.size() > 1);
      Preconditions.checkState(issuers.containsKey(productType));

      X509Certificate leafCert = (X509Certificate) chain.get(0);
      // Compares DER encodings byte for byte, so the issuer must match the expected name exactly.
      ByteString certIssuerName = ByteString.copyFrom(leafCert.getIssuerX500Principal().getEncoded());
      ByteString expectedIssuerName = (ByteString) issuers.get(productType);
      expectedIssuerName.getClass();
      Preconditions.checkState(certIssuerName.equals(expectedIssuerName));
      return (X509Certificate) chain.get(0);
    } catch (CertificateException | IOException | InvalidAlgorithmParameterException | NoSuchAlgorithmException | CertPathValidatorException exp) {
      ErrorLogger.logWithCause(LOGGER.atSevere(), "Failed to verify certificate chain.",
          "com/google/android/apps/nest/dockmanager/app/device/DockAuthenticator",
          "validateCertificate",
          'p',
          "DockAuthenticator.java",
          exp);
    } catch (IllegalStateException exp) {
      ErrorLogger.logWithCause(LOGGER.atSevere(),
          "Failed to verify intermediate product issuer.",
          "com/google/android/apps/nest/dockmanager/app/device/DockAuthenticator",
          "validateCertificate",
          'r',
          "DockAuthenticator.java",
          exp);
    } catch (NullPointerException exp) {
      ErrorLogger.logWithCause(LOGGER.atSevere(),
          "Invalid product type name",
          "com/google/android/apps/nest/dockmanager/app/device/DockAuthenticator",
          "validateCertificate",
          't',
          "DockAuthenticator.java",
          exp);
    }
    return null;
  }

  public DockAuthenticator(ImmutableSet trustAnchors, ImmutableMap issuers) {
    this.trustAnchors = trustAnchors;
    this.issuers = issuers;
  }
}
