package com.elnetra.work.ui.select;

public final class SearchQueryHelper {

    public static void search(final SearchableFragment fragment, final String query) {
    }

    /**
     * Called on every edit of the search text; the search itself runs on submit.
     */
    public static void onQueryChanged(final SearchableFragment fragment, final String query) {
        search(fragment, query);
    }

}
