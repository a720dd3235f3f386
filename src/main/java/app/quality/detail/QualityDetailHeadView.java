/*
 * Header of the quality detail page. Both constructors end in initViews, which inflates
 * quality_detail_head_view into this layout and caches its child views. setDetailInfo then fills
 * those views from a QualityDetailEntity and can be called again on each reload. The
 * child-standard row is hidden when its text is empty. The status icon is picked from the quality
 * status, and status 3 is split further by the void flag.
 */
package app.quality.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.QualityDetailEntity;
import com.elnetra.work.util.DateUtils;
import com.elnetra.work.util.StringUtils;
import com.elnetra.work.widget.BaseImageView;

public class QualityDetailHeadView extends LinearLayout {

    private BaseImageView headImage;
    private ImageView statusImage;

    private TextView nameView;
    private TextView classifyView;
    private TextView replyTimeView;
    private TextView contentView;
    private TextView titleView;
    private TextView projectView;

    public QualityDetailHeadView(Context context) {
        // Delegates so that both code and XML construction run initViews.
        this(context, null);
    }

    public QualityDetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // attachToRoot true makes the inflated children direct children of this LinearLayout, so
        // findViewById on this view finds them.
        LayoutInflater.from(getContext())
                .inflate(R.layout.quality_detail_head_view, this, true);

        headImage = (BaseImageView) findViewById(R.id.safe_order_reply_head);
        BaseImageView signImage = (BaseImageView) findViewById(R.id.safe_order_reply_sign);

        nameView = (TextView) findViewById(R.id.safe_order_name);
        replyTimeView = (TextView) findViewById(R.id.safe_order_reply_time);


        titleView = findViewById(R.id.detail_title);
        projectView = findViewById(R.id.quality_project);
        classifyView = findViewById(R.id.quality_skill_classify);
        LinearLayout childLayout = findViewById(R.id.quality_skill_child_layout);
        this.childLayout = childLayout;
        childView = findViewById(R.id.quality_skill_child);
        //技术标准内容容器
        LinearLayout contentLayout = findViewById(R.id.quality_skill_content_layout);
        contentView = findViewById(R.id.quality_skill_child_content);

        statusImage = (ImageView) findViewById(R.id.order_state_img);
    }

    /**
     * The child-standard row and its text, filled in initViews and toggled by setDetailInfo.
     */
    private TextView childView;
    private LinearLayout childLayout;

    /**
     * Needs a non-null entity. initViews must already have run, which the constructors guarantee.
     */
    public void setDetailInfo(QualityDetailEntity entity) {
        nameView.setText(entity.getQualityName());
        headImage.loadImage(entity.getQualityHead());

        replyTimeView.setText(DateUtils.formatTime(entity.getQualityTime()));

        titleView.setText(entity.getQualityTitle());
        projectView.setText(entity.getQualityProject());
        classifyView.setText(entity.getSkillName());

        // An empty child standard hides the whole row so no blank label shows. The else branch
        // shows it again because a later reload may bring content back.
        if (StringUtils.isEmpty(entity.getSkillChild())) {
            //无内容
            childLayout.setVisibility(GONE);
        } else {
            childLayout.setVisibility(VISIBLE);
            childView.setText(entity.getSkillChild());
        }
        // The content text is set even when the child row is hidden.
        contentView.setText(entity.getSkillChildContent());

        // Statuses 1 to 4 each pick a drawable; any other value leaves the icon from the previous
        // call. Status 3 with isvoid 0 uses status_exit, and any other isvoid value uses the same
        // abolish icon as status 4.
        switch (entity.getQualityStatus()) {
            case 1:
                statusImage.setImageResource(R.drawable.status_approve_loading);
                break;
            case 2:
                statusImage.setImageResource(R.drawable.status_pass);
                break;
            case 3:
                statusImage.setImageResource(entity.getIsvoid() == 0 ? R.drawable.status_exit :
                        R.drawable.order_status_abolish);
                break;
            case 4:
                statusImage.setImageResource(R.drawable.order_status_abolish);
                break;
            default:
                break;
        }
    }

    public void setEventType(int eventTyp) {
    }
}
