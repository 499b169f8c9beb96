/*
 * Chooses the loading path by role once the user info arrives: EstateAdvisor, Job and Seller go
 * through DocumentApprovalCallback, Marketer through PendingDocumentCallback, and any other role
 * straight to discounts via MarketerDiscountCallback. The type string and info record are kept for
 * later steps.
 */
package app.ui;

import app.remote.ApiRepository;

import com.alveno.apps.model.Content.ResultInfo;

class InfoTypeCallback implements ApiRepository.InfoCallback {
    final TypeLoadCallback parent;
    /**
     * Role string returned by getRoles; the comparisons below are exact and case-sensitive.
     */
    final String type;

    InfoTypeCallback(TypeLoadCallback typeLoadCallback, String result_outer) {
        this.parent = typeLoadCallback;
        this.type = result_outer;
    }

    @Override
    public void onResult(boolean status, int code_outer, ResultInfo infoList) {
        if (status) {
            if (code_outer == 200) {

                if (type.equals("EstateAdvisor") || type.equals("Job") || type.equals("Seller")) {

                    parent.repository.getStateDocument(parent.fragment.getContext(), new DocumentApprovalCallback(InfoTypeCallback.this, infoList));
                } else if (type.equals("Marketer")) {
                    parent.repository.getStateDocument(parent.fragment.getContext(), new PendingDocumentCallback(InfoTypeCallback.this, infoList));
                } else {
                    parent.repository.getDiscounts(parent.fragment.getContext(), new MarketerDiscountCallback(InfoTypeCallback.this, infoList));
                }
            }
        }
    }
}
