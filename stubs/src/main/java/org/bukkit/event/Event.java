/* Stand-in for org.bukkit.event.Event of a Minecraft 1.8 server: something that happened, handed to listeners. */
package org.bukkit.event;

public abstract class Event {
}
