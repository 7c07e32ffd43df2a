/*
 * Holds a quiz level's name and color as two string fields that start null and are read and
 * written through plain accessors.
 */
package se.draverex.historylib.rest.responses;

public class QuizLanguageLevel {

	private String levelColor;
	private String levelName;

	public String getLevelColor() {
		return levelColor;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelColor(String levelColor) {
		this.levelColor = levelColor;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}
}
