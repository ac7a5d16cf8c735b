package net.minecraft.client.resources.model;

/** Stand-in for the game's worn-equipment models. */
public class EquipmentAssetManager {
}
