/*
 * Holds string IDs as public static int fields in an abstract class. The text itself is resolved
 * from each ID at run time, so the same ID can give different text by language. The fields are not
 * final, so they are not compile-time constants, cannot be switch case labels, and can be
 * reassigned by any code.
 */
package app.res2;

/**
 * 语言常量ID
 */

public abstract class StringIds {
     /**
      * Literal values written in source. They do not follow changes to the resource set, unlike
      * values read from a generated R class.
      */
     public static int string7f120126 = 2131886374;
     public static int string7f120127 = 2131886375;
     public static int string7f120128 = 2131886376;
     public static int string7f120129 = 2131886377;
     public static int string7f12012a = 2131886378;
     public static int string7f12012b = 2131886379;
     public static int string7f12012d = 2131886381;
     public static int string7f12012f = 2131886383;
     public static int string7f120133 = 2131886387;
     public static int string7f120134 = 2131886388;
     public static int string7f120135 = 2131886389;
     public static int string7f120136 = 2131886390;
     public static int string7f120137 = 2131886391;
     public static int string7f120138 = 2131886392;
     public static int string7f120139 = 2131886393;
     public static int string7f12013a = 2131886394;
     public static int string7f120161 = 2131886433;
     public static int string7f1201da = 2131886554;

     /**
      * A second block of IDs. The blank line and the field order have no effect on values or on
      * lookups.
      */
     public static int string7f120041 = 2131886145;
     public static int string7f12004a = 2131886154;
     public static int string7f12004b = 2131886155;
     public static int string7f12004c = 2131886156;
     public static int string7f120050 = 2131886160;
     public static int string7f12008f = 2131886223;
     public static int string7f120094 = 2131886228;
     public static int string7f1200ad = 2131886253;
     public static int string7f120107 = 2131886343;
     public static int string7f120110 = 2131886352;
     public static int string7f120111 = 2131886353;
     public static int string7f120112 = 2131886354;
     public static int string7f120113 = 2131886355;
     public static int string7f120114 = 2131886356;
     public static int string7f120115 = 2131886357;
     public static int string7f120118 = 2131886360;
     public static int string7f120119 = 2131886361;
     public static int string7f12011a = 2131886362;
     public static int string7f12011d = 2131886365;
     public static int string7f12011f = 2131886367;
     public static int string7f120120 = 2131886368;
     public static int string7f120121 = 2131886369;
     public static int string7f120122 = 2131886370;
     public static int string7f120123 = 2131886371;
     public static int string7f120124 = 2131886372;
     public static int string7f120125 = 2131886373;
}
