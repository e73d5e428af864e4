// Stand-in for Minecraft's ServerLevel: keeps the game time, one tick at a time.
package net.minecraft.server.level;

public class ServerLevel {
    private long gameTime = 0L;

    public void tick() {
        gameTime++;
    }

    public long getGameTime() {
        return gameTime;
    }
}
