/*
 * Draws one card for a theme preset: a frame, then a small mock window painted with the preset's
 * own background, foreground, accent and primary colors, then the preset's name below it. The
 * frame turns accent colored and 2 pixels thick while the preset is the active one; otherwise it
 * is a faint foreground line that brightens on hover. A click applies the preset and then runs the
 * owner's callback.
 */
package org.fenbetia.ui.components;

import org.fenbetia.config.Theme;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.resources.Fonts;

/**
 * One theme preset in the picker - a small window mockup over the theme's colors
 */
public class ThemePresetCard extends Element {

	public static final int HEIGHT = 92;
	public static final int MIN_WIDTH = 100;
	private static final int PADDING = 10;
	private static final int PREVIEW_HEIGHT = 44;
	private static final float NAME_SCALE = 0.68f;

	private final Theme.Preset preset;
	private final Runnable onApply;

	public ThemePresetCard(Theme.Preset preset, int width, Runnable onApply) {
		this.preset = preset;
		this.onApply = onApply;
		this.width = width;
		this.height = HEIGHT;
	}

	@Override
	public void render(RenderScope renderScope, ElementContext ctx) {
		var active = preset.isActive();
		var border = active
				? Theme.ACCENT.value
				: Theme.withAlpha(ctx.isHovering() ? 0.22f : 0.06f, Theme.FOREGROUND.value);
		// The card's fill uses the current theme's primary color, not the preset's, so the mockup
		// stands out against the live theme.
		renderScope.drawRoundedRectangle(0, 0, width, height, Theme.WIDGET_RADIUS.value, active ? 2 : 1, Theme.PRIMARY.value, border);

		// Mockup of the theme over its own colors
		var previewW = width - PADDING * 2;
		// The preview spans the width minus padding on both sides; at `MIN_WIDTH` 100 it is 80
		// wide, which makes the title bar 48 wide.
		renderScope.drawRoundedRectangle(PADDING, PADDING, previewW, PREVIEW_HEIGHT, 8, preset.background());

		// Title line
		renderScope.drawRoundedRectangle(
				PADDING + 8, PADDING + 8,
				previewW * 6 / 10, 5, 3,
				Theme.withAlpha(0.8f, preset.foreground())
		);

		// Accent chips
		renderScope.drawRoundedRectangle(PADDING + 8, PADDING + 24, 34, 12, 4, preset.accent());
		// This chip starts at offset 47, which is 5 pixels past the 34-wide accent chip at offset
		// 8.
		renderScope.drawRoundedRectangle(PADDING + 47, PADDING + 24, 22, 12, 4, preset.primary());

		// Preset name
		var nameY = PADDING + PREVIEW_HEIGHT + (height - PADDING - PREVIEW_HEIGHT - (int) (Fonts.getHeight() * NAME_SCALE)) / 2;
		// `nameY` centers the text in the band between the preview's bottom (10 + 44 = 54) and the
		// card's bottom, a band 38 pixels tall at `HEIGHT` 92.
		renderScope.drawText(NAME_SCALE, preset.name(), PADDING, nameY, Theme.FONT.value, Theme.FOREGROUND.value);
	}

	@Override
	public void click(int mouseX, int mouseY) {
		// The preset is applied before the callback, so the callback already sees the new theme.
		preset.apply();
		onApply.run();
	}

}
