/*
 * Two-tab screen. A ViewPager fed by TabPagerAdapter holds IntroCodeFragment and MyIntroFragment,
 * and it is linked to a TabLayout that takes its labels from the adapter's page titles. The view
 * is built once and cached, and the second tab opens first. The tab labels are restyled after the
 * adapter is set, so the tab views already exist when styling runs.
 */
package app.ui;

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
import app.marketer.screens.IntroCodeFragment;
import app.marketer.screens.MyIntroFragment;

import com.google.android.material.tabs.TabLayout;
import com.alveno.apps.R;

import java.util.ArrayList;
import java.util.List;

public class CodeTabFragment extends Fragment {

    private View rootView;
    private ImageView backButton;
    private TextView emptyListText;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Treats the TabLayout's first child, cast to ViewGroup, as the row of tab views, then walks
     * each tab's children. Every TextView found gets AppState.iconTypeface, 18sp and the blue_text
     * color. Tabs added later are not styled.
     */
    private void styleTabTexts() {
        ViewGroup tabsContainer = (ViewGroup) tabLayout.getChildAt(0);
        int tabCount = tabsContainer.getChildCount();
        for (int tabIndex = 0; tabIndex < tabCount; tabIndex++) {
            ViewGroup tab = (ViewGroup) tabsContainer.getChildAt(tabIndex);
            int childCount = tab.getChildCount();
            for (int childIndex = 0; childIndex < childCount; childIndex++) {
                View child = tab.getChildAt(childIndex);
                if (child instanceof TextView) {
                    TextView textView = (TextView) child;
                    textView.setTypeface(AppState.iconTypeface);
                    textView.setTextSize(18.0f);
                    textView.setTextColor(getResources().getColor(R.color.blue_text));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frg_code_identifire, container, false);

            tabLayout = rootView.findViewById(R.id.tablayout);
            viewPager = rootView.findViewById(R.id.viewpager);
            // Linking before the adapter is set works because the TabLayout builds its tabs once
            // the pager receives its adapter.
            tabLayout.setupWithViewPager(viewPager);

            emptyListText = rootView.findViewById(R.id.txv_empty_list);
            backButton = rootView.findViewById(R.id.img_back);

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getFragmentManager().popBackStack();
                }
            });

            // The child fragment manager ties the page fragments to this fragment rather than to
            // the activity.
            TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
            adapter.addFragment(new IntroCodeFragment(), "خرید معرفان");
            adapter.addFragment(new MyIntroFragment(), "معرفان من");
            viewPager.setAdapter(adapter);
            // Index 1 is the second page added, MyIntroFragment.
            viewPager.setCurrentItem(1);

            styleTabTexts();
        }
        return rootView;
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so index i in
     * one matches index i in the other. A position outside the lists throws
     * IndexOutOfBoundsException from the List.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * Returns the stored instance. FragmentPagerAdapter asks for it only when its manager
         * holds no fragment for that position yet.
         */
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
