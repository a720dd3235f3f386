/*
 * Fills the header of a hazard or quality event detail screen from a SafeEventEntity. Both
 * constructors run initViews, which inflates the layout into this LinearLayout and caches its
 * child views. setHeadInfo then copies the entity's texts, picture URLs and state into those
 * views, and it can be called again with a fresh entity. Whether event_local is null decides which
 * of the entity's two field sets is shown.
 */
package com.elnetra.work.ui.safe.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.SafeEventEntity;
import com.elnetra.work.ui.safe.form.SelectPicAdapter;
import com.elnetra.work.util.StringUtils;
import com.elnetra.work.widget.BaseImageView;

import app.core.adapter.MultiTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 安全工单(隐患事件)详情页面头部布局
 *
 */
public class SafeDetailHeadView extends LinearLayout implements Serializable {
    private BaseImageView headImage;
    private TextView nameText;
    private TextView siteText;
    private TextView teamText;
    private TextView companyText;
    private TextView typeText;
    private TextView timeText;
    private TextView replyTimeText;
    private TextView contentText;
    private RecyclerView picList;
    private BaseImageView signImage;
    private LinearLayout teamLayout;
    private LinearLayout typeLayout;
    private MultiTypeAdapter adapter;
    private ImageView statusImage;

    public SafeDetailHeadView(Context context) {
        this(context, null);
    }

    public SafeDetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Must run before setHeadInfo, because every field it assigns is used there without a null
     * check. The sign image starts hidden and nothing in this class shows it again. The picture
     * list scrolls horizontally.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_safe_detail_head_view, this, true);
        statusImage = (ImageView) findViewById(R.id.safe_order_state);
        headImage = (BaseImageView) findViewById(R.id.safe_order_reply_head);
        signImage = (BaseImageView) findViewById(R.id.safe_order_reply_sign);
        signImage.setVisibility(GONE);
        nameText = (TextView) findViewById(R.id.safe_order_name);
        replyTimeText = (TextView) findViewById(R.id.safe_order_reply_time);
        siteText = (TextView) findViewById(R.id.detail_site);
        teamText = (TextView) findViewById(R.id.project_team);
        companyText = (TextView) findViewById(R.id.info_company_offer);
        typeText = (TextView) findViewById(R.id.question_type);
        timeText = (TextView) findViewById(R.id.detail_time);
        contentText = (TextView) findViewById(R.id.detail_content);
        LinearLayout imgView = (LinearLayout) findViewById(R.id.safe_order_reply_img_view);
        teamLayout = (LinearLayout) findViewById(R.id.work_team_layout);
        typeLayout = (LinearLayout) findViewById(R.id.safe_event_type_layout);
        picList = (RecyclerView) findViewById(R.id.list);
        picList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * A non-null event_local selects the event_* fields and the event picture list; a null one
     * selects the quality_* fields and qualitypiclist. Each branch hides the team row or the type
     * row when its text is empty, so a quality entity with an empty quality_workerteam shows no
     * team row. A new adapter is built on every call and attached to the picture RecyclerView.
     */
    public void setHeadInfo(SafeEventEntity eventEntity) {
        headImage.loadImage(eventEntity.user_pic);
        nameText.setText(eventEntity.user_name);

        // Local list of picture URLs. It shadows the RecyclerView field of the same name, which is
        // why the adapter is attached through this.picList below.
        List<String> picList;
        if (eventEntity.event_local != null) {
            siteText.setText(eventEntity.event_local);
            // The unit goes into teamText, while the worker team goes into companyText inside
            // teamLayout.
            teamText.setText(eventEntity.event_unit);
            if (!StringUtils.isEmpty(eventEntity.event_workerteam)) {
                teamLayout.setVisibility(VISIBLE);
                companyText.setText(eventEntity.event_workerteam);
            } else {
                teamLayout.setVisibility(GONE);
            }
            if (!StringUtils.isEmpty(eventEntity.event_troubletype)) {
                typeLayout.setVisibility(VISIBLE);
                typeText.setText(eventEntity.event_troubletype);
            } else {
                typeLayout.setVisibility(GONE);
            }
            contentText.setText(eventEntity.event_detail);
            replyTimeText.setText(eventEntity.event_publishtime);
            timeText.setText(eventEntity.event_time);
            adapter = new MultiTypeAdapter();
            adapter.register(new SelectPicAdapter(false));
            // Here the picture URLs come from getEventpiclist as one value that StringUtils.toList
            // turns into a list. The quality branch below instead reads getPicurl from each
            // qualitypiclist entry.
            picList = StringUtils.toList(eventEntity.getEventpiclist());

        } else {
            siteText.setText(eventEntity.quality_local);
            teamText.setText(eventEntity.quality_unit);
            if (!StringUtils.isEmpty(eventEntity.quality_workerteam)) {
                teamLayout.setVisibility(VISIBLE);
                companyText.setText(eventEntity.quality_workerteam);
            } else {
                teamLayout.setVisibility(GONE);
            }
            if (!StringUtils.isEmpty(eventEntity.quality_troubletype)) {
                typeLayout.setVisibility(VISIBLE);
                typeText.setText(eventEntity.quality_troubletype);
            } else {
                typeLayout.setVisibility(GONE);
            }
            contentText.setText(eventEntity.quality_detail);
            replyTimeText.setText(eventEntity.quality_publishtime);
            timeText.setText(eventEntity.quality_time);

            adapter = new MultiTypeAdapter();
            adapter.register(new SelectPicAdapter(false));
            picList = new ArrayList<String>();
            // Copies one URL per entry in list order; an empty qualitypiclist gives the adapter an
            // empty list.
            for (int i = 0; i < eventEntity.qualitypiclist.size(); i++) {
                picList.add(eventEntity.qualitypiclist.get(i).getPicurl());
            }
        }
        adapter.setItems(picList);
        this.picList.setAdapter(adapter);
        // Maps the state string to a status drawable, and the two overdue states share one icon. A
        // state that matches no case leaves statusImage showing what it had before, either the
        // layout's image or one set by an earlier call.
        switch (eventEntity.getState()) {
            case "已完结":
                statusImage.setImageResource(R.drawable.status_over);
                break;
            case "超期":
                statusImage.setImageResource(R.drawable.ic_state_dealtime);
                break;
            case "过期":
                statusImage.setImageResource(R.drawable.ic_state_dealtime);
                break;
            case "审批中":
                statusImage.setImageResource(R.drawable.status_approve_loading);
                break;
            case "已退回":
                statusImage.setImageResource(R.drawable.status_exit);
                break;
            case "已取消":
                statusImage.setImageResource(R.drawable.status_cancel);
                break;
            case "已通过":
                statusImage.setImageResource(R.drawable.status_pass);
                break;
            case "已审批":
                statusImage.setImageResource(R.drawable.status_approve);
                break;
            case "作废":
                statusImage.setImageResource(R.drawable.order_status_abolish);
                break;
        }
    }
}
