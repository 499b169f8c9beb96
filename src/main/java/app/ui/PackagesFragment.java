/*
 * Hosts the packages screen: each view creation builds a fresh ApiRepository and starts the
 * callback chain at getRoles with TypeLoadCallback, and the chain's final step fills viewPager
 * with a PackagesPagerAdapter and calls applyTabFonts, or shows emptyView. The package-private
 * viewPager and emptyView fields and applyTabFonts are the points the callbacks touch. The tab
 * layout is tied to the pager before any adapter exists, so tabs appear once a callback sets the
 * adapter.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.cache.AppState;
import app.remote.ApiRepository;

import com.google.android.material.tabs.TabLayout;
import com.alveno.apps.R;

import java.util.ArrayList;
import java.util.List;

public class PackagesFragment extends Fragment {

    private View rootView;
    private ImageView backButton;
    private TabLayout tabLayout;
    ViewPager viewPager;
    TextView emptyView;

    /**
     * Walks the TabLayout's first child, the tab strip, and each tab's children, giving every
     * TextView the shared icon typeface, size 18 and the blue text color; it must run after the
     * pager adapter is set, since tabs are created from the adapter's titles.
     */
    final void applyTabFonts() {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(AppState.iconTypeface);
                    ((TextView) tabViewChild).setTextSize(18);
                    ((TextView) tabViewChild).setTextColor(getResources().getColor(R.color.blue_text));
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_packages, container, false);
        tabLayout = rootView.findViewById(R.id.tablayout);
        viewPager = rootView.findViewById(R.id.viewpager);
        tabLayout.setupWithViewPager(viewPager);

        emptyView = rootView.findViewById(R.id.txv_empty_list);

        backButton = rootView.findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        ApiRepository apiRepository = new ApiRepository();
        // Only the repository and this fragment are handed on; every later callback reaches them
        // through its parent links.
        apiRepository.getRoles(getContext(), new TypeLoadCallback(this, apiRepository));
        return rootView;
    }

    public static class PackagesPagerAdapter extends FragmentPagerAdapter {

        /**
         * Parallel lists: addFragment appends to both, so a position indexes a page and its title
         * together.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public PackagesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }


        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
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
