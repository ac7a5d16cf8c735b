package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.mojang.blaze3d.GpuFormat;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.render.GuiRenderer;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.state.gui.GuiRenderState;
import net.minecraft.client.resources.model.EquipmentAssetManager;

/**
 * Stand-in for the game's renderer: a frame is the world (its field of view, then each player's name tag and
 * models), then the HUD over it and the open screen's GUI, collected, then drawn.
 */
public class GameRenderer {

    private final Minecraft minecraft;
    private final RenderTarget mainRenderTarget;
    private final GuiRenderState guiRenderState = new GuiRenderState();
    private final GuiRenderer guiRenderer;
    private final AvatarRenderer<AbstractClientPlayer> playerRenderer =
            new AvatarRenderer<>(new EntityRendererProvider.Context(new EquipmentAssetManager()), false);

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
        this.mainRenderTarget = new TextureTarget("Main", minecraft.getWindow().getWidth(),
                minecraft.getWindow().getHeight(), true, GpuFormat.RGBA8_UNORM);
        this.guiRenderer = new GuiRenderer(guiRenderState, minecraft.getResourceManager());
    }

    public RenderTarget mainRenderTarget() {
        return mainRenderTarget;
    }

    /** The field of view, in degrees. */
    public float getFov(float partialTick) {
        // Fixed at 70 whatever partialTick is; the game's field of view follows the options and
        // effects such as sprinting.
        return 70f;
    }

    /** Renders one frame with the mouse at the given GUI position; returns what was drawn. */
    public List<String> render(int mouseX, int mouseY) {
        // Each draw becomes a line of text returned to the caller; the game's render draws to the
        // screen and returns nothing.
        List<String> drawn = new ArrayList<>();
        guiRenderState.reset();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(minecraft, guiRenderState);
        if (minecraft.level != null) {
            drawn.add(String.format(Locale.ROOT, "world, fov %.1f", getFov(0)));
            for (AbstractClientPlayer player : minecraft.level.players) {
                AvatarRenderState state = new AvatarRenderState();
                playerRenderer.extractRenderState(player, state, 0);
                drawn.add("  player " + player.getName() + " tag " + state.nameTag);
                SubmitNodeCollector collector = new SubmitNodeCollector();
                playerRenderer.submit(state, new PoseStack(), collector);
                drawn.addAll(collector.drawn);
            }
            minecraft.gui.render(graphics);
        }
        if (minecraft.gui.screen() != null) {
            minecraft.gui.screen().render(graphics, mouseX, mouseY, 0);
        }
        drawn.addAll(guiRenderer.render());
        return drawn;
    }
}
