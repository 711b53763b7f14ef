package app.work.migration;

import bazi.ChartPattern;
import java.util.ArrayList;

/**
 * A message with its content, used two ways: as a short toast message (text and style, built with
 * the no-argument constructor) and, with kind 0, as the yearly career report of
 * bazi.CareerAnalyzer.analyzePattern (pattern, score 0–100, strengths, suggestions and analysis
 * text).
 */
public final class EventMessage {
    /** 0 for a career report; -1 for a plain toast message. */
    public final int kind;
    public String text;
    /** How the toast is shown; set by the caller (for example a JsonParser of kind 7). */
    public Object style;
    public ChartPattern pattern;
    public int score;
    public ArrayList<String> strengths = new ArrayList<>();
    public ArrayList<String> suggestions = new ArrayList<>();
    public String analysis = "";

    public EventMessage() {
        this(-1);
    }

    public EventMessage(int kind) {
        this.kind = kind;
    }
}
