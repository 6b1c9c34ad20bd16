// Stand-in for Pixelmon 9.1.
package com.pixelmonmod.pixelmon.enums;

public enum EnumGuiScreen { BottleCap }
