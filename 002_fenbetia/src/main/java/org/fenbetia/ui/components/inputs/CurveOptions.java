/*
 * Places a `CurvePreview` at the left and an `OptionList` 8 pixels to its right, sized to the
 * list's right edge and the taller of the two. The preview shows the hovered option's curve, or
 * `current` when the list reports a negative hover. Rendering, clicks and scrolling are passed to
 * both children through `ElementRenderer`.
 */
package org.fenbetia.ui.components.inputs;

import java.util.List;

import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.ElementRenderer;
import org.fenbetia.ui.RenderScope;

/**
 * Curve preview next to a curve list
 */
public class CurveOptions extends Element {

	public static final int GAP = 8;

	private final List<Element> children;

	public CurveOptions(OptionList list, int current) {
		// The supplier is read on every preview render, so the graph follows the hover as it
		// moves.
		var preview = new CurvePreview(() -> list.getHovered() >= 0 ? list.getHovered() : current);
		preview.position(0, 0);
		list.position(preview.width + GAP, 0);

		this.children = List.of(preview, list);

		this.width = list.x + list.width;
		this.height = Math.max(preview.height, list.height);
	}

	/**
	 * Horizontal offset of the option list inside this box
	 *
	 * @return x of the options in local space
	 */
	public int getListX() {
		// This relies on the list being the second child, as set in the constructor.
		return children.get(1).x;
	}

	@Override
	public void render(RenderScope renderScope, ElementContext ctx) {
		ElementRenderer.render(children, ctx.elapsed, renderScope, ctx.mouseX, ctx.mouseY, ctx.childFrame());
	}

	@Override
	public void mouseClicked(double mouseX, double mouseY, int button) {
		ElementRenderer.mouseClicked(children, mouseX, mouseY, button);
	}

	@Override
	public void scroll(int mouseX, int mouseY, double horizontalAmount, double verticalAmount) {
		ElementRenderer.mouseScrolled(children, mouseX, mouseY, horizontalAmount, verticalAmount);
	}

}
