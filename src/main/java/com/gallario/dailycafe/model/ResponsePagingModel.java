/*
 * Adds paging counters to ResponseModel: page and totalPageCnt as int, totalCnt as long, and rows
 * and lastvalue as strings that start as "". The setters store values as given, null strings
 * included, with no range checks.
 */
package com.gallario.dailycafe.model;

import app.AppUtils;

import app.bridge.ColorResolver;

public final class ResponsePagingModel<T> extends ResponseModel<T> {
    private int page;
    /**
     * rows is a String, not a number, so it is stored and printed exactly as it was set.
     */
    private String rows = "";
    private String lastvalue = "";
    private long totalCnt;
    private int totalPageCnt;

    public final String getLastvalue() {
        return this.lastvalue;
    }

    public final int getPage() {
        return this.page;
    }

    public final String getRows() {
        return this.rows;
    }

    public final long getTotalCnt() {
        return this.totalCnt;
    }

    public final int getTotalPageCnt() {
        return this.totalPageCnt;
    }

    public final void setLastvalue(String lastvalue) {
        this.lastvalue = lastvalue;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final void setRows(String rows) {
        this.rows = rows;
    }

    public final void setTotalCnt(long totalCnt) {
        this.totalCnt = totalCnt;
    }

    public final void setTotalPageCnt(int totalPageCnt) {
        this.totalPageCnt = totalPageCnt;
    }

    @Override
    public String toString() {
        // The text names only the five paging fields; the inherited resultCode, msg and data are
        // left out, since super.toString() is not called.
        return AppUtils.appendAndBuild(ColorResolver.newBuilder("ResponsePagingModel(page=").append(this.page).append(", rows=").append(this.rows)
                .append(", lastvalue=").append(this.lastvalue).append(", totalCnt=").append(this.totalCnt)
                .append(", totalPageCnt="), this.totalPageCnt, ')');
    }
}
