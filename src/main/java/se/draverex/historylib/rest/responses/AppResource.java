package se.draverex.historylib.rest.responses;

import java.util.ArrayList;
import java.util.List;

/**
 * The tour list of one application. The list starts empty, so a body without tours iterates as
 * none.
 */
public class AppResource {

	private List<LightTourResource> tours = new ArrayList<>();

	public List<LightTourResource> getTours() {
		return tours;
	}
}
