/*
 * Step after an approved document check: on a successful 200 reply it asks the repository for the
 * discount list, handing the follow-up to ApprovedDiscountListCallback, and reaches the repository
 * and fragment through DocumentApprovalCallback, InfoTypeCallback and TypeLoadCallback.
 */
package app.ui;

import app.remote.ApiRepository;

import com.alveno.apps.model.Content.ResultDiscount;

import java.util.List;

class ApprovedDiscountCallback implements ApiRepository.DiscountListCallback {
    final DocumentApprovalCallback parent;

    ApprovedDiscountCallback(DocumentApprovalCallback documentApprovalCallback) {
        this.parent = documentApprovalCallback;
    }

    @Override
    public void onResult(boolean status, int code_outer, List<ResultDiscount> result_outer) {
        if (status) {
            if (code_outer == 200) {
                parent.parent.parent.repository.getDiscounts(parent.parent.parent.fragment.getContext(), new ApprovedDiscountListCallback(this));
            }
        }
    }
}
