package com.elnetra.work.ui.select;

public final class SearchQueryHelper {

    public static void search(final SearchableFragment fragment, final String query) {
    }

}
