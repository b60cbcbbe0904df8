// Stand-in for FluidMarkdown (com.fluid.afm): the app's runner of background work (the code passes
// none).
package com.fluid.afm.handler;

public interface BackgroundTaskHandler {
}
