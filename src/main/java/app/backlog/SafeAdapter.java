/*
 * Binds safety-check beans into the same item_backlog row layout used for pending entities, so
 * both kinds look alike in the merged backlog list. The holder resolves its views once. Binding
 * null-checks each view and falls back to defaults when creator data is missing.
 */
package app.backlog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.bean.SafeBean;
import com.elnetra.work.data.bean.SafeCreateUserBean;
import com.elnetra.work.util.DateUtils;
import com.elnetra.work.widget.BaseImageView;

import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.adapter.ItemDelegates;

import kotlin.jvm.internal.Intrinsics;

@ItemDelegates({SafeBean.class})
public final class SafeAdapter extends ItemDelegate<SafeBean, SafeAdapter.SafeViewHolder> {
    @Override
    public int getItemViewType(int position) {
        return R.layout.item_backlog;
    }

    @Override
    public BaseViewHolder createHolder(View view, int viewType) {
        return new SafeViewHolder(view);
    }

    @Override
    public void bindViewHolder(SafeViewHolder safeViewHolder, SafeBean safeBean) {
        String pic;
        BaseImageView headImage = safeViewHolder.getHeadImage();
        if (headImage != null) {
            SafeCreateUserBean creator = safeBean.getCreator();
            // A missing creator or picture becomes an empty string, so loadUserCardNo always
            // receives a non-null value.
            if (creator == null || (pic = creator.getPic()) == null) {
                pic = "";
            }
            headImage.loadUserCardNo(pic);
        }
        // The type line is built in three steps: a fixed label, then a hyphen, then a label chosen
        // by type.
        TextView typeText = safeViewHolder.getTypeText();
        if (typeText != null) {
            typeText.setText("新安全督导");
        }
        TextView typeText2 = safeViewHolder.getTypeText();
        if (typeText2 != null) {
            typeText2.append("-");
        }
        TextView typeText3 = safeViewHolder.getTypeText();
        if (typeText3 != null) {
            // Types 1 and 2 each map to their own label; any other value, including 0, falls
            // through to the third label.
            int type = safeBean.getType();
            typeText3.append(type != 1 ? type != 2 ? "专项检查" : "日常检查" : "大检查");
        }
        TextView creatorNameText = safeViewHolder.getCreatorNameText();
        if (creatorNameText != null) {
            SafeCreateUserBean creator2 = safeBean.getCreator();
            // A missing creator sets null text, which leaves the name field empty.
            creatorNameText.setText(creator2 != null ? creator2.getName() : null);
        }
        TextView timeText = safeViewHolder.getTimeText();
        if (timeText != null) {
            // The same raw time string that BacklogListMerger sorts on is formatted for display
            // here.
            timeText.setText(DateUtils.formatTime(safeBean.getTime()));
        }
    }

    public static final class SafeViewHolder extends BaseViewHolder {
        /**
         * Views are resolved by the same ids as BacklogViewHolder, so the creator name fills the
         * content slot and the type line fills the name slot.
         */
        private final BaseImageView headImage = (BaseImageView) findView(R.id.safe_order_head);
        private final TextView creatorNameText = (TextView) findView(R.id.safe_order_content);
        private final TextView timeText;
        private final TextView typeText = (TextView) findView(R.id.safe_order_name);

        public SafeViewHolder(View view) {
            super(view);
            // A null view ends construction with a null-pointer exception.
            if (view != null) {
                ImageView imageView = (ImageView) findView(R.id.arrow);
                this.timeText = (TextView) findView(R.id.safe_order_state);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }

        public final TextView getCreatorNameText() {
            return this.creatorNameText;
        }

        public final BaseImageView getHeadImage() {
            return this.headImage;
        }

        public final TextView getTypeText() {
            return this.typeText;
        }

        public final TextView getTimeText() {
            return this.timeText;
        }
    }
}
