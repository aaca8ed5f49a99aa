/*
 * Despite its name, this is an activity (a ScreenLockActivity subclass) that ties a BaseViewPager
 * to a TabLayout. setupWithViewPager must run before addTab, updateTabTypefaces or toggleKeyboard,
 * because it assigns the lateinit viewPager, tabLayout and pagerAdapter. Each addTab appends a tab
 * and a TabItem together, so tab i matches adapter position i. The adapter creates each page's
 * fragment on first request, requires it to be a BaseFragment, and caches it. Page swipes move the
 * tabs through TabLayoutOnPageChangeListener, while PageChangeListener and TabSelectListener
 * receive this activity.
 */
package app.tabs3

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import app.databinding.TwoTextBinding
import com.google.android.material.tabs.TabLayout
import com.gallario.dailycafe.R
import com.gallario.dailycafe.widget.BaseViewPager
import java.util.Locale
import java.util.Objects

@Suppress("DEPRECATION")
open class TabPagerFragment: ScreenLockActivity()
{

    companion object
    {
        const val DEFAULT_CODE = 0

    }
    lateinit var viewPager : BaseViewPager
    lateinit var tabLayout: TabLayout
    lateinit var pagerAdapter : TabPagerAdapter

    /**
     * Binds each tab's custom view as TwoTextBinding and sets secondaryText to bold only at
     * selectedIndex; the null chain skips tabs without a custom view. Example: three tabs and
     * selectedIndex 1 give tabs 0 and 2 DEFAULT and tab 1 DEFAULT_BOLD.
     */
    open fun updateTabTypefaces(selectedIndex: Int) {
        for (i in 0 until pagerAdapter.count) {
            val tab: TabLayout.Tab? = tabLayout.getTabAt(i)
            val tabBinding = tab?.customView?.let { TwoTextBinding.bind(it) }
            val textView = tabBinding?.secondaryText
            textView?.typeface = if (i == selectedIndex) {
                Typeface.DEFAULT_BOLD
            } else {
                Typeface.DEFAULT
            }
        }
    }

    fun createTabView(title :String): View?
    {
        // Inflated with a null parent, so no parent layout params apply. The cast below throws
        // ClassCastException if the layout root is not a TextView.
        val view = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.tab_indicator,null,false)
        Objects.requireNonNull(view, "rootView")
        val textView = view as TextView
        textView.text = title
        return textView
    }

    open fun setupWithViewPager(newViewPager : BaseViewPager, newTabLayout: TabLayout)
    {
        viewPager = newViewPager
        tabLayout = newTabLayout
        pagerAdapter = TabPagerAdapter()
        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(PageChangeListener(this))
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(TabSelectListener(this))
    }
    fun addTab(rootView : View, fragmentClass: Class<*>, bundle: Bundle?,resultCallback: ScreenLockActivity.ResultCallback?)
    {
        val newTab = tabLayout.newTab()
        newTab.customView = rootView
        // Selects the new tab only when it is the first one added.
        tabLayout.addTab(newTab,tabLayout.tabCount == 0)
        pagerAdapter.tabItems.add(pagerAdapter.TabItem(fragmentClass,bundle,resultCallback))
        // Tells the pager that getCount has changed, so the new page becomes reachable.
        pagerAdapter.notifyDataSetChanged()

        // This compares the TabLayout's count of direct child views, not tabCount.
        if (tabLayout.childCount == 1) updateTabTypefaces(0)

    }

    inner class TabPagerAdapter : FragmentStatePagerAdapter(supportFragmentManager)
    {
        /**
         * This cache lives alongside FragmentStatePagerAdapter's own state and keeps a strong
         * reference to every fragment created.
         */
        val instantiatedFragments = LinkedHashMap<String,Fragment>()
        val tabItems = ArrayList<TabItem>()


        inner class TabItem(val fragmentClass: Class<*>,val arguments: Bundle?, val resultCallback: ScreenLockActivity.ResultCallback?)


        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any)
        {
            super.destroyItem(container, position, `object`)
        }

        override fun getItem(position: Int): Fragment
        {
            val tabItem = tabItems[position]
            // Fragments are cached by class name plus two-digit position
            val key = tabItem.fragmentClass.name+String.format(Locale.getDefault(),"%02d",position)
            // Example: position 3 of class a.b.Home gives the key "a.b.Home03". The format pads to
            // at least two digits, so position 12 gives "a.b.Home12".
            if(instantiatedFragments[key] == null)
            {
                // Throws if the class has no classloader. The cast below throws ClassCastException
                // when the class is not a BaseFragment.
                val fragment =  supportFragmentManager.fragmentFactory.instantiate(tabItem.fragmentClass.classLoader!!, tabItem.fragmentClass.name)
                val baseFragment = (fragment as BaseFragment).apply {
                    arguments = tabItem.arguments
                    // A null callback leaves the fragment's existing resultCallback unchanged.
                    tabItem.resultCallback?.let {
                        resultCallback = it
                    }
                }
                instantiatedFragments[key] = baseFragment

            }

            // Returns the cached object, so the adapter gets the same fragment back even after it
            // destroyed that position.
            return instantiatedFragments[key]!!
        }

        override fun getCount(): Int {
            return tabItems.size
        }

        override fun saveState(): Parcelable? {
            // Any exception from the superclass is swallowed and null is returned, in which case
            // no pager state is saved.
            return try {
                super.saveState()
            }catch (e : Exception)
            {
                null
            }
        }

    }

    fun toggleKeyboard(isVisible : Boolean)
    {
        if (isVisible) {
            // Posted to the pager so that it runs after pending UI work. If nothing has focus by
            // then, no keyboard is requested.
            viewPager.post {
                currentFocus?.let {
                    (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                        .showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        } else {
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(viewPager.windowToken, 0)
        }
    }
}
