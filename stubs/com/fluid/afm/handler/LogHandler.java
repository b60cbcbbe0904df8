// Stand-in for FluidMarkdown (com.fluid.afm): the app's log sink (the code passes none).
package com.fluid.afm.handler;

public interface LogHandler {
}
