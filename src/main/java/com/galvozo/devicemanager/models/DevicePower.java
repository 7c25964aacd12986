/*
 * Wraps each of the three levels in its own Power object at construction. Callers read a level
 * through getLeftSidePower, getRightSidePower or getCasePower, then getPowerLevel.
 */
package com.galvozo.devicemanager.models;

/** Battery levels of the left and right side and the case, in percent. */
public class DevicePower {
    public static class Power {
        private final int powerLevel;

        public Power(int powerLevel) {
            this.powerLevel = powerLevel;
        }

        public int getPowerLevel() {
            return powerLevel;
        }
    }

    private final Power left, right, box;

    public DevicePower(int left, int right, int box) {
        this.left = new Power(left);
        this.right = new Power(right);
        this.box = new Power(box);
    }

    public Power getLeftSidePower() {
        return left;
    }

    public Power getRightSidePower() {
        return right;
    }

    public Power getCasePower() {
        return box;
    }

    @Override
    public String toString() {
        // Prints left, right and case in that order: 80, 75 and 100 give "DevicePower 80/75/100".
        return "DevicePower " + left.powerLevel + "/" + right.powerLevel + "/" + box.powerLevel;
    }
}
