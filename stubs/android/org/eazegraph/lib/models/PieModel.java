// Stand-in for EazeGraph's PieModel (org.eazegraph:library), not the real library:
// one pie slice with a legend label, a value and a colour.
package org.eazegraph.lib.models;

public class PieModel {

    private final String legendLabel;
    private final float value;
    private final int color;

    public PieModel(String legendLabel, float value, int color) {
        this.legendLabel = legendLabel;
        this.value = value;
        this.color = color;
    }

    public String getLegendLabel() {
        return legendLabel;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}
