/*
 * Bottom popup for the real-name layout that only binds its tv_pay button and et input in
 * onCreate. It adds no listeners itself, and both fields are usable only after onCreate has run.
 */
package com.welnero.module_mine.vip

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.welnero.module_mine.R
import com.lxj.xpopup.core.BottomPopupView

class RealNameDialog(context: Context) : BottomPopupView(context) {

    lateinit var tvPay: TextView

    lateinit var et: EditText
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_real_name
    }

    override fun onCreate() {
        tvPay = findViewById(R.id.tv_pay)
        et = findViewById(R.id.et)
    }
}
