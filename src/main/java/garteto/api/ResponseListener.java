package garteto.api;

/**
 * Receives the outcome of an ApiRequest, on the UI thread.
 */
public interface ResponseListener {

	public void onResponse(ApiRequest request);

	public void onFailure(ApiRequest request, Exception e);
}
