// Stand-in for the ark hearing-aid SDK's com.quarivik.ParameterList (the SDK's native peers are missing; the
// tree holds only ProductManager). The parameters of one memory, looked up by id (created on first lookup).
package com.quarivik;

import java.util.HashMap;
import java.util.Map;

public class ParameterList {
    private final Map<String, Parameter> parameters = new HashMap<>();

    public synchronized Parameter getById(String id) throws ArkException {
        Parameter parameter = parameters.get(id);
        if (parameter == null) {
            parameter = new Parameter(id);
            parameters.put(id, parameter);
        }
        return parameter;
    }
}
