package com.alrarix.septatrack;

import com.alrarix.septatrack.data.Route;

import network.json.request.JsonResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hands a RouteView the reply to one request, unless the row has been rebound to another route
 * since the request was made.
 */
class RouteTimesHandler implements JsonResponseHandler {
    final RouteView routeView;
    final Route requestedRoute;

    RouteTimesHandler(RouteView routeView, Route requestedRoute){
        this.routeView = routeView;
        this.requestedRoute = requestedRoute;
    }

    @Override
    public void onJsonArray(JSONArray response) {
        if(routeView.route == requestedRoute){
            routeView.onJsonArray(response);
        }
    }

    @Override
    public void onJsonObject(JSONObject response) {
        if(routeView.route == requestedRoute){
            routeView.onJsonObject(response);
        }
    }
}
