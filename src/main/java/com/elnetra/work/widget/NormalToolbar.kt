/*
 * A toolbar view that inflates layout_normal_toolbar into itself and reads the NormalToolbar
 * styleable attributes in its constructor. Those attributes supply the title text, left, center
 * and right layout resource ids, bar color, a transparency flag and a dark-font flag. The title
 * and every non-zero layout id are applied at once through the public setters. Each attach to a
 * window runs initStatusBar, which checks whether the hosting context is an AppCompatActivity.
 */
package com.elnetra.work.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.Styleables
import app.common.ViewIds
import com.salmontech.elnetra.R

class NormalToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    /**
     * Replaced in init by the styleable color, which falls back to Color.WHITE.
     */
    private var titleBarColor = 0xFFFFFF

    private var isDarkFont = true

    private var leftLayoutId = 0

    private var centerLayoutId = 0

    private var rightLayoutId = 0

    /**
     * Public and mutable, so callers may change it after the attribute value is read in init.
     */
    var isTransparencyTitleBar = false

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_normal_toolbar, this, true)
        val typedArray = context.obtainStyledAttributes(attrs, Styleables.NormalToolbar)
        // attribute indices within the NormalToolbar styleable
        leftLayoutId = typedArray.getResourceId(2, 0)
        centerLayoutId = typedArray.getResourceId(0, 0);
        rightLayoutId = typedArray.getResourceId(3, 0);
        titleBarColor = typedArray.getColor(5, Color.WHITE);
        isTransparencyTitleBar = typedArray.getBoolean(6, false);
        isDarkFont = typedArray.getBoolean(1, true);
        // The title string is read before recycle, because a TypedArray must not be accessed after
        // it has been recycled.
        val str = typedArray.getString(4)
        typedArray.recycle();
        if (str != null) {
            setTitle(str)
        }
        // A resource id of 0 is the default passed to getResourceId, meaning the attribute was not
        // set, so that slot is skipped.
        if (leftLayoutId != 0) {
            setLeftLayout(leftLayoutId)
        }
        if (centerLayoutId != 0) {
            setCenterLayout(centerLayoutId);
        }
        if (rightLayoutId != 0) {
            setRightLayout(rightLayoutId)
        }
    }

    fun setBackIcon(iconRes: Int, tint: Int? = null) {

    }

    fun setBackIcon(iconUrl: String, tint: Int? = null) {

    }

    fun setLeftLayout(layoutId: Int) {

    }


    fun setCenterLayout(layoutId: Int) {

    }

    fun setRightLayout(layoutId: Int) {

    }

    fun addRightLayoutView(visible: Boolean = true, vararg views: View) {

    }

    fun setLeftLayoutViews(visible: Boolean = true, vararg views: View) {

    }


    /**
     * 设置标题
     * @param titleText 标题
     */
    fun setTitle(titleText: CharSequence) {
        // Every write goes through a fresh findViewById lookup of ViewIds.title inside this
        // toolbar, and the title view is always left VISIBLE.
        if (findViewById<TextView>(ViewIds.title).visibility != VISIBLE) {
            findViewById<TextView>(ViewIds.title).visibility = VISIBLE
        }
        findViewById<TextView>(ViewIds.title).text = titleText
        findViewById<TextView>(ViewIds.title).visibility = VISIBLE
    }


    private fun initStatusBar() {
        var activity = context
        if (activity is AppCompatActivity) {

        }
    }

    /**
     * initStatusBar runs on every attach, not only on the first one.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initStatusBar()
    }

}
