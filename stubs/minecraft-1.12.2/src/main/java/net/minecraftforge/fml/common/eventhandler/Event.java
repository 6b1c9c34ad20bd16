// Stand-in for Minecraft 1.12.2 with Forge 14.23.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
    /**
     * Lacks Forge's ALLOW result.
     */
    public enum Result { DENY, DEFAULT }

    private Result result = Result.DEFAULT;

    public void setResult(Result value) {
        result = value;
    }
}
