/*
 * Popup that edits a color property through hue, saturation, brightness and opacity. The
 * constructor derives these four floats from the property's current value; a press picks the part
 * under the pointer (opacity strip, saturation/brightness square or hue strip) and later drags
 * keep editing that part until release, with each update writing a fresh ARGB value back into
 * `prop.value`. Rendering lazily builds four gradient textures once for all pickers and draws
 * markers from the stored floats rather than from the color, so the hue is kept even after
 * saturation or brightness drops to zero.
 */
package org.fenbetia.ui.components.inputs;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.fenbetia.common.provider.Providers;
import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.config.Theme;
import org.fenbetia.config.property.ColorProperty;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;

/**
 * Color picker popup with opacity, saturation/brightness square and hue strips.
 */
public class ColorPicker extends Element {

	private static final int PADDING = 10;
	private static final int SIZE = 100;
	private static final int SLIDER_HEIGHT = 10;
	private static final int GAP = 10;

	private static final int OPACITY_Y = PADDING;
	/**
	 * With these values the square starts at y 30 and the hue strip at y 140, which makes the
	 * popup 120 wide and 160 tall.
	 */
	private static final int SQUARE_Y = OPACITY_Y + SLIDER_HEIGHT + GAP;
	private static final int HUE_Y = SQUARE_Y + SIZE + GAP;
	private static final int STRIP = 256;

	private enum Part {
		OPACITY, SQUARE, HUE
	}

	private static final IdentifierRef SATURATION = IdentifierRef.ofSaturn("textures/gui/color_picker/saturation");
	private static final IdentifierRef BRIGHTNESS = IdentifierRef.ofSaturn("textures/gui/color_picker/brightness");
	private static final IdentifierRef OPACITY = IdentifierRef.ofSaturn("textures/gui/color_picker/opacity");
	private static final IdentifierRef HUE = IdentifierRef.ofSaturn("textures/gui/color_picker/hue");
	/**
	 * Static, so the textures are generated and registered once for all picker instances; it is
	 * set only after all four registrations.
	 */
	private static boolean stripsRegistered = false;

	private final ColorProperty prop;

	private float hue, saturation, brightness, opacity;
	/**
	 * The part chosen at press time; it is null after release or after a press outside every part,
	 * and then drags change nothing.
	 */
	private Part dragging = null;

	public ColorPicker(ColorProperty prop) {
		this.prop = prop;
		this.width = 2 * PADDING + SIZE;
		this.height = HUE_Y + SLIDER_HEIGHT + PADDING;
		syncFromColor();
	}

	@Override
	public void render(RenderScope renderScope, ElementContext ctx) {
		registerStrips();

		// Background
		renderScope.drawRoundedRectangle(
				0, 0, this.width, this.height,
				Theme.WIDGET_RADIUS.value,
				1,
				Theme.getPopupBg(),
				Theme.withAlpha(0.14f, Theme.FOREGROUND.value)
		);

		renderOpacity(renderScope);
		renderSquare(renderScope);
		renderHue(renderScope);
	}

	private void renderOpacity(RenderScope renderScope) {
		// The opacity texture is tinted with the current color forced opaque, so only the
		// texture's own alpha ramp shows the transparency.
		renderScope.drawTexture(
				OPACITY,
				PADDING, OPACITY_Y,
				0, 0,
				SIZE, SLIDER_HEIGHT,
				0xFF000000 | prop.value
		);
		// The marker position follows the stored opacity; for example, 0.5 puts it at x 10 + 50 =
		// 60.
		drawMarker(renderScope, PADDING + (int) (opacity * SIZE), OPACITY_Y);
	}

	private void renderSquare(RenderScope renderScope) {
		// Base hue, then fade saturation/brightness on top
		renderScope.fill(PADDING, SQUARE_Y, PADDING + SIZE, SQUARE_Y + SIZE, 0xFF000000 | Color.HSBtoRGB(hue, 1, 1));
		renderScope.drawTexture(SATURATION, PADDING, SQUARE_Y, 0, 0, SIZE, SIZE, 0xFFFFFFFF);
		renderScope.drawTexture(BRIGHTNESS, PADDING, SQUARE_Y, 0, 0, SIZE, SIZE, 0xFFFFFFFF);

		// The 8x8 selector is centered on (saturation, 1 - brightness), so full brightness sits at
		// the top edge.
		var selX = PADDING + (int) (saturation * SIZE) - 4;
		var selY = SQUARE_Y + (int) ((1 - brightness) * SIZE) - 4;
		renderScope.fill(selX, selY, selX + 8, selY + 8, 0xFF000000 | prop.value);
		renderScope.drawBorder(selX, selY, 8, 8, 0xFFFFFFFF);
	}

	private void renderHue(RenderScope renderScope) {
		renderScope.drawTexture(HUE, PADDING, HUE_Y, 0, 0, SIZE, SLIDER_HEIGHT, 0xFFFFFFFF);
		drawMarker(renderScope, PADDING + (int) (hue * SIZE), HUE_Y);
	}

	private static void registerStrips() {
		if (stripsRegistered) return;

		var saturation = new BufferedImage(STRIP, 1, BufferedImage.TYPE_INT_ARGB);
		var brightness = new BufferedImage(1, STRIP, BufferedImage.TYPE_INT_ARGB);
		var opacity = new BufferedImage(STRIP, 1, BufferedImage.TYPE_INT_ARGB);
		var hue = new BufferedImage(STRIP, 1, BufferedImage.TYPE_INT_ARGB);
		for (var x = 0; x < STRIP; x++) {
			// The alpha ramps from 0 at x 0 to 255 at x 255 in integer steps; x 128 gives 128.
			var alpha = x * 255 / (STRIP - 1);
			saturation.setRGB(x, 0, ((255 - alpha) << 24) | 0xFFFFFF);
			brightness.setRGB(0, x, alpha << 24);
			opacity.setRGB(x, 0, (alpha << 24) | 0xFFFFFF);
			// The hue uses x / 256, so the last texel is 255/256 and stops just short of wrapping
			// back to the hue at 0.
			hue.setRGB(x, 0, 0xFF000000 | Color.HSBtoRGB((float) x / STRIP, 1, 1));
		}
		Providers.saturn.registerBufferedImageTexture(SATURATION, saturation);
		Providers.saturn.registerBufferedImageTexture(BRIGHTNESS, brightness);
		Providers.saturn.registerBufferedImageTexture(OPACITY, opacity);
		Providers.saturn.registerBufferedImageTexture(HUE, hue);

		stripsRegistered = true;
	}

	/**
	 * Slim black marker with a white border, centered on x at slider top y.
	 */
	private static void drawMarker(RenderScope renderScope, int x, int sliderY) {
		// An outer white bar 4 wide that extends 2 pixels past the strip, then a black core 2 wide
		// inside it.
		renderScope.fill(
				x - 2, sliderY - 2,
				x + 2, sliderY + SLIDER_HEIGHT + 2,
				0xFFFFFFFF
		);
		renderScope.fill(
				x - 1, sliderY - 1,
				x + 1, sliderY + SLIDER_HEIGHT + 1,
				0xFF000000
		);
	}

	@Override
	public void mouseClicked(double mouseX, double mouseY, int button) {
		dragging = getPartAt(mouseX, mouseY);
		update(mouseX, mouseY);
	}

	@Override
	public void mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
		update(mouseX, mouseY);
	}

	@Override
	public void mouseReleased(double mouseX, double mouseY, int button) {
		dragging = null;
	}

	private Part getPartAt(double mouseX, double mouseY) {
		// Sliders accept clicks a few pixels beyond their edges
		if (mouseX < PADDING - 4 || mouseX > PADDING + SIZE + 4) return null;
		if (mouseY >= OPACITY_Y - 4 && mouseY <= OPACITY_Y + SLIDER_HEIGHT + 4) return Part.OPACITY;
		if (mouseY >= SQUARE_Y && mouseY <= SQUARE_Y + SIZE) return Part.SQUARE;
		if (mouseY >= HUE_Y - 4 && mouseY <= HUE_Y + SLIDER_HEIGHT + 4) return Part.HUE;
		return null;
	}

	private void update(double mouseX, double mouseY) {
		if (dragging == null) return;

		// The horizontal position is normalized and clamped; for example, mouseX 60 gives 0.5 and
		// anything past 110 gives 1.
		var x = clamp01((float) (mouseX - PADDING) / SIZE);
		switch (dragging) {
			case OPACITY -> opacity = x;
			case SQUARE -> {
				saturation = x;
				// The vertical axis is inverted: mouseY 30 gives brightness 1 and mouseY 130 gives
				// 0.
				brightness = 1 - clamp01((float) (mouseY - SQUARE_Y) / SIZE);
			}
			case HUE -> hue = x;
		}

		// RGB from hue/saturation/brightness, alpha from opacity
		var rgb = Color.HSBtoRGB(hue, saturation, brightness) & 0xFFFFFF;
		// Opacity is truncated to a byte, so 0.5 becomes 127; the mask above discards the alpha
		// that `HSBtoRGB` returns.
		prop.value = ((int) (opacity * 255) << 24) | rgb;
	}

	private void syncFromColor() {
		var rgb = prop.value & 0xFFFFFF;
		var hsb = Color.RGBtoHSB((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF, null);
		hue = hsb[0];
		saturation = hsb[1];
		brightness = hsb[2];

		var alpha = (prop.value >>> 24) & 0xFF;
		// A stored alpha of 0 is read as fully opaque, so such a color opens with opacity 1.
		opacity = (alpha == 0 ? 255 : alpha) / 255f;
	}

	private static float clamp01(float value) {
		return Math.max(0, Math.min(1, value));
	}

}
