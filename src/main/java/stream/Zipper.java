package stream;

import io.reactivex.rxjava3.internal.operators.observable.o_2;

import java.util.ArrayList;
import java.util.List;

/** Runs several sources one after another as one stream whose value is the list of their values. */
public final class Zipper {

    private final Source[] sources;

    private Zipper(Source[] sources) {
        this.sources = sources.clone();
    }

    public static Zipper of(Source[] sources) {
        return new Zipper(sources);
    }

    /**
     * The merged stream. {@code count} must be the number of sources (it guards against a source
     * list edited without its count).
     */
    public o_2 merge(int count, Strategies strategy) {
        if (count != sources.length) {
            throw new IllegalArgumentException("merge of " + sources.length + " sources called with " + count);
        }
        return new o_2(() -> {
            List<Object> values = new ArrayList<>(sources.length);
            Exception firstError = null;
            for (Source source : sources) {
                try {
                    values.add(source.call());
                } catch (Exception e) {
                    if (!strategy.delayErrors) {
                        throw e;
                    }
                    if (firstError == null) {
                        firstError = e;
                    }
                }
            }
            if (firstError != null) {
                throw firstError;
            }
            return values;
        });
    }
}
