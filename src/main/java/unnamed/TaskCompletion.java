package unnamed;

import android.os.Trace;

import com.google.android.gms.common.api.Status;

public final class TaskCompletion
{

    /**
     * Sections nest, and each beginTrace must be closed by endTrace on the same thread.
     */
    public static void beginTrace(String str)
    {
        Trace.beginSection(str);
    }

    public static void endTrace()
    {
        Trace.endSection();
    }

    public static void completeTask(Status status, TaskCompletionSource holder)
    {
        // Success completes with a null result.
        completeTaskWithResult(status, null, holder);
    }

    public static void completeTaskWithResult(Status status, Object result, TaskCompletionSource holder)
    {
        // When status.isSuccess() holds, the result goes to the holder; otherwise the
        // holder fails with an exception built from the status.
        if (status.isSuccess()) {
            holder.setResult(result);
            return;
        }

        holder.trySetException(ResultUtils.toResult(status));
    }
}
