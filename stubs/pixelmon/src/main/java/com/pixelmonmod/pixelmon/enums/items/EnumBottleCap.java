// Stand-in for Pixelmon 9.1.
package com.pixelmonmod.pixelmon.enums.items;

public enum EnumBottleCap { GOLD, SILVER }
