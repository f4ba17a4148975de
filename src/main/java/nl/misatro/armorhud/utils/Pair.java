/*
 * Immutable holder for two values, printed as "first [second]" or as a chat-coloured variant with
 * grey brackets.
 */
package nl.misatro.armorhud.utils;

import org.bukkit.ChatColor;

public class Pair<K, V> {

	public static <K, V> Pair<K, V> createPair(K firstElement, V secondElement) {
		return new Pair<K, V>(firstElement, secondElement);
	}

	private final K firstElement;
	private final V secondElement;

	public Pair(K firstElement, V secondElement) {
		this.firstElement = firstElement;
		this.secondElement = secondElement;
	}

	public K getFirstElement() {
		return firstElement;
	}

	public V getSecondElement() {
		return secondElement;
	}

	@Override
	public String toString() {
		// Calls toString on both elements, so a null element throws NullPointerException.
		return firstElement.toString() + " [" + secondElement.toString() + "]";
	}

	public String toFormattedString() {
		// Example: ("Helmet", 55) gives Helmet, grey " [", reset, 55, grey "]", reset; the
		// trailing RESET keeps the grey from spilling into following chat text.
		return firstElement.toString() + ChatColor.GRAY + " [" + ChatColor.RESET + secondElement.toString() + ChatColor.GRAY + "]" + ChatColor.RESET;
	}

}
