/*
 * Each instance is a settings group of duration, stagger and curve for one menu animation.
 * Building one through animation() also registers it in the shared config group, so the four
 * animations appear there in declaration order.
 */
package org.fenbetia.config;

import java.util.List;

import org.fenbetia.config.property.IntProperty;
import org.fenbetia.config.property.NamespaceProperty;
import org.fenbetia.config.property.SelectProperty;
import org.fenbetia.ui.anim.Animation;

/** The timing of one of the menus' animations: its duration, the stagger between items and its curve. */
public class AnimationConfig extends NamespaceProperty {

    /**
     * Must stay above the animation fields, because static fields initialise in textual order and
     * animation() adds to this group.
     */
    public static final NamespaceProperty config = new NamespaceProperty("How long menu animations take, and their easing");

    public static final AnimationConfig logo = animation("Logo", 700, 0);
    public static final AnimationConfig mainMenu = animation("Main menu", 450, 60);
    public static final AnimationConfig shiftMenu = animation("Shift menu", 300, 40);
    public static final AnimationConfig cosmeticsMenu = animation("Cosmetics menu", 350, 30);

    /**
     * Built after the four fields, which would still be null if this line came above them.
     */
    public static final List<AnimationConfig> ALL = List.of(logo, mainMenu, shiftMenu, cosmeticsMenu);

    public final String name;
    public final IntProperty duration;
    public final IntProperty stagger;
    public final SelectProperty curve;

    /**
     * Durations are in milliseconds: duration slides from 0 to 2000 in steps of 50, and stagger
     * from 0 to 300 in steps of 10.
     */
    private AnimationConfig(String name, int duration, int stagger) {
        super(name + " animation");
        this.name = name;
        this.duration = add("Duration", new IntProperty("How long it takes", duration, 0, 2000, 50, "ms"));
        this.stagger = add("Stagger", new IntProperty("Delay between items", stagger, 0, 300, 10, "ms"));
        this.curve = add("Curve", new SelectProperty("Easing", 1, Animation.CURVES));
    }

    private static AnimationConfig animation(String name, int duration, int stagger) {
        return config.add(name, new AnimationConfig(name, duration, stagger));
    }
}
