/*
 * Final step of the approved-document chain: receives the bought packages and, with the discount
 * list carried from the step before, fills the PackagesFragment pager with a bought-packages page
 * and a discounts page. It reaches the fragment, the role type and the info record by walking
 * parent links back through ApprovedDiscountListCallback, ApprovedDiscountCallback,
 * DocumentApprovalCallback and InfoTypeCallback to TypeLoadCallback. A failed call or a non-200
 * code changes nothing on screen.
 */
package app.ui;

import android.view.View;

import app.remote.ApiRepository;

import com.alveno.apps.model.Content.ResultBuyPackageNew;

import java.util.List;

class ApprovedBuyPackageCallback implements ApiRepository.BuyPackageCallback {
    final ApprovedDiscountListCallback parent;

    /**
     * Discount list from the previous call; only its size decides whether the pager is built, so
     * an empty bought-packages list still yields two pages.
     */
    final List discounts;

    ApprovedBuyPackageCallback(ApprovedDiscountListCallback approvedDiscountListCallback, List discounts) {
        this.parent = approvedDiscountListCallback;
        this.discounts = discounts;
    }

    @Override
    public void onResult(boolean status, int code_outer, List<ResultBuyPackageNew> result_outer2) {
        if (status) {
            if (code_outer == 200) {
                if (discounts.size() > 0) {
                    try {
                        PackagesFragment.PackagesPagerAdapter pagerAdapter = new PackagesFragment.PackagesPagerAdapter(parent.parent.parent.parent.parent.fragment.getChildFragmentManager());
                        pagerAdapter.addFragment(new BuyPackageFragment(result_outer2, parent.parent.parent.parent.type, parent.parent.parent.info.getIdentifierCode()), "بسته های خریداری شده");
                        pagerAdapter.addFragment(new DiscountPackageFragment(discounts, parent.parent.parent.parent.type, parent.parent.parent.info.getIdentifierCode()), "بسته ها");

                        parent.parent.parent.parent.parent.fragment.viewPager.setAdapter(pagerAdapter);
                        // Index 1 is the DiscountPackageFragment, added second, so the discounts
                        // page opens first.
                        parent.parent.parent.parent.parent.fragment.viewPager.setCurrentItem(1);

                        parent.parent.parent.parent.parent.fragment.applyTabFonts();
                    } catch (Exception e) {
                        e.printStackTrace();
                        parent.parent.parent.parent.parent.fragment.emptyView.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Runs only when the pager was built, because the catch shows the empty
                    // view and returns.
                    parent.parent.parent.parent.parent.fragment.emptyView.setVisibility(View.GONE);
                } else
                    parent.parent.parent.parent.parent.fragment.emptyView.setVisibility(View.VISIBLE);
            }
        }

    }
}
