/*
 * Compound view holding the punishment header inputs. It inflates its own layout and returns the
 * typed code, unit and amount through getters. It also keeps two selection objects, one for the
 * unit and one for the event. Tapping the event line opens the selection page, and the chosen
 * check item comes back through setCheckItem, which stores it and shows its text.
 */
package com.elnetra.work.ui.rewardpunish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.ProjectTeamEntity;
import com.elnetra.work.data.RewardPunishDetailEntity;
import com.elnetra.work.data.SelectSafeEventEntity;
import com.elnetra.work.data.bean.SafeBean;
import com.elnetra.work.ui.select.SafeSelectFragment;

/**
 * 处罚单表头：编号、被处罚单位、处罚金额；修改时填入原单的值。关联事件由选择页设置。
 */
public class RewardPunishForm extends LinearLayout {

    private EditText codeEdit;
    private EditText unitEdit;
    private EditText amountEdit;
    private TextView eventText;

    /**
     * Cached unit object. getUnitEntity keeps returning it while the typed name stays the same.
     */
    private ProjectTeamEntity unitEntity;
    /**
     * Null until setCheckItem runs; getSupervisorInfoEntity returns it unchanged.
     */
    private SelectSafeEventEntity eventEntity;

    public RewardPunishForm(Context context) {
        this(context, null);
    }

    public RewardPunishForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // With attachToRoot set to true, the inflated children are placed directly under this
        // LinearLayout, so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_reward_punish_form, this, true);
        codeEdit = findViewById(R.id.punish_code_edit);
        unitEdit = findViewById(R.id.punish_unit_edit);
        amountEdit = findViewById(R.id.punish_amount_edit);
        eventText = findViewById(R.id.punish_event);
        eventText.setOnClickListener(v -> SafeSelectFragment.launch(context));
    }

    /**
     * 修改时填入原单的编号、单位、金额。
     */
    public void setHeadEditInfo(RewardPunishDetailEntity entity) {
        codeEdit.setText(entity.getPunishCode());
        unitEdit.setText(entity.getPunishCompany());
        amountEdit.setText(entity.getPunishAmount());
    }

    /**
     * 金额不是整数时为 0。
     */
    public int getInputPunishAmount() {
        try {
            // Values beyond int range also throw, so typing 3000000000 yields 0, the same as an
            // empty field or 12.5.
            return Integer.parseInt(amountEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getCreateSafeCode() {
        return codeEdit.getText().toString().trim();
    }

    /**
     * 单位名未填时为 null。
     */
    public ProjectTeamEntity getUnitEntity() {
        // Compares the trimmed text with the cached entity's name. The same name returns the same
        // object. A changed name creates a new entity that holds only that name.
        String name = unitEdit.getText().toString().trim();
        if (name.isEmpty()) {
            return null;
        }
        if (unitEntity == null || !name.equals(unitEntity.getUnitName())) {
            unitEntity = new ProjectTeamEntity();
            unitEntity.setUnitName(name);
        }
        return unitEntity;
    }

    public SelectSafeEventEntity getSupervisorInfoEntity() {
        return eventEntity;
    }

    /**
     * 选择安全督导单页选中的检查项。
     */
    public void setCheckItem(SafeBean.CheckItem item) {
        // A new entity is made on each call, so only the last selection is kept, and only its id
        // and detail text are copied.
        eventEntity = new SelectSafeEventEntity();
        eventEntity.setId(item.getId());
        eventEntity.setTitle(item.getDetail());
        eventText.setText(item.getDetail());
    }

}
