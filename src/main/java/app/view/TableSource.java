package app.view;

import android.view.View;

/** A source of rows that is bound to a view and released when the view goes away. */
public interface TableSource {
    /** Binds this source's content to view. */
    void onBindView(View view);

    /** Frees what {@link #onBindView} took. */
    void onRelease();
}
