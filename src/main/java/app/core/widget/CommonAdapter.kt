/*
 * Binds a list to a RecyclerView through a MultiTypeAdapter, hiding the view when the list is
 * empty and writing the item count into an optional title TextView. The first call on a
 * RecyclerView creates the adapter, registers item delegates (as instances or as classes), adds a
 * decoration and, with autoGen, adds an observer that keeps visibility and the title in step with
 * later changes. Any later call only replaces the items of the adapter already attached. Top-level
 * functions taking mask and marker let Java callers choose default arguments by bit, and shorter
 * overloads forward to the full forms under other parameter names.
 */
package app.core.widget

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.adapter.ItemDelegate
import app.core.adapter.MultiTypeAdapter
import app.observer.AdapterDataObserver2
import com.elnetra.work.util.UiHelper

/**
 * Visibility and the title are set from list on every call. A title "Tasks" with 3 items reads
 * "Tasks(3)"; because title is concatenated, a null title with items reads "null(3)".
 */
fun RecyclerView.commonAdapter(list:List<Any>, layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context),itemDecoration: RecyclerView.ItemDecoration?=null,itemViews: Array<out ItemDelegate<*, *>>,autoGen:Boolean=true,tTitle: TextView? = null,title: String? = null): MultiTypeAdapter {
    // With autoGen false, the view stays visible even when the list is empty.
    if(autoGen&& list.isEmpty()){
        UiHelper.setGone(this)
    }else {
        UiHelper.setVisible(this)
    }

    if(list.isEmpty()){
        tTitle?.text = title
    }else{
        tTitle?.text = title+"("+list.size+")"
    }

    // Delegates, decoration, layout manager and observer are only applied when no adapter is
    // attached; a repeat call ignores them.
    return if(this.adapter==null){
        val adapter= MultiTypeAdapter(list)
        itemViews.forEach {
            adapter.register(it)
        }
        itemDecoration?.let {
            // The decoration is added only if the view has none yet.
            if(itemDecorationCount==0){
                addItemDecoration(it)
            }
        }

        if (autoGen) {
            adapter.registerAdapterDataObserver(AdapterDataObserver2(object: AdapterDataObserver2.AdapterObserverCallback{
                override fun onChanged() {
                    // The observer reads the adapter's current items at callback time, so the
                    // visibility and the count follow whatever items the adapter holds then.
                    if(adapter.items().size==0){
                        UiHelper.setGone(this@commonAdapter)
                        tTitle?.text = title
                    }else{
                        UiHelper.setVisible(this@commonAdapter)
                        tTitle?.text = title+"("+adapter.items().size+")"
                    }
                }
            }))
        }

        // The adapter is set last, after the layout manager and observer are in place.
        this.layoutManager = layoutManager
        this.adapter=adapter
        adapter
    }else{
        // An attached adapter must be a MultiTypeAdapter, or the cast throws. The new list
        // replaces its items and the whole list is redrawn.
        val adapter= this.adapter as MultiTypeAdapter
        adapter.setItems(list as MutableList<Any>)

        adapter.notifyDataSetChanged()
        adapter
    }
}


/**
 * This follows the same flow as commonAdapter, except that delegates are registered by class
 * through registerClass.
 */
fun RecyclerView.commonAdapterByClass(list:List<Any>, layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context),itemDecoration: RecyclerView.ItemDecoration?=null,itemClass: Array<out Class<out ItemDelegate<*, *>>>,autoGen:Boolean=true,tTitle: TextView? = null,title: String? = null): MultiTypeAdapter {
    if(autoGen&& list.isEmpty()){
        UiHelper.setGone(this)
    }else {
        UiHelper.setVisible(this)
    }

    if(list.isEmpty()){
        tTitle?.text = title
    }else{
        tTitle?.text = title+"("+list.size+")"
    }

    return if(this.adapter==null){
        val adapter= MultiTypeAdapter(list)
        itemClass.forEach {
            adapter.registerClass(it)
        }
        itemDecoration?.let {
            if(itemDecorationCount==0){
                addItemDecoration(it)
            }
        }

        if (autoGen) {
            adapter.registerAdapterDataObserver(AdapterDataObserver2(object: AdapterDataObserver2.AdapterObserverCallback{
                override fun onChanged() {
                    if(adapter.items().size==0){
                        UiHelper.setGone(this@commonAdapterByClass)
                        tTitle?.text = title
                    }else{
                        UiHelper.setVisible(this@commonAdapterByClass)
                        tTitle?.text = title+"("+adapter.items().size+")"
                    }
                }
            }))
        }

        this.layoutManager = layoutManager
        this.adapter=adapter
        adapter
    }else{
        val adapter= this.adapter as MultiTypeAdapter
        adapter.setItems(list as MutableList<Any>)

        adapter.notifyDataSetChanged()
        adapter
    }
}

/**
 * Java form of commonAdapterByClass's default arguments: a set bit in mask (1 list, 2 layoutManager,
 * 4 itemDecoration, 8 itemClass, 16 autoGen, 32 tTitle, 64 title) takes that parameter's default.
 */
fun commonAdapterByClass(recyclerView: RecyclerView, list: List<Any>, layoutManager: RecyclerView.LayoutManager?, itemDecoration: RecyclerView.ItemDecoration?, itemClass: Array<out Class<out ItemDelegate<*, *>>>, autoGen: Boolean, tTitle: TextView?, title: String?, mask: Int, marker: Any?): MultiTypeAdapter {
    // Mask 2 or a null layoutManager gives a new LinearLayoutManager. Mask 48 (16 plus 32) forces
    // autoGen to true and drops tTitle. Mask 0 passes every other argument as given.
    return recyclerView.commonAdapterByClass(list,
        if (mask and 2 != 0 || layoutManager == null) LinearLayoutManager(recyclerView.context) else layoutManager,
        if (mask and 4 != 0) null else itemDecoration,
        itemClass,
        if (mask and 16 != 0) true else autoGen,
        if (mask and 32 != 0) null else tTitle,
        if (mask and 64 != 0) null else title)
}

/**
 * Java form of commonAdapter's default arguments, with the same mask bits as commonAdapterByClass.
 */
fun commonAdapterDefault(recyclerView: RecyclerView, list: List<Any>, layoutManager: RecyclerView.LayoutManager?, itemDecoration: RecyclerView.ItemDecoration?, itemViews: Array<out ItemDelegate<*, *>>, autoGen: Boolean, tTitle: TextView?, title: String?, mask: Int, marker: Any?): MultiTypeAdapter {
    // The same bits are resolved as in the class form, and then the delegate-instance extension is
    // called.
    return recyclerView.commonAdapter(list,
        if (mask and 2 != 0 || layoutManager == null) LinearLayoutManager(recyclerView.context) else layoutManager,
        if (mask and 4 != 0) null else itemDecoration,
        itemViews,
        if (mask and 16 != 0) true else autoGen,
        if (mask and 32 != 0) null else tTitle,
        if (mask and 64 != 0) null else title)
}

fun commonAdapterByClassDefault(recyclerView: RecyclerView, list: List<Any>, layoutManager: RecyclerView.LayoutManager?, itemDecoration: RecyclerView.ItemDecoration?, itemClass: Array<out Class<out ItemDelegate<*, *>>>, autoGen: Boolean, tTitle: TextView?, title: String?, mask: Int, marker: Any?): MultiTypeAdapter {
    // Every argument, mask and marker included, is passed unchanged to the mask form of
    // commonAdapterByClass.
    return commonAdapterByClass(recyclerView, list, layoutManager, itemDecoration, itemClass, autoGen, tTitle, title, mask, marker)
}

/**
 * Java form of commonAdapter under its own name, with the same mask bits as commonAdapterByClass.
 */
fun commonAdapter(recyclerView: RecyclerView, list: List<Any>, layoutManager: RecyclerView.LayoutManager?, itemDecoration: RecyclerView.ItemDecoration?, itemViews: Array<out ItemDelegate<*, *>>, autoGen: Boolean, tTitle: TextView?, title: String?, mask: Int, marker: Any?): MultiTypeAdapter {
    // Forwards to commonAdapterDefault, so the result is the same as calling that directly.
    return commonAdapterDefault(recyclerView, list, layoutManager, itemDecoration, itemViews, autoGen, tTitle, title, mask, marker)
}

/**
 * commonAdapter as the plan form names its arguments: the delegates as factory, the title view as
 * titleView.
 */
fun RecyclerView.commonAdapter(list: List<Any>, layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context), factory: Array<out ItemDelegate<*, *>>, titleView: TextView? = null, title: String? = null): MultiTypeAdapter {
    // Always passes no decoration and autoGen true, so the view hides when the list is empty; the
    // seven positional arguments resolve to the full extension.
    return commonAdapter(list, layoutManager, null, factory, true, titleView, title)
}

/**
 * commonAdapter as the check entry rows name its arguments: the delegates as adapters, the title
 * view as title and its text as titleStr.
 */
fun RecyclerView.commonAdapterByItem(list: List<Any>, layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context), adapters: Array<out ItemDelegate<*, *>>, title: TextView? = null, titleStr: String? = null): MultiTypeAdapter {
    // Like the plan form, this passes no decoration and autoGen true into the full commonAdapter
    // extension.
    return commonAdapter(list, layoutManager, null, adapters, true, title, titleStr)
}

/**
 * commonAdapterByClass with the delegate classes named classes.
 */
fun RecyclerView.commonAdapterByClass(list: List<Any>, layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context), classes: Array<out Class<out ItemDelegate<*, *>>>): MultiTypeAdapter {
    // The four positional arguments reach the full class extension, which then uses its defaults:
    // autoGen true, no title view and no title text.
    return commonAdapterByClass(list, layoutManager, null, classes)
}
