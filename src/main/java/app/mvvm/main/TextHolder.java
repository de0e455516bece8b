/*
 * A plain holder of strings: six static fields shared by all instances and nineteen per-instance
 * fields. It has no methods or initialisation, so every field starts as null.
 */
package app.mvvm.main;

final class TextHolder {
    static String title;
    static String text1;
    static String text2;
    static String text3;
    static String text4;
    static String label;

    String text5;
    String text6;
    String text7;
    String text8;
    String text9;
    String text10;
    String text11;
    String text12;
    String text13;
    String text14;
    String text15;
    String text16;
    String text17;
    String text18;
    String text19;
    String text20;
    String text21;
    String text22;
    String name;
}
