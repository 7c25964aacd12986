/*
 * Mutable holder for red, green and blue integer components with plain getters and setters; values
 * are not range-checked and start at 0.
 */
package app.voice;

public class LightColor {

    public int red;
    public int green;
    public int blue;

    public int getBlue() {
        return blue;
    }

    public int getGreen() {
        return green;
    }

    public int getRed() {
        return red;
    }

    public void setBlue(int blue) {
        this.blue = blue;
    }

    public void setGreen(int green) {
        this.green = green;
    }

    public void setRed(int red) {
        this.red = red;
    }
}
