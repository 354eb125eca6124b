// Stand-in (stubs/) for Minecraft's MinecraftServer: its levels (overworld and nether), its command
// dispatcher and the tick.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this, Level.OVERWORLD), nether = new ServerLevel(this, Level.NETHER);
    private final CommandDispatcher<CommandSourceStack> commands;

    public MinecraftServer(CommandDispatcher<CommandSourceStack> commands) { this.commands = commands; }

    public ServerLevel overworld() { return overworld; }
    /**
     * Only the overworld and nether exist here, so the end gives null, unlike in Minecraft.
     */
    public ServerLevel getLevel(ResourceKey<Level> dimension) { return dimension == Level.NETHER ? nether : dimension == Level.OVERWORLD ? overworld : null; }
    public Iterable<ServerLevel> getAllLevels() { return List.of(overworld, nether); }
    public CommandDispatcher<CommandSourceStack> getCommands() { return commands; }
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel level : getAllLevels()) level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
