// Stand-in for the cast-auth app's content service (com.google.android.apps.nest.castauth/.contentservice.CastAuthContentService): answers device id, certificate chain and token over its Messenger.
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public final class CastAuthStandIn {
  public static final ComponentName COMPONENT = new ComponentName("com.google.android.apps.nest.castauth",
      "com.google.android.apps.nest.castauth.contentservice.CastAuthContentService");
  public static final String PERMISSION = "com.google.android.apps.nest.CAST_AUTH_SERVICE";

  private final Application app;
  public final String deviceId = "cast-" + UUID.randomUUID();
  /** Leaf certificate PEM followed by the intermediate's PEM. */
  public final String certAndChain;
  private final PrivateKey key;
  /** What-codes received (1 device id, 2 certificate chain, 3 token). */
  public final List<Integer> requests = new CopyOnWriteArrayList<>();
  /** How many more requests get the "registrationNotComplete" error. */
  public volatile int pendingRegistration;
  /** When set, every request is answered with this error info. */
  public volatile String errorInfo;
  private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message request) {
      answer(request);
    }
  });

  private CastAuthStandIn(Application app) {
    this.app = app;
    try {
      certAndChain = resource("leaf.crt") + resource("ica.crt");
      String pem = resource("leaf.key").replaceAll("-----[A-Z ]+-----|\\s", "");
      key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
    } catch (IOException | GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Makes the service bindable for the app, with the permission granted, as the platform would. */
  public static CastAuthStandIn install(Application app) {
    CastAuthStandIn standIn = new CastAuthStandIn(app);
    shadowOf(app).grantPermissions(PERMISSION);
    shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(COMPONENT), COMPONENT,
        standIn.messenger.getBinder());
    return standIn;
  }

  public CastAuthStandIn denyPermission() {
    shadowOf(app).denyPermissions(PERMISSION);
    return this;
  }

  public CastAuthStandIn failBind() {
    shadowOf(app).declareComponentUnbindable(COMPONENT);
    return this;
  }

  private void answer(Message request) {
    requests.add(request.what);
    Message reply = Message.obtain();
    if (request.what < 1 || request.what > 3) {
      reply.what = 12;
      reply.getData().putString("errorInfo", "unknownRequest");
    } else if (errorInfo != null) {
      reply.what = request.what + 6;
      reply.getData().putString("errorInfo", errorInfo);
    } else if (pendingRegistration > 0) {
      pendingRegistration--;
      reply.what = request.what + 6;
      reply.getData().putString("errorInfo", "registrationNotComplete");
    } else if (request.what == 1) {
      reply.what = 4;
      reply.getData().putString("castDeviceID", deviceId);
    } else if (request.what == 2) {
      reply.what = 5;
      reply.getData().putString("certAndChain", certAndChain);
    } else {
      reply.what = 6;
      reply.getData().putString("jwt", token());
    }
    try {
      request.replyTo.send(reply);
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  /** An RS256 JSON web token for the device id, signed with the leaf key. */
  public String token() {
    try {
      long now = System.currentTimeMillis() / 1000;
      String signed = base64Url(new JSONObject().put("alg", "RS256").put("typ", "JWT").toString())
          + "." + base64Url(new JSONObject().put("sub", deviceId).put("iat", now).put("exp", now + 3600).toString());
      Signature signature = Signature.getInstance("SHA256withRSA");
      signature.initSign(key);
      signature.update(signed.getBytes(StandardCharsets.US_ASCII));
      return signed + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(signature.sign());
    } catch (JSONException | GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Null when token is an unexpired RS256 token for deviceId signed by the key of the first certificate in certPem; else why not. */
  public static String checkToken(String token, String deviceId, String certPem) {
    try {
      String[] parts = token.split("\\.");
      if (parts.length != 3) {
        return "token is not a signed JSON web token";
      }
      Certificate cert = CertificateFactory.getInstance("X.509")
          .generateCertificate(new ByteArrayInputStream(certPem.getBytes(StandardCharsets.US_ASCII)));
      Signature signature = Signature.getInstance("SHA256withRSA");
      signature.initVerify(cert.getPublicKey());
      signature.update((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
      if (!signature.verify(Base64.getUrlDecoder().decode(parts[2]))) {
        return "token signature does not match the certificate";
      }
      JSONObject claims = new JSONObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
      if (!claims.getString("sub").equals(deviceId)) {
        return "token is for another device";
      }
      return claims.getLong("exp") * 1000 < System.currentTimeMillis() ? "token expired" : null;
    } catch (RuntimeException | JSONException | GeneralSecurityException e) {
      return "unreadable credentials: " + e;
    }
  }

  private static String base64Url(String text) {
    return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
  }

  private static String resource(String name) throws IOException {
    try (InputStream in = CastAuthStandIn.class.getClassLoader().getResourceAsStream("dockcerts/" + name)) {
      if (in == null) {
        throw new IOException("Missing test resource dockcerts/" + name);
      }
      return new String(in.readAllBytes(), StandardCharsets.US_ASCII);
    }
  }
}
