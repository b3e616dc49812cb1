/*
 * Uploads one metrics log to a fixed server with an HTTP POST and reports the outcome through a
 * future. uploadMetricsLog returns a SettableFuture at once and submits a task on the executor,
 * while uploadMetricsLogInternal does the blocking work. It picks the http or https endpoint from
 * the log's httpsEnabled flag. It sends the hash and signature headers as given over https or,
 * over plain http, each passed through encryptAndBase64EncodeString, and streams the session data
 * as the body. A 503 reply schedules a retry while retryCount is below 5. On a retry or a success
 * the session's metricsLog is replaced with a copy recording attempt count, response code and
 * error code, and the future gets true only on a 200.
 */
package unnamed;

import android.util.Base64;

import com.google.common.base.Preconditions;
import com.google.common.io.ByteStreams;
import com.google.common.io.CharStreams;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.common.util.concurrent.SettableFuture;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Optional;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * This class uploads a single UMA metrics log to the server.
 */
final class MetricsUploader {
    private static final GoogleLogger LOGGER = GoogleLogger.forInjectedClassName(
            "com/google/android/apps/nest/dockmanager/app/device/MetricsUploader");
    /**
     * Receives both the first upload task and each scheduled retry task.
     */
    private final ListeningScheduledExecutorService executor;
    /**
     * Is given every future submitted or scheduled here; the constructor builds it over the same
     * executor.
     */
    private final ListenableFutureTracker futureTracker;

    /**
     * Returns a Base64 encoded string of the given {@code bytes}.
     */
    private static final String encodeBase64(byte[] bytes) {
        // NO_WRAP: the output has no line breaks and can be used as an HTTP header value.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Returns a Base64 encoded string of the encrypted value of the given {@code content}.
     */
    private static final String encryptAndBase64EncodeString(String content) {
        try {
            // Content is encoded as UTF-8; an empty string gives an empty plaintext and so a
            // zero-length ciphertext.
            byte[] plaintext = ByteString.copyFromUtf8(content).toByteArray();
            // Ephemeral key pair, and a shared secret with the fixed public key.
            byte[] privateKey = bzq.B();
            byte[] basePoint = new byte[32];
            basePoint[0] = 9;
            byte[] publicKey = bzq.A(privateKey, basePoint);
            // publicKey goes into the output and privateKey is dropped when the method returns;
            // sharedSecret is the only secret input to the key derivation below.
            byte[] sharedSecret = bzq.A(privateKey, LogRewindCrypto.KEY.toByteArray());
            // info binds the derived keys to this use: it is hashed into every expand block.
            byte[] info = "metrics log".getBytes(StandardCharsets.UTF_8);
            Mac mac = Mac.getInstance("HmacSha256");
            // HKDF can produce at most 255 MAC-sized blocks, so this rejects a MAC too short to
            // reach 48 bytes; with HMAC-SHA256's 32-byte output the limit is 32 * 255 = 8160.
            if (mac.getMacLength() * 255 < 48) {
                throw new GeneralSecurityException("size too large");
            }
            // HKDF extract with an all-zero salt.
            mac.init(new SecretKeySpec(new byte[mac.getMacLength()], "HmacSha256"));
            // pseudoRandomKey is the 32-byte HMAC of the shared secret under the zero key, and
            // keys the expand step.
            byte[] pseudoRandomKey = mac.doFinal(sharedSecret);
            byte[] keyMaterial = new byte[48];
            // HKDF expand to 48 bytes: 16 for the AES key, 32 for the HMAC key.
            mac.init(new SecretKeySpec(pseudoRandomKey, "HmacSha256"));
            byte[] block = new byte[0];
            int counter = 1;
            int offset = 0;
            // Each pass computes T(n) = HMAC(T(n-1) || info || n), starting from an empty T(0).
            // With 32-byte blocks, pass 1 reaches end 32, copies all 32 bytes and moves offset to
            // 32; pass 2 reaches end 64 >= 48 and breaks with T(2) still in block.
            while (true) {
                mac.update(block);
                mac.update(info);
                // Only the low 8 bits of counter are written, which covers the 255-block limit.
                mac.update((byte) counter);
                block = mac.doFinal();
                int length = block.length;
                int end = offset + length;
                // Breaking before the copy lets the last block be cut short below instead of
                // overrunning keyMaterial.
                if (end >= 48) {
                    break;
                }
                System.arraycopy(block, 0, keyMaterial, offset, length);
                counter++;
                offset = end;
            }
            // Copies the first 48 - offset bytes of the last block; in the trace above, 16 bytes
            // of T(2) fill bytes 32..47.
            System.arraycopy(block, 0, keyMaterial, offset, 48 - offset);
            // Bytes 0..15 form a 128-bit AES key; bytes 16..47 become the HMAC key below.
            byte[] encryptionKey = Arrays.copyOf(keyMaterial, 16);
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            // CTR with NoPadding keeps the ciphertext the same length as the plaintext.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(encryptionKey, "AES"), LogRewindCrypto.IV);
            byte[] ciphertext = cipher.doFinal(plaintext);
            int length = ciphertext.length;
            // The length is written as 8 little-endian bytes; a 20-byte ciphertext gives 14 00 00
            // 00 00 00 00 00.
            ByteBuffer buffer = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
            buffer.putLong(length);
            byte[] lengthBytes = buffer.array();
            // The HMAC input is a 64 byte prefix holding the little-endian length, then the ciphertext.
            int macInputLength = length + 64;
            byte[] macInput = new byte[macInputLength];
            // The length lands in bytes 8..15, while bytes 0..7 and 16..63 stay zero from array
            // creation.
            System.arraycopy(lengthBytes, 0, macInput, 8, 8);
            // macInputLength - length is always 64, so a 20-byte ciphertext fills bytes 64..83 of
            // an 84-byte input.
            System.arraycopy(ciphertext, 0, macInput, macInputLength - length, length);
            byte[] macKey = Arrays.copyOfRange(keyMaterial, 16, 48);
            Mac hmac = Mac.getInstance("HmacSha256");
            hmac.init(new SecretKeySpec(macKey, "HmacSha256"));
            byte[] tag = hmac.doFinal(macInput);
            int tagLength = tag.length;
            // The output is the ciphertext followed by the tag: 20 + 32 = 52 bytes in the running
            // example.
            byte[] encryptedWithMac = new byte[length + tagLength];
            System.arraycopy(ciphertext, 0, encryptedWithMac, 0, length);
            System.arraycopy(tag, 0, encryptedWithMac, length, tagLength);
            // Each setter below first checks isMutable and calls copyOnWrite, so edits go to the
            // builder's own copy and never to DEFAULT_INSTANCE.
            GeneratedMessageLiteBuilder builder = EncryptedLog.DEFAULT_INSTANCE.createBuilder();
            if (!builder.instance.isMutable()) {
                builder.copyOnWrite();
            }
            ((EncryptedLog) builder.instance).version = 1;
            ByteString publicKeyBytes = ByteString.copyFrom(publicKey);
            if (!builder.instance.isMutable()) {
                builder.copyOnWrite();
            }
            ((EncryptedLog) builder.instance).publicKey = publicKeyBytes;
            ByteString encryptedBytes = ByteString.copyFrom(encryptedWithMac);
            if (!builder.instance.isMutable()) {
                builder.copyOnWrite();
            }
            ((EncryptedLog) builder.instance).encryptedData = encryptedBytes;
            if (!builder.instance.isMutable()) {
                builder.copyOnWrite();
            }
            ((EncryptedLog) builder.instance).format = 1;
            // The serialized EncryptedLog, holding version, public key, ciphertext with tag, and
            // format, becomes the header value.
            return encodeBase64(((EncryptedLog) builder.build()).toByteArray());
        } catch (GeneralSecurityException e) {
            LOGGER.atSevere().withCause(e)
                    .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/MetricsUploader",
                            "encryptAndBase64EncodeString", 104, "MetricsUploader.java")
                    .log("Error encrypting the text: %s", content);
            // On a crypto failure the caller gets an empty string, sets it as the header value
            // anyway, and the upload goes ahead.
            return "";
        }
    }

    /**
     * Uploads a metrics log.
     */
    final ListenableFuture uploadMetricsLog(final MetricsSession metricsSession) {
        // Returned before any work runs; uploadMetricsLogInternal completes it later, not this
        // method.
        final SettableFuture settableFuture = SettableFuture.create();
        // The executor's own future goes to futureTracker rather than to the caller, who only sees
        // settableFuture.
        this.futureTracker.trackFuture(this.executor.submit(
                new MetricsStartTask(this, metricsSession, settableFuture)));
        return settableFuture;
    }

    /**
     * Uploads a metrics log. This should not be called in the main thread.
     */
    public final void uploadMetricsLogInternal(MetricsSession metricsSession,
                                               SettableFuture settableFuture, int retryCount, Duration delay) {
        int responseCode;
        // header keeps the log as it was on entry; the rebuilds below copy from it even after
        // metricsSession.metricsLog is replaced.
        MetricsLogMessage header = metricsSession.metricsLog;
        // The whole log message travels Base64-encoded in a header, separate from the request
        // body.
        String reportingInfo = encodeBase64(header.toByteArray());
        // false selects the http endpoint with encrypted hash and signature; true selects https,
        // headers as given and a gzip content-encoding header.
        boolean plainHttp = !metricsSession.metricsLog.httpsEnabled;
        HttpURLConnection connection;
        if (plainHttp) {
            connection = HttpConnections.openConnection("http://clientservices.googleapis.com/uma" +
                    "/v2");
        } else {
            connection = HttpConnections.openConnection("https://clients4.google" +
                    ".com/uma/v2");
        }
        if (plainHttp) {
            connection.setRequestProperty("X-Chrome-UMA-Log-SHA1",
                    encryptAndBase64EncodeString(metricsSession.params.hash));
            connection.setRequestProperty("X-Chrome-UMA-Log-HMAC-SHA256",
                    encryptAndBase64EncodeString(metricsSession.params.signature));
        } else {
            connection.setRequestProperty("X-Chrome-UMA-Log-SHA1", metricsSession.params.hash);
            connection.setRequestProperty("X-Chrome-UMA-Log-HMAC-SHA256",
                    metricsSession.params.signature);
            connection.setRequestProperty("content-encoding", "gzip");
        }
        connection.setRequestProperty("X-Chrome-UMA-ReportingInfo", reportingInfo);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        connection.setRequestProperty("Content-Type", "application/vnd.chrome.uma");
        connection.setRequestProperty("User-Agent", metricsSession.params.userAgent);
        DataOutputStream dataOutputStream;
        // An IOException from setting the method, opening the stream or copying the body ends here
        // without any retry.
        try {
            connection.setRequestMethod("POST");
            // getOutputStream opens the connection, so every request header must already be set by
            // this point.
            dataOutputStream = new DataOutputStream(connection.getOutputStream());
            try {
                InputStream inputStream = metricsSession.data.newInput();
                try {
                    long bytesWritten = ByteStreams.copy(inputStream, dataOutputStream);
                    LOGGER.atFine()
                            .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device" +
                                    "/MetricsUploader", "uploadMetricsLogInternal", 152,
                                    "MetricsUploader.java").log("Wrote form metrics log" +
                            " " +
                            "with %s bytes.", bytesWritten);
                } catch (Throwable th) {
                    // The nested closes act like try-with-resources: a close error is attached as
                    // suppressed, so the copy error is the one rethrown.
                    try {
                        inputStream.close();
                    } catch (Throwable th2) {
                        ErrorLogger.addSuppressed(th, th2);
                    }
                    throw th;
                }
                // On success the input is closed before the output stream, the reverse of opening
                // order.
                inputStream.close();
            } catch (Throwable th3) {
                try {
                    dataOutputStream.close();
                } catch (Throwable th4) {
                    ErrorLogger.addSuppressed(th3, th4);
                }
                throw th3;
            }
            dataOutputStream.close();
        } catch (IOException e3) {
            ErrorLogger.logWithCause(LOGGER.atSevere(), "Error configuring the request.",
                    "com/google/android/apps/nest/dockmanager/app/device/MetricsUploader",
                    "uploadMetricsLogInternal", '\u009a',
                    "MetricsUploader.java", e3);
            connection.disconnect();
            // The future is completed with false rather than failed, so callers read the boolean.
            settableFuture.set(false);
            return;
        }
        Optional errorBody;
        try {
            // The connection is already open from getOutputStream, so this call changes nothing;
            // getResponseCode then blocks until the reply arrives.
            connection.connect();
            responseCode = connection.getResponseCode();
            // getErrorStream returns null when there is no error body, including on success,
            // leaving errorBody empty.
            InputStream errorStream = connection.getErrorStream();
            if (errorStream == null) {
                errorBody = Optional.empty();
            } else {
                InputStreamReader reader = new InputStreamReader(errorStream,
                        StandardCharsets.UTF_8);
                try {
                    errorBody = Optional.of(CharStreams.toString(reader));
                } catch (Throwable th) {
                    try {
                        reader.close();
                    } catch (Throwable th2) {
                        ErrorLogger.addSuppressed(th, th2);
                    }
                    throw th;
                }
                reader.close();
            }
        } catch (IOException e) {
            ErrorLogger.logWithCause(LOGGER.atSevere(), "Error uploading metrics log.",
                    "com/google/android/apps/nest/dockmanager/app/device" +
                            "/MetricsUploader",
                    "uploadMetricsLogInternal", '\u00a7', "MetricsUploader.java", e);
            settableFuture.set(false);
            return;
        } finally {
            // Runs on every exit from the try, including the early return, so the connection is
            // released before any retry is scheduled.
            connection.disconnect();
        }
        // Only 503 is retried: with retryCount 0 to 4 a rebuilt log is saved and a retry
        // scheduled, and from 5 on it falls through to the failure log.
        if (responseCode == 503) {
            if (retryCount < 5) {
                // mergeFrom copies header's fields into the new builder, so fields not set below
                // carry over unchanged.
                GeneratedMessageLiteBuilder retryBuilder = (GeneratedMessageLiteBuilder) header.dynamicMethod(5);
                retryBuilder.mergeFrom(header);
                // Each 503 adds one, so a log with attemptCount 2 is saved with 3.
                int nextAttemptCount = header.attemptCount + 1;
                if (!retryBuilder.instance.isMutable()) {
                    retryBuilder.copyOnWrite();
                }
                MetricsLogMessage retryLog = (MetricsLogMessage) retryBuilder.instance;
                // Each bitField0 bit marks its field as present: 1 for attemptCount, 8 for
                // httpsEnabled, 4 for errorCode, 2 for responseCode.
                retryLog.bitField0 |= 1;
                retryLog.attemptCount = nextAttemptCount;
                boolean httpsEnabled = header.httpsEnabled;
                if (!retryBuilder.instance.isMutable()) {
                    retryBuilder.copyOnWrite();
                }
                retryLog = (MetricsLogMessage) retryBuilder.instance;
                retryLog.bitField0 |= 8;
                retryLog.httpsEnabled = httpsEnabled;
                if (!retryBuilder.instance.isMutable()) {
                    retryBuilder.copyOnWrite();
                }
                retryLog = (MetricsLogMessage) retryBuilder.instance;
                retryLog.bitField0 |= 4;
                // The retry path stores errorCode -1; the success path stores 0.
                retryLog.errorCode = -1;
                if (!retryBuilder.instance.isMutable()) {
                    retryBuilder.copyOnWrite();
                }
                retryLog = (MetricsLogMessage) retryBuilder.instance;
                retryLog.bitField0 |= 2;
                retryLog.responseCode = 503;
                metricsSession.metricsLog = (MetricsLogMessage) retryBuilder.build();
                // delay is truncated to whole seconds, so 1500 ms waits 1 s and anything under 1 s
                // runs with no wait; settableFuture is left unset here.
                this.futureTracker.trackFuture(this.executor.schedule(
                        new RetryTask(this, metricsSession, settableFuture, retryCount,
                                delay), delay.toSeconds(),
                        TimeUnit.SECONDS));
                return;
            }
            responseCode = 503;
        }
        // Reached by every non-200 reply, including 503 after the retry limit; the error-stream
        // body, or an empty string, is logged with the code.
        if (responseCode != 200) {
            LOGGER.atSevere()
                    .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device" +
                                    "/MetricsUploader", "uploadMetricsLogInternal", 202,
                            "MetricsUploader.java")
                    .log("Metrics log %d upload failed, " +
                                    "response code: %s, response body: %s",
                            metricsSession.params.index, responseCode, errorBody.orElse(""));
            settableFuture.set(false);
            return;
        }
        LOGGER.atInfo()
                .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/Metrics" +
                                "Uploader",
                        "uploadMetricsLogInternal", 209, "MetricsUploader.java")
                .log("Metrics log %d uploaded.", metricsSession.params.index);
        GeneratedMessageLiteBuilder successBuilder =
                (GeneratedMessageLiteBuilder) header.dynamicMethod(5);
        successBuilder.mergeFrom(header);
        // Success keeps the attempt count as it was, unlike the retry path, which adds one.
        int attemptCount = header.attemptCount;
        if (!successBuilder.instance.isMutable()) {
            successBuilder.copyOnWrite();
        }
        MetricsLogMessage successLog = (MetricsLogMessage) successBuilder.instance;
        successLog.bitField0 |= 1;
        successLog.attemptCount = attemptCount;
        boolean httpsEnabled = header.httpsEnabled;
        if (!successBuilder.instance.isMutable()) {
            successBuilder.copyOnWrite();
        }
        successLog = (MetricsLogMessage) successBuilder.instance;
        successLog.bitField0 |= 8;
        successLog.httpsEnabled = httpsEnabled;
        if (!successBuilder.instance.isMutable()) {
            successBuilder.copyOnWrite();
        }
        successLog = (MetricsLogMessage) successBuilder.instance;
        successLog.bitField0 |= 4;
        successLog.errorCode = 0;
        if (!successBuilder.instance.isMutable()) {
            successBuilder.copyOnWrite();
        }
        successLog = (MetricsLogMessage) successBuilder.instance;
        successLog.bitField0 |= 2;
        successLog.responseCode = 200;
        // The session is updated before the future is set, so code reacting to true sees the saved
        // log.
        metricsSession.metricsLog = (MetricsLogMessage) successBuilder.build();
        settableFuture.set(true);
    }

    public static final Duration RETRY_DELAY = Duration.ofSeconds(1);
    public MetricsUploader(ListeningScheduledExecutorService executor) {
        // A null executor throws NullPointerException here, and the tracker shares the same
        // executor.
        this.executor = Preconditions.checkNotNull(executor);
        this.futureTracker = new ListenableFutureTracker(this.executor);
    }
}
