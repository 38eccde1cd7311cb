/*
 * A full-height label picker dialog. initView binds the views, sizes the window, and wires up the
 * search box, the history clear button, the result list and the top-bar buttons. Typing filters
 * the tags held by the flow layout's children into the search adapter. While the soft keyboard is
 * up, the keyboard callback swaps the scroll content for the result list. Each show reloads the
 * stored label history into flowHistory, and dismiss restores the scroll view so the next opening
 * starts there.
 */
package com.welnero.lib_common.dialog

import android.content.res.Resources
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.welnero.lib_common.R
import com.welnero.lib_common.base.BaseDialog
import com.welnero.lib_common.getChooseLabels
import com.welnero.lib_common.setChooseLabels
import com.welnero.lib_common.widget.FlowLayout
import com.welnero.lib_common.setSingleClickListener

class SelectLabelsDialog protected constructor() : BaseDialog(null, 0), KeyboardUtils.OnSoftInputChangedListener {

    companion object {
        const val defaultPosition = 0
    }

    /** 滚动布局 */
    lateinit var scroll: NestedScrollView

    /** 回退 */
    private lateinit var ivBack: ImageView

    /** 完成 */
    private lateinit var tvRight: TextView

    /** 已选标签布局 */
    lateinit var flowChoose: FlowLayout

    /** 标签布局 */
    private lateinit var flow: FlowLayout

    /** 搜索删除按钮 */
    private lateinit var imgSearchDelete: ImageView

    /** 搜索框 */
    lateinit var etSearch: EditText

    /** 标签历史记录删除按钮 */
    private lateinit var imgDelete: ImageView

    /** 标签历史记录流式布局 */
    lateinit var flowHistory: FlowLayout

    /** 搜索历史记录布局 */
    lateinit var llHistory: LinearLayout

    /** RecyclerView 之适配状态搜索 */
    lateinit var rvSearch: RecyclerView

    /** 标签搜索结果 */
    lateinit var adapter: SelectLabelsAdapter

    /** 标签确认回调 */
    private var confirmListener: OnLabelsConfirmListener? = null


    override fun getLayoutId(): Int = R.layout.dialog_select_labels

    override fun initView() {
        scroll = findViewById(R.id.scroll)
        ivBack = findViewById(R.id.include_top_iv_back)
        tvRight = findViewById(R.id.include_top_tv_right)
        flowChoose = findViewById(R.id.flowChoose)
        flow = findViewById(R.id.flow)
        imgSearchDelete = findViewById(R.id.imgSearchDelete)
        etSearch = findViewById(R.id.etSearch)
        imgDelete = findViewById(R.id.imgDelete)
        flowHistory = findViewById(R.id.flowHistory)
        llHistory = findViewById(R.id.llHistory)
        rvSearch = findViewById(R.id.rvSearch)

        initParams()
        // initParams runs first. If it leaves layoutParams null, the window's current attributes
        // are used so the height below can be set on them.
        if (layoutParams == null) {
            layoutParams = window!!.attributes
        }
        // The height is the screen height minus 128dp. For example, 2000px at density 3 gives
        // 2000 - 384 = 1616px.
        layoutParams.height = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(128f)
        // Assigning the attributes back to the window is what applies the new height.
        window!!.attributes = layoutParams
        window?.setWindowAnimations(com.welnero.lib_resource.R.style.dialogWindowAnim)
        initWindow()
        setCanceledOnTouchOutside(true)
        // Clearing the text fires afterTextChanged, which hides this button and empties the
        // results.
        imgSearchDelete.setSingleClickListener { etSearch.setText("") }
        // The watcher uses adapter, which is only assigned further down in initView. It works
        // because the watcher runs on later text changes, so the search text must not be changed
        // before that assignment.
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                //输入框有内容变化时
                imgSearchDelete.visibility = if (TextUtils.isEmpty(editable.toString())) View.GONE else View.VISIBLE
                // An empty query empties the result list instead of matching every tag, since
                // every string contains the empty string.
                if (TextUtils.isEmpty(editable.toString())) {
                    adapter.setList(ArrayList())
                } else {
                    // Matching is a case-sensitive substring test on each child's TextView tag.
                    // For example, with tags music, musician and art, the query mus gives music
                    // and musician, in the flow layout's order.
                    val tags: MutableList<String> =
                        flow.children.map { it.findViewById<TextView>(R.id.tv).tag.toString() }
                            .filter { it.contains(editable.toString()) } as MutableList<String>
                    adapter.setList(tags)
                }
            }
        })
        //删除标签历史记录
        imgDelete.setSingleClickListener {
            // This clears the stored labels as well as the shown chips, so the next refreshHistory
            // also finds an empty list and keeps the section hidden.
            setChooseLabels(ArrayList())
            flowHistory.setChildren(ArrayList())
            llHistory.visibility = View.GONE
            flowHistory.visibility = View.GONE
        }
        //初始化适配器
        adapter = SelectLabelsAdapter()
        rvSearch.adapter = adapter
        // Tapping any search result only closes the dialog.
        adapter.setOnItemClickListener { _, _, _ ->
            dismiss()
        }
        tvRight.setSingleClickListener {
            // The listener, if one is set, is called with null rather than a list, and then the
            // dialog closes.
            confirmListener?.onLabelsConfirm(null)
            dismiss()
        }
        //回退
        ivBack.setSingleClickListener { dismiss() }
    }

    /** 初始化搜索历史记录 */
    fun refreshHistory() {
        // The header row and the flow layout follow the list together: both are hidden when it is
        // empty and shown otherwise.
        val list = getChooseLabels()
        if (list.isEmpty()) {
            llHistory.visibility = View.GONE
            flowHistory.visibility = View.GONE
        } else {
            llHistory.visibility = View.VISIBLE
            flowHistory.visibility = View.VISIBLE
        }
        // Each stored label becomes one inflated item_choose_tag view, in list order; an empty
        // list passes an empty child list.
        flowHistory.setChildren(list.map { label ->
            val view = LayoutInflater.from(context).inflate(R.layout.item_choose_tag, null)
            val tv = view.findViewById<TextView>(R.id.tv)
            val params = tv.layoutParams as ViewGroup.MarginLayoutParams
            val resources: Resources = context.resources
            val dp12 = com.welnero.lib_resource.R.dimen.dp_12
            // The 12dp bottom and end margins space the chips apart both along a row and between
            // rows.
            params.bottomMargin = resources.getDimensionPixelOffset(dp12)
            params.marginEnd = context.resources.getDimensionPixelOffset(dp12)
            tv.layoutParams = params
            tv.text = label
            tv.setBackgroundResource(com.welnero.lib_resource.R.drawable.rec_13_white_50_stroke_1)
            tv.setTextColor(Color.parseColor("#CED0D6"))
            tv.setSingleClickListener { throw NullPointerException() }
            view
        })
    }

    override fun show() {
        // Every show reloads the history, so labels stored since the last opening appear.
        super.show()
        refreshHistory()
    }

    override fun dismiss() {
        super.dismiss()
        // Resetting here undoes any swap left by onSoftInputChanged, so the dialog reopens on the
        // scroll content.
        scroll.visibility = View.VISIBLE
        rvSearch.visibility = View.GONE
    }

    override fun onSoftInputChanged(height: Int) {
        // A positive height means the keyboard is up, so the search results replace the scroll
        // content; zero or less restores it.
        if (height > 0) {
            scroll.visibility = View.GONE
            rvSearch.visibility = View.VISIBLE
        } else {
            scroll.visibility = View.VISIBLE
            rvSearch.visibility = View.GONE
        }
    }

    /**
     * Passing null removes the listener, and the done button then only closes the dialog.
     */
    fun setOnConfirmClickListener(listener: OnLabelsConfirmListener?) {
        confirmListener = listener
    }

    /** 确认回调的函数 */
    interface OnLabelsConfirmListener {
        fun onLabelsConfirm(labels: ArrayList<String>?)
    }
}
