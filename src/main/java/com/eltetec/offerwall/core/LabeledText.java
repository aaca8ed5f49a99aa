/*
 * Holds a text value with an optional label and a flag saying whether it shows on one line.
 */
package com.eltetec.offerwall.core;

public class LabeledText {
    private String label;
    private String value;
    private boolean singleLine;

    /**
     * A bare value leaves the label null and is marked single-line.
     */
    public LabeledText(String text) {
        this.value = text;
        this.singleLine = true;
    }

    /**
     * A label and value pair is marked multi-line.
     */
    public LabeledText(String label, String value) {
        this.label = label;
        this.value = value;
        this.singleLine = false;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }
}
