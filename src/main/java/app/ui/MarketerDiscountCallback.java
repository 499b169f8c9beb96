/*
 * Receives discounts on the path for roles without a document check and, on a 200 reply, requests
 * the bought packages, passing the list to MarketerBuyPackageCallback; the info record stays here
 * for that step to read.
 */
package app.ui;

import app.remote.ApiRepository;

import com.alveno.apps.model.Content.ResultDiscount;
import com.alveno.apps.model.Content.ResultInfo;

import java.util.List;

class MarketerDiscountCallback implements ApiRepository.DiscountListCallback {
    final InfoTypeCallback parent;
    final ResultInfo info;

    MarketerDiscountCallback(InfoTypeCallback infoTypeCallback, ResultInfo infoList) {
        this.parent = infoTypeCallback;
        this.info = infoList;
    }

    @Override
    public void onResult(boolean status, int code_outer, List<ResultDiscount> result_outer) {
        if (status) {
            if (code_outer == 200) {
                parent.parent.repository.getBuyPackages(parent.parent.fragment.getContext(), new MarketerBuyPackageCallback(this,result_outer));
            }
        }
    }
}
