/*
 * Handles a creature bubble dropped on the layer, in one of two modes chosen by the static
 * DefenderScreen.gameActive. During play it selects the bubble. If the player can pay and the
 * touch lies right of the grid's x, it asks the selector to place the bubble's definition or
 * producer there; on success it shows the negative price, deducts it and refreshes. Otherwise it
 * sells the bubble's item through the first shop slot of the same kind, with busy stopping a
 * second sale until it is cleared.
 */
package garteto.screens;

import garteto.actor.BubbleActor;
import garteto.actor.LayerListener;
import garteto.actor.SelectableItem;
import garteto.model.BaseItem;
import garteto.model.ShapeItem;

class CreatureDropListener implements LayerListener
{
    final DefenderScreen owner;
    private final BaseItem item;

    CreatureDropListener(DefenderScreen owner, BaseItem item)
    {
        this.owner = owner;
        this.item = item;
    }

    public void onLayer(BubbleActor input)
    {
        if (DefenderScreen.gameActive)
        {
            owner.selector.onResume();
            owner.hoverCreature = input;
            owner.toggleSelection(owner.hoverCreature);
            int cost;

            // The item given at construction, not the bubble, decides whether the definition's or
            // the producer's price is used.
            if (item instanceof ShapeItem)
            {
                cost = input.getDefinition().price;
            }
            else
            {
                cost = input.getProducer().price;
            }

            // A price equal to the pearl count is allowed: 30 pearls buy a 30-pearl creature,
            // leaving 0.
            if (cost > owner.context.context.registry.session.getPlayer().pearls)
            {
                return;
            }
            if (owner.touchPosition.x < owner.selector.grid.x)
            {
                return;
            }

            if (item instanceof ShapeItem)
            {
                owner.dragValid = owner.selector.onEntityTouchDown(input.getDefinition(), owner.touchPosition.x, owner.touchPosition.y);
            }
            else
            {
                owner.dragValid = owner.selector.onEntityTouchDown(input.getProducer(), owner.touchPosition.x, owner.touchPosition.y);
            }

            // Pearls are deducted only once the selector has accepted the placement; an early
            // return above leaves dragValid as it was.
            if (owner.dragValid)
            {
                owner.showPriceBubble(owner.touchPosition.x, owner.touchPosition.y, String.valueOf(-cost));
                owner.context.context.registry.session.getPlayer().pearls = owner.context.context.registry.session.getPlayer().pearls - cost;
                owner.onRefresh();
                input.reset();
            }
        }
        else
        {
            // busy is set before searching, so it stays true even if no kind matches.
            if (!owner.busy)
            {
                BaseItem droppedItem;

                // A bubble with a definition sells that; otherwise its producer is sold.
                if (input.getDefinition() != null)
                {
                    droppedItem = input.getDefinition();
                }
                else
                {
                    droppedItem = input.getProducer();
                }

                owner.busy = true;

                for (int i = 0; i < owner.shopSelectables.size(); ++i)
                {
                    // Kinds are compared with ==, and only the first matching slot is used because
                    // of the break below.
                    if ((droppedItem.kind) == ((SelectableItem) owner.shopSelectables.get(i)).getItem().kind)
                    {
                        --owner.counter;
                        BaseItem soldItem;

                        if (input.getDefinition() != null)
                        {
                            soldItem = input.getDefinition();
                        }
                        else
                        {
                            soldItem = input.getProducer();
                        }

                        owner.sellItem(soldItem, (SelectableItem) owner.shopSelectables.get(i));
                        break;
                    }
                }
            }
        }
    }
}
