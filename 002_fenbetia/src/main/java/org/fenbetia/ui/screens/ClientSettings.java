package org.fenbetia.ui.screens;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.config.AnimationConfig;
import org.fenbetia.config.Config;
import org.fenbetia.config.Theme;
import org.fenbetia.config.property.ColorProperty;
import org.fenbetia.config.property.NamespaceProperty;
import org.fenbetia.config.property.Property;
import org.fenbetia.ui.PanelScreen;
import org.fenbetia.ui.components.ColorGrid;
import org.fenbetia.ui.components.PropertyList;
import org.fenbetia.ui.components.SectionNav;
import org.fenbetia.ui.components.ThemePresetCard;
import org.fenbetia.ui.elements.ActionButton;
import org.fenbetia.ui.elements.Divider;
import org.fenbetia.ui.elements.Label;
import org.fenbetia.ui.elements.Scroll;
import org.fenbetia.ui.resources.Textures;

/**
 * The client's own settings: general options, the look of every Saturn
 * screen, and the animation timings. A section nav on the left, the active
 * section on the right.
 */
public class ClientSettings extends PanelScreen {

    private static final int NAV_WIDTH = 170;
    private static final int NAV_GAP = 16;
    private static final int LIST_Y = 58;
    private static final int SECTION_GAP = 22;
    private static final int PRESET_GAP = 10;

    /** A page of the overlay; each owns its title, description and icon. */
    private enum Section {
        GENERAL("General", "Title screen, emotes and cosmetics", Textures.ICON_SLIDERS),
        UI_STYLE("UI Style", "Colors, corners and font for every Saturn screen", Textures.ICON_PALETTE),
        ANIMATIONS("Animations", "How long menu animations take, and their easing", Textures.ICON_ANIMATIONS);

        final String title;
        final String description;
        final IdentifierRef icon;

        Section(String title, String description, IdentifierRef icon) {
            this.title = title;
            this.description = description;
            this.icon = icon;
        }
    }

    private Section section = Section.GENERAL;

    public ClientSettings() {
        super("Settings", 1);
    }

    @Override
    protected void panel() {
        // --- Left: section nav ---
        var items = Stream.of(Section.values())
            .map(section -> new SectionNav.Item(section.icon, section.title))
            .toList();

        // Picking a section only swaps the enum value; init() rebuilds the whole screen so the
        // title, the reset target and the scroll contents all follow the new section.
        draw(new SectionNav("SATURN CLIENT", items, section.ordinal(), NAV_WIDTH, index -> {
            section = Section.values()[index];
            init();
        }).position(contentX, contentY + 4));

        int dividerX = contentX + NAV_WIDTH + NAV_GAP;
        draw(new Divider(1).dimensions(1, panelHeight).position(dividerX, panelY));

        // --- Right: the active section ---
        int x = dividerX + 1 + NAV_GAP + 4;
        // The right column runs from just past the divider to the content's right edge, so it
        // takes whatever width the nav and gaps leave.
        int width = contentX + contentWidth - x;

        draw(new Label(() -> section.title, 1.15f, () -> Theme.FONT.value, () -> Theme.FOREGROUND.value)
            .position(x, contentY + 2));
        draw(new Label(() -> section.description, 0.66f, Theme::getBodyFont, Theme::getMutedFg)
            .position(x, contentY + 28));

        var reset = new ActionButton(Textures.ICON_RESET, "Reset", true, this::reset);
        draw(reset.position(x + width - reset.width, contentY + 4));

        var scroll = new Scroll(0).noBackground();
        int listWidth = scrollContentWidth(width);

        // The switch covers every Section constant; a new section needs a case here and in
        // reset(), or that page stays empty or fails to compile.
        switch (section) {
            case GENERAL -> PropertyList.draw(scroll, getGeneralProperties(), Set.of(), listWidth, 0);
            case UI_STYLE -> drawUiStyle(scroll, listWidth);
            case ANIMATIONS -> drawAnimations(scroll, listWidth);
        }

        // The scroll begins LIST_Y below the content top, under the title and description, and
        // fills the remaining height.
        draw(scroll.dimensions(scrollWidth(width), contentHeight - LIST_Y).position(x, contentY + LIST_Y));
    }

    /**
     * The UI Style page: presets first, then the individual colors, and the
     * shape and type settings below.
     */
    private void drawUiStyle(Scroll scroll, int width) {
        Map<String, Property> properties = Theme.config.getProperties();
        int y = 0;

        y = PropertyList.drawSection(scroll, "Presets", y) + PRESET_GAP;
        // Each card needs at least MIN_WIDTH plus a gap; adding one gap to the width covers the last
        // card, which has none. The count is clamped to between 1 and the number of presets, e.g.
        // width 470 gives (470 + 10) / 110 = 4 columns.
        int cols = Math.max(1, Math.min(Theme.PRESETS.size(), (width + PRESET_GAP) / (ThemePresetCard.MIN_WIDTH + PRESET_GAP)));
        // Ceiling division: 7 presets in 3 columns gives 3 rows.
        int rows = (Theme.PRESETS.size() + cols - 1) / cols;
        // Width is split after taking out the gaps between columns, e.g. (470 - 30) / 4 = 110 per
        // card.
        int cardWidth = (width - PRESET_GAP * (cols - 1)) / cols;

        for (int i = 0; i < Theme.PRESETS.size(); i++) {
            scroll.draw(new ThemePresetCard(Theme.PRESETS.get(i), cardWidth, this::init)
                    .position((i % cols) * (cardWidth + PRESET_GAP),
                            y + (i / cols) * (ThemePresetCard.HEIGHT + PRESET_GAP)));
        }
        // Moves past the card block: rows of cards with a gap only between rows, then the section
        // gap.
        y += rows * ThemePresetCard.HEIGHT + (rows - 1) * PRESET_GAP + SECTION_GAP;

        y = PropertyList.drawSection(scroll, "Colors", y) + PRESET_GAP;
        y = ColorGrid.draw(scroll, properties, width, y) + SECTION_GAP;

        y = PropertyList.drawSection(scroll, "Shape & type", y) + 4;
        // Colors are already in the grid above, so the shape and type list skips every
        // ColorProperty.
        PropertyList.draw(scroll, properties,
                getNames(properties, property -> property instanceof ColorProperty), width, y);
    }

    private static void drawAnimations(Scroll scroll, int width) {
        // One section per animation config, each with its own properties.
        int y = 0;
        for (var animation : AnimationConfig.ALL) {
            y = PropertyList.drawSection(scroll, animation.name, y) + 4;
            y = PropertyList.draw(scroll, animation.getProperties(), Set.of(), width, y) + SECTION_GAP;
        }
    }

    /**
     * The LinkedHashMap keeps the config's order in the list; on a duplicate key the first value
     * wins.
     */
    private static Map<String, Property> getGeneralProperties() {
        // Namespace properties are left out of the general list.
        return Config.config.getProperties().entrySet().stream()
                .filter(entry -> !(entry.getValue() instanceof NamespaceProperty))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (a, b) -> a, LinkedHashMap::new));
    }

    private static Set<String> getNames(Map<String, Property> properties, Predicate<Property> filter) {
        return properties.entrySet().stream()
                .filter(entry -> filter.test(entry.getValue()))
                .map(Map.Entry::getKey)
                .collect(Collectors.toSet());
    }

    private void reset() {
        // Reset targets only the visible section's properties, so namespace entries on the General
        // page are never reset.
        Map<String, Property> properties = switch (section) {
            case GENERAL -> getGeneralProperties();
            case UI_STYLE -> Theme.config.getProperties();
            case ANIMATIONS -> AnimationConfig.config.getProperties();
        };

        properties.values().forEach(Property::reset);
        init();
    }
}
