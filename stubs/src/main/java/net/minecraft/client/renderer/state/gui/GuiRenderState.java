package net.minecraft.client.renderer.state.gui;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the GUI draws of a frame, in order, collected before anything is drawn. */
public class GuiRenderState {

    private final List<GuiElementRenderState> elements = new ArrayList<>();

    public void submitGuiElement(GuiElementRenderState element) {
        elements.add(element);
    }

    public List<GuiElementRenderState> elements() {
        return elements;
    }

    public void reset() {
        elements.clear();
    }
}
