/* Stand-in for net.minecraft.server.v1_8_R3.Packet of a Minecraft 1.8.8 server: what the server sends a client; its text says what it carries. */
package net.minecraft.server.v1_8_R3;

public abstract class Packet {
}
