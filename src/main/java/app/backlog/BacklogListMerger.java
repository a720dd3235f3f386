/*
 * Combines the two backlog request results into one list, newest first. apply is the zip callback:
 * it casts both emissions to lists and calls merge. merge appends pending entities, then safety
 * beans, and sorts the mixed list by each item's time string.
 */
package app.backlog;

import com.elnetra.work.data.BacklogEntity;
import com.elnetra.work.data.bean.SafeBean;

import io.reactivex.functions.BiFunction;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class BacklogListMerger<T1, T2, R> implements BiFunction {
    public static final BacklogListMerger INSTANCE = new BacklogListMerger<>();

    @Override
    public final Object apply(Object pending, Object safety) {
        return merge((List) pending, (List) safety);
    }


    public final List<Object> merge(List<BacklogEntity> t1, List<SafeBean> t2) {
        List<Object> list = new ArrayList<>();
        list.addAll(t1);
        list.addAll(t2);
        // sortWith is stable, so items with equal times keep pending-before-safety order.
        CollectionsKt.sortWith(list, new BacklogTimeComparator());
        return list;
    }

    public static final class BacklogTimeComparator<T>
            implements Comparator<T> {
        @Override
        public final int compare(T t1, T t2) {
            String time1;
            String time2;
            if (t2 instanceof SafeBean) {
                time2 = ((SafeBean) t2).getTime();
            } else {
                time2 = t2 instanceof BacklogEntity ? ((BacklogEntity) t2).getCreatetime() : "";
            }
            if (t1 instanceof SafeBean) {
                time1 = ((SafeBean) t1).getTime();
            } else {
                time1 = t1 instanceof BacklogEntity ? ((BacklogEntity) t1).getCreatetime() : "";
            }
            // The arguments are swapped to sort in descending order. If t1 is "09:30" and t2 is
            // "10:05", the result is positive, so the later t2 comes first. Times compare as
            // strings, and null or unmatched items sort last.
            return ComparisonsKt.compareValues(time2, time1);
        }
    }
}
