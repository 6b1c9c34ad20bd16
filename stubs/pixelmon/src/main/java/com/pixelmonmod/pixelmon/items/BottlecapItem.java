// Stand-in for Pixelmon 9.1.
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.items.EnumBottleCap;
import net.minecraft.item.Item;

public class BottlecapItem extends Item {
    public final EnumBottleCap type;

    public BottlecapItem(EnumBottleCap type) {
        this.type = type;
    }
}
