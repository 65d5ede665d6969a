/*
 * Receives a list request's outcome and posts it to the UI thread through refreshLayout: a
 * ListResultTask on success, an ErrorResultTask on failure. Both carry the request type for the
 * result tasks.
 */
package com.module.horoscope.main.article;

import com.ide.res.ArticleBean;
import com.ide.res.LoadCallback;

import java.util.List;

final class ListResponseCallback implements LoadCallback {
    final ArticleDataLoader owner;
    final int requestType;
    ListResponseCallback(ArticleDataLoader owner, int requestType) {
        this.owner = owner;
        this.requestType = requestType;
    }

    @Override
    public final void onSuccess(Object result, boolean firstResponse) {
        // A result that isn't a List throws here; wrong element types fail later, when the items
        // are read as ArticleBean.
        List<ArticleBean> beans = (List<ArticleBean>) result;
        owner.refreshLayout.post(new ListResultTask(this, beans));
    }

    @Override
    public final void onFail(int errorCode, String msg) {
        owner.refreshLayout.post(new ErrorResultTask(this, errorCode, msg));
    }
}
