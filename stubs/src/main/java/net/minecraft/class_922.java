package net.minecraft;

/** Stand-in for the game's living entity renderer (LivingEntityRenderer): here where it fills a render state. */
public class class_922 {

    /** Fills {@code state} from {@code entity} for a frame; the stand-in's state has nothing of its own to fill. */
    public void method_62355(class_1309 entity, class_10042 state, float partialTick) {
    }
}
