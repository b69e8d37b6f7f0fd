package garteto.xml;

import garteto.model.BaseItem;
import garteto.model.FrameData;
import garteto.model.ResourceExtractor;

/**
 * Receives what UnitHandler reads from creatures.xml, each object as soon as it is complete.
 */
public interface UnitListener {

	void onUnit(BaseItem creature);

	void onBullet(FrameData bullet);

	void onShield(ResourceExtractor shield);

	void onSpecialAttacker(int id);
}
