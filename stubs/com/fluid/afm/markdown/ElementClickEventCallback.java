// Stand-in for FluidMarkdown (com.fluid.afm): told when the user clicks an element of the markdown.
package com.fluid.afm.markdown;

import android.view.View;

import com.fluid.afm.markdown.html.SpanTextClickableSpan;
import com.fluid.afm.markdown.model.EventModel;

import java.util.List;
import java.util.Map;

public interface ElementClickEventCallback {

    /** params holds the link under "link"; returns true when it handled the click. */
    boolean onLinkClicked(Map<String, Object> params);

    void onFootnoteClicked(String content);

    void onImageClicked(String entityID, String altText);

    boolean onTextClickableSpanClicked(View view, String url, String entityID,
                                       SpanTextClickableSpan.ClickableTextType clickableTextType);

    void exposureSpmBehavior(List<EventModel> eventModels);
}
