/*
 * Renders one wage entry as a row with a title, an amount or text, an optional icon and an
 * expandable list of per-organisation children. The view holder picks the icon through iconResOf
 * by exact entry name, and names without an icon are styled in the app colour instead. Expansion
 * state lives in the bean: a row click flips unfold and asks the shared adapter to rebind that
 * position. When the entry is unfolded, the rebind builds a nested list with WageChildAdapter.
 */
package app.core.review;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.WageDataBean;
import com.elnetra.work.util.StringUtils;
import com.elnetra.work.util.UiHelper;

import app.common.ViewIds;
import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.MultiTypeAdapter;

import java.util.Locale;

public final class WageDataAdapter extends ItemDelegate<WageDataBean, WageDataAdapter.WageDataViewHolder> {
    @Override
    public int getItemViewType(int position) {
        return R.layout.wage_data_item;
    }

    @Override
    public BaseViewHolder createHolder(View view, int viewType) {
        return new WageDataViewHolder(view);
    }

    @Override
    public void bindViewHolder(WageDataViewHolder vh, WageDataBean item) {
        vh.bind(item);
    }

    /**
     * Maps an exact entry name to its icon drawable and returns 0 for any name not listed. A null
     * name makes the string switch throw NullPointerException.
     */
    private int iconResOf(String name) {
        switch (name) {
            case "日常加班":
                return R.drawable.ic_wage_should1;
            case "节假日加班":
                return R.drawable.ic_wage_should2;
            case "基本工资":
                return R.drawable.ic_wage_should3;
            case "岗位工资":
                return R.drawable.ic_wage_should4;
            case "工龄工资":
                return R.drawable.ic_wage_should5;
            case "辅助工资":
                return R.drawable.ic_wage_should6;
            case "女卫费":
                return R.drawable.ic_wage_should7;
            case "医补":
                return R.drawable.ic_wage_should8;
            case "提租":
                return R.drawable.ic_wage_should9;
            case "专家津贴":
                return R.drawable.ic_wage_should10;
            case "加班费":
                return R.drawable.ic_wage_should11;
            case "生产奖":
                return R.drawable.ic_wage_should12;
            case "其他":
                return R.drawable.ic_wage_should13;
            case "部门":
                return R.drawable.ic_wage_info1;
            case "岗位":
                return R.drawable.ic_wage_info2;
            case "身份证号":
                return R.drawable.ic_wage_info3;
            case "养老保险":
                return R.drawable.ic_wage_deduct2;
            case "失业保险":
                return R.drawable.ic_wage_deduct3;
            case "医疗保险":
                return R.drawable.ic_wage_deduct4;
            case "工会会费":
                return R.drawable.ic_wage_deduct5;
            case "企业年金":
                return R.drawable.ic_wage_deduct6;
            case "扣款":
                return R.drawable.ic_wage_deduct7;
            case "住房公积金":
                return R.drawable.ic_wage_deduct1;
            case "个税税金":
                return R.drawable.ic_wage_deduct8;
        }
        return 0;
    }

    /**
     * Inner class, so bind can call iconResOf and reach the owning delegate's shared adapter.
     */
    public final class WageDataViewHolder extends BaseViewHolder {
        private final TextView titleView;
        private final TextView feeView;
        private final ImageView iconView;

        public WageDataViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) findView(R.id.title);
            feeView = (TextView) findView(R.id.fee);
            iconView = (ImageView) findView(R.id.iv_wage_icon);
        }

        public final void bind(final WageDataBean b) {
            titleView.setText(b.getName());

            int iconRes = iconResOf(b.getName());
            // With no icon, title and fee use the app colour and the icon is removed from layout.
            // Both branches set every style, so a recycled row does not keep the previous entry's
            // colours or icon.
            if (iconRes == 0) {
                titleView.setTextColor(UiHelper.getColor(R.color.app_color));
                feeView.setTextColor(UiHelper.getColor(R.color.app_color));
                iconView.setVisibility(View.GONE);
            } else {
                titleView.setTextColor(UiHelper.getColor(R.color.text_color2));
                feeView.setTextColor(UiHelper.getColor(R.color.text_color2));
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageDrawable(ContextCompat.getDrawable(getContext2(), iconRes));
            }

            // Preset content text wins over the number. Money is formatted with the bean's format
            // under Locale.CHINA only when content is empty.
            if (StringUtils.isEmpty(b.getContent())) {
                String text = String.format(Locale.CHINA, b.getFormat(), b.getMoney());
                feeView.setText(text);
            } else {
                feeView.setText(b.getContent());
            }

            //多个数据下级显示
            RecyclerView ryList = (RecyclerView) getItemView().findViewById(ViewIds.ryChildList);
            // Children are offered only when showChild is true and the list holds at least two
            // entries. A null list, zero or one child, or showChild false hides both the arrow and
            // the list.
            if (!b.isShowChild() || b.getChildList() == null || b.getChildList().size() <= 1) {
                ImageView ivChildArrow = (ImageView) getItemView().findViewById(ViewIds.ivChildArrow);
                ivChildArrow.setVisibility(View.INVISIBLE);
                RecyclerView ryChildList = (RecyclerView) getItemView().findViewById(ViewIds.ryChildList);
                ryChildList.setVisibility(View.GONE);
                // A no-op listener replaces any toggle this recycled holder got when it last
                // showed an expandable entry.
                setItemClickListener(v -> { });
                return;
            }
            ImageView ivChildArrow = (ImageView) getItemView().findViewById(ViewIds.ivChildArrow);
            ivChildArrow.setVisibility(View.VISIBLE);
            ((ImageView) getItemView().findViewById(ViewIds.ivChildArrow)).setImageResource(b.isUnfold() ? R.drawable.fold_arrow_up : R.drawable.fold_arrow_down);
            // Flipping the bean's flag and calling notifyItemChanged rebinds this row, which
            // redraws the arrow and list from the new state.
            setItemClickListener(v -> {
                b.setUnfold(!b.isUnfold());
                WageDataAdapter.this.getCommonAdapter().notifyItemChanged(getRealPosition());
            });

            ryList.setVisibility(b.isUnfold() ? View.VISIBLE : View.GONE);
            // Each unfolded bind attaches a new adapter and layout manager. The adapter has one
            // WageChildAdapter tied to this bean to render the child maps.
            if (b.isUnfold()) {
                MultiTypeAdapter ad = new MultiTypeAdapter(b.getChildList());
                ad.registerDelegate(new WageChildAdapter(b));
                ryList.setLayoutManager(new LinearLayoutManager(getContext2()));
                ryList.setAdapter(ad);
            }
        }
    }
}
