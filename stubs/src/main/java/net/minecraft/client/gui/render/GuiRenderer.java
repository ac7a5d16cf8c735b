package net.minecraft.client.gui.render;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.renderer.state.gui.GuiElementRenderState;
import net.minecraft.client.renderer.state.gui.GuiRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import org.joml.Vector2f;

/**
 * Stand-in for the game's GUI renderer: it draws each draw of a frame as a line of text (pipeline, MISSING with its
 * shader when that is not in the resources, position and size after the pose, ARGB colour, details, textures).
 */
public class GuiRenderer {

    private final GuiRenderState state;
    private final ResourceManager resources;

    public GuiRenderer(GuiRenderState state, ResourceManager resources) {
        this.state = state;
        this.resources = resources;
    }

    /** Draws the frame's GUI; returns what was drawn. */
    public List<String> render() {
        List<String> lines = new ArrayList<>();
        for (GuiElementRenderState element : state.elements()) {
            Vector2f from = element.pose().transformPosition(element.x0(), element.y0(), new Vector2f());
            Vector2f to = element.pose().transformPosition(element.x1(), element.y1(), new Vector2f());
            Identifier shader = element.pipeline().fragmentShader();
            boolean missing = shader != null && resources.getResource(Identifier.fromNamespaceAndPath(
                    shader.getNamespace(), "shaders/" + shader.getPath() + ".fsh")).isEmpty();
            lines.add(String.format(Locale.ROOT, "%s%s %s,%s %sx%s #%08X%s%s", element.pipeline().location(),
                    missing ? " MISSING " + shader : "", number(from.x), number(from.y), number(to.x - from.x),
                    number(to.y - from.y), element.color(), element.detail().isEmpty() ? "" : " " + element.detail(),
                    element.textureSetup() == null ? "" : " " + element.textureSetup()));
        }
        return lines;
    }

    /** {@code value} to one decimal, without a trailing ".0". */
    private static String number(float value) {
        String number = String.format(Locale.ROOT, "%.1f", value);
        return number.endsWith(".0") ? number.substring(0, number.length() - 2) : number;
    }
}
