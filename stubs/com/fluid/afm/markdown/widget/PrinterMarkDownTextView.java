// Stand-in for FluidMarkdown (com.fluid.afm): a TextView that renders markdown through Markwon,
// either at once (setMarkdownText) or "printed" a few characters at a time (startPrinting and
// appendPrinting). Link clicks go to the ElementClickEventCallback first.
package com.fluid.afm.markdown.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fluid.afm.markdown.ElementClickEventCallback;
import com.fluid.afm.styles.MarkdownStyles;

import java.util.Collections;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.LinkResolverDef;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.core.MarkwonTheme;

public class PrinterMarkDownTextView extends TextView {

    public interface PrintingEventListener {
        void onPrintStart();

        void onPrintStop(boolean isNormal);

        /** Printing caught up with the text at index and waits for more. */
        void onPrintPaused(int index);

        void onPrintResumed();
    }

    private Markwon markwon;
    private ElementClickEventCallback callback;
    private PrintingEventListener printingEventListener;
    private int printInterval = 30;
    private int printStep = 1;
    private final StringBuilder printText = new StringBuilder();
    private int printed;
    private boolean started;
    private boolean paused;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable printTick = this::printNext;

    public PrinterMarkDownTextView(Context context) {
        super(context);
    }

    public PrinterMarkDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(MarkdownStyles styles, ElementClickEventCallback callback) {
        this.callback = callback;
        final MarkdownStyles markdownStyles = styles != null ? styles : MarkdownStyles.getDefaultStyles();
        markwon = Markwon.builder(getContext())
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureTheme(MarkwonTheme.Builder builder) {
                        builder.headingTextSizeMultipliers(markdownStyles.getTitleSizeMultipliers());
                    }

                    @Override
                    public void configureConfiguration(MarkwonConfiguration.Builder builder) {
                        builder.linkResolver((view, link) -> {
                            if (PrinterMarkDownTextView.this.callback == null
                                    || !PrinterMarkDownTextView.this.callback.onLinkClicked(
                                    Collections.<String, Object>singletonMap("link", link))) {
                                new LinkResolverDef().resolve(view, link);
                            }
                        });
                    }
                })
                .build();
    }

    private Markwon markwon() {
        if (markwon == null) {
            init(null, null);
        }
        return markwon;
    }

    /** interval: milliseconds between two steps; step: characters printed per step. */
    public void setPrintParams(int interval, int step) {
        this.printInterval = interval;
        this.printStep = Math.max(1, step);
    }

    public void setPrintingEventListener(PrintingEventListener listener) {
        this.printingEventListener = listener;
    }

    public void setMarkdownText(String markdown) {
        handler.removeCallbacks(printTick);
        started = false;
        markwon().setMarkdown(this, markdown == null ? "" : markdown);
    }

    public boolean isStarted() {
        return started;
    }

    public void startPrinting(String markdown) {
        handler.removeCallbacks(printTick);
        printText.setLength(0);
        printText.append(markdown == null ? "" : markdown);
        printed = 0;
        started = true;
        paused = false;
        if (printingEventListener != null) {
            printingEventListener.onPrintStart();
        }
        handler.post(printTick);
    }

    /** Adds text to what is being printed; resume goes on printing if printing had caught up. */
    public void appendPrinting(String markdown, boolean resume) {
        if (!started) {
            startPrinting(markdown);
            return;
        }
        printText.append(markdown == null ? "" : markdown);
        if (paused && resume) {
            paused = false;
            if (printingEventListener != null) {
                printingEventListener.onPrintResumed();
            }
            handler.post(printTick);
        }
    }

    private void printNext() {
        if (!started) {
            return;
        }
        printed = Math.min(printText.length(), printed + printStep);
        markwon().setMarkdown(this, printText.substring(0, printed));
        if (printed < printText.length()) {
            handler.postDelayed(printTick, printInterval);
        } else {
            paused = true;
            if (printingEventListener != null) {
                printingEventListener.onPrintPaused(printed);
            }
        }
    }

    /** Stops printing and shows all the text at once. */
    public void fastStop() {
        handler.removeCallbacks(printTick);
        if (!started) {
            return;
        }
        started = false;
        printed = printText.length();
        markwon().setMarkdown(this, printText.toString());
        if (printingEventListener != null) {
            printingEventListener.onPrintStop(false);
        }
    }

    /** Reports the exposure of the shown elements; this stand-in tracks no element exposure. */
    public void handleExposureSpm() {
    }
}
