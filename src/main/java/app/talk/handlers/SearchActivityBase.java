/*
 * Base activity for store search with a debounced autocomplete list. A subclass assigns
 * searchButton, keywordInput and autoRecyclerView, then calls setupAutoCompleteList and
 * bindKeywordListeners; the getters throw while any of those views is unset. Each edit reschedules
 * message 1 on SearchMessageHandler. When that message fires, it sends the trimmed keyword to
 * searchBrandStoreAutocomplete. TalkSearchResponseCallback refills results and refreshes
 * autoAdapter, and AutoCompleteAdapter renders results. returnSelectedStore hands a chosen store
 * back to the caller.
 */
package app.talk.handlers;

import androidx.viewbinding.ViewBindings;
import app.databinding.ItemCardBinding;
import app.findpassword.ActivityClickDispatcher;
import app.tabs3.ScreenLockActivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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

import com.gallario.dailycafe.R;
import com.gallario.dailycafe.model.BrandStoreModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

/**
 * 스토어 검색에 대한 기본 기능을 정의하는 클래스입니다.
 */
public class SearchActivityBase extends ScreenLockActivity {
    public static final int DEFAULT_SEARCH_TYPE = 0;

    // 검색 버튼을 나타냅니다.
    public View searchButton;
    // 검색 키워드 입력 필드를 나타냅니다.
    public EditText keywordInput;
    // 자동 완성 목록을 표시하는 리사이클러 뷰와 관련된 멤버 변수들입니다.
    public RecyclerView autoRecyclerView;
    /**
     * Set by setupAutoCompleteList. The 1 passed there means a vertical list.
     */
    public RecyclerView.LayoutManager autoLayoutManager;
    /**
     * Also read by TalkSearchResponseCallback, which throws if this is still null.
     * setupAutoCompleteList must therefore run before the first autocomplete reply arrives.
     */
    public AutoCompleteAdapter autoAdapter;
    /**
     * Shared state: TalkSearchResponseCallback clears and refills this list, and
     * AutoCompleteAdapter reads it by position.
     */
    public final ArrayList<BrandStoreModel> results = new ArrayList<>();
    /**
     * Created together with the activity, so delayed messages can be posted as soon as the
     * listeners are bound.
     */
    public final SearchActivityBase.SearchMessageHandler handler = new SearchActivityBase.SearchMessageHandler(this);

    /**
     * Builds the adapter and layout manager, then attaches them to autoRecyclerView.
     * autoRecyclerView must already be assigned.
     */
    public final void setupAutoCompleteList() {
        this.autoAdapter = new AutoCompleteAdapter();
        this.autoLayoutManager = new LinearLayoutManager(this, 1, false);
        RecyclerView recyclerView = this.getAutoRecyclerView();
        RecyclerView.LayoutManager layoutManager = this.autoLayoutManager;
        if (layoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutManagerAuto");
            throw null;
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView = this.getAutoRecyclerView();
        AutoCompleteAdapter adapter = this.autoAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterAuto");
            throw null;
        }

        recyclerView.setAdapter(adapter);
    }

    /**
     * Each of these getters throws Kotlin's uninitialized-property exception, under the name
     * shown, while its view field is still null.
     */
    public final View getSearchButton() {
        View button = this.searchButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnSearch");
            throw null;
        }

        return button;
    }

    public final EditText getKeywordInput() {
        EditText input = this.keywordInput;
        if (input == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextKwd");
            throw null;
        }

        return input;
    }

    public final RecyclerView getAutoRecyclerView() {
        RecyclerView recyclerView = this.autoRecyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAuto");
            throw null;
        }

        return recyclerView;
    }

    /**
     * Watches the keyword field to drive the debounce, sends the IME done action to onSearchDone
     * through EditorActionDoneListener kind 0, and wires the search button.
     */
    public void bindKeywordListeners() {
        this.getKeywordInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable text = SearchActivityBase.this.getKeywordInput().getText();
                Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                // Whitespace-only input counts as empty, so typing "   " disables the button and
                // hides the list.
                if (kotlin.text.StringsKt.trim(text).length() > 0) {
                    SearchActivityBase.this.getSearchButton().setEnabled(true);
                    SearchActivityBase.this.getAutoRecyclerView().setVisibility(View.VISIBLE);
                    // 입력이 잠시 멈춘 뒤에 자동 완성 검색을 요청합니다.
                    SearchActivityBase.this.handler.removeMessages(1);
                    // Each keystroke cancels the pending message and posts a new one. Typing three
                    // letters 100 ms apart therefore sends a single request, 250 ms after the last
                    // letter.
                    SearchActivityBase.this.handler.sendEmptyMessageDelayed(1, 250L);
                } else {
                    SearchActivityBase.this.getSearchButton().setEnabled(false);
                    SearchActivityBase.this.getAutoRecyclerView().setVisibility(View.GONE);
                    // Cancelling here keeps a request queued before the field was cleared from
                    // firing.
                    SearchActivityBase.this.handler.removeMessages(1);
                }

            }
        });
        this.getKeywordInput().setOnEditorActionListener(new EditorActionDoneListener(this, 0));
        this.getSearchButton().setOnClickListener(new ActivityClickDispatcher(this, 4));
    }

    /**
     * Empty hook for the done action on the keyboard; subclasses supply the actual search.
     */
    public void onSearchDone() {
    }

    /**
     * Returns the chosen store under "store_data" with RESULT_OK and closes the activity. The
     * caller reads it from the result intent.
     */
    public final void returnSelectedStore(BrandStoreModel model) {
        Intent intent = new Intent();
        intent.putExtra("store_data", model);
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    /**
     * 자동완성 어댑터를 정의하는 클래스입니다.
     */
    public final class AutoCompleteAdapter extends RecyclerView.Adapter {

        /**
         * Looks up brand, img and name in that order. The first one missing throws a
         * NullPointerException naming the resource.
         */
        @Override
        public AutoCompleteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_search_near_by_brand_store_auto_complete_item, parent, false);

            View child = ViewBindings.findChildViewById(view, R.id.brand);
            if (child != null) {
                TextView brand = (TextView) child;
                child = ViewBindings.findChildViewById(view, R.id.img);
                if (child != null) {
                    ImageView image = (ImageView) child;
                    child = ViewBindings.findChildViewById(view, R.id.name);
                    if (child != null) {
                        TextView name = (TextView) child;
                        ItemCardBinding binding = new ItemCardBinding((ConstraintLayout) view, brand, image, name);
                        return new AutoCompleteViewHolder(binding);
                    }

                    int id = R.id.name;
                    String missingId = view.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }

                int id = R.id.img;
                String missingId = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }

            int id = R.id.brand;
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            AutoCompleteViewHolder viewHolder = (AutoCompleteViewHolder) holder;
            BrandStoreModel model = SearchActivityBase.this.results.get(position);
            // Title rule: brandNo null shows the store title. brandNo set with a non-empty storeNo
            // also shows the store title. brandNo set with a null or empty storeNo shows the brand
            // title.
            if (model.getBrandNo() != null) {
                String storeNo = model.getStoreNo();
                boolean storeNoEmpty;
                if (storeNo != null && storeNo.length() != 0) {
                    storeNoEmpty = false;
                } else {
                    storeNoEmpty = true;
                }

                if (!storeNoEmpty) {
                    viewHolder.name.setText(model.getStoreTitle());
                } else {
                    viewHolder.name.setText(model.getBrandTitle());
                }
            } else {
                viewHolder.name.setText(model.getStoreTitle());
            }

            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(SearchActivityBase.this)
                    .load(model.getImage())
                    .placeholder(R.drawable.store))
                    .error(R.drawable.store))
                    .into(viewHolder.image);
            // 스토어 번호가 있는 항목은 브랜드 표시를 숨깁니다.
            TextView brand = viewHolder.brand;
            // 8 is View.GONE and 0 is View.VISIBLE. Only null counts as "no store number" here, so
            // an empty storeNo still hides the brand label while the title logic above shows the
            // brand title.
            int visibility;
            if (model.getStoreNo() != null) {
                visibility = 8;
            } else {
                visibility = 0;
            }

            brand.setVisibility(visibility);
            // A new click listener is set on every bind, so a recycled row always refers to the
            // model it currently shows.
            viewHolder.itemView.setOnClickListener(
                    new com.igaworks.adpopcorn.renewal.layout.custom.ActionClickListener(SearchActivityBase.this, model, 7));
        }

        @Override
        public int getItemCount() {
            // Follows results directly, so the count changes only when the response callback
            // refills the list and notifies the adapter.
            return SearchActivityBase.this.results.size();
        }

        /**
         * 자동완성 항목의 뷰 홀더를 정의하는 클래스입니다.
         *
         * @param parent 자동완성 항목의 바인딩
         */
        public final class AutoCompleteViewHolder extends RecyclerView.ViewHolder {

            public final ImageView image;
            public final TextView name;
            public final TextView brand;

            /**
             * The binding's tag, som and key fields are taken as the image, name and brand views,
             * matching the order in which onCreateViewHolder passes them.
             */
            public AutoCompleteViewHolder(ItemCardBinding parent) {
                super(parent.getRoot());
                ImageView imageView = (ImageView) parent.tag;
                Intrinsics.checkNotNullExpressionValue(imageView, "img");
                this.image = imageView;
                TextView textView = (TextView) parent.som;
                Intrinsics.checkNotNullExpressionValue(textView, "name");
                this.name = textView;
                textView = parent.key;
                Intrinsics.checkNotNullExpressionValue(textView, "brand");
                this.brand = textView;
            }
        }
    }

    /**
     * 검색 핸들러를 정의하는 클래스입니다.
     *
     * @param act 핸들러 클래스가 사용될 액티비티
     */
    public static final class SearchMessageHandler extends Handler {

        /**
         * Held weakly so a message queued for up to 250 ms does not keep a finished activity
         * reachable. If the activity has been collected, the message is dropped.
         */
        public final WeakReference<SearchActivityBase> activityRef;

        public SearchMessageHandler(SearchActivityBase act) {
            // Bound to the main looper, so handleMessage runs on the UI thread where the EditText
            // may be read.
            super(Looper.getMainLooper());
            Intrinsics.checkNotNullParameter(act, "act");
            this.activityRef = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            SearchActivityBase activity = this.activityRef.get();
            if (activity != null) {
                if (msg.what == 1) {
                    Editable text = activity.getKeywordInput().getText();
                    Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                    // The text is checked again when the message fires, because it may have been
                    // cleared since the message was posted.
                    if (kotlin.text.StringsKt.trim(text).length() > 0) {
                        Map<String, Object> data = new LinkedHashMap<>();
                        text = activity.getKeywordInput().getText();
                        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                        // The trimmed text is sent as "keyword", so leading and trailing spaces
                        // never reach the request.
                        data.put("keyword", kotlin.text.StringsKt.trim(text));
                        activity.enqueueCallQueued(activity.getApiStoreTalkService().searchBrandStoreAutocomplete(data), new TalkSearchResponseCallback(activity), false);
                    }
                }
            }

        }
    }
}
