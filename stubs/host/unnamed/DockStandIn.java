// Stand-in for the dock hardware: a USB device (vendor 6353, product 38016) that answers the app's framed requests over Robolectric's USB shadows from its own state.
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.net.ConnectivityManager;
import android.util.Log;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

public final class DockStandIn {
  /** Type URL the app's classifier demands for a packed dock response. */
  static final String RESPONSE_URL =
      "type.googleapis.com/com.google.android.apps.nest.dockmanager.interfaces.proto.NestDockResponse";
  // DockResponse.responseType wire numbers.
  static final int SUCCESS = 1, FAILED = 2, MORE_REQUESTS = 3, MORE_RESPONSES = 4;

  // Options: set before plugIn() (device ids) or at any time (the rest is read per answer).
  public int vendorId = 6353;
  public int productId = 38016;
  public volatile boolean failingChain;
  public volatile long delayMillis;
  public volatile boolean crashOnFeedback = true;
  public final Set<Integer> failing = Collections.synchronizedSet(new HashSet<>());

  // The dock's own state.
  public volatile String product = "korlan";
  public volatile String buildNumber = "12345";
  public volatile String hgsId = "";
  public volatile boolean metricsOptIn;
  public volatile boolean setupCompleted;
  public volatile String serialNumber = "STANDIN0001";
  public volatile String releaseChannel = "stable-channel";
  public volatile String model = "Dock";
  public volatile String manufacturer = "StandIn";
  public volatile String boardId = "b1";
  public volatile String variant = "";
  public volatile int buildType = 2;
  public final Map<String, String> properties = new HashMap<>(Map.of("X-Dock-Token", "standin-token"));
  public volatile boolean otaInProgress;
  public volatile long otaAgeSeconds;
  public volatile long configAgeSeconds = TimeUnit.DAYS.toSeconds(30);

  // What the dock received.
  public final List<String> received = Collections.synchronizedList(new ArrayList<>());
  public final Map<String, Object> last = Collections.synchronizedMap(new HashMap<>());
  private final Map<String, ByteArrayOutputStream> transfers = new HashMap<>();
  private volatile byte[] image;
  private volatile byte[] config;

  private final Application app = RuntimeEnvironment.getApplication();
  private final ShadowConnectivityManager connectivity =
      shadowOf(app.getSystemService(ConnectivityManager.class));
  private final Set<UsbDeviceConnection> served = Collections.newSetFromMap(new IdentityHashMap<>());
  private ScheduledExecutorService out;
  private Thread reader;
  private volatile ShadowUsbDeviceConnection connection;
  private volatile boolean running;
  private UsbDevice device;

  /** A dock with default state, attached and announced to the app. */
  public static DockStandIn attach() {
    return new DockStandIn().plugIn();
  }

  /** Adds the device to the USB host and delivers USB_DEVICE_ATTACHED, as Android does. */
  public DockStandIn plugIn() {
    UsbInterface usb = new UsbInterface(0, 0, "dock", 255, 89, 1);
    // IN packets of one byte: Robolectric's request queue waits for a full packet.
    usb.setEndpoints(new UsbEndpoint[] {new UsbEndpoint(0x81, 2, 1, 0), new UsbEndpoint(0x01, 2, 512, 0)});
    UsbConfiguration configuration = new UsbConfiguration(1, "dock", 0, 50);
    configuration.setInterfaces(new UsbInterface[] {usb});
    device = new UsbDevice.Builder("/dev/bus/usb/001/002", vendorId, productId, 0, 0, 0, "Dock",
        "Dock", "1.0", new UsbConfiguration[] {configuration}, serialNumber,
        false, false, false, false, false).build(new IUsbSerialReader.Stub() {
          @Override
          public String getSerial(String packageName) {
            return serialNumber;
          }
        });
    running = true;
    out = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "DockStandIn out"));
    reader = daemon(this::serve, "DockStandIn in");
    reader.start();
    shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(device, false);
    app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
    return this;
  }

  /** Removes the device and delivers USB_DEVICE_DETACHED; the dock stops talking. */
  public void detach() {
    running = false;
    shadowOf(app.getSystemService(UsbManager.class)).removeUsbDevice(device);
    app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
    reader.interrupt();
    out.shutdownNow();
  }

  public UsbDevice device() {
    return device;
  }

  /** Every byte of the last firmware image the app streamed, or null. */
  public byte[] image() {
    return image;
  }

  /** The last device config the app pushed, or null. */
  public byte[] config() {
    return config;
  }

  /** How many requests of a kind ("system-info", "time", "status", "catalog-N") arrived. */
  public int count(String kind) {
    synchronized (received) {
      return Collections.frequency(received, kind);
    }
  }

  /** Opens a stream from the dock (metrics, crash, power events) holding one packed message. */
  public String push(int version, Object entries, int responseType) {
    String streamId = java.util.UUID.randomUUID().toString();
    answer(streamId, 0, responseType, 6, packed(version, entries));
    return streamId;
  }

  private static Thread daemon(Runnable r, String name) {
    Thread t = new Thread(r, name);
    t.setDaemon(true);
    return t;
  }

  /** Finds the connection the app opened and reads its frames until that connection ends. */
  private void serve() {
    while (running) {
      UsbDeviceConnection open = findConnection();
      if (open == null || !served.add(open)) {
        try {
          Thread.sleep(50);
        } catch (InterruptedException e) {
          return;
        }
        continue;
      }
      connection = shadowOf(open);
      try {
        DataInputStream in = new DataInputStream(connection.getOutgoingDataStream());
        while (running) {
          byte[] frame = new byte[readVarint(in)];
          in.readFully(frame);
          try {
            handle((DcsStatusRequest) GeneratedMessageLite.parseFrom(DcsStatusRequest.DEFAULT_INSTANCE, frame, frame.length));
          } catch (IOException | RuntimeException e) {
            Log.w("DockStandIn", "request not understood", e);
          }
        }
      } catch (IOException | RuntimeException e) {
        Log.i("DockStandIn", "connection ended: " + e);
      }
    }
  }

  // Walks from the app's network callbacks (registered for each connection) to its open UsbDeviceConnection.
  private UsbDeviceConnection findConnection() {
    try {
      ArrayDeque<Object> queue = new ArrayDeque<>(connectivity.getNetworkCallbacks());
      Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
      while (!queue.isEmpty() && seen.size() < 5000) {
        Object o = queue.poll();
        if (o instanceof UsbDeviceConnection) {
          return (UsbDeviceConnection) o;
        }
        if (!seen.add(o)) {
          continue;
        }
        for (Class<?> c = o.getClass(); c != null && c.getName().startsWith("unnamed."); c = c.getSuperclass()) {
          for (Field f : c.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) {
              continue;
            }
            f.setAccessible(true);
            Object v = f.get(o);
            if (v instanceof UsbDeviceConnection || (v != null && v.getClass().getName().startsWith("unnamed."))) {
              queue.add(v);
            }
          }
        }
      }
    } catch (ReflectiveOperationException | RuntimeException e) {
      // The app's objects changed under the walk; the next poll tries again.
    }
    return null;
  }

  private static int readVarint(InputStream in) throws IOException {
    int value = 0;
    for (int shift = 0; shift < 35; shift += 7) {
      int b = in.read();
      if (b < 0) {
        throw new IOException("end of stream");
      }
      value |= (b & 0x7f) << shift;
      if ((b & 0x80) == 0) {
        return value;
      }
    }
    throw new IOException("malformed length");
  }

  private void handle(DcsStatusRequest request) throws IOException {
    String id = request.streamId;
    long seq = request.sequence;
    switch (request.payloadCase) {
      case 6: {
        record("system-info", request.payload);
        CredentialsMessage info = (CredentialsMessage) CredentialsMessage.DEFAULT_INSTANCE.newMutableInstance();
        info.product = product;
        info.version = buildNumber;
        answer(id, seq, SUCCESS, 7, info);
        return;
      }
      case 4:
        record("status", request.payload);
        answer(id, seq, SUCCESS, 0, null);
        return;
      case 7:
        record("time", request.payload);
        answer(id, seq, SUCCESS, 0, null);
        return;
      case 5:
        break;
      default:
        record("other", request.payload);
        answer(id, seq, FAILED, 5, "unsupported request");
        return;
    }
    byte[] inner = ((Any) request.payload).value.toByteArray();
    MessageCatalog catalog = (MessageCatalog) GeneratedMessageLite.parseFrom(MessageCatalog.DEFAULT_INSTANCE, inner, inner.length);
    int version = catalog.payloadCase;
    Object entries = catalog.payload;
    record("catalog-" + version, entries);
    if (failing.contains(version)) {
      answer(id, seq, FAILED, 5, "request " + version + " refused");
      return;
    }
    switch (version) {
      case 1: {
        ToggleSettings legacy = (ToggleSettings) entries;
        if (!legacy.hgsId.isEmpty()) {
          hgsId = legacy.hgsId;
        }
        metricsOptIn |= legacy.metricsOptIn;
        setupCompleted |= legacy.setupCompleted;
        answer(id, seq, SUCCESS, 0, null);
        return;
      }
      case 2: {
        ToggleSettings settings = (ToggleSettings) ToggleSettings.DEFAULT_INSTANCE.newMutableInstance();
        settings.hgsId = hgsId;
        settings.metricsOptIn = metricsOptIn;
        settings.setupCompleted = setupCompleted;
        answer(id, seq, SUCCESS, 6, packed(1, settings));
        return;
      }
      case 3: {
        SessionState state = (SessionState) SessionState.DEFAULT_INSTANCE.newMutableInstance();
        state.inProgress = otaInProgress;
        state.lastUpdate = duration(otaAgeSeconds);
        answer(id, seq, SUCCESS, 6, packed(2, state));
        return;
      }
      case 4: {
        SettingsFlags chunk = (SettingsFlags) entries;
        otaInProgress = !chunk.last;
        byte[] whole = append(id, 0, chunk.payload.toByteArray(), chunk.last);
        if (whole != null) {
          image = whole;
          otaAgeSeconds = 0;
        }
        answer(id, seq, chunk.last ? SUCCESS : MORE_REQUESTS, 0, null);
        return;
      }
      case 5:
        answer(id, seq, SUCCESS, 0, null);
        if (crashOnFeedback) {
          String crash = push(3, CrashHeader.DEFAULT_INSTANCE, MORE_RESPONSES);
          answer(crash, 1, SUCCESS, 6, packed(4, CrashFile.DEFAULT_INSTANCE));
        }
        return;
      case 6: {
        DcsPushPayload chunk = (DcsPushPayload) entries;
        byte[] whole = append(id, chunk.offset, chunk.payload.toByteArray(), chunk.last);
        if (whole != null) {
          config = whole;
          configAgeSeconds = 0;
        }
        answer(id, seq, chunk.last ? SUCCESS : MORE_REQUESTS, 0, null);
        return;
      }
      case 7: {
        DcsStatus status = (DcsStatus) DcsStatus.DEFAULT_INSTANCE.newMutableInstance();
        status.timestamp = duration(configAgeSeconds);
        answer(id, seq, SUCCESS, 6, packed(7, status));
        return;
      }
      case 8:
        answer(id, seq, SUCCESS, 6, packed(8, authenticate(((AuthenticationRequest) entries).token.toStringUtf8())));
        return;
      case 10: {
        DockIdentity identity = (DockIdentity) DockIdentity.DEFAULT_INSTANCE.newMutableInstance();
        // In the order the app reads them: model, manufacturer, product, build, type, channel, serial, headers, board, virtual channel.
        identity.deviceModel = model;
        identity.manufacturer = manufacturer;
        identity.productName = product;
        identity.buildNumber = buildNumber;
        identity.buildType = buildType;
        identity.releaseChannel = releaseChannel;
        identity.serialNumber = serialNumber;
        identity.properties = new HashMap<>(properties);
        identity.board = boardId;
        identity.virtualReleaseChannel = variant;
        answer(id, seq, SUCCESS, 6, packed(10, identity));
        return;
      }
      case 13: {
        Payload change = (Payload) entries;
        if (change.kind == 1) {
          metricsOptIn = (Boolean) change.value;
        } else if (change.kind == 2) {
          hgsId = (String) change.value;
        } else if (change.kind == 3) {
          setupCompleted = (Boolean) change.value;
        }
        answer(id, seq, SUCCESS, 0, null);
        return;
      }
      default:
        // 11 OTA halt, 12 metrics result, 14/15 connection status: acknowledged, kept in last.
        answer(id, seq, SUCCESS, 0, null);
    }
  }

  private void record(String kind, Object payload) {
    Log.i("DockStandIn", "received " + kind);
    received.add(kind);
    if (payload != null) {
      last.put(kind, payload);
    }
  }

  /** Collects the chunks of one stream; returns the whole content once the last chunk arrived. */
  private synchronized byte[] append(String streamId, long offset, byte[] data, boolean lastChunk) {
    ByteArrayOutputStream bytes = transfers.computeIfAbsent(streamId, k -> new ByteArrayOutputStream());
    if (offset != 0 && offset != bytes.size()) {
      Log.w("DockStandIn", "chunk at " + offset + " after " + bytes.size() + " bytes");
    }
    bytes.write(data, 0, data.length);
    if (!lastChunk) {
      return null;
    }
    transfers.remove(streamId);
    return bytes.toByteArray();
  }

  /** Signs "nonce,timestamp,token" with the leaf key, as the app verifies it. */
  private AuthenticationResponse authenticate(String token) throws IOException {
    byte[] random = new byte[16];
    new SecureRandom().nextBytes(random);
    String nonce = Base64.getEncoder().encodeToString(random);
    String timestamp = Long.toString(System.currentTimeMillis() / 1000);
    AuthenticationResponse response = (AuthenticationResponse) AuthenticationResponse.DEFAULT_INSTANCE.newMutableInstance();
    try {
      String key = resource("leaf.key").replaceAll("-----[A-Z ]+-----|\\s", "");
      PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(key)));
      Signature signer = Signature.getInstance("SHA256withRSA");
      signer.initSign(privateKey);
      signer.update((nonce + "," + timestamp + "," + token).getBytes(StandardCharsets.UTF_8));
      response.signature = ByteString.copyFromUtf8(Base64.getEncoder().encodeToString(signer.sign()));
    } catch (java.security.GeneralSecurityException e) {
      throw new IOException(e);
    }
    response.nonce = nonce;
    response.timestamp = timestamp;
    response.certificateChain = ByteString.copyFromUtf8(
        resource("leaf.crt") + "|" + resource(failingChain ? "badica.crt" : "ica.crt"));
    return response;
  }

  private static String resource(String name) throws IOException {
    try (InputStream in = DockStandIn.class.getResourceAsStream("/dockcerts/" + name)) {
      if (in == null) {
        throw new IOException("missing resource dockcerts/" + name);
      }
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  private static ProtoDuration duration(long seconds) {
    ProtoDuration value = (ProtoDuration) ProtoDuration.DEFAULT_INSTANCE.newMutableInstance();
    value.seconds = seconds;
    return value;
  }

  static Any packed(int version, Object entries) {
    MessageTypeRegistry registry = (MessageTypeRegistry) MessageTypeRegistry.DEFAULT_INSTANCE.newMutableInstance();
    registry.payloadCase = version;
    registry.payload = entries;
    Any any = (Any) Any.DEFAULT_INSTANCE.newMutableInstance();
    any.typeUrl = RESPONSE_URL;
    any.value = ByteString.copyFrom(registry.toByteArray());
    return any;
  }

  /** Sends one DockResponse frame, after the configured delay, from the dock's own thread. */
  void answer(String streamId, long sequence, int type, int payloadCase, Object payload) {
    DockResponse response = (DockResponse) DockResponse.DEFAULT_INSTANCE.newMutableInstance();
    response.streamId = streamId;
    response.sequence = sequence;
    response.responseType = type;
    response.payloadCase = payloadCase;
    response.payload = payload;
    long now = System.currentTimeMillis();
    Timestamp time = (Timestamp) Timestamp.DEFAULT_INSTANCE.newMutableInstance();
    time.seconds = now / 1000;
    time.nanos = (int) (now % 1000) * 1_000_000;
    response.time = time;
    byte[] body = response.toByteArray();
    ByteArrayOutputStream frame = new ByteArrayOutputStream();
    for (int n = body.length; ; n >>>= 7) {
      if (n < 0x80) {
        frame.write(n);
        break;
      }
      frame.write((n & 0x7f) | 0x80);
    }
    frame.write(body, 0, body.length);
    out.schedule(() -> write(frame.toByteArray()), delayMillis, TimeUnit.MILLISECONDS);
  }

  private void write(byte[] frame) {
    for (int attempt = 0; connection == null && running && attempt < 100; attempt++) {
      sleep();
    }
    for (int attempt = 0; running && attempt < 100; attempt++) {
      try {
        connection.writeIncomingData(frame);
        return;
      } catch (IllegalStateException e) {
        // The app's IN loop has not set up its request yet.
        sleep();
      }
    }
  }

  private static void sleep() {
    try {
      Thread.sleep(20);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
