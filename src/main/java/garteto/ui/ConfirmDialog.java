/*
 * Builds a full-screen, title-less dialog from the confirm layout with every optional view hidden.
 * Callers reveal and fill the explain text and the skip and buy buttons through chaining setters,
 * each returning the same dialog, before showing it.
 */
package garteto.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import jhtosru.shr.jrt.R;

import garteto.util.FontFactory;

/**
 * The Class ConfirmDialog.
 */
public class ConfirmDialog extends Dialog{
		
	/**
	 * Instantiates a new confirm dialog.
	 *
	 * @param context the context
	 */
	public ConfirmDialog(Context context) {
		super(context, R.style.Theme_Transparent);
		// Window features must be requested before setContentView adds content, so this call and
		// the window flags come before the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	            WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().setBackgroundDrawable(new ColorDrawable(0x77000000));
		
		setContentView(R.layout.confirm_dialog);
		
		// Typefaces are applied below to these hidden views too, so each view already has its font
		// when a setter reveals it.
		findViewById(R.id.txtItemName).setVisibility(View.GONE);
		// txtData is made INVISIBLE rather than GONE, so it still takes its layout space while
		// hidden; none of the setters here shows it again.
		findViewById(R.id.txtData).setVisibility(View.INVISIBLE);
		findViewById(R.id.txtExplain).setVisibility(View.GONE);
		findViewById(R.id.btnSkip).setVisibility(View.GONE);
		findViewById(R.id.btnBuy).setVisibility(View.GONE);
		findViewById(R.id.btnClose).setVisibility(View.GONE);
		
		((TextView)findViewById(R.id.txtData)).setTypeface(FontFactory.buttonFont(context));
		((TextView)findViewById(R.id.btnSkip)).setTypeface(FontFactory.buttonFont(context));
		((TextView)findViewById(R.id.btnBuy)).setTypeface(FontFactory.buttonFont(context));
		((TextView)findViewById(R.id.txtItemName)).setTypeface(FontFactory.getTitleTypeface(context));
		((TextView)findViewById(R.id.txtExplain)).setTypeface(FontFactory.getBodyTypeface(context));
		

	}
	
	/**
	 * Sets the explain.
	 *
	 * @param explain the explain
	 * @return this dialog
	 */
	public ConfirmDialog setExplain(CharSequence explain) {
		// Visibility is restored first, since the constructor hid this text.
		findViewById(R.id.txtExplain).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.txtExplain)).setText(explain);
		
		return this;
	}
	
	/**
	 * Sets the explain.
	 *
	 * @param id the id
	 * @return this dialog
	 */
	public ConfirmDialog setExplain(int id) {
		// Resolves the string resource through the dialog's context, then shows it as
		// setExplain(CharSequence) does.
		findViewById(R.id.txtExplain).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.txtExplain)).setText(getContext().getResources().getString(id));
		
		return this;
	}
	
	public ConfirmDialog setSkipButton(CharSequence text, android.view.View.OnClickListener listener) {
		findViewById(R.id.btnSkip).setVisibility(View.VISIBLE);
		((Button)findViewById(R.id.btnSkip)).setText(text);
		((Button)findViewById(R.id.btnSkip)).setOnClickListener(listener);
		return this;
	}
	
	public ConfirmDialog setSkipButton(int textId, android.view.View.OnClickListener listener) {
		// Looks up the resource text and delegates, so both overloads share the same visibility,
		// text and listener handling.
		return setSkipButton(getContext().getResources().getString(textId), listener);
	}

	
	public ConfirmDialog setBuyButton(CharSequence text, android.view.View.OnClickListener listener) {
		// The listener goes on the button itself and nothing here dismisses the dialog, so the
		// listener must close it if that is wanted.
		findViewById(R.id.btnBuy).setVisibility(View.VISIBLE);
		((Button)findViewById(R.id.btnBuy)).setText(text);
		((Button)findViewById(R.id.btnBuy)).setOnClickListener(listener);
		return this;
	}
	
	public ConfirmDialog setBuyButton(int textId, android.view.View.OnClickListener listener) {
		return setBuyButton(getContext().getResources().getString(textId), listener);
	}
}
