/*
 * Shows a list of safety-check records for the company held in DraftCache and lets the user pick a
 * record, or one of its check items, which calls post() on the chosen object and then finishes the
 * host activity. initView looks up the RecyclerView and adds a divider. initData then builds the
 * adapter over the shared items list and starts the load, so initView has to run first because
 * recyclerView is lateinit. Each record row can be tapped to flip its showItem flag, which expands
 * or collapses a nested list of check items drawn by CheckItemAdapter.
 */
package com.elnetra.work.ui.select

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.salmontech.elnetra.R
import com.elnetra.work.app.DraftCache
import com.elnetra.work.data.bean.SafeBean
import com.elnetra.work.ui.base.BaseFragment
import com.elnetra.work.ui.setting.CommonFragmentActivity
import com.elnetra.work.util.DateUtils
import com.elnetra.work.util.DrawableFactory
import com.elnetra.work.util.setGone
import com.elnetra.work.util.setVisible
import com.elnetra.work.widget.BaseImageView
import com.elnetra.work.widget.DividerItemDecoration
import app.common.ViewIds
import app.common.core.databinding.SafeSupervisionV2OrderListChildItemBinding
import app.network.api.SafetyApi
import app.network.client.ApiFactory
import app.network.client.ResultMapper
import app.core.adapter.BaseViewHolder
import app.core.adapter.BindingItemDelegate
import app.core.adapter.MultiTypeAdapter
import app.core.adapter.OnItemClickListener
import app.core.adapter.SimpleItemDelegate
import app.common.core.rx.observeMain
import app.common.core.rx.subscribeIo
import io.reactivex.rxkotlin.addTo

class SafeSelectFragment : BaseFragment(), OnItemClickListener<SafeBean> {

    /**
     * The adapter receives this same list instance in initData, and loadSafeList refills it in
     * place with clear and addAll, so new data reaches the adapter without calling setItems again.
     */
    private val items = ArrayList<SafeBean>()
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: MultiTypeAdapter

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            CommonFragmentActivity.startFragment(
                context, SafeSelectFragment::class.java, R.string.select_safe_event_title
            )
        }
    }

    /**
     * The response is unwrapped by ResultMapper, requested on the IO scheduler and delivered on
     * the main thread. The subscription is added to compositeDisposable so it is disposed along
     * with the fragment's other work.
     */
    private fun loadSafeList() {
        initLoading()
        ApiFactory.create(SafetyApi::class.java).getSelectSafeList(
            DraftCache.getChoiceCompany(),
            1,
            "", "",
            1,
            50, 2
        ).map(ResultMapper()).subscribeIo().observeMain().subscribe({

            items.clear()
            items.addAll(it)
            // An empty result shows the empty state instead of the list; only a non-empty result
            // notifies the adapter and switches to the success state.
            if (items.isEmpty()) {
                statusView.showEmpty()
            } else {
                adapter.notifyDataSetChanged()
                initSuccess()
            }

        }, {
            // Any error reaching the subscriber shows the failure state, and onRetry starts a
            // fresh load from there.
            initFail()
        }).addTo(compositeDisposable)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_status_list
    }

    override fun initData() {
        adapter = MultiTypeAdapter()
        adapter.register(SafeOrderAdapter::class.java)
        adapter.setOnItemClickListener(this)

        recyclerView.adapter = adapter
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
        loadSafeList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView() {
        setTitle(R.string.select_safe_event_title)
        recyclerView = findView(R.id.list) as RecyclerView
        // The divider is given a height of 1 before it is attached to the list.
        val decoration = DividerItemDecoration(context, 1)
        decoration.setDividerHeight(1)
        recyclerView.addItemDecoration(decoration)
    }

    /**
     * If the fragment is no longer attached, activity is null and only post() runs.
     */
    override fun onItemClick(item: SafeBean, position: Int) {
        item.post()
        activity?.finish()
    }

    override fun onRetry() {
        super.onRetry()
        loadSafeList()
    }

    /**
     * Binds one record row: the creator, a type suffix, a hazard-level summary, a status label and
     * colour, the time, and an optional nested list of check items.
     */
    class SafeOrderAdapter : SimpleItemDelegate<SafeBean>() {

        override fun getItemViewType(viewType: Int): Int = R.layout.safe_supervision_v2_order_list_item

        override fun bindViewHolder(holder: BaseViewHolder, item: SafeBean) {
            val v = holder.view
            v.findViewById<BaseImageView>(ViewIds.ivCreateHead)
                .loadUserCardNo(item.creator?.pic ?: "")

            v.findViewById<TextView>(ViewIds.tvCreateName).text = item.creator?.name

            // The suffix is appended after the name has been set, so this order matters: setting
            // the text afterwards would drop the suffix. Type 1 and type 2 have their own
            // suffixes, and every other value gets the third.
            v.findViewById<TextView>(ViewIds.tvCreateName)
                .append(
                    when (item.type) {
                        1 -> "-大检查"
                        2 -> "-日常检查"
                        else -> "-专项检查"
                    }
                )

            v.findViewById<TextView>(ViewIds.tvOrderContent).text = buildLevelText(item.level)

            // For statuses 1 to 3, allZero picks between two labels: the first when no level has a
            // positive count, the second otherwise. Status 4 and status 5 ignore it, and any other
            // status gives an empty label.
            val allZero = isLevelEmpty(item.level)

            val status = when (item.status) {
                1 -> if (allZero) "待审批" else "新进展"
                2 -> if (allZero) "已通过" else "进行中"
                3 -> if (allZero) "退回" else "完成"
                4 -> "作废"
                5 -> "其他"
                else -> ""
            }
            v.findViewById<TextView>(ViewIds.tvHigh).visibility = if (item.important == 1) View.VISIBLE else View.GONE
            v.findViewById<TextView>(ViewIds.tvCreateStatus).text = status
            // The colour is looked up by the label text, so a label missing from colorForStatus,
            // including the empty one, is drawn in black.
            v.findViewById<TextView>(ViewIds.tvCreateStatus)
                .setTextColor(colorForStatus(status))

            v.findViewById<TextView>(ViewIds.tvCreateTime).text = DateUtils.format(item.time)
            // showItem lives on the bean, so the expanded state survives rebinding and recycling.
            val stateVisible = item.showItem
            if (stateVisible) {
                v.findViewById<RecyclerView>(ViewIds.rvChildList).setVisible()

                val adapter: MultiTypeAdapter?
                if (v.findViewById<RecyclerView>(ViewIds.rvChildList).adapter == null) {
                    adapter = MultiTypeAdapter()
                    adapter.register(CheckItemAdapter::class.java)
                    adapter.dataList = item.checkItem
                    v.findViewById<RecyclerView>(ViewIds.rvChildList)?.layoutManager =
                        LinearLayoutManager(holder.context)
                    v.findViewById<RecyclerView>(ViewIds.rvChildList).adapter = adapter
                } else {
                    adapter = v.findViewById<RecyclerView>(ViewIds.rvChildList).adapter as MultiTypeAdapter?
                    adapter?.dataList = item.checkItem
                    adapter?.notifyDataSetChanged()
                }
                // The listener is set again on every bind, so the closure always refers to the
                // current holder.
                adapter?.setOnItemClickListener(object : OnItemClickListener<SafeBean.CheckItem> {
                    override fun onItemClick(item: SafeBean.CheckItem, position: Int) {
                        item.post()
                        (holder.context as Activity).finish()
                    }
                })
            } else {
                v.findViewById<RecyclerView>(ViewIds.rvChildList).setGone()
            }
            // Tapping the row flips showItem and rebinds only this position, which runs
            // bindViewHolder again to show or hide the child list.
            holder.setItemClickListener(View.OnClickListener {
                item.showItem = !item.showItem
                commonAdapter.notifyItemChanged(holder.realPosition)
            })
        }

        // Joins the positive hazard counts as "LABEL(count)" separated by "-".
        private fun buildLevelText(list: List<Int?>): String {
            // Example: [0, 2, null, 1] skips index 0 and index 2, produces "I(2)-III(1)-", and
            // then loses the trailing dash. levelLabels has six entries, so a positive count at
            // index 6 or later throws IndexOutOfBoundsException.
            if (isLevelEmpty(list)) {
                return "检查计划"
            }
            val builder = StringBuilder()
            list.forEachIndexed { index, level ->
                if ((level ?: 0) > 0) {
                    builder.append(levelLabels[index])
                    builder.append("($level)")
                    builder.append("-")
                }
            }
            // Removes the trailing "-" left by the last appended entry.
            if (builder.isNotEmpty()) {
                builder.delete(builder.length - 1, builder.length)
            }
            return builder.toString()
        }

        // True when no hazard level has a positive count.
        private fun isLevelEmpty(list: List<Int?>): Boolean {
            // A null entry counts as zero, and an empty list returns true, so it gets the plan
            // label.
            return list.all { (it ?: 0) <= 0 }
        }

        companion object {
            /**
             * Indexed by position in the item's level list.
             */
            private val levelLabels = arrayListOf("O", "I", "II", "III", "", "")

            fun colorForStatus(state: String): Int = Color.parseColor(
                when (state) {
                    "待审批" -> "#529EFF"
                    "新进展" -> "#2A77B6"
                    "已验证", "完成" -> "#60AD1E"
                    "进行中" -> "#7D93F1"
                    "已通过" -> "#F1AC10"
                    "超时" -> "#009E96"
                    "退回" -> "#FF0000"
                    "作废" -> "#999999"
                    else -> "#000000"
                }
            )
        }
    }

    /**
     * Each check item's badge text and hazard name follow its level: 0, 1 and 2 have their own
     * text, and any other value, negative ones included, is shown as level III.
     */
    open class CheckItemAdapter : BindingItemDelegate<SafeBean.CheckItem, SafeSupervisionV2OrderListChildItemBinding>() {

        override fun createBinding(
            inflater: LayoutInflater,
            root: ViewGroup,
            viewType: Int
        ): SafeSupervisionV2OrderListChildItemBinding {
            return SafeSupervisionV2OrderListChildItemBinding.inflate(inflater, root, false)
        }

        override fun bindItem(
            holder: BaseViewHolder,
            binding: SafeSupervisionV2OrderListChildItemBinding,
            item: SafeBean.CheckItem
        ) {
            binding.run {
                // The badge background is built from the raw level value, while the texts fold
                // unknown levels into the level III case.
                ivCheckProject.background = DrawableFactory.createSolidDrawable(item.level)
                ivCheckProject.text = when (item.level) {
                    0 -> "0"
                    1 -> "I"
                    2 -> "II"
                    else -> "III"
                }
                tvCheckProjectLocation.text = item.location
                tvCheckProjectName.text = when (item.level) {
                    0 -> "无隐患"
                    1 -> "一级隐患"
                    2 -> "二级隐患"
                    else -> "三级隐患"
                }
            }
        }
    }
}
