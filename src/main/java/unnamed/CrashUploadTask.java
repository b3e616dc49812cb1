/*
 * Uploads one finalized crash report as a multipart/form-data POST and turns every failure into an
 * IllegalStateException. call() opens the connection and writes each metadata entry as a plain
 * form field. It writes each attachment as a file part, with all parts separated by
 * CrashUploader.BOUNDARY, and then closes the request body before it reads the response. The
 * boundary, the logger and the compressed-suffix list all come from CrashUploader, so the two
 * classes must agree on them. The response body is read before the status is checked, so a failure
 * message can include it.
 */
package unnamed;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.google.common.io.ByteStreams;
import com.google.common.io.CharStreams;
import java.nio.charset.StandardCharsets;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Runs on the CrashUploader executor and returns null on success, so callers learn of a failure
 * only through the exception carried by the future.
 */
public final class CrashUploadTask implements Callable {
    public final PendingRequest report;

    public CrashUploadTask(PendingRequest pendingRequest) {
        report = pendingRequest;
    }

    @Override
    public final Object call() {
        PendingRequest pendingRequest = report;
        try {
            HttpURLConnection connection = HttpConnections.openConnection("https://clients2.google.com/cr/report");
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("ENCTYPE", "multipart/form-data");
            // The same boundary string must open every part written below; a delimiter that
            // differs from this header would not be recognized as a part break.
            connection.setRequestProperty("Content-Type",
                    String.format("multipart/form-data; boundary=%s", CrashUploader.BOUNDARY));
            // The request body is streamed through this stream, and closing it is what ends the
            // body.
            DataOutputStream stream = new DataOutputStream(connection.getOutputStream());
            try {
                // ImmutableMap.copyOf takes a snapshot, so changes to the report's metadata during
                // the upload do not affect this loop; a null key or value makes it throw
                // NullPointerException, and keys and values must be Strings for the casts below.
                Iterator metadataEntries = ImmutableMap.copyOf(pendingRequest.metadata).entrySet().iterator();
                while (metadataEntries.hasNext()) {
                    Map.Entry entry = (Map.Entry) metadataEntries.next();
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    CrashUploader.writeBoundary(stream);
                    // writeBytes keeps only the low eight bits of each char, so characters outside
                    // Latin-1 change on the wire. Each field is a delimiter, a Content-Disposition
                    // line, a blank line, the value and a closing CRLF.
                    stream.writeBytes(String.format("Content-Disposition: form-data; name=\"%s\"", key));
                    stream.writeBytes(String.format("\r\n\r\n%s\r\n", value));
                }
                Iterator attachmentEntries = pendingRequest.attachments.entrySet().iterator();
                while (attachmentEntries.hasNext()) {
                    Map.Entry entry = (Map.Entry) attachmentEntries.next();
                    String key = (String) entry.getKey();
                    // A fresh input is opened for each attachment, and it is closed on both the
                    // normal path and the failure path.
                    InputStream attachment = ((ByteString) entry.getValue()).newInput();
                    try {
                        CrashUploader.writeBoundary(stream);
                        // The part name drops the extension, and a short extension before a compressed suffix too.
                        int lastDot = key.lastIndexOf('.');
                        String name;
                        if (lastDot == -1) {
                            name = key;
                        } else {
                            name = key.substring(0, lastDot);
                            int previousDot = name.lastIndexOf('.');
                            if (previousDot != -1) {
                                // extensionLength counts the dot, so the middle extension must be
                                // one to four characters long. For "log.txt.gz", lastDot is 7 and
                                // previousDot is 3, giving a length of 4; the suffix "gz" matches
                                // and the name becomes "log". For "log.gz" there is no earlier
                                // dot, so the name is "log". For "a.b.tar", "tar" is not in the
                                // set, so the name is "a.b".
                                int extensionLength = lastDot - previousDot;
                                if (extensionLength <= 5 && extensionLength > 1) {
                                    // Steps past the dot so the suffix holds only the text after
                                    // it.
                                    lastDot++;
                                    CharSequence suffix = key.substring(lastDot);
                                    Iterator extensions = CrashUploader.COMPRESSED_EXTENSIONS.iterator();
                                    candidates: while (extensions.hasNext()) {
                                        CharSequence candidate = (String) extensions.next();
                                        int length = suffix.length();
                                        // When both references are the same object, the character
                                        // comparison is skipped and the candidate counts as a
                                        // match.
                                        if (suffix != candidate) {
                                            if (length != candidate.length()) {
                                                continue;
                                            }
                                            // Letters compare case-insensitively, other characters must be equal.
                                            for (int index = 0; index < length; index++) {
                                                char suffixChar = suffix.charAt(index);
                                                char candidateChar = candidate.charAt(index);
                                                if (suffixChar != candidateChar) {
                                                    int alphaIndex = CharCase.alphaIndex(suffixChar);
                                                    // A differing pair passes only when the suffix
                                                    // char's alphaIndex is below 26 and equals the
                                                    // candidate char's alphaIndex; otherwise the outer
                                                    // loop moves on to the next candidate.
                                                    if (alphaIndex >= 26 || alphaIndex != CharCase.alphaIndex(candidateChar)) {
                                                        continue candidates;
                                                    }
                                                }
                                            }
                                        }
                                        // Reached only on the first matching candidate and drops
                                        // both extensions. If no candidate matches, the loop ends
                                        // and the name keeps only its last extension removed.
                                        name = key.substring(0, previousDot);
                                        break;
                                    }
                                }
                            }
                        }
                        // The filename keeps the full key, while the field name uses the shortened
                        // form.
                        stream.writeBytes(String.format("Content-Disposition: form-data; name=\"%s\"; filename=\"%s\"\r\n",
                                name, key));
                        // Every attachment is labelled text/plain, whatever its bytes are.
                        stream.writeBytes(String.format("Content-Type: %s\r\n\r\n", "text/plain"));
                        // ByteStreams.copy returns the number of bytes copied and closes neither
                        // stream.
                        long copied = ByteStreams.copy(attachment, stream);
                        CrashUploader.LOG.atFine()
                                .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/CrashUploader",
                                "writeFormAttachment", 134, "CrashUploader.java")
                                .log("Wrote form attachment with %s bytes.", copied);
                        // This CRLF ends the part's content before the next delimiter or the
                        // closing one.
                        stream.writeBytes("\r\n");
                    } catch (Throwable e) {
                        try {
                            attachment.close();
                        } catch (Throwable e1) {
                            ErrorLogger.addSuppressed(e, e1);
                        }
                        throw e;
                    }
                    attachment.close();
                }
                // The closing delimiter, with its trailing "--", is written even when there are no
                // metadata entries or attachments.
                stream.writeBytes(String.format("--%s--\r\n", CrashUploader.BOUNDARY));
            } catch (Throwable e) {
                try {
                    stream.close();
                } catch (Throwable e1) {
                    ErrorLogger.addSuppressed(e, e1);
                }
                throw e;
            }
            // Closing the output finishes the request body, and it has to happen before
            // getInputStream asks for the response.
            stream.close();
            // For status codes of 400 and above, HttpURLConnection.getInputStream throws an
            // IOException, which becomes an IllegalStateException below without the response body.
            InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8);
            String body;
            try {
                // The whole body is read into a String before the reader is closed, so it is still
                // available for the error message.
                body = CharStreams.toString(reader);
            } catch (Throwable e) {
                try {
                    reader.close();
                } catch (Throwable e1) {
                    ErrorLogger.addSuppressed(e, e1);
                }
                throw e;
            }
            reader.close();
            int responseCode = connection.getResponseCode();
            // Any code other than 200, including other 2xx codes, counts as a failed upload.
            if (responseCode != 200) {
                throw new IllegalStateException(Strings.lenientFormat("Crash report upload failed with code: %s, body: %s",
                        Integer.valueOf(responseCode), body));
            }
            CrashUploader.LOG.atInfo()
                    .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/CrashUploader",
                    "uploadCrashReportInternal", 110, "CrashUploader.java")
                    .log("Crash report %s uploaded.", body);
            return null;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
