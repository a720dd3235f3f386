/*
 * Binds one row layout for two item types in a quality status list. A user entry shows only a
 * name, coloured red and run through the at_user_name format when it is flagged as at-ed. A reply
 * with status 1 becomes one styled line built from its title and reply time. Any other reply shows
 * its title with "批示:" appended, a labelled content line and the reply time. Rows that show only a
 * name hide the time and content views, because recycled holders may still show them from a reply
 * row.
 */
package app.quality.detail;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.CommonUserEntity;
import com.elnetra.work.data.QualityReplyEntity;
import com.elnetra.work.util.DensityUtil;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

@ItemDelegates({CommonUserEntity.class, QualityReplyEntity.class})
public class QualityCheckStatusAdapter extends ItemDelegate<Object, QualityCheckStatusAdapter.StatusViewHolder> {

    // Every item type maps to the same layout, so one holder class serves both entity types.
    @Override
    public int getItemViewType(int type) {
        return R.layout.quality_check_status_item;
    }

    @Override
    public BaseViewHolder createHolder(View itemView, int type) {
        return new StatusViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(StatusViewHolder holder, Object item) {
        if (item instanceof CommonUserEntity) {
            holder.userNameView.setText(((CommonUserEntity) item).getUserName());
            if (((CommonUserEntity) item).isAt()) {
                holder.userNameView.setTextColor(
                        holder.getContext().getResources().getColor(R.color.state_red_color));
                // For a flagged user, the formatted string replaces the plain name set just above.
                holder.userNameView.setText(holder.getContext().getString(R.string.at_user_name,
                        ((CommonUserEntity) item).getUserName()));
            } else {
                holder.userNameView.setTextColor(
                        holder.getContext().getResources().getColor(R.color.text_color));
                holder.userNameView.setText(((CommonUserEntity) item).getUserName());
            }
        } else if (item instanceof QualityReplyEntity) {
            QualityReplyEntity entity = (QualityReplyEntity) item;
            // Status 1 builds a single spanned line and falls through to the hiding at the end;
            // every other status takes the reply branch, which shows time and content.
            if (entity.getStatus() == 1) {
                String title = DensityUtil.getFormattedString(R.string.quality_approve_title,
                        entity.getTitle(), entity.getReplyTime());
                // The spans assume the formatted text starts with the title. The name part runs
                // from 0 to the title length, plus one for a leading "@". For example, title "AB"
                // with isAt true gives a name span of 0..3 in red, and the tail from 3 to the end
                // is styled separately.
                SpannableString spName = new SpannableString((entity.isAt() ? "@" : "") + title);
                spName.setSpan(new ForegroundColorSpan(DensityUtil.getColor(
                        entity.isAt() ? R.color.state_red_color : R.color.text_color)), 0,
                        entity.getTitle().length() + (entity.isAt() ? 1 : 0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spName.setSpan(new ForegroundColorSpan(DensityUtil.getColor(R.color.text_color2)),
                        entity.getTitle().length() + (entity.isAt() ? 1 : 0), spName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The second argument true makes the 12 a size in dp, not pixels, so the tail
                // scales with screen density.
                spName.setSpan(new AbsoluteSizeSpan(12, true),
                        entity.getTitle().length() + (entity.isAt() ? 1 : 0), spName.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.userNameView.setText(spName);

            } else {
                String title = (entity.isAt() ? "@" : "") + entity.getTitle();
                SpannableString spName = new SpannableString(title);
                String quality_reply_title = DensityUtil.getString(R.string.quality_reply_content_title);
                SpannableString ss = new SpannableString(quality_reply_title);
                int textColor = DensityUtil.getColor(R.color.text_color);
                // Colours the first 4 characters of the content label, so the
                // quality_reply_content_title string must be at least 4 characters long, or
                // setSpan throws.
                ss.setSpan(new ForegroundColorSpan(textColor), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (entity.isAt()) {
                    // Inside this branch the ternary always adds 1, so the red span covers the "@"
                    // and the whole title.
                    spName.setSpan(new ForegroundColorSpan(DensityUtil.getColor(R.color.state_red_color)), 0, entity.getTitle().length() + (entity.isAt() ? 1 : 0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.userNameView.setText(spName);
                // append adds to the spanned name already set, so the red title keeps its colour.
                holder.userNameView.append("\t批示:");
                holder.contentView.setText(ss);
                holder.contentView.append(entity.getContent());
                holder.replyTimeView.setText(entity.getReplyTime());
                holder.replyTimeView.setVisibility(View.VISIBLE);
                holder.contentView.setVisibility(View.VISIBLE);
                // Returning here skips the hiding below, leaving time and content visible for this
                // row.
                return;
            }
        } else {
            // Any other item type leaves the row exactly as it was.
            return;
        }
        // Reached by user entries and status-1 replies; both must hide these views explicitly
        // because a recycled holder may have made them visible.
        holder.replyTimeView.setVisibility(View.GONE);
        holder.contentView.setVisibility(View.GONE);
    }

    // Holds the three text views, looked up once per inflated row.
    public static class StatusViewHolder extends BaseViewHolder {

        private TextView userNameView;
        private TextView replyTimeView;
        private TextView contentView;

        public StatusViewHolder(View itemView) {
            super(itemView);

            userNameView = (TextView) findView(R.id.quality_check_user_name);
            replyTimeView = (TextView) findView(R.id.quality_reply_time);
            contentView = (TextView) findView(R.id.quality_reply_content);
        }
    }
}
