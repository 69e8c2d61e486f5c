/*
 * Draws a string as a row of glyph images, left to right from the actor's position, each glyph
 * picked by its character's place in GLYPHS. setText stores the string and sizes the actor to the
 * row, so callers can centre it by getWidth right away; draw lays the glyphs out with the same
 * widths and gaps.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Text drawn from glyph images, one region per character of GLYPHS, in that order.
 */
public class ImageFont extends Actor {
    static final String GLYPHS = "0123456789/:+";

    TextureRegion[] regions;
    float spacing;
    float fontScale;
    String text = "";

    public ImageFont(TextureRegion[] regions) {
        this(regions, 0, 1);
    }

    /**
     * spacing is the gap between glyphs, fontScale the size of each glyph.
     */
    public ImageFont(TextureRegion[] regions, float spacing, float fontScale) {
        this.regions = regions;
        this.spacing = spacing;
        this.fontScale = fontScale;
    }

    public void setText(String text) {
        this.text = text;
        float width = 0, height = 0;
        for (int i = 0; i < text.length(); i++) {
            TextureRegion region = glyph(i);
            // Width is each scaled glyph width plus one gap for every glyph after the first: "12"
            // from 20 px glyphs at scale 1 with spacing 2 gives 20 + 2 + 20 = 42. Height is the
            // tallest scaled glyph.
            width += region.getRegionWidth() * fontScale + (i > 0 ? spacing : 0);
            height = Math.max(height, region.getRegionHeight() * fontScale);
        }
        setSize(width, height);
    }

    public String getText() {
        return text;
    }

    TextureRegion glyph(int index) {
        // Text may hold only GLYPHS characters; any other gives indexOf -1, and the array access
        // throws.
        return regions[GLYPHS.indexOf(text.charAt(index))];
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        float x = getX();
        for (int i = 0; i < text.length(); i++) {
            TextureRegion region = glyph(i);
            batch.draw(region, x, getY(), region.getRegionWidth() * fontScale, region.getRegionHeight() * fontScale);
            x += region.getRegionWidth() * fontScale + spacing;
        }
    }
}
