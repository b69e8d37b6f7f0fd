/*
 * Clears the isopod's specialDone flag on any tween event, whatever its type, so the special can
 * be used again.
 */
package garteto.units2;

import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;

class RecoilEndListener implements ActionListener
{
	final IsopodUnit owner;
	RecoilEndListener(IsopodUnit owner)
	{
		this.owner = owner;
	}

	@Override
	public void onEvent(int type, ActionEvent event)
	{
		owner.specialDone = false;

	}
}
