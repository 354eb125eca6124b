// Stand-in (stubs/) for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Takes the class's static methods annotated @SubscribeEvent. */
    void register(Class<?> subscriber);
    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);
    /** Calls each listener whose type accepts the event, passing over the rest once it is cancelled; true when cancelled. */
    boolean post(Event event);
}
