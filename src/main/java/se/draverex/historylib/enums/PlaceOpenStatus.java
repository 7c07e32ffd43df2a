/*
 * The answer to whether a place may open: YES, NO, or a reason it cannot.
 */
package se.draverex.historylib.enums;

public enum PlaceOpenStatus {
    YES,
    NO,
    PLACE_NOT_IN_RANGE,
    CANT_OPEN_THIS_PLACE_TYPE,
    PLACE_NOT_IN_ORDER,
    OTHER_PLACE_MUST_BE_VISITED_FIRST,
    EITHER_PLACE_IS_BLOCKING;
}
