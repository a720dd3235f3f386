/*
 * Binds a supervision order row from a SafeBean. It shows the creator's avatar and name with a
 * check type suffix, a summary of the level counts, an importance badge, a colored status text and
 * the formatted time. The level list drives both the summary and the status wording, because an
 * all-zero list picks a different status for the same status code. StatusColors maps the final
 * status string to a color and is shared through a static instance.
 */
package app.safecheck.detail;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.bean.SafeBean;
import com.elnetra.work.util.DateUtils;
import com.elnetra.work.widget.BaseImageView;

import app.common.ViewIds;
import app.core.adapter.BaseViewHolder;
import app.core.adapter.SimpleItemDelegate;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SafeSupervisionOrderItem extends SimpleItemDelegate<SafeBean> {

    public final static  StatusColors statusColors = new StatusColors(null);

    public final static class StatusColors{
        private StatusColors(){}

        public StatusColors(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Unknown strings fall through to black, including the empty status and the string chosen
         * for status code 5. A null state would throw, because a switch on a String calls
         * hashCode.
         */
        public final int getStatusColor(String state){
            String color = "#000000";
            switch (state){
                case "新进展":
                    color = "#2A77B6";
                    break;
                case "待审批":
                    color = "#529EFF";
                    break;
                case "已通过":
                    color = ("#F1AC10");
                    break;
                case "退回":
                    color = "#FF0000";
                    break;
                case "进行中":
                    color = ("#7D93F1");
                    break;
                case "完成":
                case "已验证":
                    color = ("#60AD1E");
                    break;
                case "超时":
                    color = ("#009E96");
                    break;
                case "作废":
                    color = ("#999999");
                    break;
            }
            return Color.parseColor(color);
        }
    }

    /**
     * Labels are indexed by level position, and positions 4 and 5 have empty labels, so only their
     * counts appear. A positive value at index 6 or above makes get throw
     * IndexOutOfBoundsException.
     */
    private final ArrayList<String> levelLabels = CollectionsKt.arrayListOf("O", "I", "II",
            "III", "", "");

    @Override
    public int getItemViewType(int position) {
        return R.layout.safe_supervision_v2_order_item;
    }


    /**
     * Returns the fixed plan text when no count is positive, including for an empty list.
     * Otherwise it joins label(count) for each positive entry with dashes. For example, [0, 2, 0,
     * 1] gives I(2)-III(1).
     */
    private String buildLevelSummary(List<Integer> level) {
        if (isAllZero(level)) {
            return "检查计划";
        }
        final StringBuilder sb = new StringBuilder();
        for (int i = 0, len = level.size(); i < len; i++) {
            final Integer value = level.get(i);
            // Null entries count as zero, so they are skipped like zeros.
            final int realValue = value != null ? value : 0;
            if (realValue > 0) {
                sb.append(levelLabels.get(i));
                sb.append("(" + value + ")");
                sb.append("-");
            }
        }
        if (sb.length() > 0) {
            //去掉最后的一个"-"
            sb.delete(sb.length() - 1 , sb.length());
        }
        final String result = sb.toString();
        return result;
    }


    /**
     * Returns true when no entry is above zero, where nulls, zeros and negatives all count as zero
     * and an empty list also yields true. It returns false at the first positive value.
     */
    public final boolean isAllZero(List<Integer> level) {
        final Iterator iterator = level.iterator();

        while(true) {
            int value;
            do {
                if (!iterator.hasNext()) {
                    return true;
                }

                final Integer it = (Integer)iterator.next();
                value = it != null ? it : 0;
            } while(value <= 0);
            return false;
        }
    }

    @Override
    public void bindItem(BaseViewHolder holder, SafeBean data) {
        View v = holder.getItemView();
         ((BaseImageView) v.findViewById(ViewIds.ivCreateHead)).loadUserCardNo(data.getCreator() != null && data.getCreator().getPic() != null ? data.getCreator().getPic() : "");
        TextView textView = (TextView) v.findViewById(ViewIds.tvCreateName);
        // The name is set first and the type suffix is appended to the same view, so each bind
        // rewrites the text from scratch.
        textView.setText(data.getCreator() != null ? data.getCreator().getName() : null);
        TextView textView2 = (TextView) v.findViewById(ViewIds.tvCreateName);
        String suffix = "";
        // Types 1 and 2 get their own suffixes, and every other type, including 0, gets the third
        // one.
        switch (data.getType()) {
            case 1:
                suffix = "-大检查";
                break;
            case 2:
                suffix = "-日常检查";
                break;
            default:
                suffix = "-专项检查";
                break;
        }
        textView2.append(suffix);
        TextView textView3 = (TextView) v.findViewById(ViewIds.tvOrderContent);

        textView3.setText(buildLevelSummary(data.getLevel()));
        TextView textView6 = (TextView) v.findViewById(ViewIds.tvHigh);
        boolean allZero = isAllZero(data.getLevel());
        String status = "";
        // For codes 1 to 3 the all-zero flag picks between two strings, while codes 4 and 5 ignore
        // it. Any other code leaves the status empty, which shows no text and maps to black.
        switch (data.getStatus()) {
            case 1:
                status = allZero ? "待审批" : "新进展";
                break;
            case 2:
                status = "已通过";
                if (!allZero) {
                    status = "进行中";
                }
                break;
            case 3:
                status = allZero ? "退回" : "完成";
                break;
            case 4:
                status = "作废";
                break;
            case 5:
                status = "其他";
                break;
        }
        // Only an importance value of exactly 1 shows the badge.
        textView6.setVisibility(data.getImportant() == 1 ? View.VISIBLE : View.GONE);
        TextView textView7 = (TextView) v.findViewById(ViewIds.tvCreateStatus);
        textView7.setText(status);
        ((TextView) v.findViewById(ViewIds.tvCreateStatus)).setTextColor(statusColors.getStatusColor(status));
        TextView textView8 = (TextView) v.findViewById(ViewIds.tvCreateTime);
        textView8.setText(DateUtils.formatTime(data.getTime()));
    }

}
