package com.didi.map.route;

import java.util.List;

/**
 * Parses a string into a RouteSegment list.
 */
public interface RouteParser {
    /**
     * Turns the given string into segments. The contract says nothing about empty or invalid
     * input.
     */
    List<RouteSegment> parse(String json);
}
