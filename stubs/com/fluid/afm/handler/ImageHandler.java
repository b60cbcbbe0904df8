// Stand-in for FluidMarkdown (com.fluid.afm): the app's handler for images in markdown. The
// stand-in renders no images, so it asks nothing of the handler.
package com.fluid.afm.handler;

public interface ImageHandler {
}
