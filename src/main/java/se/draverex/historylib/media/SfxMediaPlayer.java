/*
 * Plays a place's sound effect, looping or once, and steers its volume from the listener's
 * position. The constructor loads the place's sfx audio and prepares it asynchronously, and
 * onPrepared then starts playback. Each volume change runs through a ValueAnimator that steps an
 * integer level from 0 to 99, stored in currentVolume, and maps it to a player gain with volume().
 * onLocationChanged fades toward a level set by distance from the place, setDuckVolume overrides
 * that while it is nonzero, and destroy fades to 0 and then releases the player.
 */
package se.draverex.historylib.media;

import android.animation.ValueAnimator;
import android.location.Location;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;

import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.util.Utils;

public class SfxMediaPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
	public final static String	TAG					= SfxMediaPlayer.class.getSimpleName();
	/**
	 * Top of the integer level scale. volume(99) gives a gain of exactly 1.0, because log(1) is 0.
	 */
	private final static int	MAX_VOLUME			= 99;
	private final static int	HALF_VOLUME			= (MAX_VOLUME / 2);

	/**
	 * Starting level when volume fade is on. volume(10) is about 0.023, so the effect starts
	 * almost silent.
	 */
	private int					BASE_VOLUME			= 10;

	/**
	 * Null before loading, after a failed load and after release. pause, resume, onPrepared and
	 * the animator callbacks check it before use.
	 */
	private MediaPlayer			mPlayer;

	private Place				sfxPlace;

	/**
	 * Current level on the 0 to 99 scale. Each animation starts from it, and the animator
	 * callbacks compare against it so that only changed steps reach the player.
	 */
	private int currentVolume = BASE_VOLUME;

	/**
	 * Rejects a null place and then starts loading at once, so the sound can begin before any
	 * location update arrives.
	 */
	public SfxMediaPlayer(Place sfxPlace) {
		if(sfxPlace==null){
			throw new IllegalArgumentException("sfx place must not be null");
		}
		this.sfxPlace = sfxPlace;
		Log.d(TAG, "creating sfx media player for" + sfxPlace.getTitle());
		loadSoundAsync();
	}

	private void createMediaPlayerIfNeeded() {
		if(mPlayer==null){
			mPlayer = new MediaPlayer();

			// With fade off the player starts at level 99, which is gain 1.0, and
			// onLocationChanged returns early without changing it.
			int initialVolume = sfxPlace.isSfxVolumeFade() ? BASE_VOLUME : 99;
			if(sfxPlace.isSfxVolumeFade()){
				Log.d(TAG, "creating place with volume fade enabled");
			} else {
				Log.d(TAG, "creating place with volume fade disabled");
			}
			final float volume = volume(initialVolume);
			currentVolume = initialVolume;

			mPlayer.setVolume(volume, volume);
			mPlayer.setOnPreparedListener(this);
			mPlayer.setOnCompletionListener(this);
			mPlayer.setOnErrorListener(this);
		}
	}

	private void loadSoundAsync() {
		Log.v(TAG, "loadSoundAsync");
		// Releasing first means a repeated load never leaves an earlier player running.
		releaseMediaPlayer();
		createMediaPlayerIfNeeded();

		Tour tour = DatabaseHandler.getInstance().getTour(sfxPlace.getTourId());

		try {
			mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// MediaPlayer keeps its own hold on the descriptor passed to setDataSource, so the
			// file can be closed as soon as that call returns.
			RandomAccessFile raf = new RandomAccessFile(Utils.getSoundFileFor(tour, sfxPlace.getSfxAudio()), "r");
			try {
				mPlayer.setDataSource(raf.getFD());
			} finally {
				raf.close();
			}

			// Returns at once. Playback begins later in onPrepared.
			mPlayer.prepareAsync();
		} catch (IllegalStateException e) {
			Log.e(TAG, "Illegal state in mPlayer", e);
			releaseMediaPlayer();
		} catch (IOException e) {
			Log.e(TAG, "IO problems, file = ", e);
			releaseMediaPlayer();
		}
	}

	private void releaseMediaPlayer() {
		Log.d(TAG, "release media player");
		if (mPlayer != null) {
			// stop runs only while playing. reset and release then free the native player, and the
			// null marks it as gone for the checks elsewhere.
			if (mPlayer.isPlaying()) {
				mPlayer.stop();
			}
			mPlayer.reset();
			mPlayer.release();
			mPlayer = null;
		}
	}

	/**
	 * Maps a level from 0 to 99 to a gain from 0.0 to 1.0 on a logarithmic curve. Level 0 gives 0,
	 * level 10 about 0.023, level 49 about 0.146 and level 99 gives 1.0, so most of the rise comes
	 * near the top of the scale. Callers should keep the level within 0 to 99.
	 */
	private float volume(int volumeToSet) {
		//log(100-volume, 100) = (log(100-vol))/log(100)
		final float volume = (float) (1 - (Math.log(MAX_VOLUME + 1 - volumeToSet) / Math.log(MAX_VOLUME + 1)));
		Log.d(TAG, "volume: " + volume + " from sound volume " + volumeToSet);
		return volume;
	}

	/**
	 * Fades from the current level to 0 over the place's sfxFade milliseconds, or over 800 ms when
	 * that is 0. The player keeps sounding during the fade and is released from the animator
	 * callback once the value reaches 0.
	 */
	public void destroy() {
		ValueAnimator volumeFadeOut = ValueAnimator.ofInt(currentVolume, 0);
		final int sfxFade = sfxPlace.getSfxFade();
		if(sfxFade!=0) {
			volumeFadeOut.setDuration(sfxFade);
			Log.d(TAG, "setting fade to " + sfxFade);
		} else {
			volumeFadeOut.setDuration(800);
		}
		volumeFadeOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				int newVol = (Integer) valueAnimator.getAnimatedValue();

				if(mPlayer!= null && currentVolume != newVol) {
					Log.v(TAG, "animation Value " + newVol);
					currentVolume = newVol;
					final float fader = volume(newVol);
					Log.v(TAG, "new volume");
					mPlayer.setVolume(fader, fader);
				}
				// Checked outside the null test so that release still happens at 0 when the level
				// was already 0. releaseMediaPlayer ignores a player that is already null.
				if (newVol == 0) {
					releaseMediaPlayer();
				}
			}
		});
		volumeFadeOut.start();
	}

	@Override public void onCompletion(MediaPlayer mfp) {
		Log.d(TAG, "onCompletion");
	}

	/**
	 * Returning false tells MediaPlayer the error was not handled, so it goes on to call
	 * onCompletion.
	 */
	@Override public boolean onError(MediaPlayer mp, int what, int extra) {
		return false;
	}

	/**
	 * Computes percentage = 1 - distance / limit, where the limit is the place radius, or for a
	 * GPS polygon the value from Utils.maxDistanceToLocation. The result becomes a level from 0 to
	 * 99, and the player fades to that level over 800 ms.
	 */
	public synchronized void onLocationChanged(Location location) {
		if(sfxPlace == null){
			return;
		}

		// While a duck volume is set, location updates leave the level alone so that the duck
		// level holds.
		if(duckVolume != 0){
			Log.v(TAG, "onLocationChanged: Duck volume in use");
			return;
		}

		Log.v(TAG, "Location updated for " + sfxPlace.getTitle());

		if(!sfxPlace.isSfxVolumeFade()) {
			Log.v(TAG, "Volume fade is disabled for " + sfxPlace.getTitle());
			return;
		}

		Location placeLocation = Utils.forPlace(sfxPlace);
		float distanceFromPlace = placeLocation.distanceTo(location);
		float percentage;

		if (sfxPlace.isGpsPolygon()) {
			percentage = 1 - (distanceFromPlace / Utils.maxDistanceToLocation(sfxPlace, placeLocation));
			Log.d(TAG, "sfx percentage:" + percentage);
		} else {
			percentage = 1 - (distanceFromPlace / sfxPlace.getRadius());
			Log.d(TAG, "percentage:" + percentage);
		}

		// For example, a 50 m radius and a distance of 20 m give a percentage of 0.6, so the level
		// is 60. At 60 m the percentage is -0.2 and clamps to level 0, and at the centre 100
		// clamps to 99.
		int volume = Math.max(0, Math.min(MAX_VOLUME, Math.round(percentage * 100)));
		Log.d(TAG, "new volume " + volume + " for " + sfxPlace.getTitle());

		// Each update starts its own fade from currentVolume to the new target.
		ValueAnimator volumeFadeOut = ValueAnimator.ofInt(currentVolume, volume);
		volumeFadeOut.setDuration(800);
		volumeFadeOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				int newVol = (Integer) valueAnimator.getAnimatedValue();

				if(mPlayer!= null && currentVolume != newVol) {
					Log.v(TAG, "animation volume " + newVol);
					currentVolume = newVol;
					final float fader = volume(newVol);
					Log.d(TAG, "new volume: " + fader +" based on animated value "+newVol);
					mPlayer.setVolume(fader, fader);
				}
			}
		});
		volumeFadeOut.start();
	}

	/**
	 * Turns looping on for repeating effects and then starts playback. The null check skips this
	 * when the player has already been released.
	 */
	@Override public void onPrepared(MediaPlayer mediaPlayer) {
		Log.d(TAG, "onPrepared");
		if(mPlayer!=null) {
			if (sfxPlace.isSfxRepeat()) {
				mPlayer.setLooping(true);
			}
			mPlayer.start();
			Log.e(TAG, "onPrepared: playing");
		}
	}

	public void pause() {
		Log.d(TAG, "pause: SFX player " + sfxPlace.getTitle());
		if(mPlayer == null){
			return;
		}

		// pause throws IllegalStateException in states where pausing is not allowed, such as
		// before preparation finishes. That case is logged and ignored.
		try {
			mPlayer.pause();
		} catch (IllegalStateException e) {
			Log.d(TAG, "resume: Failed to pause SFX" + sfxPlace.getTitle());
		}
	}

	public void resume() {
		Log.d(TAG, "resume: SFX player " + sfxPlace.getTitle());
		if(mPlayer == null){
			return;
		}

		// Restarts only a player that is not already playing. Calling start in an unprepared state
		// throws, which is logged and ignored.
		if(!mPlayer.isPlaying()){
			try {
				mPlayer.start();
			} catch (IllegalStateException e) {
				Log.d(TAG, "resume: Failed to restart SFX" + sfxPlace.getTitle());
			}
		}
	}

	/**
	 * A nonzero value overrides location-based fading, and 0 means no duck is active.
	 */
	private int duckVolume = 0;

	/**
	 * Stores the duck level and, when it is nonzero, fades from the current level to it over 800
	 * ms. Passing 0 only clears the duck, with no fade. The level then changes at the next
	 * onLocationChanged call, if volume fade is on.
	 */
	public void setDuckVolume(final int volume){
		duckVolume = volume;

		if(duckVolume == 0){
			return;
		}


		ValueAnimator volumeFadeOut = ValueAnimator.ofInt(currentVolume, volume);
		volumeFadeOut.setDuration(800);
		volumeFadeOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				int newVol = (Integer) valueAnimator.getAnimatedValue();

				if(mPlayer!= null && currentVolume != newVol) {
					Log.v(TAG, "animation volume " + newVol);
					currentVolume = newVol;
					final float fader = volume(newVol);
					mPlayer.setVolume(fader, fader);
				}
			}
		});
		volumeFadeOut.start();
	}
}
