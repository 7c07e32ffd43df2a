package se.draverex.historylib.rest;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

/**
 * The content store. A file is fetched by its store id; the body is streamed, not buffered.
 */
public interface HmsCdnApi {

	@Streaming
	@GET("files/{amazonFileId}")
	Call<ResponseBody> downloadContent(@Path("amazonFileId") String amazonFileId);
}
