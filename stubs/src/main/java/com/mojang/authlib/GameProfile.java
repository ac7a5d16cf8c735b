package com.mojang.authlib;

import java.util.UUID;

/** Stand-in for Mojang's account profile. */
public record GameProfile(UUID id, String name) {
}
