/*
 * Header view for the reward/punish detail screen. It inflates its own layout into itself and
 * fills creator, time, code, company, amount and a state badge from a detail entity. setDetailInfo
 * stores the entity, and the click handler later uses it to open the linked check record. The look
 * layout is visible only when a check item exists, so a click can only follow a setDetailInfo call
 * that had one.
 */
package com.elnetra.work.ui.rewardpunish.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.RewardPunishDetailEntity;
import com.elnetra.work.util.DateUtils;
import com.elnetra.work.widget.BaseImageView;

import app.core.widget.SafeCheckDetailFragment;

public class PunishDetailHeadView extends LinearLayout implements View.OnClickListener {

    private BaseImageView headImage;

    private ImageView stateImage;

    private TextView timeText;
    private TextView nameText;
    private TextView projectText;
    private TextView amountText;
    private TextView codeText;
    private RelativeLayout lookLayout;

    private RewardPunishDetailEntity detailEntity;


    public PunishDetailHeadView(Context context) {
        this(context, null);
    }

    public PunishDetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // With attachToRoot set to true, this LinearLayout becomes the parent of the inflated
        // views, so the findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(
                R.layout.layout_rp_detail_head_view,
                this, true
        );
        codeText = findViewById(R.id.detail_code);
        stateImage = findViewById(R.id.order_state_img);

        headImage = findViewById(R.id.safe_order_reply_head);
        BaseImageView signImage = findViewById(R.id.safe_order_reply_sign);
        nameText = findViewById(R.id.safe_order_name);

        timeText = findViewById(R.id.safe_order_reply_time);
        projectText = findViewById(R.id.punish_project_team);
        amountText = findViewById(R.id.punish_amount);
        lookLayout = findViewById(R.id.supervisor_look_layout);
        lookLayout.setOnClickListener(this);
    }

    public void setDetailInfo(RewardPunishDetailEntity entity) {
        detailEntity = entity;

        headImage.loadImage(entity.getCreateUserPic());
        nameText.setText(entity.getCreateUserName());
        timeText.setText(DateUtils.formatDateTime(entity.getCreateTime()));

        codeText.setText(entity.getPunishCode());
        projectText.setText(entity.getPunishCompany());
        amountText.setText(String.valueOf(entity.getPunishAmount()));

        RewardPunishDetailEntity.DetailCheckItem detailCheckItem = entity.getTax_checkitem();
        // Hiding the layout when there is no check item also keeps onClick from running with a
        // null check item, because a GONE view receives no clicks.
        if (detailCheckItem == null) {
            lookLayout.setVisibility(GONE);
        } else {
            lookLayout.setVisibility(VISIBLE);
        }

        // Each known state label maps to one badge drawable. Any other label returns early, so the
        // badge keeps whatever image it showed before.
        int drawable = 0;
        switch (entity.getPunishState()) {
            case "作废":
                drawable = R.drawable.order_status_abolish;
                break;
            case "审批中":
                drawable = R.drawable.status_approve_loading;
                break;
            case "已通过":
                drawable = R.drawable.status_pass;
                break;
            case "已完结":
                drawable = R.drawable.status_over;
                break;
            case "已审批":
                drawable = R.drawable.status_approve;
                break;
            case "已取消":
                drawable = R.drawable.status_cancel;
                break;
            case "已退回":
                drawable = R.drawable.status_exit;
                break;
            default:
                return;
        }
        stateImage.setImageResource(drawable);
    }

    @Override
    public void onClick(View v) {
        // Opens the check record by the record id from the stored entity, passing the true flag
        // unchanged to the launcher.
        SafeCheckDetailFragment.launcher.start(
                getContext(), detailEntity.getTax_checkitem().getRecordid(), true
        );
    }

    public void setEventType(int type) {
    }
}
