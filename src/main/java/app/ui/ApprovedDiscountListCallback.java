/*
 * Receives the discount list in the approved-document chain and, on a 200 reply, requests the
 * bought packages, passing the list on so ApprovedBuyPackageCallback can show both; repository and
 * fragment sit four parent links up, on TypeLoadCallback. Other replies end the chain with nothing
 * shown.
 */
package app.ui;

import app.remote.ApiRepository;

import com.alveno.apps.model.Content.ResultDiscount;

import java.util.List;

class ApprovedDiscountListCallback implements ApiRepository.DiscountListCallback {
    final ApprovedDiscountCallback parent;

    ApprovedDiscountListCallback(ApprovedDiscountCallback approvedDiscountCallback) {
        this.parent = approvedDiscountCallback;
    }

    @Override
    public void onResult(boolean status, int code_outer, List<ResultDiscount> result_outer) {
        if (status) {
            if (code_outer == 200) {
                parent.parent.parent.parent.repository.getBuyPackages(parent.parent.parent.parent.fragment.getContext(), new ApprovedBuyPackageCallback(this,result_outer));
            }
        }

    }
}
