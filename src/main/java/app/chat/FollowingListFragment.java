/*
 * Shows a searchable, paged list of followed members, each with a matching name from the device
 * contacts where one is known. onCreateView binds the views, and onViewCreated wires the adapter,
 * the load-more listener, the search action and the contacts permission request. loadFollowingList
 * posts the member number, the trimmed keyword and the current page. Its callback either replaces
 * the shared items list (page 1) or appends to it, then updates the count text, page and
 * hasNextPage. refresh bumps searchGeneration so that late responses from an earlier search are
 * ignored. ContactListCallback fills contactNames, which onBindViewHolder reads for each row.
 */
package app.chat;

import app.network.ApiCallback;
import app.callback.ResultDispatcher;
import app.contacts.BorderTransformation;
import app.databinding.FollowingItemBinding;
import app.databinding.FragmentFollowingListBinding;
import app.listeners2.PagerClickListener;
import app.tabs3.BaseFragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.gallario.dailycafe.R;
import com.gallario.dailycafe.model.FollowingModel;
import com.gallario.dailycafe.model.ResponsePagingModel;
import com.gallario.dailycafe.widget.RefreshRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class FollowingListFragment extends BaseFragment {
  public FragmentFollowingListBinding binding;
  public LinearLayoutManager layoutManager;
  public FollowingAdapter adapter;
  /**
   * Backing list of FollowingAdapter. Each change made to it in loadFollowingList is followed by a
   * matching adapter notification.
   */
  public final ArrayList<FollowingModel> items = new ArrayList<>();

  /**
   * Page sent with the next request. refresh resets it to 1, and each response overwrites it with
   * the page the server returns.
   */
  public int page = 1;
  /**
   * Checked by RefreshListener2 before it asks for another page.
   */
  public boolean hasNextPage;
  /**
   * Copied into each request's callback. Example: a request starts at generation 0, then refresh
   * raises it to 1, so the old response sees 0 != 1 and is dropped.
   */
  private int searchGeneration;

  // phone number -> name from the device contacts
  public final LinkedHashMap<String, String> contactNames = new LinkedHashMap<>();
  /**
   * -1 means no row is checked; onBindViewHolder selects the check view only for the row whose
   * position equals this.
   */
  public int selectedPosition = -1;
  public final ActivityResultLauncher<String> permissionLauncher;
  public static final int ZERO_FLAG = 0;

  /**
   * The launcher is registered in the constructor because AndroidX requires
   * registerForActivityResult to run before the fragment is created.
   */
  public FollowingListFragment() {
    ActivityResultLauncher<String> launcher = this.registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new ResultDispatcher(this, 10)
    );
    permissionLauncher = launcher;
  }

  @Override
  public final View onCreateView(
          LayoutInflater inflater,
          ViewGroup container,
          Bundle savedInstanceState
  ) {
    // Inflated without attaching; the fragment framework adds the returned view to the container
    // itself.
    View view = inflater.inflate(
            R.layout.fragment_following_list,
            container,
            false
    );

    // look up each child view; the first missing one is reported by its id
    int id = R.id.btnSearch;
    ImageButton btnSearch = ViewBindings.findChildViewById(view, R.id.btnSearch);
    if (btnSearch != null) {
      id = com.tnkfactory.ad.R.id.divider;
      View divider = ViewBindings.findChildViewById(view, com.tnkfactory.ad.R.id.divider);
      if (divider != null) {
        id = R.id.editTextKwd;
        EditText editTextKwd = ViewBindings.findChildViewById(view, R.id.editTextKwd);
        if (editTextKwd != null) {
          id = R.id.layoutSearch;
          ConstraintLayout layoutSearch = ViewBindings.findChildViewById(view, R.id.layoutSearch);
          if (layoutSearch != null) {
            id = R.id.recyclerView;
            RefreshRecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (recyclerView != null) {
              id = R.id.txtCount;
              TextView txtCount = ViewBindings.findChildViewById(view, R.id.txtCount);
              if (txtCount != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                this.binding = new FragmentFollowingListBinding(
                        root,
                        btnSearch,
                        divider,
                        editTextKwd,
                        recyclerView,
                        txtCount
                );
                this.rootView = root;
                return root;
              }
            }
          }
        }
      }
    }
    // Reached only when one of the lookups returned null.
    throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
  }

  /**
   * Requests one page of followings for the current keyword and page, then merges the result into
   * items. The page-1 check happens in the callback, so callers set page first, as refresh does.
   */
  public final void loadFollowingList() {
    Map<String, Object> body = new LinkedHashMap<>();
    body.put("memberNo", this.getApp().getAccountHelper().getMemberNo());
    Editable keyword = this.binding.editTextKwd.getText();
    // Surrounding whitespace is removed from the keyword, so "  abc " is sent as "abc".
    body.put("keyword", kotlin.text.StringsKt.trim(keyword));
    body.put("nativeYn", "y");
    body.put("page", this.page);
    Call call = this.getApiExtraService().listFollowings(body);
    Context context = this.requireContext();
    final int generation = this.searchGeneration;
    this.enqueueCall(call, new ApiCallback(context) {
      @Override
      public void onSuccess(Call call, Response response, Object value) {
        if (generation != FollowingListFragment.this.searchGeneration) {
          return;
        }
        ResponsePagingModel responsePaging = (ResponsePagingModel) value;
        // Size taken before any clear or add, so the inserted range below starts at the old end.
        int oldItemCount = FollowingListFragment.this.items.size();
        // Decided from the page that was requested, before the response overwrites page.
        boolean reloaded = FollowingListFragment.this.page == 1;
        if (reloaded) {
          FollowingListFragment.this.items.clear();
        }

        // With a null body on page 1 the list is still emptied and redrawn, while the count text
        // and hasNextPage keep their old values.
        if (responsePaging != null) {
          TextView textView = FollowingListFragment.this.binding.txtCount;
          String format = FollowingListFragment.this.getString(R.string.format_user_count);
          Object[] args = {Long.valueOf(responsePaging.getTotalCnt())};
          String countText = String.format(format, Arrays.copyOf(args, args.length));
          textView.setText(countText);
          String lastvalue = responsePaging.getLastvalue();
          // more pages remain only while the server returns a cursor and a non-zero page
          FollowingListFragment.this.hasNextPage = !(lastvalue == null || lastvalue.length() == 0) && responsePaging.getPage() != 0;
          FollowingListFragment.this.page = responsePaging.getPage();
          List<FollowingModel> list = (List<FollowingModel>) responsePaging.getData();
          if (list != null) {
            FollowingListFragment.this.items.addAll(list);
          }
        }

        if (reloaded) {
          // a first page replaces every row, not only the appended ones
          FollowingListFragment.this.adapter.notifyDataSetChanged();
        } else if (FollowingListFragment.this.items.size() > oldItemCount) {
          FollowingListFragment.this.adapter.notifyItemRangeInserted(oldItemCount, FollowingListFragment.this.items.size() - oldItemCount);
        } else if (FollowingListFragment.this.items.size() < oldItemCount) {
          FollowingListFragment.this.adapter.notifyDataSetChanged();
        }
      }
    }, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The adapter and layout manager are created here before any request can return, because
    // responses notify the adapter.
    this.adapter = new FollowingListFragment.FollowingAdapter();
    this.layoutManager = new LinearLayoutManager(this.getContext());
    this.binding.recyclerView.setLayoutManager(this.layoutManager);
    this.binding.recyclerView.setAdapter(this.adapter);
    // Load-more events go to RefreshListener2, which pages forward only while hasNextPage is true.
    this.binding.recyclerView.setOnRefreshListener(new RefreshListener2(this));
    this.binding.btnSearch.setOnClickListener(new com.google.android.material.datepicker.SearchOrCloseClickListener(this, 20));
    this.binding.editTextKwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is EditorInfo.IME_ACTION_SEARCH. Returning true consumes the action, and the search
        // restarts from page 1.
        if (actionId == 3) {
          FollowingListFragment.this.refresh();
          return true;
        } else {
          return false;
        }
      }
    });
    // Asked each time the view is created. The answer goes to the ResultDispatcher registered in
    // the constructor.
    this.permissionLauncher.launch("android.permission.READ_CONTACTS");
  }

  public final void refresh() {
    // The generation is raised before the load so the new request captures the new value and
    // earlier responses are discarded.
    this.searchGeneration++;
    this.page = 1;
    this.loadFollowingList();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropped with the view. binding must not be used again until onCreateView runs.
    this.binding = null;
  }

  /**
   * Covers the screen with the shared loading lock while the contacts are read. It needs an
   * attached fragment, because requireContext throws otherwise.
   */
  public static final class ContactPermissionAction implements Function0<Unit> {
    public final FollowingListFragment fragment;

    public ContactPermissionAction(FollowingListFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
      // The context is cast to Activity, so the fragment must be hosted directly by an Activity.
      Context context = this.fragment.requireContext();
      this.fragment.getLockManager().bind((android.app.Activity) context);
      return Unit.INSTANCE;
    }
  }

  /**
   * Lifts the loading lock once the contacts are read.
   */
  public static final class ContactAccessAction implements Function0<Unit> {
    public final FollowingListFragment fragment;

    public ContactAccessAction(FollowingListFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
      this.fragment.getLockManager().reset();
      return Unit.INSTANCE;
    }
  }

  /**
   * Receives contacts as maps with "phone" and "name" keys, stores them in contactNames, and
   * reloads the list so rows can show the names. The WebView and string arguments are not read.
   */
  public static final class ContactListCallback implements Function3<WebView, String, List<Map<String, Object>>, Unit> {
    public final FollowingListFragment fragment;

    public ContactListCallback(FollowingListFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public Unit invoke(WebView webView, String value, List<Map<String, Object>> contactList) {
      ArrayList<String> phoneNumbers = new ArrayList<>();
      for (Map<String, Object> contact : contactList) {
        // A contact without a phone or name throws here, which skips the rest of the list and the
        // refresh.
        String phone = (String) Objects.requireNonNull(contact.get("phone"));
        String name = (String) Objects.requireNonNull(contact.get("name"));
        // phoneNumbers tracks only this call. Example: ("1", "A") then ("1", "") keeps "A", while
        // ("1", "B") replaces it. A number stored by an earlier call is overwritten even with an
        // empty name.
        if (!phoneNumbers.contains(phone)) {
          phoneNumbers.add(phone);
        } else if (name.length() == 0) {
          // a repeated number only replaces the name when it has one
          continue;
        }
        this.fragment.contactNames.put(phone, name);
      }
      // Reloads from page 1 so the rows are bound again with the new names.
      this.fragment.refresh();
      return Unit.INSTANCE;
    }
  }

  /**
   * Reads the fragment's items and contactNames directly, so it is only valid while that fragment
   * is alive.
   */
  public final class FollowingAdapter extends RecyclerView.Adapter {
    @Override
    public int getItemCount() {
      return FollowingListFragment.this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
      FollowingListFragment.FollowingAdapter.FollowingViewHolder holder = (FollowingListFragment.FollowingAdapter.FollowingViewHolder) _holder;
      FollowingModel item = FollowingListFragment.this.items.get(position);
      String thumb = item.getThumbnailUrl();
      // A null or empty URL shows the local drawable without starting an image load.
      if (thumb == null || thumb.length() == 0) {
        holder.thumbnailView.setImageResource(R.drawable.group_4);
      } else {
        Context context = FollowingListFragment.this.getContext();
        // The same drawable is used as placeholder and error image, so a failed load looks the
        // same as a member with no thumbnail.
        com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(context).load(item.getThumbnailUrl()).placeholder(R.drawable.group_4).error(R.drawable.group_4).centerCrop();
        Context resourceContext = FollowingListFragment.this.getContext();
        // getDimensionPixelOffset truncates the dimension to whole pixels.
        int borderSize = resourceContext.getResources().getDimensionPixelOffset(R.dimen.chatProfileBorderSize);
        int borderColor = Color.parseColor("#0c000000");
        ((com.bumptech.glide.RequestBuilder) request.transform(new BorderTransformation(borderSize, borderColor))).into(holder.thumbnailView);
      }

      holder.nicknameView.setText(item.getNickname());
      holder.greetingView.setText(item.getGreeting());
      CharSequence contactName = FollowingListFragment.this.contactNames.get(item.getPhoneNo());
      // A member whose phone number has no stored name, or only an empty one, gets no contact line
      // at all.
      if (contactName == null || contactName.length() == 0) {
        holder.contactView.setVisibility(View.GONE);
      } else {
        holder.contactView.setVisibility(View.VISIBLE);
        // Example: name "A" and phone "123" show "A, 123".
        holder.contactView.setText(FollowingListFragment.this.contactNames.get(item.getPhoneNo()) + ", " + item.getPhoneNo());
      }

      // Selection depends only on position, so rows change their check state only when the adapter
      // is notified and they are bound again.
      holder.checkView.setSelected(FollowingListFragment.this.selectedPosition == position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = FollowingListFragment.this.getLayoutInflater().inflate(
              R.layout.fragment_following_list_item,
              parent,
              false
      );

      // Uses the same missing-view reporting as onCreateView: id names the first child that is
      // missing.
      int id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(view, R.id.check);
      if (check != null) {
        id = R.id.contact;
        TextView contact = ViewBindings.findChildViewById(view, R.id.contact);
        if (contact != null) {
          id = R.id.greeting;
          TextView greeting = ViewBindings.findChildViewById(view, R.id.greeting);
          if (greeting != null) {
            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(view, R.id.img);
            if (img != null) {
              id = R.id.nickname;
              TextView nickname = ViewBindings.findChildViewById(view, R.id.nickname);
              if (nickname != null) {
                FollowingItemBinding binding = new FollowingItemBinding(
                        (ConstraintLayout) view,
                        check,
                        contact,
                        greeting,
                        img,
                        nickname
                );
                return new FollowingListFragment.FollowingAdapter.FollowingViewHolder(binding);
              }
            }
          }
        }
      }
      throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Keeps the row's views so binding does not look them up again. Its click listener is created
     * once per holder and receives the fragment, the holder and the adapter.
     */
    public final class FollowingViewHolder extends RecyclerView.ViewHolder {
      public final ImageView thumbnailView;
      public final TextView nicknameView;
      public final TextView greetingView;
      public final TextView contactView;
      public final ImageView checkView;

      public FollowingViewHolder(FollowingItemBinding binding) {
        super(binding.root);

        this.thumbnailView = binding.img;
        this.nicknameView = binding.nickname;
        this.greetingView = binding.greeting;
        this.contactView = binding.contact;
        this.checkView = binding.check;

        this.itemView.setOnClickListener(new PagerClickListener(FollowingListFragment.this, this, FollowingAdapter.this, 2));
      }
    }
  }
}
