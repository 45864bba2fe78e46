/*
 * Serializable money record with a currency type, prepaid and free amounts held as BigDecimal, and
 * two observable strings whose changes data-bound views pick up.
 */
package com.torderel.platform.model.entity;

import android.databinding.ObservableField;

import java.io.Serializable;
import java.math.BigDecimal;

public class ServiceMoneyModel implements Serializable {

    private static final long serialVersionUID = -6740430642918043516L;
    public String currencyType;
    public BigDecimal prepaidAmount;
    public BigDecimal freeAmount;

    /**
     * Declared final, so the same field instances stay attached to bound views and only their
     * values change.
     */
    public final ObservableField<String> moneyDetailBig = new ObservableField<>();
    public final ObservableField<String> moneyDetailSmall = new ObservableField<>();

}
