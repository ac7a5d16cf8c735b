package net.minecraft.client.renderer;

import java.util.List;

import com.mojang.blaze3d.GpuFormat;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.render.GuiRenderer;
import net.minecraft.client.renderer.state.gui.GuiRenderState;

/** Stand-in for the game's renderer: a frame is the open screen's GUI, collected, then drawn. */
public class GameRenderer {

    private final Minecraft minecraft;
    private final RenderTarget mainRenderTarget;
    private final GuiRenderState guiRenderState = new GuiRenderState();
    private final GuiRenderer guiRenderer;

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
        this.mainRenderTarget = new TextureTarget("Main", minecraft.getWindow().getWidth(),
                minecraft.getWindow().getHeight(), true, GpuFormat.RGBA8_UNORM);
        this.guiRenderer = new GuiRenderer(guiRenderState, minecraft.getResourceManager());
    }

    public RenderTarget mainRenderTarget() {
        return mainRenderTarget;
    }

    /** Renders one frame with the mouse at the given GUI position; returns what was drawn. */
    public List<String> render(int mouseX, int mouseY) {
        guiRenderState.reset();
        if (minecraft.gui.screen() != null) {
            minecraft.gui.screen().render(new GuiGraphicsExtractor(minecraft, guiRenderState), mouseX, mouseY, 0);
        }
        return guiRenderer.render();
    }
}
