package com.taldetor.android.fishguard.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import com.taldetor.android.ads.AdHelper;
import com.taldetor.android.ads.AdProvider;
import com.taldetor.android.ads.TaldetorAdView;
import com.taldetor.stub.ExampleServer;

import garteto.ac.AppContext;
import garteto.game.LoadingActivity;
import garteto.scene.Actor;
import garteto.scene.BaseScreen;
import garteto.scenes.GameScreen;
import garteto.scenes.LoadingIconScene;
import garteto.scenes.MenuScreen;
import garteto.scenes.Scene;
import garteto.stage.Screen;
import garteto.widgets.Label;

/**
 * The start harness: runs the game under Robolectric as Android would (FishGuardActivity created,
 * resumed, frames from the main looper) and plays a script of plain lines, printing what is on
 * screen. Run: mvn -q test -Dtest=Launch -Dscript=FILE. Script lines:
 *   wait N                 N frames (16 ms each)
 *   sleep MS               real time, for background work (network), then one frame
 *   tap X Y                touch down and up at stage coordinates (y up)
 *   drag X1 Y1 X2 Y2 [N]   touch down, N moves, up
 *   key BACK|MENU          a key press on the current activity
 *   pause / resume         the activity leaves and comes back
 *   restart                the activity is destroyed and the app started again (saved state stays)
 *   click ID               performClick on the view with that id name (open dialog first)
 *   clickitem ID N         clicks item N of the list or grid with that id name ("list": the first list)
 *   type ID TEXT           sets the text of an EditText
 *   start CLASS [k=v ...]  starts a side activity with string extras (k=[a,b]: a list); it becomes current
 *   broadcast ACTION [k=v] sends a broadcast to the app with string extras
 *   set CLASS.FIELD VALUE  sets a static boolean/int/String field (e.g. garteto.util.Constants.testMode true)
 *   ad PROVIDER JSON       an ad banner (TaldetorAdView) set up by AdHelper.prepareAd with that provider and
 *                          JSON, then put on the current activity; dump shows the child its flipper shows
 *   dump                   scene, stage actors (a scale other than 1 too: a health bar's fill shows
 *                          the life left), open dialog views (an empty field's hint), toasts,
 *                          started intents, requests the server stand-in got and its answers
 *   # ...                  a comment
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class Launch {

	public ActivityController<FishGuardActivity> controller;
	public Activity current;
	private final StringBuilder out = new StringBuilder();
	private int toastsSeen = 0;
	private int hitsSeen = 0;

	@Test
	public void run() throws Exception {
		String script = System.getProperty("script");
		if (script == null) {
			return;
		}
		start();
		for (String line : Files.readAllLines(Paths.get(script))) {
			play(line);
		}
		System.out.print(out);
	}

	/** Creates FishGuardActivity as Android does and lets its first frames run. */
	public void start() throws Exception {
		ExampleServer.start(0);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		launch();
	}

	private void launch() {
		controller = Robolectric.buildActivity(FishGuardActivity.class).setup();
		current = controller.get();
		frames(1);
	}

	public void play(String line) throws Exception {
		String[] w = line.trim().split("\\s+");
		if (w[0].isEmpty() || w[0].startsWith("#")) {
			return;
		}
		out.append("> ").append(line.trim()).append('\n');
		switch (w[0]) {
		case "wait": frames(Integer.parseInt(w[1])); break;
		case "sleep": Thread.sleep(Long.parseLong(w[1])); frames(1); break;
		case "tap": tap(f(w[1]), f(w[2])); break;
		case "drag": drag(f(w[1]), f(w[2]), f(w[3]), f(w[4]), w.length > 5 ? Integer.parseInt(w[5]) : 10); break;
		case "key": key(w[1].equals("MENU") ? KeyEvent.KEYCODE_MENU : KeyEvent.KEYCODE_BACK); break;
		case "pause": controller.pause(); frames(1); break;
		case "resume": controller.resume(); frames(1); break;
		case "restart": controller.pause().stop().destroy(); launch(); break;
		case "click": click(w[1]); break;
		case "clickitem": clickItem(w[1], Integer.parseInt(w[2])); break;
		case "type": ((EditText) find(w[1])).setText(line.trim().substring(line.trim().indexOf(w[1]) + w[1].length()).trim()); frames(1); break;
		case "start": startSide(w); break;
		case "broadcast": RuntimeEnvironment.getApplication().sendBroadcast(extras(new Intent(w[1]), w, 2)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName())); frames(1); break;
		case "set": set(w[1], w[2]); break;
		case "ad": ad(w[1], line.trim().substring(line.trim().indexOf(w[1]) + w[1].length()).trim()); break;
		case "dump": dump(); break;
		default: out.append("unknown command\n");
		}
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	/** Frames (at most 24 s of them) until the next scene past the loading icon shows; it must be of that class. */
	public void waitFor(Class<?> type) throws Exception {
		Scene before = scene();
		for (int i = 0; i < 1500 && (scene() == before || scene() instanceof LoadingIconScene); i++) {
			frames(1);
		}
		Assert.assertEquals(type, scene().getClass());
	}

	/** Starts the game and, from the title menu, plays the pack's level as the level list does. */
	public void openLevel(int pack, int level) throws Exception {
		start();
		waitFor(MenuScreen.class);
		game().registry.session.selectPack(pack);
		game().registry.session.setLevel(level);
		game().showScene(1);
		waitFor(GameScreen.class);
	}

	public LoadingActivity game() throws Exception {
		return (LoadingActivity) field(controller.get(), "screenManager");
	}

	public Scene scene() throws Exception {
		return game().getScreen();
	}

	/** The stage the current scene draws (its field of the Stage type). */
	public Screen stage() throws Exception {
		Scene scene = scene();
		for (Class<?> c = scene.getClass(); c != null; c = c.getSuperclass()) {
			for (Field fd : c.getDeclaredFields()) {
				if (Screen.class.isAssignableFrom(fd.getType())) {
					fd.setAccessible(true);
					return (Screen) fd.get(scene);
				}
			}
		}
		return null;
	}

	private void touch(int action, float x, float y) throws Exception {
		Screen stage = stage();
		float sx = x * AppContext.display.getWidth() / stage.getWidth();
		float sy = (stage.getHeight() - y) * AppContext.display.getHeight() / stage.getHeight();
		long now = SystemClock.uptimeMillis();
		MotionEvent ev = MotionEvent.obtain(now, now, action, sx, sy, 0);
		controller.get().dispatchTouchEvent(ev);
		ev.recycle();
	}

	public void tap(float x, float y) throws Exception {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	public void drag(float x1, float y1, float x2, float y2, int steps) throws Exception {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(1);
		for (int i = 1; i <= steps; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(1);
	}

	public void key(int code) {
		current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		frames(1);
	}

	/** The latest dialog still showing over the current activity. */
	private Dialog openDialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		if (d == null || !d.isShowing()) {
			return null;
		}
		Context c = d.getContext();
		while (c instanceof ContextWrapper && !(c instanceof Activity)) {
			c = ((ContextWrapper) c).getBaseContext();
		}
		return c == current ? d : null;
	}

	public View find(String idName) {
		int id = current.getResources().getIdentifier(idName, "id", "jhtosru.shr.jrt");
		Dialog d = openDialog();
		View v = d == null ? null : d.findViewById(id);
		return v != null ? v : current.findViewById(id);
	}

	public void click(String idName) {
		View v = find(idName);
		if (v == null) {
			out.append("no view ").append(idName).append('\n');
		} else {
			v.performClick();
		}
		frames(1);
	}

	public void clickItem(String idName, int n) {
		View v = idName.equals("list") ? firstList(current.getWindow().getDecorView()) : find(idName);
		if (!(v instanceof ViewGroup) || ((ViewGroup) v).getChildCount() <= n) {
			out.append("no item ").append(n).append(" in ").append(idName).append('\n');
		} else if (v instanceof AdapterView && !((ViewGroup) v).getChildAt(n).hasOnClickListeners()) {
			((AdapterView) v).performItemClick(((ViewGroup) v).getChildAt(n), n, n);
		} else {
			((ViewGroup) v).getChildAt(n).performClick();
		}
		frames(1);
	}

	private static View firstList(View v) {
		if (v instanceof AdapterView || !(v instanceof ViewGroup)) {
			return v instanceof AdapterView ? v : null;
		}
		for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			View found = firstList(((ViewGroup) v).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** k=v string extras; k=[a,b] a string list. */
	private static Intent extras(Intent intent, String[] w, int from) {
		for (int i = from; i < w.length; i++) {
			int eq = w[i].indexOf('=');
			String key = w[i].substring(0, eq), value = w[i].substring(eq + 1);
			if (value.startsWith("[") && value.endsWith("]")) {
				intent.putStringArrayListExtra(key, new ArrayList<String>(java.util.Arrays.asList(value.substring(1, value.length() - 1).split(","))));
			} else {
				intent.putExtra(key, value);
			}
		}
		return intent;
	}

	private void startSide(String[] w) throws Exception {
		Intent intent = extras(new Intent(RuntimeEnvironment.getApplication(), Class.forName(w[1])), w, 2);
		current = (Activity) Robolectric.buildActivity((Class) Class.forName(w[1]), intent).setup().get();
		frames(1);
	}

	private void set(String target, String value) throws Exception {
		int dot = target.lastIndexOf('.');
		Field fd = Class.forName(target.substring(0, dot)).getField(target.substring(dot + 1));
		fd.set(null, fd.getType() == boolean.class ? Boolean.valueOf(value)
				: fd.getType() == int.class ? (Object) Integer.valueOf(value) : value);
	}

	/** The ad banner of an "ad" line: it notes each child the ads code flips it to. */
	private static class AdBanner extends TaldetorAdView {
		final List<Integer> flips = new ArrayList<Integer>();

		AdBanner(Context context) {
			super(context);
		}

		@Override
		public void setDisplayedChild(int child) {
			flips.add(child);
			super.setDisplayedChild(child);
		}
	}

	/**
	 * As an app's screen does: the banner is set up by the ads code (posted, so before the window
	 * shows it), then shown on the activity.
	 */
	private void ad(String provider, String json) throws Exception {
		AdBanner banner = new AdBanner(current);
		AdHelper.prepareAd(banner, AdProvider.valueOf(provider), new JSONObject(json), new Handler(Looper.getMainLooper()));
		frames(1);
		current.addContentView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		frames(1);
	}

	private static Object field(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field fd = c.getDeclaredField(name);
				fd.setAccessible(true);
				return fd.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		return null;
	}

	public void dump() throws Exception {
		out.append(dumpText());
	}

	public String dumpText() throws Exception {
		StringBuilder b = new StringBuilder();
		if (current == controller.get()) {
			b.append("scene: ").append(scene().getClass().getSimpleName()).append('\n');
			Screen stage = stage();
			if (stage != null) {
				actors(b, stage.getRoot(), "  ");
			}
		} else {
			b.append("activity: ").append(current.getClass().getName()).append('\n');
			if (current.isFinishing()) {
				Intent result = shadowOf(current).getResultIntent();
				b.append("finished: result ").append(shadowOf(current).getResultCode())
						.append(result == null || result.getExtras() == null ? "" : " " + result.getExtras()).append('\n');
			}
			views(b, current.getWindow().getDecorView(), "  ");
		}
		Dialog d = openDialog();
		if (d != null) {
			b.append("dialog: ").append(d.getClass().getSimpleName()).append('\n');
			views(b, d.getWindow().getDecorView(), "  ");
		}
		List<android.widget.Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toastsSeen < toasts.size(); toastsSeen++) {
			b.append("toast: ").append((String) org.robolectric.util.ReflectionHelpers.getField(shadowOf(toasts.get(toastsSeen)), "text")).append('\n');
		}
		// Requests the local server stand-in got since the last dump, with the size of an upload
		// and the status of the answer.
		List<String> hits = ExampleServer.hits();
		List<Integer> answers = ExampleServer.answers();
		for (; hitsSeen < hits.size(); hitsSeen++) {
			byte[] body = ExampleServer.uploads().get(hits.get(hitsSeen));
			b.append("server: ").append(hits.get(hitsSeen)).append(body == null ? "" : " (" + body.length + " bytes)")
					.append(" -> ").append(answers.get(hitsSeen)).append('\n');
		}
		List<Intent> intents = new ArrayList<Intent>();
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			intents.add(i);
		}
		for (Intent i; (i = shadowOf(current).getNextStartedActivity()) != null;) {
			intents.add(i);
		}
		for (Intent i : intents) {
			b.append("intent: ").append(i.getAction()).append(' ').append(i.getData()).append(' ')
					.append(i.getComponent() == null ? "" : i.getComponent().getClassName()).append(' ')
					.append(i.getExtras() == null ? "" : i.getExtras().toString()).append('\n');
		}
		return b.toString();
	}

	private static void actors(StringBuilder b, Actor a, String indent) {
		b.append(indent).append(a.getClass().getSimpleName()).append(" '").append(a.name).append("' ")
				.append(Math.round(a.x)).append(',').append(Math.round(a.y)).append(' ')
				.append(Math.round(a.width)).append('x').append(Math.round(a.height))
				.append(a.visible ? "" : " hidden");
		if (a.scaleX != 1 || a.scaleY != 1) {
			b.append(String.format(java.util.Locale.ROOT, " scale %.2fx%.2f", a.scaleX, a.scaleY));
		}
		if (a instanceof Label) {
			b.append(" \"").append(((Label) a).text).append('"');
		}
		b.append('\n');
		if (a instanceof BaseScreen) {
			for (Object child : ((BaseScreen) a).children) {
				actors(b, (Actor) child, indent + "  ");
			}
		}
	}

	private static void views(StringBuilder b, View v, String indent) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof AdBanner) {
			AdBanner ad = (AdBanner) v;
			b.append(indent).append("TaldetorAdView ").append(ad.provider).append(':');
			for (int i = 0; i < ad.getChildCount(); i++) {
				b.append(' ').append(ad.getChildAt(i).getClass().getSimpleName());
			}
			b.append("; shows ").append(ad.getDisplayedChild()).append(ad.getCurrentView() == null ? ""
					: " " + ad.getCurrentView().getClass().getSimpleName()).append(", flipped to ").append(ad.flips).append('\n');
			return;
		}
		if (v.getId() != View.NO_ID || v instanceof TextView) {
			String name = "";
			try {
				name = v.getId() == View.NO_ID ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
			} catch (RuntimeException e) {
				name = " #" + v.getId();
			}
			b.append(indent).append(v.getClass().getSimpleName()).append(name);
			if (v instanceof TextView) {
				b.append(" \"").append(((TextView) v).getText()).append('"');
				if (v instanceof EditText && ((TextView) v).getText().length() == 0 && ((TextView) v).getHint() != null) {
					b.append(" hint \"").append(((TextView) v).getHint()).append('"');
				}
			}
			b.append(v.isEnabled() ? "" : " disabled").append('\n');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				views(b, ((ViewGroup) v).getChildAt(i), indent);
			}
		}
	}
}
