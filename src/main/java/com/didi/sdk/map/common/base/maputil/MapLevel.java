/*
 * Maps an integer map level to a fixed padding value through a switch, and exposes a minimum
 * padding of 30 and a maximum of 120. The padding constants are private and reached only through
 * the three static getters. Callers therefore use the level constants and methods rather than the
 * raw numbers.
 */
package com.didi.sdk.map.common.base.maputil;

public class MapLevel {

    public static final int levelOne = 1;
    public static final int levelTwo = 2;
    public static final int levelThree = 3;
    public static final int levelFour = 4;
    public static final int levelFive = 5;
    public static final int levelSix = 6;
    public static final int levelSeven = 7;
    public static final int levelEight = 8;
    public static final int levelNine = 9;
    public static final int levelTen = 10;
    public static final int levelFifteen = 15;
    public static final int levelSixteen = 16;

    private static final int thirty = 30;
    private static final int hundredTwenty = 120;

    private static final int eightyFive = 85;
    private static final int ninety = 90;
    private static final int hundred = 100;
    private static final int ninetyFive = 95;
    private static final int seventyFive = 75;
    private static final int seventy = 70;
    private static final int sixtyFive = 65;
    private static final int seventyThree = 73;
    private static final int seventyFour = 74;
    private static final int sixty = 60;
    private static final int sixtyEight = 68;
    private static final int clickCardListPadding = 95;


    public static int getMinPadding() {
        return thirty;
    }

    public static int getMaxPadding() {
        return hundredTwenty;
    }

    /**
     * Levels 4 and 5 share 95. Any level without a case, such as 0, 11 to 14 or 17, returns 0
     * instead of failing. For example, getPaddingForLevel(3) returns 100 and
     * getPaddingForLevel(12) returns 0.
     */
    public static int getPaddingForLevel(int mapLevel) {
        switch (mapLevel) {
            case levelOne:
                return eightyFive;
            case levelTwo:
                return ninety;
            case levelThree:
                return hundred;
            case levelFour:
            case levelFive:
                return ninetyFive;
            case levelSix:
                return seventyFive;
            case levelSeven:
                return seventy;
            case levelEight:
                return sixtyFive;
            case levelNine:
                return seventyThree;
            case levelTen:
                return seventyFour;
            case levelFifteen:
                return sixty;
            case levelSixteen:
                return sixtyEight;
            default:
                return 0;
        }
    }
}
