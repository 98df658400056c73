/*
 * Holds one label string; only the constructor sets it, and getLabel reads it.
 */
package com.brivetor.lib_common.ui.home;

public class LabelHolder {
    private String label;

    public LabelHolder(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
