/*
 * Rx map step that stores the incoming String as the event data of the table it was built with,
 * then emits that same table object. Non-String input fails the cast.
 */
package app.offline.plan;

import com.elnetra.work.db.CacheSafeEventTable;

import io.reactivex.functions.Function;

public final class StringEventMapper implements Function {
    public final CacheSafeEventTable table;

    public StringEventMapper(CacheSafeEventTable table) {
        this.table = table;
    }

    @Override
    public final Object apply(Object it) throws Exception {
        CacheSafeEventTable eventTable = this.table;
        eventTable.setEventData((String) it);
        return eventTable;
    }
}
