/*
 * Modal dialog that reads a number from a text field and passes it to the editor's selector as a
 * new wave time. The OK button parses the number, adds the wave and closes the dialog, while the
 * close button only dismisses it.
 */
package garteto.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import jhtosru.shr.jrt.R;

import garteto.screens.BaseEditorScreen;
import garteto.screens.WaveManager;

public class NewWaveDialog  extends Dialog implements android.view.View.OnClickListener{
	private Context context;
	BaseEditorScreen game;
	public NewWaveDialog (Context context, BaseEditorScreen game) {
		super (context, R.style.Confirm_Dialog);
		setContentView (R.layout.add_wave);
		this.context = context;
		this.game = game;
		// Both buttons share this listener, and onClick tells them apart by view id.
		findViewById (R.id.btnWaveClose).setOnClickListener (this);
		findViewById (R.id.btnWaveOk).setOnClickListener (this);
	}
	@Override
	public void onClick(android.view.View view) {
		if (view.getId() == R.id.btnWaveOk){
			// Empty or non-numeric text throws NumberFormatException before dismiss is reached, and
			// the dialog stays open for a number.
			try {
				int addTime = Integer.valueOf (((EditText)findViewById (R.id.waveAddText)).getText ().toString ());
				((WaveManager)game.selector).addWave(addTime);
				dismiss ();
			} catch (NumberFormatException e) {
			}
		}
		else if (view.getId() == R.id.btnWaveClose) {
			dismiss ();
		}
	}
}
