/*
 * Holds credit and depositPayToday, which Gson reads from JSON as boxed Long. Each is null when
 * the server omits its key, so it must be checked before it is unboxed into arithmetic.
 */
package com.alveno.apps.model.Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultCreditClear {
    @SerializedName("credit")
    @Expose
    private Long credit;
    @SerializedName("depositPayToday")
    @Expose
    private Long depositPayToday;


    public Long getCredit() {
        return credit;
    }

    public Long getDepositPayToday() {
        return depositPayToday;
    }

    public void setCredit(Long credit) {
        this.credit = credit;
    }

    public void setDepositPayToday(Long depositPayToday) {
        this.depositPayToday = depositPayToday;
    }
}
