package org.fenbetia.ui.components.inputs;

import org.fenbetia.config.Theme;
import org.fenbetia.config.property.BoolProperty;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;

/** An on/off switch for a setting; a click flips it. */
public class Toggle extends Element {
    public static final int WIDTH = 42;
    public static final int HEIGHT = 24;
    private static final int KNOB = 18;

    private final BoolProperty prop;

    public Toggle(BoolProperty prop) {
        this.prop = prop;
        this.width = WIDTH;
        this.height = HEIGHT;
    }

    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        drawSwitch(renderScope, 0, 0, prop.value);
    }

    @Override
    public void click(int mouseX, int mouseY) {
        // Each click flips the value.
        prop.value = !prop.value;
    }

    /** A 42x24 pill track, accent when on, with the knob at the right end when on. */
    public static void drawSwitch(RenderScope renderScope, int x, int y, boolean on) {
        // A radius of half the height makes the track a pill.
        renderScope.drawRoundedRectangle(x, y, WIDTH, HEIGHT, HEIGHT / 2,
                on ? Theme.ACCENT.value : Theme.withAlpha(0.14f, Theme.FOREGROUND.value));
        // Example: inset (24 - 18) / 2 = 3, so the knob sits at x + 3 off and x + 21 on.
        final int inset = (HEIGHT - KNOB) / 2;
        renderScope.drawRoundedRectangle(on ? x + WIDTH - inset - KNOB : x + inset, y + inset, KNOB, KNOB, KNOB / 2,
                Theme.FOREGROUND.value);
    }
}
