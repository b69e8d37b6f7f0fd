package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;

import garteto.ac.AppContext;
import garteto.ac.AppListener;
import garteto.ac.Platform;
import garteto.ac.PlatformType;

/**
 * Replacement for libGDX's Android backend activity. initialize shows one full-screen view without
 * title bar and fills the AppContext services with Android-backed ones (assets and external storage
 * for files, display metrics and a no-op GL for the display, the view's touches and the activity's
 * keys for input, stand-in audio), calls create and resize, and then renders a frame every 16 ms
 * from the main looper. Runnables posted with postRunnable run before the next frame. The
 * activity's pause, resume and destroy reach the listener's pause, resume and dispose.
 */
public class AndroidApplication extends Activity implements Platform {
	static final long FRAME_MILLIS = 16;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<Runnable> runnables = new ArrayList<Runnable>();
	private AppListener listener;
	private AndroidGraphics graphics;
	private AndroidInput input;
	private boolean running;
	private boolean firstResume = true;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (running) {
				renderFrame();
				if (running) {
					handler.postDelayed(this, FRAME_MILLIS);
				}
			}
		}
	};

	public void initialize(AppListener listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		graphics = new AndroidGraphics(getResources().getDisplayMetrics());
		input = new AndroidInput();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		View view = new View(this);
		view.setOnTouchListener(input);
		setContentView(view);
		AppContext.files = new AndroidFiles(this);
		AppContext.display = graphics;
		AppContext.inputRegistry = input;
		AppContext.platform = this;
		AppContext.assetLoader = new AndroidAudio();
		listener.create();
		listener.resize(graphics.getWidth(), graphics.getHeight());
		startFrames();
	}

	private void startFrames() {
		if (!running) {
			running = true;
			graphics.resetClock();
			handler.postDelayed(frame, FRAME_MILLIS);
		}
	}

	private void renderFrame() {
		graphics.frameStart();
		ArrayList<Runnable> pending;
		synchronized (runnables) {
			pending = new ArrayList<Runnable>(runnables);
			runnables.clear();
		}
		for (int i = 0; i < pending.size(); i++) {
			pending.get(i).run();
		}
		listener.render();
	}

	@Override
	public void postRunnable(Runnable runnable) {
		synchronized (runnables) {
			runnables.add(runnable);
		}
	}

	@Override
	public PlatformType getPlatformType() {
		return PlatformType.Android;
	}

	@Override
	public void openUri(String uri, String description) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}

	/**
	 * Keys go to the registered listener first. MENU and BACK always continue to the activity's
	 * own handling, so a subclass's onKeyDown and the default back behaviour still see them.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = input != null && input.keyDown(keyCode, event.getUnicodeChar());
		if (handled && keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled = input != null && input.keyUp(keyCode);
		if (handled && keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (listener != null && running) {
			running = false;
			handler.removeCallbacks(frame);
			listener.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (listener == null) {
			return;
		}
		if (firstResume) {
			firstResume = false;
		} else if (!running) {
			listener.resume();
		}
		startFrames();
	}

	@Override
	protected void onDestroy() {
		if (listener != null) {
			running = false;
			handler.removeCallbacks(frame);
			listener.dispose();
		}
		super.onDestroy();
	}
}
