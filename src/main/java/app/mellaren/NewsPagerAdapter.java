/*
 * Shows the news list three items to a page in a pager that wraps around without end. getItemCount
 * reports Integer.MAX_VALUE, and onBindViewHolder maps any adapter position back onto a real page
 * with a modulo over the page count. onCreateViewHolder inflates news_pager_item, binds its three
 * slots into a PageContainerBinding, and keeps that binding in a NewsPagerViewHolder.
 * onBindViewHolder then fills each slot through MellarenUtil.bindItem from the shared items list.
 */
package app.mellaren;

import androidx.viewbinding.ViewBindings;
import app.benefit.NewsData;
import app.databinding.ChattingActionChoiceBinding;
import app.databinding.PageContainerBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gallario.dailycafe.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * 뉴스 페이지 어댑터 클래스
 * 
 * @param context 컨텍스트
 * @param items 뉴스 데이터 목록
 */
public final class NewsPagerAdapter extends RecyclerView.Adapter {

    /**
     * Passed to MellarenUtil.bindItem for every slot that is filled.
     */
    public final Context context;
    /**
     * Held by reference and read again on every bind, so changes to this list show up the next
     * time a page is bound.
     */
    public final ArrayList<NewsData> items;

    @Override
    /**
     * 뷰 홀더에 데이터를 바인딩합니다.
     * 
     * @param holder 뷰 홀더
     * @param position 위치
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The page count is (size - 1) / 3 + 1, which is size divided by 3 rounded up. With 7
        // items there are 3 pages, so position 5 gives 5 % 3 = 2 and pos = 6. Item 6 goes into
        // contentA, and the bounds checks skip contentB and contentC. With an empty list the count
        // is 1 and pos is 0, so every check fails and nothing is bound.
        NewsPagerViewHolder viewHolder = (NewsPagerViewHolder) holder;
        // 한 페이지에 세 개씩 보여 주며 페이지가 끝없이 반복됩니다.
        int pos = (position % ((this.items.size() - 1) / 3 + 1)) * 3;
        // Each slot is bounds-checked on its own because the last page can hold only one or two
        // items.
        if (pos < this.items.size()) {
            MellarenUtil.INSTANCE.bindItem(this.context, this.items, pos, (ChattingActionChoiceBinding) viewHolder.binding.contentA);
        }

        ++pos;
        if (pos < this.items.size()) {
            MellarenUtil.INSTANCE.bindItem(this.context, this.items, pos, (ChattingActionChoiceBinding) viewHolder.binding.contentB);
        }

        ++pos;
        if (pos < this.items.size()) {
            MellarenUtil.INSTANCE.bindItem(this.context, this.items, pos, (ChattingActionChoiceBinding) viewHolder.binding.contentC);
        }
    }

    @Override
    /**
     * 뷰 홀더를 생성합니다.
     * 
     * @param parent 부모 뷰 그룹
     * @param viewType 뷰 타입
     * @return 생성된 뷰 홀더
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_pager_item, parent, false);

        // The slots are looked up in order news_1, news_2, news_3. The first one missing throws a
        // NullPointerException that names its resource, so the layout must keep all three ids.
        View child = ViewBindings.findChildViewById(view, R.id.news_1);
        if (child != null) {
            ChattingActionChoiceBinding contentA = ChattingActionChoiceBinding.bind(child);
            child = ViewBindings.findChildViewById(view, R.id.news_2);
            if (child != null) {
                ChattingActionChoiceBinding contentB = ChattingActionChoiceBinding.bind(child);
                child = ViewBindings.findChildViewById(view, R.id.news_3);
                if (child != null) {
                    ChattingActionChoiceBinding contentC = ChattingActionChoiceBinding.bind(child);
                    // The layout root must be a LinearLayoutCompat, or this cast fails.
                    PageContainerBinding binding = new PageContainerBinding((LinearLayoutCompat) view, contentA, contentB, contentC);
                    return new NewsPagerViewHolder(binding);
                }

                int id = R.id.news_3;
                String missingId = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }

            int id = R.id.news_2;
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int id = R.id.news_1;
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * 아이템 개수를 반환합니다.
     * 
     * @return 아이템 개수
     */
    @Override
    public int getItemCount() {
        // Together with the modulo in onBindViewHolder, this huge count keeps scrolling from
        // reaching an end.
        return Integer.MAX_VALUE;
    }

    /**
     * Only context is null-checked here.
     */
    public NewsPagerAdapter(Context context, ArrayList<NewsData> items) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.items = items;
    }

    /**
     * 뉴스 페이지 뷰 홀더 클래스
     * 
     * @param binding 바인딩
     */
    public final class NewsPagerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the three slot bindings, so binding a page does not search the view tree again.
         */
        public final PageContainerBinding binding;

        public NewsPagerViewHolder(PageContainerBinding binding) {
            // The inflated root becomes this holder's itemView.
            super((LinearLayoutCompat) binding.root);
            this.binding = binding;
        }
    }
}
