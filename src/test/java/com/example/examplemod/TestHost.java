package com.example.examplemod;

import java.util.List;
import java.util.stream.StreamSupport;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import standin.Loader;

/** What the tests share: the host's part of setting up a world. */
final class TestHost {
    private TestHost() {}

    /** The mod loaded by the stand-in loader (as a dedicated server), and a new server. */
    static MinecraftServer server() { return Loader.start(false); }

    static ServerPlayer player(ServerLevel level, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level, "Steve");
        player.moveTo(x, y, z);
        level.addFreshEntity(player);
        return player;
    }

    static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type, double x, double y, double z) {
        T entity = type.create(level);
        entity.moveTo(x, y, z);
        level.addFreshEntity(entity);
        return entity;
    }

    /** A square of blocks at height y, from -radius to radius on x and z. */
    static void floor(Level level, int y, int radius, Block block) {
        for (int x = -radius; x <= radius; x++)
            for (int z = -radius; z <= radius; z++) level.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState());
    }

    /** Every entity of the type in the level. */
    static <T extends Entity> List<T> all(ServerLevel level, Class<T> type) {
        return StreamSupport.stream(level.getAllEntities().spliterator(), false).filter(type::isInstance).map(type::cast).toList();
    }

    static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }
}
