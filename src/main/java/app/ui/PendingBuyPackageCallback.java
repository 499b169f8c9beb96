/*
 * Final step of the Marketer path: once PendingDocumentCallback found the documents approved and
 * PendingDiscountCallback loaded discounts, it pairs those discounts with the bought packages
 * received here and installs them as two pages on the PackagesFragment pager. The fragment is four
 * parent links up, the role type three and the info record two; any failed call or non-200 code
 * leaves the screen unchanged.
 */
package app.ui;

import android.view.View;

import app.remote.ApiRepository;

import com.alveno.apps.model.Content.ResultBuyPackageNew;

import java.util.List;

class PendingBuyPackageCallback implements ApiRepository.BuyPackageCallback {
    final PendingDiscountCallback parent;

    final List discounts;

    PendingBuyPackageCallback(PendingDiscountCallback pendingDiscountCallback, List discounts) {
        this.parent = pendingDiscountCallback;
        this.discounts = discounts;
    }

    @Override
    public void onResult(boolean status, int code_outer, List<ResultBuyPackageNew> result_outer2) {
        if (status) {
            if (code_outer == 200) {
                // Nothing to buy means no pager: the empty view is shown, whatever the bought list
                // holds.
                if (discounts.size() > 0) {
                    try {
                        PackagesFragment.PackagesPagerAdapter pagerAdapter = new PackagesFragment.PackagesPagerAdapter(parent.parent.parent.parent.fragment.getChildFragmentManager());
                        pagerAdapter.addFragment(new BuyPackageFragment(result_outer2, parent.parent.parent.type, parent.parent.info.getIdentifierCode()), "بسته های خریداری شده");
                        pagerAdapter.addFragment(new DiscountPackageFragment(discounts, parent.parent.parent.type, parent.parent.info.getIdentifierCode()), "بسته ها");

                        // Setting the adapter also makes the linked TabLayout rebuild its tabs
                        // from the page titles.
                        parent.parent.parent.parent.fragment.viewPager.setAdapter(pagerAdapter);
                        parent.parent.parent.parent.fragment.viewPager.setCurrentItem(1);

                        parent.parent.parent.parent.fragment.applyTabFonts();
                    } catch (Exception e) {
                        e.printStackTrace();
                        parent.parent.parent.parent.fragment.emptyView.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Runs only when the pager was built, because the catch shows the empty
                    // view and returns.
                    parent.parent.parent.parent.fragment.emptyView.setVisibility(View.GONE);
                } else
                    parent.parent.parent.parent.fragment.emptyView.setVisibility(View.VISIBLE);
            }
        }

    }
}
