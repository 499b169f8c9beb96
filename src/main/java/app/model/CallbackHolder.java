/*
 * Carries the transaction filter values. listTransactions sends the start and end timestamps, the
 * pay code and the wallet and mobile flags. The year/month/day texts set through setStartDisplay
 * and setEndDisplay are only read back through getStartDate and getEndDate for showing.
 */
package app.model;

/**
 * The transaction filter (AppState.transactionFilter) and the package being bought
 * (AppState.selectedPackage). The dates are kept as shown (year/month/day) and as the server takes
 * them.
 */
public class CallbackHolder {
    private String codePay;
    private String startDate;
    private String endDate;
    /**
     * The start in the form the request takes. listTransactions passes this field, not startDate.
     */
    private String startTimestamp;
    private String endTimestamp;
    /**
     * Both flags are primitives, so a new holder reports false for each until it is set.
     */
    private boolean wallet;
    private boolean mobile;
    private String estateId;

    public String getCodePay() {
        return codePay;
    }

    public void setCodePay(String codePay) {
        this.codePay = codePay;
    }

    public String getStartDate() {
        return startDate;
    }

    /**
     * Writes startDate; getStartDate reads the same field back.
     */
    public void setStartDisplay(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Writes endDate; getEndDate reads the same field back.
     */
    public void setEndDisplay(String endDate) {
        this.endDate = endDate;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public String getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(String endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public boolean isWallet() {
        return wallet;
    }

    public void setWallet(boolean wallet) {
        this.wallet = wallet;
    }

    public boolean isMobile() {
        return mobile;
    }

    public void setMobile(boolean mobile) {
        this.mobile = mobile;
    }

    public String getEstateId() {
        return estateId;
    }

    public void setEstateId(String estateId) {
        this.estateId = estateId;
    }
}
