/*
 * Shows CountryBean items in item_country rows, writing each bean's code into tvCode and its name
 * into tvName as the library binds a row.
 */
package com.welnero.module_mine.mine.adapter;

import com.welnero.lib_utils.event.CountryBean;
import com.welnero.module_mine.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CountryAdapter extends BaseQuickAdapter<CountryBean, BaseViewHolder> {
    public CountryAdapter() {
        super(R.layout.item_country, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, CountryBean countryBean) {
        baseViewHolder.setText(R.id.tvCode, countryBean.getCode());
        baseViewHolder.setText(R.id.tvName, countryBean.getName());
    }
}
