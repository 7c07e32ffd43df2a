package se.draverex.historylib.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import se.draverex.historylib.R;
import se.draverex.historylib.TourActivity;
import se.draverex.historylib.broadcast.BroadcastReceiver;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.enums.TourPlayState;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.annotation.NonNull;

public class NotificationHelper {
	public static final String TAG = "NotificationHelper";

	/**
	 * Only one of Play or Pause carries an intent at a time, depending on whether the tour is
	 * PLAYING. Both broadcasts use request code 0 but have different actions, so they stay
	 * separate PendingIntents.
	 */
	private static Notification buildNotification(@NonNull Context context, @NonNull String title, @NonNull TourPlayState state) {

		// Creates an Intent for the Activity
		final Intent intent = new Intent(context, TourActivity.class);
		intent.setAction(Intent.ACTION_MAIN);
		// Brings an existing TourActivity to the front instead of stacking a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// With the same request code and component, an older PendingIntent matches.
		// FLAG_UPDATE_CURRENT replaces its extras with these.
		final PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		final Intent playAction = new Intent("se.draverex.hitorylib.action.NOTIFY_PLAY");
		final PendingIntent playPendingIntent = PendingIntent.getBroadcast(context, 0, playAction, 0);

		final Intent pauseAction = new Intent("se.draverex.hitorylib.action.NOTIFY_PAUSE");
		final PendingIntent pausePendingIntent = PendingIntent.getBroadcast(context, 0, pauseAction, 0);

		final Notification.Builder builder = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon_notification)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(title)
				.setOngoing(true)
				.addAction(android.R.drawable.ic_media_play, "Play",
						TourPlayState.PLAYING.equals(state) ? null : playPendingIntent)
				.addAction(android.R.drawable.ic_media_pause, "Pause",
						TourPlayState.PLAYING.equals(state) ? pausePendingIntent : null)
				.setContentIntent(contentIntent);
		return builder.build();
	}

	/**
	 * Builds the ongoing tour notification for the given fragment, place and tour.
	 *
	 * @param context a Context
	 * @param fragmentId id of the fragment to open
	 * @param placeId id of the place to open, or -1 for none
	 * @param tourId id of the current tour
	 */
	public static Notification createOrUpdateNotification(@NonNull Context context, int fragmentId, long placeId, long tourId) {
		Log.d(TAG, "Create or update notification, fragment id: " + fragmentId + " place id: " + placeId);
		// Creates an Intent for the Activity
		final Intent intent = new Intent(context, TourActivity.class);
		intent.putExtra("FRAGMENT_ID", fragmentId);

		// -1 means no place, so the extra is left out entirely.
		if (placeId != -1) {
			intent.putExtra("HMS_PLACE_ID", placeId);
		}

		Tour tour = DatabaseHandler.getInstance().getTour(tourId);
		Place place = DatabaseHandler.getInstance().getPlace(placeId);

		//Adding extra information for a better looking notification
		String subtitle = context.getString(R.string.app_name);
		// tour is dereferenced unconditionally, so tourId must name an existing tour. The title is
		// the tour title, plus " - " and the place title when a place was found.
		String title = (place != null) ? tour.getTitle() + " - " + place.getTitle() : tour.getTitle();


		// Runs before the builder, which takes the channel id. Android 8 and later drop
		// notifications posted without a registered channel.
		Utils.initChannels(context);

		//Creating intent to handle ongoing notification turn off.
		Intent turnOffIntent = new Intent(context, BroadcastReceiver.class);
		turnOffIntent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
		PendingIntent pTurnOffIntent = PendingIntent.getBroadcast(context, 0, turnOffIntent, 0);
		PendingIntent.getBroadcast(context, 0, new Intent("ACTION_STOP_FOREGROUND_SERVICE"), 0);

		//Creating pending intent for forwarding services from notification when clicking on the notification
		final PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		//Creating a sound resource to play short second of silence on notification.
		String sound = "android.resource://" + context.getPackageName() + "/" + R.raw.second_of_silence;
		Uri sound_uri = Uri.parse(sound);

		final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, Utils.getNotificationChannelId())
				.setSmallIcon(R.drawable.icon_notification)
				.setContentTitle(title)
				.setContentText("Öppna platsen för att höra mer")
				.setColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
				.setOngoing(true)
				.addAction(R.drawable.cross, context.getString(R.string.exit_tour), pTurnOffIntent)
				.setWhen(System.currentTimeMillis())
				.setSound(sound_uri)
				.setDefaults(4).setChannelId(subtitle).
						setContentIntent(contentIntent);
		return builder.build();
	}


	/**
	 * Posting again with the same id replaces the existing notification in place.
	 */
	public static void updateNotification(@NonNull Context context, Notification notification, int notificationId) {
		final NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		mgr.notify(notificationId, notification);
		Log.d(TAG, "updated notification");
	}
}
