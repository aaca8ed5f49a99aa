/*
 * Base search screen that shows SearchResult items in a vertical RecyclerView and keeps the search
 * button enabled only while the trimmed keyword is non-empty. A subclass must assign recyclerView,
 * btnSearch and editTextKwd before calling init and then setupListeners, because the getters throw
 * Kotlin's uninitialized-property exception while a field is still null. The items list is shared
 * state: subclasses fill it and call notifyDataSetChanged, and the nested adapter reads it
 * directly. nextCursor holds the page token for the next request, and transPort and jsonFactory
 * are created once per instance for subclasses' network calls.
 */
package com.gallario.dailycafe.talk.ui;

import androidx.viewbinding.ViewBindings;
import app.databinding.ItemCardBinding;
import app.findpassword.ActivityClickDispatcher;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.http.javanet.NetHttpTransport;
import app.tabs3.ScreenLockActivity;
import app.talk.handlers.EditorActionDoneListener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gallario.dailycafe.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.google.api.services.youtube.model.SearchResult;

import java.util.ArrayList;

public class SearchActivityBase extends ScreenLockActivity {
  public static final int DEFAULT_CODE = 0;
  public final NetHttpTransport transPort;
  public final GsonFactory jsonFactory;
  /**
   * Raw list; onBindViewHolder casts each element to SearchResult, so only SearchResult objects
   * may be added.
   */
  public final ArrayList items;
  public String nextCursor;
  public RecyclerView recyclerView;
  public View btnSearch;
  public EditText editTextKwd;
  public SearchResultAdapter adapter;
  public LinearLayoutManager layoutManager;

  public SearchActivityBase() {
    super();
    this.transPort = new NetHttpTransport();
    GsonFactory factory = GsonFactory.getDefaultInstance();
    Intrinsics.checkNotNullExpressionValue(factory, "getDefaultInstance(...)");
    this.jsonFactory = factory;
    this.items = new ArrayList<>();
    // An empty cursor stands for the first page; YoutubeSearchActivity.startSearch resets it to
    // this same value.
    this.nextCursor = "";
  }

  public void init() {
    // The keyword starts empty, so the button starts disabled; the text watcher added in
    // setupListeners enables it later.
    this.getBtnSearch().setEnabled(false);
    this.adapter = new SearchResultAdapter();
    // The layout manager is kept in a field as well as being set on the list.
    LinearLayoutManager layoutManager1 = this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    RecyclerView recyclerView = this.recyclerView;
    // Both null checks throw with the name "recyclerView" when the subclass has not assigned the
    // list before calling init.
    if (recyclerView != null) {
      recyclerView.setLayoutManager(layoutManager1);
      RecyclerView impl = this.recyclerView;
      if (impl != null) {
        impl.setAdapter(this.getAdapter());
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        throw null;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
      throw null;
    }
  }

  /**
   * These getters return the field or throw an uninitialized-property exception naming it, so
   * callers never see null.
   */
  public final SearchResultAdapter getAdapter() {
    SearchResultAdapter adapter2 = this.adapter;
    if (adapter2 != null) {
      return adapter2;
    }
    Intrinsics.throwUninitializedPropertyAccessException("adapter");
    throw null;
  }

  public final View getBtnSearch() {
    View btnSearch2 = this.btnSearch;
    if (btnSearch2 != null) {
      return btnSearch2;
    }
    Intrinsics.throwUninitializedPropertyAccessException("btnSearch");
    throw null;
  }

  public final EditText getEditTextKwd() {
    EditText editTextKwd2 = this.editTextKwd;
    if (editTextKwd2 != null) {
      return editTextKwd2;
    }
    Intrinsics.throwUninitializedPropertyAccessException("editTextKwd");
    throw null;
  }

  public void setupListeners() {
    this.getEditTextKwd().addTextChangedListener(new TextWatcher() {
      @Override
      public final void afterTextChanged(Editable s) {
      }

      @Override
      public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public final void onTextChanged(CharSequence s, int start, int before, int count) {
        View btnSearch = SearchActivityBase.this.getBtnSearch();
        Editable text = SearchActivityBase.this.getEditTextKwd().getText();
        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
        boolean v4 = true;
        // Trimming means whitespace alone does not count: "  " trims to length 0 and keeps the
        // button disabled, while " cat " trims to "cat" and enables it.
        btnSearch.setEnabled((StringsKt.trim(text).length() > 0 ? v4 : false));
      }
    });
    this.getEditTextKwd().setOnEditorActionListener(new EditorActionDoneListener(this, 1));
    this.getBtnSearch().setOnClickListener(new ActivityClickDispatcher(this, 7));
  }

  /**
   * Does nothing here; YoutubeSearchActivity overrides it to restart the search.
   */
  public void onRefresh() {
  }

  /**
   * Reads the enclosing activity's items list directly, so changes to that list appear only after
   * notifyDataSetChanged is called.
   */
  public final class SearchResultAdapter extends RecyclerView.Adapter {
    @Override
    public final int getItemCount() {
      return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder helper, int position) {
      ResultViewHolder holder = (ResultViewHolder) helper;
      Intrinsics.checkNotNullParameter(holder, "holder");
      SearchResult item = (SearchResult) items.get(position);
      // Glide loads the snippet's default-size thumbnail URL into the row image, tied to this
      // activity.
      Glide.with(SearchActivityBase.this).load(item.getSnippet().getThumbnails().getDefault().getUrl()).into(holder.thumbnail);
      holder.titleView.setText(item.getSnippet().getTitle());
      View itemView = holder.itemView;
      SearchActivityBase activity = SearchActivityBase.this;
      // The row and its thumbnail each get their own click listener holding this row's item, so
      // the two can react differently.
      itemView.setOnClickListener(new com.igaworks.adpopcorn.renewal.layout.custom.ActionClickListener(activity, item, 9));
      View thumbnailView = holder.thumbnail;
      SearchActivityBase activity1 = SearchActivityBase.this;
      thumbnailView.setOnClickListener(new com.eltetec.offerwall.core.ClickDispatcher(activity1, item, 8));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // attachToRoot is false because the RecyclerView attaches the row itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_youtube_search_item, parent, false);
      // thumbnail holds the ID of the view being checked, so the exception below names the first
      // missing view: if only R.id.title is absent, the message names title.
      int thumbnail = R.id.check;
      ImageView itemList = (ImageView)ViewBindings.findChildViewById(view, R.id.check);
      if (itemList != null) {
        thumbnail = R.id.img;
        ImageView serviceCall = (ImageView)ViewBindings.findChildViewById(view, R.id.img);
        if (serviceCall != null) {
          thumbnail = R.id.title;
          TextView socketException = (TextView)ViewBindings.findChildViewById(view, R.id.title);
          if (socketException != null) {
            // The inflated root must be a ConstraintLayout, because it is cast when the binding is
            // built.
            ResultViewHolder resultHolder = new ResultViewHolder(new ItemCardBinding((ConstraintLayout)view, itemList, serviceCall, socketException));
            return resultHolder;
          }
        }
      }
      throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(thumbnail));
    }

    /**
     * Keeps only the thumbnail image and the title; the check view is verified non-null but not
     * stored.
     */
    public final class ResultViewHolder extends RecyclerView.ViewHolder {
      public final ImageView thumbnail;
      public final TextView titleView;

      public ResultViewHolder(ItemCardBinding binding) {
        super(binding.getLayout());
        Intrinsics.checkNotNullExpressionValue((ImageView)binding.tag, "check");
        ImageView img = (ImageView)binding.som;
        Intrinsics.checkNotNullExpressionValue(img, "img");
        this.thumbnail = img;
        TextView isTour = binding.key;
        Intrinsics.checkNotNullExpressionValue(isTour, "title");
        this.titleView = isTour;
      }
    }
  }
}
