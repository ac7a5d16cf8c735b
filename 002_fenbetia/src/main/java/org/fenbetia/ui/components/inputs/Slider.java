/*
 * Horizontal slider bound to a numeric property through a getter and a setter, with the current
 * value printed in a box at the right. Render reads the value each frame and places the fill and
 * knob by its position within min to max. A press inside the track area starts a drag, and each
 * press or drag maps the mouse x to a value snapped to the step and rounded to the step's decimal
 * places before onChange gets it. Release ends the drag.
 */
package org.fenbetia.ui.components.inputs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleSupplier;

import org.fenbetia.config.Theme;
import org.fenbetia.config.property.FloatProperty;
import org.fenbetia.config.property.IntProperty;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.elements.Field;

public class Slider extends Element {
    private static final int TRACK_HEIGHT = 6;
    private static final int KNOB = 16;
    private static final int VALUE_WIDTH = 72;
    private static final int VALUE_GAP = 14;
    private static final int MAX_DECIMALS = 3;

    private final double min;
    private final double max;
    private final double step;
    private final int decimals;
    private final String unit;
    private final DoubleSupplier value;
    private final DoubleConsumer onChange;

    private boolean dragging = false;

    /**
     * The step arrives as text so its decimal count can be read exactly from its digits.
     */
    private Slider(double min, double max, String step, String unit, DoubleSupplier value, DoubleConsumer onChange) {
        this.min = min;
        this.max = max;
        this.step = Double.parseDouble(step);
        this.unit = unit;
        this.value = value;
        this.onChange = onChange;
        // Decimal places come from the step's scale, floored at 0 and capped at 3: "0.05" gives 2,
        // "0.1" gives 1, and "5" or "10" give 0.
        this.decimals = Math.min(MAX_DECIMALS, Math.max(0, new BigDecimal(step).stripTrailingZeros().scale()));
        this.width = 280;
        this.height = Field.HEIGHT;
    }

    /**
     * Integer properties round the slider value to the nearest int when storing it.
     */
    public static Slider of(IntProperty prop) {
        return new Slider(prop.min.intValue(), prop.max.intValue(), Integer.toString(prop.step), prop.unit,
                () -> prop.value, v -> prop.value = (int) Math.round(v));
    }

    public static Slider of(FloatProperty prop) {
        return new Slider(prop.min.floatValue(), prop.max.floatValue(), Float.toString(prop.step), prop.unit,
                () -> prop.value, v -> prop.value = (float) v);
    }

    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        final double current = value.getAsDouble();
        // Progress is clamped to 0 to 1, so a stored value outside the range still draws within
        // the track.
        final float progress = (float) Math.max(0.0, Math.min(1.0, (current - min) / (max - min)));
        final int trackWidth = getTrackWidth();
        final int trackY = (height - TRACK_HEIGHT) / 2;
        final int fillWidth = (int) (trackWidth * progress);

        // The track starts half a knob width in, so a knob drawn at x = fillWidth is centred on
        // the end of the fill.
        renderScope.drawRoundedRectangle(KNOB / 2, trackY, trackWidth, TRACK_HEIGHT,
                3, Theme.withAlpha(0.14f, Theme.FOREGROUND.value));
        if (fillWidth > 0) {
            renderScope.drawRoundedRectangle(KNOB / 2, trackY, fillWidth, TRACK_HEIGHT,
                    3, Theme.ACCENT.value);
        }

        // The knob stays highlighted for the whole drag, even when the pointer leaves it.
        final boolean knobHovered = dragging || ctx.isHovering(fillWidth, 0, KNOB, height);
        renderScope.drawRoundedRectangle(fillWidth, (height - KNOB) / 2, KNOB, KNOB, KNOB / 2, 3,
                knobHovered ? Theme.ACCENT.value : Theme.FOREGROUND.value, Theme.BACKGROUND.value);

        final int valueX = width - VALUE_WIDTH;
        renderScope.drawRoundedRectangle(valueX, 0, VALUE_WIDTH, height, Theme.WIDGET_RADIUS.value, Theme.withAlpha(0.07f, Theme.FOREGROUND.value));
        // Translating to the value box lets drawCenteredText centre within VALUE_WIDTH from its
        // own origin; pop restores the transform for later drawing.
        renderScope.getMatrixStack().push();
        renderScope.getMatrixStack().translate(valueX, 0);
        Field.drawCenteredText(renderScope, format(current), VALUE_WIDTH, height, Theme.FONT.value, Theme.FOREGROUND.value);
        renderScope.getMatrixStack().pop();
    }

    @Override
    public void mouseClicked(double mouseX, double mouseY, int button) {
        // Only presses over the track and knob area start a drag; the value box at the right is
        // excluded.
        dragging = mouseX >= 0 && mouseX <= getTrackWidth() + KNOB && mouseY >= 0 && mouseY <= height;
        if (dragging) {
            setFromMouse(mouseX);
        }
    }

    @Override
    public void mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (dragging) {
            setFromMouse(mouseX);
        }
    }

    @Override
    public void mouseReleased(double mouseX, double mouseY, int button) {
        dragging = false;
    }

    private void setFromMouse(double mouseX) {
        // Worked example with width 280 (track 178), range 0 to 10 and step 0.5: mouseX 50 gives
        // progress 42 / 178 ≈ 0.236 and raw ≈ 2.36, and 4.72 steps round to 5, so 2.5 is sent.
        final double progress = Math.max(0, Math.min(1, (mouseX - KNOB / 2.0) / getTrackWidth()));
        final double raw = min + progress * (max - min);
        final double snapped = min + Math.round((raw - min) / step) * step;
        // Rounding to the step's decimals strips floating error from the step multiplication. The
        // final clamp catches a snap past the end: range 0 to 10 with step 4 snaps 10 to 12, which
        // is sent as 10.
        final double rounded = BigDecimal.valueOf(snapped).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
        onChange.accept(Math.max(min, Math.min(max, rounded)));
    }

    private String format(double current) {
        // Locale.ROOT keeps a dot as the decimal separator. A unit starting with a letter gets a
        // space before it ("5 ms"); any other unit is appended directly ("50%").
        final String number = String.format(Locale.ROOT, "%." + decimals + "f", current);
        if (unit.isEmpty()) {
            return number;
        }
        return Character.isLetter(unit.charAt(0)) ? number + " " + unit : number + unit;
    }

    private int getTrackWidth() {
        // Track width is what remains after the value box, its gap and one knob width: 280 - 72 -
        // 14 - 16 = 178 at the default width.
        return width - VALUE_WIDTH - VALUE_GAP - KNOB;
    }
}
