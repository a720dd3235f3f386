/*
 * Callbacks for a search host: each text edit and each submitted query.
 */
package com.elnetra.work.ui.select;

public interface SearchableFragment {
    void onSearchSubmit(String query);

    void onQueryChanged(String query);
}
