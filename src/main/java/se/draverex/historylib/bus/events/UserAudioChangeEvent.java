/*
 * Mutable carrier for a user audio request: a place given by a long id and a string id, the
 * requested UserRequestAudioEvent value and a new seeker position. The fuller constructor sets all
 * four; the shorter one leaves the long id unset.
 */
package se.draverex.historylib.bus.events;

import se.draverex.historylib.enums.UserRequestAudioEvent;

public class UserAudioChangeEvent {
    private String hmsPlaceId;
    private int newSeekerPosition;
    /**
     * Stays 0, the long default, when the three-argument constructor is used, so 0 cannot tell an
     * unset id from a real id of 0.
     */
    private long placeId;
    private UserRequestAudioEvent userRequestAudioEvent;

    /**
     * Constructor.
     *
     * @param placeId
     */
    public UserAudioChangeEvent(final long placeId, final String hmsPlaceId, final UserRequestAudioEvent userRequestAudioEvent, final int newSeekerPosition){
        this.placeId = placeId;
        this.hmsPlaceId = hmsPlaceId;
        this.userRequestAudioEvent = userRequestAudioEvent;
        this.newSeekerPosition = newSeekerPosition;
    }

    /**
     * Takes no long place id, so for events built this way read getHmsPlaceId rather than
     * getPlaceId.
     */
    public UserAudioChangeEvent(final String hmsPlaceId, final UserRequestAudioEvent userRequestAudioEvent, final int newSeekerPosition){
        this.hmsPlaceId = hmsPlaceId;
        this.userRequestAudioEvent = userRequestAudioEvent;
        this.newSeekerPosition = newSeekerPosition;
    }

    public String getHmsPlaceId() {
        return hmsPlaceId;
    }

    public int getNewSeekerPosition() {
        return newSeekerPosition;
    }

    public long getPlaceId() {
        return placeId;
    }

    public UserRequestAudioEvent getUserRequestAudioEvent() {
        return userRequestAudioEvent;
    }

    public void setHmsPlaceId(final String hmsPlaceId) {
        this.hmsPlaceId = hmsPlaceId;
    }

    public void setNewSeekerPosition(final int newSeekerPosition) {
        this.newSeekerPosition = newSeekerPosition;
    }

    public void setPlaceId(final long placeId) {
        this.placeId = placeId;
    }

    public void setUserRequestAudioEvent(final UserRequestAudioEvent userRequestAudioEvent) {
        this.userRequestAudioEvent = userRequestAudioEvent;
    }
}
