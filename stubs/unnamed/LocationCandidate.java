// Stand-in for the positioning SDK's location candidate: minimal type written so that the first commit's library-internal files unnamed/BearingCalculator.java, unnamed/WifiRadioMap.java compile.
package unnamed;

public class LocationCandidate {
    public RadioId radioId;
    public double offset;
    public Object linkId;

    public LocationCandidate(RadioId radioId, double offset) {
        this.radioId = radioId;
        this.offset = offset;
    }
}
