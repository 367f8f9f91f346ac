// Stand-in for the map SDK's BikingRouteResult: answer to a route search of that kind (never requested).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
