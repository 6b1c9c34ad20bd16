// Stand-in for Pixelmon 9.1.
package com.pixelmonmod.pixelmon.api.pokemon.stats;

import java.util.EnumSet;
import java.util.Set;

public class IVStore {
    private final Set<BattleStatsType> hyperTrained = EnumSet.noneOf(BattleStatsType.class);

    public boolean isHyperTrained(BattleStatsType type) {
        return hyperTrained.contains(type);
    }

    public void setHyperTrained(BattleStatsType type, boolean value) {
        if (value) hyperTrained.add(type);
        else hyperTrained.remove(type);
    }
}
