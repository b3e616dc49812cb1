/*
 * Callable that runs FontRequestWorker.load with the captured arguments but turns any Throwable
 * into TypefaceResult(-3), the same value CallbackDispatcher uses for a null result, so a failed
 * load yields a result instead of an exception.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class SafeProviderCallable implements Callable
{
    final String name;
    final Context context;
    final FontRequest source;

    final int mode;

    public SafeProviderCallable(String name, Context context, FontRequest source, int mode)
    {
        this.name = name;
        this.context = context;
        this.source = source;
        this.mode = mode;
    }

    @Override
    public final TypefaceResult call()
    {
        try {
            return FontRequestWorker.load(this.name, this.context, this.source, this.mode);
        }
        catch (Throwable th) {
            return new TypefaceResult(-3);
        }
    }
}
