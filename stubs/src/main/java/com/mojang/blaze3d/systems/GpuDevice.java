package com.mojang.blaze3d.systems;

/** Stand-in for the GPU device. */
public class GpuDevice {

    public CommandEncoder createCommandEncoder() {
        return new CommandEncoder();
    }
}
