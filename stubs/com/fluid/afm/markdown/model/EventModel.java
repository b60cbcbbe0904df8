// Stand-in for FluidMarkdown (com.fluid.afm): an exposure event of a markdown element.
package com.fluid.afm.markdown.model;

public class EventModel {
}
