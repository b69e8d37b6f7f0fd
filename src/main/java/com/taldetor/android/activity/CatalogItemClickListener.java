/*
 * Opens OtherGamesListActivity for one catalog entry when its view is clicked.
 */
package com.taldetor.android.activity;

import android.content.Intent;
import android.view.View;

import garteto.model.GameEntry;

class CatalogItemClickListener implements View.OnClickListener {

	final CategoryAdapter adapter;
	private final GameEntry game;
	
	CatalogItemClickListener(CategoryAdapter adapter, GameEntry game)
	{
		this.adapter = adapter;
		this.game = game;
	}
	@Override
	public void onClick(View v) {
		System.out.println("ONCLICKcatalog:"+game.getCatalog());
		Intent in = new Intent(adapter.parent.activity, OtherGamesListActivity.class);
		// OtherGamesListActivity reads these two extras to pick the catalog to load and the header
		// title.
		in.putExtra("catalog", game.getCatalog());
		in.putExtra("catalogName", game.getName());
		adapter.parent.activity.startActivity(in);
	}

}
