/*
 * Asks the update server whether a newer package exists for a dock and stores the parsed reply on
 * the shared source for the download task. It first records the dock identity on the source, posts
 * a JSON request, reads the whole body, then turns the reply into an OmahaResponse, falling back
 * to the empty one on any parse problem. Size and rate from the reply are published on the
 * source's counters even when no update is found. The result is a Boolean, false for an empty
 * request, a non-200 status, an I/O error or no valid update.
 */
package unnamed;

import com.google.common.io.CharStreams;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QueryForUpdateTask implements Callable<Object> {
  public final OtaSourceOmaha source;
  public final DockIdentityValue dockIdentity;

  public QueryForUpdateTask(OtaSourceOmaha source, DockIdentityValue dockIdentity) {
    this.source = source;
    this.dockIdentity = dockIdentity;
  }

  @Override
  public final Object call() {
    // Stored before anything can fail, so a later download task's identity check compares against
    // this object.
    source.dockIdentity = dockIdentity;

    try {
      String request = source.buildRequest(dockIdentity, null);
      // An empty string from the builder marks a request that could not be built.
      if (request.isEmpty()) {
        source.LOGGER.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaSourceOmaha", "queryForUpdate", 274, "OtaSourceOmaha.java").log("Invalid request body generated.");
        return false;
      }

      source.LOGGER.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaSourceOmaha", "queryForUpdate", 278, "OtaSourceOmaha.java").log("Omaha URL: %s", source.serverUrl);
      source.LOGGER.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaSourceOmaha", "queryForUpdate", 279, "OtaSourceOmaha.java").log("Sending Omaha request: \n%s", request);
      HttpHeaders headers = new HttpHeaders();
      headers.setContentType("application/json");
      headers.setDefaults();
      headers.setContentLength(request.length());
      HttpRequest call = source.httpClient.buildPostRequest(new GenericUrl(
          source.serverUrl), new OmahaRequestBody(request));
      call.headers = headers;
      call.setTimeout((int) OtaSourceOmaha.REQUEST_TIMEOUT.toMillis());
      HttpResponse httpResult = call.execute();
      // The body is read before the status check, so error replies are logged in full as well.
      String response = CharStreams.toString(new InputStreamReader(httpResult.getContent(),
          httpResult.getContentCharset()));

      source.LOGGER.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaSourceOmaha", "queryForUpdate", 298, "OtaSourceOmaha.java").log("Received Omaha response: \n%s", response);
      if (httpResult.statusCode != 200) {
        source.LOGGER.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaSourceOmaha", "queryForUpdate", 301, "OtaSourceOmaha.java").log("Error checking for update: %d", httpResult.statusCode);
        return false;
      }

      OmahaResponse omahaResponse;
      // Labelled block: each break parse leaves it with the empty response already chosen.
      parse:
      {
        try {
          // Discard the ")]}'" prefix that may precede the JSON body.
          String json = response.startsWith(")]}'") ? response.substring(4) : response;
          JSONObject gupdateObj = new JSONObject(json).getJSONObject("gupdate");

          // The app element may be a single object or an array; for an array only the first entry
          // is used, and if it is neither, getJSONArray throws and the catch below yields the
          // empty response.
          JSONObject appObj = gupdateObj.optJSONObject("app");
          if (appObj == null) {
            JSONArray appArray = gupdateObj.getJSONArray("app");
            if (appArray.length() <= 0) {
              // The overall response is valid but is missing the app element.
              source.LOGGER.atSevere().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaSourceOmaha$OmahaResponse", "create", 613, "OtaSourceOmaha.java").log("Missing app element in otherwise valid update response.");
              omahaResponse = OmahaResponse.empty();
              break parse;
            }
            appObj = appArray.getJSONObject(0);
          }

          // A missing updatecheck object or status string throws JSONException, which also ends in
          // the empty response.
          JSONObject updateCheckObj = appObj.getJSONObject("updatecheck");
          String status = updateCheckObj.getString("status");
          boolean haltResponse = updateCheckObj.optBoolean("Halted", false);

          // If the status is not "ok" and the server does not report a halt, no update was found.
          if (!status.equals("ok")) {
            // A halted reply still produces a response marked valid, with halted set, even though
            // status is not ok.
            if (!haltResponse) {
              source.LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaSourceOmaha$OmahaResponse", "create", 626, "OtaSourceOmaha.java").log("No update found and not halting.");
              omahaResponse = OmahaResponse.empty();
              break parse;
            }
          }

          // Absent optional fields fall back to empty strings, zero or false rather than failing
          // the parse.
          String ourDisplayVersion = updateCheckObj.optString("DisplayVersion", "");
          long ourSigningEpoch = updateCheckObj.optLong("SigningEpoch", 0);
          String ourDownloadUrl = updateCheckObj.optString("codebase", "");
          String ourHash = updateCheckObj.optString("hash", "");
          long otaSize = updateCheckObj.optLong("size", 0);
          long downloadRate = updateCheckObj.optLong("dl_rate", 0);
          boolean ourDoFdr = updateCheckObj.optBoolean("DoFDR", false);
          boolean ourRebootNow = updateCheckObj.optBoolean("RebootNow", false);
          boolean foreground = updateCheckObj.optBoolean("Foreground", false);
          boolean foregroundOnBoot = updateCheckObj.optBoolean("ForegroundOnBoot", false);

          // Either foreground flag sets the single foreground field.
          omahaResponse = new OmahaResponse(true, ourDisplayVersion, ourSigningEpoch, ourDownloadUrl, ourHash,
              otaSize, downloadRate, ourDoFdr, ourRebootNow, foreground || foregroundOnBoot, haltResponse);
        } catch (JSONException e) {
          ErrorLogger.logWithCause(source.LOGGER.atSevere(), "Error creating Omaha Request.", "com/google/android/apps/nest/dockmanager/app/device/OtaSourceOmaha$OmahaResponse", "create", '\u028f', "OtaSourceOmaha.java", e);
          omahaResponse = OmahaResponse.empty();
        }
      }

      // The int casts keep only the low 32 bits, so a size of 3000000000 is stored as -1294967296.
      source.totalBytes.set((int) omahaResponse.otaSize);
      source.downloadRate.set((int) omahaResponse.downloadRate);
      if (!omahaResponse.validUpdateExists) {
        source.LOGGER.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaSourceOmaha", "queryForUpdate", 310, "OtaSourceOmaha.java").log("No valid update found.");
        return false;
      }

      // Stored only when valid, so a check that finds nothing leaves any earlier stored response
      // in place.
      source.response = omahaResponse;
      source.LOGGER.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/OtaSourceOmaha", "queryForUpdate", 315, "OtaSourceOmaha.java").log("Valid update found.");
      return true;
    } catch (IOException e) {
      ErrorLogger.logWithCause(source.LOGGER.atSevere(), "Failed to query Omaha for an update.", "com/google/android/apps/nest/dockmanager/app/device/OtaSourceOmaha", "queryForUpdate", '\u013e', "OtaSourceOmaha.java", e);
      return false;
    }
  }
}
