/*
 * Acts on keyboard search: when the editor action is 3, it reads the search field through the
 * activity's binding and passes any non-empty text to toResult. It returns true only for that
 * action.
 */
package com.welnero.module_shortvideo.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.welnero.module_shortvideo.databinding.ActivitySearchBinding;

/**
 * Starts a search with the entered keyword when the keyboard's search action is pressed.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        SearchActivity activity = this.activity;
        int defaultIndex = SearchActivity.DEFAULT_INDEX;
        boolean result = false;
        // 3 is the value of EditorInfo.IME_ACTION_SEARCH, and any other action is not consumed.
        if (actionId == 3) {
            result = true;
            String keyword = ((ActivitySearchBinding)activity.getMBinding()).etSearch.getText().toString();
            // An empty field still consumes the action but starts no search.
            if (!TextUtils.isEmpty(keyword)) {
                activity.toResult(keyword);
            }
        }
        return result;
    }
}
