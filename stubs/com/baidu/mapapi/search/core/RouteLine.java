// Stand-in for the map SDK's RouteLine: one route proposed by a route search, as its steps.
package com.baidu.mapapi.search.core;

import java.util.List;

public class RouteLine<T extends RouteStep> {
    List<T> steps;

    public List<T> getAllStep() {
        return steps;
    }
}
