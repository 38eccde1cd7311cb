/*
 * Reacts to a failed question-list request: an emitted APIException makes the list show its empty
 * view and stops both the pull-to-refresh and the load-more indicators.
 */
package com.welnero.module_mine.question;

import androidx.lifecycle.Observer;

import com.welnero.lib_http.APIException;
import com.welnero.module_mine.databinding.ActivityQuestionListBinding;

public final class QuestionListErrorObserver implements Observer {
    public final QuestionListActivity activity;

    public QuestionListErrorObserver(QuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        QuestionListActivity questionListActivity = this.activity;
        APIException exception = (APIException) obj;
        int startPage = QuestionListActivity.START_PAGE;
        // The exception's message is not shown; only the empty view and the indicators change.
        questionListActivity.getAdapter().setEmptyView(questionListActivity.showEmptyView());
        ((ActivityQuestionListBinding) questionListActivity.getMBinding()).refreshLayout.finishRefresh();
        ((ActivityQuestionListBinding) questionListActivity.getMBinding()).refreshLayout.finishLoadMore();
    }
}
