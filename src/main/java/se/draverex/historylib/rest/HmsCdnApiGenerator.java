package se.draverex.historylib.rest;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builds clients for the content store. The base URL comes from the system property
 * hms.cdnBaseUrl, read on each createService call; without it the default below is kept.
 */
public class HmsCdnApiGenerator {

	private static final String CDN_BASE_URL_PROPERTY = "hms.cdnBaseUrl";

	private static String cdnBaseUrl = System.getProperty(CDN_BASE_URL_PROPERTY, "https://content.guide.example/");

	private static final OkHttpClient httpClient = new OkHttpClient();

	public static <S> S createService(Class<S> serviceClass) {
		cdnBaseUrl = System.getProperty(CDN_BASE_URL_PROPERTY, cdnBaseUrl);

		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(cdnBaseUrl)
				.client(httpClient)
				.callbackExecutor(HmsApiGenerator.mainThreadExecutor)
				.build();
		return retrofit.create(serviceClass);
	}
}
