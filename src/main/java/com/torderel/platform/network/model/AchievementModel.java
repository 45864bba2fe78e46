/*
 * Holds one month's achievement figures as two parallel records, one for the user ("my") and one
 * for the team, each an Achievement with the same merchant, turnover and product fields. Both
 * classes are Serializable. Achievement is a non-static inner class, so each record keeps a
 * reference to its enclosing model, and Java serialization writes that model along with the
 * record.
 */
package com.torderel.platform.network.model;

import java.io.Serializable;

public class AchievementModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 2555538835934710155L;
    private String month;
    private Achievement my;
    private Achievement team;

    @Override
    public String toString() {
        // Achievement does not override toString, so my and team print as the class name plus hash
        // code, wrapped in quotes.
        return "AchievementModel{" +
                "month='" + month + '\'' +
                ", my='" + my + '\'' +
                ", team='" + team + '\'' +
                '}';
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public Achievement getMy() {
        return my;
    }

    public void setMy(Achievement my) {
        this.my = my;
    }

    public Achievement getTeam() {
        return team;
    }

    public void setTeam(Achievement team) {
        this.team = team;
    }

    /**
     * Amounts and counts are stored as strings, while the F-suffixed values are ints; every getter
     * returns its field unchanged, with no parsing or formatting.
     */
    public class Achievement implements Serializable {

        private String merchantNum;
        private String turnAmount;
        private String productNum;
        private String merchantNumC;
        private String turnAmountC;
        /**
         * Primitive int, so it reads 0 when never set, unlike the String fields, which stay null.
         */
        private int turnAmountF;
        private int merchantNumF;

        public String getTurnAmount() {
            return turnAmount;
        }

        public void setTurnAmount(String turnAmount) {
            this.turnAmount = turnAmount;
        }

        public String getMerchantNum() {
            return merchantNum;
        }

        public void setMerchantNum(String merchantNum) {
            this.merchantNum = merchantNum;
        }

        public String getProductNum() {
            return productNum;
        }

        public void setProductNum(String productNum) {
            this.productNum = productNum;
        }

        public String getMerchantNumC() {
            return merchantNumC;
        }

        public void setMerchantNumC(String merchantNumC) {
            this.merchantNumC = merchantNumC;
        }

        public String getTurnAmountC() {
            return turnAmountC;
        }

        public void setTurnAmountC(String turnAmountC) {
            this.turnAmountC = turnAmountC;
        }

        public int getTurnAmountF() {
            return turnAmountF;
        }

        public void setTurnAmountF(int turnAmountF) {
            this.turnAmountF = turnAmountF;
        }

        public int getMerchantNumF() {
            return merchantNumF;
        }

        public void setMerchantNumF(int merchantNumF) {
            this.merchantNumF = merchantNumF;
        }

    }

}
