/*
 * Selectable time spans from one week to one year, each with its display label.
 */
package com.eltetec.offerwall.core;

public enum PeriodType {
    week("1주일"),
    month("1개월"),
    months("3개월"),
    half_year("6개월"),
    year("1년");

    private final String label;

    PeriodType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
