/*
 * An empty class; TourLiveData creates an instance of it.
 */
package se.draverex.historylib.util;

public class TourStateManager {
}
