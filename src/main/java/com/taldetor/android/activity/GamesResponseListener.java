/*
 * Handles the result of the games API request for OtherGamesActivity. On success it reads the game
 * list from the RequestManager singleton rather than from the request, replaces the activity's
 * loader with a new CategoryListController and fills the list. Both success and failure remove
 * dialog 1012, and failure also shows a network-failure toast.
 */
package com.taldetor.android.activity;

import com.taldetor.android.AppLog;

import jhtosru.shr.jrt.R;

import garteto.api.ApiRequest;
import garteto.api.RequestManager;
import garteto.api.ResponseListener;
import garteto.model.GameList;
import garteto.util.ToastHelper;

class GamesResponseListener implements ResponseListener {

    final OtherGamesActivity activity;

    GamesResponseListener(OtherGamesActivity activity) {
        this.activity = activity;
    }

    public void onResponse(ApiRequest apiRequest) {

        AppLog.log(OtherGamesActivity.TAG, " got response");

        final GameList gameList = RequestManager.getInstance().getGameList();

        // A new controller is created on every response, so a repeated response rebuilds the list
        // from scratch.
        activity.loader = new CategoryListController(activity);
        activity.loader.clear();
        activity.loader.populateList(gameList.getGames());

        activity.removeDialog(1012);
    }

    public void onFailure(ApiRequest apiRequest, Exception e) {
        AppLog.log(OtherGamesActivity.TAG, " request failed: ", e);
        activity.removeDialog(1012);
        ToastHelper.showText(activity, R.string.gen_network_failed);
    }

}
