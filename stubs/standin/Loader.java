// The stand-in host's loader (stubs/): loads the mod as Forge would, then starts a server for it.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class Loader {
    private static boolean loaded;

    private Loader() {}

    /** Loads the mod once per JVM (as a client or a dedicated server), then starts a new server and registers its commands. */
    public static synchronized MinecraftServer start(boolean client) {
        if (!loaded) {
            try {
                load(client);
            } catch (ReflectiveOperationException | IOException | java.net.URISyntaxException e) {
                throw new IllegalStateException("The mod could not be loaded", e);
            }
            loaded = true;
        }
        MinecraftServer server = new MinecraftServer(new CommandDispatcher<>());
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands()));
        return server;
    }

    private static void load(boolean client) throws ReflectiveOperationException, IOException, java.net.URISyntaxException {
        Path root = Path.of(Loader.class.getClassLoader().getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        List<Class<?>> classes;
        try (Stream<Path> files = Files.walk(root)) {
            classes = files.filter(p -> p.toString().endsWith(".class")).<Class<?>>map(p -> {
                String name = root.relativize(p).toString().replace(File.separatorChar, '.');
                try {
                    return Class.forName(name.substring(0, name.length() - 6), false, Loader.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }).toList();
        }
        IEventBus modBus = new EventBus();
        for (Class<?> c : classes) {
            if (c.isAnnotationPresent(Mod.class)) c.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modBus));
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (s == null || !Arrays.asList(s.value()).contains(client ? Dist.CLIENT : Dist.DEDICATED_SERVER)) continue;
            (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        // Only these five registries get a RegisterEvent here, so a DeferredRegister for any other
        // registry stays empty; Forge posts one for every registry.
        for (var key : List.of(Registries.BLOCK, Registries.ITEM, Registries.MOB_EFFECT, Registries.POTION, Registries.CREATIVE_MODE_TAB)) {
            modBus.post(new RegisterEvent(key));
        }
        loadData(root.resolve("data"));
    }

    /** Enchantments from data/<ns>/enchantment/<id>.json, block tags from data/<ns>/tags/block/<id>.json. */
    private static void loadData(Path data) throws IOException {
        if (!Files.isDirectory(data)) return;
        Registry<Block> blocks = BuiltInRegistries.get(Registries.BLOCK);
        List<Path> files;
        try (Stream<Path> walk = Files.walk(data)) { files = walk.filter(p -> p.toString().endsWith(".json")).toList(); }
        for (Path file : files) {
            String[] parts = data.relativize(file).toString().replace(File.separatorChar, '/').split("/", 3);
            String namespace = parts[0], rest = parts[2].substring(0, parts[2].length() - 5);
            JsonObject json;
            try (Reader reader = Files.newBufferedReader(file)) { json = JsonParser.parseReader(reader).getAsJsonObject(); }
            if (parts[1].equals("enchantment")) {
                JsonElement d = json.get("description");
                Component description = d.isJsonObject() ? Component.translatable(d.getAsJsonObject().get("translate").getAsString()) : Component.literal(d.getAsString());
                BuiltInRegistries.get(Registries.ENCHANTMENT).register(ResourceLocation.fromNamespaceAndPath(namespace, rest), new Enchantment(description, json.get("max_level").getAsInt()));
            } else if (parts[1].equals("tags") && rest.startsWith("block/")) {
                TagKey<Block> tag = TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath(namespace, rest.substring(6)));
                for (JsonElement value : json.getAsJsonArray("values")) {
                    Block block = blocks.get(ResourceLocation.parse(value.getAsString()));
                    if (block != null) blocks.tag(tag).add(block);
                }
            }
        }
    }
}
