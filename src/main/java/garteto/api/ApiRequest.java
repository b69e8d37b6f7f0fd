package garteto.api;

import android.os.Handler;
import android.os.Looper;

import garteto.util.DownloadUtil;

/**
 * One server request. It runs on its own thread; the answer is read there, then stored and
 * reported to the listener on the UI thread.
 */
public abstract class ApiRequest implements Runnable {

	protected final RequestManager manager;
	protected final ResponseListener listener;

	protected ApiRequest(RequestManager manager, ResponseListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	/** The address to ask. */
	protected abstract String getUrl();

	/** The body to post, or null for a GET. */
	protected byte[] getPostData() {
		return null;
	}

	/** Reads the answer on the worker thread; what it returns is handed to {@link #store}. */
	protected abstract Object parse(String body) throws Exception;

	/** Keeps the parsed answer, on the UI thread, before the listener hears of it. */
	protected abstract void store(Object result);

	protected void start() {
		new Thread(this).start();
	}

	public void run() {
		Handler ui = new Handler(Looper.getMainLooper());
		try {
			final Object result = parse(new String(DownloadUtil.fetch(getUrl(), getPostData()), "UTF-8"));
			ui.post(() -> {
				store(result);
				listener.onResponse(this);
			});
		} catch (final Exception e) {
			ui.post(() -> listener.onFailure(this, e));
		}
	}
}
