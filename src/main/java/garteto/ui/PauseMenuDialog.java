/*
 * Shows the pause menu as a full-screen dialog. Each button queues a task on the activity and
 * closes the menu, so the chosen action runs later from the task queue rather than inside the
 * click. Closing clears the activity's loading flag.
 */
package garteto.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ToggleButton;

import jhtosru.shr.jrt.R;

import garteto.game.LoadingActivity;
import garteto.util.Constants;

/***
 * The pause menu dialog.
 */
public class PauseMenuDialog extends Dialog implements View.OnClickListener{
	
	/** The context. */
	private Context context;
	
	/** The game. */
	LoadingActivity game;
	
	private Button continueButton;
	private Button reloadButton;
	private Button levelSelectButton;
	private Button levelEditButton;
	ToggleButton musicToggle;
	
	/**
	 * Instantiates a new menu dialog.
	 *
	 * @param context the context
	 * @param game the game
	 */
	public PauseMenuDialog(Context context, LoadingActivity game) {
		super(context, R.style.Theme_Transparent);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	            WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().setBackgroundDrawable(new ColorDrawable(0x77000000));
		
		setContentView(R.layout.menu_dialog);
		
		this.context = context;
		this.game = game;
		
		continueButton = (Button)findViewById(R.id.continueBtn);
		levelSelectButton = (Button)findViewById(R.id.levelSelectBtn);
		reloadButton = (Button)findViewById(R.id.reloadBtn);
		musicToggle = (ToggleButton)findViewById(R.id.musicToggle);
		levelEditButton = (Button)findViewById(R.id.levelEditBtn);
		
		// The edit button only gets a listener, and only stays visible, when the editor is
		// enabled.
		if (Constants.EDITOR_ENABLED) {
			levelEditButton.setOnClickListener(this);
		} else {
			levelEditButton.setVisibility(View.GONE);
		}
		
		// The toggle is set once from the stored preference; later changes go through
		// MusicToggleTask.
		if (game.registry.session.prefs.isMusicOn()) {
			musicToggle.setChecked(true);
		} else {
			musicToggle.setChecked(false);
		}
		
		continueButton.setOnClickListener(this);
		levelSelectButton.setOnClickListener(this);
		reloadButton.setOnClickListener(this);
		musicToggle.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.continueBtn) {
			game.queueTask(new RefreshTask(this));
		} else if (v.getId() == R.id.levelSelectBtn) {
			game.queueTask(new ActionFourTask(this));
		} else if (v.getId() == R.id.reloadBtn) {
			game.queueTask(new ReloadTask(this));
		} else if (v.getId() == R.id.levelEditBtn) {
			game.queueTask(new ActionTwoTask(this));
		} else if (v.getId() == R.id.musicToggle) {
			game.queueTask(new MusicToggleTask(this));
		}
		// Any click routed here closes the menu, the music toggle included, so toggling music also
		// leaves the pause menu.
		game.loading = false;
		dismiss();
	}
	
	@Override
	public void dismiss() {
		// Overriding dismiss clears loading on every close path, including dismissals not started
		// from onClick.
		game.loading = false;
		super.dismiss();
	}
}
