/* Stand-in for net.minecraft.server.v1_8_R3.IScoreboardCriteria of a Minecraft 1.8.8 server: what an objective counts. */
package net.minecraft.server.v1_8_R3;

public interface IScoreboardCriteria {
}
