/*
 * Downloads the package named by an earlier update check into a new cache file and hands it to the
 * shared source object as a readable stream. It must run after the query task has stored this same
 * identity object on the source, and it reports progress through source events. The result is a
 * Boolean: true once the file is written and reopened for reading, false on a non-200 status or an
 * I/O error.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

/** Downloads the OTA package of an update into a cache file. */
public final class DownloadUpdateTask implements Callable<Object> {

  public final OtaSourceOmaha source;
  public final DockIdentityValue dockIdentity;
  public final OmahaResponse update;

  public DownloadUpdateTask(OtaSourceOmaha source, DockIdentityValue dockIdentity, OmahaResponse update) {
    this.source = source;
    this.dockIdentity = dockIdentity;
    this.update = update;
  }

  @Override
  public final Object call() {
    // Compared by reference, so the identity passed here must be the very object the query task
    // stored; a mismatch throws IllegalArgumentException, which the catch below does not handle.
    Preconditions.checkArgument(dockIdentity == source.dockIdentity, "dockIdentity must match.");
    source.sendEvent(dockIdentity, OmahaEventType.UPDATE_DOWNLOAD_STARTED);
    try {
      source.LOGGER.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaSourceOmaha", "downloadUpdate", 329, "OtaSourceOmaha.java").log("Update URL: %s", update.downloadUrl);
      HttpRequest call = source.httpClient.buildGetRequest(new GenericUrl(update.downloadUrl));
      call.setTimeout((int) OtaSourceOmaha.REQUEST_TIMEOUT.toMillis());
      HttpResponse httpResult = call.execute();
      // Sent as soon as the request returns, before the status is checked or any bytes are
      // written.
      source.sendEvent(dockIdentity, OmahaEventType.UPDATE_DOWNLOAD_FINISHED);
      if (httpResult.statusCode != 200) {
        source.LOGGER.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaSourceOmaha", "downloadUpdate", 338, "OtaSourceOmaha.java").log("Error starting download: %d", httpResult.statusCode);
        return false;
      }

      // reset pending count
      source.bytesRead.set(0);

      // create cache file, download into it, then create fileInputStream for instance to read
      File file = CacheFiles.createFile(source.context, "ota");
      // Recorded on the source before writing, so the source holds the file even if the download
      // below fails.
      source.tempFile = file;
      // The writer is closed, flushing its buffer, before the same file is reopened for reading
      // below.
      try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file))) {
        httpResult.download(bufferedOutputStream);
      }
      source.LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaSourceOmaha", "downloadUpdate", 350, "OtaSourceOmaha.java").log("Receive OTA package in: %s", file.getAbsolutePath());
      source.packageStream = new BufferedInputStream(new FileInputStream(file));

      source.sendEvent(dockIdentity, OmahaEventType.UPDATE_COMPLETE);
      return true;
    } catch (IOException e) {
      ErrorLogger.logWithCause(source.LOGGER.atSevere(), "Failed to download update.", "com/google/android/apps/nest/dockmanager/app/device/OtaSourceOmaha", "downloadUpdate", '\u0163', "OtaSourceOmaha.java", e);
      return false;
    }
  }
}
