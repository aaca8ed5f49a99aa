/*
 * A mutable holder for four integer point counts (finance, cpa, social and cps), each starting at
 * 0 and read and written through plain getters and setters.
 */
package com.eltetec.offerwall.util.point.model;

public class EltetecAdPointInfo {
    private int financePoint = 0;
    private int cpaPoint = 0;
    private int socialPoint = 0;
    private int cpsPoint = 0;

    @Override
    public String toString() {
        return "OfferwallLpointPoint{" +
                "financePoint=" + financePoint +
                ", socialPoint=" + socialPoint +
                ", cpaPoint=" + cpaPoint +
                ", cpsPoint=" + cpsPoint +
                '}';
    }

    public int getCpaPoint() {
        return cpaPoint;
    }

    public int getCpsPoint() {
        return cpsPoint;
    }

    public int getFinancePoint() {
        return financePoint;
    }

    public int getSocialPoint() {
        return socialPoint;
    }

    public void setCpaPoint(int cpaPoint) {
        this.cpaPoint = cpaPoint;
    }

    public void setCpsPoint(int cpsPoint) {
        this.cpsPoint = cpsPoint;
    }

    public void setFinancePoint(int financePoint) {
        this.financePoint = financePoint;
    }

    public void setSocialPoint(int socialPoint) {
        this.socialPoint = socialPoint;
    }

    public EltetecAdPointInfo() {
    }

    /**
     * Arguments run finance, cpa, social, cps, which is not the toString order, so callers must
     * pass them in this order.
     */
    public EltetecAdPointInfo(int financePoint, int cpaPoint, int socialPoint, int cpsPoint) {
        this.financePoint = financePoint;
        this.socialPoint = socialPoint;
        this.cpaPoint = cpaPoint;
        this.cpsPoint = cpsPoint;
    }


}
