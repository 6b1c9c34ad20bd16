// Stand-in for Pixelmon 9.1.
package com.pixelmonmod.pixelmon.api.pokemon.stats;

public enum BattleStatsType { HP, ATTACK, DEFENSE, SPECIAL_ATTACK, SPECIAL_DEFENSE, SPEED }
