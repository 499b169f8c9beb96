/*
 * Middle step of the Marketer path: on a 200 reply it requests the bought packages and hands the
 * received discount list to PendingBuyPackageCallback; the repository and fragment are reached
 * three parent links up.
 */
package app.ui;

import app.remote.ApiRepository;

import com.alveno.apps.model.Content.ResultDiscount;

import java.util.List;

class PendingDiscountCallback implements ApiRepository.DiscountListCallback {
    final PendingDocumentCallback parent;

    PendingDiscountCallback(PendingDocumentCallback pendingDocumentCallback) {
        this.parent = pendingDocumentCallback;
    }

    @Override
    public void onResult(boolean status, int code_outer, List<ResultDiscount> result_outer) {
        if (status) {
            if (code_outer == 200) {
                parent.parent.parent.repository.getBuyPackages(parent.parent.parent.fragment.getContext(), new PendingBuyPackageCallback(this,result_outer));
            }
        }
    }
}
