/*
 * Binds one organization row in the unit selection list. It shows the row's check state and its
 * name with the member count, and loads the child organizations from the local database on the
 * first bind, keeping them on the row object. It then decides whether tapping the expand area
 * passes the row to the activity's pushOrgFragment or does nothing. That choice depends on the
 * activity's select type, the readOnly flag given at construction, and maxLevel. The constructor
 * reads maxLevel once, from the organization whose id DraftCache holds as the chosen company.
 */
package com.elnetra.work.ui.select.unit;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.common.ViewIds;
import app.core.adapter.BaseViewHolder;
import app.core.adapter.SimpleItemDelegate;

import com.salmontech.elnetra.R;
import com.elnetra.work.app.DraftCache;
import com.elnetra.work.db.OfflineOrgListTable;
import com.elnetra.work.db.OfflineOrgListTable_Table;
import com.elnetra.work.util.UiHelper;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组
 */
public final class GroupItemDelegate extends SimpleItemDelegate<OfflineOrgListTable> {
    private final SelectCompanyActivity activity;
    private final boolean readOnly;
    private OfflineOrgListTable currentOrg;
    /**
     * Level of the chosen company, read once per delegate; it stays 5 when no row matches that id.
     */
    private int maxLevel = 5;

    public GroupItemDelegate(final SelectCompanyActivity act, boolean readOnly) {
        activity = act;
        this.readOnly = readOnly;

        // Single-row lookup by the chosen company id; querySingle yields null when nothing
        // matches, which the next statement falls back from.
        currentOrg = SQLite.select()
                .from(OfflineOrgListTable.class)
                .where(OfflineOrgListTable_Table.id.eq(DraftCache.instance.getChoiceCompanyId()))
                .querySingle();

        this.maxLevel = currentOrg != null ? currentOrg.getLevel() : 5;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.select_user_group_item;
    }

    @Override
    public void bindItem(BaseViewHolder vh, final OfflineOrgListTable data) {
        View view = vh.itemView;

        CheckBox cbUserCheck = view.findViewById(ViewIds.cbUserCheck);
        // The check state lives on the row object, so a change must be written there for the next
        // bind to show it.
        cbUserCheck.setChecked(data.isCheck());

        TextView tvGroupName = view.findViewById(ViewIds.tvGroupName);
        // Example: name Sales with member count 12 is shown as Sales(12).
        tvGroupName.setText(data.getName() + "(" + data.getMemberCount() + ")");

        // 下级单位未加载时从数据库读取
        final List<OfflineOrgListTable> children = data.getChildren();
        // A null list is what triggers the query by parent id, so each row object hits the
        // database at most once; later binds reuse the list stored by setChildren, even when it is
        // empty.
        if (children == null) {
            List<OfflineOrgListTable> list = SQLite.select()
                    .from(OfflineOrgListTable.class)
                    .where(OfflineOrgListTable_Table.pId.eq(data.getId()))
                    .queryList();
            data.setChildren(list);
        }

        // child counts every direct child, while proList keeps only children whose grade and level
        // are both at most 4; a child with grade 3 and level 5 is left out.
        final int child = data.getChildren().size();
        final List<OfflineOrgListTable> proList = new ArrayList<>();
        for (final OfflineOrgListTable item : data.getChildren()) {
            //四级可以，五级不可以
            if (item.getGrade() <= 4 && item.getLevel() <= 4) {
                proList.add(item);
            }
        }

        CheckBox cbUser = view.findViewById(ViewIds.cbUserCheck).findViewById(ViewIds.cbUserCheck);
        // The check box is disabled only under select type 1 and enabled for every other type.
        cbUser.setEnabled(activity.getSelectType() == 1 ? false : true);
        //选择类型为1时单位不可勾选，并呈现为灰色
        if (activity.getSelectType() == 1) {
            final TextView tvName = view.findViewById(ViewIds.tvGroupName);
            tvName.setTextColor(UiHelper.getColor(R.color.text_color3));
        } else {
            final TextView tvName = view.findViewById(ViewIds.tvGroupName);
            tvName.setTextColor(UiHelper.getColor(R.color.black));
        }

        // Visibility is set in both branches on each bind, so a reused view does not keep the
        // state of an earlier row.
        if (activity.isLookUser()) {
            UiHelper.setGone(view.findViewById(ViewIds.cbUserCheck));
        } else {
            UiHelper.setVisible(view.findViewById(ViewIds.cbUserCheck));
        }

        if (!readOnly) {

            // Under select type 2 the row counts as empty when it has no child organizations;
            // under any other type it counts as empty when its member count string parses to 0.
            // For example, type 3 with member count "0" lands here even if the row has five
            // children.
            if ((activity.getSelectType() == 2 && child == 0) || (activity.getSelectType() != 2 && Integer.parseInt(data.getMemberCount()) == 0)) {
                final AppCompatImageView ivChildren = view.findViewById(ViewIds.ivChildren);
                ivChildren.setImageResource(R.drawable.ic_expansion_not_children);
                final TextView tvChildren = view.findViewById(ViewIds.tvChildren);
                tvChildren.setTextColor(Color.parseColor("#99CCFF"));
                final LinearLayout ly = view.findViewById(ViewIds.lyChildren);
                // The shared no-op listener replaces any handler left from an earlier bind, so
                // tapping an empty row does nothing.
                ly.setOnClickListener(NoOpClickListener.INSTANCE);
            } else {

                // Only for select type 2, with the chosen company's level below 4 and this row's
                // grade at most 4, does expansion depend on proList; in every other non-empty case
                // the row expands.
                if (activity.getSelectType() == 2 && maxLevel < 4 && data.getGrade() <= 4) {
                    // Children exist but none passes the level-4 filter, so the row is drawn as
                    // having nothing to open.
                    if (proList.isEmpty()) {
                        final AppCompatImageView ivChildren = view.findViewById(ViewIds.ivChildren);
                        ivChildren.setImageResource(R.drawable.ic_expansion_not_children);
                        final TextView tvChildren = view.findViewById(ViewIds.tvChildren);
                        tvChildren.setTextColor(Color.parseColor("#99CCFF"));
                        final LinearLayout ly = view.findViewById(ViewIds.lyChildren);
                        ly.setOnClickListener(NoOpClickListener.INSTANCE);
                    } else {
                        final LinearLayout ly = view.findViewById(ViewIds.lyChildren);
                        ly.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                                activity.pushOrgFragment(data);
                            }
                        });

                        final AppCompatImageView ivChildren = view.findViewById(ViewIds.ivChildren);
                        ivChildren.setImageResource(R.drawable.ic_expansion_children);
                        final TextView tvChildren = view.findViewById(ViewIds.tvChildren);
                        tvChildren.setTextColor(UiHelper.getColor(R.color.app_color));
                    }

                } else {
                    final LinearLayout ly = view.findViewById(ViewIds.lyChildren);
                    ly.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            activity.pushOrgFragment(data);
                        }
                    });

                    final AppCompatImageView ivChildren = view.findViewById(ViewIds.ivChildren);
                    ivChildren.setImageResource(R.drawable.ic_expansion_children);
                    final TextView tvChildren = view.findViewById(ViewIds.tvChildren);
                    tvChildren.setTextColor(UiHelper.getColor(R.color.app_color));
                }
            }
        } else {
            // In read-only mode the whole expand area is hidden and no click handler is set.
            final LinearLayout lyChildren = view.findViewById(ViewIds.lyChildren);
            UiHelper.setGone(lyChildren);
        }
    }
}
