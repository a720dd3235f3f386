/*
 * Binds a sign user row in one of two modes fixed at construction. In delete mode the row shows
 * avatar, name and a delete icon that removes the object from the adapter list, and it hides the
 * sign time and signature image. In the other mode the name gets a colored signed or unsigned
 * marker appended, chosen by whether the bean has a signature picture, and the sign time is shown.
 * The two private helpers build those markers.
 */
package app.safecheck.detail;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.bean.SafeCheckReplyUserBean;
import com.elnetra.work.util.DensityUtil;
import com.elnetra.work.util.UiHelper;
import com.elnetra.work.widget.BaseImageView;

import app.common.ViewIds;
import app.core.adapter.BaseViewHolder;
import app.core.adapter.SimpleItemDelegate;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SafeCheckSignUserItem extends SimpleItemDelegate<Object> {

    /**
     * Chooses between delete mode and sign status mode for every row this delegate binds.
     */
    private final boolean showDelete;
    public SafeCheckSignUserItem(boolean showDelete) {
        super();
        this.showDelete = showDelete;
    }
    public SafeCheckSignUserItem(boolean showDelete, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of mask replaces showDelete with false.
        this((mask & 1) != 0 ? false : showDelete);
    }

    /**
     * Builds the unsigned marker, colored with text_color3 across its whole length.
     * EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either edge.
     */
    private SpannableString unsignedText(){
        final SpannableString spannableString = new SpannableString("未签认");
        spannableString.setSpan(new ForegroundColorSpan(DensityUtil.getColor(R.color.text_color3)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Same as the unsigned marker but colored with app_color, and used once a signature picture
     * exists.
     */
    private SpannableString signedText(){
        final SpannableString spannableString = new SpannableString("已签认");
        spannableString.setSpan(new ForegroundColorSpan(DensityUtil.getColor(R.color.app_color)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    @Override
    public int getItemViewType(int position) {
        return R.layout.safe_check_sign_user_item;
    }

    @Override
    public void bindItem(BaseViewHolder vh, final Object data) {
        View v = vh.getItemView();
        if (data instanceof SafeCheckReplyUserBean) {
            ((BaseImageView) v.findViewById(ViewIds.ivUserHead)).loadUserCardNo(((SafeCheckReplyUserBean) data).getUserPic());
            final TextView textView = (TextView) v.findViewById(ViewIds.ivUserName);
            // setText resets the name on every bind, which lets the later append calls add the
            // marker without piling up across rebinds.
            textView.setText(((SafeCheckReplyUserBean) data).getName());
            if (this.showDelete) {
                ImageView imageView = (ImageView) v.findViewById(ViewIds.ivDel);
                imageView.setVisibility(View.VISIBLE);
                ((ImageView) v.findViewById(ViewIds.ivDel)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        getCommonAdapter().getData().remove(data);
                        getCommonAdapter().notifyItemRemoved(vh.getAdapterPosition());
                    }
                });
                TextView textView2 = (TextView) v.findViewById(ViewIds.tvSignTime);
                // In delete mode the sign time and signature image are hidden, and only avatar,
                // name and the delete icon remain.
                UiHelper.setGone(textView2);
                BaseImageView baseImageView = (BaseImageView) v.findViewById(ViewIds.ivSignImg);
                UiHelper.setGone(baseImageView);
            } else {
                ImageView imageView2 = (ImageView) v.findViewById(ViewIds.ivDel);
                imageView2.setVisibility(View.GONE);
                TextView textView3 = (TextView) v.findViewById(ViewIds.tvSignTime);
                UiHelper.setVisible(textView3);
                ((TextView) v.findViewById(ViewIds.ivUserName)).append("：");
                CharSequence signPic = ((SafeCheckReplyUserBean) data).getSignPic();
                if (signPic == null || signPic.length() == 0) {
                    ((TextView) v.findViewById(ViewIds.ivUserName)).append(unsignedText());
                    BaseImageView baseImageView2 = (BaseImageView) v.findViewById(ViewIds.ivSignImg);
                    UiHelper.setGone(baseImageView2);
                } else {
                    BaseImageView baseImageView3 = (BaseImageView) v.findViewById(ViewIds.ivSignImg);
                    UiHelper.setVisible(baseImageView3);
                    ((TextView) v.findViewById(ViewIds.ivUserName)).append(signedText());
                }
                // The time and signature are loaded even when signPic is empty, and in that case
                // the image view is already gone.
                TextView textView4 = (TextView) v.findViewById(ViewIds.tvSignTime);
                textView4.setText(((SafeCheckReplyUserBean) data).getTime());
                ((BaseImageView) v.findViewById(ViewIds.ivSignImg)).loadImageSignV3(((SafeCheckReplyUserBean) data).getSignPic());
            }
        }
    }
}
