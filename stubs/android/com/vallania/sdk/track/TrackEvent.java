// Stand-in for the renamed ad SDK's com.vallania.sdk.track.TrackEvent: an event name, its flow context and its parameters.
package com.vallania.sdk.track;

import com.vallania.sdk.flow.context.AdFlowContext;

import java.util.LinkedHashMap;
import java.util.Map;

public class TrackEvent {
    public final String name;
    public final AdFlowContext context;
    public final Map<String, Object> params = new LinkedHashMap<>();

    public TrackEvent(String name, AdFlowContext context) {
        this.name = name;
        this.context = context;
    }

    public TrackEvent addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }
}
