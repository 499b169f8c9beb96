package com.alveno.apps.model.Content;

import json.JsonExpose;
import json.JsonKey;

/**
 * Both amounts are boxed Long, so a missing member yields null rather than zero. Check for null
 * before doing arithmetic.
 */
public class ResultCreditClear {
    @JsonKey("credit")
    @JsonExpose
    private Long credit;
    @JsonKey("depositPayToday")
    @JsonExpose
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
