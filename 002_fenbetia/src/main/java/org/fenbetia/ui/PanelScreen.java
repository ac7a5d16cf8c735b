/*
 * Base layout for screens made of a 60-wide sidebar, a gap and a centred panel. ui() computes the
 * panel and padded content bounds from the screen size, draws sidebar and panel, then lets
 * subclasses draw into the content area through panel(). The bounds are protected fields, so
 * subclasses read them during panel().
 */
package org.fenbetia.ui;

import org.fenbetia.ui.components.Sidebar;
import org.fenbetia.ui.elements.ImageTexture;
import org.fenbetia.ui.elements.Panel;
import org.fenbetia.ui.resources.Textures;

public abstract class PanelScreen extends SaturnScreen {
    private static final int MAX_WIDTH = 900;
    private static final int MAX_HEIGHT = 580;
    private static final int MARGIN = 40;
    private static final int GAP = 12;
    protected static final int PADDING = 20;
    private static final int SCROLL_OVERHANG = 14;

    private final int sidebarItem;

    protected int panelX;
    protected int panelY;
    protected int panelWidth;
    protected int panelHeight;
    protected int contentX;
    protected int contentY;
    protected int contentWidth;
    protected int contentHeight;

    public PanelScreen(String title, int sidebarItem) {
        super(title);
        this.sidebarItem = sidebarItem;
    }

    @Override
    public final void ui() {
        // For a 1200x800 screen, panelWidth = min(900, 1200-80-60-12 = 1048) = 900 and panelHeight
        // = min(580, 720) = 580.
        panelWidth = Math.min(MAX_WIDTH, width - MARGIN * 2 - 60 - GAP);
        panelHeight = Math.min(MAX_HEIGHT, height - MARGIN * 2);

        int totalContentWidth = 60 + GAP + panelWidth;
        // Centres sidebar, gap and panel together: for 1200 wide, total 972 gives startX 114, so
        // panelX = 186.
        int startX = (width - totalContentWidth) / 2;
        int startY = (height - panelHeight) / 2;

        panelX = startX + 60 + GAP;
        panelY = startY;

        contentX = panelX + PADDING;
        contentY = panelY + PADDING;
        contentWidth = panelWidth - PADDING * 2;
        contentHeight = panelHeight - PADDING * 2;

        draw(new Sidebar(sidebarItem, provider::close).dimensions(60, panelHeight).position(startX, startY));
        draw(new Panel().dimensions(panelWidth, panelHeight).position(panelX, panelY));
        // Called after the fields are set and the panel background is drawn, so subclass elements
        // use current bounds and appear above the panel.
        panel();
        draw(new ImageTexture(Textures.LOGO_TEXT_BIG).dimensions(180, 18).position(width - 180 - 20, height - 18 - 20));
    }

    protected abstract void panel();

    /**
     * Widens a scroll area by 14 pixels; scrollContentWidth then removes 19 from that.
     */
    protected static int scrollWidth(int width) {
        return width + SCROLL_OVERHANG;
    }

    protected static int scrollContentWidth(int width) {
        return scrollWidth(width) - 19;
    }
}
