package se.draverex.historylib.rest;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds clients for the guide server. The base URL and the application id come from the system
 * properties hms.apiBaseUrl and hms.applicationId; each createService call reads them again, so a
 * property set later still takes effect. Without the properties the defaults below are kept.
 */
public class HmsApiGenerator {

	/**
	 * Dates are sent as ISO-8601 text with an offset, e.g. 2024-05-01T10:00:00Z.
	 */
	private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX";

	private static final String API_BASE_URL_PROPERTY = "hms.apiBaseUrl";
	private static final String APPLICATION_ID_PROPERTY = "hms.applicationId";

	public static String apiBaseUrl = System.getProperty(API_BASE_URL_PROPERTY, "https://guide.example/api/");
	public static String applicationId = System.getProperty(APPLICATION_ID_PROPERTY, "telnera-demo");

	private static final OkHttpClient httpClient = new OkHttpClient();

	/**
	 * Callbacks of enqueued calls run on the main thread, as Retrofit does by itself only when it
	 * finds the Dalvik VM.
	 */
	static final Executor mainThreadExecutor = command -> new Handler(Looper.getMainLooper()).post(command);

	/**
	 * PlaceResponse's Location field is never sent by the server; it is skipped, as Gson cannot
	 * reflect into the framework class on a JDK 17 host.
	 */
	private static final Gson gson = new GsonBuilder()
			.setDateFormat(DATE_FORMAT)
			.setExclusionStrategies(new ExclusionStrategy() {
				@Override
				public boolean shouldSkipField(FieldAttributes field) {
					return false;
				}

				@Override
				public boolean shouldSkipClass(Class<?> type) {
					return type == Location.class;
				}
			})
			.create();

	public static <S> S createService(Class<S> serviceClass) {
		apiBaseUrl = System.getProperty(API_BASE_URL_PROPERTY, apiBaseUrl);
		applicationId = System.getProperty(APPLICATION_ID_PROPERTY, applicationId);

		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(apiBaseUrl)
				.client(httpClient)
				.callbackExecutor(mainThreadExecutor)
				.addConverterFactory(GsonConverterFactory.create(gson))
				.build();
		return retrofit.create(serviceClass);
	}
}
