/*
 * Holds seven Typeface slots, five named by weight and two for Times New Roman, shared through one
 * lazily created instance. Nothing here loads a font: each slot stays null until its setter is
 * called, so callers must set a slot before its getter returns anything usable.
 */
package com.brisaza.ChangshaInHand.manager;

import android.graphics.Typeface;

public class FontManager {
    private static FontManager instance;

    private Typeface typefaceBold;
    private Typeface typefaceHeavy;
    private Typeface typefaceMedium;
    private Typeface typefaceRegular;
    private Typeface typefaceSemiBold;
    //Times new Roman
    private Typeface timesNewRoman;
    private Typeface timesNewRomanBold;

    public Typeface getTypefaceBold() {
        return typefaceBold;
    }

    public void setTypefaceBold(Typeface typefaceBold) {
        this.typefaceBold = typefaceBold;
    }

    public Typeface getTypefaceHeavy() {
        return typefaceHeavy;
    }

    public void setTypefaceHeavy(Typeface typefaceHeavy) {
        this.typefaceHeavy = typefaceHeavy;
    }

    public Typeface getTypefaceMedium() {
        return typefaceMedium;
    }

    public void setTypefaceMedium(Typeface typefaceMedium) {
        this.typefaceMedium = typefaceMedium;
    }

    public Typeface getTypefaceRegular() {
        return typefaceRegular;
    }

    public void setTypefaceRegular(Typeface typefaceRegular) {
        this.typefaceRegular = typefaceRegular;
    }

    public Typeface getTypefaceSemiBold() {
        return typefaceSemiBold;
    }

    public void setTypefaceSemiBold(Typeface typefaceSemiBold) {
        this.typefaceSemiBold = typefaceSemiBold;
    }

    public Typeface getTimesNewRoman() {
        return timesNewRoman;
    }

    public void setTimesNewRoman(Typeface timesNewRoman) {
        this.timesNewRoman = timesNewRoman;
    }

    public Typeface getTimesNewRomanBold() {
        return timesNewRomanBold;
    }

    public void setTimesNewRomanBold(Typeface timesNewRomanBold) {
        this.timesNewRomanBold = timesNewRomanBold;
    }

    /**
     * Creates the instance on first call. The field is private and no method resets it, so once
     * created, the same object and whatever typefaces were set on it are returned for as long as
     * the class stays loaded.
     */
    public static FontManager getInstance(){
        if (instance == null) {
            synchronized (FontManager.class) {
                if (instance == null) {
                    instance = new FontManager();
                }
            }
        }
        return instance;
    }

    private FontManager(){}
}
