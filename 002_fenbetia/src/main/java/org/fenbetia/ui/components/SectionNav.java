/*
 * Draws a muted heading and below it a vertical list of items, each an icon and a clipped name,
 * with the active index and the hovered row given a translucent highlight. `render` and `click`
 * both place rows through `getItemY`, so the rows that react to clicks are exactly the rows drawn.
 * `active` is final, so a click never changes the highlight itself; it only reports a different
 * index to `onSelect`, and the owner must build a new nav to move the highlight.
 */
package org.fenbetia.ui.components;

import java.util.List;
import java.util.function.IntConsumer;

import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.config.Theme;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.elements.Field;
import org.fenbetia.ui.resources.Fonts;

/**
 * Left rail of the settings screen listing its sections
 */
public class SectionNav extends Element {

	private static final float HEADING_SCALE = 0.6f;
	private static final int HEADING_HEIGHT = 26;
	private static final int ITEM_HEIGHT = 40;
	private static final int ITEM_GAP = 4;
	private static final int ICON = 17;
	private static final float TEXT_SCALE = 0.7f;

	public record Item(IdentifierRef icon, String name) {}

	private final String heading;
	private final List<Item> items;
	private final int active;
	private final IntConsumer onSelect;

	public SectionNav(String heading, List<Item> items, int active, int width, IntConsumer onSelect) {
		this.heading = heading;
		this.items = items;
		this.active = active;
		this.onSelect = onSelect;
		this.width = width;
		// The total height is the heading plus one row and one trailing gap per item; for example,
		// 3 items give 26 + 3 * 44 = 158.
		this.height = HEADING_HEIGHT + items.size() * (ITEM_HEIGHT + ITEM_GAP);
	}

	@Override
	public void render(RenderScope renderScope, ElementContext ctx) {
		// Heading text
		renderScope.drawText(
				HEADING_SCALE, heading,
				10, 0,
				Theme.FONT.value, Theme.getMutedFg()
		);

		for (var i = 0; i < items.size(); i++) {
			var item = items.get(i);
			var y = getItemY(i);

			// When a row is both selected and hovered, selected wins, so the active row keeps the
			// stronger 0.08 alpha.
			var selected = i == active;
			var hovered = ctx.isHovering(0, y, width, ITEM_HEIGHT);
			if (selected || hovered) {
				renderScope.drawRoundedRectangle(
						0, y, width, ITEM_HEIGHT,
						Theme.WIDGET_RADIUS.value,
						Theme.withAlpha(selected ? 0.08f : 0.04f, Theme.FOREGROUND.value)
				);
			}

			// Icon tinted with the accent when selected
			renderScope.drawTexture(
					item.icon(),
					12, y + (ITEM_HEIGHT - ICON) / 2,
					0, 0, ICON, ICON,
					selected ? Theme.ACCENT.value : Theme.getMutedFg()
			);

			// The label space is the width minus the 12 left inset, the 17 icon, the 10 gap after
			// the icon and an 8 right margin; for example, a width of 200 leaves 153 for the name
			// before it is ellipsized.
			var labelW = width - 12 - ICON - 10 - 8;
			renderScope.drawText(
					TEXT_SCALE,
					Fonts.ellipsize(item.name(), Theme.FONT.value, TEXT_SCALE, labelW),
					12 + ICON + 10, y + Field.textY(ITEM_HEIGHT, TEXT_SCALE),
					Theme.FONT.value, selected ? Theme.FOREGROUND.value : Theme.PRIMARY_FG.value
			);
		}
	}

	@Override
	public void click(int mouseX, int mouseY) {
		for (var i = 0; i < items.size(); i++) {
			var y = getItemY(i);
			// Only y is tested, the top edge inclusive and the bottom one not, so a click in a gap
			// between items matches nothing.
			if (mouseY >= y && mouseY < y + ITEM_HEIGHT) {
				// A click on the already active row is swallowed, with no callback and no further
				// search.
				if (i != active) onSelect.accept(i);
				return;
			}
		}
	}

	private int getItemY(int index) {
		// Row 0 starts at 26, row 1 at 70 and row 2 at 114, each 44 below the last.
		return HEADING_HEIGHT + index * (ITEM_HEIGHT + ITEM_GAP);
	}

}
