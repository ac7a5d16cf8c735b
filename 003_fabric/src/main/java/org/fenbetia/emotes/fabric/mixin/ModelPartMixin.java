/*
 * Keeps one bend per model part and, while that bend is set and not straight, replaces the part's
 * cube compile with bent geometry. Setting a bend passes the same bend down through every child
 * part in turn, so a bend set on a limb also reaches the parts below it. The compile hook reads
 * the stored field at draw time, so the bend must be set before the part renders.
 */
package org.fenbetia.emotes.fabric.mixin;

import java.util.List;
import java.util.Map;

import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_630;

import org.jetbrains.annotations.Nullable;
import org.fenbetia.emotes.core.bend.LimbBend;
import org.fenbetia.emotes.fabric.BentCubeRenderer;
import org.fenbetia.emotes.fabric.access.BendablePart;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Makes a part render bent.
 *
 * <p>When a part has a non-straight bend, its cubes are drawn through {@link BentCubeRenderer}
 * instead of the vanilla geometry compile.
 */
@Mixin(class_630.class)
public class ModelPartMixin implements BendablePart {

    /**
     * The part's cubes, handed unchanged to the bent renderer.
     */
    @Shadow
    @Final
    private List<class_630.class_628> field_3663;

    /**
     * Child parts by name; only their values are walked to pass a bend down.
     */
    @Shadow
    @Final
    private Map<String, class_630> field_3661;

    @Unique
    @Nullable
    private LimbBend saturnEmotes$bend;

    @Override
    @Nullable
    public LimbBend saturnEmotes$getBend() {
        return saturnEmotes$bend;
    }

    @Override
    public void saturnEmotes$setBend(@Nullable LimbBend bend) {
        // Clearing an already unbent part stops here without visiting its children; any other
        // call, even with the same bend, passes it down again.
        if (bend == null && saturnEmotes$bend == null) {
            return;
        }
        saturnEmotes$bend = bend;

        // A bend carries its children with it.
        for (class_630 child : field_3661.values()) {
            ((BendablePart) (Object) child).saturnEmotes$setBend(bend);
        }
    }

    @Inject(method = "method_22702", at = @At("HEAD"), cancellable = true)
    private void saturnEmotes$compileBent(class_4587.class_4665 pose, class_4588 buffer, int light, int overlay,
                                          int color, CallbackInfo ci) {
        // A straight bend renders like no bend, through the vanilla compile.
        if (saturnEmotes$bend == null || saturnEmotes$bend.isStraight()) {
            return;
        }
        BentCubeRenderer.render(field_3663, saturnEmotes$bend, pose, buffer, light, overlay, color);
        // Cancelling skips the vanilla compile, so the cubes are not drawn a second time unbent.
        ci.cancel();
    }
}
