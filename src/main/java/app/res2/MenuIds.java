/*
 * Holds one menu ID as a non-final static int. It is a lookup key for a menu, not a menu.
 */
package app.res2;

/**
 * 界面菜单常量ID
 */

public abstract class MenuIds {
     public static int menu7f100000 = 2131755008;
}
