/*
 * Binds one safe check entry as a collapsible card in a multi-type list. bindEntry always fills
 * the level badge, status label and location. When the entry's showContent flag is set, it also
 * fills the details, picture grid, rectification people, replies, verifiers, review group and
 * reviewer lists, and the reply and approve buttons; otherwise it hides the content area. The
 * listeners created here keep the holder and entry and flip the entry's show flags. They call back
 * into bindModifyUsers and bindReplyUsers through the holder's static helpers, while the approve
 * path reaches the presenter through getDetailAdapter.
 */
package app.safecheck.detail;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ViewIds;
import app.core.adapter.BaseViewHolder;
import app.core.adapter.ItemDelegate;
import app.core.review.LineItemAdapter;
import app.core.widget.CommonAdapterKt;
import app.safe.plancheck.SafeCheckActionView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.salmontech.elnetra.R;
import com.elnetra.work.data.LineBean;
import com.elnetra.work.data.bean.SafeCheckEntryBtnBean;
import com.elnetra.work.data.bean.SafeCheckEntryDetailBean;
import com.elnetra.work.data.bean.SafeCheckIssueBean;
import com.elnetra.work.data.bean.SafeCheckReplyUserBean;
import com.elnetra.work.data.bean.SafeCheckReviewUserBean;
import com.elnetra.work.util.DrawableFactory;
import com.elnetra.work.util.StringUtils;
import com.elnetra.work.util.UiHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SafeCheckDetailAdapter extends ItemDelegate<SafeCheckEntryDetailBean, SafeCheckDetailAdapter.DetailViewHolder> {


    /**
     * The presenter is passed in at construction and is read only through getPresenter, which
     * ApproveOpenListener uses to upload signatures.
     */
    private final SafeCheckActionView mPresent;


    @Override
    public int getItemViewType(int position) {
        // Every entry uses the same row layout, whatever its position.
        return R.layout.safe_check_detail_level1_item;
    }

    @Override
    public BaseViewHolder createHolder(View view, int viewType) {
        return new DetailViewHolder(view);
    }

    public final SafeCheckActionView getPresenter() {
        return this.mPresent;
    }

    public SafeCheckDetailAdapter(SafeCheckActionView mPresent) {
        super();
        this.mPresent = mPresent;
    }

    @Override
    public void bindViewHolder(DetailViewHolder holder, SafeCheckEntryDetailBean data) {
        holder.bindEntry(data);
    }

    /**
     * Inner class, so that getDetailAdapter can return the enclosing adapter instance.
     */
    public final class DetailViewHolder extends BaseViewHolder {

        @SuppressLint("SetTextI18n")
        public final void bindEntry(final SafeCheckEntryDetailBean data) {
            View t = this.itemView;
            ConstraintLayout clEntry = t.findViewById(ViewIds.clEntry);
            clEntry.setTag(data);
            TextView ivCheckProject = t.findViewById(ViewIds.ivCheckProject);
            // The badge background is built from the level, and the same level picks its text: 0
            // gives "0", 1 gives "I", 2 gives "II", and any other value, for example 3 or 7, gives
            // "III".
            ivCheckProject.setBackground(DrawableFactory.createSolidDrawable(data.getLevel()));
            TextView ivCheckProject2 = t.findViewById(ViewIds.ivCheckProject);

            switch (data.getLevel()) {
                case 0:
                    ivCheckProject2.setText("0");
                    break;
                case 1:
                    ivCheckProject2.setText("I");
                    break;
                case 2:
                    ivCheckProject2.setText("II");
                    break;
                default:
                    ivCheckProject2.setText("III");
                    break;
            }

            TextView tvCheckProjectName = t.findViewById(ViewIds.tvCheckProjectName);
            // The name follows the same level cases as the badge, with every level above 2 sharing
            // the last label.
            switch (data.getLevel()) {
                case 0:
                    tvCheckProjectName.setText("无隐患");
                    break;
                case 1:
                    tvCheckProjectName.setText("一级隐患");
                    break;
                case 2:
                    tvCheckProjectName.setText("二级隐患");
                    break;
                default:
                    tvCheckProjectName.setText("三级隐患");
                    break;
            }


            String statusText;
            // Status codes 2 and 5 share one label, and any code outside 1 to 5 gets the fallback
            // label.
            switch (data.getStatus()) {

                case 1:
                    statusText = "进行中";
                    break;
                case 2:
                case 5:
                    statusText = "超时";
                    break;
                case 3:
                    statusText = "已验证";
                    break;
                case 4:
                    statusText = "作废";
                    break;
                default:
                    statusText = "未知";
                    break;
            }

            TextView tvCreateStatus = t.findViewById(ViewIds.tvCreateStatus);

            tvCreateStatus.setText(statusText);
            // The text color is looked up from the label string, so it follows the label rather
            // than the raw code.
            int color = StatusColor.Companion.getColor(statusText);
            ((TextView) t.findViewById(ViewIds.tvCreateStatus)).setTextColor(color);


            ImageView imageView = t.findViewById(ViewIds.ivCheckEntryArrow);

            // The arrow is turned 180 degrees while the card is expanded.
            imageView.setRotation(data.getShowContent() ? 180.0F : 0.0F);

            TextView tvCheckProjectLocation = t.findViewById(ViewIds.tvCheckProjectLocation);
            tvCheckProjectLocation.setText(data.getLocation());

            // Rows are reused, so the expanded branch sets every content view and listener, and
            // each branch sets visibility both ways.
            if (data.getShowContent()) {


                LinearLayout llContent = t.findViewById(ViewIds.llContent);
                UiHelper.setVisible(llContent);
                View vBackground = t.findViewById(ViewIds.vBackground);
                UiHelper.setVisible(vBackground);

                t.findViewById(ViewIds.vBackground).setBackgroundDrawable(DrawableFactory.createStrokeDrawable(data.getLevel()));
                TextView tvCheckContent = t.findViewById(ViewIds.tvCheckContent);

                StringBuilder sb = new StringBuilder();
                sb.append("地点：");
                sb.append(data.getLocation());
                sb.append("\n单位：");
                sb.append(data.getUnitName());
                tvCheckContent.setText(sb.toString());

                // The worker team line is added only when the value is non-empty and is not the
                // literal text "null".
                if (!StringUtils.isEmpty(data.getWorkerTeam()) && !Intrinsics.areEqual(data.getWorkerTeam(), "null")) {
                    ((TextView) t.findViewById(ViewIds.tvCheckContent)).append("\n劳务公司：" + data.getWorkerTeam());
                }
                Collection collection = data.getTroubleType();
                // A null or empty type list adds no problem-type line.
                boolean flag = collection == null || collection.isEmpty();
                String types;
                if (!flag) {
                    types = "";
                    // Each type name is followed by four spaces, and a null name adds only the
                    // spaces; for example, names A and B give "A    B    ".
                    for (Object o : data.getTroubleType()) {
                        if (o == null) {
                            // A null element is skipped and the rest of the row is still bound.
                            continue;
                        }
                        SafeCheckIssueBean bean = (SafeCheckIssueBean) o;
                        types = types + (bean.getName() == null ? "" : bean.getName()) + "    ";
                    }
                    tvCheckContent.append("\n问题类型：" + types);
                }

                TextView etCheckDescribe = t.findViewById(ViewIds.etCheckDescribe);
                etCheckDescribe.setText(data.getDetail());
                // Pictures go into a four-column grid with the delete button hidden.
                CommonAdapterKt.commonAdapter(
                        (RecyclerView) t.findViewById(ViewIds.rlCheckImageList),
                        data.getPic(),
                        new GridLayoutManager(t.getContext(), 4),
                        null,
                        new
                                SafeCheckPicAdapter[]{new SafeCheckPicAdapter(false)},
                        false,
                        null,
                        null, 116, null);

                // 8 equals View.GONE and is used below for the reply arrow.
                int goneId = 8;
                // Level 0 hides the whole rectification group; other levels show its text, time
                // limit, person count and people grid.
                if (data.getLevel() == 0) {
                    LinearLayout linearLayout = (LinearLayout) t.findViewById(ViewIds.llModifyGroup);
                    UiHelper.setGone(linearLayout);
                } else {
                    LinearLayout llModifyGroup = t.findViewById(ViewIds.llModifyGroup);
                    UiHelper.setVisible(llModifyGroup);
                    TextView etModifyDescribe = t.findViewById(ViewIds.etModifyDescribe);
                    etModifyDescribe.setText(data.getRectification());
                    TextView tvModifyTime = t.findViewById(ViewIds.tvModifyTime);
                    tvModifyTime.setText(data.getTimeLimit());
                    TextView tvModifyUserTitle = t.findViewById(ViewIds.tvModifyUserTitle);
                    // The title counts every person, not only the five shown while collapsed.
                    int title2 = data.getRectificationPerson().size();
                    tvModifyUserTitle.setText("整改人(" + title2 + ")");
                    ImageView ivModifyUser = t.findViewById(ViewIds.ivModifyUser);
                    // The expand arrow shows only when there are more than five people, matching
                    // ModifyToggleListener's threshold.
                    ivModifyUser.setVisibility(data.getRectificationPerson().size() > 5 ? View.VISIBLE : View.GONE);
                    ConstraintLayout clModifyUser = t.findViewById(ViewIds.clModifyUser);
                    // The listener keeps this holder and entry, so a tap can flip showModify and
                    // rebind just the people grid.
                    clModifyUser.setOnClickListener(new ModifyToggleListener(t, DetailViewHolder.this, data));
                    bindModifyUsers(t, data);
                }

                TextView tvReplyUserTitle = t.findViewById(ViewIds.tvReplyUserTitle);
                // The title counts every reply, not only the one shown while collapsed.
                int title = data.getReplyList().size();
                tvReplyUserTitle.setText("回复(" + title + ")");
                ConstraintLayout clReplyUser = t.findViewById(ViewIds.clReplyUser);


                clReplyUser.setOnClickListener(new ReplyToggleListener(t, DetailViewHolder.this, data));


                ImageView ivReplyUser = t.findViewById(ViewIds.ivReplyUser);
                // The reply arrow shows only with more than one reply, the same threshold
                // ReplyToggleListener uses.
                ivReplyUser.setVisibility(data.getReplyList().size() > 1 ? View.VISIBLE : goneId );
                bindReplyUsers(t, data);

                TextView tvVerificationUserTitle = t.findViewById(ViewIds.tvVerificationUserTitle);
                // identifiers that already carry a verification time
                List<Object> verifiedUsers = new ArrayList<>();
                // Counts identifiers whose time is non-empty; for example, 3 identifiers of which
                // 2 have a time give a title ending in "(2/3)".
                for (Object user : data.getIdentifier()) {
                    CharSequence time = ((SafeCheckReplyUserBean) user).getTime();
                    if (time != null && time.length() != 0) {
                        verifiedUsers.add(user);
                    }
                }
                tvVerificationUserTitle.setText("验证人(" + verifiedUsers.size() + '/' + data.getIdentifier().size() + ')');
                // The full identifier list is shown, verified or not.
                CommonAdapterKt.commonAdapter(
                        (RecyclerView) t.findViewById(ViewIds.rlApproveUserList),
                        data.getIdentifier(),
                        null, null, new SafeCheckSignUserItem[]{new SafeCheckSignUserItem(false, 1, null)},
                        false,
                        null,
                        null, 118, null);

                ArrayList list = new ArrayList();

                Collection reviewGroupColl = data.getReviewGroup();
                boolean reviewGroupCollFlag = reviewGroupColl == null || reviewGroupColl.isEmpty();

                // With review groups, the list is the groups, a 16 dp transparent line, a default
                // LineBean, then another 16 dp line and the reviewers; with none, it is just the
                // 16 dp line and the reviewers.
                if ( !reviewGroupCollFlag) {
                    list.addAll(data.getReviewGroup());
                     list.add(new LineBean(UiHelper.dpToPxInt(16),
                            R.color.transparency));
                    list.add(new LineBean());
                }
                list.add(new LineBean(UiHelper.dpToPxInt(16),
                        R.color.transparency));
                list.addAll(data.getReviewer());
                TextView tvLookUserTitle = t.findViewById(ViewIds.tvLookUserTitle);
                tvLookUserTitle.setText("查阅组(" + data.getReviewGroup().size() + ")/人(" + data.getReviewer().size() + ')');
                // Both the group-or-user item and LineItemAdapter are registered, so the mixed
                // list can hold people and separator lines.
                CommonAdapterKt.commonAdapterByClass(
                        (RecyclerView) t.findViewById(ViewIds.rlLookUserList),
                        list,
                        new FlexboxLayoutManager(t.getContext()),
                        null,
                        new Class[]{app.safecheck.detail.SafeCheckGroupOrUserItem.class, LineItemAdapter.class},
                        false,
                        null,
                        null, 116, null);


                SafeCheckEntryBtnBean btnStatus = data.getBtnStatus();
                // Expanded entries must carry button status; a null throws here, after the content
                // above is already bound.
                if (btnStatus == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                // A zero reply flag hides the reply button; any other value shows it and attaches
                // a listener that opens the reply editor.
                if (btnStatus.getReply() == 0) {
                    TextView reply = t.findViewById(ViewIds.reply);
                    UiHelper.setGone(reply);
                } else {
                    TextView reply2 = t.findViewById(ViewIds.reply);
                    UiHelper.setVisible(reply2);
                    ((TextView) t.findViewById(ViewIds.reply)).setOnClickListener(new ReplyOpenListener(t, DetailViewHolder.this, data));
                }

                // A zero check flag hides the approve button; any other value shows it with a
                // listener that opens the signature dialog.
                if (btnStatus.getCheck() == 0) {
                    TextView approve = t.findViewById(ViewIds.approve);
                    UiHelper.setGone(approve);
                } else {

                    TextView approve2 = t.findViewById(ViewIds.approve);
                    UiHelper.setVisible(approve2);
                    ((TextView) t.findViewById(ViewIds.approve)).setOnClickListener(new ApproveOpenListener(t, DetailViewHolder.this, data));
                }

                // The bottom menu is hidden only when both buttons are hidden.
                if (btnStatus.getCheck() == 0 && btnStatus.getReply() == 0) {

                    LinearLayout lyBottomMenuGone = t.findViewById(ViewIds.lyBottomMenu);
                    UiHelper.setGone(lyBottomMenuGone);
                } else {
                    LinearLayout lyBottomMenuVisible = t.findViewById(ViewIds.lyBottomMenu);
                    UiHelper.setVisible(lyBottomMenuVisible);
                }

            } else {

                // Collapsed cards hide the background and content, and the stroke drawable set
                // while expanded is replaced by the gray color.
                View vBackGone = t.findViewById(ViewIds.vBackground);
                UiHelper.setGone(vBackGone);
                t.findViewById(ViewIds.vBackground).setBackgroundColor(UiHelper.getColor(R.color.gray_background));

                LinearLayout llContentGone = t.findViewById(ViewIds.llContent);
                UiHelper.setGone(llContentGone);

            }

        }

        /**
         * Chooses between the full rectification list and its first five entries, turns the arrow
         * to match, and rebuilds the five-column grid. The full list is used when expanded or with
         * fewer than five people: 3 people show all with the arrow at 180 degrees, while 7 people
         * collapsed show the first 5 with the arrow at 0. Exactly 5 collapsed takes subList(0, 5),
         * which is the whole list.
         */
        private final void bindModifyUsers(View view, SafeCheckEntryDetailBean data) {
            List<SafeCheckReviewUserBean> list;
            if (data.isShowModify() || data.getRectificationPerson().size() < 5) {
                ImageView ivModifyUser2 = (ImageView) view.findViewById(ViewIds.ivModifyUser);

                ivModifyUser2.setRotation(180.0F);
                list = data.getRectificationPerson();

            } else {
                ImageView ivModifyUser = (ImageView) view.findViewById(ViewIds.ivModifyUser);
                ivModifyUser.setRotation(0.0F);
                // subList gives a view of the entry's list rather than a copy, and it needs at
                // least five elements, which this branch guarantees.
                list = data.getRectificationPerson().subList(0, 5);
            }

            RecyclerView rlModifyUserList = (RecyclerView) view.findViewById(ViewIds.rlModifyUserList);

            CommonAdapterKt.commonAdapter(rlModifyUserList, list, new GridLayoutManager(view.getContext(), 5), null, new SafeCheckReviewUserListItem[]{new SafeCheckReviewUserListItem(false, null, 3, null)}, false, null, null, 116, null);

        }

        /**
         * Follows the same pattern for replies with a limit of one: an empty list or an expanded
         * card shows the whole list, and a collapsed card with 3 replies shows only the first.
         */
        private final void bindReplyUsers(View view, SafeCheckEntryDetailBean data) {
            List<SafeCheckReplyUserBean> list;
            if (data.isShowReply() || data.getReplyList().size() < 1) {
                ImageView ivReplyUser2 = (ImageView) view.findViewById(ViewIds.ivReplyUser);

                ivReplyUser2.setRotation(180.0F);
                list = data.getReplyList();

            } else {
                ImageView ivReplyUser = (ImageView) view.findViewById(ViewIds.ivReplyUser);
                ivReplyUser.setRotation(0.0F);
                list = data.getReplyList().subList(0, 1);
            }

            RecyclerView rlReplyUserList = (RecyclerView) view.findViewById(ViewIds.rlReplyUserList);

            CommonAdapterKt.commonAdapter(rlReplyUserList, list, null, null, new SafeCheckSignReplyUserItem[]{new SafeCheckSignReplyUserItem()}, false, null, null, 118, null);

        }

        public DetailViewHolder(View itemView) {
            super(itemView);

        }

        /**
         * Static entry points, so the toggle listeners, which hold the holder and row view, can
         * rerun the private bind methods.
         */
        public static final void refreshModifyUsers(DetailViewHolder holder, View view, SafeCheckEntryDetailBean data) {
            holder.bindModifyUsers(view, data);
        }

        public static final void refreshReplyUsers(DetailViewHolder holder, View view, SafeCheckEntryDetailBean data) {
            holder.bindReplyUsers(view, data);
        }

        // Lets the click listeners reach the owning adapter.
        SafeCheckDetailAdapter getDetailAdapter() {
            return SafeCheckDetailAdapter.this;
        }
    }
}
