package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * API call whose result is the {@link Status} itself.
 */
public abstract class StatusPendingResult extends ApiMethods.ApiMethod {

    public StatusPendingResult(ApiClient googleApiClient) {
        super(googleApiClient);
    }

    /**
     * Returns the given status as the result.
     */
    @Override
    public ApiResult toResult(Status status) {
        // The Status itself is the result, so no separate result object is built.
        return status;
    }
}
