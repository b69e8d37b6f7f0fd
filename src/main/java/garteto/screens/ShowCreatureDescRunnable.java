package garteto.screens;

import garteto.ui.CreatureDescDialog;

class ShowCreatureDescRunnable implements Runnable
{
    final GameAlmanacListener owner;

    ShowCreatureDescRunnable(GameAlmanacListener owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        // Opens the almanac over the paused level; closing it resumes the level.
        new CreatureDescDialog(owner.owner.context.context.activity, owner.owner).show();
    }
}
