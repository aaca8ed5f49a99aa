/*
 * Hosts one offer list page. The factories put the provider and tab position in the arguments but
 * pass the offers and host directly, so after recreation only the arguments remain. Once the view
 * exists, onViewCreated picks a page class from the publisher key stored in preferences, gives it
 * the host, builds its view and adds it to the container. When no view comes back, it shows a
 * toast and closes the host. Later host calls for new offers, resume, refresh and scroll-to-top
 * are forwarded to whichever page was built.
 */
package com.eltetec.offerwall.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.custom.kbpay.KbPayAdapter;

import java.util.ArrayList;
import java.util.Objects;

public class OfferWallFragment extends Fragment {

    /**
     * Read from the arguments in onCreate, then replaced by the saved state in onCreateView when
     * there is one.
     */
    private UserInfo provider;

    private ArrayList<OfferItem> offers;

    /**
     * Null when the system recreates the fragment through the no-argument constructor.
     */
    private final OfferWallHost host;

    /**
     * 0 when no tab position was given, as with newInstanceNoTab, because getInt defaults to 0.
     */
    private int tabPosition;

    private LinearLayoutCompat container;
    /**
     * Only one of page and pageV2 is built per view: pageV2 for one publisher key on a non-zero
     * tab, page in every other case.
     */
    private BaseOfferList page;

    private TmonetPointView pageV2;

    /**
     * Used on recreation; host stays null, so host callbacks and closing are skipped.
     */
    public OfferWallFragment() {
        host = null;
    }

    public OfferWallFragment(OfferWallHost host){
        this.host = host;
    }

    public static OfferWallFragment newInstance(
            int tabPosition,
            UserInfo provider,
            ArrayList<OfferItem> offers,
            OfferWallHost host
    ) {
        OfferWallFragment fragment = new OfferWallFragment(host);
        Bundle args = new Bundle();
        args.putSerializable(UserInfo.TAG, provider);
        args.putInt("ELTETEC_OFFERWALL_TAB_POSITION", tabPosition);
        fragment.setArguments(args);
        // Offers bypass the Bundle and are held only by this instance.
        fragment.setOffers(offers);
        return fragment;
    }

    public static OfferWallFragment newInstanceNoTab(
            UserInfo provider,
            ArrayList<OfferItem> offers,
            OfferWallHost host
    ) {
        OfferWallFragment fragment = new OfferWallFragment(host);
        Bundle args = new Bundle();
        args.putSerializable(UserInfo.TAG, provider);

        fragment.setArguments(args);
        fragment.setOffers(offers);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            provider = (UserInfo) getArguments().getSerializable(UserInfo.TAG);
            tabPosition = getArguments().getInt("ELTETEC_OFFERWALL_TAB_POSITION");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            provider = (UserInfo) savedInstanceState.getSerializable(UserInfo.TAG);
        }

        return inflater.inflate(R.layout.eltetec_fragment, container, false);
    }

    private void bindContainer(View view) {
        container = view.findViewById(R.id.eltetec_layout_container);
    }

    /**
     * requireNonNull throws when no publisher key is stored. Listed keys pick a dedicated page
     * class, sometimes several keys sharing one, and one class also receives the tab position,
     * host and view lifecycle owner. Unlisted keys get the default page.
     */
    private void selectPage() {
        String pubKey = EltetecPrefs.getInstance().getPubKey(getContext());

        switch (Objects.requireNonNull(pubKey)) {
            case "910289"
            -> {
                if (tabPosition == 0) {
                    page = new TmonetDetailAdapter(this, provider, offers);
                }
                else {
                    pageV2 = new TmonetPointView(this, provider);
                }
            }
            case "910304"
                    -> page = new ToomicsOfferAdapter(this, provider, offers);
            case "910620"
                    -> page = new LezhinOfferAdapter(this, provider, offers);
            case "910676",
                    "911504"
                    -> page = new FanPlusListAdapter(this, provider, offers);
            case "910889"
                    -> page = new HanaOfferList(this, provider, offers);
            case "911088"
                    -> page = new LpointListAdapter(this, provider, offers);
            case "911151",
                    "911168"
                    -> page = new CategoryListAdapter(this, provider, offers);
            case "911232"
                    -> page = new ComicoDetailAdapter(this, provider, offers);
            case "911506"
                    -> page = new TheSsenOfferList(this, provider, offers);
            case "911585",
                    "911606"
                    -> page = new IbkListAdapter(this, provider, offers);
            case "911608",
                    "911610"
                    -> page = new KbPayAdapter(
                    this,
                    provider,
                    offers,
                    tabPosition,
                    host,
                    getViewLifecycleOwner()
            );
            default
                    -> page = new OfferwallFragmentPage(this, provider, offers);
        }

        // A null view means the page had no fragment to read from.
        View view = createPageView();
        if (view != null) {
            view.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT
            ));
            container.addView(view);
        } else {
            OfferwallUtils.showNotFoundToast(getContext());
            if (host != null) {
                host.close();
            }
        }
    }

    /**
     * pageV2 takes precedence. setHost runs before createView because the page's adapter setup
     * reads the host.
     */
    private View createPageView() {
        View view;

        if (pageV2 != null) {
            if (host != null) {
                pageV2.setDialog(host);
            }
            view = pageV2.createView();
        } else {
            if (host != null) {
                page.setHost(host);
            }
            view = page.createView();
        }
        return view;
    }

    /**
     * Saves the provider and tab so the provider can be restored in onCreateView; offers are not
     * saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (provider != null) {
            outState.putSerializable(UserInfo.TAG, provider);
        }
        outState.putInt("ELTETEC_OFFERWALL_TAB_POSITION", tabPosition);
    }

    /**
     * Page selection waits until now because pages call getViewLifecycleOwner, which needs the
     * created view.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindContainer(view);
        selectPage();
    }

    public void setOffers(ArrayList<OfferItem> offers) {
        this.offers = offers;
    }

    /** A newer list: the page built already shows it in place, a page not built yet starts with it. */
    public void updateOffers(ArrayList<OfferItem> offers) {
        if (page != null) {
            page.updateOffers(offers);
        } else {
            this.offers = offers;
        }
    }

    /**
     * Forwards to whichever page was built; nothing happens before onViewCreated.
     */
    public void resumeOffers(){
        if (pageV2 != null){
            pageV2.onResume();
        }
        else if (page != null) {
            page.resumeOffer();
        }
    }

    /**
     * Only list pages reload; pageV2 is not refreshed here.
     */
    public void refreshOffers(){
        if (page != null) {
            page.reloadOffers();
        }
    }

    public void scrollToTopOffers(){
        if (page != null) {
            page.scrollToTop();
        }
    }
}
