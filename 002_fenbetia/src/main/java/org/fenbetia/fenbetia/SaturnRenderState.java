/*
 * Declares the shared render-state key that carries a player's SaturnPlayer record from
 * render-state extraction to the renderers.
 */
package org.fenbetia.fenbetia;

import net.fabricmc.fabric.api.client.rendering.v1.RenderStateDataKey;

import org.jspecify.annotations.NonNull;
import org.fenbetia.client.player.SaturnPlayer;

public class SaturnRenderState {
    public static @NonNull RenderStateDataKey<SaturnPlayer> saturnDataKey = RenderStateDataKey.create(() -> "saturn-client-player");
}
