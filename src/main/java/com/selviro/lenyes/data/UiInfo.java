/*
 * Holds a fixed 2 by 4 key table, filled through setFunction and read by eight getters, one per
 * ear and gesture. Beside it sits the list of functions the product offers. The table starts all
 * null, so a getter returns null for any key never set.
 */
package com.selviro.lenyes.data;

import java.util.List;

import app.voice.ButtonAction;
import app.voice.ButtonGesture;
import app.voice.EarSide;

/**
 * The key map of the connected earphone: the function of each gesture on each ear, and the
 * functions its product offers.
 */
public class UiInfo {
    private final List<ButtonAction> uiFunctionList;
    // [0 left, 1 right][gesture value - 1]
    private final ButtonAction[][] functions = new ButtonAction[2][4];

    public UiInfo(List<ButtonAction> uiFunctionList) {
        this.uiFunctionList = uiFunctionList;
    }

    public List<ButtonAction> getUiFunctionList() {
        return uiFunctionList;
    }

    /** Sets one key; an ear other than left or right, or gesture NONE, is not a key. */
    public void setFunction(EarSide side, ButtonGesture gesture, ButtonAction action) {
        if ((side == EarSide.LEFT || side == EarSide.RIGHT) && gesture != ButtonGesture.NONE) {
            // Left maps to row 0 and right to row 1. The column is the gesture value minus one, so
            // a value outside 1 to 4 throws ArrayIndexOutOfBoundsException. For example, RIGHT
            // with a value-2 gesture stores into functions[1][1], which getRightTwoClickFunction
            // reads back.
            functions[side == EarSide.LEFT ? 0 : 1][gesture.getValue() - 1] = action;
        }
    }

    public ButtonAction getLeftOneClickFunction() {
        return functions[0][0];
    }

    public ButtonAction getLeftTwoClickFunction() {
        return functions[0][1];
    }

    public ButtonAction getLeftThreeClickFunction() {
        return functions[0][2];
    }

    public ButtonAction getLeftLongClickFunction() {
        return functions[0][3];
    }

    public ButtonAction getRightOneClickFunction() {
        return functions[1][0];
    }

    public ButtonAction getRightTwoClickFunction() {
        return functions[1][1];
    }

    public ButtonAction getRightThreeClickFunction() {
        return functions[1][2];
    }

    public ButtonAction getRightLongClickFunction() {
        return functions[1][3];
    }
}
