/*
 * Scores every location candidate in the list by how well the direction of its link matches the
 * query fix's heading. Each score is written both into the list and into a scores array that has
 * one slot per candidate.
 */
package unnamed;

public final class BearingCalculator extends BaseCalculator {
    public BearingCalculator(PropagationModel ellipsoid) {
        super(ellipsoid);
    }

    @Override
    public final void updateBearings(LinkList llist, PositionFix queryPoint) {
        // Converting the fix heading to the graph's orientation puts it in the same frame as the
        // link headings it is compared with.
        double queryHeading = graph.getOrientation().toMapHeading(queryPoint.heading);
        this.scores = new double[llist.candidates.size()];

        for(int i = 0; i < llist.candidates.size(); ++i) {
            LocationCandidate lc = llist.get(i);
            Link link = graph.getLink(lc.linkId);
            double score;
            if (graph.isServedByNode(lc)) {
                // candidates served by a node get a tiny non-zero score
                score = 1.0E-12D;
            } else if (PropagationModel.isIndoor(link) && !this.model.allowsIndoor()) {
                score = 0.0D;
            } else {
                // The heading difference is wrapped by MathUtil.wrapAngle with a bound of pi
                // before it is scored.
                double err = MathUtil.wrapAngle(queryHeading - link.getHeading(), 3.141592653589793D);
                score = this.computeScore(err);
            }

            llist.setScore(i, score);
            this.scores[i] = score;
        }

    }
}
