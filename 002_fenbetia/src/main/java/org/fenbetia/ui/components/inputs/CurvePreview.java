/*
 * Draws a framed box titled PREVIEW that holds a graph of the curve picked by the supplier's
 * index, plus a dot that travels the curve on a loop. Each render samples the curve to widen the
 * vertical range past 0 and 1 where it overshoots, draws faint guide lines at 0 and 1, traces the
 * curve with small accent squares, and places the dot from the elapsed time.
 */
package org.fenbetia.ui.components.inputs;

import org.fenbetia.config.Theme;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.anim.Animation;

import java.util.function.IntSupplier;

/**
 * Small preview for an animation curve
 */
public class CurvePreview extends Element {

	private static final int PADDING = 14;
	private static final int TITLE_HEIGHT = 20;
	private static final float TITLE_SCALE = 0.56f;
	private static final int DOT = 7;
	/**
	 * One loop lasts RUN + REST = 1700 units of `ctx.elapsed`; for example, at 600 the dot is at t
	 * 0.5, and from 1200 to 1699 it rests at t 1.
	 */
	private static final int RUN = 1200;
	private static final int REST = 500;

	private final IntSupplier curve;

	public CurvePreview(IntSupplier curve) {
		this.curve = curve;
		this.width = 190;
		this.height = 150;
	}

	@Override
	public void render(RenderScope renderScope, ElementContext ctx) {
		renderScope.drawRoundedRectangle(
				0, 0, width, height,
				Theme.WIDGET_RADIUS.value,
				1,
				Theme.getPopupBg(),
				Theme.withAlpha(0.14f, Theme.FOREGROUND.value)
		);
		renderScope.drawText(
				TITLE_SCALE, "PREVIEW",
				PADDING, PADDING - 2,
				Theme.FONT.value, Theme.getMutedFg()
		);

		// Sample the curve to find how far below 0 and above 1 it goes
		var ease = Animation.getCurve(curve.getAsInt());
		var graphX = PADDING;
		var graphY = PADDING + TITLE_HEIGHT;
		var graphWidth = width - PADDING * 2;
		// With the fixed size of 190 by 150 the graph is 162 wide and 102 tall, starting at (14,
		// 34).
		var graphHeight = height - PADDING * 2 - TITLE_HEIGHT;

		// Starting from 0 and 1 keeps the range at least 1 and never zero; a curve that peaks at
		// 1.1 widens it to 1.1.
		var min = 0d;
		var max = 1d;
		for (var i = 0; i <= graphWidth; i++) {
			var value = ease.apply(i / (double) graphWidth);
			min = Math.min(min, value);
			max = Math.max(max, value);
		}
		var range = max - min;

		// `toY` maps `min` to the graph's bottom and `max` to its top, so with no overshoot the
		// guide for 1 lies at y 34.
		int startY = toY(0, min, range, graphY, graphHeight);
		int endY = toY(1, min, range, graphY, graphHeight);
		var guide = Theme.withAlpha(0.1f, Theme.FOREGROUND.value);
		renderScope.fill(graphX, startY, graphX + graphWidth, startY + 1, guide);
		renderScope.fill(graphX, endY, graphX + graphWidth, endY + 1, guide);

		// The curve itself, traced as small accent squares
		var samples = graphWidth * 3;
		for (var i = 0; i <= samples; i++) {
			var t = i / (double) samples;
			var x = graphX + (int) (t * graphWidth);
			var y = toY(ease.apply(t), min, range, graphY, graphHeight);
			renderScope.fill(x - 1, y - 1, x + 1, y + 1, Theme.ACCENT.value);
		}

		// Dot riding the curve, resting at the end before looping
		var t = Math.min(1, (ctx.elapsed % (RUN + REST)) / (double) RUN);
		var dotX = graphX + (int) (t * graphWidth);
		var dotY = toY(ease.apply(t), min, range, graphY, graphHeight);
		renderScope.drawRoundedRectangle(
				dotX - DOT / 2, dotY - DOT / 2, DOT, DOT, DOT / 2, 2,
				Theme.FOREGROUND.value, Theme.BACKGROUND.value
		);
	}

	private static int toY(double value, double min, double range, int graphY, int graphHeight) {
		// For example, value 0.5 with min 0 and range 1 gives 34 + 102 - 51 = 85.
		return graphY + graphHeight - (int) ((value - min) / range * graphHeight);
	}

}
