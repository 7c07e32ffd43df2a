/*
 * Carries no fields, so receivers can react only to its type.
 */
package se.draverex.historylib.bus.events;

public class LocalStartEvent {
    public LocalStartEvent() {
        super();
    }
}
