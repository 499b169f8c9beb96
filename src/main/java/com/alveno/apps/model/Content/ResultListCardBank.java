/*
 * Holds one bank card entry parsed by Gson. All fields come only from JSON except bankName, whose
 * setter lets a caller replace the text after parsing while the rest stay fixed.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A bank card of the user, used to settle credit.
 */
public class ResultListCardBank {
    @Expose
    @SerializedName("bankName")
    private String bankName;
    /**
     * cardNumber and shaba are Strings, so leading zeros and length are kept as sent.
     */
    @Expose
    @SerializedName("cardNumber")
    private String cardNumber;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    @Expose
    @SerializedName("shaba")
    private String shaba;
    /**
     * A raw integer; this class gives its values no meaning.
     */
    @Expose
    @SerializedName("status")
    private Integer status;

    public String getBankName() {
        return bankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getShaba() {
        return shaba;
    }

    public Integer getStatus() {
        return status;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
