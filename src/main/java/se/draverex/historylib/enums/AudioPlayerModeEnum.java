/*
 * Lists the audio player modes: full, reduced, or no player at all.
 */
package se.draverex.historylib.enums;

public enum AudioPlayerModeEnum {
    FULL_PLAYER,
    REDUCED_PLAYER,
    NO_PLAYER
}
