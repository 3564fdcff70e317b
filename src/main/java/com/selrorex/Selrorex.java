package com.selrorex;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

/**
 * SELROREX — Common entry point.
 * <p>
 * Heavy logic belongs either in {@link com.selrorex.client.SelrorexClientEvents}
 * (client-only UI work) or in {@code com.selrorex.config.ConfigManager}
 * (initialised lazily from the client prompt flow).
 */
@Mod(SelrorexConstants.MOD_ID)
public class Selrorex {

    public Selrorex(IEventBus modBus, ModContainer modContainer) {
        // Event handlers are discovered via @EventBusSubscriber on SelrorexClientEvents.
        // Config initialisation happens in the client event handler, not here.
        SelrorexConstants.LOG.info("[{}] SELROREX initialized on common bus.", SelrorexConstants.MOD_ID);
    }
}
