package com.torderel.platform.model;

/**
 * 服务端返回的数据
 */
public class UserAccountInfoModel implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String accountName;
    private String accountNo;
    private int accountStatus;
    private String balanceAmount;

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }
}
