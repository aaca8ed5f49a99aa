/*
 * Runs YouTube keyword searches on the SearchActivityBase screen. onCreate binds the layout, hands
 * the search button, list and keyword field to the base class, calls init and setupListeners,
 * fills in the keyword from the "keyword" intent extra and starts a search. startSearch captures
 * the keyword and resets nextCursor. loadSearchResults then launches a coroutine in GlobalScope
 * with three callbacks: LoadStartAction when loading begins, LoadEndAction when it ends, and
 * SearchResponseHandler, which replaces or appends items and shows or hides the no-data text.
 * onRefresh restarts the search from the first page.
 */
package com.gallario.dailycafe.talk.ui;

import androidx.viewbinding.ViewBindings;
import app.contacts.Utils2;
import app.contacts.YoutubeDataFallbackCoroutine;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.GlobalScope;
import app.databinding.YoutubeSearchBinding;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.http.javanet.NetHttpTransport;
import app.talk.handlers.YoutubeSearchLoadMoreListener;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gallario.dailycafe.R;
import com.gallario.dailycafe.widget.RefreshRecyclerView;
import com.gallario.dailycafe.widget.SearchEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.SearchListResponse;

import java.util.ArrayList;
import java.util.List;

public final class YoutubeSearchActivity extends SearchActivityBase {
  public static final int REQUEST_CODE = 0;
  public YoutubeSearchBinding binding;
  /**
   * Changes only in startSearch, so editing the field after a search does not affect later pages
   * until a new search starts.
   */
  public String searchKeyword = "";

  /**
   * The cursor, transport, factory and keyword are copied into locals before launch, so the
   * coroutine uses the values from the time of this call.
   */
  public final void loadSearchResults() {
    LoadStartAction onStart = new LoadStartAction();
    LoadEndAction onComplete = new LoadEndAction();
    String nextCursor = this.nextCursor;
    NetHttpTransport transPort = this.transPort;
    Intrinsics.checkNotNullExpressionValue(transPort, "<get-transPort>(...)");
    GsonFactory jsonFactory = this.jsonFactory;
    String searchKeyword = this.searchKeyword;
    SearchResponseHandler onError = new SearchResponseHandler();
    Intrinsics.checkNotNullParameter(jsonFactory, "jsonFactory");
    Intrinsics.checkNotNullParameter(searchKeyword, "searchKeyWord");
    // The coroutine receives this activity, the current cursor and the three callbacks;
    // SearchResponseHandler is invoked with a page token, the response and an exception.
    BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new YoutubeDataFallbackCoroutine(transPort, jsonFactory, searchKeyword, this, nextCursor, onStart, onComplete, onError).run(scope, continuation));
  }

  public final void startSearch() {
    YoutubeSearchBinding binding = this.binding;
    if (binding != null) {
      this.searchKeyword = binding.editTextKwd.getText().toString();
      // Resetting the cursor makes the next load request the first page again.
      this.nextCursor = "";
      this.loadSearchResults();
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View inflate = this.getLayoutInflater().inflate(R.layout.activity_youtube_search, null, false);
    // id follows the view currently being looked up, so the NullPointerException at the end names
    // the first missing view; for example, if txtNoData is absent the message names txtNoData.
    // btnBack, labelYoutube and layoutTitle are only checked for presence.
    int id = R.id.btnBack;
    if ((ImageButton) ViewBindings.findChildViewById(inflate, R.id.btnBack) != null) {
    id = R.id.btnSearch;
    ImageButton searchButton = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.btnSearch);
    if (searchButton != null) {
    id = R.id.divider;
    View divider = ViewBindings.findChildViewById(inflate, R.id.divider);
    if (divider != null) {
    id = R.id.editTextKwd;
    SearchEditText keywordInput = (SearchEditText) ViewBindings.findChildViewById(inflate, R.id.editTextKwd);
    if (keywordInput != null) {
    id = R.id.labelYoutube;
    if ((TextView) ViewBindings.findChildViewById(inflate, R.id.labelYoutube) != null) {
    id = R.id.layoutTitle;
    if ((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.layoutTitle) != null) {
    id = R.id.recyclerView;
    RefreshRecyclerView resultList = (RefreshRecyclerView) ViewBindings.findChildViewById(inflate, R.id.recyclerView);
    if (resultList != null) {
    id = R.id.txtNoData;
    TextView noDataText = (TextView) ViewBindings.findChildViewById(inflate, R.id.txtNoData);
    if (noDataText != null) {
      ConstraintLayout root = (ConstraintLayout) inflate;
      this.binding = new YoutubeSearchBinding(root, searchButton, divider, keywordInput, resultList, noDataText);
      this.setContentView(root);
      YoutubeSearchBinding typeName = this.binding;
      if (typeName != null) {
        ImageButton itemCount = typeName.btnSearch;
        Intrinsics.checkNotNullExpressionValue(itemCount, "btnSearch");
        // The base-class fields must be set before init and setupListeners, whose getters throw
        // while these fields are null.
        this.btnSearch = itemCount;
        YoutubeSearchBinding item = this.binding;
        if (item != null) {
          RefreshRecyclerView items = item.recyclerView;
          Intrinsics.checkNotNullExpressionValue(items, "recyclerView");
          this.recyclerView = items;
          YoutubeSearchBinding layoutTitle = this.binding;
          if (layoutTitle != null) {
            SearchEditText editTextKwd = layoutTitle.editTextKwd;
            Intrinsics.checkNotNullExpressionValue(editTextKwd, "editTextKwd");
            this.editTextKwd = editTextKwd;
            this.init();
            // Explicitly calls the base version to install the text watcher, the editor action and
            // the button click.
            super.setupListeners();
            YoutubeSearchBinding listBinding = this.binding;
            if (listBinding != null) {
              listBinding.recyclerView.setOnRefreshListener(new YoutubeSearchLoadMoreListener(this));
              // Setting the extra's text fires the base text watcher, so a non-blank keyword also
              // enables the search button.
              String stringExtra = this.getIntent().getStringExtra("keyword");
              if (stringExtra != null) {
                YoutubeSearchBinding autoSuggestInfo = this.binding;
                if (autoSuggestInfo != null) {
                  autoSuggestInfo.editTextKwd.setText((CharSequence)stringExtra);
                } else {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
              }
              // Runs even without an extra; the keyword is then whatever the field holds, normally
              // empty.
              this.startSearch();
              return;
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
    }}}}}}}}
    // Reached only when one of the lookups above returned null.
    throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(id));
  }

  /**
   * Pull-to-refresh discards the paging position and loads the first page for the same keyword
   * field text.
   */
  @Override
  public final void onRefresh() {
    this.startSearch();
  }

  public final class LoadStartAction extends Lambda implements Function0 {
    public LoadStartAction() {
      super(0);
    }

    @Override
    public final Object invoke() {
      // Passed as onStart; LoadEndAction calls resetLock when loading finishes.
      YoutubeSearchActivity.this.bindLockManager();
      return Unit.INSTANCE;
    }
  }

  public final class LoadEndAction extends Lambda implements Function0 {
    public LoadEndAction() {
      super(0);
    }

    @Override
    public final Object invoke() {
      YoutubeSearchActivity.this.resetLock();
      return Unit.INSTANCE;
    }
  }

  public final class SearchResponseHandler extends Lambda implements Function3 {
    public SearchResponseHandler() {
      super(3);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
      String nextPageToken = (String)p1;
      SearchListResponse items = (SearchListResponse)p2;
      // Everything below runs only when no exception was passed; on failure the items, cursor and
      // no-data view stay as they were.
      if ((Exception)p3 == null) {
        CharSequence charSequence = nextPageToken;
        boolean b = true;

        // a request without a page token starts a new result list
        if (charSequence == null || charSequence.length() == 0) {
          b = false;
        }
        // b is false when the token is null or "", so the list is cleared and the first page
        // replaces old results; with a token such as "abc" the new page is appended.
        if (b == false) {
          YoutubeSearchActivity.this.items.clear();
        }
        if (items != null) {
          SearchActivityBase ugItems = YoutubeSearchActivity.this;
          // Stores the response's token for the next load-more request; the token may be null when
          // there are no more pages.
          ugItems.nextCursor = items.getNextPageToken();
          ArrayList ugDef = ugItems.items;
          List<SearchResult> filter = items.getItems();
          // Throws if the response's item list is null instead of adding nothing.
          Intrinsics.checkNotNullExpressionValue(filter, "getItems(...)");
          ugDef.addAll(filter);
        }
        YoutubeSearchActivity.this.getAdapter().notifyDataSetChanged();
        YoutubeSearchBinding loadMoreRewards = YoutubeSearchActivity.this.binding;
        if (loadMoreRewards != null) {
          TextView txtNoData = loadMoreRewards.txtNoData;
          Intrinsics.checkNotNullExpressionValue(txtNoData, "txtNoData");
          int pointsRewards = YoutubeSearchActivity.this.items.size();
          boolean arrayList = true;
          if (pointsRewards != 0) {
            arrayList = false;
          }
          // arrayList is true only for an empty list: with size 0, true ^ true is false and the
          // text becomes VISIBLE; with size 5 it is GONE.
          txtNoData.setVisibility(arrayList ^ true ? View.GONE : View.VISIBLE);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
      }
      return Unit.INSTANCE;
    }
  }
}
