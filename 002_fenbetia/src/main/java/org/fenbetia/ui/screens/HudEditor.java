package org.fenbetia.ui.screens;

import org.fenbetia.config.Theme;
import org.fenbetia.config.property.FloatProperty;
import org.fenbetia.mod.HudMod;
import org.fenbetia.mod.Mod;
import org.fenbetia.mod.ModLayout;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.SaturnScreen;
import org.fenbetia.ui.components.HudModPreview;

/** Shows every HUD mod where it sits on the HUD; dragging one moves it there. */
public class HudEditor extends SaturnScreen {

    /** Layouts are in the game's GUI units, as the HUD draws them, so the editor is never scaled. */
    private static final FloatProperty UNSCALED = new FloatProperty("", 1f);

    public HudEditor() {
        super("HUD Editor");
    }

    @Override
    protected FloatProperty getScaleSetting() {
        // A fixed 1 here means the menu scale setting never applies to this screen.
        return UNSCALED;
    }

    @Override
    public void ui() {
        blurBackground = false;
        // Only HudMod instances get a movable box. Other mods are skipped.
        for (Mod mod : Mod.all()) {
            if (mod instanceof HudMod hudMod) {
                draw(new Movable(hudMod));
            }
        }
    }

    /** A HUD mod at its layout's place and scale, outlined, that follows the mouse while held. */
    private class Movable extends Element {
        private final ModLayout layout;
        private final HudModPreview preview;
        private boolean dragging;
        private int grabX;
        private int grabY;

        Movable(HudMod mod) {
            // Held by reference, so a drag writes x and y straight into the mod's own layout.
            this.layout = mod.getDimensions();
            this.preview = new HudModPreview(mod);
            position(layout.x, layout.y);
            resize();
        }

        @Override
        public void render(RenderScope renderScope, ElementContext ctx) {
            // The scale is read each frame, so the size follows the Scale setting.
            resize();
            renderScope.getMatrixStack().push();
            // The preview draws at its unscaled size under this scale, while width and height are
            // already scaled, so the border fits. For example, 64x20 at scale 2 is 128x40.
            renderScope.getMatrixStack().scale(layout.scale.value, layout.scale.value);
            preview.render(renderScope, ctx);
            renderScope.getMatrixStack().pop();
            renderScope.drawBorder(0, 0, width, height, dragging || ctx.isHovering()
                ? Theme.ACCENT.value : Theme.withAlpha(0.3f, Theme.FOREGROUND.value));
        }

        @Override
        public void mouseClicked(double mouseX, double mouseY, int button) {
            // Any button starts a drag. The grab point is in the box's own coordinates.
            dragging = true;
            grabX = (int) mouseX;
            grabY = (int) mouseY;
        }

        @Override
        public void mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
            // Moves only after a press on this box. A box at 4,4 grabbed at 6,6, with the mouse at
            // 106,56 here, ends up at 104,54.
            if (!dragging) return;
            // The mouse comes relative to the current place, so the grabbed point stays under it;
            // the mod is kept on the screen.
            x = Math.max(0, Math.min(x + (int) mouseX - grabX, HudEditor.this.width - width));
            // If the box is taller than the screen, the upper bound goes negative and max keeps it
            // at 0. The same holds for x.
            y = Math.max(0, Math.min(y + (int) mouseY - grabY, HudEditor.this.height - height));
            layout.x = x;
            layout.y = y;
        }

        @Override
        public void mouseReleased(double mouseX, double mouseY, int button) {
            dragging = false;
        }

        private void resize() {
            // Rounded, so a 64-wide layout at scale 1.5 is 96.
            dimensions(Math.round(layout.width * layout.scale.value), Math.round(layout.height * layout.scale.value));
        }
    }
}
