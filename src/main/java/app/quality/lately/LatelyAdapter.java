/*
 * Binds recent-item entities into the reward/punish row layout, reusing RewardPunishViewHolder.
 * The latelyType passed at construction decides what the company line shows. The item's state
 * string decides the status text colour.
 */
package app.quality.lately;

import android.graphics.Color;
import android.view.View;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.QualityLatelyEntity;
import com.elnetra.work.ui.rewardpunish.adapter.RewardPunishCreateAdapter.RewardPunishViewHolder;
import com.elnetra.work.util.DateUtils;
import com.elnetra.work.util.StringUtils;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

@ItemDelegates(QualityLatelyEntity.class)
public class LatelyAdapter extends ItemDelegate<QualityLatelyEntity, RewardPunishViewHolder> {

    /**
     * Fixed for the life of this instance; QualityLatelyFragment passes in its own list type.
     */
    private int latelyType;

    public LatelyAdapter(int latelyType) {
        this.latelyType = latelyType;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same layout id, so all rows share one view type.
        return R.layout.item_reward_punish_me_create_view;
    }

    @Override
    public BaseViewHolder createHolder(View view, int viewType) {
        return new RewardPunishViewHolder(view);
    }

    @Override
    public void bindViewHolder(RewardPunishViewHolder holder, QualityLatelyEntity item) {
        holder.userPicImage.setVisibility(View.VISIBLE);
        holder.userPicImage.loadImage(item.getUserpic());
        holder.codeText.setText(item.getUsername());
        // Type 104 shows a label followed by the number, and type 103 shows the title. Any other
        // type, such as 101, shows local and unit joined by a dash, for example "A" and "B" give
        // "A-B". When local is empty it shows the unit alone.
        if (latelyType == 104) {
            holder.companyText.setText("编号：");
            holder.companyText.append(item.getNumber());
        } else if(latelyType != 103) {
            if (!StringUtils.isEmpty(item.getLocal())) {
                holder.companyText.setText(item.getLocal());
                holder.companyText.append("-");
                holder.companyText.append(item.getUnit());
            } else {
                holder.companyText.setText(item.getUnit());
            }
        } else {
            holder.companyText.setText(item.getTitle());
        }

        String state = item.getState();
        // White stays the colour for any state that no case matches. Several states share the same
        // parsed hex value, for example the last two cases.
        int color = Color.WHITE;
        switch (state) {
            case "@我":
                color = Color.parseColor("#E7343A");
                break;
            case "新进展":
                color = Color.parseColor("#529EFF");
                break;
            case "已完结":
                color = Color.parseColor("#60AD1E");
                break;
            case "已阅":
                color = Color.parseColor("#666666");
                break;
            case "超期":
                color = Color.parseColor("#009E96");
                break;
            case "作废":
                color = Color.parseColor("#999999");
                break;
            case "审批中":
                color = Color.parseColor("#2A77B6");
                break;
            case "已审批":
                color = Color.parseColor("#F58619");
                break;
            case "已退回":
                color = Color.parseColor("#F3999C");
                break;
            case "待签认":
                color = Color.parseColor("#529EFF");
                break;
            case "已签认":
                color = Color.parseColor("#F58619");
                break;
            case "完成":
                color = Color.parseColor("#F58619");
                break;
            case "签认中":
                color = Color.parseColor("#2473B4");
                break;
            case "进行中":
                color = Color.parseColor("#2473B4");
                break;
            default:
                break;
        }
        // Colour and text both come from the same state value, so they always stay in step.
        holder.statusText.setTextColor(color);
        holder.statusText.setText(item.getState());
        holder.createTimeText.setText(DateUtils.formatTime(item.getCreatetime()));
        // The size is reapplied on every bind, so recycled rows always show 12.
        holder.statusText.setTextSize(12);
    }
}
