/*
 * Renders each safety-check entry of a multi-type list as a collapsible card and writes the user's
 * edits straight back into its SafeCheckEntryDetailBean. bind runs on every rebind: it reads the
 * bean's level and showContent flag and sets the header. Only when the card is expanded does it
 * fill the editable fields and the photo and person lists, and, for any level other than 0, the
 * rectification section. Taps on the header, the level badge or the delete icon change the bean or
 * the shared item list, then ask commonAdapter to redraw. Picker screens are started through the
 * host fragment with the entry's realPosition, and the three person pickers use distinct request
 * codes (10003, 10004, 10005).
 */
package app.safecheck.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.salmontech.elnetra.R
import com.elnetra.work.app.DraftCache
import com.elnetra.work.data.LineBean
import com.elnetra.work.data.bean.SafeCheckEntryDetailBean
import com.elnetra.work.db.OfflineWorkCompanyTable
import com.elnetra.work.db.OfflineWorkCompanyTable_Table
import com.elnetra.work.ui.common.ListDialog
import com.elnetra.work.ui.image.ImagePicker
import com.elnetra.work.ui.select.CommonSelectSearchActivity
import com.elnetra.work.ui.select.PersonSelectType
import com.elnetra.work.ui.select.unit.SelectCompanyActivity
import com.elnetra.work.ui.select.unit.SelectProjectFragment
import com.elnetra.work.util.DrawableFactory
import com.elnetra.work.util.dpToPxInt
import com.elnetra.work.util.setGone
import com.elnetra.work.util.setVisible
import app.common.ViewIds.*
import app.observer.AdapterDataObserver2
import app.core.adapter.BaseViewHolder
import app.core.adapter.ItemDelegate
import app.core.adapter.MultiTypeAdapter
import app.core.review.LineItemAdapter
import app.core.widget.KotlinDialogHelper as DialogHelper
import app.core.widget.SelectDateTimeDialog
import app.core.widget.commonAdapterByClass
import app.core.widget.commonAdapterByItem

/**
 * Delegate that the shared commonAdapter consults for SafeCheckEntryDetailBean items; the fragment
 * it holds is the host through which every picker screen in the holder is launched.
 */
class SafeCheckEntryAdapter(private val fragment: Fragment) :
    ItemDelegate<SafeCheckEntryDetailBean, SafeCheckEntryAdapter.EntryViewHolder>() {
    override fun getItemViewType(viewType: Int): Int {
        // viewType is the entry's position: only a level-0 entry gets the level-0 layout.
        return if ((commonAdapter.items[viewType] as SafeCheckEntryDetailBean).level == 0) {
            R.layout.safe_check_level0_item
        } else {
            // Any nonzero level, including values above 3, gets the level-1 layout.
            R.layout.safe_check_level1_item
        }
    }

    override fun createHolder(view: View, viewType: Int): EntryViewHolder {
        return EntryViewHolder(view)
    }

    /**
     * The span a card takes equals its level, so a level-2 entry gets span 2.
     */
    override fun getSpanSize(viewType: Int, data: SafeCheckEntryDetailBean): Int {
        return data.level
    }

    /**
     * Gives the holder's click handlers access to the host fragment, which they pass to every
     * selection-screen and image-picker launch.
     */
    fun getFragment(): Fragment {
        return fragment
    }

    override fun bindViewHolder(vh: EntryViewHolder, data: SafeCheckEntryDetailBean) {
        vh.bind(data)
    }

    /**
     * Holds one entry card; each listener it sets captures the bean bound at that moment and uses
     * realPosition to address the row when notifying or launching pickers.
     */
    inner class EntryViewHolder(itemView: View) : BaseViewHolder(itemView) {

        /**
         * Shows the list only when imageList has items. The first time a RecyclerView arrives
         * without an adapter it gets a new MultiTypeAdapter; later binds reuse that adapter and
         * only swap its items.
         */
        private fun bindImageList(
            list: RecyclerView,
            imageList: List<Any>,
            title: TextView?,
            titleStr: String
        ) {
            if (imageList.isEmpty()) {
                list.setGone()
            } else {
                list.setVisible()
                if (list.adapter == null) {
                    val adapter = MultiTypeAdapter(imageList)
                    adapter.register(SafeCheckIssueItem::class.java)
                    adapter.setDelegate(SafeCheckPicAdapter(true))
                    list.adapter = adapter
                    // Drag reordering and the count-keeping observer are attached only to the list
                    // with the rlCheckImageList id; any other list passed here gets a plain
                    // adapter.
                    if (list.id == rootView.findViewById<RecyclerView>(rlCheckImageList).id) {
                        ItemTouchHelper(ItemDragCallback(adapter)).attachToRecyclerView(list)
                        adapter.registerAdapterDataObserver(AdapterDataObserver2(object :
                            AdapterDataObserver2.AdapterObserverCallback {
                            // Keeps the title in step with changes made inside the photo list:
                            // with 3 items it reads titleStr followed by "(3)", and with none it
                            // shows titleStr alone and the list hides.
                            override fun onChanged() {
                                if (adapter.items.size == 0) {
                                    title?.text = titleStr
                                    list.setGone()
                                } else {
                                    list.setVisible()
                                    title?.text = "$titleStr(${adapter.items.size})"
                                }
                            }
                        }))
                    }

                } else {
                    val adapter = list.adapter as MultiTypeAdapter
                    // Reusing the existing adapter means the drag helper and observer set up at
                    // creation are not attached a second time to a recycled view.
                    adapter.setItems(imageList as MutableList<Any>)
                    adapter.notifyDataSetChanged()
                }
            }
        }


        /**
         * Rebinds the whole card from data. It runs again after every notifyItemChanged issued by
         * the listeners below, so the header text, arrow rotation and expanded content follow the
         * bean's current fields.
         */
        @SuppressLint("SetTextI18n")
        fun bind(data: SafeCheckEntryDetailBean) {
            // A tap flips showContent and redraws only this row, which expands or collapses it
            // through the branch further down.
            itemView.findViewById<ConstraintLayout>(clEntry).setOnClickListener {
                data.showContent = !data.showContent
                commonAdapter.notifyItemChanged(realPosition)
            }

            // Deleting removes the bean from the shared item list and redraws every row, since all
            // later positions shift.
            itemView.findViewById<ImageView>(ivDel).setOnClickListener {
                DialogHelper.showDialog(itemView.context, message = "确定要删除吗？", onConfirm = {
                    commonAdapter.items.remove(data)
                    commonAdapter.notifyDataSetChanged()
                })
            }
            itemView.findViewById<ConstraintLayout>(clEntry).setOnLongClickListener {
                DialogHelper.showDialog(itemView.context, message = "确定要删除吗？", onConfirm = {
                    commonAdapter.items.remove(data)
                    commonAdapter.notifyDataSetChanged()
                })
                // Returning true consumes the long press, so releasing the finger does not also
                // run the tap listener and toggle expansion.
                true
            }
            itemView.findViewById<TextView>(ivCheckProject).background =
                DrawableFactory.createSolidDrawable(data.level)
            // The badge shows the level in Roman numerals; any level above 2 falls into III.
            itemView.findViewById<TextView>(ivCheckProject).text = when (data.level) {
                0 -> "0"
                1 -> "I"
                2 -> "II"
                else -> "III"
            }

            // Dialog positions 0 to 3 map directly to levels. Picking the third entry, 二级隐患, sets
            // level 2, and the rebind then shows badge II, the matching name and, when expanded,
            // the rectification section.
            itemView.findViewById<TextView>(ivCheckProject).setOnClickListener {
                val items = arrayListOf("无隐患", "一级隐患", "二级隐患", "三级隐患")
                with(ListDialog.Builder(itemView.context)) {
                    setTitle("请选择更改的隐患类型")
                    setListener(object : ListDialog.OnWheelSelectListener {
                        override fun onSelected(any: Any?, position: Int) {
                            data.level = position
                            commonAdapter.notifyItemChanged(realPosition)
                        }
                    })
                    setItems(items)
                    create().show()
                }
            }
            // Uses the same mapping as the dialog list, so the name always matches the badge.
            itemView.findViewById<TextView>(tvCheckProjectName).text =
                when (data.level) {
                    0 -> "无隐患"
                    1 -> "一级隐患"
                    2 -> "二级隐患"
                    else -> "三级隐患"
                }
            // The arrow is rotated 180° while the card is expanded.
            itemView.findViewById<AppCompatImageView>(ivCheckEntryArrow).rotation =
                if (data.showContent) 180f else 0f
            itemView.findViewById<TextView>(tvCheckProjectLocation).text = data.location
            if (data.showContent) {
                itemView.findViewById<LinearLayout>(llContent)?.setVisible()
                itemView.findViewById<View>(vBackground).setVisible()
                itemView.findViewById<View>(vBackground).background =
                    DrawableFactory.createStrokeDrawable(data.level)
                // A recycled view still carries the watcher of its previous item in its tag.
                if (itemView.findViewById<EditText>(etCheckSite).tag != null) {
                    itemView.findViewById<EditText>(etCheckSite)
                        .removeTextChangedListener(itemView.findViewById<EditText>(etCheckSite).tag as TextWatcher)
                }
                // setText runs after the old watcher is removed and before the new one is added,
                // so filling the field with this entry's location cannot write into the previous
                // entry's bean.
                itemView.findViewById<EditText>(etCheckSite).setText(data.location)
                itemView.findViewById<TextView>(tvSelectUnit).text = data.unitName
                // The worker-team line is hidden while no team is set.
                if (data.workerTeam.isNullOrEmpty()) {
                    itemView.findViewById<TextView>(tvCreateWorkCompany).setGone()
                } else {
                    itemView.findViewById<TextView>(tvCreateWorkCompany).setVisible()
                }
                itemView.findViewById<TextView>(tvCreateWorkCompany).text = data.workerTeam
                // Each keystroke updates the bean and the header's location label at once, so the
                // header matches without a rebind.
                val siteWatcher = object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        data.location = s.toString()
                        itemView.findViewById<TextView>(tvCheckProjectLocation).text =
                            data.location
                    }

                    override fun afterTextChanged(s: Editable?) {

                    }
                }
                itemView.findViewById<EditText>(etCheckSite).addTextChangedListener(siteWatcher)
                // Storing the watcher in the tag lets the next bind of this view find and remove
                // it.
                itemView.findViewById<EditText>(etCheckSite).tag = siteWatcher

                // Same remove, set, add sequence as the location field, applied to the description
                // text.
                if (itemView.findViewById<EditText>(etCheckDescribe).tag != null) {
                    itemView.findViewById<EditText>(etCheckDescribe)
                        .removeTextChangedListener(itemView.findViewById<EditText>(etCheckDescribe).tag as TextWatcher)
                }
                itemView.findViewById<EditText>(etCheckDescribe).setText(data.detail)
                val describeWatcher = object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        data.detail = s.toString()
                    }

                    override fun afterTextChanged(s: Editable?) {

                    }
                }
                itemView.findViewById<EditText>(etCheckDescribe).addTextChangedListener(describeWatcher)
                itemView.findViewById<EditText>(etCheckDescribe).tag = describeWatcher

                // Launches project selection for the currently chosen draft company, passing this
                // entry's realPosition.
                itemView.findViewById<RelativeLayout>(rlCreateUnit).setOnClickListener {
                    SelectProjectFragment.launch(
                        getFragment().activity!!,
                        DraftCache.getChoiceCompany(),
                        true,
                        realPosition
                    )
                }
                // Counts the offline work-company rows stored for the chosen company on every
                // bind. The result is kept on the bean and decides whether the work-company picker
                // row appears: a count of 0 hides it.
                val unitCount = SQLite.selectCountOf()
                    .from(OfflineWorkCompanyTable::class.java)
                    .where(OfflineWorkCompanyTable_Table.unitId.eq(DraftCache.getChoiceCompany()))
                    .count()
                data.unitCount = unitCount
                itemView.findViewById<RelativeLayout>(app.common.ViewIds.rlCreateWorkCompany).visibility =
                    if (unitCount == 0L) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                // Opens the search screen with select type 100, this row's position under
                // "POSITION" and a search hint, all carried in the bundle.
                itemView.findViewById<RelativeLayout>(rlCreateWorkCompany).setOnClickListener {
                    val bundle = Bundle()
                    bundle.putInt(PersonSelectType.getSelectTypeKey(), 100)
                    bundle.putInt("POSITION", realPosition)
                    bundle.putString("search_hint", "输入搜索内容")
                    CommonSelectSearchActivity.startSearchWithTitle(
                        getFragment(),
                        PersonSelectType::class.java,
                        "",
                        bundle
                    )
                }
                // Image picking is started through the fragment, with realPosition as the start
                // argument.
                itemView.findViewById<AppCompatImageView>(ivCheckImage).setOnClickListener {
                    ImagePicker.getInstance()
                        .setMaxCount(-1).start(getFragment(), realPosition)
                }
                // Photos are laid out four to a row.
                itemView.findViewById<RecyclerView>(rlCheckImageList).layoutManager =
                    GridLayoutManager(itemView.context, 4)
                bindImageList(
                    itemView.findViewById(rlCheckImageList),
                    data.pic,
                    itemView.findViewById(tvCheckImageTitle),
                    "传照片"
                )
                // The title is also set here because the observer in bindImageList only updates it
                // when the list changes later. For example, 3 photos give 传照片(3).
                itemView.findViewById<TextView>(tvCheckImageTitle).text = "传照片"
                if (data.pic.isNotEmpty()) {
                    itemView.findViewById<TextView>(tvCheckImageTitle).append("(${data.pic.size})")
                }
                itemView.findViewById<TextView>(tvVerificationUserTitle).text = "验证人"
                if (data.identifier.isNotEmpty()) {
                    itemView.findViewById<TextView>(tvVerificationUserTitle)
                        .append("(${data.identifier.size})")
                }
                // Verification users are shown five to a row; the title view and its base text are
                // handed to commonAdapterByItem along with the list.
                itemView.findViewById<RecyclerView>(rlApproveUserList).commonAdapterByItem(
                    data.identifier,
                    GridLayoutManager(itemView.context, 5),
                    adapters = arrayOf(SafeCheckReplyUserItem(true)),
                    title = itemView.findViewById<TextView>(tvVerificationUserTitle),
                    titleStr = "验证人"
                )

                // Passes the ids of the current verifiers, request code 10004 and this row's
                // position.
                itemView.findViewById<ImageView>(ivCheckApprove).setOnClickListener {
                    SelectCompanyActivity.startFromFragment(
                        getFragment(),
                        mode = 2,
                        datas = data.identifier.map { u -> u.id },
                        requestCode = 10004,
                        position = realPosition
                    )
                }

                // Builds one mixed list: groups first, then a transparent 16dp gap, a default
                // LineBean divider and another gap, then reviewers. With 2 groups and 3 reviewers
                // that is 2 + 3 + 3 = 8 items; with no groups the separators are skipped and only
                // reviewers appear.
                val lookAdapter = ArrayList<Any>()
                if (data.reviewGroup.isNotEmpty()) {
                    lookAdapter.addAll(data.reviewGroup)
                    lookAdapter.add(LineBean(dpToPxInt(16), R.color.transparency))
                    lookAdapter.add(LineBean())
                    lookAdapter.add(LineBean(dpToPxInt(16), R.color.transparency))
                }
                lookAdapter.addAll(data.reviewer)
                // For example, 1 group and 4 reviewers give 查阅组(1)/人(4).
                itemView.findViewById<TextView>(tvLookUserTitle).text =
                    "查阅组(${data.reviewGroup.size})/人(${data.reviewer.size})"

                // Flexbox wraps entries of varying width; the two registered classes cover the
                // group/user entries and the LineBean separators.
                itemView.findViewById<RecyclerView>(rlLookUserList).commonAdapterByClass(
                    lookAdapter,
                    FlexboxLayoutManager(itemView.context),
                    classes = arrayOf(
                        SafeCheckGroupOrUserItem::class.java,
                        LineItemAdapter::class.java
                    )
                )

                // Reviewer ids and group ids go to the picker separately, with request code 10005.
                itemView.findViewById<ImageView>(ivLookCheck).setOnClickListener {
                    SelectCompanyActivity.startFromFragment(
                        getFragment(),
                        type = 3,
                        mode = -1,
                        datas = data.reviewer.map { u -> u.id },
                        groups = data.reviewGroup.map { u -> u.id },
                        requestCode = 10005,
                        position = realPosition
                    )
                }
                // Level 0 means no hazard, so the rectification fields are left unbound.
                if (data.level != 0) {
                    bindRectification(data)
                }
            } else {
                // Collapsed cards hide the content block; the safe call tolerates a layout that
                // has no llContent.
                itemView.findViewById<LinearLayout>(llContent)?.setGone()
                itemView.findViewById<View>(vBackground).setGone()
            }
        }

        /**
         * Fills the rectification section. The text field uses the same watcher swap as bind,
         * followed by the trouble types, the deadline and the rectification people. Views here are
         * looked up through rootView rather than itemView.
         */
        private fun bindRectification(data: SafeCheckEntryDetailBean) {
            if (rootView.findViewById<EditText>(etModifyDescribe).tag != null) {
                rootView.findViewById<EditText>(etModifyDescribe)
                    .removeTextChangedListener(rootView.findViewById<EditText>(etModifyDescribe).tag as TextWatcher)
            }
            // Set before the new watcher is attached, for the same reason as the fields in bind.
            rootView.findViewById<EditText>(etModifyDescribe).setText(data.rectification)
            val modifyWatcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    data.rectification = s.toString()
                }

                override fun afterTextChanged(s: Editable?) {

                }
            }
            rootView.findViewById<EditText>(etModifyDescribe).addTextChangedListener(modifyWatcher)
            rootView.findViewById<EditText>(etModifyDescribe).tag = modifyWatcher

            rootView.findViewById<RecyclerView>(rlQuestionList).commonAdapterByClass(
                data.troubleType,
                FlexboxLayoutManager(rootView.context),
                classes = arrayOf(SafeCheckIssueItem::class.java)
            )
            // The label shows timeLimit as stored; choosing a date updates both the bean and the
            // label directly, without a rebind.
            rootView.findViewById<TextView>(tvModifyTime).text = data.timeLimit
            rootView.findViewById<ImageView>(ivModifyTime).setOnClickListener {
                try {
                    // The dialog receives the trimmed current deadline, or null when none is set.
                    SelectDateTimeDialog(
                        it.context,
                        object :
                            SelectDateTimeDialog.OnDateSelectListener {
                            override fun onDateSelected(date: String) {
                                data.timeLimit = date
                                rootView.findViewById<TextView>(tvModifyTime).text = date
                            }
                        },
                        data.timeLimit?.trim()?.toString()
                    ).show()
                } catch (e: Exception) {
                }
            }

            // For example, two rectification people give 整改人(2).
            rootView.findViewById<TextView>(tvModifyUserTitle).text = "整改人"
            if (data.rectificationPerson.isNotEmpty()) {
                rootView.findViewById<TextView>(tvModifyUserTitle)
                    .append("(${data.rectificationPerson.size})")
            }
            val itemAdapter = SafeCheckReviewUserListItem(true)
            rootView.findViewById<RecyclerView>(rlModifyUserList).commonAdapterByItem(
                data.rectificationPerson,
                GridLayoutManager(rootView.context, 5),
                adapters = arrayOf(itemAdapter),
                title = rootView.findViewById<TextView>(tvModifyUserTitle),
                titleStr = "整改人"
            )

            // Passes the ids of the current rectification people, request code 10003 and this
            // row's position.
            rootView.findViewById<ImageView>(ivModifyUser).setOnClickListener {
                SelectCompanyActivity.startFromFragment(
                    getFragment(),
                    datas = data.rectificationPerson.map { u -> u.id },
                    requestCode = 10003,
                    position = realPosition
                )
            }
        }
    }
}
