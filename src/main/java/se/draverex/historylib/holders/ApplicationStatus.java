/*
 * Process-wide count of running activities. The application counts as in the foreground while the
 * count is above zero, so each increaseActivities call needs a matching decreaseActivities call.
 */
package se.draverex.historylib.holders;

import se.draverex.historylib.AttractionApplication;

public class ApplicationStatus {
	public static final String	TAG				= AttractionApplication.class.getSimpleName();
	private static int			runningActivities = 0;
	
	private ApplicationStatus() {
	}
	
	public static boolean isApplicationInForeground() {
		return runningActivities > 0;
	}
	
	public static void increaseActivities() {
		runningActivities++;
	}
	
	public static void decreaseActivities() {
		runningActivities--;
	}
	
	public static int getRunningActivities() {
		return runningActivities;
	}
}
