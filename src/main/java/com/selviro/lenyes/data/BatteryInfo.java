/*
 * Mutable holder filled one level at a time through its setters. Each level stays 0 until set,
 * since no constructor assigns them, and nothing here checks a 0 to 100 range.
 */
package com.selviro.lenyes.data;

/**
 * Battery levels in percent of the left and right earbud and the charging case.
 */
public class BatteryInfo {
    private int leftBattery;
    private int rightBattery;
    private int caseBattery;

    public int getLeftBattery() {
        return leftBattery;
    }

    public void setLeftBattery(int leftBattery) {
        this.leftBattery = leftBattery;
    }

    public int getRightBattery() {
        return rightBattery;
    }

    public void setRightBattery(int rightBattery) {
        this.rightBattery = rightBattery;
    }

    public int getCaseBattery() {
        return caseBattery;
    }

    public void setCaseBattery(int caseBattery) {
        this.caseBattery = caseBattery;
    }
}
