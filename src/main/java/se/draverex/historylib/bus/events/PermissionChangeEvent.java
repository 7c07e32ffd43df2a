/*
 * Holds no data; receivers learn only that this type arrived.
 */
package se.draverex.historylib.bus.events;

@SuppressWarnings("CanBeFinal")
public class PermissionChangeEvent {
    public PermissionChangeEvent() {
        super();
    }
}
