/*
 * Hosts two tabs in a ViewPager: the archive list and FinancialDepartmentFragment, opening on the
 * second. The view, pager and adapter are built once and kept in rootView, so returning to this
 * screen reuses them instead of recreating the tab fragments. After the adapter is set, styleTabs
 * restyles the tab labels that TabLayout created from the page titles.
 */
package app.marketer.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.cache.AppState;

import com.google.android.material.tabs.TabLayout;
import com.alveno.apps.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.FinancialDepartmentFragment;

public class ArchiveTabsFragment extends Fragment {
    private View rootView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView backButton;
    private TextView emptyText;

    /**
     * Treats the TabLayout's first child as the row of tabs. Every TextView inside each tab gets
     * the icon typeface from AppState, size 18 and the blue text colour. It only finds labels that
     * already exist, so it runs after setAdapter has filled the tabs.
     */
    private void styleTabs() {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    TextView textView = (TextView) tabViewChild;
                    textView.setTypeface(AppState.iconTypeface);
                    textView.setTextSize(18);
                    textView.setTextColor(getResources().getColor(R.color.blue_text));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and wires everything. Later calls return the same rootView
        // with its pager and tabs intact.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frg_archive_department, container, false);
            tabLayout = rootView.findViewById(R.id.tablayout);
            viewPager = rootView.findViewById(R.id.viewpager);
            tabLayout.setupWithViewPager(viewPager);

            emptyText = rootView.findViewById(R.id.txv_empty_list);
            backButton = rootView.findViewById(R.id.img_back);

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getFragmentManager().popBackStack();
                }
            });

            // The child fragment manager ties the tab fragments to this fragment's lifecycle
            // rather than the activity's.
            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
            tabPagerAdapter.addFragment(new ArchiveFragment(), "آرشیو واریز ها");
            tabPagerAdapter.addFragment(new FinancialDepartmentFragment(), "تسویه حساب");
            viewPager.setAdapter(tabPagerAdapter);
            // Index 1 is the second tab added, FinancialDepartmentFragment, so the screen opens on
            // that tab rather than on the archive list.
            viewPager.setCurrentItem(1);
            styleTabs();
        }
        return rootView;
    }

    /**
     * Keeps fragments and titles as parallel lists. addFragment appends to both, so position i
     * gives the i-th fragment and its title. getItem returns the stored instance rather than
     * building a new one.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
}
