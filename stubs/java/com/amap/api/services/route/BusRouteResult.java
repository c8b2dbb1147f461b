/*
 * Stand-in for AMap's search SDK (see RouteSearch): a bus route answer, which this app never asks for.
 */
package com.amap.api.services.route;

public class BusRouteResult {
}
