package zenririx.simptionsmartclass.DashBoard;

/**
 * One dashboard tile: its label and its colour as a "#RRGGBB" string.
 */
public class DashBoardModel {
    String name, color;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
