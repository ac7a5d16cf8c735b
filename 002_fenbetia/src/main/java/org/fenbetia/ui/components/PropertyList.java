package org.fenbetia.ui.components;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.fenbetia.config.Theme;
import org.fenbetia.config.property.BoolProperty;
import org.fenbetia.config.property.ColorProperty;
import org.fenbetia.config.property.FloatProperty;
import org.fenbetia.config.property.IntProperty;
import org.fenbetia.config.property.KeybindingProperty;
import org.fenbetia.config.property.NamespaceProperty;
import org.fenbetia.config.property.Property;
import org.fenbetia.config.property.SelectProperty;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.components.inputs.ColorInput;
import org.fenbetia.ui.components.inputs.FloatInput;
import org.fenbetia.ui.components.inputs.IntInput;
import org.fenbetia.ui.components.inputs.KeybindingSelector;
import org.fenbetia.ui.components.inputs.Select;
import org.fenbetia.ui.components.inputs.Slider;
import org.fenbetia.ui.components.inputs.Toggle;
import org.fenbetia.ui.elements.Label;
import org.fenbetia.ui.elements.Scroll;
import org.fenbetia.ui.resources.Fonts;

/**
 * Draws a section's settings - a vertical property list plus namespace
 * subsections
 */
public final class PropertyList {

	public static final int ROW_HEIGHT = 56;
	private static final int SECTION_GAP = 18;
	private static final float SECTION_SCALE = 0.6f;

	private PropertyList() {}

	/**
	 * Draws a property collection into {@link Scroll}
	 *
	 * @param scroll the panel to draw into
	 * @param properties properties to draw
	 * @param skip property names to leave out
	 * @param width row width
	 * @param y starting y
	 * @return the y just below the last row
	 */
	public static int draw(Scroll scroll, Map<String, Property> properties, Set<String> skip, int width, int y) {
		// Rows follow the map's iteration order, so the map type decides the on-screen order.
		for (var entry : properties.entrySet()) {
			var name = entry.getKey();
			var prop = entry.getValue();
			// A skipped name also hides a namespace and all of its nested properties.
			if (skip.contains(name)) continue;

			if (prop instanceof NamespaceProperty namespace) {
				// A namespace adds SECTION_GAP above its label and 4 below it, then its children
				// are drawn from that y.
				y = drawSection(scroll, name, y + SECTION_GAP) + 4;
				// Nested namespaces recurse with an empty skip set, so skip only applies at the
				// top level.
				y = draw(scroll, namespace.value, Set.of(), width, y);
				continue;
			}

			var control = createControl(prop);
			// Types without a control are dropped entirely and take no vertical space.
			if (control == null) continue;

			scroll.draw(new Row(name, prop.description, width, control.width).position(0, y));
			// The control is right-aligned and centered in the row; a 32-tall control sits at y +
			// 12.
			scroll.draw(control.position(
					width - control.width,
					y + (ROW_HEIGHT - control.height) / 2
			));
			y += ROW_HEIGHT;
		}
		return y;
	}

	/**
	 * Draws a small all-caps section label for a subsection
	 *
	 * @param scroll the panel to draw into
	 * @param name namespace id
	 * @param y starting y
	 * @return the y just below the label
	 */
	public static int drawSection(Scroll scroll, String name, int y) {
		// Locale.ROOT keeps the upper-casing the same under any system locale.
		var title = name.toUpperCase(Locale.ROOT);
		scroll.draw(new Label(
				() -> title,
				SECTION_SCALE, () -> Theme.FONT.value, Theme::getMutedFg
		).position(0, y));
		// The returned height scales with the font, so the label height is 0.6 of a text line.
		return y + (int) (Fonts.getHeight() * SECTION_SCALE);
	}

	/**
	 * Picks the input for a property type, null for unknown types
	 *
	 * @param prop property to create control for
	 * @return a matching element
	 */
	private static Element createControl(Property prop) {
		if (prop instanceof BoolProperty p) return new Toggle(p);
		if (prop instanceof ColorProperty p) return new ColorInput(p);
		// A ranged number gets a slider, and an unranged one gets a typed field.
		if (prop instanceof IntProperty p) return p.hasRange() ? Slider.of(p) : new IntInput(p);
		if (prop instanceof FloatProperty p) return p.hasRange() ? Slider.of(p) : new FloatInput(p);
		if (prop instanceof SelectProperty p) return new Select(p);
		if (prop instanceof KeybindingProperty p) return new KeybindingSelector(p);
		return null;
	}

	/**
	 * One settings row - name and description on the left, the input on the right
	 */
	private static class Row extends Element {

		private static final float NAME_SCALE = 0.74f;
		private static final float DESCRIPTION_SCALE = 0.62f;
		private static final int LINE_GAP = 4;

		private final String name;
		private final String description;
		private final int controlWidth;

		Row(String name, String description, int width, int controlWidth) {
			this.name = name;
			this.description = description;
			this.controlWidth = controlWidth;
			this.width = width;
			this.height = ROW_HEIGHT;
		}

		@Override
		public void render(RenderScope renderScope, ElementContext ctx) {
			// The text may use the width left after the control, minus 16 px of spacing, and it is
			// ellipsized to fit.
			var textWidth = width - controlWidth - 16;
			var nameHeight = (int) (Fonts.getHeight() * NAME_SCALE);
			var descriptionHeight = (int) (Fonts.getHeight() * DESCRIPTION_SCALE);

			// An empty description collapses the block to the name alone, so the name is centered
			// vertically.
			var described = !description.isEmpty();
			var blockHeight = described ? nameHeight + LINE_GAP + descriptionHeight : nameHeight;
			var nameY = (height - blockHeight) / 2;

			renderScope.drawText(
					NAME_SCALE,
					Fonts.ellipsize(name, Theme.FONT.value, NAME_SCALE, textWidth),
					0, nameY,
					Theme.FONT.value, Theme.FOREGROUND.value
			);

			if (described) {
				var font = Theme.getBodyFont();
				renderScope.drawText(
						DESCRIPTION_SCALE,
						Fonts.ellipsize(description, font, DESCRIPTION_SCALE, textWidth),
						0, nameY + nameHeight + LINE_GAP,
						font, Theme.getMutedFg()
				);
			}
			// A 1 px faint divider along the bottom edge separates rows.
			renderScope.drawRectangle(
					0, height - 1, width, 1,
					Theme.withAlpha(0.06f, Theme.FOREGROUND.value)
			);
		}
	}

}
