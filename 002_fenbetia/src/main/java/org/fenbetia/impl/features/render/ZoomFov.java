/*
 * Divides the field of view by the zoom level while zooming, otherwise by the freelook level while
 * it zooms out; zoom wins when both apply.
 */
package org.fenbetia.impl.features.render;

import org.fenbetia.mod.mods.FreelookMod;
import org.fenbetia.mod.mods.ZoomMod;

/**
 * Detect zoom and freelook and apply their fov.
 */
public final class ZoomFov {

    private ZoomFov() {
    }

    public static float apply(float fov) {
        if (ZoomMod.shouldZoom()) return fov / ZoomMod.getZoomLevel();
        if (FreelookMod.shouldZoomOut()) return fov / FreelookMod.getZoomLevel();
        return fov;
    }

}
