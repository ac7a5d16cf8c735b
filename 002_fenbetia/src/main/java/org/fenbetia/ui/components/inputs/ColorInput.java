/*
 * Shows a field-styled box holding a swatch of the property's color and its hex code; a click
 * opens a `ColorPicker` popup bound to the same property, to the left of the box and centered on
 * it. `render` stores the absolute origin that `click` needs, so the popup position is only
 * correct after at least one render.
 */
package org.fenbetia.ui.components.inputs;

import org.fenbetia.config.Theme;
import org.fenbetia.config.property.ColorProperty;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.Popup;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.elements.Field;

public class ColorInput extends Element {

	private static final int SWATCH = 20;
	private static final int PICKER_GAP = 8;

	public ColorProperty prop;
	/**
	 * Screen origin captured on each render and read by `click` to place the picker.
	 */
	private int originX, originY;

	public ColorInput(ColorProperty prop) {
		this.prop = prop;
		this.width = 116;
		this.height = Field.HEIGHT;
	}

	@Override
	public void render(RenderScope renderScope, ElementContext ctx) {
		originX = ctx.originX;
		originY = ctx.originY;

		Field.drawBox(renderScope, this.width, this.height, ctx.isHovering(), Popup.isOpenFor(this));

		// The same inset is used on the left and the top, so the 20-pixel swatch sits in a square
		// margin inside the field.
		var swatchInset = (height - SWATCH) / 2;
		renderScope.drawRoundedRectangle(
				swatchInset, swatchInset, SWATCH, SWATCH, 5,
				1,
				this.prop.value,
				Theme.withAlpha(0.3f, Theme.FOREGROUND.value)
		);
		renderScope.drawText(
				Field.TEXT_SCALE,
				toHex(this.prop.value),
				swatchInset + SWATCH + 8,
				Field.textY(height, Field.TEXT_SCALE),
				Theme.FONT.value,
				Theme.FOREGROUND.value
		);
	}

	@Override
	public void click(int mouseX, int mouseY) {
		var picker = new ColorPicker(this.prop);
		// Open to the left of the input, vertically centered on it
		Popup.open(
				this,
				picker,
				originX - PICKER_GAP - picker.width,
				originY + (height - picker.height) / 2
		);
	}

	private static String toHex(int color) {
		// Opaque colors drop the alpha byte, so 0xFF3366CC shows as #3366CC, while 0x803366CC
		// keeps all eight digits as #803366CC.
		var alpha = (color >>> 24) & 0xFF;
		return alpha == 255
				? String.format("#%06X", color & 0xFFFFFF)
				: String.format("#%08X", color);
	}

}
