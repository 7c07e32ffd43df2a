/*
 * Names trigger sources: beacon, GPS, QR code, manual, or none.
 */
package se.draverex.historylib.enums;

public enum Trigger {
    Beacon,
    GPS,
    QR,
    Manual,
    None,
}
