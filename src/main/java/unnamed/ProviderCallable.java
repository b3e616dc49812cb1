/*
 * Callable that runs FontRequestWorker.load with the name, context, request and mode captured at
 * construction, so the load can be handed to an executor. Unlike SafeProviderCallable, it does not
 * catch exceptions from load.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class ProviderCallable implements Callable
{
    final String name;
    final Context context;
    final FontRequest source;

    final int mode;

    public ProviderCallable(String name, Context context, FontRequest source, int mode)
    {
        this.name = name;
        this.context = context;
        this.source = source;
        this.mode = mode;
    }

    @Override
    public final Object call()
    {
        return FontRequestWorker.load(this.name, this.context, this.source, this.mode);
    }
}
