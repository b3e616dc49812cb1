/*
 * queryCursor runs a ContentResolver query, casting the Object cancellation argument to
 * CancellationSignal. toResult turns a Status into an ApiException, choosing
 * ResolvableApiException when the status carries a resolution.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import com.google.android.gms.common.api.Status;

public final class ResultUtils
{
    static Cursor queryCursor(ContentResolver cr, Uri url, String[] projection, String selection, String[] selectionArgs, String sortOrder, Object cancellationSignalObj)
    {
        return cr.query(url,
                projection,
                selection,
                selectionArgs,
                sortOrder,
                (CancellationSignal) cancellationSignalObj);
    }

    public static ApiException toResult(Status status)
    {
        // A status with a resolution yields a ResolvableApiException; otherwise a plain ApiException.
        if (status.resolution != null) {
            return new ResolvableApiException(status);
        }

        return new ApiException(status);
    }
}
