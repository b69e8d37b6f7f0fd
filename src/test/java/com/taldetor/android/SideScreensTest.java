/*
 * Robolectric tests that drive the side screens (other games, info dialog, update prompt, promo,
 * sharing, install referrer, ad banner, crash report, location pick) against ExampleServer, which
 * is started before and stopped after each test. Much of the screens' loading finishes after the
 * call that started it, so tests that depend on loaded data use waitFor, which both polls and runs
 * the main looper's queued tasks. Tracking calls are checked through the requests the server
 * records, compared as strings built on TRACK. Started activities are read from the shadows, and
 * the next screen is built by hand from that intent.
 */
package com.taldetor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.firegnom.rat.ExceptionHandler;
import com.taldetor.android.activity.ExceptionReportActivity;
import com.taldetor.android.activity.InfoDialogActivity;
import com.taldetor.android.activity.LocationListActivity;
import com.taldetor.android.activity.OtherGamesActivity;
import com.taldetor.android.activity.OtherGamesListActivity;
import com.taldetor.android.activity.UpdateAvailableActivity;
import com.taldetor.android.ads.AdHelper;
import com.taldetor.android.ads.AdProvider;
import com.taldetor.android.ads.TaldetorAdView;
import com.taldetor.android.ads.TaldetorBannerView;
import com.taldetor.android.promo.PromoActivity;
import com.taldetor.android.promo.PromoSendActivity;
import com.taldetor.stub.ExampleServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import jhtosru.shr.jrt.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The side screens against the *.example server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SideScreensTest {

	/**
	 * Tracking calls as the server records them: method, host and path, then the query, so
	 * appending the exact query names one call.
	 */
	private static final String TRACK = "GET tracking.example/app/referrer.php?";

	@Before
	public void startServer() throws Exception {
		// Each test begins with the server up; the failure test stops it itself before building
		// its screen.
		ExampleServer.start(0);
	}

	@After
	public void stopServer() {
		ExampleServer.stop();
		// Proxy settings are JVM-wide system properties, so they are cleared here to keep them
		// from reaching the next test's connections.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/**
	 * Polls up to 500 times with 10 ms sleeps, about 5 s, and runs the main looper's queued tasks
	 * each round so results posted back to the UI thread get applied; the final assert fails the
	 * test on timeout.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Throws if the id is missing or the view isn't a TextView.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void otherGamesOpenAGamesStorePageWithTracking() throws Exception {
		OtherGamesActivity games = Robolectric.buildActivity(OtherGamesActivity.class).setup().get();
		ListView categories = games.findViewById(R.id.si_app_category_list_view);
		// The category adapter appears only after loading, so the test polls for it.
		waitFor(() -> categories.getAdapter() != null);
		// No dialog with id 1012 may remain once the categories are shown.
		assertNull(shadowOf(games).getDialogById(1012));
		View row = categories.getAdapter().getView(0, null, categories);
		assertEquals("Just In", text(row, R.id.si_app_category_text_id));
		assertNotNull(((ImageView) row.findViewById(R.id.si_app_category_icon_id)).getDrawable());
		// Clicking the first category starts the game list; that activity is not run by itself, so
		// it is built from the recorded intent.
		row.performClick();

		Intent next = shadowOf(games).getNextStartedActivity();
		OtherGamesListActivity list = Robolectric.buildActivity(OtherGamesListActivity.class, next).setup().get();
		ListView listView = list.findViewById(R.id.other_games_list);
		waitFor(() -> listView.getAdapter().getCount() == 2);
		View game = listView.getAdapter().getView(1, null, listView);
		assertEquals("Shell Sort", text(game, R.id.list_item_text));
		// Each game's image loads later, so the test waits until it has been set as the
		// background.
		waitFor(() -> ((ImageView) game.findViewById(R.id.list_item_image)).getBackground() != null);
		// Position 1 is the second game, the one checked above.
		listView.performItemClick(game, 1, 1);

		// The expected link has the form DrawableLoader.launchGame builds for a package name: a
		// market details link with the tracking parameters URL-encoded as the referrer.
		String tracking = "from=game_fishguard&to=shellsort&campaign=more_justin&action=1";
		assertEquals("market://details?id=com.example.shellsort&referrer=" + java.net.URLEncoder.encode(tracking, "UTF-8"),
				shadowOf(list).getNextStartedActivity().getDataString());
		// The tracking hit can arrive after the store intent has started, so it is polled for.
		waitFor(() -> ExampleServer.hits().contains(TRACK + tracking));
	}

	@Test
	public void otherGamesWithTheServerDownDropsTheSpinnerAndTellsTheUser() throws Exception {
		// Stopped before the screen is built, so its first load fails.
		ExampleServer.stop();
		OtherGamesActivity games = Robolectric.buildActivity(OtherGamesActivity.class).setup().get();
		waitFor(() -> "Network connection failed.".equals(ShadowToast.getTextOfLatestToast()));
		// After the failure no dialog with id 1012 is left open.
		assertNull(shadowOf(games).getDialogById(1012));
	}

	@Test
	public void infoDialogShowsItsExtrasAndClosesOnOk() throws Exception {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), InfoDialogActivity.class).putExtra("title", "Tip")
				.putExtra("desc", "Pearls").putExtra("message", "Oysters make pearls.")
				.putExtra("iconUrl", "http://media.example/img/logo.png");
		InfoDialogActivity info = Robolectric.buildActivity(InfoDialogActivity.class, in).setup().get();
		View root = info.getWindow().getDecorView();
		assertEquals("Tip", text(root, R.id.info_dialog_title_id));
		assertEquals("Oysters make pearls.", text(root, R.id.info_dialog_body_text_id));
		// The icon view must already have a background here, without any waiting.
		assertNotNull(root.findViewById(R.id.info_dialog_icon_id).getBackground());
		root.findViewById(R.id.info_dialog_right_button_id).performClick();
		assertTrue(info.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(info).getResultCode());
	}

	@Test
	public void updatePromptOpensTheUpdateAndCloses() throws Exception {
		OtherGamesActivity games = Robolectric.buildActivity(OtherGamesActivity.class).setup().get();
		waitFor(() -> ((ListView) games.findViewById(R.id.si_app_category_list_view)).getAdapter() != null);
		UpdateAvailableActivity update = Robolectric.buildActivity(UpdateAvailableActivity.class).setup().get();
		// The prompt is read as the last alert dialog shown, not through the activity.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Fish Guard 1.1", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs what the click posted to the main looper before the started intent and the finish
		// are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.taldetor.android.fishguard", shadowOf(update).getNextStartedActivity().getDataString());
		assertTrue(update.isFinishing());
	}

	@Test
	public void promoShowsAnAppAndInstallsIt() throws Exception {
		PromoActivity promo = Robolectric.buildActivity(PromoActivity.class).setup().get();
		View root = promo.getWindow().getDecorView();
		// The promoted app's name appears only after loading, so the test polls for it.
		waitFor(() -> "Reef Rescue".equals(text(root, R.id.promo_app_name_id)));
		assertNotNull(root.findViewById(R.id.promo_app_icon).getBackground());
		assertNotNull(root.findViewById(R.id.promo_screenshot_iamge).getBackground());
		root.findViewById(R.id.promo_button_install_id).performClick();
		assertEquals("market://details?id=com.example.reefrescue", shadowOf(promo).getNextStartedActivity().getDataString());
		// The install click's tracking hit uses campaign promo_install and is polled for, since it
		// arrives after the click.
		waitFor(() -> ExampleServer.hits().contains(
				TRACK + "from=_&to=http://media.example/img/reefrescue.png&campaign=promo_install&action=1"));
		root.findViewById(R.id.promo_button_more_id).performClick();
		// The more button opens the other-games screen; quit ends the promo with RESULT_OK.
		assertEquals(OtherGamesActivity.class.getName(), shadowOf(promo).getNextStartedActivity().getComponent().getClassName());
		root.findViewById(R.id.promo_button_quit_id).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(promo).getResultCode());
	}

	@Test
	public void shareByEmailAndFacebookReportsEachAndToastsTheResult() throws Exception {
		// Registers an app answering ACTION_SEND so the share screen has a mail target.
		ResolveInfo mail = new ResolveInfo();
		mail.activityInfo = new ActivityInfo();
		mail.activityInfo.packageName = "mail";
		mail.activityInfo.name = "Mail";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND), mail);
		Intent in = new Intent(RuntimeEnvironment.getApplication(), PromoSendActivity.class).putExtra("toApp", "reef");
		PromoSendActivity share = Robolectric.buildActivity(PromoSendActivity.class, in).setup().get();
		View root = share.getWindow().getDecorView();

		root.findViewById(R.id.send_email_layout).performClick();
		assertEquals(Intent.ACTION_SEND, shadowOf(share).getNextStartedActivity().getAction());
		// The second share option starts another activity; its cancelled result must raise a
		// toast.
		root.findViewById(R.id.send_fb_layout).performClick();
		Intent facebook = shadowOf(share).getNextStartedActivity();
		assertEquals("com.taldetor.android.facebook.activity.FacebookMainActivity", facebook.getComponent().getClassName());
		// Delivers a cancelled result for that intent, as if the user backed out.
		shadowOf(share).receiveResult(facebook, Activity.RESULT_CANCELED, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("The post was not sent.", ShadowToast.getTextOfLatestToast());

		String from = TRACK + "from=game_fishguard&to=reef&campaign=";
		// Each share reports a tracking hit with its own campaign, and the mail share also reports
		// a channel statistics hit; all three must arrive.
		waitFor(() -> ExampleServer.hits().containsAll(Arrays.asList(from + "app_share_email&action=1",
				from + "app_share_fb&action=1",
				"GET tracking.example/channelStatistics.php?act_own=32&socialType=android&appId=fishguard&channel=sendEmail")));
	}

	@Test
	public void emailShareShowsForAMailAppTakingTextAndSendsText() throws Exception {
		// The mail app accepts ACTION_SEND of text/plain in the default category, so the mail
		// option is expected to be visible and to send plain text.
		ComponentName mail = new ComponentName("mail", "mail.Send");
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("text/plain");
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.addActivityIfNotPresent(mail);
		pm.addIntentFilterForActivity(mail, filter);
		Intent in = new Intent(RuntimeEnvironment.getApplication(), PromoSendActivity.class).putExtra("toApp", "reef");
		PromoSendActivity share = Robolectric.buildActivity(PromoSendActivity.class, in).setup().get();
		View email = share.findViewById(R.id.send_email_layout);
		assertEquals(View.VISIBLE, email.getVisibility());
		email.performClick();
		assertEquals("text/plain", shadowOf(share).getNextStartedActivity().getType());
	}

	@Test
	public void installReferrerIsStoredAndReported() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// A URL-encoded referrer, as the install broadcast carries it in its extra.
		String raw = "from%3Dgame_x%26to%3Dfishguard%26campaign%3Dmore_justin";
		app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName()).putExtra("referrer", raw));
		shadowOf(Looper.getMainLooper()).idle();
		// The preference keeps the decoded form, while the reported hit carries action=2, the
		// decoded fields and the raw string again as referrer.
		assertEquals("from=game_x&to=fishguard&campaign=more_justin",
				PreferenceManager.getDefaultSharedPreferences(app).getString("referrer", null));
		waitFor(() -> ExampleServer.hits().contains(
				TRACK + "action=2&from=game_x&to=fishguard&campaign=more_justin&referrer=" + raw));
	}

	@Test
	public void adBannerTakesProviderAndKeywordsFromJsonAndFlipsWhenMobclixHasNoAd() throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
		TaldetorAdView ad = new TaldetorAdView(activity);
		// The JSON names a different provider and keywords; after the posted work runs, the view's
		// provider and the ad manager's keywords must follow it.
		AdHelper.prepareAd(ad, AdProvider.MOBCLIX, new JSONObject("{\"ad_provider\":\"MOBCLIX_TALDETOR\",\"key_words\":\"fish reef\"}"),
				new Handler(Looper.getMainLooper()));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(AdProvider.MOBCLIX_TALDETOR, ad.provider);
		assertEquals("fish reef", TaldetorAdManager.getInstance().getKeywords());
		// Showing the first provider's child and attaching the view must end with a banner view
		// shown, the flip the test name describes.
		ad.setDisplayedChild(AdProvider.MOBCLIX.ordinal());
		activity.setContentView(ad);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ad.getCurrentView() instanceof TaldetorBannerView);
	}

	@Test
	public void uncaughtExceptionOpensTheReportWithTheTrace() throws Exception {
		// The default handler is process-wide, so it is saved and restored to keep the crash
		// handler from outliving this test.
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		try {
			Context app = RuntimeEnvironment.getApplication();
			ExceptionHandler.register(app, ExceptionReportActivity.class);
			Thread crash = new Thread(() -> {
				throw new IllegalStateException("reef broke");
			});
			crash.start();
			// Joining makes sure the handler has run and started the report before it is checked.
			crash.join();
			Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			ExceptionReportActivity shown = Robolectric.buildActivity(ExceptionReportActivity.class, report).setup().get();
			// The report's layout is a scroll view holding one text view with the trace.
			ScrollView scroll = (ScrollView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
			assertTrue(((TextView) scroll.getChildAt(0)).getText().toString().contains("reef broke"));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(previous);
		}
	}

	@Test
	public void locationPickReturnsTheText() {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), LocationListActivity.class)
				.putStringArrayListExtra("locations", new ArrayList<String>(Arrays.asList("Reef", "Bay")));
		LocationListActivity pick = Robolectric.buildActivity(LocationListActivity.class, in).setup().get();
		ViewGroup root = (ViewGroup) ((ViewGroup) pick.findViewById(android.R.id.content)).getChildAt(0);
		ListView list = (ListView) root.getChildAt(0);
		// Picking position 1 must return that location's text with RESULT_OK.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
		assertEquals("Bay", shadowOf(pick).getResultIntent().getStringExtra("text"));
	}
}
