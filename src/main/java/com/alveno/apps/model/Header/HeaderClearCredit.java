/*
 * Holds a bank card ID, a Long credit and an int type, keyed by field name under default Gson.
 */
package com.alveno.apps.model.Header;

public class HeaderClearCredit {

    private String bankCardId;

    private Long credit;

    /**
     * Primitive int, so it defaults to 0, cannot be null and is always serialized.
     */
    private int type;

    public String getBankCardId() {
        return bankCardId;
    }

    public Long getCredit() {
        return credit;
    }

    public int getType() {
        return type;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public void setCredit(Long credit) {
        this.credit = credit;
    }

    public void setType(int type) {
        this.type = type;
    }
}
