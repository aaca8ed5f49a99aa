/*
 * Handles the reply to the autocomplete request that SearchMessageHandler sends. onSuccess
 * replaces host.results with the reply's data list and notifies host.autoAdapter, so
 * AutoCompleteAdapter redraws with the new matches.
 */
package app.talk.handlers;

import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiCallback;

import com.gallario.dailycafe.model.ResponseModel;
import com.gallario.dailycafe.model.ResponsePagingModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 스토어 검색을 위한 응답을 처리하는 클래스를 정의합니다.
 * @param host 해당 핸들러를 가진 스토어 검색 액티비티
 * @see ApiCallback
 */
public final class TalkSearchResponseCallback extends ApiCallback {
    public final SearchActivityBase host;

    @Override
    public final void onSuccess(retrofit2.Call call, retrofit2.Response response, Object body) {
        ResponseModel model = (ResponsePagingModel) body;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // The list is cleared first, so a null body or null data leaves an empty list instead of
        // stale matches.
        host.results.clear();
        if (model != null) {
            List data = (List) model.getData();
            if (data != null) {
                host.results.addAll(data);
            }
        }

        // autoAdapter must have been created by setupAutoCompleteList. Otherwise this throws
        // before notifying.
        RecyclerView.Adapter adapter = host.autoAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterAuto");
            throw null;
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * host is passed to the ApiCallback base as well as kept for onSuccess.
     */
    public TalkSearchResponseCallback(SearchActivityBase host) {
        super(host);
        this.host = host;
    }
}
