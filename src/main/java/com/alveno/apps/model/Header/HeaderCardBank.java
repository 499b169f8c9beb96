package com.alveno.apps.model.Header;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A bank card to add (BankCard POST) or to change (BankCard PUT, with its id).
 */
public class HeaderCardBank {
    @Expose
    @SerializedName("cardNumber")
    private String cardNumber;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("shaba")
    private String shaba;

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShaba(String shaba) {
        this.shaba = shaba;
    }
}
