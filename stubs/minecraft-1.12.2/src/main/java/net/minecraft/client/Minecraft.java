// Stand-in for Minecraft 1.12.2 with Forge 14.23.
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.entity.player.EntityPlayer;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();
    public EntityPlayer field_71439_g;
    private final SoundHandler soundHandler = new SoundHandler();
    private final Thread thread = Thread.currentThread();
    private final Queue<Runnable> scheduledTasks = new ConcurrentLinkedQueue<>();

    public static Minecraft func_71410_x() {
        return instance;
    }

    public SoundHandler func_147118_V() {
        return soundHandler;
    }

    /** Runs the task now on the client thread; from another thread, at the start of the next game loop. */
    public void func_152344_a(Runnable task) {
        if (Thread.currentThread() == thread) task.run();
        else scheduledTasks.add(task);
    }

    /** The start of a pass of the game loop: runs the tasks scheduled from other threads. */
    public void func_71411_J() {
        for (Runnable task; (task = scheduledTasks.poll()) != null; ) task.run();
    }
}
