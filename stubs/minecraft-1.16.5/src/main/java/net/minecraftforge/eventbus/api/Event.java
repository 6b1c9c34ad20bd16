// Stand-in for Minecraft 1.16.5 with Forge 36.
package net.minecraftforge.eventbus.api;

public class Event {
    public enum Result { DENY, DEFAULT }

    private Result result = Result.DEFAULT;

    public void setResult(Result value) {
        result = value;
    }
}
