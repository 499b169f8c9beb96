/*
 * Document-state check on the Marketer path: with both the account and the documents approved it
 * starts the discount load through PendingDiscountCallback; otherwise a 200 reply shows the empty
 * view with a not-approved message. The info record is kept for the final pager step, and failed
 * calls or other codes change nothing.
 */
package app.ui;

import android.view.View;

import app.remote.ApiRepository;

import com.alveno.apps.model.Content.ResultInfo;
import com.alveno.apps.model.Content.ResultStateDocument;

class PendingDocumentCallback implements ApiRepository.StateDocumentCallback {
    final InfoTypeCallback parent;
    /**
     * Read two links down the chain for its identifier code, which is passed to both pages.
     */
    final ResultInfo info;

    PendingDocumentCallback(InfoTypeCallback infoTypeCallback, ResultInfo infoList) {
        this.parent = infoTypeCallback;
        this.info = infoList;
    }

    @Override
    public void onResult(boolean status, int code_outer, ResultStateDocument result_outer) {
        if (status) {
            if (code_outer == 200) {
                if (result_outer.getIsAccountApprove()) {
                    if (result_outer.getIsApprove()) {
                        parent.parent.repository.getDiscounts(parent.parent.fragment.getContext(), new PendingDiscountCallback(this));
                        // Returning here is what keeps the approved case from falling into the
                        // message below.
                        return;
                    }
                    parent.parent.fragment.emptyView.setVisibility(View.VISIBLE);
                    parent.parent.fragment.emptyView.setText("مدارک شناسایی شما تایید نشده در صورتی تا به حال ارسال نکردید از بخش پروفایل کاربری اقدام کنید در غیر این صورت منتظر بمانید تا توسط کارشناسان نمونه بررسی شود");
                    result_outer.getIsPending().booleanValue();
                }
                parent.parent.fragment.emptyView.setVisibility(View.VISIBLE);
                parent.parent.fragment.emptyView.setText("مدارک شناسایی شما تایید نشده در صورتی تا به حال ارسال نکردید از بخش پروفایل کاربری اقدام کنید در غیر این صورت منتظر بمانید تا توسط کارشناسان نمونه بررسی شود");
            }
        }

    }
}
