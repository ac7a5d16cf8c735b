package net.minecraft.client.renderer.entity;

import net.minecraft.client.resources.model.EquipmentAssetManager;

/** Stand-in for the factory of an entity renderer. */
public interface EntityRendererProvider {

    /** What entity renderers are made with. */
    final class Context {

        private final EquipmentAssetManager equipmentAssets;

        public Context(EquipmentAssetManager equipmentAssets) {
            this.equipmentAssets = equipmentAssets;
        }

        public EquipmentAssetManager getEquipmentAssets() {
            return equipmentAssets;
        }
    }
}
