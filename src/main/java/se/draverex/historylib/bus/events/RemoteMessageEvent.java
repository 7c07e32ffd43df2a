/*
 * Pairs an action id and a tour id, both strings set by the constructor; the setters let a
 * receiver replace either one afterwards.
 */
package se.draverex.historylib.bus.events;

public class RemoteMessageEvent{
    private String actionId;
    private String tourId;

    public RemoteMessageEvent(final String actionId, final String tourId){
        this.actionId = actionId;
        this.tourId = tourId;
    }

    public String getActionId() {
        return actionId;
    }

    public String getTourId() {
        return tourId;
    }

    public void setActionId(final String actionId) {
        this.actionId = actionId;
    }

    public void setTourId(final String tourId) {
        this.tourId = tourId;
    }

}
