/*
 * Mutable holder for red, green and blue components plus a brightness value; setters store any
 * integer unchecked, and all four fields start at 0.
 */
package app.voice;

public class LightColorBrightness {

    public int red;
    public int green;
    public int blue;
    /**
     * Brightness is kept apart from the color channels and is not applied to them here.
     */
    public int brightness;

    public int getBlue() {
        return blue;
    }

    public int getGreen() {
        return green;
    }

    public int getRed() {
        return red;
    }

    public int getBrightness() {
        return brightness;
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

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }
}
