/*
 * Only getters exist, so values come from parsing. A key missing from the JSON leaves enabled
 * false and the strings null.
 */
package se.draverex.historylib.rest.responses;

/**
 * Geo hunting settings of a tour in one language.
 */
public class CompetitionConfig {

	private boolean enabled;
	private String symbolIconFile;
	private String awardRetrieval;
	private String awardRetrievalPwd;

	public String getAwardRetrieval() {
		return awardRetrieval;
	}

	public String getAwardRetrievalPwd() {
		return awardRetrievalPwd;
	}

	public String getSymbolIconFile() {
		return symbolIconFile;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
