/*
 * Sorts content into video, sound, JavaScript, HTML image and font kinds.
 */
package se.draverex.historylib.enums;

public enum ContentTypeGroup {
	VIDEO,
	SOUND,
	JAVASCRIPT,
    HTML_IMAGE,
    FONT
}
