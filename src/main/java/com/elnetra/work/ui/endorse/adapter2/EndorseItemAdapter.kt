/*
 * Binds one editable row of an endorsement form: a header with title, hint and add icon above a
 * nested list of the row's chosen files, users or teams. Each bind reuses the nested
 * MultiTypeAdapter if the RecyclerView already has one, swaps in the item's typeItemList, and
 * keeps exactly one HolderBinder observer on it, stored in the RecyclerView's tag. Through that
 * observer, changes to the nested list refresh the header's count. Tapping the add icon opens a
 * selector chosen by substrings of the row title, launched from the constructor's fragment so that
 * the result returns there.
 */
package com.elnetra.work.ui.endorse.adapter2

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.base.observer.HolderBinder
import app.core.adapter.BaseViewHolder
import app.core.adapter.ItemDelegate
import app.core.adapter.ItemDelegates
import app.core.adapter.MultiTypeAdapter
import com.salmontech.elnetra.R
import com.elnetra.work.data.CommonUserEntity
import com.elnetra.work.data.TeamNameEntity
import com.elnetra.work.data.create.CommonItemType
import com.elnetra.work.ui.file.MediaFileSelectFragment
import com.elnetra.work.ui.select.unit.SelectCompanyActivity
import com.elnetra.work.ui.setting.CommonFragmentActivity

@ItemDelegates(CommonItemType::class)
class EndorseItemAdapter(private val endorseCreateFragment: Fragment) : ItemDelegate<CommonItemType<*>, EndorseItemAdapter.ViewHolder>() {

    /**
     * A null view fails at the !! before BaseViewHolder receives it; each child view is looked up
     * once here so binds do not repeat findView.
     */
    class ViewHolder(view: View?) : BaseViewHolder(view!!) {
        val titleView: TextView?
        val tipView: TextView?
        val addImage: ImageView?
        val recyclerView: RecyclerView?

        init {
            titleView = findView(R.id.item_user_list_title) as TextView?
            tipView = findView(R.id.item_user_list_tip) as TextView?
            addImage = findView(R.id.item_user_add_img) as ImageView?
            recyclerView = findView(R.id.check_examine_list) as RecyclerView?
        }
    }

    /**
     * Every row uses the same layout, so the position plays no part.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_safe_create_add_user
    }

    override fun createHolder(view: View, position: Int): BaseViewHolder {
        return ViewHolder(view)
    }

    override fun bindViewHolder(holder: ViewHolder, item: CommonItemType<*>) {
        holder.tipView!!.setText(item.hint)
        holder.addImage!!.setImageResource(item.icon)
        holder.addImage.setVisibility(View.VISIBLE)
        // Read-only rows hide the add icon and hint, so openSelector is reachable only from
        // editable rows.
        if (item.isEdit) {
            holder.addImage.setVisibility(View.VISIBLE)
            holder.tipView.setVisibility(View.VISIBLE)
        } else {
            holder.addImage.setVisibility(View.GONE)
            holder.tipView.setVisibility(View.GONE)
        }

        // The layout manager is reset on every bind because recycled holders can move between rows
        // with different titles: "查阅" scrolls horizontally, "签认人" uses a five-column grid, and
        // anything else is a vertical list.
        if (item.title.contains("查阅")) {
            holder.recyclerView!!.setLayoutManager(LinearLayoutManager(holder.context2, RecyclerView.HORIZONTAL, false))
        } else {
            holder.recyclerView!!.setLayoutManager(if (item.title.contains("签认人")) GridLayoutManager(
                    holder.context2, 5) else LinearLayoutManager(holder.context2))
        }
        holder.addImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openSelector(holder.context2, item)
            }
        })
        // The delegates, and the isEdit they capture, are created only on the first bind of this
        // RecyclerView; later binds just replace the items and redraw.
        var adapter2: MultiTypeAdapter?
        if (holder.recyclerView.adapter == null) {
            adapter2 = MultiTypeAdapter(item.typeItemList)
            adapter2?.addDelegate(EndorseFileAdapter(item.isEdit))
            adapter2?.addDelegate(SafeCreateUserAdapter(item.isEdit))
            adapter2?.addDelegateClass(TeamNameAdapter::class.java)
            adapter2?.addDelegateClass(EndorseUserAdapter::class.java)
            holder.recyclerView.setAdapter(adapter2)
        } else {
            adapter2 = holder.recyclerView.adapter as MultiTypeAdapter
            adapter2.setItems(item.typeItemList)
            adapter2.notifyDataSetChanged()
        }

        // drop the observer registered by an earlier bind of this holder
        holder.recyclerView.getTag()?.let {
            (it as RecyclerView.AdapterDataObserver).let {
                adapter2?.unregisterAdapterDataObserver(it)
            }
        }
        // The listener reads the item from the outer adapter at the holder's current position
        // instead of capturing item, so a recycled holder updates the header of the row it now
        // shows; keeping the binder in the tag lets the next bind unregister it.
        val binder = HolderBinder(holder, object : HolderBinder.Listener {
            override fun onItemChanged(commonViewHolder: BaseViewHolder) {
                val item = commonAdapter.getItem(commonViewHolder.realPosition) as CommonItemType<*>?
                updateHeader(commonViewHolder as ViewHolder, item)
            }
        })
        adapter2?.registerAdapterDataObserver(binder)
        holder.recyclerView.setTag(binder)
        updateHeader(holder, item)
    }

    /**
     * With three entries the header reads the title, a tab, then "(3)"; with none it shows the
     * bare title and the nested list is hidden.
     */
    private fun updateHeader(holder: ViewHolder, item: CommonItemType<*>?) {
        holder.titleView!!.setText(item!!.title)
        if (item.typeItemList.size > 0) {
            holder.titleView.append("\t" + "(" + item.typeItemList.size + ")")
        }
        holder.recyclerView!!.setVisibility(if (item.typeItemList == null || item.typeItemList.isEmpty()) View.GONE else View.VISIBLE)
    }

    private fun openSelector(context: Context, item: CommonItemType<*>) {
        // For "查阅" rows, team entries supply their newTeamId as preselected units and user entries
        // their id as preselected users.
        if (item.title.contains("查阅")) {
            val deptList = ArrayList<String>()
            val orgList = ArrayList<String>()
            for (entity in item.typeItemList) {
                if (entity is TeamNameEntity) {
                    deptList.add(entity.newTeamId)
                } else if (entity is CommonUserEntity) {
                    orgList.add(entity.id)
                }
            }
            SelectCompanyActivity.startFromFragment(endorseCreateFragment, 2,
                    selectList = orgList, selectCompany = deptList, resultCode = 1001)
        } else if (item.title.contains("上传文件")) {
            CommonFragmentActivity.start(context, MediaFileSelectFragment::class.java, "选择文件")
        } else {
            // Any other row preselects only its users, and request code 1002 lets the fragment
            // tell this result from the 1001 one.
            val userList = ArrayList<String>()
            for (entity in item.typeItemList) {
                if (entity is CommonUserEntity) {
                    userList.add(entity.getId())
                }
            }
            SelectCompanyActivity.startFromFragment(endorseCreateFragment,
                    selectList = userList, resultCode = 1002)
        }
    }
}
