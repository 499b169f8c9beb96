/*
 * Last step of the path for roles not checked for documents: with the discount list from
 * MarketerDiscountCallback and the bought packages just received, it builds the two-page pager on
 * PackagesFragment. The fragment is three parent links up, the role type two and the info record
 * one; failed calls and non-200 codes leave the screen unchanged.
 */
package app.ui;

import android.view.View;

import app.remote.ApiRepository;

import com.alveno.apps.model.Content.ResultBuyPackageNew;

import java.util.List;

class MarketerBuyPackageCallback implements ApiRepository.BuyPackageCallback {
    final MarketerDiscountCallback parent;

    final List discounts;

    MarketerBuyPackageCallback(MarketerDiscountCallback marketerDiscountCallback, List discounts) {
        this.parent = marketerDiscountCallback;
        this.discounts = discounts;
    }

    @Override
    public void onResult(boolean status, int code_outer, List<ResultBuyPackageNew> result_outer2) {
        if (status) {
            if (code_outer == 200) {
                // Only the discount list is tested; an empty bought list is left to
                // BuyPackageFragment, which shows its own empty message.
                if (discounts.size() > 0) {
                    try {
                        PackagesFragment.PackagesPagerAdapter pagerAdapter = new PackagesFragment.PackagesPagerAdapter(parent.parent.parent.fragment.getChildFragmentManager());
                        pagerAdapter.addFragment(new BuyPackageFragment(result_outer2, parent.parent.type, parent.info.getIdentifierCode()), "بسته های خریداری شده");
                        pagerAdapter.addFragment(new DiscountPackageFragment(discounts, parent.parent.type, parent.info.getIdentifierCode()), "بسته ها");

                        parent.parent.parent.fragment.viewPager.setAdapter(pagerAdapter);
                        // Opens the second page, the discounts, rather than the bought packages.
                        parent.parent.parent.fragment.viewPager.setCurrentItem(1);

                        // Tab views exist only after setAdapter, so the fonts are applied
                        // afterwards.
                        parent.parent.parent.fragment.applyTabFonts();
                    } catch (Exception e) {
                        e.printStackTrace();
                        parent.parent.parent.fragment.emptyView.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Runs only when the pager was built, because the catch shows the empty
                    // view and returns.
                    parent.parent.parent.fragment.emptyView.setVisibility(View.GONE);
                } else
                    parent.parent.parent.fragment.emptyView.setVisibility(View.VISIBLE);
            }
        }

    }
}
