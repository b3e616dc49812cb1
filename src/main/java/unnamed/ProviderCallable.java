package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class ProviderCallable implements Callable
{
    final String name;
    final Context context;
    final LoaderOptions source;

    final int mode;

    public ProviderCallable(String str, Context context, LoaderOptions loaderOptions, int i)
    {
        this.name = str;
        this.context = context;
        this.source = loaderOptions;
        this.mode = i;
    }

    @Override
    public final Object call()
    {
        // Any exception from load propagates; run through an executor, Future.get rethrows it
        // wrapped in ExecutionException.
        return ProviderLoader.load(this.name, this.context, this.source, this.mode);
    }
}
