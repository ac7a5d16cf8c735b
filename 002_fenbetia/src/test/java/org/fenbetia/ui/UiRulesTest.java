/*
 * Drives the UI widgets through their mouse and key entry points and checks what they leave
 * behind: popup placement and click routing, slider snapping, option list scrolling, colour
 * picking, text input and animation delays. Most tests read the result from the property or
 * callback list the widget was built with. The last test changes the static Config.stagger flag
 * and sets it back to true at its end.
 */
package org.fenbetia.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.state.gui.GuiRenderState;

import org.fenbetia.config.Config;
import org.fenbetia.config.property.ColorProperty;
import org.fenbetia.config.property.FloatProperty;
import org.fenbetia.config.property.IntProperty;
import org.fenbetia.impl.ui.RenderScopeImpl;
import org.fenbetia.ui.anim.Fade;
import org.fenbetia.ui.components.inputs.ColorPicker;
import org.fenbetia.ui.components.inputs.Input;
import org.fenbetia.ui.components.inputs.OptionList;
import org.fenbetia.ui.components.inputs.SearchInput;
import org.fenbetia.ui.components.inputs.Slider;
import org.fenbetia.ui.elements.AnimationStagger;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The rules the screens rest on. */
class UiRulesTest {

    /** An element of a given size that counts its clicks. */
    static class Box extends Element {
        /**
         * Lets a test tell a click that reached the popup from one that was only taken to close
         * it.
         */
        int clicks;

        Box(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public void render(RenderScope renderScope, ElementContext ctx) {
        }

        @Override
        public void click(int mouseX, int mouseY) {
            clicks++;
        }
    }

    @Test
    void popupStaysOnScreenGoesAboveWhenBelowIsFullAndAClickOutsideOnlyClosesIt() {
        // On a 300 by 300 screen, the 100-pixel popup asked for at 250, 250 is pushed back to 192,
        // which leaves 8 pixels to each far edge.
        Popup.reset(300, 300);
        Box owner = new Box(50, 20);
        Box popup = new Box(100, 100);
        Popup.open(owner, popup, 250, 250);
        assertEquals(192, popup.x);
        assertEquals(192, popup.y);

        // The context puts the owner low on the screen, where a popup below it would pass the
        // bottom, so the popup is expected above it.
        Popup.openBelow(owner, popup, new ElementContext(20, 240, 0, 0, 0, 300, 0, 50, 20));
        assertEquals(136, popup.y, "no room below the owner, so above it");
        assertTrue(Popup.mouseClicked(popup.x + 5, popup.y + 5, 0));
        assertEquals(1, popup.clicks);
        // A click outside closes the popup and still reports itself handled without reaching the
        // popup; once it is closed, clicks fall through with false.
        assertTrue(Popup.mouseClicked(5, 5, 0), "the click outside is taken");
        assertFalse(Popup.isOpenFor(owner));
        assertEquals(1, popup.clicks);
        assertFalse(Popup.mouseClicked(5, 5, 0));
    }

    @Test
    void sliderSnapsToStepsFromItsMinimumClampsAndDropsFloatDrift() {
        IntProperty odd = new IntProperty("", 5, 1, 9, 2, "");
        Slider slider = Slider.of(odd);
        // The x is 30 percent along a 178-wide track that starts at 8, so 1 + 0.3 * 8 = 3.4, which
        // snaps to 3 on the steps 1, 3, 5, 7, 9 counted from the minimum.
        slider.mouseClicked(8 + 178 * 0.3, 10, 0);
        assertEquals(3, odd.value);
        slider.mouseDragged(1000, 10, 0, 0, 0);
        assertEquals(9, odd.value);
        slider.mouseDragged(-50, 10, 0, 0, 0);
        assertEquals(1, odd.value);
        slider.mouseReleased(-50, 10, 0);
        slider.mouseDragged(1000, 10, 0, 0, 0);
        assertEquals(1, odd.value, "released, dragging does nothing");

        FloatProperty fine = new FloatProperty("", 0.5f, 0f, 1f, 0.05f, "");
        // 0.3 of the range snaps to a 0.05 step and must come out exactly 0.3f, with no float
        // rounding left in it.
        Slider.of(fine).mouseClicked(8 + 178 * 0.3, 10, 0);
        assertEquals(0.3f, fine.value);
    }

    @Test
    void optionListOpensAroundTheSelectionAndScrollsWholeRowsWithinItsOptions() {
        List<Integer> picked = new ArrayList<>();
        String[] options = new String[20];
        java.util.Arrays.fill(options, "option");
        OptionList list = new OptionList(options, 10, 150, picked::add);
        // The list opens around the selection, so the row under this click is option 7.
        list.click(20, 10);
        // One half notch moves no row, but a second half adds up to a whole row, giving 8.
        list.scroll(20, 10, 0, -0.5);
        list.click(20, 10);
        list.scroll(20, 10, 0, -0.5);
        list.click(20, 10);
        // A large scroll stops with option 12 under the click and one the other way stops at 0, so
        // scrolling stays within the options.
        list.scroll(20, 10, 0, -100);
        list.click(20, 10);
        list.scroll(20, 10, 0, 100);
        list.click(20, 10);
        assertEquals(List.of(7, 7, 8, 12, 0), picked);
    }

    @Test
    void colorPickerBuildsTheColourFromOpacitySquareAndHue() {
        ColorProperty color = new ColorProperty("", 0xFFFF0000);
        ColorPicker picker = new ColorPicker(color);
        // Starting from opaque red, this click on the opacity control sets alpha to 0x7F, the next
        // on the hue control turns the colour cyan, and the third, in the square, turns it black
        // with alpha kept.
        picker.mouseClicked(60, 15, 0);
        assertEquals(0x7FFF0000, color.value);
        picker.mouseClicked(60, 145, 0);
        assertEquals(0x7F00FFFF, color.value);
        picker.mouseClicked(110, 130, 0);
        assertEquals(0x7F000000, color.value);
        // The drag began in the square, so clamped to its corner it gives the cyan hue at full
        // strength and does not move the hue.
        picker.mouseDragged(500, -500, 0, 0, 0);
        assertEquals(0x7F00FFFF, color.value, "a drag keeps to the part it began on, clamped");
    }

    @Test
    void searchInputEditsAtTheCursorStopsAtSixtyFourAndTakesKeysOnlyWhileFocused() {
        List<String> changes = new ArrayList<>();
        // The click gives the input focus, and the static Input helpers then send keys to it.
        new SearchInput("Search", changes::add).click(5, 5);
        "x".repeat(70).chars().forEach(chr -> Input.charTypedFocused((char) chr));
        assertEquals(64, changes.size());
        Input.keyPressedFocused(GLFW.GLFW_KEY_BACKSPACE);
        assertEquals("x".repeat(63), changes.get(64));
        // Two left moves put the cursor before the last two characters, so the y lands there.
        Input.keyPressedFocused(GLFW.GLFW_KEY_LEFT);
        Input.keyPressedFocused(GLFW.GLFW_KEY_LEFT);
        Input.charTypedFocused('y');
        assertEquals("x".repeat(61) + "yxx", changes.get(65));
        // Enter drops focus, so later keys return false and typing adds no change.
        Input.keyPressedFocused(GLFW.GLFW_KEY_ENTER);
        assertFalse(Input.keyPressedFocused(GLFW.GLFW_KEY_BACKSPACE));
        Input.charTypedFocused('z');
        assertEquals(66, changes.size());
    }

    @Test
    void staggerDelaysEachItemAfterTheGroupAndFadeRunsFromItsDelay() {
        Box[] items = {new Box(10, 10), new Box(10, 10), new Box(10, 10)};
        AnimationStagger stagger = new AnimationStagger(100).after(50);
        for (Box item : items) {
            stagger.draw(item.animation(new Fade(200)));
        }
        // Each item waits the group's 50 plus 100 for each item before it.
        assertEquals(List.of(50, 150, 250), List.of(items[0].animation.delay, items[1].animation.delay, items[2].animation.delay));

        RenderScope scope = new RenderScopeImpl(new GuiGraphicsExtractor(Minecraft.getInstance(), new GuiRenderState()));
        // The second item starts at 150, so at 250 its 200-long fade is halfway.
        items[1].animation.apply(scope, 250);
        assertEquals(0.5f, scope.getAlpha());

        Config.stagger.value = false;
        Box second = new Box(10, 10);
        AnimationStagger together = new AnimationStagger(100).after(50);
        together.draw(new Box(10, 10).animation(new Fade(200)));
        together.draw(second.animation(new Fade(200)));
        assertEquals(50, second.animation.delay, "without staggering the items only wait for the group");
        Config.stagger.value = true;
    }
}
