// Stand-in for Mojang's authlib (not the library's code): a player's profile, by name only.
package com.mojang.authlib;

public record GameProfile(String name) {
}
