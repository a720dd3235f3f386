/*
 * Binds a signed reply row from a SafeCheckReplyUserBean: avatar, name, sign time, signature
 * image, reply text and a nested grid of reply pictures. Data of any other type leaves the row
 * unbound.
 */
package app.safecheck.detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.salmontech.elnetra.R;
import com.elnetra.work.data.bean.SafeCheckReplyUserBean;
import com.elnetra.work.widget.BaseImageView;

import app.common.ViewIds;
import app.core.adapter.BaseViewHolder;
import app.core.adapter.SimpleItemDelegate;
import app.core.widget.CommonAdapterKt;

public final class SafeCheckSignReplyUserItem  extends SimpleItemDelegate<Object> {

    @Override
    public int getItemViewType(int position) {
        return R.layout.safe_check_sign_reply_user_item;
    }

    @Override
    public void bindItem(BaseViewHolder vh, Object data) {
        View v = vh.getItemView();
        // The avatar comes from getUserPic and the signature from getSignPic, each through its own
        // BaseImageView loader.
        if (data instanceof SafeCheckReplyUserBean) {
            ((BaseImageView) v.findViewById(ViewIds.ivUserHead)).loadUserCardNo(((SafeCheckReplyUserBean) data).getUserPic());
            TextView textView = (TextView) v.findViewById(ViewIds.ivUserName);
            textView.setText(((SafeCheckReplyUserBean) data).getName());
            TextView textView2 = (TextView) v.findViewById(ViewIds.tvSignTime);
            textView2.setText(((SafeCheckReplyUserBean) data).getTime());
            ((BaseImageView) v.findViewById(ViewIds.ivSignImg)).loadImageSignV3(((SafeCheckReplyUserBean) data).getSignPic());
            TextView textView3 = (TextView) v.findViewById(ViewIds.tvReplyContent);
            textView3.setText(((SafeCheckReplyUserBean) data).getDetail());
            // Each bind builds a fresh four-column GridLayoutManager. It attaches the bean's reply
            // pictures to the inner RecyclerView through commonAdapter, using a single
            // SafeCheckPicAdapter delegate created with false.
            RecyclerView recyclerView = (RecyclerView) v.findViewById(ViewIds.rlCheckImageList);
            CommonAdapterKt.commonAdapter(recyclerView, ((SafeCheckReplyUserBean) data).getReplyPic(), new GridLayoutManager(v.getContext(), 4),
                    null,new SafeCheckPicAdapter[]{new SafeCheckPicAdapter(false)},false,null,null,116,null);
        }
    }
}
