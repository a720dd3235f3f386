/*
 * Orders reply users by their time value with Kotlin's compareValues, so null times sort first;
 * items must be SafeCheckReplyUserBean.
 */
package app.core.widget;

import com.elnetra.work.data.bean.SafeCheckReplyUserBean;

import java.util.Comparator;

public final class ReplyUserComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((SafeCheckReplyUserBean) a).getTime(), ((SafeCheckReplyUserBean) b).getTime());
    }
}
