/*
 * Places a dropped bubble's definition on the grid. The bubble first becomes the hover selection,
 * then the drop is ignored if the definition costs more pearls than the player has or the touch
 * lies left of the grid. If the selector accepts it, a price bubble shows the negative cost, the
 * pearls are deducted and the screen is refreshed.
 */
package garteto.screens;

import garteto.actor.BubbleActor;
import garteto.actor.LayerListener;

class PlaceCreatureListener implements LayerListener
{
    final DefenderScreen owner;

    PlaceCreatureListener(DefenderScreen owner)
    {
        this.owner = owner;
    }

    public void onLayer(BubbleActor input)
    {
        owner.selector.onResume();
        owner.hoverCreature = input;
        owner.toggleSelection(owner.hoverCreature);

        // The price is the definition's price; a price equal to the coin count is allowed.
        if (input.getDefinition().price > owner.context.context.registry.session.getPlayer().pearls)
        {
            return;
        }
        else if (owner.touchPosition.x < owner.selector.grid.x)
        {
            return;
        }
        // The early returns above leave dragValid at its earlier value; only this line updates it.
        owner.dragValid = owner.selector.onEntityTouchDown(input.getDefinition(), owner.touchPosition.x, owner.touchPosition.y);

        if (owner.dragValid)
        {
            owner.showPriceBubble(owner.touchPosition.x, owner.touchPosition.y, String.valueOf(-input.getDefinition().price));
            owner.context.context.registry.session.getPlayer().pearls = owner.context.context.registry.session.getPlayer().pearls - input.getDefinition().price;
            owner.onRefresh();
            input.reset();
        }
    }
}
