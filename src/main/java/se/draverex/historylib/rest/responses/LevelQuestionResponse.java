package se.draverex.historylib.rest.responses;

/**
 * One quiz question of a place, with the level it belongs to.
 */
public class LevelQuestionResponse {

	private String levelName;
	private String levelColor;
	private QuizQuestion quizQuestion;

	public String getLevelColor() {
		return levelColor;
	}

	public String getLevelName() {
		return levelName;
	}

	public QuizQuestion getQuizQuestion() {
		return quizQuestion;
	}

	/**
	 * The question, its four answers and the number (1-4) of the right one.
	 */
	public static class QuizQuestion {
		public String question;
		public String answer1;
		public String answer2;
		public String answer3;
		public String answer4;
		public int correctAnswer;
	}
}
