// Stand-in for the positioning SDK's location candidate: minimal type written so that the first commit's library-internal file(s) unnamed/WifiRadioMap.java, unnamed/BearingCalculator.java compile.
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
