package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class SafeProviderCallable implements Callable
{
    final String name;
    final Context context;
    final LoaderOptions source;

    final int mode;

    public SafeProviderCallable(String name, Context context, LoaderOptions source, int mode)
    {
        this.name = name;
        this.context = context;
        this.source = source;
        this.mode = mode;
    }

    @Override
    public final LoadResult call()
    {
        try {
            return ProviderLoader.load(this.name, this.context, this.source, this.mode);
        }
        catch (Throwable th) {
            return new LoadResult(-3);
        }
    }
}
