/*
 * Holds an accumulated debit-card amount as a string, together with a list of
 * AssessmentSimpleModel entries, through plain Serializable accessors with no checks.
 */
package com.torderel.platform.model;

import java.io.Serializable;
import java.util.List;

public class RentHistoryAssessmentModel implements Serializable {

    private static final long serialVersionUID = -5871051191852329582L;
    //借记卡累计流水
    private String sumDebitAmt;
    private List<AssessmentSimpleModel> debitList;

    public String getSumDebitAmt() {
        return sumDebitAmt;
    }

    public void setSumDebitAmt(String sumDebitAmt) {
        this.sumDebitAmt = sumDebitAmt;
    }

    public List<AssessmentSimpleModel> getDebitList() {
        // Returns the stored list itself rather than a copy, and it is null if never set.
        return debitList;
    }

    public void setDebitList(List<AssessmentSimpleModel> debitList) {
        this.debitList = debitList;
    }

    @Override
    public String toString() {
        return "RentHistoryAssessmentModel{" +
                "sumDebitAmt='" + sumDebitAmt + '\'' +
                ", debitList=" + debitList +
                '}';
    }
}
