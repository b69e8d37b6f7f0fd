package garteto.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import jhtosru.shr.jrt.R;

import garteto.screens.BaseEditorScreen;

/**
 * Dialog for editing the wave count of the edited level.
 */
public class AddWaveDialog extends Dialog implements View.OnClickListener{
	
	/** The context. */
	private Context context;
	
	/** The game. */
	BaseEditorScreen game;
	
	/**
	 * Instantiates a new add wave dialog.
	 *
	 * @param context the context
	 * @param game the game
	 */
	public AddWaveDialog(Context context, BaseEditorScreen game) {
		super(context, R.style.Confirm_Dialog);
		setContentView(R.layout.add_wave);
		
		this.context = context;
		this.game = game;
		EditText waveAddText = (EditText)findViewById(R.id.waveAddText);
		// Prefilled with the current wave count.
		waveAddText.setText(String.valueOf(game.selector.level.waveCount));
		
		findViewById(R.id.btnWaveClose).setOnClickListener(this);
		findViewById(R.id.btnWaveOk).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId()==R.id.btnWaveOk) {
			EditText waveAddText = (EditText)findViewById(R.id.waveAddText);
			// An empty or non-numeric entry throws NumberFormatException before the count is
			// assigned; the dialog then stays open for a number.
			try {
				game.selector.level.waveCount = Integer.valueOf(waveAddText.getText().toString());
				dismiss();
			} catch (NumberFormatException e) {
			}
		} else if (v.getId()==R.id.btnWaveClose) {
			dismiss();
		}
	}
}
