package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Stand-in for the engine's label: text in a font style, measured by the font; nothing is drawn. */
public class Label extends Actor {
    /** The font and colour of a label. */
    public static class LabelStyle {
        public BitmapFont font;
        public b fontColor;

        public LabelStyle(BitmapFont font, b fontColor) {
            this.font = font;
            this.fontColor = fontColor;
        }
    }

    private final StringBuilder text = new StringBuilder();
    private LabelStyle style;
    private float fontScaleX = 1, fontScaleY = 1;

    public Label(CharSequence text, LabelStyle style) {
        this.style = style;
        a(text);
        GlyphLayout layout = F();
        c(layout.b_3, layout.c_3);
    }

    /** setText */
    public void a(CharSequence newText) {
        text.setLength(0);
        // A null text becomes the letters "null" here; libGDX clears the text.
        text.append(newText);
    }

    public CharSequence getText() {
        return text;
    }

    /** setStyle */
    public void a(LabelStyle style) {
        // A null style is kept here; libGDX throws at once.
        this.style = style;
    }

    public LabelStyle getStyle() {
        return style;
    }

    /** getGlyphLayout: the size of the text in its font at the font scale */
    public GlyphLayout F() {
        return style.font.layout(text, fontScaleX, fontScaleY);
    }

    /** setFontScale */
    @Override
    public void e(float scaleX, float scaleY) {
        fontScaleX = scaleX;
        fontScaleY = scaleY;
    }

    /** setFontScale */
    public void g(float scale) {
        e(scale, scale);
    }

    /** setFontScaleX */
    public void h(float scaleX) {
        fontScaleX = scaleX;
    }

    /** setFontScaleY */
    public void i(float scaleY) {
        fontScaleY = scaleY;
    }

    /** setWrap: the text is not laid out in lines here */
    public void c(boolean wrap) {
    }
}
