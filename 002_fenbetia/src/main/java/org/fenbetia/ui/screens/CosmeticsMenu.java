package org.fenbetia.ui.screens;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.fenbetia.client.ServiceClient;
import org.fenbetia.client.player.SaturnPlayer;
import org.fenbetia.common.ref.asset.IdentifierRef;
import org.fenbetia.config.AnimationConfig;
import org.fenbetia.config.Theme;
import org.fenbetia.cosmetics.Cloaks;
import org.fenbetia.cosmetics.Hats;
import org.fenbetia.ui.Element;
import org.fenbetia.ui.ElementContext;
import org.fenbetia.ui.PanelScreen;
import org.fenbetia.ui.RenderScope;
import org.fenbetia.ui.Utils;
import org.fenbetia.ui.anim.SlideFade;
import org.fenbetia.ui.components.CosmeticTile;
import org.fenbetia.ui.components.SkinPreview;
import org.fenbetia.ui.elements.AnimationStagger;
import org.fenbetia.ui.elements.ChipGroup;
import org.fenbetia.ui.elements.Label;
import org.fenbetia.ui.elements.Scroll;
import org.fenbetia.ui.resources.Fonts;
import org.fenbetia.ui.resources.Textures;

/**
 * The cosmetics screen: a preview stage on the left, and on the right the
 * catalogue of the selected cosmetic type with tabs to switch between types.
 *
 * <p>The types share one layout and differ only in the data that feeds it,
 * held in {@link Kind}.
 */
public class CosmeticsMenu extends PanelScreen {

    /**
     * A cosmetic type: its catalogue, owned and equipped lookups, actions
     * and preview settings.
     */
    private enum Kind {
        /**
         * Argument order follows the constructor: title, singular, catalogue, owned, equipped,
         * equip, claim, preview, preview aspect, yaw.
         */
        CLOAKS(
            "Cloaks", "Cloak", Cloaks.ALL_CLOAKS, () -> Cloaks.availableCloaks,
            player -> player.cloak, Cloaks::setCloak, ServiceClient::buyCloak,
            Textures::getCloakPreview, 0.5f, 150f
        ),
        HATS(
            "Hats", "Hat", Hats.ALL_HATS, () -> Hats.availableHats,
            player -> player.hat, Hats::setHat, ServiceClient::buyHat,
            Textures::getHatPreview, 1f, -25f
        );

        /** Plural, as shown on the tab. */
        final String title;

        /** Singular, labelling the equipped item on the stage. */
        final String singular;

        /** The item ids under this type, not counting "none". */
        final String[] all;

        /**
         * Read on every call, so tiles and the summary pick up ownership changes without a
         * rebuild.
         */
        final Supplier<List<String>> owned;
        final Function<SaturnPlayer, String> equipped;
        final Consumer<String> equip;
        final Consumer<String> claim;
        final Function<String, IdentifierRef> preview;

        /** Aspect ratio of the item's preview image. */
        final float previewAspect;

        /** Initial yaw of the player on the stage preview. */
        final float yaw;

        Kind(
            String title, String singular, String[] all, Supplier<List<String>> owned,
            Function<SaturnPlayer, String> equipped, Consumer<String> equip,
            Consumer<String> claim, Function<String, IdentifierRef> preview,
            float previewAspect, float yaw
        ) {
            this.title = title;
            this.singular = singular;
            this.all = all;
            this.owned = owned;
            this.equipped = equipped;
            this.equip = equip;
            this.claim = claim;
            this.preview = preview;
            this.previewAspect = previewAspect;
            this.yaw = yaw;
        }

        /** The full catalogue, with the empty id standing for "none" up front. */
        List<String> ids() {
            // A fresh mutable list each call; the empty id always sits at index 0, so "None" is
            // always the first tile.
            var ids = new ArrayList<String>();
            ids.add("");
            ids.addAll(List.of(all));
            return ids;
        }

        String getEquipped() {
            // With no player the empty id is returned, so "None" reads as equipped and the
            // equipped check never meets a null.
            var player = SaturnPlayer.get();
            return player == null ? "" : equipped.apply(player);
        }
    }

    /** Overrides for the picker labels; the rest fall back to a cleaned id. */
    private static final Map<String, String> NAMES = Map.of("", "None");

    private static final int STAGE_WIDTH = 300;
    private static final int STAGE_PADDING = 16;
    private static final int STAGE_FOOTER = 70;

    /** Gap between the stage and the catalogue column on its right. */
    private static final int COLUMN_GAP = 20;

    private static final int COLUMNS = 4;
    private static final int TILE_GAP = 10;
    private static final int GRID_Y = 58;
    private static final float SMALL_SCALE = 0.6f;

    private Kind kind = Kind.CLOAKS;

    public CosmeticsMenu() {
        super("Cosmetics", 2);
    }

    @Override
    protected void panel() {
        drawStage();

        int x = contentX + STAGE_WIDTH + COLUMN_GAP;
        int width = contentX + contentWidth - x;

        draw(new Label(() -> "Cosmetics", 1.15f, () -> Theme.FONT.value, () -> Theme.FOREGROUND.value)
            .position(x, contentY + 2));
        draw(new Label(this::getOwnedSummary, 0.66f, Theme::getBodyFont, Theme::getMutedFg)
            .position(x, contentY + 28));

        // Switches between the cosmetic types.
        var tabs = new ChipGroup(
            List.of(Kind.CLOAKS.title, Kind.HATS.title), kind.title, selected -> {
                // Any label other than the hats title selects cloaks, so the two tab labels must
                // match the Kind titles.
                kind = selected.equals(Kind.HATS.title) ? Kind.HATS : Kind.CLOAKS;
                init();
            }
        );
        draw(tabs.position(x + width - tabs.width, contentY + 4));

        var scroll = new Scroll(0).noBackground();
        int gridHeight = contentHeight - GRID_Y;

        // This check runs only while the screen is built; a player that appears later shows no
        // grid until init() runs again.
        if (SaturnPlayer.get() == null) {
            // Without a player there is no catalogue to show, so a notice
            // stands in for it.
            var notice = "Connect to Saturn to change your cosmetics";
            // The label is drawn at 0.7 scale, so the measured width is scaled the same way to
            // centre it.
            int noticeWidth = (int) (Fonts.getWidth(notice, Theme.getBodyFont()) * 0.7f);
            int noticeX = (width - noticeWidth) / 2;

            scroll.draw(new Label(() -> notice, 0.7f, Theme::getBodyFont, Theme::getMutedFg)
                .position(noticeX, GRID_Y + 2));
        } else {
            scroll.draw(createGrid(scrollContentWidth(width)));
        }

        draw(scroll.dimensions(scrollWidth(width), gridHeight).position(x, contentY + GRID_Y));
    }

    /**
     * The left stage: a panel holding the player preview and a line naming
     * the equipped cosmetic.
     */
    private void drawStage() {
        draw(new Stage().dimensions(STAGE_WIDTH, contentHeight).position(contentX, contentY));

        int previewY = contentY + STAGE_PADDING + 24;
        // The preview fills the height between the 24-pixel header line and the footer; the
        // padding is counted only once, at the top.
        int previewHeight = contentHeight - STAGE_PADDING - 24 - STAGE_FOOTER;

        draw(new SkinPreview(kind.yaw)
            .dimensions(STAGE_WIDTH, previewHeight)
            .position(contentX, previewY));

        // The footer text sits 8 pixels below the rule the Stage draws at height - STAGE_FOOTER.
        int footerY = contentY + contentHeight - STAGE_FOOTER + 8;

        draw(new Label(() -> getName(kind.getEquipped()), 1f, () -> Theme.FONT.value, () -> Theme.FOREGROUND.value)
            .position(contentX + STAGE_PADDING + 4, footerY));
        draw(new Label(
                () -> kind.singular + " \u00b7 Equipped",
                0.64f, Theme::getBodyFont, Theme::getMutedFg
            )
            .position(contentX + STAGE_PADDING + 4, footerY + 26));
    }

    private Element createGrid(int width) {
        // Four columns share the width after three gaps, e.g. (400 - 30) / 4 = 92 per tile.
        int tileWidth = (width - (TILE_GAP * (COLUMNS - 1))) / COLUMNS;
        List<String> ids = kind.ids();

        // Tiles ease in one after another rather than all at once.
        var grid = new AnimationStagger(AnimationConfig.cosmeticsMenu);

        for (int i = 0; i < ids.size(); i++) {
            // Captured per tile: the control actions reach the cosmetic the
            // tile represents, not whichever was selected when they fire.
            String id = ids.get(i);
            // The current kind is copied so the tile's lambdas keep their own type even if the
            // field changes later.
            var typeKind = kind;

            var tile = new CosmeticTile(
                getName(id),
                typeKind.preview.apply(id),
                typeKind.previewAspect,
                tileWidth,
                () -> typeKind.owned.get().contains(id),
                () -> typeKind.getEquipped().equals(id),
                () -> typeKind.equip.accept(id),
                () -> typeKind.claim.accept(id)
            );

            // Rows sit a fixed 178 pixels apart, whatever the tile width.
            tile.position((i % COLUMNS) * (tileWidth + TILE_GAP), (i / COLUMNS) * 178);
            tile.animation(new SlideFade(AnimationConfig.cosmeticsMenu, -12));
            grid.draw(tile);
        }

        return grid;
    }

    private String getOwnedSummary() {
        // Only catalogue ids are counted, so "None" and any owned id missing from the catalogue
        // never raise the count above the total.
        long owned = List.of(kind.all).stream().filter(kind.owned.get()::contains).count();
        return owned + " of " + kind.all.length + " " + kind.title.toLowerCase(Locale.ROOT)
            + " owned \u00b7 every cosmetic is free to claim";
    }

    private static String getName(String id) {
        String name = NAMES.get(id);
        return name != null ? name : Utils.nameFromId(id);
    }

    /**
     * The left stage panel: its background, header line and footer rule.
     */
    private static class Stage extends Element {
        @Override
        public void render(RenderScope renderScope, ElementContext ctx) {
            renderScope.drawRoundedRectangle(
                0, 0, width, height, Theme.WIDGET_RADIUS.value + 4,
                1, Theme.withAlpha(0.45f, 0xFF000000),
                Theme.withAlpha(0.05f, Theme.FOREGROUND.value)
            );

            // These offsets match the 24-pixel header space that drawStage leaves above the
            // preview.
            renderScope.drawText(SMALL_SCALE, "PREVIEW", STAGE_PADDING, 16, Theme.FONT.value, Theme.getMutedFg());

            String hint = "Drag to rotate";
            int hintWidth = (int) (Fonts.getWidth(hint, Theme.getBodyFont()) * SMALL_SCALE);

            renderScope.drawText(
                SMALL_SCALE, hint, width - STAGE_PADDING - hintWidth, 16,
                Theme.getBodyFont(), Theme.getMutedFg()
            );

            renderScope.drawRectangle(
                STAGE_PADDING, height - STAGE_FOOTER,
                width - STAGE_PADDING * 2, 1, Theme.getBorder()
            );
        }
    }
}
