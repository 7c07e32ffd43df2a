/*
 * Retrofit implements this interface at runtime. Each method returns a Call that runs once, by
 * execute or enqueue. Tour ids and codes fill path segments, flags and device ids become query
 * parameters, and request objects are sent as JSON bodies.
 */
package se.draverex.historylib.rest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import se.draverex.historylib.rest.request.Device;
import se.draverex.historylib.rest.request.DeviceDeletion;
import se.draverex.historylib.rest.request.RemoteRequest;
import se.draverex.historylib.rest.responses.AppResource;
import se.draverex.historylib.rest.responses.DeviceResponse;
import se.draverex.historylib.rest.responses.RemoteResponse;
import se.draverex.historylib.rest.responses.TourResponse;
import se.draverex.historylib.rest.responses.VoucherResponse;

/**
 * The guide server's REST calls. Paths are relative to HmsApiGenerator.apiBaseUrl, which must end
 * with a slash. Voucher calls answer 200 (valid), 404 (invalid) or 406 (expired).
 */
public interface HmsApi {

	@GET("apps/{applicationId}/tours")
	Call<AppResource> loadTours(@Path("applicationId") String applicationId, @Query("testMode") boolean testMode);

	@GET("tours/{hmsTourId}")
	Call<TourResponse> downloadTour(@Path("hmsTourId") String hmsTourId, @Query("testMode") boolean testMode);

	/**
	 * The Void body is never read, so the status code alone carries the answer.
	 */
	@GET("vouchers/{code}")
	Call<Void> checkVoucher(@Path("code") String code, @Query("hmsTourId") String hmsTourId, @Query("deviceId") String deviceId);

	@POST("vouchers/{code}/redeem")
	Call<VoucherResponse> reedemVoucher(@Path("code") String code, @Query("hmsTourId") String hmsTourId, @Query("deviceId") String deviceId);

	@POST("devices")
	Call<DeviceResponse> postDevice(@Body Device device);

	/**
	 * Retrofit's DELETE annotation can't take a body, so the generic HTTP form with hasBody set is
	 * used to send the DeviceDeletion as JSON.
	 */
	@HTTP(method = "DELETE", path = "devices", hasBody = true)
	Call<DeviceResponse> deleteDevice(@Body DeviceDeletion deviceDeletion);

	@POST("remote")
	Call<RemoteResponse> triggerRemote(@Body RemoteRequest remoteRequest);
}
