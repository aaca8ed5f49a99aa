/*
 * Builds the benefit main screen from one server reply. onSuccess fills four sections in turn from
 * the same response model: menu buttons, a looping banner pager with a page counter and
 * auto-advance timer, a vertical alliance list and a horizontal shopping list. Each list is sorted
 * by sortNo, and its section is hidden when the list is empty. The click handlers for banners,
 * alliances and shopping items keep a reference to this response model. The banner pager shares
 * pageIndex and pointTimer on the activity with BannerPageListener.
 */
package app.benefit;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import kotlinx.coroutines.CoroutineScopeKt;
import app.databinding.InfoBaseBinding;
import app.databinding.MainFragmentBinding;
import app.listeners2.ActionClickListener2;
import app.listeners2.MultiActionClickListener;

import com.gallario.dailycafe.R;
import com.gallario.dailycafe.benefit.ui.BenefitMain2Activity;
import com.gallario.dailycafe.model.BenefitAlliance;
import com.gallario.dailycafe.model.BenefitBanner;
import com.gallario.dailycafe.model.BenefitInfoResModel;
import com.gallario.dailycafe.model.BenefitMenu;
import com.gallario.dailycafe.model.BenefitShopping;

import app.network.ApiCallback;
import benefit.ui.AllianceAdapter;
import benefit.ui.BannerAdapter;
import benefit.ui.ShoppingAdapter;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import retrofit2.Call;
import retrofit2.Response;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class BenefitInfoCallback extends ApiCallback {
    public final BenefitMain2Activity activity;

    public BenefitInfoCallback(BenefitMain2Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onError(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onError(call, response);
    }

    @Override
    public final void onSuccess(Call call, Response response, Object obj) {
        BenefitInfoResModel benefitInfoResModel = (BenefitInfoResModel) obj;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onSuccess(call, response, benefitInfoResModel);
        if (benefitInfoResModel != null) {
            BenefitMain2Activity activity = this.activity;
            ArrayList<BenefitMenu> menuList = benefitInfoResModel.getMenuList();
            // Lists of zero or one item are left unsorted. Kotlin's sortWith is stable, so menus
            // with equal sortNo keep the server's order.
            if (menuList.size() > 1) {
                CollectionsKt.sortWith(menuList, new MenuSortComparator());
            }
            if (menuList.size() > 0) {
                // binding is a late-initialized activity property, and each read here throws if it
                // is unset. This reply must therefore arrive only after the activity has inflated
                // its layout.
                MainFragmentBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.btnLayout.setVisibility(View.VISIBLE);
            } else {
                MainFragmentBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.btnLayout.setVisibility(View.GONE);
            }
            // menuLayout is needed only beyond three menus, because the first three go to
            // btnLayout. With 5 menus, indices 0 to 2 land in btnLayout and 3 to 4 in menuLayout.
            if (menuList.size() > 3) {
                MainFragmentBinding binding3 = activity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding3.menuLayout.setVisibility(View.VISIBLE);
            } else {
                MainFragmentBinding binding4 = activity.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding4.menuLayout.setVisibility(View.GONE);
            }
            int i = 0;
            for (Object obj2 : menuList) {
                int i2 = i + 1;
                ViewGroup viewGroup = null;
                // The index is checked the way Kotlin's indexed loops do it. It can only turn
                // negative after int overflow.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                BenefitMenu benefitMenu = (BenefitMenu) obj2;
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                // Each menu gets its own view, inflated without a parent so it can be added to
                // whichever container the index selects below.
                InfoBaseBinding inflate = (InfoBaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.offerwall_layout_2, null, false, null);
                Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                inflate.setSubtitle(benefitMenu.getMainText());
                inflate.setTitle(benefitMenu.getSubText());
                // The icon is filled in by a coroutine on the main dispatcher. The view is added
                // at once and completed later.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> OfferwallIconCoroutineKt.OfferwallIconCoroutine(inflate, activity, benefitMenu, continuation));
                inflate.getRoot().setOnClickListener(new ActionClickListener2(benefitMenu, activity, 3));
                // The index alone picks the container, matching the visibility rule above: indices
                // 0, 1 and 2 go to btnLayout, and every later one goes to menuLayout.
                if (i < 3) {
                    MainFragmentBinding binding5 = activity.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    viewGroup = binding5.btnLayout;
                } else {
                    MainFragmentBinding binding6 = activity.binding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    viewGroup = binding6.menuLayout;
                }
                viewGroup.addView(inflate.getRoot());
                i = i2;
            }
            MainFragmentBinding binding7 = activity.binding;
            if (binding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The title's click listener receives the whole sorted menu list, not a single entry.
            binding7.titleText.setOnClickListener(new MultiActionClickListener(activity, menuList, 1));
            ArrayList<BenefitBanner> bannerList = benefitInfoResModel.getBannerList();
            // Only banners whose exposeLocation is exactly "1" are kept. Sorting then runs on this
            // filtered copy, so the response's own banner list keeps its order.
            ArrayList<BenefitBanner> arrayList = new ArrayList<>();
            for (BenefitBanner banner : bannerList) {
                if (Intrinsics.areEqual(banner.getExposeLocation(), "1")) {
                    arrayList.add(banner);
                }
            }
            CollectionsKt.sortWith(arrayList, new BannerSortComparator());
            bannerList = arrayList;
            if (bannerList.size() > 0) {
                MainFragmentBinding binding8 = activity.binding;
                if (binding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding8.contentLayout.setVisibility(View.VISIBLE);
                // The "n/size" counter is shown only when there is more than one banner to count.
                if (bannerList.size() > 1) {
                    MainFragmentBinding binding9 = activity.binding;
                    if (binding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding9.confirmButton.setVisibility(View.VISIBLE);
                } else {
                    MainFragmentBinding binding10 = activity.binding;
                    if (binding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding10.confirmButton.setVisibility(View.GONE);
                }
                MainFragmentBinding binding11 = activity.binding;
                if (binding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ViewPager2 pager = binding11.pager;
                Intrinsics.checkNotNullExpressionValue(pager, "adminBannerPager");
                BenefitBannerClickHandler bannerClickHandler = new BenefitBannerClickHandler(activity, benefitInfoResModel);
                int size = bannerList.size();
                BannerAdapter adapter = new BannerAdapter(activity, bannerList, bannerClickHandler);
                pager.setAdapter(adapter);
                // start near the middle so the pager can be scrolled in both directions
                int i4 = 0;
                // The start page is the largest multiple of size not above 1073741823. For
                // example, 4 banners give 1073741823 - 3 = 1073741820, which is 0 modulo 4, so the
                // first banner shows and the pager can scroll far in both directions. With one
                // banner the pager stays at 0.
                if (size > 1) {
                    i4 = 1073741823 - (1073741823 % size);
                }
                pager.setCurrentItem(i4, false);
                MainFragmentBinding binding12 = activity.binding;
                if (binding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // pageIndex is read back from the pager after the jump, so it matches the position
                // the pager reports.
                activity.pageIndex = binding12.pager.getCurrentItem();
                MainFragmentBinding binding13 = activity.binding;
                if (binding13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView countText = binding13.confirmButton;
                // Because the start page is a multiple of the list size, the counter begins at
                // "1/size". A single banner shows "1/1".
                int i5 = activity.pageIndex % bannerList.size();
                StringBuilder sb = new StringBuilder();
                sb.append(i5 + 1);
                sb.append("/");
                sb.append(bannerList.size());
                countText.setText(sb.toString());
                MainFragmentBinding binding14 = activity.binding;
                if (binding14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The page listener is registered only after the adapter, start page and counter
                // have been set here. It receives bannerList, the filtered list the adapter also
                // shows, so its counter uses the same size.
                binding14.pager.registerOnPageChangeCallback(new BannerPageListener(activity, bannerList));
                // The auto-advance timer is started here only for more than one banner.
                if (bannerList.size() > 1) {
                    activity.pointTimer = BenefitMain2Activity.createRefreshTimer(activity);
                }
            } else {
                MainFragmentBinding binding15 = activity.binding;
                if (binding15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding15.contentLayout.setVisibility(View.GONE);
            }
            ArrayList<BenefitAlliance> allianceList = benefitInfoResModel.getAllianceList();
            if (allianceList.size() > 1) {
                CollectionsKt.sortWith(allianceList, new AllianceSortComparator());
            }
            if (allianceList.size() > 0) {
                MainFragmentBinding binding16 = activity.binding;
                if (binding16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding16.headerLayout.setVisibility(View.VISIBLE);
                MainFragmentBinding binding17 = activity.binding;
                if (binding17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView recyclerView = binding17.headerList;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "adminAllianceRecyclerView");
                AllianceClickHandler allianceClickHandler = new AllianceClickHandler(activity, benefitInfoResModel);
                // Orientation 1 is LinearLayoutManager.VERTICAL, and the handler passed to the
                // adapter carries this response model for the version check.
                recyclerView.setLayoutManager(new LinearLayoutManager(activity, 1, false));
                recyclerView.setAdapter(new AllianceAdapter(activity, allianceList, allianceClickHandler));
            } else {
                MainFragmentBinding binding18 = activity.binding;
                if (binding18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding18.headerLayout.setVisibility(View.GONE);
            }
            ArrayList<BenefitShopping> shoppingList = benefitInfoResModel.getShoppingList();
            if (shoppingList.size() > 1) {
                CollectionsKt.sortWith(shoppingList, new ShoppingSortComparator());
            }
            if (shoppingList.size() > 0) {
                MainFragmentBinding binding19 = activity.binding;
                if (binding19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding19.listLayout.setVisibility(View.VISIBLE);
                MainFragmentBinding binding20 = activity.binding;
                if (binding20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView recyclerView2 = binding20.itemList;
                Intrinsics.checkNotNullExpressionValue(recyclerView2, "shoppingRecyclerView");
                ShoppingClickHandler shoppingClickHandler = new ShoppingClickHandler(activity, benefitInfoResModel);
                // Orientation 0 is LinearLayoutManager.HORIZONTAL for the shopping row.
                recyclerView2.setLayoutManager(new LinearLayoutManager(activity, 0, false));
                recyclerView2.setAdapter(new ShoppingAdapter(activity, shoppingList, shoppingClickHandler));
                // The early return means the hide step below runs only for an empty shopping list.
                return;
            }
            MainFragmentBinding binding21 = activity.binding;
            if (binding21 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding21.listLayout.setVisibility(View.GONE);
        }
    }
}
