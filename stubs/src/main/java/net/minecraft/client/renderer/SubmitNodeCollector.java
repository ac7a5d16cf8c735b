package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

/** Stand-in for what the world's renderers hand their models to: each model a line of the frame. */
public class SubmitNodeCollector {

    public final List<String> drawn = new ArrayList<>();

    /** A model drawn with a texture, marked MISSING when no such texture is found. */
    public void submitModel(String model, Identifier texture) {
        boolean found = Minecraft.getInstance().getResourceManager().getResource(texture).isPresent();
        drawn.add("  model " + model + " " + texture + (found ? "" : " MISSING"));
    }
}
