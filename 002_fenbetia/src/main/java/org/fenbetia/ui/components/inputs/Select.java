package org.fenbetia.ui.components.inputs;

import org.fenbetia.config.Theme;
import org.fenbetia.config.property.SelectProperty;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.Popup;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.anim.Animation;
import org.fenbetia.ui.elements.Field;
import org.fenbetia.ui.resources.Fonts;
import org.fenbetia.ui.resources.Textures;

/**
 * Dropdown for a setting with options: shows the chosen one, and a click opens the option list
 * below it. An animation curve opens the list with a curve preview beside it.
 */
public class Select extends Element {
    private static final int PADDING = 12;
    private static final int CHEVRON = 12;

    private final SelectProperty prop;
    /** Kept from render, because click() gets no context and the popup is placed from it. */
    private ElementContext lastContext;

    public Select(SelectProperty prop) {
        this.prop = prop;
        this.width = 150;
        this.height = Field.HEIGHT;
    }

    @Override
    public void render(RenderScope renderScope, ElementContext ctx) {
        // Kept each frame, so the popup opens from where the select was last drawn.
        lastContext = ctx;
        final boolean open = Popup.isOpenFor(this);
        Field.drawBox(renderScope, width, height, ctx.isHovering(), open);

        // The text fits between the left padding and the chevron: a 150-wide select leaves 150 -
        // 36 - 12 = 102.
        final String text = Fonts.ellipsize(prop.options[prop.value], Theme.FONT.value, Field.TEXT_SCALE,
                width - PADDING * 3 - CHEVRON);
        renderScope.drawText(Field.TEXT_SCALE, text, PADDING, Field.textY(height, Field.TEXT_SCALE),
                Theme.FONT.value, Theme.FOREGROUND.value);
        // The chevron turns accent while the list is open.
        renderScope.drawTexture(Textures.ICON_CHEVRON_DOWN, width - PADDING - CHEVRON, (height - CHEVRON) / 2,
                0, 0, CHEVRON, CHEVRON, open ? Theme.ACCENT.value : Theme.getMutedFg());
    }

    @Override
    public void click(int mouseX, int mouseY) {
        // Choosing an option sets the value and closes the popup.
        final OptionList list = new OptionList(prop.options, prop.value, width, index -> {
            prop.value = index;
            Popup.close();
        });
        // Curves are told apart by their options array, which every curve setting shares.
        if (prop.options == Animation.CURVES) {
            final CurveOptions curves = new CurveOptions(list, prop.value);
            // Shifted left by the preview, so the list itself lines up under the select.
            Popup.openBelow(this, curves, lastContext, -curves.getListX());
        } else {
            Popup.openBelow(this, list, lastContext);
        }
    }
}
